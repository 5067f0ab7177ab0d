/*
 * Shows font names in TabAdapter's row and turns a position into a Typeface, loading the font file
 * from the assets on every call.
 */
package bizhi.iwkgo.draw.adapter;

import android.graphics.Typeface;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import bizhi.iwkgo.draw.R;

/**
 * The fonts: position 0 is the default one, every later entry a font file's path in the assets.
 */
public class TypefaceAdapter extends TabAdapter {

    public TypefaceAdapter(List<String> data) {
        super(data);
    }

    /**
     * Marks the position and returns true, or returns false when it is already selected.
     */
    public boolean selectItem(int position) {
        if (position == selected) {
            return false;
        }
        setSelectedPosition(position);
        return true;
    }

    public Typeface getTypeface(int position) {
        return position == 0 ? Typeface.DEFAULT : Typeface.createFromAsset(getContext().getAssets(), getItem(position));
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        super.convert(holder, item);
        // Replaces the text set by super but keeps its colour, so a path such as fonts/a.ttf shows
        // as a.ttf; with no slash, lastIndexOf gives -1 and the whole string shows.
        holder.setText(R.id.text, item.substring(item.lastIndexOf('/') + 1));
    }
}
