/*
 * Stops the owning VoiceRecorder when playback reaches the end, which releases the player,
 * notifies the listener and clears the playing flag.
 */
package com.dorlavel.sqnet.common;

import android.media.MediaPlayer;

import app.log.Logger;

public final class PlayerCompletionListener implements MediaPlayer.OnCompletionListener {

    public final VoiceRecorder voiceRecorder;

    public PlayerCompletionListener(VoiceRecorder voiceRecorder) {
        this.voiceRecorder = voiceRecorder;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        Logger.print("mm", "========================  Completion  ");
        voiceRecorder.stop();
    }
}
