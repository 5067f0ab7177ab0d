/*
 * Robolectric tests for the screens opened from the main tabs: the category list in MoreActivity,
 * the feedback screen and the policy screens. There are also checks on DataSource and on the grid
 * spacing decoration. Each screen is built by open from an intent that carries its extras, then
 * settled; back taps the QMUI back button and expects the activity to finish. Assertions read each
 * screen through the Screens helpers and compare the picture addresses shown with what DataSource
 * returns.
 */
package bizhi.iwkgo.draw;

import static bizhi.iwkgo.draw.Screens.previewed;
import static bizhi.iwkgo.draw.Screens.tap;
import static bizhi.iwkgo.draw.Screens.title;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import bizhi.iwkgo.draw.activty.FeedbackActivity;
import bizhi.iwkgo.draw.activty.MoreActivity;
import bizhi.iwkgo.draw.activty.PrivacyActivity;
import bizhi.iwkgo.draw.adapter.TabAdapter;
import bizhi.iwkgo.draw.data.DataSource;
import bizhi.iwkgo.draw.data.Picture;
import bizhi.iwkgo.draw.decoration.GridSpaceDecoration;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    private static <T extends Activity> T open(Class<T> type, Intent extras) throws InterruptedException {
        // setClass aims the caller's bare intent at the activity, and setup runs it through
        // create, start and resume, so its views exist before settle.
        T activity = Robolectric.buildActivity(type, extras.setClass(RuntimeEnvironment.getApplication(), type))
                .setup().get();
        Screens.settle();
        return activity;
    }

    private static void back(Activity activity) throws InterruptedException {
        tap(activity.findViewById(com.qmuiteam.qmui.R.id.qmui_topbar_item_left_back));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void moreShowsItsCategoryPreviewsAPictureAndGoesBack() throws InterruptedException {
        // Round 0 opens type 2 with the avatars of 情侣, and round 1 opens type 3 with the
        // wallpapers of 动态; titles and expected are paired by index.
        String[] titles = {"情侣", "动态"};
        List<List<Picture>> expected = Arrays.asList(DataSource.getAvatars("情侣"), DataSource.getWallpapers("动态"));
        for (int i = 0; i < 2; i++) {
            MoreActivity more = open(MoreActivity.class, new Intent().putExtra("type", 2 + i).putExtra("title", titles[i]));
            assertEquals(titles[i], title(more.getWindow().getDecorView()));
            RecyclerView list = more.findViewById(R.id.list);
            assertEquals(Screens.pictures(expected.get(i)), Screens.shown(list));
            // Position 1 must already have a view holder, so the list has to have been laid out
            // during settle.
            tap(list, 1);
            assertEquals(expected.get(i).get(1).getImg(), previewed());
            back(more);
        }
    }

    @Test
    public void unknownCategoryIsEmpty() {
        // Unknown categories give empty lists, not null; on null, isEmpty would throw.
        assertTrue(DataSource.getWallpapers("卡通").isEmpty());
        assertTrue(DataSource.getAvatars("nothing").isEmpty());
    }

    @Test
    public void gridLeavesGapsBetweenCellsOnly() {
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        GridLayoutManager layout = new GridLayoutManager(list.getContext(), 3);
        list.setLayoutManager(layout);
        list.addItemDecoration(new GridSpaceDecoration(3, 9, 12));
        list.setAdapter(new TabAdapter(Arrays.asList("a", "b", "c", "d")));
        // An exact 300 by 500 size and a layout pass make all four cells exist, so their
        // decoration insets can be read.
        list.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 300, 500);
        // Each row holds left, right and top for one position. Neighbouring cells in the first row
        // share a 12 px gap (8 + 4 and 4 + 8), and the outer edges get 0. Position 3 starts the
        // second row and gets 9 above it.
        int[][] expected = {{0, 8, 0}, {4, 4, 0}, {8, 0, 0}, {0, 8, 9}};
        for (int position = 0; position < 4; position++) {
            View cell = layout.findViewByPosition(position);
            assertEquals(expected[position][0], layout.getLeftDecorationWidth(cell));
            assertEquals(expected[position][1], layout.getRightDecorationWidth(cell));
            assertEquals(expected[position][2], layout.getTopDecorationHeight(cell));
        }
    }

    @Test
    public void feedbackRefusesBlankTextAndThanksForText() throws InterruptedException {
        FeedbackActivity feedback = open(FeedbackActivity.class, new Intent());
        assertEquals("意见反馈", title(feedback.getWindow().getDecorView()));
        EditText content = feedback.findViewById(R.id.content);
        // Two spaces must count as blank: the refusal toast shows and the activity stays open.
        content.setText("  ");
        tap(feedback.findViewById(R.id.submit));
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());
        content.setText("很好用");
        tap(feedback.findViewById(R.id.submit));
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void policyScreensShowTheirOwnTexts() throws InterruptedException {
        PrivacyActivity agreement = open(PrivacyActivity.class, new Intent().putExtra("type", 0));
        PrivacyActivity privacy = open(PrivacyActivity.class, new Intent().putExtra("type", 1));
        assertEquals("用户协议", title(agreement.getWindow().getDecorView()));
        assertEquals("隐私政策", title(privacy.getWindow().getDecorView()));
        String agreementText = ((TextView) agreement.findViewById(R.id.text)).getText().toString();
        assertEquals(agreement.getString(R.string.agreement), agreementText);
        // Only the agreement text is checked against a resource; the privacy text just has to
        // differ from it.
        assertNotEquals(agreementText, ((TextView) privacy.findViewById(R.id.text)).getText().toString());
        back(agreement);
    }
}
