/*
 * Starts playback of a voice message when its row is tapped and hands the shared tip animation
 * over to that row. The activity holds one handler, one ticker and one current tip view. Tapping a
 * new message resets the previous row's icon, points the tip view at this row, restarts the index
 * at 0 and restarts the ticker.
 */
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
        Handler handler = activity.tipHandler;
        Runnable ticker = activity.tipRunnable;
        // Cancelling first keeps a pending tick from the previous playback from running while the
        // shared state below is reset.
        handler.removeCallbacks(ticker);
        // reset the icon of the voice message that was playing before
        TextView playingView = activity.recordTipView;
        if (playingView != null) {
            // The previous view returns to icon index 2; tipStrings needs at least three entries.
            playingView.setText(activity.tipStrings[2]);
        }
        activity.tipIndex = 0;
        activity.recordTipView = soundView;
        String content = message.getContent();
        VoiceRecorder recorder = activity.recorder;
        recorder.setMediaUrl(content);
        recorder.play();
        // A zero delay queues the first tick at once on the handler's thread, so the icon starts
        // changing together with playback.
        handler.postDelayed(ticker, 0L);
    }
}
