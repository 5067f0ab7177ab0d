/*
 * Stand-in for the image-edit library's 3x3 matrix helper (not served), backed by
 * android.graphics.Matrix.
 */
package g.d.a.b.a;

import android.graphics.Matrix;

public class a {

    private final Matrix matrix = new Matrix();

    public a(float[] values) {
        matrix.setValues(values);
    }

    /**
     * The inverse matrix.
     */
    public a c() {
        Matrix inverse = new Matrix();
        matrix.invert(inverse);
        float[] values = new float[9];
        inverse.getValues(values);
        return new a(values);
    }

    /**
     * The nine values, in Matrix.getValues order.
     */
    public float[] b() {
        float[] values = new float[9];
        matrix.getValues(values);
        return values;
    }
}
