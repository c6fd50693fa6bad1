/*
 * Mirrors voice playback events onto a profile card's sound controls: the play/pause icon, the
 * elapsed and total time labels and the progress bar. onDurationReady sizes the bar in
 * milliseconds. onProgress advances the bar and the elapsed label. onPlaybackStopped puts the icon
 * back to play and resets the elapsed label and the bar to zero.
 */
package app.listeners;

import app.log.Logger;
import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.common.VoiceRecorder;

public final class AudioPlayerCallback implements VoiceRecorder.VoiceRecorderListener {
    /**
     * Card binding whose sound views every callback writes to.
     */
    public final app.databinding.ProfileCardBinding player;

    public AudioPlayerCallback(app.databinding.ProfileCardBinding player) {
        this.player = player;
    }

    @Override
    public final void onPlaybackStarted() {
        Logger.debug(this, ">>>>>>>>>>>>>>>>>>>>>>>>>.  playing  ");
        player.soundControlIcon.setText(R.string.font_pause_line);
    }

    @Override
    public final void onDurationReady(int duration) {
        Logger.debug(this, ">>>>>>>>>>>>>>>>>>>>>>>>>.  duration  " + duration);
        // Duration is in milliseconds. For example, 125000 gives minutes 2 and seconds 125 % 60 =
        // 5, shown as "02:05". %02d pads to two digits but does not cap, so a duration of an hour
        // or more shows 60 or more minutes.
        int minutes = duration / 60000;
        int seconds = duration / 1000 % 60;
        app.databinding.ProfileCardBinding binding = player;
        binding.soundLengthText.setText(String.format("%02d", Integer.valueOf(minutes)) + ":" + String.format("%02d", Integer.valueOf(seconds)));
        // The bar's max is the raw millisecond duration, so onProgress can pass positions in the
        // same unit.
        binding.soundProgressBar.setMax(duration);
        binding.soundProgressBar.setProgress(0);
    }

    @Override
    public final void onPlaybackStopped() {
        Logger.debug(this, ">>>>>>>>>>>>>>>>>>>>>>>>>.  onPlayStop  ");
        app.databinding.ProfileCardBinding binding = player;
        binding.soundControlIcon.setText(R.string.font_play_fill);
        // Only the elapsed label resets here; the total-length label keeps the last duration.
        binding.soundPlayingText.setText("00:00");
        binding.soundProgressBar.setProgress(0);
    }

    @Override
    public final void onProgress(long millis) {
        Logger.debug(this, ">>>>>>>>>>>>>>>>>>>>>>>>>.  times  " + millis);
        long minutes = millis / 60000L;
        long seconds = millis / 1000L % 60L;
        app.databinding.ProfileCardBinding binding = player;
        binding.soundPlayingText.setText(String.format("%02d", Long.valueOf(minutes)) + ":" + String.format("%02d", Long.valueOf(seconds)));
        // The cast to int matches setMax, which was given the int duration.
        binding.soundProgressBar.setProgress((int) millis);
    }
}
