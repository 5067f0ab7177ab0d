/*
 * Builds the bottom bar at run time from TABS, one TextView per name, and swaps the matching
 * fragment into the container on each tap. TABS and fragments are parallel arrays: index i names a
 * tab and picks its fragment, so both must keep the same length and order.
 */
package bizhi.iwkgo.draw.activty;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import bizhi.iwkgo.draw.R;
import bizhi.iwkgo.draw.fragment.HomeFrament;
import bizhi.iwkgo.draw.fragment.SettingFragment;
import bizhi.iwkgo.draw.fragment.Tab2Frament;
import bizhi.iwkgo.draw.fragment.Tab3Frament;
import bizhi.iwkgo.draw.fragment.Tab4Fragment;

/**
 * The start: a fragment container over a bottom bar of five tabs, the home tab first.
 */
public class MainActivity extends AppCompatActivity {

    private static final String[] TABS = {"首页", "头像", "壁纸", "语录", "我的"};

    /**
     * Created once with the activity, so every tap reuses the same fragment instance rather than
     * making a new one.
     */
    private final Fragment[] fragments = {new HomeFrament(), new Tab2Frament(), new Tab3Frament(),
            new Tab4Fragment(), new SettingFragment()};
    private LinearLayout tabs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        tabs = findViewById(R.id.tabs);
        for (int i = 0; i < TABS.length; i++) {
            int index = i;
            TextView tab = new TextView(this);
            tab.setText(TABS[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setOnClickListener(v -> select(index));
            // A width of 0 with weight 1 splits the bar's width evenly among the tabs.
            tabs.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }
        select(0);
    }

    private void select(int index) {
        // Relies on the i-th child of tabs being the i-th tab added in onCreate.
        for (int i = 0; i < TABS.length; i++) {
            ((TextView) tabs.getChildAt(i)).setTextColor(i == index ? 0xFFCE00FF : 0xFF666666);
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragments[index]).commit();
    }
}
