/*
 * Receives VoiceRecorder events and mirrors them on the record popup. Progress updates the
 * elapsed-seconds text, and a discarded recording resets the popup to its idle state. Finishing a
 * recording only logs, and a stopped playback does nothing.
 */
package app.ui;

import android.view.View;

import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.common.VoiceRecorder;

import app.databinding.RecordPopupBinding;

import app.log.Logger;

public final class RecordCallback implements VoiceRecorder.VoiceRecorderListener {
    public final RecordPopupBinding binding;

    public RecordCallback(RecordPopupBinding binding) {
        this.binding = binding;
    }

    @Override
    public void onProgress(long timeMilli) {
        Logger.debug(this, "*****************   onProcess " + timeMilli);
        // Milliseconds become whole seconds through integer division, e.g. 2999 ms shows 2 and
        // 3000 ms shows 3.
        binding.timerText.setText(String.valueOf(timeMilli / 1000L));
    }

    @Override
    public void onRecordingFinished() {
        Logger.debug(this, "*****************   onRecordStop ");
    }

    @Override
    public void onPlaybackStopped() {

    }

    @Override
    public void onRecordingDiscarded() {

        // Undoes what RecordTouchListener sets on press and release: the hint comes back, send,
        // play and cancel are hidden, and the counter returns to 0.
        binding.micHint.setVisibility(View.VISIBLE);
        binding.sendButton.setVisibility(View.GONE);

        binding.recordButton.setBackgroundResource(R.color.transparent);
        binding.playButton.setVisibility(View.INVISIBLE);
        binding.cancelButton.setVisibility(View.INVISIBLE);
        binding.timerText.setText(String.valueOf(0));
        binding.recordingIndicator.setVisibility(View.INVISIBLE);
    }
}
