/*
 * Starts playback once VoiceRecorder.play's asynchronous preparation finishes and resets startTime
 * so progress counts from the real start. It then reports duration and start to the listener and
 * begins periodic progress updates.
 */
package com.dorlavel.sqnet.common;

import android.media.MediaPlayer;

public final class PlayerPreparedListener implements MediaPlayer.OnPreparedListener {

    public final VoiceRecorder voiceRecorder;

    public PlayerPreparedListener(VoiceRecorder voiceRecorder) {
        this.voiceRecorder = voiceRecorder;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.start();
        voiceRecorder.startTime = System.currentTimeMillis();
        if (voiceRecorder.listener != null) {
            voiceRecorder.listener.onDurationReady(mp.getDuration());
            voiceRecorder.listener.onPlaybackStarted();
        }
        voiceRecorder.scheduleProgressUpdate();
    }
}
