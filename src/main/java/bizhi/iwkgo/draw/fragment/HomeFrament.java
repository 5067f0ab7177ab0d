/*
 * Builds a home screen from a horizontal category strip, a four-column tab row, a two-column
 * wallpaper grid and an image banner, all filled in initViews from DataSource and fixed URL lists.
 * Category, wallpaper and banner taps store a URL in selectedUrl, and menu taps store the view in
 * clickedView. Each of these then calls showAd. handlePendingAction reads those fields later on
 * the UI thread. Tab taps skip showAd and only swap the grid's data.
 */
package bizhi.iwkgo.draw.fragment;

import android.graphics.Color;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bizhi.iwkgo.draw.R;
import bizhi.iwkgo.draw.activty.MoreActivity;
import bizhi.iwkgo.draw.ad.AdFragment;
import bizhi.iwkgo.draw.adapter.AnimeAdapter;
import bizhi.iwkgo.draw.adapter.BannerAdapter;
import bizhi.iwkgo.draw.adapter.TabAdapter;
import bizhi.iwkgo.draw.decoration.GridSpaceDecoration;
import bizhi.iwkgo.draw.data.DataSource;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.ArrayList;
import java.util.List;

public class HomeFrament extends AdFragment {

    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.list1)
    RecyclerView list1;
    @BindView(R.id.tabsList)
    RecyclerView tabsList;
    @BindView(R.id.list2)
    RecyclerView list2;
    @BindView(R.id.banner)
    Banner mBanner;

    private CategoryAdapter categoryAdapter;
    private AnimeAdapter animeAdapter;
    private TabAdapter tabAdapter;
    private BannerAdapter bannerAdapter;

    /**
     * Set by banner, category and wallpaper taps. When it is non-null it takes precedence over
     * clickedView in handlePendingAction, and it is reset to null after each run.
     */
    private String selectedUrl;

    /**
     * Switched on by id in handlePendingAction. Only selectedUrl is reset there, so this field
     * keeps the last menu view clicked.
     */
    private View clickedView;

    @OnClick({R.id.menu1, R.id.menu3, R.id.menu2, R.id.menu4})
    public void onClick(View view) {
        clickedView = view;
        showAd();
    }

    private void onCategoryClick(BaseQuickAdapter adapter, View view, int position) {
        selectedUrl = categoryAdapter.getItem(position).getImg();
        showAd();
    }

    private void onAnimeClick(BaseQuickAdapter adapter, View view, int position) {
        selectedUrl = animeAdapter.getItem(position).getImg();
        Log.d("TAG", "id: "+animeAdapter.getItem(position).getId());
        showAd();
    }

    /**
     * The tab name doubles as the DataSource key. Tapping position 1 selects the second entry of
     * tabNames(), and the grid's whole list is replaced with DataSource.getWallpapers for that
     * name.
     */
    private void onTabClick(BaseQuickAdapter adapter, View view, int position) {
        tabAdapter.setSelectedPosition(position);
        animeAdapter.setList(DataSource.getWallpapers(tabAdapter.getItem(position)));
    }

    private List<String> bannerUrls() {
        List<String> urls = new ArrayList<>();
        urls.add("https://images.pexels.com/photos/3845457/pexels-photo-3845457.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=750&w=1260");
        urls.add("https://images.pexels.com/photos/11140195/pexels-photo-11140195.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=750&w=1260");
        urls.add("https://images.pexels.com/photos/3306174/pexels-photo-3306174.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=750&w=1260");
        return urls;
    }

    /**
     * A tab's position indexes this list. The first entry is the same key that initAnimeList
     * loads, so the grid starts with the first tab's wallpapers.
     */
    private List<String> tabNames() {
        List<String> urls = new ArrayList<>();
        urls.add("动漫");
        urls.add("游戏");
        urls.add("汽车");
        urls.add("体育");
        return urls;
    }

    private void initBanner() {
        bannerAdapter = new BannerAdapter(bannerUrls());
        mBanner.setAdapter(bannerAdapter);
        mBanner.setIndicator(new CircleIndicator(getActivity()));
        mBanner.setIndicatorNormalColor(Color.WHITE);
        mBanner.setIndicatorSelectedColor(Color.parseColor("#CE00FF"));
        mBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                // The cast relies on the banner items being the Strings from bannerUrls(). An item
                // of another type would throw ClassCastException.
                selectedUrl = (String) data;
                showAd();
            }
        });
    }

    private void initCategoryList() {
        categoryAdapter = new CategoryAdapter(DataSource.getWallpapers("建筑"));
        list1.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        list1.setAdapter(categoryAdapter);
        categoryAdapter.setOnItemClickListener((adapter, view, position) -> {
            onCategoryClick(adapter, view, position);
        });
    }

    private void initAnimeList() {
        animeAdapter = new AnimeAdapter(DataSource.getWallpapers("动漫"));
        list2.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // The layout manager and the decoration are both given the column count 2. Both spacing
        // values are 15dp, converted to pixels for the screen density.
        list2.addItemDecoration(new GridSpaceDecoration(2, QMUIDisplayHelper.dp2px(getContext(), 15), QMUIDisplayHelper.dp2px(getContext(), 15)));
        list2.setAdapter(animeAdapter);
        animeAdapter.setOnItemClickListener((adapter, view, position) -> {
            onAnimeClick(adapter, view, position);
        });
    }

    private void initTabList() {
        tabAdapter = new TabAdapter(tabNames());
        tabsList.setLayoutManager(new GridLayoutManager(getContext(), 4));
        tabsList.addItemDecoration(new GridSpaceDecoration(4, QMUIDisplayHelper.dp2px(getContext(), 0), QMUIDisplayHelper.dp2px(getContext(), 20)));
        tabsList.setAdapter(tabAdapter);
        tabAdapter.setOnItemClickListener((adapter, view, position) -> {
            onTabClick(adapter, view, position);
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_ui;
    }

    @Override
    protected void initViews() {
        topbar.setTitle("壁纸");
        // Every adapter is built in this method before any listener can fire. onTabClick uses
        // animeAdapter, which is only created by initAnimeList after the tab listener is set. This
        // works because taps are delivered on the main thread only after initViews returns.
        initCategoryList();
        initTabList();
        initAnimeList();
        initBanner();
    }

    // Opens the chosen image, or else the screen for the clicked menu
    @Override
    protected void handlePendingAction() {
        // The work is posted to the top bar and runs later on the UI thread, so the fields are
        // read when the runnable runs, not when this hook is called.
        topbar.post(new Runnable() {
            @Override
            public void run() {

                // A pending URL wins over a pending menu click. For example, with clickedView on
                // menu2 and selectedUrl null, MoreActivity starts with 1 and that menu's key. If a
                // wallpaper was picked, only the builder branch runs.
                if (selectedUrl != null) {
                    f.a.a.a builder = f.a.a.a.l();
                    // requireContext() throws IllegalStateException if the fragment is no longer
                    // attached when the runnable runs.
                    builder.F(requireContext());
                    builder.G(selectedUrl);
                    builder.H(true);
                    builder.I(true);
                    builder.J();
                } else {
                    if (clickedView != null) {
                        // Ids not listed fall through with no action. menu4 passes 3 as the first
                        // argument, while the other three menus pass 1.
                        switch (clickedView.getId()) {
                            case R.id.menu1:
                                MoreActivity.start(getContext(), 1,"创意");
                                break;
                            case R.id.menu2:
                                MoreActivity.start(getContext(), 1,"热门");
                                break;
                            case R.id.menu3:
                                MoreActivity.start(getContext(), 1,"最新");
                                break;
                            case R.id.menu4:
                                MoreActivity.start(getContext(), 3,"动态");
                                break;

                        }
                    }
                }
                selectedUrl = null;

            }
        });
    }
}
