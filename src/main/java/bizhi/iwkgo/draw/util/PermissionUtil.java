/*
 * Has three outcomes: run the listener at once, open the all-files settings screen, or show the
 * system permission dialog. Only the first calls the listener, so callers must call request again
 * once access is given.
 */
package bizhi.iwkgo.draw.util;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;

/**
 * Runs an action when a permission is held, else asks for it.
 */
public class PermissionUtil {

    public interface OnGrantedListener {
        void onGranted();
    }

    public static void request(Activity activity, OnGrantedListener listener, String permission) {
        if (Build.VERSION.SDK_INT < 30 && Manifest.permission.MANAGE_EXTERNAL_STORAGE.equals(permission)) {
            // Before Android 11 there is no all-files access: the album takes the write permission.
            permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        }
        boolean allFiles = Manifest.permission.MANAGE_EXTERNAL_STORAGE.equals(permission);
        // All-files access is checked with isExternalStorageManager instead of
        // checkSelfPermission, because the user grants it in settings, not through the run-time
        // dialog.
        if (allFiles ? Environment.isExternalStorageManager()
                : ActivityCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            listener.onGranted();
        } else if (allFiles) {
            activity.startActivity(new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                    Uri.parse("package:" + activity.getPackageName())));
        } else {
            // Request code 1 is the code the activity's onRequestPermissionsResult receives for
            // this request.
            ActivityCompat.requestPermissions(activity, new String[]{permission}, 1);
        }
    }
}
