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
        // Pending icon updates are removed before playingView is replaced, so only one icon cycle
        // runs at a time.
        TextIconView icon = this.holder.binding.voiceIcon;
        ChatSystemActivity activity = this.adapter.activity;
        activity.handler.removeCallbacks(activity.iconRunnable);
        TextView playingView = activity.playingView;
        if (playingView != null) {
            // The icon that was playing before is reset to voiceIcons[2].
            playingView.setText(activity.voiceIcons[2]);
        }
        // The new cycle starts from frame 0 on this holder's icon.
        activity.iconIndex = 0;
        activity.playingView = icon;
        String content = this.message.getContent();
        VoiceRecorder player = activity.player;
        // The message content is used directly as the player's data source.
        player.setDataSource(content);
        player.start();
        // The icon runnable is posted with no delay, only after playback has started.
        activity.handler.postDelayed(activity.iconRunnable, 0L);
    }
}
