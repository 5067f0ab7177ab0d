/*
 * save draws the window's decor view into an ARGB_8888 bitmap of the view's size and compresses it
 * to the given path. The bitmap holds real pixels only because the class asks for native graphics.
 */
package bizhi.iwkgo.draw;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import bizhi.iwkgo.draw.activty.MainActivity;

/**
 * The start, not a test: `mvn test -Dtest=StartApp` opens MainActivity under Robolectric and
 * saves a picture of its screen as target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.settle();
        save(activity, "target/screen.png");
    }

    static void save(Activity activity, String path) throws Exception {
        View root = activity.getWindow().getDecorView();
        // createBitmap throws if the decor view has zero width or height, so this relies on the
        // layout done by setup.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
