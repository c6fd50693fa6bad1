/*
 * Serves two screens chosen by mode. In mode 0 it drives press-and-hold voice recording in the
 * chat screen. Pressing checks permissions and starts the recorder with a vibration, dragging
 * switches between the tip text and a cancel hint, and release or cancel hides the overlay,
 * records whether the clip was cancelled and stops the recorder. Any other mode only keeps the
 * user-detail screen's touching flag true while a finger is down.
 */
package app.listeners;

import android.Manifest;
import android.os.VibrationEffect;
import android.view.MotionEvent;
import android.view.View;

import app.permission.PermissionUtils;
import app.ui.TipsPopup;
import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.activity.ChatActivity;
import com.dorlavel.sqnet.activity.UserDetailActivity;
import com.dorlavel.sqnet.base.BaseTitleActivity;
import com.dorlavel.sqnet.common.VoiceRecorder;

public final class ActivityTouchListener implements View.OnTouchListener {

    public final BaseTitleActivity activity;
    public final int mode;

    public ActivityTouchListener(BaseTitleActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (this.mode) {
            case 0: {
                final ChatActivity chat = (ChatActivity) activity;

                final VoiceRecorder recorder = chat.recorder;
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // These three permissions are checked and, when missing, requested with
                        // request code 1010.
                        String[] permissions = new String[]{
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.RECORD_AUDIO
                        };
                        if (PermissionUtils.checkPermissions(chat, permissions)) {
                            // Repeat index -1 plays the vibration pattern once without looping.
                            VibrationEffect effect = VibrationEffect.createWaveform(BaseTitleActivity.vibratePattern(), -1);
                            chat.vibrator.vibrate(effect);

                            chat.binding.layerTipsCancel.setVisibility(View.GONE);
                            chat.binding.layerTipsTxt.setVisibility(View.VISIBLE);
                            chat.binding.layerRecord.setVisibility(View.VISIBLE);
                            recorder.startRecording();
                        } else {
                            // Without permission no recording starts; a tip explains the need
                            // before the system request is made.
                            TipsPopup popup = new TipsPopup(chat);
                            popup.setDefaultTitle();
                            popup.setContent(R.string.auth_audio_record);
                            popup.show();

                            PermissionUtils.requestPermissions(chat, "申请语音权限", 1010, permissions);
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // sliding far enough above the button switches to the cancel hint
                        chat.binding.layerTipsCancel.setVisibility(event.getY() < -420 ? View.VISIBLE : View.GONE);
                        chat.binding.layerTipsTxt.setVisibility(event.getY() < -420 ? View.GONE : View.VISIBLE);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        chat.binding.layerRecord.setVisibility(View.GONE);
                        // Event Y is relative to this view, so -420 is 420 pixels above its top.
                        // Releasing beyond that, or a system cancel, marks the recording
                        // cancelled. The flag is set before stop() so it is already current when
                        // stop() runs.
                        chat.recordCanceled = event.getAction() == MotionEvent.ACTION_CANCEL || event.getY() < -420;

                        recorder.stop();
                        break;
                }
                // Returning true claims the gesture, so the view keeps receiving move and up
                // events after the down.
                return true;
            }
            default: {
                final UserDetailActivity user = (UserDetailActivity) this.activity;
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        user.touching = true;
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        user.touching = false;
                        break;
                }
                break;
            }
        }
        // The user-detail branch returns false so the view's own touch handling still runs.
        return false;
    }
}
