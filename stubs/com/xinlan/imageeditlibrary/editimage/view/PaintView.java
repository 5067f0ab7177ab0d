/*
 * Stand-in for the image-edit library's PaintView (not served): finger strokes on a transparent
 * layer the size of the view, with a pen and an eraser. Hiding the view clears the layer.
 */
package com.xinlan.imageeditlibrary.editimage.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class PaintView extends View {

    private final Paint pen = stroke(25);
    private final Paint eraser = stroke(40);
    private boolean erasing;
    private Bitmap layer;
    private Canvas layerCanvas;
    private float lastX;
    private float lastY;

    public PaintView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pen.setColor(Color.RED);
        eraser.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    private static Paint stroke(float width) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeWidth(width);
        return paint;
    }

    public void setColor(int color) {
        pen.setColor(color);
    }

    public void setPaintWidth(float width) {
        pen.setStrokeWidth(width);
    }

    public float getPaintWidth() {
        return pen.getStrokeWidth();
    }

    public void setEraserWidth(float width) {
        eraser.setStrokeWidth(width);
    }

    public float getEraserWidth() {
        return eraser.getStrokeWidth();
    }

    public void setEraser(boolean eraser) {
        erasing = eraser;
    }

    /**
     * Whether the eraser is on.
     */
    public boolean isEraser() {
        return erasing;
    }

    public Bitmap getPaintBit() {
        return layer;
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility != VISIBLE && layer != null) {
            layer.eraseColor(Color.TRANSPARENT);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (w > 0 && h > 0) {
            layer = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            layerCanvas = new Canvas(layer);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (layerCanvas == null) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            lastX = event.getX();
            lastY = event.getY();
        }
        layerCanvas.drawLine(lastX, lastY, event.getX(), event.getY(), erasing ? eraser : pen);
        lastX = event.getX();
        lastY = event.getY();
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (layer != null) {
            canvas.drawBitmap(layer, 0, 0, null);
        }
    }
}
