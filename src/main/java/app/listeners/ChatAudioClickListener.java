package app.listeners;

import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.dorlavel.sqnet.activity.ChatActivity;
import com.dorlavel.sqnet.common.VoiceRecorder;
import com.dorlavel.sqnet.components.TextIconView;
import com.dorlavel.sqnet.model.message.Message;

import app.databinding.PartRowMessageBinding;

public final class ChatAudioClickListener implements View.OnClickListener {
    public final ChatActivity activity;
    public final PartRowMessageBinding holder;
    public final Message message;

    public ChatAudioClickListener(ChatActivity activity, PartRowMessageBinding h, Message msg) {
        this.activity = activity; holder = h; message = msg;
    }

    @Override
    public void onClick(View v) {
        TextIconView soundView = holder.infoSound;
        Handler handler = activity.voiceHandler;
        Runnable ticker = activity.voiceTicker;
        // The pending ticker is stopped first so it no longer updates the previous view.
        handler.removeCallbacks(ticker);
        // reset the icon of the voice message that was playing before
        TextView playingView = activity.playingView;
        if (playingView != null) {
            // The previous view returns to icon index 2; voiceIcons needs at least three entries.
            playingView.setText(activity.voiceIcons[2]);
        }
        activity.voiceFrame = 0;
        activity.playingView = soundView;
        String content = message.getContent();
        VoiceRecorder recorder = activity.voiceRecorder;
        recorder.setDataSource(content);
        recorder.start();
        // Zero delay queues the first tick for the next loop pass, after start() has been called.
        handler.postDelayed(ticker, 0L);
    }
}
