/*
 * Reads one int extra and uses it to choose both the top bar title and the string resource shown,
 * so the two always match.
 */
package bizhi.iwkgo.draw.activty;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import bizhi.iwkgo.draw.R;
import bizhi.iwkgo.draw.ad.BaseActivity;

/**
 * Shows the user agreement (type 0) or the privacy policy (type 1).
 */
public class PrivacyActivity extends BaseActivity {

    public static void start(Context context, int type) {
        context.startActivity(new Intent(context, PrivacyActivity.class).putExtra("type", type));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_privacy;
    }

    @Override
    protected void setupViews() {
        // Comparing with 1 means that 0, a missing extra and any unknown value all select the
        // agreement.
        boolean privacy = getIntent().getIntExtra("type", 0) == 1;
        QMUITopBarLayout topbar = findViewById(R.id.topbar);
        topbar.setTitle(privacy ? "隐私政策" : "用户协议");
        topbar.addLeftBackImageButton().setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.text)).setText(privacy ? R.string.privacy : R.string.agreement);
    }
}
