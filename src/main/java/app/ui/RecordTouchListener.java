/*
 * Press-and-hold recording control. Pressing the record view resets the counter, shows the
 * indicator, highlights the button and starts the recorder. Lifting stops the recorder, hides the
 * hint and reveals the send, play and cancel controls. RecordCallback.onRecordingDiscarded
 * reverses these changes.
 */
package app.ui;

import android.view.MotionEvent;
import android.view.View;

import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.common.VoiceRecorder;

import app.databinding.RecordPopupBinding;

import app.log.Logger;

public final class RecordTouchListener implements View.OnTouchListener {
    public final PopupDialog host;
    public final RecordPopupBinding binding;
    public final VoiceRecorder timer;

    public RecordTouchListener(
            PopupDialog host,
            RecordPopupBinding binding,
            VoiceRecorder timer
    ) {
        this.host = host;
        this.binding = binding;
        this.timer = timer;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        // Any action other than down or up, such as a move, changes nothing but is still consumed.
        if (action != MotionEvent.ACTION_DOWN) {
            if (action == MotionEvent.ACTION_UP) {
                Logger.debug(host, "*****************   ACTION_UP");
                timer.stop();
                binding.micHint.setVisibility(View.GONE);
                binding.sendButton.setVisibility(View.VISIBLE);
                binding.playButton.setVisibility(View.VISIBLE);
                binding.cancelButton.setVisibility(View.VISIBLE);
            }
        } else {
            Logger.debug(host, "*****************   ACTION_DOWN");
            binding.timerText.setText(String.valueOf(0));
            binding.recordingIndicator.setVisibility(View.VISIBLE);
            binding.recordButton.setBackgroundResource(R.drawable.back_oval_pink13a);
            timer.startRecording();
        }
        // Returning true for every event keeps this view receiving the rest of the gesture,
        // including the ACTION_UP that stops recording.
        return true;
    }
}
