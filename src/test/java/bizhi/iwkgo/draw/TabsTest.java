/*
 * Robolectric tests of MainActivity's bottom tabs and of what each tab's screen does. A fresh
 * activity is built and settled before every test. showTab taps a child of the tab bar and returns
 * the view of whatever fragment then sits in the container, and the tests tap its menus, lists and
 * banner. Taps that start another screen are checked through the intent Robolectric recorded, and
 * taps on pictures through the address shown in the latest preview dialog.
 */
package bizhi.iwkgo.draw;

import static bizhi.iwkgo.draw.Screens.previewed;
import static bizhi.iwkgo.draw.Screens.started;
import static bizhi.iwkgo.draw.Screens.tap;
import static bizhi.iwkgo.draw.Screens.title;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.youth.banner.Banner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import bizhi.iwkgo.draw.activty.EditImageActivity;
import bizhi.iwkgo.draw.activty.FeedbackActivity;
import bizhi.iwkgo.draw.activty.MainActivity;
import bizhi.iwkgo.draw.activty.MoreActivity;
import bizhi.iwkgo.draw.activty.PrivacyActivity;
import bizhi.iwkgo.draw.data.DataSource;
import bizhi.iwkgo.draw.fragment.HomeFrament;
import bizhi.iwkgo.draw.fragment.SettingFragment;
import bizhi.iwkgo.draw.fragment.Tab2Frament;
import bizhi.iwkgo.draw.fragment.Tab3Frament;
import bizhi.iwkgo.draw.fragment.Tab4Fragment;

@RunWith(RobolectricTestRunner.class)
public class TabsTest {

    private MainActivity activity;

    @Before
    public void start() throws InterruptedException {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.settle();
    }

    private View showTab(int index) throws InterruptedException {
        tap(((LinearLayout) activity.findViewById(R.id.tabs)).getChildAt(index));
        // The container is read after tap has settled, so a fragment switch posted by the click
        // has already run.
        return activity.getSupportFragmentManager().findFragmentById(R.id.container).getView();
    }

    /**
     * menus and titles are paired by index, so titles needs at least as many entries. getIntExtra
     * falls back to 0, a type that none of the callers expect.
     */
    private void assertOpensMore(View root, int[] menus, int type, String... titles) throws InterruptedException {
        for (int i = 0; i < menus.length; i++) {
            Intent intent = started(activity, root.findViewById(menus[i]));
            assertEquals(MoreActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(type, intent.getIntExtra("type", 0));
            assertEquals(titles[i], intent.getStringExtra("title"));
        }
    }

    @Test
    public void eachTabShowsItsFragmentWithItsTitle() throws InterruptedException {
        Class<?>[] types = {SettingFragment.class, Tab4Fragment.class, Tab3Frament.class, Tab2Frament.class, HomeFrament.class};
        String[] titles = {"我的", "语录", "壁纸", "头像", "壁纸"};
        // Tabs are tapped from last to first, so types[i] and titles[i] belong to tab 4 - i. For
        // example, tab 4 is SettingFragment titled 我的, and tab 0 is HomeFrament titled 壁纸, the
        // same title as tab 2.
        for (int i = 0; i < 5; i++) {
            View view = showTab(4 - i);
            Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.container);
            assertEquals(types[i], fragment.getClass());
            assertEquals(titles[i], title(view));
        }
    }

    @Test
    public void homeCategoryTabMarksItAndFillsTheGrid() throws InterruptedException {
        View home = showTab(0);
        assertEquals(Screens.pictures(DataSource.getWallpapers("动漫")), Screens.shown(home.findViewById(R.id.list2)));
        RecyclerView tabs = home.findViewById(R.id.tabsList);
        // The colour of the first category, read before any tap, serves as the marked colour.
        // After 游戏 is tapped, that colour must move to it and leave the first category.
        int selected = ((TextView) tabs.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.text)).getCurrentTextColor();
        tap(tabs, 1);
        TextView picked = tabs.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.text);
        TextView other = tabs.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.text);
        assertEquals("游戏", picked.getText().toString());
        assertEquals(selected, picked.getCurrentTextColor());
        assertNotEquals(selected, other.getCurrentTextColor());
        assertEquals(Screens.pictures(DataSource.getWallpapers("游戏")), Screens.shown(home.findViewById(R.id.list2)));
    }

    @Test
    public void homePicturesAndBannerShowTheirPreview() throws InterruptedException {
        View home = showTab(0);
        Banner<?, ?> banner = home.findViewById(R.id.banner);
        // The ViewPager2's first child is taken as the RecyclerView that holds its pages, so the
        // current page is found through that list's layout manager.
        RecyclerView pages = (RecyclerView) banner.getViewPager2().getChildAt(0);
        tap(pages.getLayoutManager().findViewByPosition(banner.getViewPager2().getCurrentItem()));
        // Whatever the current item index is, the page shown must preview the first banner entry.
        assertEquals(banner.getAdapter().getData(0), previewed());
        // list1 holds the 建筑 wallpapers and list2 the 动漫 ones, the same list the category test
        // sees before any tap.
        tap((RecyclerView) home.findViewById(R.id.list1), 2);
        assertEquals(DataSource.getWallpapers("建筑").get(2).getImg(), previewed());
        tap((RecyclerView) home.findViewById(R.id.list2), 1);
        assertEquals(DataSource.getWallpapers("动漫").get(1).getImg(), previewed());
    }

    @Test
    public void homeMenusOpenMore() throws InterruptedException {
        View home = showTab(0);
        assertOpensMore(home, new int[]{R.id.menu1, R.id.menu2, R.id.menu3}, 1, "创意", "热门", "最新");
        assertOpensMore(home, new int[]{R.id.menu4}, 3, "动态");
    }

    @Test
    public void avatarsPreviewOpenMoreAndDiy() throws InterruptedException {
        View avatars = showTab(1);
        RecyclerView list = avatars.findViewById(R.id.list);
        // 120 is the full item count, and position 5 must match index 5 of the 卡通 avatars.
        assertEquals(120, list.getAdapter().getItemCount());
        tap(list, 5);
        assertEquals(DataSource.getAvatars("卡通").get(5).getImg(), previewed());
        assertOpensMore(avatars, new int[]{R.id.menu1, R.id.menu2, R.id.menu3, R.id.menu4, R.id.menu5}, 2,
                "情侣", "男生", "女生", "动漫", "其他");
        assertEquals(EditImageActivity.class.getName(),
                started(activity, avatars.findViewById(R.id.diy)).getComponent().getClassName());
    }

    @Test
    public void settingsRowsOpenTheirScreens() throws InterruptedException {
        View settings = showTab(4);
        assertEquals(FeedbackActivity.class.getName(),
                started(activity, settings.findViewById(R.id.feedback)).getComponent().getClassName());
        Intent policy = started(activity, settings.findViewById(R.id.policy));
        assertEquals(PrivacyActivity.class.getName(), policy.getComponent().getClassName());
        // Both policy rows open PrivacyActivity and differ only in type: 0 here and 1 for
        // layoutPrivacy. The -1 default makes a missing extra fail instead of passing as 0.
        assertEquals(0, policy.getIntExtra("type", -1));
        assertEquals(1, started(activity, settings.findViewById(R.id.layoutPrivacy)).getIntExtra("type", -1));
    }
}
