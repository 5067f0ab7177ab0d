/*
 * Keeps a list of bitmaps and the index of the one shown. Adding cuts off any later steps, and the
 * buttons move the index and pass that bitmap to activity.updateBitmap with false.
 */
package bizhi.iwkgo.draw.view;

import android.graphics.Bitmap;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import bizhi.iwkgo.draw.R;
import bizhi.iwkgo.draw.activty.EditImageActivity;

/**
 * The editor's history of pictures. The panel's undo and redo buttons show only while a step can
 * be undone or redone.
 */
public class RedoUndoController {

    private final EditImageActivity activity;
    private final View undo;
    private final View redo;
    private final List<Bitmap> steps = new ArrayList<>();
    /**
     * -1 means there is no step yet; with one step current is 0, so neither button shows.
     */
    private int current = -1;

    public RedoUndoController(EditImageActivity activity, View panel) {
        this.activity = activity;
        undo = panel.findViewById(R.id.undoBtn);
        redo = panel.findViewById(R.id.redoBtn);
        undo.setOnClickListener(v -> show(current - 1));
        redo.setOnClickListener(v -> show(current + 1));
        update();
    }

    /**
     * Adds a step after the current one, dropping the steps that could be redone.
     */
    public void addBitmap(Bitmap bitmap) {
        // Example: with steps A, B and C and current at 0 after two undos, adding D removes B and
        // C, leaving A and D with current 1.
        steps.subList(current + 1, steps.size()).clear();
        steps.add(bitmap);
        current = steps.size() - 1;
        update();
    }

    public void setButtonsEnabled(boolean enabled) {
        undo.setEnabled(enabled);
        redo.setEnabled(enabled);
    }

    public void release() {
        steps.clear();
        current = -1;
    }

    private void show(int index) {
        current = index;
        update();
        activity.updateBitmap(steps.get(index), false);
    }

    private void update() {
        undo.setVisibility(current > 0 ? View.VISIBLE : View.GONE);
        // Undo needs a step before current, and redo needs one after it.
        redo.setVisibility(current < steps.size() - 1 ? View.VISIBLE : View.GONE);
    }
}
