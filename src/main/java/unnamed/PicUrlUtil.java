package unnamed;

import app.net.ServerAddress;

/**
 * Picture addresses of the old screens. The server hands out full URLs, or paths it serves under
 * root + "media/"; it keeps one size per picture, so the square (thumbnail) address is the same.
 */
public class PicUrlUtil {

    /** "" for no picture (the loader then shows its placeholder). */
    public static String GetPicUrl(String pic) {
        if (pic == null || pic.equals("")) {
            return "";
        }
        if (pic.startsWith("http://") || pic.startsWith("https://")) {
            return pic;
        }
        return ServerAddress.root + ServerAddress.MEDIA_BUCKET + "/" + (pic.startsWith("/") ? pic.substring(1) : pic);
    }

    public static String GetPicUrlSquare(String pic) {
        return GetPicUrl(pic);
    }
}
