/*
 * Relays playback events from a VoiceRecorder to the edit fragment's sound widgets. The reported
 * duration sets the seek bar range and the mm:ss length label. Each progress tick moves the seek
 * bar and the elapsed label, and start and stop swap the control icon between pause and play.
 * Start and stop also set the owner's loaded flag, and every tick stores the position in the
 * owner's uploadStartTime, so the fragment can read both back.
 */
package app.profile;

import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.common.VoiceRecorder.VoiceRecorderListener;

import app.log.Logger;

public final class PlayerProgressListenerA implements VoiceRecorderListener {
    public final UserCardEditFragment owner;

    public PlayerProgressListenerA(UserCardEditFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onDurationReady(int duration) {
        Logger.debug(this, ">>>>>>>>>>>>>>>>>>>>>>>>>.  duration  " + duration);
        // Whole minutes and leftover seconds, both truncated: 125,400 ms gives 2 and 5, shown as
        // 02:05. Minutes are not wrapped at 60, so 3,600,000 ms shows 60:00.
        int total = duration / 60000;
        int second = (duration / 1000) % 60;
        owner.binding.soundDurationText.setText(String.format("%02d", total) + ":" + String.format("%02d", second));
        owner.binding.soundSeekBar.setMax(duration);
        owner.binding.soundSeekBar.setProgress(0);
    }

    @Override
    public void onPlaybackStarted() {
        Logger.debug(this, ">>>>>>>>>>>>>>>>>>>>>>>>>.  playing  ");
        owner.loaded = true;
        owner.binding.soundControlIcon.setText(R.string.font_pause_line);
    }

    @Override
    public void onPlaybackStopped() {
        Logger.debug(this, ">>>>>>>>>>>>>>>>>>>>>>>>>.  onPlayStop  ");
        owner.binding.soundControlIcon.setText(R.string.font_play_fill);
        owner.binding.soundTimeText.setText("00:00");
        owner.binding.soundSeekBar.setProgress(0);
        owner.loaded = false;
    }

    @Override
    public void onProgress(long times) {
        owner.uploadStartTime = times;
        Logger.debug(this, ">>>>>>>>>>>>>>>>>>>>>>>>>.  times  " + times);
        long total = times / 60000;
        long second = (times / 1000) % 60;
        owner.binding.soundTimeText.setText(String.format("%02d", total) + ":" + String.format("%02d", second));
        // The long position is narrowed to int to match the millisecond range set on the seek bar
        // in onDurationReady.
        owner.binding.soundSeekBar.setProgress((int) times);
    }
}
