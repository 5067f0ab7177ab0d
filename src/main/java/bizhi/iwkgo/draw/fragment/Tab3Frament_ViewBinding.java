/*
 * Looks up the list and the top bar into Tab3Frament's fields and nulls them in unbind. With no
 * click listeners to remove, it keeps no reference to the source view.
 */
package bizhi.iwkgo.draw.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import bizhi.iwkgo.draw.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class Tab3Frament_ViewBinding implements Unbinder {
    private Tab3Frament target;

    public Tab3Frament_ViewBinding(Tab3Frament target, View source) {
        this.target = target;
        // Each lookup fails at bind time if the id is missing or the view has another type.
        target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
        target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
    }

    @Override
    public void unbind() {
        target.list = null;
        target.topbar = null;
        target = null;
    }
}
