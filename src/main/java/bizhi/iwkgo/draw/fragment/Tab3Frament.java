/*
 * Binds a top bar and a list and sets only the title. The list is given no adapter, and the
 * pending-action hook is left empty.
 */
package bizhi.iwkgo.draw.fragment;

import androidx.recyclerview.widget.RecyclerView;

import bizhi.iwkgo.draw.R;
import bizhi.iwkgo.draw.ad.AdFragment;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class Tab3Frament extends AdFragment {

    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;

    @BindView(R.id.list)
    RecyclerView list;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab3;
    }

    @Override
    protected void initViews() {
        topbar.setTitle("壁纸");
    }

    @Override
    protected void handlePendingAction() {
    }
}
