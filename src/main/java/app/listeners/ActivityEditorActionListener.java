/*
 * Handles the keyboard action key for three screens chosen by mode. Mode 0 runs a keyword search
 * on the activities list, mode 1 submits the mobile authentication screen, and any other value
 * submits the registration authentication screen.
 */
package app.listeners;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.dorlavel.sqnet.activity.ActivitiesActivity;
import com.dorlavel.sqnet.activity.AuthMobileActivity;
import com.dorlavel.sqnet.activity.RegisterAuthActivity;
import com.dorlavel.sqnet.base.BaseTitleActivity;

public final class ActivityEditorActionListener implements TextView.OnEditorActionListener {

    public final BaseTitleActivity activity;
    public final int mode;

    public ActivityEditorActionListener(BaseTitleActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // The cast runs before the action id is checked, so mode must match the class of the
        // activity passed in, or any editor action throws ClassCastException.
        switch (mode) {
            case 0: {
                ActivitiesActivity activities = (ActivitiesActivity) activity;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    activities.hideKeyboard();
                    activities.keyword = activities.binding.searchInput.getText().toString();
                    // start is reset to 0 before census and list are reloaded with the new
                    // keyword.
                    activities.start = 0;
                    activities.loadCensus();
                    activities.loadActivities();
                }
                break;
            }
            case 1: {
                AuthMobileActivity auth = (AuthMobileActivity) activity;
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    auth.submit();
                }
                break;
            }
            default: {
                RegisterAuthActivity register = (RegisterAuthActivity) activity;
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    register.submit();
                }
                break;
            }
        }
        // Returning false leaves the action unconsumed, so the editor's default handling still
        // runs.
        return false;
    }
}
