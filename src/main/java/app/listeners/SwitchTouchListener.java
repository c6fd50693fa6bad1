/*
 * Handles touch for the system chat screen. Index 0 drives press-to-talk: a press checks
 * permissions and starts recording, dragging shows a cancel hint beyond a fixed offset, and a
 * release hides the overlay, sets the cancel flag and stops the recorder. Any other index closes
 * the panel on release. Both branches return true, so the view keeps receiving the rest of the
 * gesture.
 */
package app.listeners;

import android.os.VibrationEffect;
import android.view.MotionEvent;
import android.view.View;

import app.permission.PermissionUtils;
import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.activity.ChatSystemActivity;
import com.dorlavel.sqnet.base.BaseTitleActivity;
import com.dorlavel.sqnet.common.VoiceRecorder;

public final class SwitchTouchListener implements View.OnTouchListener {
    public final int index;
    public final ChatSystemActivity activity;

    public SwitchTouchListener(ChatSystemActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        int kind = this.index;
        ChatSystemActivity target = this.activity;
        switch (kind) {
            case 0:
                {
                    target.getClass();
                    int action = event.getAction();
                    VoiceRecorder recorder = target.voiceRecorder;
                    // Actions other than DOWN, UP and MOVE pass through these checks with no
                    // effect.
                    if (action != MotionEvent.ACTION_DOWN) {
                        if (action != MotionEvent.ACTION_UP) {
                            if (action == MotionEvent.ACTION_MOVE) {
                                // Sliding far enough up shows the cancel hint
                                target.binding.layerTipsCancel.setVisibility(event.getY() < -420.0F ? View.VISIBLE : View.GONE);
                                target.binding.layerTipsTxt.setVisibility(event.getY() < -420.0F ? View.GONE : View.VISIBLE);
                            }
                        } else {
                            target.binding.layerRecord.setVisibility(View.GONE);
                            // The cancel flag uses the same -420 threshold as the hint and is set
                            // before stop. A release above that line marks the recording
                            // as cancelled.
                            target.recordingCancelled = event.getY() < -420.0F;
                            recorder.stop();
                        }
                    } else {
                        // All three storage and audio permissions must be granted before recording
                        // starts.
                        String[] permissions = {"android.permission.READ_EXTERNAL_STORAGE",
                                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.RECORD_AUDIO"};
                        if (PermissionUtils.hasPermissions(target, permissions)) {
                            // A repeat index of -1 plays the vibration pattern once, without
                            // looping.
                            target.vibrator.vibrate(VibrationEffect.createWaveform(BaseTitleActivity.vibratePattern(), -1));
                            // Resets the overlay to the normal tip so a cancel hint left from an
                            // earlier drag does not carry over.
                            target.binding.layerTipsCancel.setVisibility(View.GONE);
                            target.binding.layerTipsTxt.setVisibility(View.VISIBLE);
                            target.binding.layerRecord.setVisibility(View.VISIBLE);
                            recorder.startRecording();
                        } else {
                            // Without permission, an explanatory popup opens and the permissions
                            // are requested with request code 1010; recording does not start on
                            // this press.
                            app.ui.TipsPopup tips = new app.ui.TipsPopup(target);
                            tips.setDefaultTitle();
                            tips.setContent(R.string.auth_audio_record);
                            tips.show();
                            PermissionUtils.requestPermissions(target, "申请语音权限", 1010, permissions);
                        }
                    }
                    // Returning true on DOWN is what lets this listener receive the MOVE and UP
                    // events that follow.
                    return true;
                }
            default:
                {
                    target.getClass();
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        // Only the release closes the panel, so a press that never lifts leaves it
                        // open.
                        target.closePanel();
                    }
                    return true;
                }
        }
    }
}
