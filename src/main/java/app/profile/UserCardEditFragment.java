/*
 * Provides the screen for editing the current user's profile card. onCreateView resolves every
 * child view into a binding, copies the shared GlobalData.userInfo and fills each section through
 * its update method, then attaches the click listeners. Sections are redrawn later when an
 * EventBus Tagged event with code 120 arrives, with its value choosing which section; the
 * registration in onCreateView is paired with the unregistration in onDestroyView. A new avatar or
 * sound goes through permission results, activity results, an STS request in showUploading and an
 * OSS upload in uploadFile, with uploadType choosing avatar (0) or sound (any other value) at
 * every step. A successful upload is handed on through uploadHandler as message 109, and a failed
 * one is retried.
 */
package app.profile;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.bumptech.glide.Glide;
import com.flyjingfish.openimagelib.b_2;
import com.flyjingfish.openimagelib.k_2;
import com.flyjingfish.openimagelib.m0_2;
import com.google.android.flexbox.FlexboxLayout;
import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.base.ApiResult;
import com.dorlavel.sqnet.base.BaseFragment;
import com.dorlavel.sqnet.base.BaseTitleActivity;
import com.dorlavel.sqnet.common.CommonApi;
import com.dorlavel.sqnet.common.GlobalData;
import com.dorlavel.sqnet.common.ImagePicker;
import com.dorlavel.sqnet.common.UserFieldUtils;
import com.dorlavel.sqnet.common.VoiceRecorder;
import com.dorlavel.sqnet.components.TextIconView;
import com.dorlavel.sqnet.model.vo.OssInfoVO;
import com.dorlavel.sqnet.model.vo.TagsVO;
import com.dorlavel.sqnet.model.vo.UserBaseVO;
import com.dorlavel.sqnet.model.vo.UserInfoVO;

import app.listeners.TagFavoritePredicate;

import app.permission.PermissionUtils;
import app.ui.PopupDialog;
import app.ui.Tagged;
import app.ui.TipsPopup;

import databinding.UserCardEditBinding;

import app.net.ApiClient;
import app.net.ServerAddress;

import app.util.RandomDigits;

import app.util2.DateUtils;
import app.util2.UserProfileViews;

import app.cards.CardRowBinding;

import app.toast.ToastUtils;
import app.display.DisplayUtils;
import app.log.Logger;
import app.view.ViewFinder;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fields are public and shared with the helper objects built with this fragment as an argument,
 * such as FetchHandler behind uploadHandler and the click listeners, so those objects read and
 * write this state directly.
 */
public class UserCardEditFragment extends BaseFragment {


    public static final int REQUEST_NONE = 0;
    /**
     * A working copy of GlobalData.userInfo that every update method reads, except updateBaseTags.
     * It is re-read in onMessageEvent and after an upload, so it must be refreshed whenever the
     * global object is replaced.
     */
    public UserInfoVO userInfo;
    /**
     * Assigned only after every required child view was found. It stays null before onCreateView
     * returns, and the update methods dereference it.
     */
    public UserCardEditBinding binding;
    /**
     * Kept from onCreateView because the update methods inflate tag rows long after view creation.
     */
    public LayoutInflater inflater;
    public boolean loaded = false;
    /**
     * Holds the camera output from takePhoto and later the crop result. uploadFile sends it when
     * uploadType is 0.
     */
    public Uri imageUri;
    /**
     * The file path that uploadFile sends when uploadType is not 0.
     */
    public String soundUri;
    /**
     * Receives the object key of the last successful upload (for example head/<date
     * folder>/head_<stamp><digit>.jpg), not a full URL. It is set just before message 109 is sent.
     */
    public String uploadedUrl;


    /**
     * Bucket, region and temporary credentials for the upload. uploadFile dereferences it without
     * a check, so it must be non-null before an upload starts.
     */
    public OssInfoVO ossInfo;
    /**
     * 0 means avatar and any other value means sound. It picks the key prefix and extension, which
     * source is sent, and what onUploadSaved redraws.
     */
    public int uploadType = 0;
    /**
     * Counts failed attempts of the current upload. It is reset to 0 on success or when the upload
     * is given up, so the next upload starts fresh.
     */
    public int retryCount = 0;
    public long uploadStartTime = 0L;
    /**
     * Built with no Looper argument, so it binds to the looper of the thread that constructs the
     * fragment. Upload results sent from the OSS callback thread are therefore handled on that
     * thread.
     */
    public final Handler uploadHandler = new Handler(new FetchHandler(this));

    /**
     * Builds the binding in one pass. It returns the root on success and throws on the first
     * missing view, so the listeners and the EventBus registration exist only when the layout is
     * complete.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Saved before inflation so the update methods called below can use it.
        this.inflater = inflater;
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.page_user_card_edit, container, false);
        // Every required child view is looked up in turn; the first missing one ends the lookup with its id
        int id;
        // Each null check breaks out of this labeled block, and success returns from inside it.
        // The throw after the block is therefore reached only for a missing view, and id still
        // holds that view's id.
        lookup:
        {
            id = R.id.arrow_edit_about;
            TextView arrowEditAbout = (TextView) ViewFinder.findChildViewById(view, id);
            if (arrowEditAbout == null) break lookup;
            id = R.id.arrow_edit_like;
            TextView arrowEditLike = (TextView) ViewFinder.findChildViewById(view, id);
            if (arrowEditLike == null) break lookup;
            id = R.id.arrow_edit_lives;
            TextView arrowEditLives = (TextView) ViewFinder.findChildViewById(view, id);
            if (arrowEditLives == null) break lookup;
            id = R.id.arrow_edit_marriage;
            TextView arrowEditMarriage = (TextView) ViewFinder.findChildViewById(view, id);
            if (arrowEditMarriage == null) break lookup;
            id = R.id.arrow_edit_meeting;
            TextView arrowEditMeeting = (TextView) ViewFinder.findChildViewById(view, id);
            if (arrowEditMeeting == null) break lookup;
            id = R.id.arrow_edit_sound;
            TextView arrowEditSound = (TextView) ViewFinder.findChildViewById(view, id);
            if (arrowEditSound == null) break lookup;
            id = R.id.arrow_edit_wedding;
            TextView arrowEditWedding = (TextView) ViewFinder.findChildViewById(view, id);
            if (arrowEditWedding == null) break lookup;
            id = R.id.audit_head_status;
            LinearLayout auditHeadStatus = (LinearLayout) ViewFinder.findChildViewById(view, id);
            if (auditHeadStatus == null) break lookup;
            // Views like this one are required to exist but are not kept or passed to the binding.
            id = R.id.back_mask_b;
            if (ViewFinder.findChildViewById(view, id) == null) break lookup;
            id = R.id.back_mask_t;
            if (ViewFinder.findChildViewById(view, id) == null) break lookup;
            id = R.id.box_info_base;
            FlexboxLayout boxInfoBase = (FlexboxLayout) ViewFinder.findChildViewById(view, id);
            if (boxInfoBase == null) break lookup;
            id = R.id.box_marriage;
            FlexboxLayout boxMarriage = (FlexboxLayout) ViewFinder.findChildViewById(view, id);
            if (boxMarriage == null) break lookup;
            id = R.id.box_meet_act;
            FlexboxLayout boxMeetAct = (FlexboxLayout) ViewFinder.findChildViewById(view, id);
            if (boxMeetAct == null) break lookup;
            id = R.id.box_tags_like;
            FlexboxLayout boxTagsLike = (FlexboxLayout) ViewFinder.findChildViewById(view, id);
            if (boxTagsLike == null) break lookup;
            id = R.id.box_tags_personality;
            FlexboxLayout boxTagsPersonality = (FlexboxLayout) ViewFinder.findChildViewById(view, id);
            if (boxTagsPersonality == null) break lookup;
            id = R.id.button_about_edit;
            LinearLayout buttonAboutEdit = (LinearLayout) ViewFinder.findChildViewById(view, id);
            if (buttonAboutEdit == null) break lookup;
            id = R.id.button_basic;
            LinearLayout buttonBasic = (LinearLayout) ViewFinder.findChildViewById(view, id);
            if (buttonBasic == null) break lookup;
            id = R.id.button_bigdata_edit;
            if ((LinearLayout) ViewFinder.findChildViewById(view, id) == null) break lookup;
            id = R.id.button_edit_back;
            TextView buttonEditBack = (TextView) ViewFinder.findChildViewById(view, id);
            if (buttonEditBack == null) break lookup;
            id = R.id.button_edit_nick;
            LinearLayout buttonEditNick = (LinearLayout) ViewFinder.findChildViewById(view, id);
            if (buttonEditNick == null) break lookup;
            id = R.id.button_edit_tag_p;
            TextIconView buttonEditTagP = (TextIconView) ViewFinder.findChildViewById(view, id);
            if (buttonEditTagP == null) break lookup;
            id = R.id.button_live;
            LinearLayout buttonLive = (LinearLayout) ViewFinder.findChildViewById(view, id);
            if (buttonLive == null) break lookup;
            id = R.id.button_marriage;
            LinearLayout buttonMarriage = (LinearLayout) ViewFinder.findChildViewById(view, id);
            if (buttonMarriage == null) break lookup;
            id = R.id.button_meeting;
            LinearLayout buttonMeeting = (LinearLayout) ViewFinder.findChildViewById(view, id);
            if (buttonMeeting == null) break lookup;
            id = R.id.button_sound_edit;
            LinearLayout buttonSoundEdit = (LinearLayout) ViewFinder.findChildViewById(view, id);
            if (buttonSoundEdit == null) break lookup;
            id = R.id.button_tags_favorite;
            LinearLayout buttonTagsFavorite = (LinearLayout) ViewFinder.findChildViewById(view, id);
            if (buttonTagsFavorite == null) break lookup;
            id = R.id.button_tags_like;
            LinearLayout buttonTagsLike = (LinearLayout) ViewFinder.findChildViewById(view, id);
            if (buttonTagsLike == null) break lookup;
            id = R.id.button_wedding;
            LinearLayout buttonWedding = (LinearLayout) ViewFinder.findChildViewById(view, id);
            if (buttonWedding == null) break lookup;
            id = R.id.div_about;
            if ((LinearLayout) ViewFinder.findChildViewById(view, id) == null) break lookup;
            id = R.id.div_avatar;
            LinearLayout divAvatar = (LinearLayout) ViewFinder.findChildViewById(view, id);
            if (divAvatar == null) break lookup;
            id = R.id.div_base_info;
            if ((LinearLayout) ViewFinder.findChildViewById(view, id) == null) break lookup;
            id = R.id.div_bigdata;
            if ((LinearLayout) ViewFinder.findChildViewById(view, id) == null) break lookup;
            id = R.id.div_inner_sound;
            LinearLayout divInnerSound = (LinearLayout) ViewFinder.findChildViewById(view, id);
            if (divInnerSound == null) break lookup;
            id = R.id.div_lives;
            LinearLayout divLives = (LinearLayout) ViewFinder.findChildViewById(view, id);
            if (divLives == null) break lookup;
            id = R.id.div_main_back;
            if ((LinearLayout) ViewFinder.findChildViewById(view, id) == null) break lookup;
            id = R.id.div_marriage;
            if ((LinearLayout) ViewFinder.findChildViewById(view, id) == null) break lookup;
            id = R.id.div_meeting;
            if ((LinearLayout) ViewFinder.findChildViewById(view, id) == null) break lookup;
            id = R.id.div_objective;
            if ((RelativeLayout) ViewFinder.findChildViewById(view, id) == null) break lookup;
            id = R.id.div_personality;
            if ((LinearLayout) ViewFinder.findChildViewById(view, id) == null) break lookup;
            id = R.id.div_sound;
            if ((LinearLayout) ViewFinder.findChildViewById(view, id) == null) break lookup;
            id = R.id.div_sub_about;
            RelativeLayout divSubAbout = (RelativeLayout) ViewFinder.findChildViewById(view, id);
            if (divSubAbout == null) break lookup;
            id = R.id.div_sub_meeting;
            LinearLayout divSubMeeting = (LinearLayout) ViewFinder.findChildViewById(view, id);
            if (divSubMeeting == null) break lookup;
            id = R.id.div_tags_favorite;
            if ((LinearLayout) ViewFinder.findChildViewById(view, id) == null) break lookup;
            id = R.id.div_tags_like;
            if ((LinearLayout) ViewFinder.findChildViewById(view, id) == null) break lookup;
            id = R.id.div_vcr;
            if ((LinearLayout) ViewFinder.findChildViewById(view, id) == null) break lookup;
            id = R.id.div_wedding;
            if ((LinearLayout) ViewFinder.findChildViewById(view, id) == null) break lookup;
            id = R.id.empty_about;
            LinearLayout emptyAbout = (LinearLayout) ViewFinder.findChildViewById(view, id);
            if (emptyAbout == null) break lookup;
            id = R.id.empty_lives;
            LinearLayout emptyLives = (LinearLayout) ViewFinder.findChildViewById(view, id);
            if (emptyLives == null) break lookup;
            id = R.id.empty_meeting;
            LinearLayout emptyMeeting = (LinearLayout) ViewFinder.findChildViewById(view, id);
            if (emptyMeeting == null) break lookup;
            id = R.id.empty_sound;
            LinearLayout emptySound = (LinearLayout) ViewFinder.findChildViewById(view, id);
            if (emptySound == null) break lookup;
            id = R.id.empty_tags_favorite;
            LinearLayout emptyTagsFavorite = (LinearLayout) ViewFinder.findChildViewById(view, id);
            if (emptyTagsFavorite == null) break lookup;
            id = R.id.empty_tags_like;
            LinearLayout emptyTagsLike = (LinearLayout) ViewFinder.findChildViewById(view, id);
            if (emptyTagsLike == null) break lookup;
            id = R.id.empty_wedding;
            LinearLayout emptyWedding = (LinearLayout) ViewFinder.findChildViewById(view, id);
            if (emptyWedding == null) break lookup;
            id = R.id.img_main_back;
            ImageView imgMainBack = (ImageView) ViewFinder.findChildViewById(view, id);
            if (imgMainBack == null) break lookup;
            id = R.id.info_about;
            TextView infoAbout = (TextView) ViewFinder.findChildViewById(view, id);
            if (infoAbout == null) break lookup;
            id = R.id.info_avatar;
            ImageView infoAvatar = (ImageView) ViewFinder.findChildViewById(view, id);
            if (infoAvatar == null) break lookup;
            id = R.id.info_dynamic_1;
            ImageView infoDynamic1 = (ImageView) ViewFinder.findChildViewById(view, id);
            if (infoDynamic1 == null) break lookup;
            id = R.id.info_dynamic_2;
            ImageView infoDynamic2 = (ImageView) ViewFinder.findChildViewById(view, id);
            if (infoDynamic2 == null) break lookup;
            id = R.id.info_dynamic_3;
            ImageView infoDynamic3 = (ImageView) ViewFinder.findChildViewById(view, id);
            if (infoDynamic3 == null) break lookup;
            id = R.id.info_meeting;
            TextView infoMeeting = (TextView) ViewFinder.findChildViewById(view, id);
            if (infoMeeting == null) break lookup;
            id = R.id.info_nickname;
            TextView infoNickname = (TextView) ViewFinder.findChildViewById(view, id);
            if (infoNickname == null) break lookup;
            id = R.id.info_sound_ing;
            TextView infoSoundIng = (TextView) ViewFinder.findChildViewById(view, id);
            if (infoSoundIng == null) break lookup;
            id = R.id.info_sound_len;
            TextView infoSoundLen = (TextView) ViewFinder.findChildViewById(view, id);
            if (infoSoundLen == null) break lookup;
            id = R.id.info_sound_progress;
            ProgressBar infoSoundProgress = (ProgressBar) ViewFinder.findChildViewById(view, id);
            if (infoSoundProgress == null) break lookup;
            id = R.id.info_wedding;
            TextView infoWedding = (TextView) ViewFinder.findChildViewById(view, id);
            if (infoWedding == null) break lookup;
            id = R.id.main_card;
            if ((CardView) ViewFinder.findChildViewById(view, id) == null) break lookup;
            id = R.id.page_scroll_view;
            if ((NestedScrollView) ViewFinder.findChildViewById(view, id) == null) break lookup;
            id = R.id.sound_ctrl_play;
            TextIconView soundCtrlPlay = (TextIconView) ViewFinder.findChildViewById(view, id);
            if (soundCtrlPlay == null) break lookup;
            id = R.id.tags_favorites;
            LinearLayout tagsFavorites = (LinearLayout) ViewFinder.findChildViewById(view, id);
            if (tagsFavorites == null) break lookup;

            // Arguments are positional and must stay in the order of the binding's constructor; a
            // swapped pair of same-typed views would compile and bind the wrong view.
            binding = new UserCardEditBinding((RelativeLayout) view, arrowEditAbout,
                    arrowEditLike, arrowEditLives, arrowEditMarriage, arrowEditMeeting, arrowEditSound,
                    arrowEditWedding, auditHeadStatus, boxInfoBase, boxMarriage,
                    boxMeetAct, boxTagsLike, boxTagsPersonality, buttonAboutEdit,
                    buttonBasic, buttonEditBack, buttonEditNick, buttonEditTagP, buttonLive,
                    buttonMarriage, buttonMeeting, buttonSoundEdit, buttonTagsFavorite,
                    buttonTagsLike, buttonWedding, divAvatar, divInnerSound,
                    divLives, divSubAbout, divSubMeeting, emptyAbout,
                    emptyLives, emptyMeeting, emptySound, emptyTagsFavorite,
                    emptyTagsLike, emptyWedding, imgMainBack, infoAbout,
                    infoAvatar, infoDynamic1, infoDynamic2, infoDynamic3, infoMeeting,
                    infoNickname, infoSoundIng, infoSoundLen, infoSoundProgress, infoWedding,
                    soundCtrlPlay, tagsFavorites);
            // Registration happens only after the binding is complete, so an event handled by
            // onMessageEvent always finds views to update. A lookup failure throws before this
            // line and leaves nothing registered.
            EventBus.getDefault().register(this);
            // GlobalData.userInfo and its base are expected to be non-null here; both are
            // dereferenced at once.
            userInfo = GlobalData.userInfo;
            UserBaseVO base = userInfo.getBase();

            // The nickname is capped at the screen's pixel width less DisplayUtils.dp(211.0F), so
            // long names cannot push the neighbouring views off screen.
            int maxwidth = (DisplayUtils.displayMetrics.widthPixels - DisplayUtils.dp(211.0F));
            binding.infoNickname.setMaxWidth(maxwidth);
            binding.infoNickname.setText(base.getNickName());

            // Every section is drawn once here. Favourites have no call of their own because
            // updateLikeTags ends by calling updateFavoriteTags.
            updateAvatar();
            updateBackground();
            updatePersonalityTags();
            updateSound();
            updateAbout();
            updateLives();
            updateBaseTags();
            updateMarriage();
            updateMeeting();
            updateWedding();
            updateLikeTags();
            // The same listener classes are reused for several buttons, each built with a
            // different integer second argument.
            binding.divAvatar.setOnClickListener(new AudioClickListener(this, 0));
            binding.buttonEditBack.setOnClickListener(new EditBackClickListener(this, 0));
            binding.buttonEditNick.setOnClickListener(new NickNameClickListener(this, 0));
            binding.buttonEditTagP.setOnClickListener(new m0_2(14, this));
            binding.buttonSoundEdit.setOnClickListener(new AudioClickListener(this, 1));
            binding.buttonAboutEdit.setOnClickListener(new EditActivityClickListener(this, 1));
            binding.buttonMarriage.setOnClickListener(new EditBaseClickListener(this, 1));
            binding.buttonLive.setOnClickListener(new EditListClickListener(this, 1));
            binding.buttonTagsLike.setOnClickListener(new EditBackClickListener(this, 1));
            binding.buttonTagsFavorite.setOnClickListener(new NickNameClickListener(this, 1));
            binding.buttonMeeting.setOnClickListener(new EditActivityClickListener(this, 0));
            binding.buttonBasic.setOnClickListener(new EditBaseClickListener(this, 0));
            binding.buttonWedding.setOnClickListener(new EditListClickListener(this, 0));

            return binding.rootView;
        }
        // getResourceName returns the full package:type/name form of the id, which makes the
        // exception message point at the exact view.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * A null list and an empty list count the same: the empty hint shows and the arrow shows the
     * prompt text instead of the edit label.
     */
    public final void updateLikeTags() {
        boolean likeTags = userInfo.getLikeTags() != null && !userInfo.getLikeTags().isEmpty();

        binding.arrowEditLike.setText(likeTags ? R.string.label_edit
                : R.string.tips_edit_like);

        binding.emptyTagsLike.setVisibility(likeTags ? View.GONE : View.VISIBLE);


        // Cleared on every call so repeated refreshes from onMessageEvent replace the tags instead
        // of appending to them.
        binding.boxTagsLike.removeAllViews();

        if(likeTags) {
            UserProfileViews.addTagViews(inflater, binding.boxTagsLike,
                    userInfo.getLikeTags(), 0);
        }

        // Favourites are a subset of the like tags, so they are rebuilt whenever the like tags
        // change.
        updateFavoriteTags();
    }

    /**
     * When a sound is set, the method shows its row and builds a new player for it on every call;
     * without one, only the arrow text changes.
     */
    @SuppressLint({"SetTextI18n", "DefaultLocale"})
    public final void updateSound() {
        binding.arrowEditSound.setText(userInfo.getSound() != null ? R.string.label_edit
                : R.string.tips_edit_sound);

        if(userInfo.getSound()!=null){
            binding.emptySound.setVisibility(View.GONE);
            binding.divInnerSound.setVisibility(View.VISIBLE);
            String soundUrl = userInfo.getSound().getUrl();
            // A relative path is prefixed with the resolved media base. For example, a stored
            // value voice/a.mp3 becomes that base followed by voice/a.mp3, and an http or https
            // URL is used as stored.
            if(!soundUrl.startsWith("http")){
                soundUrl = ServerAddress.resolve("http://media.app.example/")+soundUrl;
            }
            VoiceRecorder player = VoiceRecorder.createInSoundDir();
            // The listener is attached before the URL is set and the player prepared.
            player.listener = new PlayerProgressListenerA(this);
            player.setMediaUrl(soundUrl);
            player.preparePlayer();
            // The click handler is built around this call's player, so after a refresh the control
            // plays the newest sound.
            binding.soundControlIcon.setOnClickListener(new ClickHandler(1,this,player));

        }
    }

    /**
     * Shows up to three thumbnails of the lives list. With five entries the first three appear;
     * with two entries infoDynamic3 stays hidden because every thumbnail is hidden first.
     */
    public final void updateLives() {
        Logger.debug(this,"$$$$$$$$$$$$$$$$$$$$   reviewLives");
        ImageView[] imgs = {binding.infoDynamic1,binding.infoDynamic2,binding.infoDynamic3};
        for(ImageView img:imgs){
            img.setVisibility(View.GONE);
        }
        boolean lives = userInfo.getLives() != null && !userInfo.getLives().isEmpty();
        binding.arrowEditLives.setText(lives ? R.string.label_edit : R.string.tips_edit_live);

        binding.divLives.setVisibility(lives ? View.VISIBLE : View.GONE);
        binding.emptyLives.setVisibility(lives ? View.GONE : View.VISIBLE);

        if(lives){
            Logger.debug(this,userInfo.getLives());
            // Math.min keeps the index inside the three-element imgs array however long the list
            // is.
            for(int i=0;i<Math.min(3,userInfo.getLives().size());i++){
                imgs[i].setVisibility(View.VISIBLE);
                FragmentActivity activity = getActivity();
                String url = userInfo.getLives().get(i).getUrl();
                // An entry without a URL leaves its thumbnail visible but unloaded.
                if (url != null) {
                    if (!url.startsWith("http")) {
                        url = ServerAddress.resolve("http://media.app.example/") + url;
                    }
                    // The query string asks the OSS image processing service for a 300 by 300
                    // filled resize instead of the full image.
                    Glide.with(activity).load(url + "?x-oss-process=image/resize,m_fill,h_300,w_300,limit_0")
                            .into(imgs[i]);
                }
            }
        }

    }


    /**
     * Reads GlobalData.userInfo rather than the userInfo field, and adds one text tag per name in
     * displayFieldNames, in that order.
     */
    public final void updateBaseTags() {
        binding.boxInfoBase.removeAllViews();
        for (String fieldName : UserFieldUtils.displayFieldNames) {
            UserProfileViews.addTextTag(this.inflater,binding.boxInfoBase,
                    UserFieldUtils.getDisplayValue(GlobalData.userInfo,fieldName),fieldName);
        }
    }

    public final void updatePersonalityTags() {
        binding.boxTagsPersonality.removeAllViews();
        if(userInfo.getPersonalityTags() != null && !userInfo.getPersonalityTags().isEmpty()) {
            UserProfileViews.addTagViews(inflater, binding.boxTagsPersonality,
                    userInfo.getPersonalityTags(), 0);
        }
    }

    /**
     * The about text counts as present only when an introduce object exists and its myself text
     * passes hasText. The same test drives both the arrow label and which of the two views is
     * shown.
     */
    public final void updateAbout() {
        binding.arrowEditAbout.setText(userInfo.getIntroduce() != null && ViewFinder.hasText(userInfo.getIntroduce().getMyself())
                ? R.string.label_edit : R.string.tips_edit_about);

        if(userInfo.getIntroduce() != null && ViewFinder.hasText(userInfo.getIntroduce().getMyself())) {
            binding.infoAbout.setText(userInfo.getIntroduce().getMyself());
            binding.divSubAbout.setVisibility(View.VISIBLE);
            binding.emptyAbout.setVisibility(View.GONE);
        } else {
            binding.divSubAbout.setVisibility(View.GONE);
            binding.emptyAbout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the meeting name and, below it, the activity tags.
     */
    public final void updateMeeting() {
        binding.arrowEditMeeting.setText(userInfo.getMeeting() != null ? R.string.label_edit
                : R.string.tips_edit_meet);

        // With no meeting the section is emptied and the method stops here, so the activity tags
        // below are drawn only while a meeting is set.
        if(userInfo.getMeeting() == null){
            binding.emptyMeeting.setVisibility(View.VISIBLE);
            binding.divSubMeeting.setVisibility(View.GONE);
            binding.boxMeetAct.removeAllViews();
            return;
        }
        binding.emptyMeeting.setVisibility(View.GONE);
        binding.divSubMeeting.setVisibility(View.VISIBLE);
        binding.infoMeeting.setText(userInfo.getMeeting().getName());

        // Cleared before the tags are re-added, so a refresh replaces the old tags.
        binding.boxMeetAct.removeAllViews();
        if(userInfo.getActivities() != null && !userInfo.getActivities().isEmpty()) {
            UserProfileViews.addTagViews(inflater, binding.boxMeetAct,
                    userInfo.getActivities(), 0);
        }
    }

    /**
     * The wedding row needs both a non-null ext and a base wedding value that is neither null nor
     * zero. The value is turned into text as an option lookup, for example wedding 2 becomes
     * getOptionValue("wedding", "2").
     */
    public final void updateWedding() {
        binding.arrowEditWedding.setText(userInfo.getExt() != null && !UserFieldUtils.isNullOrZero(userInfo.getBase().getWedding())
                ? R.string.label_edit : R.string.tips_edit_wedding);

        if(userInfo.getExt() != null && !UserFieldUtils.isNullOrZero(userInfo.getBase().getWedding())) {
            binding.emptyWedding.setVisibility(View.GONE);
            binding.infoWedding.setVisibility(View.VISIBLE);
            binding.infoWedding.setText(GlobalData.getOptionValue("wedding",userInfo.getBase().getWedding().toString()));
        }
    }

    /**
     * Marriage tags are cleared and redrawn on every call; a null or empty list leaves the box
     * empty and shows the prompt on the arrow.
     */
    public final void updateMarriage() {
        binding.arrowEditMarriage.setText(userInfo.getMarriageTags() != null && !userInfo.getMarriageTags().isEmpty()
                ? R.string.label_edit : R.string.tips_edit_marriage);

        binding.boxMarriage.removeAllViews();
        if(userInfo.getMarriageTags() != null && !userInfo.getMarriageTags().isEmpty()) {
            UserProfileViews.addTagViews(inflater, binding.boxMarriage,
                    userInfo.getMarriageTags(), 0);
        }
    }

    /**
     * A missing avatar passes a null URL, and loadAvatarImage receives the user's gender flag
     * alongside it.
     */
    public final void updateAvatar() {
        String url = userInfo.getAvatar()!=null?userInfo.getAvatar().getUrl():null;
        UserProfileViews.loadAvatarImage(getActivity(),url,binding.infoAvatar,UserFieldUtils.isMaleUser(),null);
        // Status 4 shows the audit badge. getStatus is unboxed, so an avatar here is expected to
        // carry a status. INVISIBLE rather than GONE keeps the badge's space in the layout.
        boolean checking = userInfo.getAvatar()!=null&&userInfo.getAvatar().getStatus().intValue()==4;
        binding.auditHeadStatus.setVisibility(checking?View.VISIBLE:View.INVISIBLE);


    }

    /**
     * With no ext, or an ext whose back URL is null, the path from
     * UserFieldUtils.randomBackgroundPath is loaded instead.
     */
    public final void updateBackground() {
        String url = userInfo.getExt()!=null? userInfo.getExt().getBackUrl():null;
        if(url ==null) {
            url = UserFieldUtils.randomBackgroundPath();
        }
        UserProfileViews.loadImageWithSize(getActivity(),url,binding.imgMainBack,0,false);
    }

    /**
     * All setup runs in onCreateView; nothing more is needed once the view exists.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {

    }

    /**
     * Runs on the main thread because the handler touches views. Only code 120 is handled, and its
     * value must be an Integer naming the section to redraw.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Tagged<?> event) {
        if(event.code != 120) return;
        // Re-read first because the sender has replaced or changed the global profile before
        // posting.
        userInfo = GlobalData.userInfo;

        // The cast and unboxing throw on a value that is null or not an Integer. Values with no
        // branch, such as 8, which onUploadSaved posts, redraw nothing here.
        int positionFlag = (Integer) event.value;

        if(positionFlag == 0){
            updateBackground();
        } else if (positionFlag == 1) {
            binding.infoNickname.setText(userInfo.getBase().getNickName());
        } else if (positionFlag == 2) {
            updateAbout();
        }else if (positionFlag == 3) {
            updatePersonalityTags();
        } else if (positionFlag == 5) {
            updateMarriage();
        } else if (positionFlag == 6) {
            updateLives();
        } else if (positionFlag == 11) {
            updateWedding();
        } else if (positionFlag == 7) {
            // Flag 7 also rebuilds favourites through updateLikeTags, while flag 9 rebuilds only
            // the favourites.
            updateLikeTags();
        } else if (positionFlag == 9) {
            updateFavoriteTags();
        } else if (positionFlag == 10) {
            updateMeeting();
        }else if (positionFlag == 4) {
            updateBaseTags();
        }
    }

    @Override
    public final void onDestroyView() {
        // leave the event bus before the lifecycle callback completes
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * Rebuilds the favourites list as one card row per like tag that passes
     * TagFavoritePredicate(2).
     */
    public final void updateFavoriteTags() {
        binding.tagsFavorites.removeAllViews();

        // Starting from an empty list means null like tags take the empty path instead of failing.
        List<TagsVO> favoritesTags = new ArrayList<>();
        if(userInfo.getLikeTags()!=null){
            favoritesTags = (List<TagsVO>) userInfo.getLikeTags().stream().filter(new TagFavoritePredicate(2)).collect(Collectors.toList());
        }
        boolean empty = favoritesTags.isEmpty();
        binding.emptyTagsFavorite.setVisibility(empty ? View.VISIBLE:View.GONE);


        // With no favourites, only the empty hint remains and no rows are added.
        if(empty) return;
        for(TagsVO tag:favoritesTags) {
            // Each row is inflated against the list and then added with addView.
            CardRowBinding cardRowBinding = CardRowBinding.inflate(inflater,binding.tagsFavorites);
            binding.tagsFavorites.addView((LinearLayout) cardRowBinding.root);
            UserProfileViews.loadImage(getActivity(),tag.getIcon(),(ImageView) cardRowBinding.icon);
            ((TextView) cardRowBinding.name).setText(tag.getName());
            ((TextView) cardRowBinding.content).setText(String.format(getString(R.string.label_symbol_dmarks),tag.getContent()));
        }
    }

    /**
     * Handles request 1008 (camera), 1009 (album) and 1010 (recording). Every other code returns
     * without any effect beyond closing the popup. Each grant continues the flow, and each denial
     * falls through to a toast with that request's message.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Closes the explanation popup whatever the outcome, since the system dialog has been
        // answered.
        TipsPopup.dismiss(getActivity().hashCode());
        String title;
        if(requestCode==1009){
            // choosePhoto also calls this method directly with a zero-filled array, the value of
            // PERMISSION_GRANTED for each entry, so a permission that is already held takes the
            // same branch as a fresh grant.
            if(!UserProfileViews.isAllZero(grantResults)){
                title = "读取相册权限已拒绝";
            }else {
                new ImagePicker(getActivity())
                        .pickImage();
                return;
            }
        }else if(requestCode==1008) {
            if (UserProfileViews.isAllZero(grantResults)) {
                // The camera target is kept in imageUri because the result for request 11100 crops
                // this same Uri.
                this.imageUri = new ImagePicker(getActivity())
                        .takePhoto();
                return;
            } else {
                title = "拍摄权限已拒绝";
            }
        }else if(requestCode==1010){
            if(UserProfileViews.isAllZero(grantResults)){
                // Once recording is allowed, a style-15 popup is shown and its result listener is
                // built with this fragment.
                PopupDialog popup = PopupDialog.create(getActivity(),15);
                popup.unionDropAnchor = true;
                popup.resultListener = new k_2(22, this);
                popup.show();
                return;
            }else {
                title = "录音权限已拒绝";
            }
        }else{
            return;
        }
        ToastUtils.showToast(getActivity(),title);

    }

    /**
     * Any result other than RESULT_OK is ignored, so a cancelled picker, camera or crop changes
     * nothing.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(resultCode != Activity.RESULT_OK) return;

        if(requestCode == 11101){
            if(data==null){
                return;
            }
            // The album result is expected to hold at least one Uri; only the first is cropped,
            // and the crop's returned Uri replaces imageUri.
            List<Uri> uris = data.getParcelableArrayListExtra("extra_result_selection");
            this.imageUri = new ImagePicker(getActivity()).cropImage(uris.get(0));
        }else if(requestCode == 11100) {
            // The camera result carries no Uri of its own, so the one stored by takePhoto is
            // cropped.
            this.imageUri = new ImagePicker(getActivity()
            ).cropImage(imageUri);
        }else if(requestCode == 11102){
            // Request 11102 starts the avatar upload, so uploadType is forced to 0 before the
            // upload begins.
            uploadType = 0;
            showUploading();
        }
    }

    /**
     * The photo style picked in the style dialog: 1 takes a photo (camera permission, request
     * 1008), 2 picks one from the album (storage permission, request 1009).
     */
    public final void choosePhoto(int style) {
        // Any style other than 1 takes the album path.
        boolean camera = style == 1;
        String[] permissions = camera ? new String[]{Manifest.permission.CAMERA}
                : new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
        int requestCode = camera ? 1008 : 1009;
        // With the permission already held, the prompt and the system dialog are skipped and the
        // granted branch runs directly.
        if (PermissionUtils.hasPermissions(getActivity(), permissions)) {
            onRequestPermissionsResult(requestCode, permissions, new int[permissions.length]);
            return;
        }
        // The explanation popup is shown before the system request and is closed again in
        // onRequestPermissionsResult.
        TipsPopup popup = new TipsPopup(getActivity());
        popup.setDefaultTitle();
        popup.setContent(camera ? R.string.auth_content_camera : R.string.auth_content_album);
        popup.show();
        PermissionUtils.requestPermissions(this, "", requestCode, permissions);
    }

    /**
     * Answer of updateAvatar / updateSound for the upload just made: the user's info is read back
     * from the server, then the avatar or the sound row (and the card, Tagged 120/8) is redrawn.
     */
    public final void onUploadSaved(ApiResult<?> result) {
        // Closed before the result is checked, so it also goes away when the save fails.
        dismissLoadingDialog();
        if (!checkResponse(result)) {
            return;
        }
        ((BaseTitleActivity) getActivity()).loadUserInfo(info -> {
            // uploadType is read only when the reload finishes, and it picks which part is
            // redrawn.
            userInfo = GlobalData.userInfo;
            if (uploadType == 0) {
                updateAvatar();
            } else {
                updateSound();
                // Value 8 has no branch in this fragment's onMessageEvent, so the post serves
                // other subscribers.
                EventBus.getDefault().post(new Tagged<>(120, 8));
            }
        }, true);
    }

    /**
     * Sets the upload message and schedules timeoutTask after 500 ms, then requests STS upload
     * credentials; the upload continues through the observer of that request.
     */
    public final void showUploading(){
        currentIndex = R.string.tips_doing_upload;
        handler.postDelayed(timeoutTask,500L);
        ApiClient.create(CommonApi.class)
                .getStsInfo()
                .observe(getActivity(),new b_2(24,this));
    }

    /**
     * Builds a fresh object key on each call, so a retry uploads under a new name. Success goes to
     * uploadHandler, and failure retries here.
     */
    public final void uploadFile(){
        Date date = new Date();
        String len = DateUtils.slashDateFormat.format(date);
        // One Date feeds both the folder and the file name, so they agree. The appended digit
        // separates uploads that share the same formatted timestamp.
        String filename = DateUtils.millisDateFormat.format(date) + RandomDigits.nextDigit();
        String typeKey;
        // Avatar keys look like head/<date folder>/head_<stamp><digit>.jpg, and sound keys like
        // sound/<date folder>/sound_<stamp><digit>.mp3.
        if(uploadType==0){
            typeKey = "head/"+len+"/head_"+filename+".jpg";
        }else{
            typeKey = "sound/"+len+"/sound_"+filename+".mp3";
        }
        PutObjectRequest putRequest;
        // Both requests take bucket and key first; the image is read from its Uri, the sound
        // from its file path.
        if(uploadType==0){
            putRequest = new PutObjectRequest(ossInfo.getBucket(), typeKey, imageUri);
        }else{
            putRequest = new PutObjectRequest(ossInfo.getBucket(), typeKey, soundUri);
        }



        // Temporary STS credentials: key id, secret and security token, all taken from ossInfo.
        OSSStsTokenCredentialProvider credential = new OSSStsTokenCredentialProvider(ossInfo.getAccessKeyId(), ossInfo.getAccessKeySecret(), ossInfo.getSecurityToken());
        // The endpoint is the region name followed by .aliyuncs.com, passed through
        // ServerAddress.resolve.
        String endpoint = ServerAddress.resolve(ossInfo.getRegion()+".aliyuncs.com");
        FragmentActivity activity = getActivity();
        ClientConfiguration conf = new ClientConfiguration();
        // A new client is built for every attempt, including retries.
        OSSClient ossClient = new OSSClient(activity, endpoint, credential, conf);
        // The upload runs asynchronously, and its callbacks arrive on an SDK thread rather than
        // the main thread.
        ossClient.asyncPutObject(putRequest, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public final void onSuccess(PutObjectRequest request, PutObjectResult result) {
                Logger.info(this, "Result: " + ToastUtils.describe(result));
                // Success clears the failure count before the result is handed on.
                retryCount = 0;
                uploadedUrl = typeKey;
                // Message 109 carries no data; the receiving handler reads uploadedUrl and the
                // other fields.
                uploadHandler.sendEmptyMessage(109);
            }

            @Override
            public final void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // Allows three retries after the first failure, four attempts in all: failures
                // with counts 0, 1 and 2 retry, and a failure at count 3 resets the count and
                // shows the error toast.
                if(retryCount >= 3) {
                    retryCount = 0;
                    ToastUtils.showToast(getActivity(), R.string.tips_upload_error);
                } else {
                    retryCount++;
                    uploadFile();
                }
            }
        });
    }

}
