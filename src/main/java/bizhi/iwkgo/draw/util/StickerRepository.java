/*
 * Builds fixed lists of three asset addresses on every call. Arrays.asList returns fixed-size
 * lists, so callers that change them copy them first, as StickerAdapter does.
 */
package bizhi.iwkgo.draw.util;

import java.util.Arrays;
import java.util.List;

/**
 * The editor's pictures and stickers, shipped in the app's assets. The first picture is the one
 * the editor opens with.
 */
public class StickerRepository {

    private static final String ASSETS = "file:///android_asset/";

    public static List<String> getPictures() {
        return Arrays.asList(ASSETS + "picture/1.png", ASSETS + "picture/2.png", ASSETS + "picture/3.png");
    }

    public static List<String> getStickers() {
        return Arrays.asList(ASSETS + "sticker/1.png", ASSETS + "sticker/2.png", ASSETS + "sticker/3.png");
    }
}
