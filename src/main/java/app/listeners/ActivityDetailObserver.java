/*
 * Reacts to each activity-detail result delivered to it. Once the host's checkResult accepts a
 * result, it stores the ActivityVO on the activity and redraws the action button, the sign-up
 * count and the progress bar. Sponsor, organizer and the HTML description are filled only on the
 * first accepted result, guarded by the activity's pendingFlag. Each accepted result is then
 * posted on the default EventBus under tag 201. As a confirm listener it opens MineAuthActivity.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import app.log.Logger;
import app.ui.PopupDialog;
import app.ui.Tagged;
import app.util.StringUtils;
import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.activity.ActivityDetailActivity;
import com.dorlavel.sqnet.activity.MineAuthActivity;
import com.dorlavel.sqnet.base.ApiResult;
import com.dorlavel.sqnet.common.UserFieldUtils;
import com.dorlavel.sqnet.model.vo.ActivityVO;

/**
 * 活动详情观察者
 */
public final class ActivityDetailObserver implements Observer, PopupDialog.ConfirmListener {

    public final ActivityDetailActivity activity;

    public ActivityDetailObserver(ActivityDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object o) {
        ApiResult response = (ApiResult) o;
        // A rejected result leaves the screen and activityData unchanged.
        if (!activity.checkResult(response)) {
            return;
        }

        activity.activityData = (ActivityVO) response.getData();
        Logger.log(activity, activity.activityData.getStatus());
        Logger.log(activity, activity.activityData.getIsSignUp());
        // payFlag is true only when fee is neither null nor zero and isPay is null or 0; e.g. fee
        // 30 with isPay 0 gives true, while fee 0 gives false whatever isPay is.
        boolean payFlag = false;
        if (!UserFieldUtils.isNullOrZero(activity.activityData.getFee())) {
            if (activity.activityData.getIsPay() == null || activity.activityData.getIsPay() == 0) {
                payFlag = true;
            }
        }

        activity.binding.actionButton.setVisibility(View.VISIBLE);
        // Status 4 and status 1 take priority over the sign-up state; only other statuses look at
        // isSignUp and payFlag.
        if (activity.activityData.getStatus() == 4) {
            activity.binding.actionButton.setBackgroundResource(R.drawable.rect_back_grey_22);
            activity.binding.actionButton.setText(R.string.button_act_over);
        } else if (activity.activityData.getStatus() == 1) {
            activity.binding.actionButton.setBackgroundResource(R.drawable.rect_back_pink_22);
            activity.binding.actionButton.setText(R.string.button_act_ing);
        } else if (activity.activityData.getIsSignUp() == null || activity.activityData.getIsSignUp() == 0) {
            boolean flag = activity.canSignUp();
            activity.binding.actionButton.setBackgroundResource(flag ? R.drawable.rect_back_blue_22 : R.drawable.rect_back_red_22);
            activity.binding.actionButton.setText(flag ? R.string.button_act_enter : R.string.button_act_full);
        } else {
            // 已报名
            activity.binding.actionButton.setBackgroundResource(payFlag ? R.drawable.rect_back_red_22 : R.drawable.rect_back_blue_22);
            // A signed-up user who still owes a fee gets the pay label; otherwise the label
            // depends on whether the group QR picture string is blank.
            activity.binding.actionButton.setText(payFlag ? R.string.button_act_to_pay : (StringUtils.isBlank(activity.activityData.getGroupQrPics()) ? R.string.button_act_join : R.string.button_act_group));
        }

        // The listener receives the same payFlag that chose the label above.
        activity.binding.actionButton.setOnClickListener(new ActivityJoinClickListener(activity, payFlag));

        // A null or zero totalCount means no limit: signCount 5 with totalCount 0 gives "5/不限" and
        // a bar with max 5 and progress 5, so it shows full; totalCount 20 gives "5/20" with max
        // 20.
        boolean flag = UserFieldUtils.isNullOrZero(activity.activityData.getTotalCount());
        String countText = activity.activityData.getSignCount() + "/" + (flag ? "不限" : activity.activityData.getTotalCount());
        activity.binding.countText.setText(countText);

        activity.binding.progressBar.setMax(flag ? activity.activityData.getSignCount() : activity.activityData.getTotalCount());
        activity.binding.progressBar.setProgress(activity.activityData.getSignCount());

        // This content is set up once; later results refresh only the button, count and bar. The
        // flag is set after the description has been loaded.
        if (!activity.pendingFlag) {
            activity.binding.sponsorRow.text.setText(R.string.label_act_sponsor);
            ((TextView) activity.binding.sponsorRow.icon).setText(activity.activityData.getSponsor());
            activity.binding.organizerRow.text.setText(R.string.label_act_organ);
            ((TextView) activity.binding.organizerRow.icon).setText(activity.activityData.getOrganizer());

            WebSettings ws = activity.binding.webView.getSettings();
            // 设置Web视图
            ws.setJavaScriptEnabled(true);
            ws.setBlockNetworkImage(false);
            ws.setLoadWithOverviewMode(true);
            ws.setAllowFileAccess(true);
            ws.setSupportMultipleWindows(true);
            ws.setDomStorageEnabled(true);
            ws.setDefaultFontSize(14);
            ws.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            ws.setDefaultTextEncodingName("UTF-8");

            activity.binding.webView.setOnTouchListener(new ConsumeTouchListener());

            // The prepended style rule scales each image in the description to the view width and
            // keeps its aspect ratio.
            final String html = "<style>img{width:100% !important;height:auto !important;}</style>" + activity.activityData.getDesci();
            activity.binding.webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);

            activity.pendingFlag = true;
        }

        // The event carries the same ActivityVO that was stored on the activity.
        org.greenrobot.eventbus.EventBus.getDefault().post(new Tagged<>(201, (ActivityVO) response.getData()));
    }

    @Override
    public final void onConfirm() {
        // 前往认证
        activity.startActivity(new Intent(activity, MineAuthActivity.class));
    }
}
