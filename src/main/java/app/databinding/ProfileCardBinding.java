/*
 * Holds typed references to the views of one profile card layout so callers can reach them without
 * repeated id lookups. The static bind method looks up each required id under a given root view,
 * in a fixed order, and casts each result to its expected widget type. If every lookup succeeds,
 * the found views are passed positionally to the constructor, which stores them in public final
 * fields. If any lookup returns null, bind stops at that id and throws a NullPointerException
 * naming its resource, so a binding is never built with a null field. Several looked-up views are
 * only checked for presence and are not kept.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.google.android.flexbox.FlexboxLayout;
import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.components.TextIconView;

import app.view.ViewFinder;

/**
 * Immutable holder: every field is assigned once in the constructor and cannot change, so a
 * binding stays tied to the view tree it was built from. Build instances through bind, which
 * guarantees the stored views were found.
 */
public final class ProfileCardBinding {
    /**
     * The root view handed to bind, cast to RelativeLayout; it is the only view not found by id
     * lookup.
     */
    public final RelativeLayout rootLayout;

    /**
     * Filled from R.id.box_info_base. The four FlexboxLayout fields come from the box_* ids.
     */
    public final FlexboxLayout infoBaseBox;

    public final FlexboxLayout meetActBox;

    public final FlexboxLayout likeTagsBox;

    public final FlexboxLayout recommendTagsBox;

    /**
     * Filled from R.id.button_like. The other button fields come from the matching button_* ids.
     * R.id.button_dynamic_more is also required by bind but has no field.
     */
    public final LinearLayout buttonLike;

    public final LinearLayout buttonMessage;

    public final LinearLayout buttonNoLike;

    public final LinearLayout buttonObjective;

    /**
     * Filled from R.id.card_div_main, not from a div_* id like the surrounding container fields.
     */
    public final LinearLayout cardDivMain;

    public final LinearLayout authInfoDiv;

    public final LinearLayout baseInfoDiv;

    public final LinearLayout livesDiv;

    public final LinearLayout locationDiv;

    public final LinearLayout meetingDiv;

    public final LinearLayout messageDiv;

    public final LinearLayout objectiveDiv;

    public final LinearLayout soundDiv;

    public final LinearLayout tagsLikeDiv;

    /**
     * Filled from R.id.div_top_info. Unlike the other div fields, it is a RelativeLayout, and bind
     * casts it as one.
     */
    public final RelativeLayout topInfoDiv;

    public final LinearLayout travelDiv;

    public final LinearLayout weddingDiv;

    /**
     * Filled from R.id.float_buttons.
     */
    public final LinearLayout floatButtons;

    /**
     * Filled from R.id.img_main_back. The separate container R.id.div_main_back is required by
     * bind but is not stored.
     */
    public final ImageView mainBackImage;

    /**
     * Filled from R.id.info_avatar.
     */
    public final ImageView avatarImage;

    /**
     * Filled from R.id.info_isreal.
     */
    public final ImageView realBadgeImage;

    /**
     * Filled from R.id.info_isvip.
     */
    public final ImageView vipBadgeImage;

    /**
     * Filled from R.id.info_jobs. The text fields down to weddingText come from info_* ids, in the
     * same order as the lookups in bind.
     */
    public final TextView jobsText;

    public final TextView locationText;

    public final TextView meetingText;

    public final TextView messageText;

    public final TextView nicknameText;

    public final TextView objectiveText;

    /**
     * Filled from R.id.info_oprate and typed as the app's TextIconView, so that id must point to
     * that class in the layout.
     */
    public final TextIconView operateIcon;

    public final TextView positionText;

    /**
     * Filled from R.id.info_sound_ing.
     */
    public final TextView soundPlayingText;

    /**
     * Filled from R.id.info_sound_len.
     */
    public final TextView soundLengthText;

    /**
     * Filled from R.id.info_sound_progress.
     */
    public final ProgressBar soundProgressBar;

    public final TextView weddingText;

    /**
     * Filled from R.id.item_auth_avatar, not R.id.info_auth_avatar. bind looks up both ids but
     * keeps only the item_auth_* views in the three auth item fields.
     */
    public final LinearLayout authAvatarItem;

    public final LinearLayout authEduItem;

    public final LinearLayout authRealItem;

    /**
     * Filled from R.id.main_card. It is distinct from rootLayout, which is the view passed to
     * bind.
     */
    public final RelativeLayout mainCard;

    /**
     * Filled from R.id.page_scroll_view.
     */
    public final NestedScrollView pageScrollView;

    /**
     * Filled from R.id.sound_ctrl_play and typed as TextIconView.
     */
    public final TextIconView soundControlIcon;

    /**
     * Filled from R.id.status_online.
     */
    public final LinearLayout onlineStatus;

    /**
     * Filled from R.id.tags_favorites.
     */
    public final LinearLayout favoritesTags;

    /**
     * Filled from R.id.text_auth_real.
     */
    public final TextView authRealText;

    /**
     * Filled from R.id.tips_like_msg. The next two tip fields come from tips_like_not and
     * tips_like_only.
     */
    public final LinearLayout likeMessageTip;

    public final LinearLayout likeNotTip;

    public final LinearLayout likeOnlyTip;

    /**
     * Filled from R.id.title_objective, which is separate from objectiveText
     * (R.id.info_objective).
     */
    public final TextView objectiveTitle;

    /**
     * Takes every view positionally, with no checks. Many parameters share a type, so the compiler
     * cannot catch two same-typed arguments passed in swapped order. Callers must follow this
     * exact parameter order, as bind does. The constructor does not reject null; only bind ensures
     * non-null views.
     */
    public ProfileCardBinding(RelativeLayout rootView, FlexboxLayout infoBaseBox,
            FlexboxLayout meetActBox, FlexboxLayout likeTagsBox, FlexboxLayout recommendTagsBox,
            LinearLayout buttonLike, LinearLayout buttonMessage, LinearLayout buttonNoLike,
            LinearLayout buttonObjective, LinearLayout cardDivMain, LinearLayout authInfoDiv,
            LinearLayout baseInfoDiv, LinearLayout livesDiv, LinearLayout locationDiv,
            LinearLayout meetingDiv, LinearLayout messageDiv, LinearLayout objectiveDiv,
            LinearLayout soundDiv, LinearLayout tagsLikeDiv, RelativeLayout topInfoDiv,
            LinearLayout travelDiv, LinearLayout weddingDiv, LinearLayout floatButtons,
            ImageView mainBackImage, ImageView avatarImage, ImageView realBadgeImage,
            ImageView vipBadgeImage, TextView jobsText, TextView locationText,
            TextView meetingText, TextView messageText, TextView nicknameText,
            TextView objectiveText, TextIconView operateIcon, TextView positionText,
            TextView soundPlayingText, TextView soundLengthText, ProgressBar soundProgressBar,
            TextView weddingText, LinearLayout authAvatarItem, LinearLayout authEduItem,
            LinearLayout authRealItem, RelativeLayout mainCard, NestedScrollView pageScrollView,
            TextIconView soundControlIcon, LinearLayout onlineStatus, LinearLayout favoritesTags,
            TextView authRealText, LinearLayout likeMessageTip, LinearLayout likeNotTip,
            LinearLayout likeOnlyTip, TextView objectiveTitle) {
        // The parameter is named rootView but is stored as rootLayout, the only field whose name
        // differs from its parameter.
        this.rootLayout = rootView;

        this.infoBaseBox = infoBaseBox;
        this.meetActBox = meetActBox;
        this.likeTagsBox = likeTagsBox;
        this.recommendTagsBox = recommendTagsBox;
        this.buttonLike = buttonLike;
        this.buttonMessage = buttonMessage;
        this.buttonNoLike = buttonNoLike;
        this.buttonObjective = buttonObjective;
        this.cardDivMain = cardDivMain;
        this.authInfoDiv = authInfoDiv;
        this.baseInfoDiv = baseInfoDiv;
        this.livesDiv = livesDiv;
        this.locationDiv = locationDiv;
        this.meetingDiv = meetingDiv;
        this.messageDiv = messageDiv;
        this.objectiveDiv = objectiveDiv;
        this.soundDiv = soundDiv;
        this.tagsLikeDiv = tagsLikeDiv;
        this.topInfoDiv = topInfoDiv;
        this.travelDiv = travelDiv;
        this.weddingDiv = weddingDiv;
        this.floatButtons = floatButtons;
        this.mainBackImage = mainBackImage;
        this.avatarImage = avatarImage;
        this.realBadgeImage = realBadgeImage;
        this.vipBadgeImage = vipBadgeImage;
        this.jobsText = jobsText;
        this.locationText = locationText;
        this.meetingText = meetingText;
        this.messageText = messageText;
        this.nicknameText = nicknameText;
        this.objectiveText = objectiveText;
        this.operateIcon = operateIcon;
        this.positionText = positionText;
        this.soundPlayingText = soundPlayingText;
        this.soundLengthText = soundLengthText;
        this.soundProgressBar = soundProgressBar;
        this.weddingText = weddingText;
        this.authAvatarItem = authAvatarItem;
        this.authEduItem = authEduItem;
        this.authRealItem = authRealItem;
        this.mainCard = mainCard;
        this.pageScrollView = pageScrollView;
        this.soundControlIcon = soundControlIcon;
        this.onlineStatus = onlineStatus;
        this.favoritesTags = favoritesTags;
        this.authRealText = authRealText;
        this.likeMessageTip = likeMessageTip;
        this.likeNotTip = likeNotTip;
        this.likeOnlyTip = likeOnlyTip;
        this.objectiveTitle = objectiveTitle;
    }

    /**
     * Looks up each required id in sequence and returns a new binding only when all of them are
     * found. The first id whose lookup returns null ends the search, and its resource name goes
     * into the exception. Any found view whose class does not match its cast throws
     * ClassCastException. rootView must be a RelativeLayout, but that cast happens only after
     * every lookup has succeeded.
     */
    public static ProfileCardBinding bind(View rootView) {
        // Declared outside the labeled block so that after a break it still holds the id being
        // looked up when the failure happened. The error message after the block depends on that
        // value.
        int id;
        // A labeled block with a single exit for every missing view. Each null check breaks here
        // and jumps straight to the exception code, skipping the return. Success can only leave
        // the block through the return at its end.
        missingId: {
            // The lookup order decides which id is reported when several are missing. Only the
            // first missing id in this sequence appears in the message. For example, with both
            // back mask views absent, the error names back_mask_b.
            id = R.id.back_mask_b;
            // Kept only as a local for the null check. This view, and the others below that are
            // not passed to the constructor, must exist for bind to succeed, but the binding
            // exposes no field for them.
            View backMaskB = ViewFinder.findChildViewById(rootView, id);
            if (backMaskB == null) {
                break missingId;
            }

            id = R.id.back_mask_t;
            View backMaskT = ViewFinder.findChildViewById(rootView, id);
            if (backMaskT == null) {
                break missingId;
            }

            id = R.id.box_info_base;
            // The cast runs before the null check. A null result passes the cast and then triggers
            // the break, while a non-null view of another class throws ClassCastException instead
            // of the missing-view error.
            FlexboxLayout infoBaseBox = (FlexboxLayout) ViewFinder.findChildViewById(rootView, id);
            if (infoBaseBox == null) {
                break missingId;
            }

            id = R.id.box_meet_act;
            FlexboxLayout meetActBox = (FlexboxLayout) ViewFinder.findChildViewById(rootView, id);
            if (meetActBox == null) {
                break missingId;
            }

            id = R.id.box_tags_like;
            FlexboxLayout likeTagsBox = (FlexboxLayout) ViewFinder.findChildViewById(rootView, id);
            if (likeTagsBox == null) {
                break missingId;
            }

            id = R.id.box_tags_recommend;
            FlexboxLayout recommendTagsBox = (FlexboxLayout) ViewFinder.findChildViewById(rootView, id);
            if (recommendTagsBox == null) {
                break missingId;
            }

            // Required here but never passed to the constructor, so a layout without this id still
            // fails to bind even though no field uses it.
            id = R.id.button_dynamic_more;
            LinearLayout buttonDynamicMore = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
            if (buttonDynamicMore == null) {
                break missingId;
            }

            id = R.id.button_like;
            LinearLayout buttonLike = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
            if (buttonLike == null) {
                break missingId;
            }

            id = R.id.button_message;
            LinearLayout buttonMessage = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
            if (buttonMessage == null) {
                break missingId;
            }

            id = R.id.button_no_like;
            LinearLayout buttonNoLike = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
            if (buttonNoLike == null) {
                break missingId;
            }

            id = R.id.button_objective;
            LinearLayout buttonObjective = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
            if (buttonObjective == null) {
                break missingId;
            }

            id = R.id.card_div_main;
            LinearLayout cardDivMain = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
            if (cardDivMain == null) {
                break missingId;
            }

            id = R.id.div_auth_info;
            LinearLayout authInfoDiv = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
            if (authInfoDiv == null) {
                break missingId;
            }

            id = R.id.div_base_info;
            LinearLayout baseInfoDiv = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
            if (baseInfoDiv == null) {
                break missingId;
            }

            id = R.id.div_description;
            // Cast as RelativeLayout rather than LinearLayout, so the layout must declare this id
            // on a RelativeLayout or a subclass of it.
            RelativeLayout descriptionDiv = (RelativeLayout) ViewFinder.findChildViewById(rootView, id);
            if (descriptionDiv == null) {
                break missingId;
            }

            id = R.id.div_dynamics;
            LinearLayout dynamicsDiv = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
            if (dynamicsDiv == null) {
                break missingId;
            }

            id = R.id.div_lives;
            LinearLayout livesDiv = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
            if (livesDiv == null) {
                break missingId;
            }

            id = R.id.div_location;
            LinearLayout locationDiv = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
            if (locationDiv == null) {
                break missingId;
            }

            id = R.id.div_main_back;
            LinearLayout mainBackDiv = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
            if (mainBackDiv == null) {
                break missingId;
            }

            id = R.id.div_meeting;
            LinearLayout meetingDiv = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
            if (meetingDiv == null) {
                break missingId;
            }

            id = R.id.div_message;
            LinearLayout messageDiv = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
            if (messageDiv == null) {
                break missingId;
            }

            id = R.id.div_objective;
            LinearLayout objectiveDiv = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
            if (objectiveDiv == null) {
                break missingId;
            }

            id = R.id.div_recommend;
            LinearLayout recommendDiv = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
            if (recommendDiv == null) {
                break missingId;
            }

            id = R.id.div_sound;
            LinearLayout soundDiv = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
            if (soundDiv == null) {
                break missingId;
            }

            id = R.id.div_tags_like;
            LinearLayout tagsLikeDiv = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
            if (tagsLikeDiv == null) {
                break missingId;
            }

            id = R.id.div_top_info;
            // Cast as RelativeLayout, matching the type of the topInfoDiv field it fills.
            RelativeLayout topInfoDiv = (RelativeLayout) ViewFinder.findChildViewById(rootView, id);
            if (topInfoDiv == null) {
                break missingId;
            }

            id = R.id.div_travel;
            LinearLayout travelDiv = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
            if (travelDiv == null) {
                break missingId;
            }

            id = R.id.div_vcr;
            LinearLayout vcrDiv = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
            if (vcrDiv == null) {
                break missingId;
            }

            id = R.id.div_wedding;
            LinearLayout weddingDiv = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
            if (weddingDiv == null) {
                break missingId;
            }

            id = R.id.float_buttons;
            LinearLayout floatButtons = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
            if (floatButtons == null) {
                break missingId;
            }

            id = R.id.img_main_back;
            ImageView imgMainBack = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (imgMainBack == null) {
                break missingId;
            }

            id = R.id.info_auth_avatar;
            // The info_auth_* views found here are checked and dropped. The constructor receives
            // the item_auth_* views looked up further below.
            LinearLayout infoAuthAvatar = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
            if (infoAuthAvatar == null) {
                break missingId;
            }

            id = R.id.info_auth_edu;
            LinearLayout infoAuthEdu = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
            if (infoAuthEdu == null) {
                break missingId;
            }

            id = R.id.info_auth_real;
            LinearLayout infoAuthReal = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
            if (infoAuthReal == null) {
                break missingId;
            }

            id = R.id.info_avatar;
            ImageView infoAvatar = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (infoAvatar == null) {
                break missingId;
            }

            id = R.id.info_description;
            // Required but not stored, like the three info_dynamic_* images that follow. All four
            // must be present for bind to return.
            TextView infoDescription = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (infoDescription == null) {
                break missingId;
            }

            id = R.id.info_dynamic_1;
            ImageView infoDynamic1 = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (infoDynamic1 == null) {
                break missingId;
            }

            id = R.id.info_dynamic_2;
            ImageView infoDynamic2 = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (infoDynamic2 == null) {
                break missingId;
            }

            id = R.id.info_dynamic_3;
            ImageView infoDynamic3 = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (infoDynamic3 == null) {
                break missingId;
            }

            id = R.id.info_isreal;
            ImageView infoIsreal = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (infoIsreal == null) {
                break missingId;
            }

            id = R.id.info_isvip;
            ImageView infoIsvip = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (infoIsvip == null) {
                break missingId;
            }

            id = R.id.info_jobs;
            TextView infoJobs = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (infoJobs == null) {
                break missingId;
            }

            id = R.id.info_location;
            TextView infoLocation = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (infoLocation == null) {
                break missingId;
            }

            id = R.id.info_meeting;
            TextView infoMeeting = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (infoMeeting == null) {
                break missingId;
            }

            id = R.id.info_message;
            TextView infoMessage = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (infoMessage == null) {
                break missingId;
            }

            id = R.id.info_nickname;
            TextView infoNickname = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (infoNickname == null) {
                break missingId;
            }

            id = R.id.info_objective;
            TextView infoObjective = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (infoObjective == null) {
                break missingId;
            }

            id = R.id.info_oprate;
            // Cast to the app's own TextIconView. If the layout uses a plain TextView for this id,
            // the cast throws ClassCastException.
            TextIconView infoOprate = (TextIconView) ViewFinder.findChildViewById(rootView, id);
            if (infoOprate == null) {
                break missingId;
            }

            id = R.id.info_position;
            TextView infoPosition = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (infoPosition == null) {
                break missingId;
            }

            id = R.id.info_sound_ing;
            TextView infoSoundIng = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (infoSoundIng == null) {
                break missingId;
            }

            id = R.id.info_sound_len;
            TextView infoSoundLen = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (infoSoundLen == null) {
                break missingId;
            }

            id = R.id.info_sound_progress;
            // Cast to ProgressBar. It ends up in soundProgressBar and pairs with the two sound
            // text views looked up just above.
            ProgressBar infoSoundProgress = (ProgressBar) ViewFinder.findChildViewById(rootView, id);
            if (infoSoundProgress == null) {
                break missingId;
            }

            id = R.id.info_wedding;
            TextView infoWedding = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (infoWedding == null) {
                break missingId;
            }

            id = R.id.item_auth_avatar;
            // This item_auth_avatar view, not info_auth_avatar, is what the constructor stores in
            // authAvatarItem.
            LinearLayout itemAuthAvatar = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
            if (itemAuthAvatar == null) {
                break missingId;
            }

            id = R.id.item_auth_edu;
            LinearLayout itemAuthEdu = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
            if (itemAuthEdu == null) {
                break missingId;
            }

            id = R.id.item_auth_real;
            LinearLayout itemAuthReal = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
            if (itemAuthReal == null) {
                break missingId;
            }

            id = R.id.main_card;
            RelativeLayout mainCard = (RelativeLayout) ViewFinder.findChildViewById(rootView, id);
            if (mainCard == null) {
                break missingId;
            }

            id = R.id.page_scroll_view;
            // Cast to the AndroidX NestedScrollView, so the layout must use that class, or a
            // subclass, for this id.
            NestedScrollView pageScrollView = (NestedScrollView) ViewFinder.findChildViewById(rootView, id);
            if (pageScrollView == null) {
                break missingId;
            }

            id = R.id.sound_ctrl_play;
            // Stored as soundControlIcon. Like info_oprate, it must be a TextIconView in the
            // layout.
            TextIconView soundCtrlPlay = (TextIconView) ViewFinder.findChildViewById(rootView, id);
            if (soundCtrlPlay == null) {
                break missingId;
            }

            id = R.id.status_online;
            LinearLayout statusOnline = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
            if (statusOnline == null) {
                break missingId;
            }

            id = R.id.tags_favorites;
            LinearLayout tagsFavorites = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
            if (tagsFavorites == null) {
                break missingId;
            }

            id = R.id.text_auth_real;
            TextView textAuthReal = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (textAuthReal == null) {
                break missingId;
            }

            id = R.id.tips_like_msg;
            LinearLayout tipsLikeMsg = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
            if (tipsLikeMsg == null) {
                break missingId;
            }

            id = R.id.tips_like_not;
            LinearLayout tipsLikeNot = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
            if (tipsLikeNot == null) {
                break missingId;
            }

            id = R.id.tips_like_only;
            LinearLayout tipsLikeOnly = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
            if (tipsLikeOnly == null) {
                break missingId;
            }

            id = R.id.title_objective;
            // The last required lookup. Reaching the return below means every id in this chain
            // resolved to a non-null view of its expected type.
            TextView titleObjective = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (titleObjective == null) {
                break missingId;
            }

            // Arguments are listed in the constructor's parameter order, not in lookup order. The
            // root is cast to RelativeLayout here, after all lookups, so a root of another type
            // throws ClassCastException only once every child has been found. Reordering these
            // arguments can silently put a view in the wrong field when the neighbouring
            // parameters share a type.
            return new ProfileCardBinding((RelativeLayout) rootView, infoBaseBox, meetActBox,
                    likeTagsBox, recommendTagsBox, buttonLike, buttonMessage, buttonNoLike,
                    buttonObjective, cardDivMain, authInfoDiv, baseInfoDiv, livesDiv,
                    locationDiv, meetingDiv, messageDiv, objectiveDiv, soundDiv, tagsLikeDiv,
                    topInfoDiv, travelDiv, weddingDiv, floatButtons, imgMainBack, infoAvatar,
                    infoIsreal, infoIsvip, infoJobs, infoLocation, infoMeeting, infoMessage,
                    infoNickname, infoObjective, infoOprate, infoPosition, infoSoundIng,
                    infoSoundLen, infoSoundProgress, infoWedding, itemAuthAvatar, itemAuthEdu,
                    itemAuthReal, mainCard, pageScrollView, soundCtrlPlay, statusOnline,
                    tagsFavorites, textAuthReal, tipsLikeMsg, tipsLikeNot, tipsLikeOnly,
                    titleObjective);
        }
        // Reached only through a break, so id holds the one failing lookup. getResourceName turns
        // it into the full resource name, in the package:id/name form, so the message names a
        // readable id instead of a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as NullPointerException with the resource name appended, for example "Missing
        // required view with ID: " followed by the package:id/box_meet_act name when that view is
        // absent. Callers never receive a partially filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
