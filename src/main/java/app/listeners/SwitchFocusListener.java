/*
 * Handles focus changes on the chat input for two screens: index 0 means ChatActivity and any
 * other index means ChatSystemActivity. Gaining focus returns the screen to mode 0 unless its
 * inputMode is 2. Losing focus changes nothing.
 */
package app.listeners;

import android.view.View;

import com.dorlavel.sqnet.activity.ChatActivity;
import com.dorlavel.sqnet.activity.ChatSystemActivity;
import com.dorlavel.sqnet.base.BaseTitleActivity;

public final class SwitchFocusListener implements View.OnFocusChangeListener {
    public final int index;
    /**
     * Must be a ChatActivity when index is 0 and a ChatSystemActivity otherwise, or the cast in
     * onFocusChange throws.
     */
    public final BaseTitleActivity host;

    public SwitchFocusListener(BaseTitleActivity host, int index) {
        this.index = index;
        this.host = host;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        int kind = this.index;
        BaseTitleActivity target = this.host;
        switch (kind) {
            case 0:
                {
                    ChatActivity activity = (ChatActivity) target;
                    if (hasFocus) {
                        // An inputMode of 2 is left in place when the field gains focus.
                        if (activity.inputMode != 2) {
                            activity.switchInputMode(0);
                        }
                    } else {
                        activity.getClass();
                    }
                    return;
                }
            default:
                {
                    ChatSystemActivity activity = (ChatSystemActivity) target;
                    if (hasFocus) {
                        if (activity.inputMode != 2) {
                            // ChatSystemActivity uses switchPanel rather than switchInputMode for
                            // the same reset to mode 0.
                            activity.switchPanel(0);
                        }
                    } else {
                        activity.getClass();
                    }
                    return;
                }
        }
    }
}
