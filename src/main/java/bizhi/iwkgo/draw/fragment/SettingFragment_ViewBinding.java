/*
 * Binds SettingFragment's top bar field and sends clicks on the feedback, policy and privacy rows
 * to viewClick through debounced listeners. unbind nulls the field, removes the three listeners
 * and drops both references.
 */
package bizhi.iwkgo.draw.fragment;

import android.view.View;

import bizhi.iwkgo.draw.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class SettingFragment_ViewBinding implements Unbinder {
    private SettingFragment target;
    private View source;

    public SettingFragment_ViewBinding(final SettingFragment target, View source) {
        this.target = target;
        this.source = source;
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
        // All three rows share viewClick, which tells them apart by the id of the view passed in.
        // That view is the clicked view that the listener forwards.
        Utils.findRequiredView(source, R.id.feedback, "method 'viewClick'").setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View source){
                target.viewClick(source);
            }
        });
        Utils.findRequiredView(source, R.id.policy, "method 'viewClick'").setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View source){
                target.viewClick(source);
            }
        });
        Utils.findRequiredView(source, R.id.layoutPrivacy, "method 'viewClick'").setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View source){
                target.viewClick(source);
            }
        });
    }

    @Override
    public void unbind() {
        target.topBar = null;
        // The views are looked up again in source, so this loop must run before source is cleared.
        // The id list must stay in step with the three listeners registered above.
        for (int id : new int[]{R.id.feedback, R.id.policy, R.id.layoutPrivacy}) {
            source.findViewById(id).setOnClickListener(null);
        }
        source = null;
        target = null;
    }
}
