package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * A dialog whose view and clicks a DialogListener supplies. Use: SetStyle, optionally
 * SetWidthHeight, InitDialog(listener), Show; Destroy closes it.
 */
public class CustomDialog implements View.OnClickListener {

    private final Context context;
    private int style = 0;
    private double widthRatio = 0;
    private double heightRatio = 0;
    private Dialog dialog;
    private DialogListener listener;

    public CustomDialog(Context context) {
        this.context = context;
    }

    /** The dialog theme (0 = the platform's). */
    public void SetStyle(int style) {
        this.style = style;
    }

    /** Size as a share of the screen, e.g. 0.75 wide; 0 keeps that side wrapping its content. */
    public void SetWidthHeight(double widthRatio, double heightRatio) {
        this.widthRatio = widthRatio;
        this.heightRatio = heightRatio;
    }

    public void InitDialog(DialogListener listener) {
        this.listener = listener;
        dialog = new Dialog(context, style);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        listener.SetDialogView(dialog, this);
        dialog.setOnKeyListener((d, keyCode, event) -> {
            CustomDialog.this.listener.SetOnKeyListener(keyCode, event);
            return false;
        });
        Window window = dialog.getWindow();
        if (window != null && (widthRatio > 0 || heightRatio > 0)) {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = widthRatio > 0 ? (int) (metrics.widthPixels * widthRatio) : WindowManager.LayoutParams.WRAP_CONTENT;
            params.height = heightRatio > 0 ? (int) (metrics.heightPixels * heightRatio) : WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
    }

    public void Show() {
        dialog.show();
    }

    public void Destroy() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        listener.SetOnClickListener(v, this);
    }
}
