/*
 * Submits the alternative login form when the keyboard's Done action fires.
 */
package app.listeners;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.dorlavel.sqnet.activity.LoginOtherActivity;

public final class EditorActionListener implements TextView.OnEditorActionListener {

    public final LoginOtherActivity activity;

    public EditorActionListener(LoginOtherActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            activity.submit();
        }

        // Returning false leaves the action unconsumed, so the editor's default Done handling,
        // such as hiding the keyboard, still runs.
        return false;
    }

}
