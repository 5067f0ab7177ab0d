/*
 * Stand-in for the image-edit library's 3x3 matrix helper (not served), backed by
 * android.graphics.Matrix.
 */
package com.xinlan.imageeditlibrary.editimage.utils;

import android.graphics.Matrix;

public class Matrix3 {

    private final Matrix matrix = new Matrix();

    public Matrix3(float[] values) {
        matrix.setValues(values);
    }

    /**
     * The inverse matrix.
     */
    public Matrix3 inverseMatrix() {
        Matrix inverse = new Matrix();
        matrix.invert(inverse);
        float[] values = new float[9];
        inverse.getValues(values);
        return new Matrix3(values);
    }

    /**
     * The nine values, in Matrix.getValues order.
     */
    public float[] getValues() {
        float[] values = new float[9];
        matrix.getValues(values);
        return values;
    }
}
