package cn.dorsaria.tools;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import unnamed.CacheDirectory;

/**
 * The oldest version's file helpers: the older version's CacheDirectory (paths, text files, raw
 * files, version name) and the picture cache and saving of the oldest screens.
 */
public class FileUtil extends CacheDirectory {

    /** A raw resource as text in the given charset, or "" when it cannot be read. */
    public static String ReadStrFileInRawDir(Context context, int rawId, String charset) {
        try (InputStream in = context.getResources().openRawResource(rawId)) {
            return new String(ReadBytes(in), charset);
        } catch (IOException | RuntimeException e) {
            return "";
        }
    }

    /** The cache file of a picture address under the folder path (a file in that folder is its own). */
    public static String getFileNameByUrl(String path, String url) {
        return url.startsWith(path) ? url : path + url.replaceAll("[^A-Za-z0-9._-]", "_");
    }

    public static FileOutputStream GetFileOutputStream(String path, boolean append) {
        try {
            return new FileOutputStream(path, append);
        } catch (FileNotFoundException e) {
            return null;
        }
    }

    public static void DelFile(String path) {
        new File(path).delete();
    }

    /** Deletes the files in the folder (the folder stays). */
    public static void DelDirIn(String path) {
        File[] files = new File(path).listFiles();
        if (files != null) {
            for (File f : files) {
                f.delete();
            }
        }
    }

    /** Deletes the folder when it is empty. */
    public static void DelDir(String path) {
        new File(path).delete();
    }

    /** Writes the picture as a JPEG file, making its folder when needed. */
    public static void SaveBitmap(String path, Bitmap bitmap) {
        File file = new File(path);
        CreatePath(file.getParent());
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
