/*
 * Binds each Picture by loading its img address into the cell's image view. Subclasses reuse this
 * binding with their own cell layout through the protected constructor, and that layout must also
 * contain a view with the id image.
 */
package bizhi.iwkgo.draw.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import bizhi.iwkgo.draw.R;
import bizhi.iwkgo.draw.data.Picture;

/**
 * A grid of wallpapers, each loaded with Glide.
 */
public class AnimeAdapter extends BaseQuickAdapter<Picture, BaseViewHolder> {

    public AnimeAdapter(List<Picture> data) {
        this(R.layout.item_picture, data);
    }

    protected AnimeAdapter(int layoutResId, List<Picture> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, Picture item) {
        Glide.with(getContext()).load(item.getImg()).into((ImageView) holder.getView(R.id.image));
    }
}
