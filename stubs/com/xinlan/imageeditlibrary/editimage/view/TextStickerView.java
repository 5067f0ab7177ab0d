/*
 * Stand-in for the image-edit library's TextStickerView (not served): one line of text over the
 * picture that dragging moves; tapping it focuses its text field.
 */
package com.xinlan.imageeditlibrary.editimage.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

public class TextStickerView extends View {

    /** Where the text is centred, its scale and its rotation in degrees. */
    public int layout_x;
    public int layout_y;
    public float mScale = 1;
    public float mRotateAngle;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String text = "";
    private EditText editText;
    private float lastX;
    private float lastY;

    public TextStickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(32 * getResources().getDisplayMetrics().density);
    }

    public void setText(String text) {
        this.text = text;
        invalidate();
    }

    public void setEditText(EditText editText) {
        this.editText = editText;
    }

    public void setTypeface(Typeface typeface) {
        paint.setTypeface(typeface);
        invalidate();
    }

    public void setTextColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    /**
     * Draws the text centred at (x, y), scaled and rotated.
     */
    public void drawText(Canvas canvas, int x, int y, float scale, float rotation) {
        canvas.save();
        canvas.translate(x, y);
        canvas.scale(scale, scale);
        canvas.rotate(rotation);
        canvas.drawText(text, 0, -(paint.ascent() + paint.descent()) / 2, paint);
        canvas.restore();
    }

    /**
     * Clears the text.
     */
    public void clearTextContent() {
        setText("");
    }

    /**
     * Puts the text back in the middle, unscaled and unrotated.
     */
    public void resetView() {
        layout_x = getWidth() / 2;
        layout_y = getHeight() / 2;
        mScale = 1;
        mRotateAngle = 0;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        resetView();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            layout_x += (int) (event.getX() - lastX);
            layout_y += (int) (event.getY() - lastY);
            invalidate();
        } else if (event.getAction() == MotionEvent.ACTION_UP && editText != null) {
            editText.requestFocus();
        }
        lastX = event.getX();
        lastY = event.getY();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawText(canvas, layout_x, layout_y, mScale, mRotateAngle);
    }
}
