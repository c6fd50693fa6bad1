/*
 * Click handler for the user card editor: type 0 starts EditBaseInfoActivity, and any other type
 * starts EditTagTileActivity through its own start helper, passing 2.
 */
package app.profile;

import android.view.View;

import com.dorlavel.sqnet.activity.EditBaseInfoActivity;
import com.dorlavel.sqnet.activity.EditTagTileActivity;

import app.format.FormatUtils;

public final class EditBaseClickListener implements View.OnClickListener {

    public final int type;
    public final UserCardEditFragment owner;

    public EditBaseClickListener(UserCardEditFragment fragment, int type) {
        this.type = type;
        owner = fragment;
    }

    @Override
    public final void onClick(View v) {

        // Only 0 is special; every other value takes the tag tile path.
        if (type == 0) {
            FormatUtils.startActivity(owner.getActivity(), EditBaseInfoActivity.class);
            return;
        }

        EditTagTileActivity.start(owner.getActivity(), 2);
    }
}
