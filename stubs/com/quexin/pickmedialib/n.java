/*
 * Stand-in for the media picker's request (not served): what to pick and how many.
 */
package com.quexin.pickmedialib;

public class n {

    int type;
    int count = 1;

    /**
     * Asks for pictures.
     */
    public void j() {
        type = 1;
    }

    public void k(int count) {
        this.count = count;
    }
}
