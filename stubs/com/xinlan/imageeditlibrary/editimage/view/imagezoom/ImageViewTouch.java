/*
 * Stand-in for the image-edit library's ImageViewTouch (not served): pinching zooms the picture
 * while scaling is enabled.
 */
package com.xinlan.imageeditlibrary.editimage.view.imagezoom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

public class ImageViewTouch extends ImageViewTouchBase {

    private boolean scaleEnabled = true;
    private final ScaleGestureDetector detector = new ScaleGestureDetector(getContext(),
            new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                @Override
                public boolean onScale(ScaleGestureDetector d) {
                    zoom.postScale(d.getScaleFactor(), d.getScaleFactor(), d.getFocusX(), d.getFocusY());
                    apply();
                    return true;
                }
            });

    public ImageViewTouch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    /**
     * Only pinch zooming happens here; the library's ImageViewTouch also pans the zoomed picture
     * and zooms on double tap.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return scaleEnabled && detector.onTouchEvent(event);
    }
}
