/*
 * Receives two asynchronous results for the chat screen and writes them into the shared
 * ChatActivity state. onResult stores the upload info, resets the upload index to 0 and starts the
 * upload chain, so uploadNextImage runs only after both fields are set. onChanged takes the other
 * user's detail result. When checkResult accepts it, onChanged stores the detail, wires listeners
 * on the title, photo strip and message list, and fills the meeting or wedding banner and the
 * photo strip. It then scrolls to the latest message.
 */
package app.listeners;

import android.view.View;

import androidx.emoji2.text.l_2;
import androidx.lifecycle.Observer;
import app.picker.MultiTouchListener;
import com.dorlavel.sqnet.activity.ChatActivity;
import com.dorlavel.sqnet.base.ApiResult;
import com.dorlavel.sqnet.base.BaseTitleActivity;
import com.dorlavel.sqnet.common.GlobalData;
import com.dorlavel.sqnet.common.UserFieldUtils;
import com.dorlavel.sqnet.model.vo.OssInfoVO;
import com.dorlavel.sqnet.model.vo.UserDetailVO;

/**
 * 聊天页的数据回调监听器。
 * <p>实现 {@link BaseTitleActivity.ResultCallback}（OSS信息）
 * 和 {@link Observer}（对方详情信息）。</p>
 */
public final class ChatDataObserver implements BaseTitleActivity.ResultCallback, Observer {

    public final ChatActivity activity;

    public ChatDataObserver(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object data) {
        // --------------------------------------------------------------------------
        // 保存OSS信息，从第一项开始上传
        // --------------------------------------------------------------------------
        activity.ossInfo = (OssInfoVO) data;
        // Resetting to 0 restarts the upload sequence from the first pending image each time new
        // upload info arrives.
        activity.uploadIndex = 0;
        activity.uploadNextImage();
    }

    @Override
    public void onChanged(Object data) {
        // --------------------------------------------------------------------------
        // 对方详情信息
        // --------------------------------------------------------------------------
        ApiResult<UserDetailVO> result = (ApiResult<UserDetailVO>) data;
        // Nothing below runs when checkResult rejects the result, so for a failed request the
        // listeners and banners stay unset.
        if (activity.checkResult(result)) {
            activity.userDetail = result.getData();
            // Listeners are attached only after userDetail has been stored on the activity.
            activity.binding.titleAvatar.setOnClickListener(new ChatClickListener(activity, 3));
            activity.binding.divLives.setOnTouchListener(new ChatTouchListener(activity));
            activity.binding.pageRecyclerview.setOnTouchListener(new MultiTouchListener(1, activity));
            // A wedding value that is null or zero counts as absent.
            boolean hasWedding = !UserFieldUtils.isNullOrZero(activity.userDetail.getBase().getWedding());
            boolean hasMeeting = activity.userDetail.getMeeting() != null;
            // The banner is shown and made clickable when either source exists, but the meeting
            // takes priority for the text and tags below. Example: when both are present, the
            // banner shows the meeting name and activities, not the wedding option.
            if (hasMeeting || hasWedding) {
                activity.binding.divMeeting.setVisibility(View.VISIBLE);
                activity.binding.divMeeting.setOnClickListener(new ChatBottomSheetListener(activity, 1));
                activity.binding.divMeetAct.setOnClickListener(new ChatInputActionListener(activity, 2));
            }
            if (hasMeeting) {
                // 显示 meeting 名称和 activities 标签
                activity.binding.infoMeeting.setText(activity.userDetail.getMeeting().getName());
                // The tag row stays hidden for a null or empty list; this code only ever sets it
                // visible, never back to gone.
                if (activity.userDetail.getActivities() != null && !activity.userDetail.getActivities().isEmpty()) {
                    activity.binding.divMeetAct.setVisibility(View.VISIBLE);
                    activity.tagAdapter.tags = activity.userDetail.getActivities();
                    activity.tagAdapter.notifyDataSetChanged();
                }
            } else if (hasWedding) {
                // 显示婚恋状态和 likeTags 标签
                activity.binding.infoMeeting.setText(GlobalData.getOptionValue("wedding", activity.userDetail.getBase().getWedding() + ""));
                // The wedding code was turned into display text through the "wedding" option
                // table, and likeTags now fill the same tag adapter that activities use.
                if (activity.userDetail.getLikeTags() != null && !activity.userDetail.getLikeTags().isEmpty()) {
                    activity.binding.divMeetAct.setVisibility(View.VISIBLE);
                    activity.tagAdapter.tags = activity.userDetail.getLikeTags();
                    activity.tagAdapter.notifyDataSetChanged();
                }
            }
            // Photos are optional; with a null or empty list the detail section, the arrow and the
            // delayed task are all skipped.
            if (activity.userDetail.getLives() != null && !activity.userDetail.getLives().isEmpty()) {
                activity.binding.divDetail.setVisibility(View.VISIBLE);
                activity.dynamicAdapter.images = activity.userDetail.getLives();
                activity.dynamicAdapter.notifyDataSetChanged();
                activity.binding.titleArrow.setVisibility(View.VISIBLE);
                activity.binding.titleArrow.setOnClickListener(new ChatActionListener(activity, 2));
                // Posted with a 10 ms delay on divLives, so the task runs on a later pass of the
                // UI thread rather than inside this callback.
                activity.binding.divLives.postDelayed(new l_2(7, activity), 10);
            }
            // Runs whether or not photos were found, so the message list moves to its newest entry
            // after the header has been filled.
            activity.scrollToLatest();
        }
    }
}
