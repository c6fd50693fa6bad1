/*
 * Click handler for the user card editor that starts one of two screens from the owning fragment's
 * activity: type 0 starts EditTagGradeActivity, and any other type starts EditIntroduceActivity.
 */
package app.profile;

import android.view.View;

import com.dorlavel.sqnet.activity.EditIntroduceActivity;
import com.dorlavel.sqnet.activity.EditTagGradeActivity;

import app.format.FormatUtils;

public final class EditActivityClickListener implements View.OnClickListener {

    public final int type;
    public final UserCardEditFragment owner;

    public EditActivityClickListener(UserCardEditFragment fragment, int type) {
        this.type = type;
        owner = fragment;
    }

    @Override
    public final void onClick(View v) {

        // Only 0 is special; every other value falls through to the second screen.
        if (type == 0) {
            FormatUtils.startActivity(owner.getActivity(), EditTagGradeActivity.class);
            return;
        }

        FormatUtils.startActivity(owner.getActivity(), EditIntroduceActivity.class);
    }
}
