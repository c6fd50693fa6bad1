/*
 * Static one-line setters: one clears a notification's bubble metadata, one sets an audio capture
 * policy, one sets system window insets, and one clips a popup to the screen.
 */
package app.notification;

import android.app.Notification;
import android.graphics.Insets;
import android.media.AudioAttributes;
import android.view.WindowInsets;

import android.widget.PopupWindow;

public final class NotificationBuilderHelper {

    public static void clearBubbleMetadata(Notification.Builder builder) {
        builder.setBubbleMetadata(null);
    }

    public static void applyCapturePolicy(AudioAttributes.Builder builder, int i) {
        builder.setAllowedCapturePolicy(i);
    }

    public static void applySystemWindowInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setSystemWindowInsets(insets);
    }

    public static void clipToScreen(PopupWindow view) {
        view.setIsClippedToScreen(true);
    }
}
