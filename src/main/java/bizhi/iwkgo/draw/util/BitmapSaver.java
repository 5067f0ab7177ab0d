/*
 * Creates the Pictures folder if needed, writes a PNG named by the current time in milliseconds,
 * then asks the media scanner to index that path.
 */
package bizhi.iwkgo.draw.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

/**
 * Writes pictures into the public Pictures folder and tells the media scanner.
 */
public class BitmapSaver {

    public static void saveToAlbum(Context context, Bitmap bitmap) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // mkdirs returns false when the folder already exists, and that result is ignored.
        dir.mkdirs();
        File file = new File(dir, "draw_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            // A failed write is rethrown unchecked, and the scanner is then never called.
            throw new UncheckedIOException(e);
        }
        MediaScannerConnection.scanFile(context, new String[]{file.getPath()}, null, null);
    }
}
