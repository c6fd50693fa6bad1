package androidx.navigation;

import android.view.View;

/**
 * The app's own view binding of dialog_photo_styles (R8 put it under a library package name):
 * {@code root} is the root, {@code albumButton} the album button, {@code cameraButton} the camera button.
 */
public final class i_2 {
    public final int a;
    public final View root;
    public final View albumButton;
    public final View cameraButton;

    public i_2(View root, View albumButton, View cameraButton, int a) {
        this.a = a;
        this.root = root;
        this.albumButton = albumButton;
        this.cameraButton = cameraButton;
    }
}
