/*
 * Renders a profile card from the user data held in GlobalData. onCreateView inflates the layout,
 * takes the current userInfo and registers on the EventBus, and onViewCreated then runs each bind
 * method to fill one section, such as nickname, sound, lives, tags or badges. Each bind method
 * shows or hides its section, and where it rebuilds child views it clears the container first, so
 * it can be rerun. Change events re-read GlobalData.userInfo and rerun only the matching section,
 * while two delayed tasks on a shared Handler send a request and then rebuild the personality
 * tags. onDestroyView unregisters, cancels those tasks and stops any voice player.
 */
package app.profile;

import static app.view.ViewFinder.isNotEmpty;
import static com.dorlavel.sqnet.common.UserFieldUtils.allNonZero;
import static com.dorlavel.sqnet.common.UserFieldUtils.getDisplayValue;
import static com.dorlavel.sqnet.common.UserFieldUtils.isNullOrZero;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorlavel.lib.interfaces.OptionItem;
import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.base.BaseFragment;
import com.dorlavel.sqnet.common.GlobalData;
import com.dorlavel.sqnet.common.LocationHelper;
import com.dorlavel.sqnet.common.UserApi;
import com.dorlavel.sqnet.common.UserFieldUtils;
import com.dorlavel.sqnet.common.VoiceRecorder;
import com.dorlavel.sqnet.model.vo.TagsVO;
import com.dorlavel.sqnet.model.vo.UserBaseVO;
import com.dorlavel.sqnet.model.vo.UserDynamicVO;
import com.dorlavel.sqnet.model.vo.UserInfoVO;

import app.cards.CardRowBinding;
import app.databinding.LiveItemBinding;
import app.databinding.ProfileCardBinding;
import app.display.DisplayUtils;
import app.items.ItemBinding;
import app.net.ApiClient;
import app.net.ServerAddress;
import app.util.StringUtils;
import app.util2.DateUtils;
import app.util2.UserProfileViews;
import app.tags.IconTagBinding;
import app.ui.Tagged;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserCardFragment extends BaseFragment {

    public static final int DEFAULT_VALUE = 0;

    /**
     * Reference taken from GlobalData.userInfo in onCreateView and reassigned on each change
     * event. The bind methods read it, except the field loop in bindBasicInfo, which reads
     * GlobalData.userInfo directly.
     */
    public UserInfoVO userInfo;
    public ProfileCardBinding binding;
    /**
     * Kept from onCreateView so that later bind calls and TagBinder can inflate rows.
     */
    public LayoutInflater inflater;
    /**
     * Set true only by PlayerProgressListenerB on playback start. It is cleared by that listener's
     * stop callback, the click handler, bindSound and onDestroyView, and the click handler reads
     * it to choose between stop and play.
     */
    public boolean isPlaying = false;
    /**
     * Current voice player: replaced on each bindSound call and released in onDestroyView.
     */
    private VoiceRecorder soundRecorder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        this.inflater = inflater;
        binding = ProfileCardBinding.bind(inflater.inflate(R.layout.page_user_card, container, false));
        // Required for onMessageEvent to receive updates. onDestroyView() unregisters it.
        EventBus.getDefault().register(this);
        // The view keeps this reference, so later changes to GlobalData.userInfo appear only after
        // a change event reassigns it.
        userInfo = GlobalData.userInfo;

        // The card gets 10 dp margins on the left, right and bottom and none on top; the new
        // params copy the card's existing width and height.
        int margins = DisplayUtils.dp2px(10);
        RelativeLayout.LayoutParams newParam = new RelativeLayout.LayoutParams(binding.mainCard.getLayoutParams());
        newParam.setMargins(margins, 0, margins, margins);

        binding.mainCard.setLayoutParams(newParam);
        binding.topInfoDiv.getLayoutParams().height = DisplayUtils.dp2px(216);
        binding.operateIcon.setVisibility(View.GONE);
        return binding.rootLayout;
    }

    @Override
    public void onDestroyView() {
        // Unregistering stops change events from rebinding a view that is being torn down, and
        // removing the pending poll tasks keeps them from rebuilding tags afterwards.
        EventBus.getDefault().unregister(this);
        handler.removeCallbacks(authPollTask);
        handler.removeCallbacks(statePollTask);
        // The player is stopped and dropped so that it does not keep playing after the view is
        // gone.
        if (soundRecorder != null) {
            soundRecorder.stop();
            soundRecorder = null;
            isPlaying = false;
        }
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View v, Bundle bundle) {
        // Relies on userInfo having been set in onCreateView; base supplies the area code for the
        // location row below.
        UserBaseVO base = userInfo.getBase();
        binding.onlineStatus.setVisibility(View.VISIBLE);
        bindBackground();
        UserProfileViews.loadAvatar(
                getActivity(),
                userInfo.getAvatar() != null ? userInfo.getAvatar().getUrl() : null,
                binding.avatarImage, UserFieldUtils.isMaleUser());
        bindNickname();
        bindPersonalityTags();
        bindSound();
        bindLives();
        bindBasicInfo();
        bindMeeting();
        bindWedding();
        bindLikeTags();
        bindAuthBadges();
        bindIntroduce();
        // The location row is shown only when the area code parses; otherwise its visibility stays
        // as the layout sets it. locationText joins province and city, while positionText shows
        // the province alone.
        if (!UserFieldUtils.isBlankValue(base.getAreaNo())) {
            LocationHelper.AddressInfo addressInfo = LocationHelper.parseAddressByCode(base.getAreaNo());
            if (addressInfo != null) {
                binding.locationDiv.setVisibility(View.VISIBLE);
                binding.locationText.setText(addressInfo.province + addressInfo.city);
                binding.positionText.setText(addressInfo.province);
            }
        }
    }

    /**
     * Inflates one live entry, appends it to parent, loads its image and shows the caption only
     * when the content is non-empty; otherwise the caption keeps the layout's visibility.
     */
    public void addDynamicView(UserDynamicVO vo, LinearLayout parent) {
        LiveItemBinding item = LiveItemBinding.inflateLive(inflater);
        RelativeLayout layout = (RelativeLayout) item.root;
        parent.addView(layout);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the entry spans the full width and fits
        // its content in height, with a 44 dp gap above it.
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(-1, -2);
        param.topMargin = DisplayUtils.dp2px(44);
        layout.setLayoutParams(param);
        UserProfileViews.loadImageWithSize(getActivity(), vo.getUrl(), (ImageView) item.icon, 2, false);
        if (isNotEmpty(vo.getContent())) {
            item.text.setText(vo.getContent());
            item.text.setVisibility(View.VISIBLE);
        }
    }

    public void bindAuthBadges() {
        UserBaseVO base = userInfo.getBase();
        // The real-name badge needs both the name-ID value and the video value to pass allNonZero;
        // the whole section shows if any one of the three badges applies.
        boolean authUser = allNonZero(base.getNameIdAuth(), base.getVideoAuth());
        boolean authAvatar = allNonZero(base.getHeadAuth());
        boolean authEducation = allNonZero(base.getEduAuth());
        binding.authInfoDiv.setVisibility(authUser || authAvatar || authEducation ? View.VISIBLE : View.GONE);
        if (authUser) {
            // The tip text is built from the first three characters of the ID card value.
            binding.authRealText.setText(getResources().getString(R.string.tips_auth_real, base.getIdCard().substring(0, 3)));
        }
        binding.authRealItem.setVisibility(authUser ? View.VISIBLE : View.GONE);
        binding.authAvatarItem.setVisibility(authAvatar ? View.VISIBLE : View.GONE);
        binding.authEduItem.setVisibility(authEducation ? View.VISIBLE : View.GONE);
    }

    public void bindBackground() {
        String url = userInfo.getExt() != null ? userInfo.getExt().getBackUrl() : null;
        // With no ext record or no back URL, a random path from UserFieldUtils is used, so the
        // background can differ between binds.
        if (url == null) {
            url = UserFieldUtils.randomBackgroundPath();
        }
        UserProfileViews.loadImageWithSize(getActivity(), url, binding.mainBackImage, 0, false);
    }

    public void bindBasicInfo() {
        binding.baseInfoDiv.setVisibility(View.VISIBLE);
        // Cleared first so that a rerun from a change event does not duplicate tags.
        binding.infoBaseBox.removeAllViews();
        for (String field : UserFieldUtils.displayFieldNames) {
            String value = getDisplayValue(GlobalData.userInfo, field);
            UserProfileViews.addTextTag(inflater, binding.infoBaseBox, value, field);
        }
        UserBaseVO base = userInfo.getBase();
        // Builds the subtitle from age and job. A birthday giving age 28 and a job labelled
        // Teacher produce "28岁 · Teacher". With no birthday the text is " · Teacher", and with
        // neither value it is empty.
        String text = "";
        if (isNotEmpty(base.getBirthday()))
            text += DateUtils.calculateAge(base.getBirthday()) + "岁";
        if (!isNullOrZero(base.getProfession())) {

            List<OptionItem> jobOptions = GlobalData.jobOptions;
            // The profession id is matched as a string against the job options; a blank label adds
            // nothing.
            String value = GlobalData.getOptionValueFrom(base.getProfession().toString(), jobOptions);
            if (StringUtils.isNotBlank(value))
                text = text + " · " + value;
        }
        binding.jobsText.setText(text);
    }

    public void bindIntroduce() {
        // The section needs non-empty personality text; any bigdata text is appended after a blank
        // line.
        boolean hasObjective = userInfo.getIntroduce() != null
                && isNotEmpty(userInfo.getIntroduce().getPersonality());
        binding.objectiveDiv.setVisibility(hasObjective ?
                View.VISIBLE : View.GONE);
        if (hasObjective) {
            binding.objectiveTitle.setText(R.string.label_big_data_me);
            binding.buttonObjective.setVisibility(View.GONE);
            String text = userInfo.getIntroduce().getPersonality();
            if (isNotEmpty(userInfo.getIntroduce().getBigdata())) {
                text = text + "\n\n" + userInfo.getIntroduce().getBigdata();
            }
            binding.objectiveText.setText(text);
        }
        binding.buttonObjective.setVisibility(View.GONE);
    }

    public void bindLives() {
        // The myself text is split on newlines and blank lines are dropped; each remaining line
        // becomes its own row.
        ArrayList<String> abouts = new ArrayList<>();
        if (userInfo.getIntroduce() != null && isNotEmpty(userInfo.getIntroduce().getMyself())) {
            String[] array = userInfo.getIntroduce().getMyself().split("\n");
            for (String item : array) {
                if (isNotEmpty(item)) {
                    abouts.add(item);
                }
            }
        }
        boolean hasAbouts = !abouts.isEmpty();
        boolean hasLives = userInfo.getLives() != null && !userInfo.getLives().isEmpty();
        binding.livesDiv.setVisibility(hasAbouts || hasLives ? View.VISIBLE : View.GONE);
        binding.travelDiv.setVisibility(hasLives && userInfo.getLives().size() > 3 ?
                View.VISIBLE : View.GONE);
        if (hasAbouts || hasLives) {
            binding.livesDiv.removeAllViews();
            binding.travelDiv.removeAllViews();

            //to show
            int length = hasLives && userInfo.getLives().size() < 3 ?
                    userInfo.getLives().size() : 3;
            // Runs for the live count when it is below 3, and 3 times otherwise, including when
            // there are no lives. Each pass adds the next about line, if any remain, and then live
            // i, if it exists. Example: 5 about lines and 4 lives give a0, L0, a1, L1, a2, L2
            // here, then a3 and a4 from the loop below, while L3 goes to travelDiv.
            for (int i = 0; i < length; i++) {
                if (!abouts.isEmpty()) {
                    ItemBinding item = ItemBinding.inflate(inflater);
                    binding.livesDiv.addView(item.getRoot());
                    ((TextView) item.text).setText(abouts.remove(0));
                }
                if (userInfo.getLives() != null && userInfo.getLives().size() > i) {
                    UserDynamicVO vo = userInfo.getLives().get(i);
                    addDynamicView(vo, binding.livesDiv);
                }
            }
            //abouts
            for (String item : abouts) {
                ItemBinding text = ItemBinding.inflate(inflater);
                binding.livesDiv.addView(text.getRoot());
                ((TextView) text.text).setText(item);
            }
            // Lives from index 3 onward go to travelDiv, which was made visible above under the
            // same count condition.
            if (hasLives && userInfo.getLives().size() >= 4) {
                for (int i = 3; i < userInfo.getLives().size(); i++) {
                    UserDynamicVO vo = userInfo.getLives().get(i);
                    addDynamicView(vo, binding.travelDiv);
                }
            }
        }
    }

    /**
     * Delivered on the main thread, so the bind methods can update views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Tagged<?> event) {
        // Only code 120 is handled, and its value must be an Integer. Each listed value reruns one
        // section; a value not listed only refreshes the userInfo reference.
        switch (event.code) {
            case 120:
                // the value tells which part of the profile changed
                int sign = (Integer) event.value;
                // Re-read before binding so that the section shows the latest data.
                this.userInfo = GlobalData.userInfo;
                if (sign == 0) {
                    bindBackground();
                } else if (sign == 1) {
                    bindNickname();
                } else if (sign == 20) {
                    bindAuthBadges();
                } else if (sign == 4) {
                    bindBasicInfo();
                } else if (sign == 8) {
                    bindSound();
                } else if (sign == 10) {
                    bindMeeting();
                } else if (sign == 11) {
                    bindWedding();
                } else if (sign == 2 ||
                        sign == 6) {
                    bindLives();
                } else if (sign == 7 || sign == 9) {
                    bindLikeTags();
                } else if (sign == 3) {
                    bindPersonalityTags();
                    // The pending poll is cancelled before posting, so a burst of these events
                    // produces one poll 5 s after the last event.
                    handler.removeCallbacks(authPollTask);
                    handler.postDelayed(authPollTask, 5000);
                } else if (sign == 5) {
                    // Uses the same cancel-then-post pattern as above, but nothing is rebound at
                    // once; the rebuild happens only when the poll's result arrives.
                    handler.removeCallbacks(statePollTask);
                    handler.postDelayed(statePollTask, 5000);
                }
                break;
        }
    }

    /**
     * Created with the fragment, so both poll tasks run on the looper of the thread that
     * constructs it.
     */
    public final Handler handler = new Handler();

    /**
     * Posted 5 s after a change event; it sends the introduce request and rebuilds the personality
     * tags when a result is observed.
     */
    public final Runnable authPollTask = new Runnable() {
        @Override
        public void run() {
            // The response value is not used. The tags are rebuilt from userInfo, observed with
            // getActivity() as the lifecycle owner.
            ApiClient.create(UserApi.class).getIntroduce().observe(getActivity(), vo -> {
                bindPersonalityTags();
            });
        }
    };

    /**
     * Posted 5 s after a change event; it requests the marriage tags and, like authPollTask,
     * ignores the result and rebuilds the personality tags from userInfo.
     */
    public final Runnable statePollTask = new Runnable() {
        @Override
        public void run() {
            ApiClient.create(UserApi.class)
                    .getMarriageTags()
                    .observe(getActivity(), t -> {
                        bindPersonalityTags();
                    });
        }
    };

    public void bindMeeting() {
        binding.meetingDiv.setVisibility(userInfo.getMeeting() != null ? View.VISIBLE : View.GONE);
        if (userInfo.getMeeting() != null) {
            // The activity box is cleared before the meeting's activities are added as tag views,
            // so reruns do not stack tags.
            binding.meetActBox.removeAllViews();
            binding.meetingText.setText(userInfo.getMeeting().getName());
            if (userInfo.getActivities() != null && !userInfo.getActivities().isEmpty()) {
                UserProfileViews.addTagViews(inflater, binding.meetActBox, userInfo.getActivities(), 1);
            }
        }
    }

    public void bindNickname() {
        boolean isVip = allNonZero(userInfo.getBase().getIsVip());
        boolean realName = UserFieldUtils.hasRealNameAuth();

        // leave room for the VIP and real-name badges
        int width = !isVip ? 0 : 27;
        // Reserves 188 dp, plus 27 dp for the VIP badge and another 27 dp for the real-name badge.
        // With both badges, 242 dp is taken off the screen width to give the nickname's max width.
        width += 188;
        if (realName) width += 27;

        binding.nicknameText.setMaxWidth(DisplayUtils.displayMetrics.widthPixels - DisplayUtils.dp2px(width));
        binding.nicknameText.setText(userInfo.getBase().getNickName());
        binding.vipBadgeImage.setVisibility(isVip ? View.VISIBLE : View.GONE);
        binding.realBadgeImage.setVisibility(realName ? View.VISIBLE : View.GONE);
    }

    @SuppressLint({"SetTextI18n", "DefaultLocale"})
    public void bindSound() {
        binding.soundDiv.setVisibility(userInfo.getSound() != null ? View.VISIBLE : View.GONE);
        // Any previous player is stopped first, so a rebind from a change event does not leave the
        // old one running.
        if (soundRecorder != null) {
            soundRecorder.stop();
            soundRecorder = null;
            isPlaying = false;
        }
        if (userInfo.getSound() != null) {
            String url = userInfo.getSound().getUrl();
            // Paths not starting with http get the resolved resource base prepended, and https
            // URLs pass unchanged.
            if (!url.startsWith("http")) url = ServerAddress.resolve("http://resource.app.example/") + url;
            VoiceRecorder recorder = VoiceRecorder.createInSoundDir();
            soundRecorder = recorder;
            // The listener is attached before preparePlayer, so callbacks from preparation and
            // playback update the sound row.
            recorder.listener = new PlayerProgressListenerB(this);
            recorder.setMediaUrl(url);
            recorder.preparePlayer();

            // The handler captures this local recorder rather than the field. Playing is flagged
            // only by the listener's start callback, while a stop clears the flag here at once.
            binding.soundControlIcon.setOnClickListener(v -> {
                if (isPlaying) {
                    recorder.stop();
                    isPlaying = false;
                } else {
                    recorder.play();
                }
            });
        }
    }

    public void bindLikeTags() {
        boolean exist = userInfo.getLikeTags() != null && ! userInfo.getLikeTags().isEmpty();
        binding.tagsLikeDiv.setVisibility(exist ? View.VISIBLE : View.GONE);
        if (exist) {
            // Both boxes are cleared before rebuilding. Favorite tags become rows with an icon, a
            // name and content wrapped by the label_symbol_dmarks string, and the other tags
            // become plain tags in likeTagsBox.
            binding.favoritesTags.removeAllViews();
            binding.likeTagsBox.removeAllViews();
            for (TagsVO vo : userInfo.getLikeTags()) {
                if (UserFieldUtils.allNonZero(vo.getFavorite())) {
                    CardRowBinding item = CardRowBinding.inflate(inflater, binding.favoritesTags);
                    binding.favoritesTags.addView((LinearLayout) item.root);
                    UserProfileViews.loadImage(getActivity(), vo.getIcon(), (ImageView) item.icon);
                    ((TextView) item.name).setText(vo.getName());
                    ((TextView) item.content).setText(getResources().getString(R.string.label_symbol_dmarks, vo.getContent()));
                } else {
                    UserProfileViews.addTagView(inflater, binding.likeTagsBox, vo, 0);
                }
            }
        }
    }

    /**
     * Shows every personality tag through TagBinder, then adds like tags until 5 tiles exist in
     * total. Example: 2 personality tags and 6 like tags add 3 like tags, while 5 or more
     * personality tags add none, and the personality tags themselves are not capped.
     */
    public void bindPersonalityTags() {
        binding.recommendTagsBox.removeAllViews();
        int size = 0;
        if (userInfo.getPersonalityTags() != null && ! userInfo.getPersonalityTags().isEmpty()) {
            size = userInfo.getPersonalityTags().size();
            userInfo.getPersonalityTags().forEach(new TagBinder(this));
        }
        if (size >= 5 || userInfo.getLikeTags() == null || userInfo.getLikeTags().isEmpty())
            return;
        for (TagsVO vo : userInfo.getLikeTags()) {
            if (size >= 5) return;
            // Inflated with no parent and then appended; here the tag icon is loaded and made
            // visible as well.
            IconTagBinding item = IconTagBinding.inflate(inflater, null);
            binding.recommendTagsBox.addView((RelativeLayout) item.root);
            ((TextView) item.text).setText(vo.getName());
            ((TextView) item.text).setBackgroundResource(UserFieldUtils.allNonZero(vo.getMutual()) ? R.drawable.back_tag_on : R.drawable.rect_back_blue3_20);
            ((TextView) item.text).setTextColor(getActivity().getColor(UserFieldUtils.allNonZero(vo.getMutual()) ? R.color.pink_11 : R.color.font_black_b));
            UserProfileViews.loadImage(getActivity(), vo.getIcon(), (ImageView) item.icon);
            ((ImageView) item.icon).setVisibility(View.VISIBLE);
            size ++;
        }
    }

    public void bindWedding() {
        // The section is hidden when the wedding value is null or zero; otherwise its label is
        // looked up under the "wedding" option key.
        boolean exist = !isNullOrZero(userInfo.getBase().getWedding());
        binding.weddingDiv.setVisibility(exist ? View
                .VISIBLE : View.GONE);
        if (exist) {
            binding.weddingText.setText(GlobalData.getOptionValue("wedding",
                    userInfo.getBase().getWedding().toString()));
        }
    }
}
