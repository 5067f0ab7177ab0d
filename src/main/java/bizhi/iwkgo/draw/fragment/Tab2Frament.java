/*
 * Avatar screen made of a three-column grid of the first 120 avatars from DataSource, a banner of
 * three fixed image URLs, a diy view and five menu views. Avatar, banner and menu taps store their
 * choice in selectedUrl or clickedView and call showAd. handlePendingAction later acts on the
 * stored choice on the UI thread and then clears both fields.
 */
package bizhi.iwkgo.draw.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bizhi.iwkgo.draw.R;
import bizhi.iwkgo.draw.activty.EditImageActivity;
import bizhi.iwkgo.draw.activty.MoreActivity;
import bizhi.iwkgo.draw.ad.AdFragment;
import bizhi.iwkgo.draw.adapter.AvatarAdapter;
import bizhi.iwkgo.draw.adapter.BannerAdapter;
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

public class Tab2Frament extends AdFragment {

    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.banner)
    Banner mBanner;

    private AvatarAdapter avatarAdapter;
    private BannerAdapter bannerAdapter;

    /**
     * Set by avatar and banner taps. When it is non-null it wins over clickedView in
     * handlePendingAction.
     */
    private String selectedUrl;

    private View clickedView;

    /**
     * Each of the three URLs is shown as a banner item and stored as selectedUrl when it is
     * tapped.
     */
    private List<String> bannerUrls() {
        List<String> urls = new ArrayList<>();
        urls.add("https://images.pexels.com/photos/11373096/pexels-photo-11373096.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=750&w=1260");
        urls.add("https://images.pexels.com/photos/11373113/pexels-photo-11373113.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=750&w=1260");
        urls.add("https://images.pexels.com/photos/6616124/pexels-photo-6616124.jpeg?auto=compress&cs=tinysrgb&dpr=1&w=500");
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
                // The cast works only because the banner's items are the Strings from
                // bannerUrls(). Any other item type would throw ClassCastException.
                selectedUrl = (String) data;
                showAd();
            }
        });
    }


    private void initAvatarList() {

        // subList(0, 120) needs at least 120 avatars under that key, or it throws
        // IndexOutOfBoundsException. The adapter receives a view backed by the returned list.
        avatarAdapter = new AvatarAdapter(DataSource.getAvatars("卡通").subList(0, 120));
        list.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // The column count 3 matches the layout manager. Both spacings are 9dp, converted to
        // pixels.
        list.addItemDecoration(new GridSpaceDecoration(3, QMUIDisplayHelper.dp2px(getContext(), 9), QMUIDisplayHelper.dp2px(getContext(), 9)));
        list.setAdapter(avatarAdapter);
        avatarAdapter.setOnItemClickListener((adapter, view, position) -> {
            onAvatarClick(adapter, view, position);
        });
    }

    private void onAvatarClick(BaseQuickAdapter adapter, View view, int position) {
        selectedUrl = avatarAdapter.getItem(position).getImg();
        showAd();
    }

    /**
     * diy is recorded in the same way as the five menus, but the switch sends it to
     * EditImageActivity instead of MoreActivity.
     */
    @OnClick({R.id.diy, R.id.menu1, R.id.menu2, R.id.menu3, R.id.menu4, R.id.menu5})
    public void onClick(View view) {
        clickedView = view;
        showAd();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab2;
    }

    @Override
    protected void initViews() {
        topbar.setTitle("头像");
        initAvatarList();
        initBanner();
    }

    // Opens the chosen image, or else the screen for the clicked menu
    @Override
    protected void handlePendingAction() {
        // Posted to run later on the UI thread, so the fields are read when the runnable runs, not
        // when this hook is called.
        topbar.post(new Runnable() {
            @Override
            public void run() {

                // For example, with clickedView on menu3 and no URL picked, MoreActivity starts
                // with 2 and that menu's key. A picked avatar or banner URL would take the builder
                // branch instead.
                if (selectedUrl != null) {
                    f.a.a.a builder = f.a.a.a.l();
                    // requireContext() throws IllegalStateException if the fragment has been
                    // detached by the time this runs.
                    builder.F(requireContext());
                    builder.G(selectedUrl);
                    builder.H(true);
                    builder.I(true);
                    builder.J();
                } else {
                    if (clickedView != null) {
                        // Each menu passes 2 to MoreActivity.start and differs only in its key
                        // string. Ids not listed do nothing.
                        switch (clickedView.getId()) {
                            case R.id.diy:
                                startActivity(new Intent(getActivity(), EditImageActivity.class));
                                break;
                            case R.id.menu1:
                                MoreActivity.start(getContext(), 2,"情侣");
                                break;
                            case R.id.menu2:
                                MoreActivity.start(getContext(), 2,"男生");
                                break;
                            case R.id.menu3:
                                MoreActivity.start(getContext(), 2,"女生");
                                break;
                            case R.id.menu4:
                                MoreActivity.start(getContext(), 2,"动漫");
                                break;
                            case R.id.menu5:
                                MoreActivity.start(getContext(), 2,"其他");
                                break;
                        }
                    }
                }
                // Both fields are reset, so a later run with no new pick finds neither set and
                // does nothing.
                selectedUrl = null;
                clickedView = null;

            }
        });
    }
}
