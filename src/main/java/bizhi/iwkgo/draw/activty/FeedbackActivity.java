/*
 * Screen with a text box and a submit button; submitting checks the text and closes the screen
 * only when something other than whitespace was typed.
 */
package bizhi.iwkgo.draw.activty;

import android.widget.EditText;
import android.widget.Toast;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import bizhi.iwkgo.draw.R;
import bizhi.iwkgo.draw.ad.BaseActivity;

/**
 * Takes the user's feedback. No feedback server is named, so nothing is sent.
 */
public class FeedbackActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void setupViews() {
        QMUITopBarLayout topbar = findViewById(R.id.topbar);
        topbar.setTitle("意见反馈");
        topbar.addLeftBackImageButton().setOnClickListener(v -> finish());
        EditText content = findViewById(R.id.content);
        findViewById(R.id.submit).setOnClickListener(v -> {
            // trim() makes input of only spaces or line breaks count as empty, so such input shows
            // the first toast and keeps the screen open.
            if (content.getText().toString().trim().isEmpty()) {
                Toast.makeText(this, "请输入反馈内容", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "感谢您的反馈", Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }
}
