package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.dorlavel.sqnet.components.TextIconView;
import com.google.android.flexbox.FlexboxLayout;

/**
 * Views of layout activity_chat (ChatActivity looks them up and builds this holder).
 */
public final class ChatBinding {
    public final RelativeLayout root;
    public final LinearLayout activeAlbum;
    public final LinearLayout activeCamera;
    public final FlexboxLayout boxFaces;
    public final TextIconView buttonActive;
    public final TextIconView buttonFace;
    public final TextIconView buttonFaceDel;
    public final TextIconView buttonKeyboardL;
    public final TextIconView buttonRecord;
    public final TextView buttonSend;
    public final RelativeLayout divActives;
    public final LinearLayout divDetail;
    public final RelativeLayout divFaces;
    public final RecyclerView divLives;
    public final RelativeLayout divMain;
    public final RecyclerView divMeetAct;
    public final LinearLayout divMeeting;
    public final FlexboxLayout divPlus;
    public final TextView infoMeeting;
    public final RelativeLayout layerRecord;
    public final TextIconView layerTipsCancel;
    public final TextView layerTipsTxt;
    public final EditText messageContent;
    public final TextView messageSound;
    public final TextIconView pageBack;
    public final RelativeLayout pageMore;
    public final View pageNavStatus;
    public final RecyclerView pageRecyclerview;
    public final TextIconView titleArrow;
    public final ImageView titleAvatar;
    public final TextView titleNick;

    public ChatBinding(RelativeLayout root, LinearLayout activeAlbum, LinearLayout activeCamera, FlexboxLayout boxFaces, TextIconView buttonActive, TextIconView buttonFace, TextIconView buttonFaceDel, TextIconView buttonKeyboardL, TextIconView buttonRecord, TextView buttonSend, RelativeLayout divActives, LinearLayout divDetail, RelativeLayout divFaces, RecyclerView divLives, RelativeLayout divMain, RecyclerView divMeetAct, LinearLayout divMeeting, FlexboxLayout divPlus, TextView infoMeeting, RelativeLayout layerRecord, TextIconView layerTipsCancel, TextView layerTipsTxt, EditText messageContent, TextView messageSound, TextIconView pageBack, RelativeLayout pageMore, View pageNavStatus, RecyclerView pageRecyclerview, TextIconView titleArrow, ImageView titleAvatar, TextView titleNick) {
        this.root = root;
        this.activeAlbum = activeAlbum;
        this.activeCamera = activeCamera;
        this.boxFaces = boxFaces;
        this.buttonActive = buttonActive;
        this.buttonFace = buttonFace;
        this.buttonFaceDel = buttonFaceDel;
        this.buttonKeyboardL = buttonKeyboardL;
        this.buttonRecord = buttonRecord;
        this.buttonSend = buttonSend;
        this.divActives = divActives;
        this.divDetail = divDetail;
        this.divFaces = divFaces;
        this.divLives = divLives;
        this.divMain = divMain;
        this.divMeetAct = divMeetAct;
        this.divMeeting = divMeeting;
        this.divPlus = divPlus;
        this.infoMeeting = infoMeeting;
        this.layerRecord = layerRecord;
        this.layerTipsCancel = layerTipsCancel;
        this.layerTipsTxt = layerTipsTxt;
        this.messageContent = messageContent;
        this.messageSound = messageSound;
        this.pageBack = pageBack;
        this.pageMore = pageMore;
        this.pageNavStatus = pageNavStatus;
        this.pageRecyclerview = pageRecyclerview;
        this.titleArrow = titleArrow;
        this.titleAvatar = titleAvatar;
        this.titleNick = titleNick;
    }

    public RelativeLayout getRoot() {
        return root;
    }
}
