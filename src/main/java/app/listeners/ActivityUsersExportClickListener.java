/*
 * Click listener for the activity users screen that picks its action by i. When i is 0, it opens
 * an export address for the current activity id with ACTION_VIEW; any other value calls
 * selectSex(1).
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.dorlavel.sqnet.activity.ActivityUsersActivity;

public final class ActivityUsersExportClickListener implements View.OnClickListener {
    private final ActivityUsersActivity activity;
    private final int i;

    public ActivityUsersExportClickListener(ActivityUsersActivity activity, int i) {
        this.i = i;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (i) {
            case 0:
                activity.getClass();
                // The base address is passed through ServerAddress.resolve, and the activity id is
                // appended as the query value. For example, id 15 ends the address with
                // activityId=15.
                activity.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse(app.net.ServerAddress.resolve("https://app.example/service/activity/bizActivitySign/exportXlsByActivityId?activityId=") + activity.activityId)));
                break;
            default:
                activity.selectSex(1);
                break;
        }
    }
}
