/*
 * Handles the join button on an activity detail screen and acts only when the activity's status is
 * 2. A user who has not signed up is either signed up directly or, if a required verification is
 * missing, shown a popup that leads to verification. A user who has signed up gets the payment
 * dialog when needPay is set; otherwise the group QR pictures are shown, if there are any.
 */
package app.listeners;

import android.view.View;

import app.net.ApiClient;
import app.net.RequestBodies;
import app.ui.PayDialogFragment;
import app.ui.PopupDialog;
import app.view.ViewFinder;

import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.activity.ActivityDetailActivity;
import com.dorlavel.sqnet.common.ActivityApi;
import com.dorlavel.sqnet.common.GlobalData;
import com.dorlavel.sqnet.common.UserFieldUtils;
import com.dorlavel.sqnet.common.enums.OrderEnum;

public final class ActivityJoinClickListener implements View.OnClickListener {

    public final ActivityDetailActivity activity;
    public final boolean needPay;

    public ActivityJoinClickListener(ActivityDetailActivity activity, boolean needPay) {
        this.activity = activity;
        this.needPay = needPay;
    }

    @Override
    public void onClick(View v) {
        ActivityDetailActivity activity = this.activity;
        if (activity.activityData.getStatus().intValue() != 2) {
            return;
        }

        // A null isSignUp counts the same as 0, meaning not signed up; when canSignUp is false the
        // click has no effect.
        if (activity.activityData.getIsSignUp() == null || activity.activityData.getIsSignUp().intValue() == 0) {
            if (activity.canSignUp()) {
                String collectInfo = activity.activityData.getCollectInfo();
                // collectInfo lists required fields as characters and must be non-null. "1" or "3"
                // requires real-name verification and "2" a verified phone, and a requirement the
                // user already meets adds nothing.
                boolean needRealName = (collectInfo.contains("1") || collectInfo.contains("3")) && !UserFieldUtils.hasRealNameAuth();
                boolean needPhone = collectInfo.contains("2") && !UserFieldUtils.allNonZero(GlobalData.getUserBaseInfo().getPhoneAuth());
                if (!needRealName && !needPhone) {
                    ApiClient.create(ActivityApi.class).signUp(RequestBodies.toJsonBody(activity.activityId)).observe(activity, new com.flyjingfish.openimagelib.i_2(8, activity));
                    return;
                }

                // The message is built in a fixed order. With both checks missing it is the join
                // label, then the mobile label, the "and" label and the real-name label.
                StringBuilder messageBuilder = new StringBuilder(activity.getString(R.string.label_act_join));
                if (needPhone) {
                    messageBuilder.append(activity.getString(R.string.label_auth_mobile));
                }
                if (needRealName && needPhone) {
                    messageBuilder.append(activity.getString(R.string.label_symbol_and));
                }
                if (needRealName) {
                    messageBuilder.append(activity.getString(R.string.label_auth_real));
                }

                PopupDialog dialog = PopupDialog.create(activity, 1);
                dialog.message = messageBuilder.toString();
                dialog.setConfirmText(R.string.label_to_auth);
                dialog.confirmListener = new ActivityDetailObserver(activity);
                dialog.show();
                return;
            }
            return;
        }

        if (this.needPay) {
            // Payment is requested with the PAY_WX order code, and the dialog is shown under the
            // tag "pay_dialog".
            PayDialogFragment payDialog = new PayDialogFragment(OrderEnum.PAY_WX.code);
            payDialog.callback = new com.flyjingfish.openimagelib.l_2(7, activity);
            payDialog.show(activity.getSupportFragmentManager(), "pay_dialog");
        } else if (ViewFinder.isNotEmpty(activity.activityData.getGroupQrPics())) {
            PopupDialog popupDialog = PopupDialog.create(activity, 1);
            popupDialog.setTitleText(R.string.button_act_group);
            popupDialog.message = activity.activityData.getGroupQrPics();
            popupDialog.setConfirmText(R.string.label_common_save_pic);
            popupDialog.confirmListener = new com.flyjingfish.openimagelib.s_2(7, activity);
            popupDialog.show();
        }
    }
}
