package app.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.dorlavel.sqnet.components.TextIconView;

/**
 * Views of activity_act_user_info (one signed-up user of an activity).
 */
public final class UserInfoViews {
    public final RelativeLayout root;
    public final TextView actTitle, btnSignTxt;
    public final LinearLayout buttonLink, buttonOut, buttonSign, divUserNote;
    public final ViewFlipper picFlipper;
    public final ImageView userAvatar;
    public final TextView userFeeYn;
    public final TextIconView userGender;
    public final TextView userName, userNickname, userNote, userPhone, userSignTime, userSignYn;

    public UserInfoViews(RelativeLayout root, TextView actTitle, TextView btnSignTxt, LinearLayout buttonLink,
            LinearLayout buttonOut, LinearLayout buttonSign, LinearLayout divUserNote, ViewFlipper picFlipper,
            ImageView userAvatar, TextView userFeeYn, TextIconView userGender, TextView userName,
            TextView userNickname, TextView userNote, TextView userPhone, TextView userSignTime,
            TextView userSignYn) {
        this.root = root;
        this.actTitle = actTitle;
        this.btnSignTxt = btnSignTxt;
        this.buttonLink = buttonLink;
        this.buttonOut = buttonOut;
        this.buttonSign = buttonSign;
        this.divUserNote = divUserNote;
        this.picFlipper = picFlipper;
        this.userAvatar = userAvatar;
        this.userFeeYn = userFeeYn;
        this.userGender = userGender;
        this.userName = userName;
        this.userNickname = userNickname;
        this.userNote = userNote;
        this.userPhone = userPhone;
        this.userSignTime = userSignTime;
        this.userSignYn = userSignYn;
    }
}
