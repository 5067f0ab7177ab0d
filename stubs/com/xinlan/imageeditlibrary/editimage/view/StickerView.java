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
        public final Bitmap a_4;
        public final Matrix g_4 = new Matrix();

        Item(Bitmap bitmap) {
            a_4 = bitmap;
        }

        boolean contains(float x, float y) {
            Matrix inverse = new Matrix();
            g_4.invert(inverse);
            float[] point = {x, y};
            inverse.mapPoints(point);
            return point[0] >= 0 && point[1] >= 0 && point[0] < a_4.getWidth() && point[1] < a_4.getHeight();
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
    public void a(Bitmap bitmap) {
        Item item = new Item(bitmap);
        item.g_4.setTranslate((getWidth() - bitmap.getWidth()) / 2f, (getHeight() - bitmap.getHeight()) / 2f);
        bank.put(nextKey++, item);
        invalidate();
    }

    /**
     * Removes every sticker.
     */
    public void b() {
        bank.clear();
        invalidate();
    }

    public LinkedHashMap<Integer, Item> getBank() {
        return bank;
    }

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
            dragged.g_4.postTranslate(event.getX() - lastX, event.getY() - lastY);
            invalidate();
        }
        lastX = event.getX();
        lastY = event.getY();
        return dragged != null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (Item item : bank.values()) {
            canvas.drawBitmap(item.a_4, item.g_4, null);
        }
    }
}
