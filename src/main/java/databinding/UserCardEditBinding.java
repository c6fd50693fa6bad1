package databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorlavel.sqnet.components.TextIconView;
import com.google.android.flexbox.FlexboxLayout;

/**
 * Views of page_user_card_edit, the edit page of the own profile card. The sound row's views are
 * named by what they show (time played, length, progress, play button).
 */
public final class UserCardEditBinding {
  public final RelativeLayout rootView;
  public final TextView arrowEditAbout;
  public final TextView arrowEditLike;
  public final TextView arrowEditLives;
  public final TextView arrowEditMarriage;
  public final TextView arrowEditMeeting;
  public final TextView arrowEditSound;
  public final TextView arrowEditWedding;
  public final LinearLayout auditHeadStatus;
  public final FlexboxLayout boxInfoBase;
  public final FlexboxLayout boxMarriage;
  public final FlexboxLayout boxMeetAct;
  public final FlexboxLayout boxTagsLike;
  public final FlexboxLayout boxTagsPersonality;
  public final LinearLayout buttonAboutEdit;
  public final LinearLayout buttonBasic;
  public final TextView buttonEditBack;
  public final LinearLayout buttonEditNick;
  public final TextIconView buttonEditTagP;
  public final LinearLayout buttonLive;
  public final LinearLayout buttonMarriage;
  public final LinearLayout buttonMeeting;
  public final LinearLayout buttonSoundEdit;
  public final LinearLayout buttonTagsFavorite;
  public final LinearLayout buttonTagsLike;
  public final LinearLayout buttonWedding;
  public final LinearLayout divAvatar;
  public final LinearLayout divInnerSound;
  public final LinearLayout divLives;
  public final RelativeLayout divSubAbout;
  public final LinearLayout divSubMeeting;
  public final LinearLayout emptyAbout;
  public final LinearLayout emptyLives;
  public final LinearLayout emptyMeeting;
  public final LinearLayout emptySound;
  public final LinearLayout emptyTagsFavorite;
  public final LinearLayout emptyTagsLike;
  public final LinearLayout emptyWedding;
  public final ImageView imgMainBack;
  public final TextView infoAbout;
  public final ImageView infoAvatar;
  public final ImageView infoDynamic1;
  public final ImageView infoDynamic2;
  public final ImageView infoDynamic3;
  public final TextView infoMeeting;
  public final TextView infoNickname;
  public final TextView soundTimeText;
  public final TextView soundDurationText;
  public final ProgressBar soundSeekBar;
  public final TextView infoWedding;
  public final TextIconView soundControlIcon;
  public final LinearLayout tagsFavorites;

  public UserCardEditBinding(RelativeLayout rootView,
      TextView arrowEditAbout,
      TextView arrowEditLike,
      TextView arrowEditLives,
      TextView arrowEditMarriage,
      TextView arrowEditMeeting,
      TextView arrowEditSound,
      TextView arrowEditWedding,
      LinearLayout auditHeadStatus,
      FlexboxLayout boxInfoBase,
      FlexboxLayout boxMarriage,
      FlexboxLayout boxMeetAct,
      FlexboxLayout boxTagsLike,
      FlexboxLayout boxTagsPersonality,
      LinearLayout buttonAboutEdit,
      LinearLayout buttonBasic,
      TextView buttonEditBack,
      LinearLayout buttonEditNick,
      TextIconView buttonEditTagP,
      LinearLayout buttonLive,
      LinearLayout buttonMarriage,
      LinearLayout buttonMeeting,
      LinearLayout buttonSoundEdit,
      LinearLayout buttonTagsFavorite,
      LinearLayout buttonTagsLike,
      LinearLayout buttonWedding,
      LinearLayout divAvatar,
      LinearLayout divInnerSound,
      LinearLayout divLives,
      RelativeLayout divSubAbout,
      LinearLayout divSubMeeting,
      LinearLayout emptyAbout,
      LinearLayout emptyLives,
      LinearLayout emptyMeeting,
      LinearLayout emptySound,
      LinearLayout emptyTagsFavorite,
      LinearLayout emptyTagsLike,
      LinearLayout emptyWedding,
      ImageView imgMainBack,
      TextView infoAbout,
      ImageView infoAvatar,
      ImageView infoDynamic1,
      ImageView infoDynamic2,
      ImageView infoDynamic3,
      TextView infoMeeting,
      TextView infoNickname,
      TextView infoSoundIng,
      TextView infoSoundLen,
      ProgressBar infoSoundProgress,
      TextView infoWedding,
      TextIconView soundCtrlPlay,
      LinearLayout tagsFavorites) {
    this.rootView = rootView;
    this.arrowEditAbout = arrowEditAbout;
    this.arrowEditLike = arrowEditLike;
    this.arrowEditLives = arrowEditLives;
    this.arrowEditMarriage = arrowEditMarriage;
    this.arrowEditMeeting = arrowEditMeeting;
    this.arrowEditSound = arrowEditSound;
    this.arrowEditWedding = arrowEditWedding;
    this.auditHeadStatus = auditHeadStatus;
    this.boxInfoBase = boxInfoBase;
    this.boxMarriage = boxMarriage;
    this.boxMeetAct = boxMeetAct;
    this.boxTagsLike = boxTagsLike;
    this.boxTagsPersonality = boxTagsPersonality;
    this.buttonAboutEdit = buttonAboutEdit;
    this.buttonBasic = buttonBasic;
    this.buttonEditBack = buttonEditBack;
    this.buttonEditNick = buttonEditNick;
    this.buttonEditTagP = buttonEditTagP;
    this.buttonLive = buttonLive;
    this.buttonMarriage = buttonMarriage;
    this.buttonMeeting = buttonMeeting;
    this.buttonSoundEdit = buttonSoundEdit;
    this.buttonTagsFavorite = buttonTagsFavorite;
    this.buttonTagsLike = buttonTagsLike;
    this.buttonWedding = buttonWedding;
    this.divAvatar = divAvatar;
    this.divInnerSound = divInnerSound;
    this.divLives = divLives;
    this.divSubAbout = divSubAbout;
    this.divSubMeeting = divSubMeeting;
    this.emptyAbout = emptyAbout;
    this.emptyLives = emptyLives;
    this.emptyMeeting = emptyMeeting;
    this.emptySound = emptySound;
    this.emptyTagsFavorite = emptyTagsFavorite;
    this.emptyTagsLike = emptyTagsLike;
    this.emptyWedding = emptyWedding;
    this.imgMainBack = imgMainBack;
    this.infoAbout = infoAbout;
    this.infoAvatar = infoAvatar;
    this.infoDynamic1 = infoDynamic1;
    this.infoDynamic2 = infoDynamic2;
    this.infoDynamic3 = infoDynamic3;
    this.infoMeeting = infoMeeting;
    this.infoNickname = infoNickname;
    this.soundTimeText = infoSoundIng;
    this.soundDurationText = infoSoundLen;
    this.soundSeekBar = infoSoundProgress;
    this.infoWedding = infoWedding;
    this.soundControlIcon = soundCtrlPlay;
    this.tagsFavorites = tagsFavorites;
  }
}
