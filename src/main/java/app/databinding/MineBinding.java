package app.databinding;

import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import com.dorlavel.sqnet.components.TextIconView;

/**
 * Views of layout main_fragment_mine (MineFragment looks them up and builds this holder).
 */
public final class MineBinding {
    public final RelativeLayout rootView;
    public final TextIconView auditHeadStatus;
    public final LinearLayout divAccess;
    public final LinearLayout divAuthReal;
    public final LinearLayout divGuideEdit;
    public final LinearLayout divGuideLive;
    public final LinearLayout divGuideNormal;
    public final LinearLayout divLikeMe;
    public final CardView divMatchmaker;
    public final LinearLayout divMineAuth;
    public final LinearLayout divMineVip;
    public final TextView guideTipsAction;
    public final TextView guideTipsNormal;
    public final TextIconView icoAuthReal;
    public final TextView infoAmountAccess;
    public final TextView infoAmountLikeMe;
    public final NestedScrollView mainScrollView;
    public final ImageView mineAvatar;
    public final RelativeLayout mineAvatarT;
    public final TextView mineNickname;
    public final ImageView mineVipIs;
    public final RelativeLayout pageMain;
    public final LinearLayout settingActivity;
    public final LinearLayout settingAlbum;
    public final TextIconView settingComplete;
    public final LinearLayout settingGuide;
    public final LinearLayout settingScore;
    public final LinearLayout settingSet;
    public final TextView textAuthReal;
    public final TextView textGuideTitle;
    public final TextView textVipSub;
    public final TextView textVipTitle;
    public final TextView tipsAuthPrefix;
    public final HorizontalScrollView viewGuideLive;

    public MineBinding(RelativeLayout rootView, TextIconView auditHeadStatus, LinearLayout divAccess, LinearLayout divAuthReal, LinearLayout divGuideEdit, LinearLayout divGuideLive, LinearLayout divGuideNormal, LinearLayout divLikeMe, CardView divMatchmaker, LinearLayout divMineAuth, LinearLayout divMineVip, TextView guideTipsAction, TextView guideTipsNormal, TextIconView icoAuthReal, TextView infoAmountAccess, TextView infoAmountLikeMe, NestedScrollView mainScrollView, ImageView mineAvatar, RelativeLayout mineAvatarT, TextView mineNickname, ImageView mineVipIs, RelativeLayout pageMain, LinearLayout settingActivity, LinearLayout settingAlbum, TextIconView settingComplete, LinearLayout settingGuide, LinearLayout settingScore, LinearLayout settingSet, TextView textAuthReal, TextView textGuideTitle, TextView textVipSub, TextView textVipTitle, TextView tipsAuthPrefix, HorizontalScrollView viewGuideLive) {
        this.rootView = rootView;
        this.auditHeadStatus = auditHeadStatus;
        this.divAccess = divAccess;
        this.divAuthReal = divAuthReal;
        this.divGuideEdit = divGuideEdit;
        this.divGuideLive = divGuideLive;
        this.divGuideNormal = divGuideNormal;
        this.divLikeMe = divLikeMe;
        this.divMatchmaker = divMatchmaker;
        this.divMineAuth = divMineAuth;
        this.divMineVip = divMineVip;
        this.guideTipsAction = guideTipsAction;
        this.guideTipsNormal = guideTipsNormal;
        this.icoAuthReal = icoAuthReal;
        this.infoAmountAccess = infoAmountAccess;
        this.infoAmountLikeMe = infoAmountLikeMe;
        this.mainScrollView = mainScrollView;
        this.mineAvatar = mineAvatar;
        this.mineAvatarT = mineAvatarT;
        this.mineNickname = mineNickname;
        this.mineVipIs = mineVipIs;
        this.pageMain = pageMain;
        this.settingActivity = settingActivity;
        this.settingAlbum = settingAlbum;
        this.settingComplete = settingComplete;
        this.settingGuide = settingGuide;
        this.settingScore = settingScore;
        this.settingSet = settingSet;
        this.textAuthReal = textAuthReal;
        this.textGuideTitle = textGuideTitle;
        this.textVipSub = textVipSub;
        this.textVipTitle = textVipTitle;
        this.tipsAuthPrefix = tipsAuthPrefix;
        this.viewGuideLive = viewGuideLive;
    }
}
