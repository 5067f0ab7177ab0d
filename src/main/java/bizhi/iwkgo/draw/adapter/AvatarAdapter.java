/*
 * Same binding as AnimeAdapter, but cells come from item_avatar, which also needs an image view.
 */
package bizhi.iwkgo.draw.adapter;

import java.util.List;

import bizhi.iwkgo.draw.R;
import bizhi.iwkgo.draw.data.Picture;

/**
 * A grid of avatars, in smaller cells than the wallpapers.
 */
public class AvatarAdapter extends AnimeAdapter {

    public AvatarAdapter(List<Picture> data) {
        super(R.layout.item_avatar, data);
    }
}
