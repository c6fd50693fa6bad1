package unnamed;

import android.content.Context;

import java.io.File;

/**
 * The app's own cache folders: a folder under the external cache directory when there is one,
 * else under the internal cache directory. Created when missing.
 */
public class StorageUtils {

    public static File getOwnCacheDirectory(Context context, String path) {
        File base = context.getExternalCacheDir();
        if (base == null) {
            base = context.getCacheDir();
        }
        File dir = new File(base, path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
