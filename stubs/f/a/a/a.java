/*
 * Stand-in for the picture preview library (not served): shows one picture full screen until it
 * is tapped (H) or backed out of (I).
 */
package f.a.a;

import android.app.Dialog;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class a {

    private Context context;
    private String url;
    private boolean closeOnTap;
    private boolean closeOnBack;

    public static a l() {
        return new a();
    }

    public void F(Context context) {
        this.context = context;
    }

    public void G(String url) {
        this.url = url;
    }

    public void H(boolean closeOnTap) {
        this.closeOnTap = closeOnTap;
    }

    public void I(boolean closeOnBack) {
        this.closeOnBack = closeOnBack;
    }

    public void J() {
        Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ImageView image = new ImageView(context);
        image.setContentDescription(url);
        image.setOnClickListener(v -> {
            if (closeOnTap) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(image);
        dialog.setCancelable(closeOnBack);
        dialog.show();
        Glide.with(context).load(url).into(image);
    }
}
