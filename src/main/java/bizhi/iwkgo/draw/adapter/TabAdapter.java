/*
 * Binds strings to item_tab cells and colours the one at the selected position. selected starts at
 * 0 and is also used by TypefaceAdapter.
 */
package bizhi.iwkgo.draw.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import bizhi.iwkgo.draw.R;

/**
 * A row of names; the selected one shows in the accent colour.
 */
public class TabAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    protected int selected;

    public TabAdapter(List<String> data) {
        super(R.layout.item_tab, data);
    }

    /**
     * Marks the name at this position as the selected one.
     */
    public void setSelectedPosition(int position) {
        selected = position;
        // Redraws every cell because both the old and the new selection change colour.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        holder.setText(R.id.text, item);
        holder.setTextColor(R.id.text, getItemPosition(item) == selected ? 0xFFCE00FF : 0xFF666666);
    }
}
