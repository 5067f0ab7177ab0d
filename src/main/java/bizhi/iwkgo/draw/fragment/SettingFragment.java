/*
 * Sets the settings screen's title and routes three clickable rows. Feedback opens
 * FeedbackActivity, and the two privacy rows open PrivacyActivity with 0 or 1.
 */
package bizhi.iwkgo.draw.fragment;

import android.content.Intent;
import android.view.View;

import bizhi.iwkgo.draw.R;
import bizhi.iwkgo.draw.activty.FeedbackActivity;
import bizhi.iwkgo.draw.activty.PrivacyActivity;
import bizhi.iwkgo.draw.base.BaseFragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class SettingFragment extends BaseFragment {

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting_ui;
    }

    @Override
    protected void initViews() {
        topBar.setTitle("我的");
    }


    @OnClick({R.id.feedback, R.id.policy, R.id.layoutPrivacy})
    public void viewClick(View view) {
        // Any other id does nothing. The policy and privacy rows differ only in the 0 or 1 passed
        // to PrivacyActivity.start.
        switch (view.getId()) {
            case R.id.feedback:
                startActivity(new Intent(getActivity(), FeedbackActivity.class));
                break;
            case R.id.policy:
                PrivacyActivity.start(getContext(), 0);
                break;
            case R.id.layoutPrivacy:
                PrivacyActivity.start(getContext(), 1);
                break;

        }
    }
}
