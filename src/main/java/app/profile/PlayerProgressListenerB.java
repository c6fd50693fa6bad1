/*
 * Mirrors playback events from a VoiceRecorder onto the profile card's sound row. The reported
 * duration sets the progress bar range and the mm:ss length label. Each progress tick moves the
 * bar and the elapsed label, and start and stop switch the control icon between pause and play.
 * The owner's isPlaying flag is set on start and cleared on stop, and the fragment's click handler
 * reads it to choose between stopping and playing.
 */
package app.profile;

import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.common.VoiceRecorder.VoiceRecorderListener;

import app.log.Logger;

public final class PlayerProgressListenerB implements VoiceRecorderListener {
    public final UserCardFragment owner;

    public PlayerProgressListenerB(UserCardFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onDurationReady(int duration) {
        Logger.debug(this, ">>>>>>>>>>>>>>>>>>>>>>>>>.  duration  " + duration);
        int total = duration / 60000;
        int second = (duration / 1000) % 60;
        owner.binding.soundLengthText.setText(String.format("%02d", total) + ":" + String.format("%02d", second));
        owner.binding.soundProgressBar.setMax(duration);
        owner.binding.soundProgressBar.setProgress(0);
    }

    @Override
    public void onPlaybackStarted() {
        Logger.debug(this, ">>>>>>>>>>>>>>>>>>>>>>>>>.  playing  ");
        owner.isPlaying = true;
        owner.binding.soundControlIcon.setText(R.string.font_pause_line);
    }

    @Override
    public void onPlaybackStopped() {
        Logger.debug(this, ">>>>>>>>>>>>>>>>>>>>>>>>>.  onPlayStop  ");
        owner.binding.soundControlIcon.setText(R.string.font_play_fill);
        owner.binding.soundPlayingText.setText("00:00");
        owner.binding.soundProgressBar.setProgress(0);
        owner.isPlaying = false;
    }

    @Override
    public void onProgress(long times) {
        Logger.debug(this, ">>>>>>>>>>>>>>>>>>>>>>>>>.  times  " + times);
        // Uses the same truncated mm:ss split as the length label: 61,999 ms gives 1 minute and 61
        // % 60 = 1 second, shown as 01:01.
        long total = times / 60000;
        long second = (times / 1000) % 60;
        owner.binding.soundPlayingText.setText(String.format("%02d", total) + ":" + String.format("%02d", second));
        // The bar's maximum was set in milliseconds, so the position is passed unscaled.
        owner.binding.soundProgressBar.setProgress((int) times);
    }
}
