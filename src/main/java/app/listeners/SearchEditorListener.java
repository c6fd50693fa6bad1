/*
 * Runs a user search when the keyboard's search action is pressed. It hides the keyboard, stores
 * the typed key, resets paging to 0, and reloads both the list and the count.
 */
package app.listeners;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.dorlavel.sqnet.activity.ActivityUsersActivity;

public final class SearchEditorListener implements TextView.OnEditorActionListener {
    public final ActivityUsersActivity activity;

    public SearchEditorListener(ActivityUsersActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            activity.hideKeyboard();
            activity.searchKey = activity.binding.searchInput.getText().toString();
            activity.pageStart = 0;
            activity.loadUsers();
            activity.loadCount();
        }
        // Returning false leaves every action unconsumed, so the editor's default handling still
        // runs.
        return false;
    }
}
