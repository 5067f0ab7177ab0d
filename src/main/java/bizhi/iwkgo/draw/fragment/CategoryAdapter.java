/*
 * Same picture binding as AnimeAdapter, with cells taken from item_category.
 */
package bizhi.iwkgo.draw.fragment;

import java.util.List;

import bizhi.iwkgo.draw.R;
import bizhi.iwkgo.draw.adapter.AnimeAdapter;
import bizhi.iwkgo.draw.data.Picture;

/**
 * The home screen's horizontal row of one category's pictures.
 */
public class CategoryAdapter extends AnimeAdapter {

    public CategoryAdapter(List<Picture> data) {
        super(R.layout.item_category, data);
    }
}
