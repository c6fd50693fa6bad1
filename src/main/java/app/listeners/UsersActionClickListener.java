/*
 * Applies one of two list filters on the users screen: mode 0 selects status 4, and any other mode
 * selects sex 0. Both values are passed to the activity unchanged.
 */
package app.listeners;

import android.view.View;

import com.dorlavel.sqnet.activity.ActivityUsersActivity;

public final class UsersActionClickListener implements View.OnClickListener {

    public final int mode;

    public final ActivityUsersActivity activity;

    public UsersActionClickListener(ActivityUsersActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0:
                activity.selectStatus(4);
                break;
            default:
                activity.selectSex(0);
        }
    }

}
