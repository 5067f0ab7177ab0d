/*
 * Scans the whole catalogue on every call and keeps, in file order, the lines whose kind and
 * category match exactly. Each match becomes a Picture whose address points to a numbered png in
 * the assets picture folder.
 */
package bizhi.iwkgo.draw.data;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the catalogue file, one picture a line: kind (w wallpaper, a avatar), category, id and
 * the number of its picture under the app's assets.
 */
public class DataSource {

    private static final String ASSETS = "file:///android_asset/picture/";

    public static List<Picture> getWallpapers(String category) {
        return find("w", category);
    }

    public static List<Picture> getAvatars(String category) {
        return find("a", category);
    }

    private static List<Picture> find(String kind, String category) {
        List<Picture> pictures = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                DataSource.class.getResourceAsStream("/catalog.txt"), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // Fields are split on single spaces, so a category cannot contain a space, and a
                // line with fewer than four fields throws.
                String[] fields = line.split(" ");
                if (fields[0].equals(kind) && fields[1].equals(category)) {
                    // Example: the line "w cat 7 12" gives getWallpapers("cat") a Picture with id
                    // 7 and an address ending in picture/12.png.
                    pictures.add(new Picture(Integer.parseInt(fields[2]), ASSETS + fields[3] + ".png"));
                }
            }
        } catch (IOException e) {
            // A read error is rethrown unchecked, so callers never get a partial list.
            throw new UncheckedIOException(e);
        }
        return pictures;
    }
}
