/*
 * Fills the adapter with StickerRepository's sticker addresses at construction and loads each into
 * the image view of the given layout, which must contain a view with the id image.
 */
package bizhi.iwkgo.draw.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;

import bizhi.iwkgo.draw.R;
import bizhi.iwkgo.draw.util.StickerRepository;

/**
 * The stickers of StickerRepository, each loaded with Glide.
 */
public class StickerAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public StickerAdapter(int layoutResId) {
        // The copy gives the adapter a resizable list of its own.
        super(layoutResId, new ArrayList<>(StickerRepository.getStickers()));
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        Glide.with(getContext()).load(item).into((ImageView) holder.getView(R.id.image));
    }
}
