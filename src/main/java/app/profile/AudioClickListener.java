/*
 * Handles a click in the user card editor in one of two ways, chosen by type. Type 0 opens a photo
 * styles dialog whose listener is built around the owning fragment. Any other type checks the
 * storage and audio recording permissions. If all are granted it shows a bottom popup whose result
 * listener is built around the fragment. Otherwise it shows an explanatory tip and asks for the
 * permissions.
 */
package app.profile;

import android.Manifest;
import android.view.View;

import com.dorlavel.sqnet.R;

import app.permission.PermissionUtils;
import app.ui.PhotoStylesDialog;
import app.ui.PopupDialog;
import app.ui.TipsPopup;

public final class AudioClickListener implements View.OnClickListener {

    public final int type;
    public final UserCardEditFragment owner;

    public AudioClickListener(UserCardEditFragment fragment, int type) {
        this.type = type;
        owner = fragment;
    }

    @Override
    public final void onClick(View v) {

        if (type == 0) {
            PhotoStylesDialog dialog = new PhotoStylesDialog();
            dialog.listener = new com.flyjingfish.openimagelib.j_2(17, owner);
            dialog.show(owner.getActivity().getSupportFragmentManager(), "select_dialog");
            return;
        }

        String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO};
        // All three permissions must be granted; a single missing one takes the request path
        // instead of opening the popup.
        if (PermissionUtils.hasPermissions(owner.getActivity(), permissions)) {
            PopupDialog dialog = PopupDialog.create(owner.getActivity(), 15);
            dialog.bottom = true;
            dialog.resultListener = new com.flyjingfish.openimagelib.k_2(22, owner);
            dialog.show();
        } else {
            TipsPopup popup = new TipsPopup(owner.getActivity());
            popup.setDefaultTitle();
            popup.setContent(R.string.auth_audio_record);
            popup.show();

            PermissionUtils.requestPermissions(owner,
                    "",
                    1010,
                    permissions
            );
        }
    }
}
