/*
 * A bottom-anchored dialog with album and camera options that reports the choice as 2 or 1 through
 * listener. Every path goes through notifyStyleSelected, including a tap on the empty area around
 * the options. notifyStyleSelected plays the PopupAnimations close animation and dismisses the
 * fragment only when that animation ends. onCreateView must succeed first, because
 * notifyStyleSelected uses the binding it sets.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.navigation.i_2;

import com.dorlavel.sqnet.R;

import java.util.Objects;

import app.view.ViewFinder;

public class PhotoStylesDialog extends DialogFragment {

    public static final int DEFAULT_STYLE = 0;

    public i_2 binding;

    public OnStyleSelectedListener listener;

    @SuppressLint({"UseCompatLoadingForDrawables", "", "DefaultLocale"})
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_photo_styles, null, false);
        // missingId follows each lookup, so the exception names the first view not found.
        int missingId = R.id.album;
        TextView album = (TextView) ViewFinder.find(view, R.id.album);
        if (album != null) {
            missingId = R.id.camera;
            TextView camera = (TextView) ViewFinder.find(view, R.id.camera);
            if (camera != null) {
                binding = new i_2((LinearLayout) view, album, camera, 5);
                album.setOnClickListener(v -> notifyStyleSelected(2));
                ((TextView) binding.cameraButton).setOnClickListener(v -> notifyStyleSelected(1));
                // Plays the opening animation on the root before returning it.
                PopupAnimations.show((LinearLayout) binding.root);
                return (LinearLayout) binding.root;
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Objects.requireNonNull(dialog);
        Window window = dialog.getWindow();
        Objects.requireNonNull(window);
        WindowManager.LayoutParams params = window.getAttributes();
        // Full-width window at the bottom of the screen.
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);

        View decorView = window.getDecorView();
        // Pixel padding on three sides leaves a touchable margin around the options, with no gap
        // at the bottom.
        decorView.setPadding(100, 100, 100, 0);
        decorView.setBackground(new ColorDrawable(Color.TRANSPARENT));

        // Receives touches that no child view consumes; a release there closes the dialog as style
        // 0, and returning true consumes the whole gesture.
        decorView.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                notifyStyleSelected(0);
            }
            return true;
        });
    }

    public final void notifyStyleSelected(int style) {
        // Only 1 and 2 reach the listener; any other value, such as the 0 from an outside tap,
        // only closes the dialog. A null listener is skipped.
        if (style == 1 || style == 2) {
            if (listener != null) {
                listener.onStyleSelected(style);
            }
        }
        PopupAnimations.dismiss((LinearLayout) binding.root, this::dismiss);
    }


    public interface OnStyleSelectedListener {
        void onStyleSelected(int style);
    }

}
