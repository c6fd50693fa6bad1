package app.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of activity_rights (VIP rights and goods).
 */
public final class ActivityRightsBinding {
    public final RelativeLayout root;
    public final ImageView backTop, backV, blockImageC, blockImageL, blockImageR;
    public final LinearLayout buttonPayStyle;
    public final RelativeLayout divAvatarL, divAvatarR;
    public final LinearLayout divRights, divTop0;
    public final RelativeLayout divTopI1;
    public final ImageView divTopI2;
    public final RelativeLayout divTopI3;
    public final ImageView divTopI4, divTopI5;
    public final LinearLayout divTopI6, divTopN;
    public final RecyclerView goodsList;
    public final ImageView infoAvatar;
    public final TextView infoNickname, infoSubs, infoTopNum, infoTopT1, infoTopT2;
    public final ImageView styleIcon;
    public final TextView styleLabel, vipProxy, vipToBuyA;

    public ActivityRightsBinding(RelativeLayout root, ImageView backTop, ImageView backV, ImageView blockImageC,
            ImageView blockImageL, ImageView blockImageR, LinearLayout buttonPayStyle, RelativeLayout divAvatarL,
            RelativeLayout divAvatarR, LinearLayout divRights, LinearLayout divTop0, RelativeLayout divTopI1,
            ImageView divTopI2, RelativeLayout divTopI3, ImageView divTopI4, ImageView divTopI5,
            LinearLayout divTopI6, LinearLayout divTopN, RecyclerView goodsList, ImageView infoAvatar,
            TextView infoNickname, TextView infoSubs, TextView infoTopNum, TextView infoTopT1, TextView infoTopT2,
            ImageView styleIcon, TextView styleLabel, TextView vipProxy, TextView vipToBuyA) {
        this.root = root;
        this.backTop = backTop;
        this.backV = backV;
        this.blockImageC = blockImageC;
        this.blockImageL = blockImageL;
        this.blockImageR = blockImageR;
        this.buttonPayStyle = buttonPayStyle;
        this.divAvatarL = divAvatarL;
        this.divAvatarR = divAvatarR;
        this.divRights = divRights;
        this.divTop0 = divTop0;
        this.divTopI1 = divTopI1;
        this.divTopI2 = divTopI2;
        this.divTopI3 = divTopI3;
        this.divTopI4 = divTopI4;
        this.divTopI5 = divTopI5;
        this.divTopI6 = divTopI6;
        this.divTopN = divTopN;
        this.goodsList = goodsList;
        this.infoAvatar = infoAvatar;
        this.infoNickname = infoNickname;
        this.infoSubs = infoSubs;
        this.infoTopNum = infoTopNum;
        this.infoTopT1 = infoTopT1;
        this.infoTopT2 = infoTopT2;
        this.styleIcon = styleIcon;
        this.styleLabel = styleLabel;
        this.vipProxy = vipProxy;
        this.vipToBuyA = vipToBuyA;
    }
}
