package unnamed;

import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;

/**
 * What a CustomDialog shows and does: SetDialogView sets the content view and hooks its buttons
 * (with the CustomDialog as their click listener), clicks come to SetOnClickListener and keys to
 * SetOnKeyListener.
 */
public interface DialogListener {

    void SetDialogView(Dialog dialog, CustomDialog callback);

    void SetOnClickListener(View v, CustomDialog dialog);

    void SetOnKeyListener(int keyCode, KeyEvent event);
}
