/*
 * Builds and fills the user's own profile page from the data held in GlobalData. onCreateView
 * checks that every required view is present, builds a MineBinding, registers with EventBus, sizes
 * the guide pictures, wires the click listeners and then paints the page. Each onResume sends a
 * queryMineInfo request through UserApi. onMineInfo stores a good answer in GlobalData and
 * repaints through refreshMineInfo, which also picks one profile-completion hint and calls
 * refreshCensus for the capped counts. A Tagged event with code 115 repaints only the counts.
 * binding exists only between onCreateView and onDestroyView, and the EventBus registration spans
 * the same window.
 */
package app.home;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;

import com.flyjingfish.openimagelib.k_2;
import com.flyjingfish.openimagelib.m0_2;
import com.flyjingfish.openimagelib.n0_2;
import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.base.BaseFragment;
import com.dorlavel.sqnet.common.GlobalData;
import com.dorlavel.sqnet.common.UserApi;
import com.dorlavel.sqnet.common.UserFieldUtils;
import com.dorlavel.sqnet.components.TextIconView;
import com.dorlavel.sqnet.model.vo.CensusVO;
import com.dorlavel.sqnet.model.vo.UserInfoVO;

import app.databinding.MineBinding;
import app.display.DisplayUtils;
import app.log.Logger;
import app.net.ApiClient;
import app.picker.SwitchClickListener;
import app.ui.Tagged;
import app.util.StringUtils;
import app.util2.UserProfileViews;
import app.view.ViewFinder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends BaseFragment {
    public static final int NONE = 0;

    /**
     * Holds the views found in onCreateView. It is null before that and again after onDestroyView,
     * so any code that can run outside that window must check it first.
     */
    public MineBinding binding;
    /**
     * Index of the profile-completion hint shown in the guide card, from 0 to 9. The value -1
     * means every checked item is done and the card is hidden.
     */
    public int guideState = -1;
    /**
     * Loaded once per view creation and indexed by guideState, so the array needs an entry at
     * every index up to 9. guideTips and guideActions are indexed the same way, but neither is
     * read for state 4.
     */
    public String[] guideTitles;
    public String[] guideTips;
    public String[] guideActions;

    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that creates
     * the fragment.
     */
    public final Handler refreshHandler = new Handler();
    /**
     * The same instance is passed to removeCallbacks in onPause, so it must stay one final object
     * for that removal to match it.
     */
    public final n0_2 refreshTask = new n0_2(9, this);

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so the fragment framework adds the view to container later; root
        // is then cast to RelativeLayout when the binding is built.
        View view = inflater.inflate(R.layout.main_fragment_mine, container, false);
        // 依次查找布局中的控件，缺少任何一个都会抛出异常
        int id;
        // Each lookup first stores its ID in id and then breaks out on null. After a break, id
        // therefore names the first missing view, and the throw after the block reports it.
        missingId:
        {
            id = R.id.audit_head_status;
            TextIconView auditHeadStatus = (TextIconView) ViewFinder.findChildViewById(view, id);
            if (auditHeadStatus == null) break missingId;
            id = R.id.div_access;
            LinearLayout divAccess = (LinearLayout) ViewFinder.findChildViewById(view, id);
            if (divAccess == null) break missingId;
            id = R.id.div_auth_real;
            LinearLayout divAuthReal = (LinearLayout) ViewFinder.findChildViewById(view, id);
            if (divAuthReal == null) break missingId;
            id = R.id.div_dynamic;
            // This view and a few others (div_interaction, div_mine_info, div_popularity,
            // div_record and two info_amount counters) must exist, but they are not kept in the
            // binding.
            if ((LinearLayout) ViewFinder.findChildViewById(view, id) == null) break missingId;
            id = R.id.div_guide_edit;
            LinearLayout divGuideEdit = (LinearLayout) ViewFinder.findChildViewById(view, id);
            if (divGuideEdit == null) break missingId;
            id = R.id.div_guide_live;
            LinearLayout divGuideLive = (LinearLayout) ViewFinder.findChildViewById(view, id);
            if (divGuideLive == null) break missingId;
            id = R.id.div_guide_normal;
            LinearLayout divGuideNormal = (LinearLayout) ViewFinder.findChildViewById(view, id);
            if (divGuideNormal == null) break missingId;
            id = R.id.div_interaction;
            if ((LinearLayout) ViewFinder.findChildViewById(view, id) == null) break missingId;
            id = R.id.div_like_me;
            LinearLayout divLikeMe = (LinearLayout) ViewFinder.findChildViewById(view, id);
            if (divLikeMe == null) break missingId;
            id = R.id.div_matchmaker;
            CardView divMatchmaker = (CardView) ViewFinder.findChildViewById(view, id);
            if (divMatchmaker == null) break missingId;
            id = R.id.div_mine_auth;
            LinearLayout divMineAuth = (LinearLayout) ViewFinder.findChildViewById(view, id);
            if (divMineAuth == null) break missingId;
            id = R.id.div_mine_info;
            if ((LinearLayout) ViewFinder.findChildViewById(view, id) == null) break missingId;
            id = R.id.div_mine_vip;
            LinearLayout divMineVip = (LinearLayout) ViewFinder.findChildViewById(view, id);
            if (divMineVip == null) break missingId;
            id = R.id.div_popularity;
            if ((LinearLayout) ViewFinder.findChildViewById(view, id) == null) break missingId;
            id = R.id.div_record;
            if ((LinearLayout) ViewFinder.findChildViewById(view, id) == null) break missingId;
            id = R.id.guide_tips_action;
            TextView guideTipsAction = (TextView) ViewFinder.findChildViewById(view, id);
            if (guideTipsAction == null) break missingId;
            id = R.id.guide_tips_normal;
            TextView guideTipsNormal = (TextView) ViewFinder.findChildViewById(view, id);
            if (guideTipsNormal == null) break missingId;
            id = R.id.ico_auth_real;
            TextIconView icoAuthReal = (TextIconView) ViewFinder.findChildViewById(view, id);
            if (icoAuthReal == null) break missingId;
            id = R.id.info_amount_access;
            TextView infoAmountAccess = (TextView) ViewFinder.findChildViewById(view, id);
            if (infoAmountAccess == null) break missingId;
            id = R.id.info_amount_interaction;
            if ((TextView) ViewFinder.findChildViewById(view, id) == null) break missingId;
            id = R.id.info_amount_like_me;
            TextView infoAmountLikeMe = (TextView) ViewFinder.findChildViewById(view, id);
            if (infoAmountLikeMe == null) break missingId;
            id = R.id.info_amount_popularity;
            if ((TextView) ViewFinder.findChildViewById(view, id) == null) break missingId;
            id = R.id.main_scroll_view;
            NestedScrollView mainScrollView = (NestedScrollView) ViewFinder.findChildViewById(view, id);
            if (mainScrollView == null) break missingId;
            id = R.id.mine_avatar;
            ImageView mineAvatar = (ImageView) ViewFinder.findChildViewById(view, id);
            if (mineAvatar == null) break missingId;
            id = R.id.mine_avatar_t;
            RelativeLayout mineAvatarT = (RelativeLayout) ViewFinder.findChildViewById(view, id);
            if (mineAvatarT == null) break missingId;
            id = R.id.mine_nickname;
            TextView mineNickname = (TextView) ViewFinder.findChildViewById(view, id);
            if (mineNickname == null) break missingId;
            id = R.id.mine_vip_is;
            ImageView mineVipIs = (ImageView) ViewFinder.findChildViewById(view, id);
            if (mineVipIs == null) break missingId;
            id = R.id.page_main;
            RelativeLayout pageMain = (RelativeLayout) ViewFinder.findChildViewById(view, id);
            if (pageMain == null) break missingId;
            id = R.id.setting_activity;
            LinearLayout settingActivity = (LinearLayout) ViewFinder.findChildViewById(view, id);
            if (settingActivity == null) break missingId;
            id = R.id.setting_album;
            LinearLayout settingAlbum = (LinearLayout) ViewFinder.findChildViewById(view, id);
            if (settingAlbum == null) break missingId;
            id = R.id.setting_complete;
            TextIconView settingComplete = (TextIconView) ViewFinder.findChildViewById(view, id);
            if (settingComplete == null) break missingId;
            id = R.id.setting_guide;
            LinearLayout settingGuide = (LinearLayout) ViewFinder.findChildViewById(view, id);
            if (settingGuide == null) break missingId;
            id = R.id.setting_score;
            LinearLayout settingScore = (LinearLayout) ViewFinder.findChildViewById(view, id);
            if (settingScore == null) break missingId;
            id = R.id.setting_set;
            LinearLayout settingSet = (LinearLayout) ViewFinder.findChildViewById(view, id);
            if (settingSet == null) break missingId;
            id = R.id.text_auth_real;
            TextView textAuthReal = (TextView) ViewFinder.findChildViewById(view, id);
            if (textAuthReal == null) break missingId;
            id = R.id.text_guide_title;
            TextView textGuideTitle = (TextView) ViewFinder.findChildViewById(view, id);
            if (textGuideTitle == null) break missingId;
            id = R.id.text_vip_sub;
            TextView textVipSub = (TextView) ViewFinder.findChildViewById(view, id);
            if (textVipSub == null) break missingId;
            id = R.id.text_vip_title;
            TextView textVipTitle = (TextView) ViewFinder.findChildViewById(view, id);
            if (textVipTitle == null) break missingId;
            id = R.id.tips_auth_prefix;
            TextView tipsAuthPrefix = (TextView) ViewFinder.findChildViewById(view, id);
            if (tipsAuthPrefix == null) break missingId;
            id = R.id.view_guide_live;
            HorizontalScrollView viewGuideLive = (HorizontalScrollView) ViewFinder.findChildViewById(view, id);
            if (viewGuideLive == null) break missingId;

            // The constructor arguments are positional, so this order must follow MineBinding's
            // parameter list; swapping two views of the same type would still compile and bind the
            // wrong widget.
            binding = new MineBinding((RelativeLayout) view, auditHeadStatus, divAccess, divAuthReal,
                    divGuideEdit, divGuideLive, divGuideNormal, divLikeMe, divMatchmaker, divMineAuth,
                    divMineVip, guideTipsAction, guideTipsNormal, icoAuthReal, infoAmountAccess,
                    infoAmountLikeMe, mainScrollView, mineAvatar, mineAvatarT, mineNickname, mineVipIs,
                    pageMain, settingActivity, settingAlbum, settingComplete, settingGuide, settingScore,
                    settingSet, textAuthReal, textGuideTitle, textVipSub, textVipTitle, tipsAuthPrefix,
                    viewGuideLive);
            // Registration happens only once every view has been found, so a missing view throws
            // before anything is registered. The matching unregister is in onDestroyView, which
            // keeps a recreated view from registering twice.
            EventBus.getDefault().register(this);

            // These must load before refreshMineInfo runs at the end of this block, because it
            // indexes them.
            guideTitles = getResources().getStringArray(R.array.guide_titles);
            guideTips = getResources().getStringArray(R.array.guide_tips);
            guideActions = getResources().getStringArray(R.array.guide_actions);

            // 设置页面顶部边距
            FrameLayout.LayoutParams layoutParam = new FrameLayout.LayoutParams(binding.pageMain.getLayoutParams());
            // The new params copy the existing width and height and change only the top margin,
            // which is taken from GlobalData.statusBarHeight.
            layoutParam.setMargins(0, GlobalData.statusBarHeight, 0, 0);
            // Replacing the params object, not just editing the old one's margins, is what makes
            // the view pick up the new top margin.
            binding.pageMain.setLayoutParams(layoutParam);
            // 根据屏幕宽度调整引导图片的宽高
            int size = ((DisplayUtils.displayMetrics.widthPixels) - DisplayUtils.dp2px(74.0F)) * 3 / 10;
            // Each child of divGuideLive becomes a square whose side is 3/10 of the screen width
            // minus 74dp. Multiplying before dividing keeps integer precision: with a width of
            // 1080px and dp2px(74) returning 222, (1080 - 222) * 3 / 10 = 2574 / 10 = 257px.
            for (int i = 0; i < binding.divGuideLive.getChildCount(); i++) {
                binding.divGuideLive.getChildAt(i).getLayoutParams().width = size;
                binding.divGuideLive.getChildAt(i).getLayoutParams().height = size;
            }
            // 设置栏目点击事件
            binding.mineAvatarT.setOnClickListener(new ProfileEditClickListener(this, 0));
            // The nickname and the points row share the listener type but pass different second
            // arguments (0 here, 1 for settingScore). settingComplete and settingActivity pair up
            // the same way, as do the auth, VIP and matchmaker listeners.
            binding.mineNickname.setOnClickListener(new PointsClickListener(this, 0));
            binding.settingComplete.setOnClickListener(new ActivitiesClickListener(this, 0));
            binding.divLikeMe.setOnClickListener(new LikeMeClickListener());
            binding.divAccess.setOnClickListener(new AccessClickListener());
            binding.divMineAuth.setOnClickListener(new SettingClickListener(this, 1));
            binding.divMineVip.setOnClickListener(new MatchmakerRightsClickListener(this, 1));
            binding.settingAlbum.setOnClickListener(new m0_2(13, this));
            binding.settingScore.setOnClickListener(new PointsClickListener(this, 1));
            binding.settingActivity.setOnClickListener(new ActivitiesClickListener(this, 1));
            binding.settingGuide.setOnClickListener(new SwitchClickListener(18, this));
            binding.settingSet.setOnClickListener(new SettingClickListener(this, 0));
            binding.divMatchmaker.setOnClickListener(new MatchmakerRightsClickListener(this, 0));
            binding.mainScrollView.setOnScrollChangeListener(new ScrollChangeListener());

            // 显示用户的信息
            refreshMineInfo();
            // Reached only when every lookup succeeded; otherwise control falls out of the labeled
            // block to the throw.
            return binding.rootView;
        }
        // id still holds the ID of the lookup that failed, so the message names the missing view's
        // resource.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Unregistering here keeps onMessageEvent from reaching refreshCensus once binding has
        // been cleared just below.
        EventBus.getDefault().unregister(this);
        binding = null;
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Drops any pending run of refreshTask so it cannot fire while the fragment is paused.
        refreshHandler.removeCallbacks(refreshTask);
    }

    @Override
    public final void onResume() {
        super.onResume();

        // A fresh request is sent on every resume, and the fragment is passed as the observer's
        // owner.
        ApiClient.create(UserApi.class).queryMineInfo().observe(this, new k_2(19, this));

        // onMessageEvent handles only code 115, so this fragment ignores its own 114 post.
        EventBus.getDefault().post(new Tagged<>(114));

        // 下面是日志
        Logger.debug(this, "---------------------------------");
        Logger.debug(this, GlobalData.defaultLabel);
    }

    /*=====================================================public methods=======================================================*/

    /** The queryMineInfo answer: the user's own info is stored and shown. */
    public final void onMineInfo(com.dorlavel.sqnet.base.ApiResult<UserInfoVO> result) {
        // The answer can arrive after onDestroyView, so a null binding skips the update; a failed
        // check or empty data leaves GlobalData unchanged.
        if (binding != null && checkResponse(result) && result.getData() != null) {
            GlobalData.setUserInfo(result.getData());
            refreshMineInfo();
        }
    }


    @SuppressLint("SetTextI18n")
    public final void refreshMineInfo() {
        // GlobalData.userInfo and its getBase() are dereferenced without checks, so both must be
        // set before this runs; only the avatar is allowed to be null.
        UserInfoVO user = GlobalData.userInfo;
        boolean isVip = UserFieldUtils.hasVip();
        boolean isRealName = UserFieldUtils.hasRealNameAuth();
        boolean isFace = UserFieldUtils.hasHeadAuth();
        boolean avatarClosed = false;
        // An avatar status of 4 turns the avatar ring red and shows the audit badge. With no
        // avatar at all, avatarClosed stays false, and the outer frame gets the pink oval instead.
        if (user.getAvatar() != null) {
            avatarClosed = user.getAvatar().getStatus() == 4;
        }
        // 刷新用户头像
        UserProfileViews.loadAvatarImage(this.getActivity(),
                user.getAvatar() != null ? user.getAvatar().getUrl() : null,
                binding.mineAvatar, UserFieldUtils.isMaleUser(), null);
        binding.mineAvatar.setBackgroundResource(avatarClosed ? R.drawable.back_oval_red : R.drawable.back_oval_white);
        binding.mineAvatarT.setBackgroundResource(user.getAvatar() == null ? R.drawable.back_oval_pink13a : R.color.transparent);
        // INVISIBLE, not GONE, keeps the badge's space in the layout, so the avatar block does not
        // shift when the badge toggles.
        binding.auditHeadStatus.setVisibility(avatarClosed ? View.VISIBLE : View.INVISIBLE);

        // 显示基本资料
        binding.mineNickname.setMaxWidth(DisplayUtils.displayMetrics.widthPixels - DisplayUtils.dp2px(185 + (isRealName ? 31 : 0)));
        // The max width set just above reserves 185dp beside the nickname, or 216dp when the
        // real-name icon is also shown. On a 1080px screen with dp2px(185) at 555px, the name may
        // use up to 525px.
        binding.mineNickname.setText(user.getBase().getNickName());
        binding.mineVipIs.setImageResource(isVip ? R.mipmap.ico_vip_b : R.mipmap.ico_vip_d);
        binding.icoAuthReal.setText(isRealName ? R.string.font_auth_yes_fill : R.string.font_auth_no_fill);
        binding.icoAuthReal.setTextColor(getResources().getColor(isRealName ? R.color.green : R.color.red_4, requireActivity().getTheme()));
        // The label is built from two strings, the done or not-yet prefix plus the real-name word,
        // and its color follows the same isRealName test as the icon.
        binding.textAuthReal.setText(new StringBuilder()
                .append(getResources().getText(isRealName ? R.string.label_already : R.string.label_not_yet))
                .append(getString(R.string.label_real_name))
                .toString()
        );
        binding.textAuthReal.setTextColor(getResources().getColor(isRealName ? R.color.green : R.color.red_4, requireActivity().getTheme()));
        // 显示权益专区
        binding.divAuthReal.setVisibility(View.VISIBLE);
        // The prefix reads as finished only when both real-name and head auth are done; either one
        // alone still gives the not-finished text.
        binding.tipsAuthPrefix.setText(isRealName && isFace ? R.string.label_state_finish : R.string.label_state_finish_no);
        binding.textVipTitle.setText(isVip ? R.string.hint_vip_yes : R.string.hint_vip_not);
        binding.textVipSub.setText(isVip ? R.string.hint_vip_continue : R.string.hint_vip_open);
        // 显示交互次数
        refreshCensus();
        // 显示引导提示页
        UserInfoVO userBase = GlobalData.userInfo;
        // guideState is reset on each call so a profile that has just been completed hides the
        // card. The chain then takes the first unmet step in a fixed order; for example, a user
        // with an approved avatar and real-name auth but no head auth gets 2, whatever else is
        // missing.
        guideState = -1;
        // A null avatar and one with status 4 both count as not done, matching the red ring and
        // badge set above.
        if (userBase.getAvatar() == null || userBase.getAvatar().getStatus() == 4) {
            guideState = 0;
        } else if (!UserFieldUtils.hasRealNameAuth()) {
            guideState = 1;
        } else if (!UserFieldUtils.hasHeadAuth()) {
            guideState = 2;
        } else if (userBase.getPersonalityTags() == null
                || userBase.getPersonalityTags().isEmpty()
                || userBase.getMarriageTags() == null
                || userBase.getMarriageTags().isEmpty()
                || userBase.getLikeTags() == null
                || userBase.getLikeTags().isEmpty()) {
            guideState = 3;
        } else if (userBase.getLives() == null
                || userBase.getLives().isEmpty()) {
            guideState = 4;
        } else if (UserFieldUtils.isNullOrZero(GlobalData.getUserBaseInfo().getHeight())
                || StringUtils.isBlank(GlobalData.getUserBaseInfo().getBirthday())
                || StringUtils.isBlank(GlobalData.getUserBaseInfo().getSchool())
                || UserFieldUtils.isNullOrZero(GlobalData.getUserBaseInfo().getEdu())
                || UserFieldUtils.isNullOrZero(GlobalData.getUserBaseInfo().getProfession())
                || UserFieldUtils.isNullOrZero(GlobalData.getUserBaseInfo().getIncome())
                || UserFieldUtils.isNullOrZero(GlobalData.getUserExtInfo().getHouse())
                || UserFieldUtils.isNullOrZero(GlobalData.getUserExtInfo().getCar())
                || StringUtils.isBlank(GlobalData.getUserBaseInfo().getAreaNo())
                || StringUtils.isBlank(GlobalData.getUserExtInfo().getJiguan())
                || UserFieldUtils.isNullOrZero(GlobalData.getUserExtInfo().getMarry())) {
            guideState = 5;
        } else if (userBase.getMeeting() == null) {
            guideState = 6;
        } else if (UserFieldUtils.isNullOrZero(userBase.getBase().getWedding())) {
            guideState = 7;
        } else if (userBase.getSound() == null) {
            guideState = 8;
        } else if (userBase.getIntroduce() == null || StringUtils.isBlank(userBase.getIntroduce().getMyself())) {
            guideState = 9;
        }
        // The click listener is attached again on every refresh, even when the card is hidden.
        binding.divGuideEdit.setVisibility(guideState < 0 ? View.GONE : View.VISIBLE);
        binding.divGuideEdit.setOnClickListener(new ProfileEditClickListener(this, 1));
        // State 4 shows the horizontal divGuideLive gallery instead of the normal tip text, so
        // guideTips[4] and guideActions[4] are never read.
        if (guideState >= 0) {
            binding.textGuideTitle.setText(guideTitles[guideState]);
            binding.divGuideNormal.setVisibility(guideState != 4 ? View.VISIBLE : View.GONE);
            binding.viewGuideLive.setVisibility(guideState == 4 ? View.VISIBLE : View.GONE);
            if (guideState != 4) {
                binding.guideTipsNormal.setText(guideTips[guideState]);
                binding.guideTipsAction.setText(guideActions[guideState]);
            }
        }
        // The matchmaker card is shown again or hidden on each refresh, so it follows the current
        // flag rather than the one seen at view creation.
        binding.divMatchmaker.setVisibility(UserFieldUtils.isMatchmakerEnabled() ? View.VISIBLE : View.GONE);
    }

    /**
     * 根据用户改变更新外部的交互栏目数量
     */
    public final void refreshCensus() {
        // Without census data, a freshly built CensusVO is used, so both counts still go through
        // the same null checks below.
        CensusVO census = GlobalData.census;
        if (census == null) {
            census = new CensusVO();
        }
        // Counts are capped for display: 1500 shows as "999", 42 shows as "42", and a null count
        // shows as "0".
        int max = 999;
        binding.infoAmountAccess.setText(census.getAccessAll() != null ?
                "" + Math.min(census.getAccessAll(), max)
                :
                "0"
        );

        binding.infoAmountLikeMe.setText(census.getLikeMeAll() != null ?
                "" + Math.min(census.getLikeMeAll(), max)
                :
                "0"
        );
    }

    /**
     * 收到事件时刷新交互栏目数量
     *
     * @param event UI传递过来的事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Tagged<?> event) {
        // Only code 115 triggers work here. Delivery is on the main thread, so refreshCensus can
        // touch views, and it can rely on binding because registration ends before binding is
        // cleared.
        switch (event.code) {
            case 115:
                this.refreshCensus();
                break;
        }
    }
}
