/*
 * Helpers the Robolectric tests share to drive a screen and read it back. Each tap ends in settle,
 * which pumps the paused main looper for about 300 ms so that work posted by the click has run
 * before the next assertion. The readers take picture addresses from a BaseQuickAdapter, the title
 * from the QMUI top bar, and the address shown in the latest dialog.
 */
package bizhi.iwkgo.draw;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import bizhi.iwkgo.draw.data.Picture;

/**
 * What the tests do on a screen: tap, wait for the main thread, read what it shows.
 */
final class Screens {

    /** Runs the main thread until the condition holds, while Glide and the editor's threads work. */
    static void until(BooleanSupplier condition) throws InterruptedException {
        // At most 200 rounds of idling plus a 25 ms sleep, so a condition that never holds fails
        // the test after roughly five seconds instead of hanging.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Waits by wall clock, not by condition. The deadline is fixed once, so the loop runs about 12
     * rounds (300 / 25), and the final assertion always passes.
     */
    static void settle() throws InterruptedException {
        long end = System.currentTimeMillis() + 300;
        until(() -> System.currentTimeMillis() > end);
    }

    static void tap(View view) throws InterruptedException {
        // performClick returns false when the view has no click listener, so tapping an inert view
        // fails here rather than doing nothing.
        assertTrue(view.performClick());
        settle();
    }

    static void tap(RecyclerView list, int position) throws InterruptedException {
        // The view holder is null for a position that is not laid out yet, which ends in a
        // NullPointerException.
        tap(list.findViewHolderForAdapterPosition(position).itemView);
    }

    static Intent started(Activity activity, View view) throws InterruptedException {
        tap(view);
        // Robolectric records started intents instead of launching them; this returns the next
        // recorded one, or null if the tap started nothing.
        return shadowOf(activity).getNextStartedActivity();
    }

    static List<String> pictures(List<Picture> pictures) {
        return pictures.stream().map(Picture::getImg).collect(Collectors.toList());
    }

    /** The addresses of the pictures a list holds. */
    static List<String> shown(RecyclerView list) {
        return pictures(((BaseQuickAdapter<Picture, ?>) list.getAdapter()).getData());
    }

    static String title(View root) {
        return ((QMUITopBarLayout) root.findViewById(R.id.topbar)).getTopBar().getTitle().toString();
    }

    /** The address of the picture the preview shows. */
    static String previewed() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ViewGroup content = dialog.findViewById(android.R.id.content);
        // The preview must put the picture address in the content description of its first child;
        // a dialog without one throws here.
        return content.getChildAt(0).getContentDescription().toString();
    }

    static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
