/*
 * Connects HomeFrament to its inflated layout. The constructor looks up five views by id into the
 * fragment's fields and gives each of the four menu views a click listener that forwards to
 * target.onClick. unbind undoes both steps, then drops its references to the target and the
 * source.
 */
package bizhi.iwkgo.draw.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import bizhi.iwkgo.draw.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.youth.banner.Banner;

public class HomeFrament_ViewBinding implements Unbinder {
    private HomeFrament target;
    private View source;

    public HomeFrament_ViewBinding(final HomeFrament target, View source) {
        this.target = target;
        this.source = source;
        // findRequiredViewAsType fails at bind time if the id is missing or the view has another
        // type. The quoted description names the field in the error message.
        target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
        target.list1 = Utils.findRequiredViewAsType(source, R.id.list1, "field 'list1'", RecyclerView.class);
        target.tabsList = Utils.findRequiredViewAsType(source, R.id.tabsList, "field 'tabsList'", RecyclerView.class);
        target.list2 = Utils.findRequiredViewAsType(source, R.id.list2, "field 'list2'", RecyclerView.class);
        target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
        // DebouncingOnClickListener drops rapid repeat clicks, so a double tap reaches onClick
        // once. The forwarded source is the clicked view, and onClick stores it for the id switch.
        Utils.findRequiredView(source, R.id.menu1, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View source){
                target.onClick(source);
            }
        });
        Utils.findRequiredView(source, R.id.menu2, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View source){
                target.onClick(source);
            }
        });
        Utils.findRequiredView(source, R.id.menu3, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View source){
                target.onClick(source);
            }
        });
        Utils.findRequiredView(source, R.id.menu4, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View source){
                target.onClick(source);
            }
        });
    }

    @Override
    public void unbind() {
        target.topbar = null;
        target.list1 = null;
        target.tabsList = null;
        target.list2 = null;
        target.mBanner = null;
        // Each listener is removed by looking its id up again in source, so this loop must run
        // before source is set to null below. The id list must match the four listeners registered
        // in the constructor.
        for (int id : new int[]{R.id.menu1, R.id.menu2, R.id.menu3, R.id.menu4}) {
            source.findViewById(id).setOnClickListener(null);
        }
        source = null;
        target = null;
    }
}
