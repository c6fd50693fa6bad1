package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import com.dorlavel.sqnet.activity.BasicActivity;
import com.dorlavel.sqnet.activity.BasicFragmentActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Takes a photo with the camera (request code 1) or picks one from the gallery (request code 2)
 * into a temporary file (GetTempPath). Mode 0 (a head picture) then crops it square through the
 * system crop screen (request code 3, whose result the screen hands to PicDealForAlbum); mode 1
 * (an album picture) hands the picture to the screen's PicDealForAlbum at once.
 */
public class PhotoPicker {

    public static final String TEMP_DIR = ".Examplenet/temp/";

    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_ALBUM = 2;
    private static final int REQUEST_CROP = 3;

    private final Activity activity;
    private final int mode;
    private final File tempFile;

    public PhotoPicker(Activity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
        this.tempFile = new File(StorageUtils.getOwnCacheDirectory(activity, TEMP_DIR), "photo_temp.jpg");
    }

    public String GetTempPath() {
        return tempFile.getPath();
    }

    public void GetPhotoByCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
        start(intent, REQUEST_CAMERA);
    }

    public void GetPhotoByAlbum() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        start(intent, REQUEST_ALBUM);
    }

    /** Continues after the camera (1) or the gallery (2). */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_ALBUM && data != null && data.getData() != null) {
            copyToTemp(data.getData());
            if (!tempFile.exists()) {
                return;
            }
        }
        if (requestCode != REQUEST_CAMERA && requestCode != REQUEST_ALBUM) {
            return;
        }
        if (mode == 0 && crop()) {
            return;
        }
        deliver(BitmapFactory.decodeFile(tempFile.getPath()));
    }

    /** Starts the system crop screen on the temp file (square, written back to it). */
    private boolean crop() {
        Uri uri = Uri.fromFile(tempFile);
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra("return-data", true);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        try {
            activity.startActivityForResult(intent, REQUEST_CROP);
            return true;
        } catch (ActivityNotFoundException e) {
            // No crop screen on this device: the picture is used as taken.
            return false;
        }
    }

    private void deliver(Bitmap bitmap) {
        if (activity instanceof BasicActivity) {
            ((BasicActivity) activity).PicDealForAlbum(bitmap);
        } else if (activity instanceof BasicFragmentActivity) {
            ((BasicFragmentActivity) activity).PicDealForAlbum(bitmap);
        }
    }

    private void copyToTemp(Uri source) {
        try (InputStream in = activity.getContentResolver().openInputStream(source);
             FileOutputStream out = new FileOutputStream(tempFile)) {
            if (in == null) {
                tempFile.delete();
                return;
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            e.printStackTrace();
            tempFile.delete();
        }
    }

    private void start(Intent intent, int requestCode) {
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
