/*
 * Binds a top bar and a list and sets only the title. The list gets no adapter or layout manager,
 * and the pending-action hook is empty.
 */
package bizhi.iwkgo.draw.fragment;

import androidx.recyclerview.widget.RecyclerView;

import bizhi.iwkgo.draw.R;
import bizhi.iwkgo.draw.ad.AdFragment;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class Tab4Fragment extends AdFragment {

    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;

    @BindView(R.id.list)
    RecyclerView list;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab4;
    }

    @Override
    protected void initViews() {

        topbar.setTitle("语录");
    }

    @Override
    protected void handlePendingAction() {
    }
}
