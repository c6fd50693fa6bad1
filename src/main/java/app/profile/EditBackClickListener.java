/*
 * Click handler for the user card editor that starts one of two screens from the owning fragment's
 * activity: type 0 starts EditUserBackActivity, and any other type starts EditTagTreeActivity.
 */
package app.profile;

import android.view.View;

import com.dorlavel.sqnet.activity.EditTagTreeActivity;
import com.dorlavel.sqnet.activity.EditUserBackActivity;

import app.format.FormatUtils;

public final class EditBackClickListener implements View.OnClickListener {

    public final int type;
    public final UserCardEditFragment owner;

    public EditBackClickListener(UserCardEditFragment fragment, int type) {
        this.type = type;
        owner = fragment;
    }

    @Override
    public final void onClick(View v) {

        // Only 0 is special; every other value falls through to the second screen.
        if (type == 0) {
            FormatUtils.startActivity(owner.getActivity(), EditUserBackActivity.class);
            return;
        }

        FormatUtils.startActivity(owner.getActivity(), EditTagTreeActivity.class);
    }
}
