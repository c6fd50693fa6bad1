/*
 * Reports a clip's length once preparation finishes, then releases the player without playing it
 * and nulls the field, so play() later creates a fresh player.
 */
package com.dorlavel.sqnet.common;

import android.media.MediaPlayer;

public final class PreviewPreparedListener implements MediaPlayer.OnPreparedListener {

    public final VoiceRecorder voiceRecorder;

    public PreviewPreparedListener(VoiceRecorder voiceRecorder) {
        this.voiceRecorder = voiceRecorder;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // 准备完成后回传音频时长并释放播放器
        if (voiceRecorder.listener != null) {
            voiceRecorder.listener.onDurationReady(mp.getDuration());
        }
        voiceRecorder.player.release();
        voiceRecorder.player = null;
    }
}
