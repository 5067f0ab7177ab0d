/*
 * Base screen. Its ad parts are stand-ins: there is no ad service here, so setupAdContainer()
 * shows no ad and saveImageAfterPermission() hands straight on to saveImageAsync().
 */
package bizhi.iwkgo.draw.ad;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.qmuiteam.qmui.skin.QMUISkinManager;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

/**
 * Subclasses supply a layout id and setupViews(). onCreate sets the layout before calling
 * setupViews(), so views can be looked up there.
 */
public abstract class BaseActivity extends AppCompatActivity {

    private QMUITipDialog progress;

    protected abstract int getLayoutId();

    protected abstract void setupViews();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        setupViews();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registering in onStart and unregistering in onStop ties the skin manager to the visible
        // period, so the two calls must stay paired.
        QMUISkinManager.defaultInstance(this).register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        QMUISkinManager.defaultInstance(this).unRegister(this);
    }

    public void showProgressText(String text) {
        // Any earlier dialog is dismissed first, so at most one loading dialog is held and
        // repeated calls only replace its text.
        dismissProgress();
        progress = new QMUITipDialog.Builder(this)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord(text)
                .create();
        progress.show();
    }

    public void dismissProgress() {
        if (progress != null) {
            progress.dismiss();
            // Clearing the field makes a second dismissProgress() call do nothing.
            progress = null;
        }
    }

    @Override
    public void onBackPressed() {
        // Routing back presses through handleBackPressed() lets subclasses intercept them; an
        // override that skips super keeps the screen open.
        handleBackPressed();
    }

    protected void handleBackPressed() {
        super.onBackPressed();
    }

    protected void setupAdContainer(FrameLayout container) {
    }

    protected void saveImageAfterPermission() {
        saveImageAsync();
    }

    protected void saveImageAsync() {
    }
}
