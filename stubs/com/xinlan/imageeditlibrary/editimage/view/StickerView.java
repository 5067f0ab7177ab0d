/*
 * Stand-in for the image-edit library's StickerView (not served): stickers over the picture,
 * each placed by its own matrix; dragging moves the topmost sticker under the finger.
 */
package com.xinlan.imageeditlibrary.editimage.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.LinkedHashMap;

public class StickerView extends View {

    public static class Item {
        public final Bitmap bitmap;
        public final Matrix matrix = new Matrix();

        Item(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        boolean contains(float x, float y) {
            Matrix inverse = new Matrix();
            matrix.invert(inverse);
            float[] point = {x, y};
            inverse.mapPoints(point);
            return point[0] >= 0 && point[1] >= 0 && point[0] < bitmap.getWidth() && point[1] < bitmap.getHeight();
        }
    }

    private final LinkedHashMap<Integer, Item> bank = new LinkedHashMap<>();
    private int nextKey;
    private Item dragged;
    private float lastX;
    private float lastY;

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Adds a sticker in the middle of the view.
     */
    public void addBitImage(Bitmap bitmap) {
        Item item = new Item(bitmap);
        item.matrix.setTranslate((getWidth() - bitmap.getWidth()) / 2f, (getHeight() - bitmap.getHeight()) / 2f);
        bank.put(nextKey++, item);
        invalidate();
    }

    /**
     * Removes every sticker.
     */
    public void clear() {
        bank.clear();
        invalidate();
    }

    public LinkedHashMap<Integer, Item> getBank() {
        return bank;
    }

    /**
     * Only dragging happens here; the library's StickerView also rotates, scales and deletes a
     * sticker through handles drawn on its frame.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            dragged = null;
            for (Item item : bank.values()) {
                if (item.contains(event.getX(), event.getY())) {
                    dragged = item;
                }
            }
        } else if (event.getAction() == MotionEvent.ACTION_MOVE && dragged != null) {
            dragged.matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
            invalidate();
        }
        lastX = event.getX();
        lastY = event.getY();
        return dragged != null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (Item item : bank.values()) {
            canvas.drawBitmap(item.bitmap, item.matrix, null);
        }
    }
}
