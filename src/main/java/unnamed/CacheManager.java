package unnamed;

import android.content.Context;

import app.display.DisplayUtils;

import java.io.File;
import java.util.Locale;

/**
 * Size and clearing of the app's caches (internal and external cache folders, which hold the
 * picture cache).
 */
public class CacheManager {

    /** The caches' total size as text, e.g. "0KB", "12.5KB", "3.2MB". */
    public static String GetMemoryFileSize(Context context) {
        long size = sizeOf(context.getCacheDir());
        size += sizeOf(context.getExternalCacheDir());
        if (size < 1024 * 1024) {
            return String.format(Locale.US, "%.1fKB", size / 1024.0).replace(".0KB", "KB");
        }
        return String.format(Locale.US, "%.1fMB", size / (1024.0 * 1024.0));
    }

    /** Deletes both cache folders with their content (the system makes them anew when asked for). */
    public static void ClearMemory(Context context) {
        DisplayUtils.deleteDir(context.getCacheDir());
        DisplayUtils.deleteDir(context.getExternalCacheDir());
    }

    private static long sizeOf(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }
}
