package bizhi.iwkgo.draw.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import bizhi.iwkgo.draw.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.youth.banner.Banner;

/**
 * Binds Tab2Frament's views and routes diy and menu1 to menu5 to onClick(). Any of these ids
 * missing from the layout throws here.
 */
public class Tab2Frament_ViewBinding implements Unbinder {
    public Tab2Frament_ViewBinding(final Tab2Frament target, View source) {
        // The string names the field in the error thrown when the view is absent or of another
        // type.
        target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
        target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
        target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
        // Debounced, so a tap that arrives before the previous one is handled is dropped. This
        // holds across all six views.
        Utils.findRequiredView(source, R.id.diy, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View source){
                target.onClick(source);
            }
        });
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
        Utils.findRequiredView(source, R.id.menu5, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View source){
                target.onClick(source);
            }
        });
    }
}
