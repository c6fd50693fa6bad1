package com.dorlavel.sqnet;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The device's media store for the tests (Robolectric has none; AppTestCase installs it for every
 * test): image rows with the file each points at (DATA), newest first, readable and writable
 * through the content resolver, as the picker stand-in, the system cropper and the upload read
 * and write them.
 */
public final class DeviceMedia extends ContentProvider {

    private static final List<Object[]> rows = new ArrayList<>();

    /** Puts a picture on the device (a JPEG file of that size) and returns its media uri. */
    public static Uri addPicture(android.content.Context context, String name, int width, int height) throws IOException {
        File file = new File(context.getExternalFilesDir(null), name);
        write(file, width, height);
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
        values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    /** Writes what a camera or cropper writes: a JPEG picture. */
    public static void write(File file) throws IOException {
        write(file, 8, 8);
    }

    private static void write(File file, int width, int height) throws IOException {
        file.getParentFile().mkdirs();
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(width, height, android.graphics.Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFFE91E63);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    /** The file a media uri points at. */
    public static File file(Uri uri) throws FileNotFoundException {
        long id = ContentUris.parseId(uri);
        synchronized (rows) {
            for (Object[] row : rows) {
                if ((long) row[0] == id) {
                    return new File((String) row[1]);
                }
            }
        }
        throw new FileNotFoundException(uri.toString());
    }

    public static void clear() {
        synchronized (rows) {
            rows.clear();
        }
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        synchronized (rows) {
            long id = rows.size() + 1;
            rows.add(new Object[]{id, values.getAsString(MediaStore.Images.Media.DATA), values.getAsString(MediaStore.Images.Media.MIME_TYPE)});
            return ContentUris.withAppendedId(uri, id);
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.MIME_TYPE});
        synchronized (rows) {
            for (int i = rows.size() - 1; i >= 0; i--) {
                cursor.addRow(rows.get(i));
            }
        }
        return cursor;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        File file = file(uri);
        file.getParentFile().mkdirs();
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public String getType(Uri uri) {
        return "image/jpeg";
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
