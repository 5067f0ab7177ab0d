/*
 * Shows each drawable resource id in the image view of an item_sticker cell, in list order, so a
 * tapped position indexes the caller's list.
 */
package bizhi.iwkgo.draw.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import bizhi.iwkgo.draw.R;

/**
 * The editor's tool icons.
 */
public class EditTabAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

    public EditTabAdapter(List<Integer> icons) {
        super(R.layout.item_sticker, icons);
    }

    @Override
    protected void convert(BaseViewHolder holder, Integer item) {
        holder.setImageResource(R.id.image, item);
    }
}
