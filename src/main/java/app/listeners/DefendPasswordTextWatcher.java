/*
 * A text watcher drives a four-box PIN display. Boxes past the typed length are cleared, earlier
 * boxes show only a dot, and the newest digit is shown until clearRunnable runs 500 ms later.
 * pwdIndex keeps the previous length, so a deletion masks every remaining box instead of revealing
 * one. After each change, a DispatchRunnable carrying the text is posted 100 ms later.
 */
package app.listeners;

import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.dorlavel.sqnet.activity.DefendPasswordActivity;

import tasks.DispatchRunnable;

public final class DefendPasswordTextWatcher implements TextWatcher {
    public final DefendPasswordActivity activity;

    public DefendPasswordTextWatcher(DefendPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {

        String str1 = editable.toString();

        // The loop walks down from the last box, index 3, to the current length. For example,
        // length 2 clears boxes 3 and 2; with four or more characters nothing is cleared.
        for (int i = 3; i >= str1.length(); i--) {
            activity.pwdTextViews[i].setText("");
            activity.pwdHighlights[i].setVisibility(View.INVISIBLE);
        }
        for (int i = 0; i < str1.length(); i++) {
            // On a shrink, when the length is below the previous pwdIndex, every box shows only a
            // dot. Otherwise every box before the last shows a dot; for example, going from 2 to 3
            // characters dots boxes 0 and 1 and shows the new digit in box 2.
            if (str1.length() < activity.pwdIndex || i < str1.length() - 1) {
                activity.pwdTextViews[i].setText("");
                activity.pwdHighlights[i].setVisibility(View.VISIBLE);
            } else {
                activity.pwdTextViews[i].setText(String.valueOf(str1.charAt(i)));
                activity.pwdHighlights[i].setVisibility(View.INVISIBLE);
                activity.lastDigitView = activity.pwdTextViews[i];
                activity.lastDigitDot = activity.pwdHighlights[i];
                // The pending clear is removed before it is reposted, so each new digit restarts
                // the 500 ms window.
                activity.clearHandler.removeCallbacks(activity.clearRunnable);
                activity.clearHandler.postDelayed(activity.clearRunnable, 500);
            }
        }
        activity.pwdIndex = str1.length();

        // A new Handler is bound to the current thread's looper for this post.
        new Handler().postDelayed(new DispatchRunnable(4, this, str1), 100);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int count, int after) {
    }
}
