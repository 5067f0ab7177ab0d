package bizhi.iwkgo.draw;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

/**
 * Lets the main thread run what Glide and the editor's threads hand back to it.
 */
final class Screens {

    static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
