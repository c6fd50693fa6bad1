/*
 * Click listener for the activity users screen. When i is 0, it shows the activity's sign-in QR
 * picture in a popup whose confirm button uses the save-picture label; any other value calls
 * selectStatus(0).
 */
package app.listeners;

import android.view.View;

import app.ui.PopupDialog;
import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.activity.ActivityUsersActivity;
import app.log.Logger;
import app.net.ServerAddress;

public final class ActivityUsersSignQrClickListener implements View.OnClickListener {
    private final ActivityUsersActivity activity;
    private final int i;

    public ActivityUsersSignQrClickListener(ActivityUsersActivity activity, int i) {
        this.i = i;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (i) {
            case 0:
                String signQrPics = activity.activityVO.getSignQrPics();
                // A relative path gets the resolved resource base as a prefix. Values already
                // starting with http, which includes https, are used as they are.
                if (!signQrPics.startsWith("http")) {
                    signQrPics = ServerAddress.resolve("http://resource.example/") + signQrPics;
                }
                Logger.info(activity, signQrPics);
                PopupDialog dialog = PopupDialog.create(activity, 1);
                dialog.setTitleText(R.string.button_sign_qr);
                // The full picture address is passed to the popup as its message.
                dialog.message = signQrPics;
                dialog.setConfirmText(R.string.label_common_save_pic);
                // The confirm handler is attached just before show, so it is in place when the
                // popup appears.
                dialog.confirmListener = new com.flyjingfish.openimagelib.i_2(10, activity);
                dialog.show();
                break;
            default:
                activity.selectStatus(0);
                break;
        }
    }
}
