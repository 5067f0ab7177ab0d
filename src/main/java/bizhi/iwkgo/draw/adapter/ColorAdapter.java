/*
 * Holds a fixed list of colours and one selected position, which starts at 0. Each cell paints its
 * swatch in its colour and frames it in light grey when selected; subclasses pass their own
 * colours.
 */
package bizhi.iwkgo.draw.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.Arrays;

import bizhi.iwkgo.draw.R;

/**
 * The pen colours; the selected one is framed. Its first colour is the pen's own at start.
 */
public class ColorAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

    private int selected;

    public ColorAdapter() {
        this(Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA, Color.WHITE, Color.BLACK);
    }

    protected ColorAdapter(Integer... colors) {
        // Copying into an ArrayList gives the adapter a resizable list rather than the fixed-size
        // Arrays.asList view.
        super(R.layout.item_color, new ArrayList<>(Arrays.asList(colors)));
    }

    /**
     * Marks the position and returns true, or returns false when it is already selected.
     */
    public boolean selectItem(int position) {
        if (position == selected) {
            return false;
        }
        // Redrawing the old position clears its frame. For example, moving from 0 to 3 redraws
        // cells 0 and 3 only.
        notifyItemChanged(selected);
        selected = position;
        notifyItemChanged(position);
        return true;
    }

    @Override
    protected void convert(BaseViewHolder holder, Integer item) {
        holder.setBackgroundColor(R.id.color, item);
        holder.itemView.setBackgroundColor(getItemPosition(item) == selected ? Color.LTGRAY : Color.TRANSPARENT);
    }
}
