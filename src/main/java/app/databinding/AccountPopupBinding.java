package app.databinding;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlavel.sqnet.components.TextIconView;

/**
 * View binding of dialog_popup_account (PopupDialog type 1 and the fallback view).
 */
public final class AccountPopupBinding {
    public final LinearLayout root;
    public final TextView cancelButton;
    public final TextIconView closeIcon;
    public final TextView confirmButton;
    public final TextView contentText;
    /** popup_edit: the remark field shown in edit mode. */
    public final EditText remarkInput;
    public final ImageView picture;
    public final TextView titleText;

    public AccountPopupBinding(LinearLayout root, TextView cancelButton, TextIconView closeIcon, TextView confirmButton,
                               TextView contentText, EditText remarkInput, ImageView picture, TextView titleText) {
        this.root = root;
        this.cancelButton = cancelButton;
        this.closeIcon = closeIcon;
        this.confirmButton = confirmButton;
        this.contentText = contentText;
        this.remarkInput = remarkInput;
        this.picture = picture;
        this.titleText = titleText;
    }
}
