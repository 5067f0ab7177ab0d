/*
 * Robolectric tests that drive the editor through its views. Each test opens EditImageActivity
 * with a mode_index, taps panels and buttons, and checks the shown bitmap's size and pixels, panel
 * visibility, toast text and launched intents. Native graphics mode makes drawing produce real
 * pixels, so colours can be read back. The helpers share the editor field, which open() replaces
 * each time, so views must be looked up again after every open.
 */
package bizhi.iwkgo.draw;

import static bizhi.iwkgo.draw.Screens.tap;
import static bizhi.iwkgo.draw.Screens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.xinlan.imageeditlibrary.editimage.view.PaintView;
import com.xinlan.imageeditlibrary.editimage.view.StickerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import bizhi.iwkgo.draw.activty.EditImageActivity;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorTest {

    private EditImageActivity editor;

    private void open(int mode) throws InterruptedException {
        // Adds an sdcard external directory so that Environment storage paths resolve inside
        // Robolectric's sandbox.
        ShadowEnvironment.addExternalDir("sdcard");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditImageActivity.class).putExtra("mode_index", mode);
        editor = Robolectric.buildActivity(EditImageActivity.class, intent).setup().get();
        // open() returns only once the image view holds a drawable.
        until(() -> ((ImageView) editor.findViewById(R.id.imageEdit)).getDrawable() != null);
        Screens.settle();
    }

    private Bitmap picture() {
        return ((BitmapDrawable) ((ImageView) editor.findViewById(R.id.imageEdit)).getDrawable()).getBitmap();
    }

    private boolean shown(int id) {
        return editor.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Taps done and waits for the edited picture. */
    private Bitmap apply(int done) throws InterruptedException {
        // Keeping the old bitmap lets the wait end on a different object; an edit that changed the
        // old bitmap in place would not end it.
        Bitmap before = picture();
        tap(editor.findViewById(done));
        until(() -> picture() != before);
        return picture();
    }

    private void stroke() {
        View paint = editor.findViewById(R.id.paintPanel);
        // The drag runs 60 px horizontally through the panel's centre, with all events at the same
        // timestamp.
        float x = paint.getWidth() / 2f;
        float y = paint.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        paint.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x - 30, y, 0));
        paint.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, x + 30, y, 0));
        paint.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x + 30, y, 0));
    }

    /**
     * Counts exact ARGB matches only, so edge pixels blended into another shade are not counted.
     */
    private static int count(Bitmap bitmap, int color) {
        int found = 0;
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                found += bitmap.getPixel(x, y) == color ? 1 : 0;
            }
        }
        return found;
    }

    private void allowStorage(boolean allowed) {
        Application app = RuntimeEnvironment.getApplication();
        // Sets the app op behind all-files access for this app, which decides which branch
        // PermissionUtil takes.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                app.getApplicationInfo().uid, app.getPackageName(), allowed ? AppOpsManager.MODE_ALLOWED : AppOpsManager.MODE_ERRORED);
    }

    @Test
    public void opensOnTheDefaultPictureOrTheAskedPanel() throws InterruptedException {
        open(0);
        // The default picture is expected to be 300 px wide, with no undo, redo or graffiti panel
        // showing before any edit.
        assertEquals(300, picture().getWidth());
        assertFalse(shown(R.id.undoBtn) || shown(R.id.redoBtn) || shown(R.id.clGraffiti));
        int[] panels = {R.id.clGraffiti, R.id.clText, R.id.clSticker};
        // Modes 1 to 3 map to the graffiti, text and sticker panels in that order.
        for (int mode = 1; mode <= 3; mode++) {
            open(mode);
            assertTrue(shown(panels[mode - 1]));
        }
    }

    @Test
    public void graffitiDrawsInTheChosenColourAndCancelDropsIt() throws InterruptedException {
        open(1);
        Bitmap original = picture();
        stroke();
        // Cancel must leave the very same bitmap object, so assertSame fails even if cancel
        // returned an equal copy.
        tap(editor.findViewById(R.id.graffitiCancelButton));
        assertSame(original, picture());
        assertFalse(shown(R.id.clGraffiti) || shown(R.id.undoBtn));

        open(1);
        // Position 2 is expected to give green, as in ColorAdapter's list.
        tap((RecyclerView) editor.findViewById(R.id.recyclerGraffitiColor), 2);
        stroke();
        Bitmap edited = apply(R.id.graffitiDoneButton);
        assertEquals(Color.GREEN, edited.getPixel(150, 200));
        assertTrue(shown(R.id.undoBtn));
    }

    @Test
    public void penAndEraserSetTheirWidthAndMode() throws InterruptedException {
        open(1);
        PaintView paint = editor.findViewById(R.id.paintPanel);
        SeekBar seekBar = editor.findViewById(R.id.seekbarGraffiti);
        tap(editor.findViewById(R.id.qibGraffitiE));
        assertTrue(paint.isEraser());
        // The seek bar shows the width minus 10, so progress 5 means a width of 15, as the next
        // checks expect.
        assertEquals((int) paint.getEraserWidth() - 10, seekBar.getProgress());
        seekBar.setProgress(5);
        // The new width is expected to take effect on onStopTrackingTouch, which is called by hand
        // because setProgress involves no drag.
        shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
        assertEquals(15f, paint.getEraserWidth(), 0);
        tap(editor.findViewById(R.id.qibGraffitiP));
        assertFalse(paint.isEraser());
        assertEquals((int) paint.getPaintWidth() - 10, seekBar.getProgress());
    }

    @Test
    public void textIsDrawnInItsColourAndCancelRestoresIt() throws InterruptedException {
        open(2);
        EditText text = editor.findViewById(R.id.etContent);
        text.setText("WWWW");
        tap(editor.findViewById(R.id.qtvTextColor));
        assertTrue(shown(R.id.recyclerTextColor));
        // Position 3 is expected to give red text, as in TextColorAdapter's list.
        tap((RecyclerView) editor.findViewById(R.id.recyclerTextColor), 3);
        assertTrue(count(apply(R.id.textDoneButton), Color.RED) > 0);
        // After done, and after cancel below, the field is expected to show its starting text
        // again.
        assertEquals("输入文字", text.getText().toString());

        open(2);
        text = editor.findViewById(R.id.etContent);
        text.setText("abc");
        tap(editor.findViewById(R.id.textCancelButton));
        assertEquals("输入文字", text.getText().toString());
        assertFalse(shown(R.id.clText));
    }

    @Test
    public void stickerIsDrawnOnDoneAndClearedOnCancel() throws InterruptedException {
        open(3);
        StickerView stickers = editor.findViewById(R.id.stickerPanel);
        tap((RecyclerView) editor.findViewById(R.id.recyclerSticker), 0);
        // The sticker is waited for rather than checked at once.
        until(() -> stickers.getBank().size() == 1);
        tap(editor.findViewById(R.id.stickerCancelButton));
        assertTrue(stickers.getBank().isEmpty());

        open(3);
        StickerView again = editor.findViewById(R.id.stickerPanel);
        tap((RecyclerView) editor.findViewById(R.id.recyclerSticker), 0);
        until(() -> again.getBank().size() == 1);
        // After done, the sticker is expected to cover pixel (150, 200) in this exact colour, and
        // the bank is expected to be emptied.
        assertEquals(0xFFFFD600, apply(R.id.stickerDoneButton).getPixel(150, 200));
        assertTrue(again.getBank().isEmpty());
    }

    @Test
    public void undoAndRedoStepThroughTheHistory() throws InterruptedException {
        open(1);
        Bitmap original = picture();
        stroke();
        Bitmap edited = apply(R.id.graffitiDoneButton);
        tap(editor.findViewById(R.id.undoBtn));
        // sameAs compares pixels, so the check holds whether or not undo returns the same object.
        assertTrue(original.sameAs(picture()));
        assertTrue(shown(R.id.redoBtn) && !shown(R.id.undoBtn));
        tap(editor.findViewById(R.id.redoBtn));
        assertEquals(Color.RED, picture().getPixel(150, 200));
        assertTrue(shown(R.id.undoBtn) && !shown(R.id.redoBtn));
        tap(editor.findViewById(R.id.undoBtn));
        // Tab 0 is expected to reopen the graffiti panel; a fresh edit after an undo must drop the
        // redo step, as addBitmap cuts the list.
        tap((RecyclerView) editor.findViewById(R.id.recyclerEditImageTab), 0);
        stroke();
        assertNotSame(edited, apply(R.id.graffitiDoneButton));
        assertFalse(shown(R.id.redoBtn));
        tap(editor.findViewById(R.id.undoBtn));
        // One undo from the new edit lands on the original again, showing that the earlier edited
        // step was discarded.
        assertTrue(original.sameAs(picture()));
    }

    @Test
    public void addPictureLaunchesThePickerAndShowsThePick() throws Exception {
        allowStorage(true);
        open(0);
        File file = new File(editor.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        tap(editor.findViewById(R.id.addImageButton));
        // The picker intent is captured rather than launched, and a file URI to a 40 by 60 PNG is
        // fed back as its result.
        Intent picker = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        shadowOf(editor).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        until(() -> picture().getWidth() == 40);
    }

    @Test
    public void saveWritesThePictureOnlyWithThePermission() throws Exception {
        File album = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        allowStorage(false);
        open(0);
        tap(editor.findViewById(R.id.saveButton));
        // Without all-files access, saving is expected to open the settings screen, write nothing
        // and keep the editor open.
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, shadowOf(editor).getNextStartedActivity().getAction());
        // list() returns null when the folder is missing, and the exists() check before it guards
        // against that.
        assertFalse(album.exists() && album.list().length > 0);
        assertFalse(editor.isFinishing());

        allowStorage(true);
        tap(editor.findViewById(R.id.saveButton));
        until(editor::isFinishing);
        assertEquals("保存成功！可在系统相册查看~", ShadowToast.getTextOfLatestToast());
        // The first file in the album must decode to the same pixels as the shown picture.
        assertTrue(BitmapFactory.decodeStream(new FileInputStream(album.listFiles()[0])).sameAs(picture()));
    }

    @Test
    public void backClosesAPanelAsksWhenEditedAndClosesWhenNot() throws InterruptedException {
        open(0);
        // With no panel open and no edit made, back is expected to finish the editor at once.
        editor.onBackPressed();
        assertTrue(editor.isFinishing());

        open(1);
        // With a panel open, back is expected only to close the panel and keep the editor.
        editor.onBackPressed();
        Screens.settle();
        assertFalse(editor.isFinishing());
        assertFalse(shown(R.id.paintPanel));
        tap((RecyclerView) editor.findViewById(R.id.recyclerEditImageTab), 0);
        stroke();
        apply(R.id.graffitiDoneButton);
        editor.onBackPressed();
        assertFalse(editor.isFinishing());
        // After an edit, back is expected to open a dialog, and only its 确定 button finishes the
        // editor.
        tap(Screens.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        assertTrue(editor.isFinishing());
    }
}
