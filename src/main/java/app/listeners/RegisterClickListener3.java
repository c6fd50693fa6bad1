/*
 * Click listener for registration. Mode 0 shows a bottom-anchored popup created with type 7, whose
 * result goes to a RegisterCallbacks bound to the activity; any other mode opens the birthday
 * picker.
 */
package app.listeners;

import android.view.View;

import app.ui.PopupDialog;
import com.dorlavel.sqnet.activity.RegisterActivity;

public final class RegisterClickListener3 implements View.OnClickListener {
    private final RegisterActivity activity;
    private final int mode;

    public RegisterClickListener3(RegisterActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0:
                activity.getClass();
                PopupDialog dialog = PopupDialog.create(activity, 7);
                dialog.resultListener = new RegisterCallbacks(activity);
                dialog.bottom = true;
                dialog.show();
                break;
            default:
                activity.showBirthdayPicker();
                break;
        }
    }
}
