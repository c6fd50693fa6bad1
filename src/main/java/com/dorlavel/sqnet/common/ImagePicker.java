/*
 * Starts the camera, the system crop screen and a gallery picker from the held Activity, and
 * offers static helpers that read an image's size, turn a Uri into a file path, or load a remote
 * image for background handling. takePhoto and cropImage each call createImageUri first to insert
 * a MediaStore row. They pass that Uri as EXTRA_OUTPUT, start the activity with request codes
 * 11100 or 11102, and return the Uri so the caller can read the image once the result arrives.
 * pickImage fills the picker's selection spec and then starts it with request code 11101. The
 * static helpers work from the Context they are given and never touch the held Activity.
 */
package com.dorlavel.sqnet.common;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dorlavel.sqnet.R;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.SelectionSpec;
import com.zhihu.matisse.ui.MatisseActivity;

import engine.GlideEngine;
import app.log.Logger;
import tasks.BitmapTask;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.nio.file.Files;
import java.util.EnumSet;
import java.util.Set;

public final class ImagePicker {

    /**
     * Every launch here goes through this Activity, so its onActivityResult receives the codes
     * 11100, 11101 and 11102.
     */
    public final Activity activity;

    public ImagePicker(Activity activity) {
        this.activity = activity;
    }

    /**
     * <p>通过Uri传递图像信息以供裁剪</p>
     *
     * @param uri 图像uri
     * @return 裁剪后图片的Uri
     */
    public Uri cropImage(Uri uri) {
        // The target row is created before the crop screen opens, so the returned Uri exists even
        // if the user cancels the crop.
        Uri uriCropped = createImageUri();
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        // Aspect 1:1 with an 800 by 800 output produces a square JPEG; return-data false asks the
        // crop screen to write into EXTRA_OUTPUT instead of placing bitmap data in the result
        // Intent.
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 800);
        intent.putExtra("outputY", 800);
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uriCropped);
        activity.startActivityForResult(intent, 11102);
        // The Uri is returned at once, but its image content is written only after the crop
        // activity finishes, so callers must wait for request code 11102.
        return uriCropped;
    }

    /** 在媒体库中创建用于保存图片的Uri */
    public Uri createImageUri() {
        // The millisecond timestamp keeps names apart, but two calls in the same millisecond would
        // produce the same file name.
        String fileName = "Ul_temp_" + System.currentTimeMillis() + ".jpg";
        File imageFile;
        // From API 30 the file sits in the public "DorsaRia" folder; earlier releases use the app's
        // own external files dir under "capture", created on demand.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            imageFile = new File(Environment.getExternalStoragePublicDirectory("DorsaRia") + File.separator + fileName);
        } else {
            File importFolder = new File(activity.getExternalFilesDir(null).getAbsoluteFile() + File.separator + "capture");

            if (!importFolder.exists()) {
                importFolder.mkdirs();
            }
            imageFile = new File(importFolder.getAbsolutePath() + File.separator + fileName);
        }

        ContentValues values = new ContentValues();
        // The DATA column records the chosen absolute path, and insert returns the content Uri of
        // the new row that camera and crop write into.
        values.put(MediaStore.Images.Media.DATA, imageFile.getAbsolutePath());
        values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        return activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    public Uri takePhoto() {
        // Like cropImage, this returns the output Uri before any photo exists; the file is filled
        // only when result code 11100 comes back.
        Uri photoCaptured = createImageUri();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoCaptured);
        activity.startActivityForResult(intent, 11100);
        return photoCaptured;
    }

    /** 配置图片选择参数并打开图片选择界面 */
    public void pickImage() {
        WeakReference<Activity> activityRef = new WeakReference<>(activity);
        WeakReference<Fragment> fragmentRef = new WeakReference<>(null);
        Set<MimeType> myMimeTypes = EnumSet.of(MimeType.JPEG, MimeType.PNG, MimeType.GIF, MimeType.BMP, MimeType.WEBP);
        // The spec is never put into the Intent, so the picker must read this shared instance;
        // every field has to be set before startActivityForResult runs.
        SelectionSpec spec = SelectionSpec.getCleanInstance();
        spec.spanCount = 3;
        spec.hasInited = true;
        spec.originalMaxSize = Integer.MAX_VALUE;
        spec.showPreview = true;
        spec.mimeTypeSet = myMimeTypes;
        spec.mediaTypeExclusive = true;
        spec.countable = true;
        // With maxSelectable 1 and countable true, the user can pick exactly one image from the
        // listed types.
        spec.maxSelectable = 1;
        spec.orientation = -1;
        spec.thumbnailScale = 0.85f;
        spec.imageEngine = new GlideEngine();
        spec.themeId = R.style.Matisse_Dracula;
        // The Activity is read back through the weak reference, and when it has been collected no
        // picker is started.
        Activity host = activityRef.get();
        if (host != null) {
            Intent intent = new Intent(host, MatisseActivity.class);
            Fragment fragment = fragmentRef.get();
            if (fragment != null) {
                fragment.startActivityForResult(intent, 11101);
            } else {
                host.startActivityForResult(intent, 11101);
            }
        }
    }

    /**
     * An instance built with the no-argument constructor stays at 0 by 0, which getImageSize
     * returns when the stream cannot be opened or read.
     */
    public static final class ImageSize {
        public int width = 0;
        public int height = 0;

        public ImageSize() {
        }

        public ImageSize(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    /** 从Uri获取图片尺寸 */
    public static ImageSize getImageSize(Context context, Uri uri) {
        try (InputStream inputStream = context.getContentResolver().openInputStream(uri)) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // With inJustDecodeBounds only the header is parsed and no bitmap is allocated, so
            // outWidth and outHeight carry the size; if decoding fails, Android leaves them at -1.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(inputStream, null, options);
            return new ImageSize(options.outWidth, options.outHeight);
        } catch (IOException e) {
            // A missing or unreadable Uri throws an IOException such as FileNotFoundException, so
            // the caller gets 0 by 0 instead of an exception.
            return new ImageSize();
        }
    }

    /**
     * <p>从Uri获取到图片地址</p>
     * <p>（1）如果是文件路径的则直接返回（2）如果是Content的则保存文件并返回</p>
     *
     * @param ctx 上下文
     * @param uri 图像uri
     */
    public static String getPathFromUri(Context ctx, Uri uri) {
        if (uri == null) {
            return null;
        }
        else if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            // MediaStore uri
            InputStream inputStream = null;
            OutputStream outputStream = null;
            // Content is always saved under a timestamped .jpg name in the cache "picture" folder,
            // whatever the source's real format.
            String fileName = "Ul_temp_" + System.currentTimeMillis() + ".jpg";
            File tempFolder = new File(AppConstants.cachedUrl, "picture");
            try {
                Logger.log("mm", "--------------------------------");
                Logger.log("mm", "----------- dir " + tempFolder.exists());
                if (!tempFolder.exists()) {
                    Logger.log("mm", "----------- mkdir " + tempFolder.mkdirs());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            File tempFile = new File(tempFolder, fileName);

            // A content Uri whose authority is null is not copied and falls through to return
            // null.
            if (uri.getAuthority() != null) {
                try {
                    inputStream = ctx.getContentResolver().openInputStream(uri);
                    byte[] buffer = new byte[8 * 1024];
                    outputStream = Files.newOutputStream(tempFile.toPath());
                    int alreadyRead;
                    // The copy runs in 8 KiB chunks until read returns -1 at end of stream.
                    while ((alreadyRead = inputStream.read(buffer)) != -1) {
                        outputStream.write(buffer, 0, alreadyRead);
                    }
                    outputStream.flush();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    try {
                        if (inputStream != null) {
                            inputStream.close();
                        }
                        if (outputStream != null) {
                            outputStream.close();
                        }
                    } catch (Exception ignored) {
                    }
                }
                // Each content Uri produces a new file in the cache folder; this method does not
                // delete earlier copies.
                return tempFile.getPath();
            }
        }
        else if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            // File path
            return uri.getPath();
        }
        return null;
    }

    /**
     * <p>通过Glide加载图片，并在新线程中处理得到的位图</p>
     *
     * @param context  上下文
     * @param imageUrl 图像地址
     */
    public static void saveRemoteImage(final Context context, String imageUrl) {
        // Glide loads asynchronously and is tied to the given Context, so this method returns
        // before the bitmap is ready.
        RequestBuilder<Bitmap> request = Glide.with(context).asBitmap().load(imageUrl);

        request.into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                // Glide calls onResourceReady on the main thread, so the bitmap is handed to a new
                // thread running BitmapTask to keep that work off the UI thread.
                new Thread(new BitmapTask(5, context, resource)).start();
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }
}
