/*
 * Click handler for the user card editor: type 0 opens the nickname editor, and any other type
 * opens the favorite tags editor when the user has like tags.
 */
package app.profile;

import android.view.View;

import com.dorlavel.sqnet.activity.EditNickNameActivity;
import com.dorlavel.sqnet.activity.EditTagFavoriteActivity;

import app.format.FormatUtils;
import app.toast.ToastUtils;

public final class NickNameClickListener implements View.OnClickListener {

    public final int type;
    public final UserCardEditFragment owner;

    public NickNameClickListener(UserCardEditFragment fragment, int type) {
        this.type = type;
        owner = fragment;
    }

    @Override
    public final void onClick(View v) {

        if (type == 0) {
            FormatUtils.startActivity(owner.getActivity(), EditNickNameActivity.class);
            return;
        }

        // The favorite tags screen opens only when the owner's userInfo has a non-null, non-empty
        // like-tag list; otherwise a toast is shown instead.
        if (owner.userInfo.getLikeTags() != null && !owner.userInfo.getLikeTags().isEmpty()) {
            FormatUtils.startActivity(owner.getActivity(), EditTagFavoriteActivity.class);
        } else {
            ToastUtils.show(owner.getActivity(), "");
        }
    }
}
