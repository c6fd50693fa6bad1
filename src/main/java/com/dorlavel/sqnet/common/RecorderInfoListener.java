/*
 * Stops the VoiceRecorder when MediaRecorder reports that the maximum duration set in
 * startRecording was reached, so the recording ends through the same path as a manual stop; other
 * info codes are ignored.
 */
package com.dorlavel.sqnet.common;

import android.media.MediaRecorder;

public final class RecorderInfoListener implements MediaRecorder.OnInfoListener {

    public final VoiceRecorder voiceRecorder;

    public RecorderInfoListener(VoiceRecorder voiceRecorder) {
        this.voiceRecorder = voiceRecorder;
    }

    @Override
    public void onInfo(MediaRecorder mr, int what, int extra) {
        if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
            voiceRecorder.stop();
        }
    }

}
