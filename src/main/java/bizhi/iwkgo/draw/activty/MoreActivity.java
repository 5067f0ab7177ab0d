/*
 * Opens through start() with a type and a title. The title labels the top bar and also picks which
 * catalogue entries load, while the type picks the adapter, the column count and the gap size.
 */
package bizhi.iwkgo.draw.activty;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import bizhi.iwkgo.draw.R;
import bizhi.iwkgo.draw.ad.BaseActivity;
import bizhi.iwkgo.draw.adapter.AnimeAdapter;
import bizhi.iwkgo.draw.adapter.AvatarAdapter;
import bizhi.iwkgo.draw.data.DataSource;
import bizhi.iwkgo.draw.decoration.GridSpaceDecoration;

/**
 * A grid of one category's pictures: avatars for type 2, wallpapers for the home screen's types 1
 * and 3. Its gaps are those of the avatar and wallpaper grids on the tabs.
 */
public class MoreActivity extends BaseActivity {

    /**
     * The title must be a category name as written in the catalogue, since setupViews looks
     * pictures up by it.
     */
    public static void start(Context context, int type, String title) {
        context.startActivity(new Intent(context, MoreActivity.class).putExtra("type", type).putExtra("title", title));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_more;
    }

    @Override
    protected void setupViews() {
        String title = getIntent().getStringExtra("title");
        QMUITopBarLayout topbar = findViewById(R.id.topbar);
        topbar.setTitle(title);
        topbar.addLeftBackImageButton().setOnClickListener(v -> finish());
        // A missing extra defaults to 1, and every type other than 2 gives wallpapers.
        boolean avatars = getIntent().getIntExtra("type", 1) == 2;
        // AvatarAdapter extends AnimeAdapter, so one variable and one click listener serve both
        // grids.
        AnimeAdapter adapter = avatars ? new AvatarAdapter(DataSource.getAvatars(title))
                : new AnimeAdapter(DataSource.getWallpapers(title));
        adapter.setOnItemClickListener((a, view, position) -> {
            f.a.a.a builder = f.a.a.a.l();
            builder.F(this);
            builder.G(adapter.getItem(position).getImg());
            builder.H(true);
            builder.I(true);
            builder.J();
        });
        RecyclerView list = findViewById(R.id.list);
        int span = avatars ? 3 : 2;
        // Example: at a display density of 3, avatars get 27 px gaps and wallpapers 45 px; the
        // same value is used for both row and column spacing.
        int gap = QMUIDisplayHelper.dp2px(this, avatars ? 9 : 15);
        list.setLayoutManager(new GridLayoutManager(this, span));
        list.addItemDecoration(new GridSpaceDecoration(span, gap, gap));
        list.setAdapter(adapter);
    }
}
