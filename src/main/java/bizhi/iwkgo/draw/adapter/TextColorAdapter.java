/*
 * Reuses ColorAdapter's selection and framing with sixteen colours; white, at position 0, is
 * selected at start.
 */
package bizhi.iwkgo.draw.adapter;

import android.graphics.Color;

/**
 * The text colours. Its first colour is the text's own at start.
 */
public class TextColorAdapter extends ColorAdapter {

    public TextColorAdapter() {
        super(Color.WHITE, Color.BLACK, Color.GRAY, Color.RED, 0xFFFF8800, Color.YELLOW, Color.GREEN, 0xFF008800,
                Color.CYAN, Color.BLUE, 0xFF000088, Color.MAGENTA, 0xFF8800FF, 0xFFFF88CC, 0xFF884400, 0xFFCE00FF);
    }
}
