/*
 * Handles the report option in a user's bottom-sheet menu: a click opens InformActivity for the
 * user id taken from getBase(), then dismisses the sheet.
 */
package app.home;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.dorlavel.sqnet.activity.InformActivity;
import com.dorlavel.sqnet.model.vo.UserDetailVO;

/**
 * 更多-举报
 */
public final class InformClickListener implements View.OnClickListener {

    public final HomeFragment fragment;

    public final UserDetailVO user;

    public final BottomSheetDialog dialog;

    public InformClickListener(HomeFragment fragment, UserDetailVO user, BottomSheetDialog dialog) {
        this.fragment = fragment;
        this.user = user;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The activity is started from the fragment's host activity, so the fragment must still be
        // attached when the click arrives.
        InformActivity.start(fragment.getActivity(), user.getBase().getUserid());
        dialog.dismiss();
    }
}
