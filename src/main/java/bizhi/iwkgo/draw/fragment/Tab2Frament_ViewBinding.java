/*
 * Connects Tab2Frament to its layout. Three views go into the fragment's fields, and the diy view
 * and five menu views each get a debounced listener that forwards to target.onClick. unbind
 * reverses this by nulling the fields and removing all six listeners before dropping its
 * references.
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

public class Tab2Frament_ViewBinding implements Unbinder {
    private Tab2Frament target;
    private View source;

    public Tab2Frament_ViewBinding(final Tab2Frament target, View source) {
        this.target = target;
        this.source = source;
        // Each lookup fails at bind time if the id is absent or the view has the wrong type. The
        // quoted description names the field in the error.
        target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
        target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
        target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
        // The forwarded source is the clicked view, and handlePendingAction later switches on its
        // id. Rapid repeat clicks are dropped, so a double tap records the view once.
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

    @Override
    public void unbind() {
        target.topbar = null;
        target.list = null;
        target.mBanner = null;
        // This id list must stay in step with the six listeners registered above. It looks the
        // views up in source, so it must run before source is set to null.
        for (int id : new int[]{R.id.diy, R.id.menu1, R.id.menu2, R.id.menu3, R.id.menu4, R.id.menu5}) {
            source.findViewById(id).setOnClickListener(null);
        }
        source = null;
        target = null;
    }
}
