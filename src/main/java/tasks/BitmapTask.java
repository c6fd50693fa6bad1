package tasks;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.IOException;
import java.io.OutputStream;

/**
 * The app's own merged Runnable (R8 merged its lambdas into one class): {@code a} picks the case,
 * {@code b} and {@code c} are the captured objects.
 * Case 5 (ImagePicker.saveRemoteImage): saves the loaded bitmap into the device's pictures.
 */
public final class BitmapTask implements Runnable {
    public final int a;
    public final Object b;
    public final Object c;

    public BitmapTask(int a, Object b, Object c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    @Override
    public void run() {
        switch (a) {
            case 5: {
                Context context = (Context) b;
                Bitmap bitmap = (Bitmap) c;
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DISPLAY_NAME, "Ul_save_" + System.currentTimeMillis() + ".jpg");
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                if (uri == null) {
                    return;
                }
                try (OutputStream out = context.getContentResolver().openOutputStream(uri)) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                } catch (IOException e) {
                    e.printStackTrace();
                    context.getContentResolver().delete(uri, null, null);
                }
                break;
            }
        }
    }
}
