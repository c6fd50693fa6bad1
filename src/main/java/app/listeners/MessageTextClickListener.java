/*
 * Plays a message's content URL through the chat screen's shared VoiceRecorder. It moves the tip
 * animation to this row's sound icon and resets the icon that had it before.
 */
package app.listeners;

import android.view.View;
import android.widget.TextView;

import com.dorlavel.sqnet.activity.ChatSystemActivity;
import com.dorlavel.sqnet.common.VoiceRecorder;
import com.dorlavel.sqnet.components.TextIconView;
import com.dorlavel.sqnet.model.message.Message;

/**
 * 消息点击监听器，播放消息内容并切换播放图标。
 */
public final class MessageTextClickListener implements View.OnClickListener {

    public final ChatSystemActivity.MessageAdapter adapter;
    public final ChatSystemActivity.MessageViewHolder holder;
    public final Message message;

    public MessageTextClickListener(ChatSystemActivity.MessageAdapter adapter, ChatSystemActivity.MessageViewHolder holder, Message message) {
        this.adapter = adapter; this.holder = holder; this.message = message;
    }

    @Override
    public void onClick(View v) {
        TextIconView icon = this.holder.binding.infoSound;
        ChatSystemActivity activity = this.adapter.activity;
        // Pending tip callbacks are removed before reposting, so only one runnable is queued. That
        // runnable now drives the new icon, starting from tipIndex 0.
        activity.tipHandler.removeCallbacks(activity.tipRunnable);
        TextView playingView = activity.tipView;
        if (playingView != null) {
            // The icon that was playing before is reset to recordingTips[2].
            playingView.setText(activity.recordingTips[2]);
        }
        activity.tipIndex = 0;
        activity.tipView = icon;
        String content = this.message.getContent();
        VoiceRecorder player = activity.voiceRecorder;
        player.setMediaUrl(content);
        player.play();
        activity.tipHandler.postDelayed(activity.tipRunnable, 0L);
    }
}
