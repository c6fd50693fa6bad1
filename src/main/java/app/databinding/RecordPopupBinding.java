package app.databinding;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorlavel.sqnet.components.TextIconView;

/**
 * View binding of dialog_popup_record (PopupDialog type 15, hold-to-record voice).
 */
public final class RecordPopupBinding {
    public final LinearLayout root;
    public final TextIconView playButton;
    public final TextIconView recordButton;
    /** button_remove: discards the recording; shown with play and send after recording. */
    public final TextIconView cancelButton;
    /** button_remove too, under the name the record-again click (DispatchClickListener) reads. */
    public final TextIconView deleteButton;
    /** div_rec_back: shown while recording. */
    public final RelativeLayout recordingIndicator;
    /** div_times: the hint shown until something is recorded. */
    public final LinearLayout micHint;
    /** popup_cancel: closes the popup. */
    public final TextIconView closeButton;
    /** popup_confirm: sends the recording. */
    public final TextIconView sendButton;
    public final TextView timerText;

    public RecordPopupBinding(LinearLayout root, TextIconView playButton, TextIconView recordButton, TextIconView cancelButton,
                              RelativeLayout recordingIndicator, LinearLayout micHint, TextIconView closeButton,
                              TextIconView sendButton, TextView timerText) {
        this.root = root;
        this.playButton = playButton;
        this.recordButton = recordButton;
        this.cancelButton = cancelButton;
        this.recordingIndicator = recordingIndicator;
        this.micHint = micHint;
        this.deleteButton = cancelButton;
        this.closeButton = closeButton;
        this.sendButton = sendButton;
        this.timerText = timerText;
    }
}
