/*
 * Binds each page by loading its address with Glide, scoped to the page's view, into the holder's
 * image view; position and size are unused.
 */
package bizhi.iwkgo.draw.adapter;

import com.bumptech.glide.Glide;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;

import java.util.List;

/**
 * Banner pages, each address loaded with Glide.
 */
public class BannerAdapter extends BannerImageAdapter<String> {

    public BannerAdapter(List<String> urls) {
        super(urls);
    }

    @Override
    public void onBindView(BannerImageHolder holder, String url, int position, int size) {
        Glide.with(holder.itemView).load(url).into(holder.imageView);
    }
}
