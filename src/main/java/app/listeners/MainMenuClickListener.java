/*
 * Click listener for the main menu. Mode 0 opens the complete-profile screen; any other mode
 * switches to the tab number stored as an Integer in the clicked view's tag.
 */
package app.listeners;

import android.view.View;

import app.ui.PromptPopup;
import com.dorlavel.sqnet.activity.CompleteProfileActivity;
import com.dorlavel.sqnet.activity.MainMenuActivity;

public final class MainMenuClickListener implements View.OnClickListener {
    private final MainMenuActivity activity;
    private final int mode;

    public MainMenuClickListener(MainMenuActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            // complete profile
            case 0:
                activity.getClass();
                CompleteProfileActivity.start(activity);
                break;
            // switch tab
            default:
                // Open prompt popups are dismissed only when moving to a different tab. switchTab
                // is called even when the tapped tab is already current.
                if (activity.currentTab != ((Integer) view.getTag()).intValue()) {
                    PromptPopup.dismissAll();
                }
                activity.switchTab((Integer) view.getTag());
                break;
        }
    }
}
