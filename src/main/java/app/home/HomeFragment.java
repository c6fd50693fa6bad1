/*
 * Runs the home screen's swipeable stack of recommended-user cards. loadMoreUsers asks
 * recommendUsers for numbered pages, and onUsersLoaded turns a page into up to three cards with
 * addUserCard and queues the rest in pendingUsers. cardViews is the live stack, with index 0 on
 * top. dismissTopCard reports a like or pass, sends any pending message, removes the top card and
 * calls showNextCard, fetching more users while fewer than ten wait. While the stack is empty, a
 * radar animation spins behind the avatar, and one shared VoiceRecorder updates whichever card was
 * on top when a clip's duration arrived.
 */
package app.home;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.flyjingfish.openimagelib.n0_2;
import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.base.BaseTitleActivity;
import com.dorlavel.sqnet.base.ViewUtils;
import com.dorlavel.sqnet.common.GlobalData;
import com.dorlavel.sqnet.common.MessageApi;
import com.dorlavel.sqnet.common.UserApi;
import com.dorlavel.sqnet.common.UserFieldUtils;
import com.dorlavel.sqnet.common.VoiceRecorder;
import com.dorlavel.sqnet.components.TextIconView;
import com.dorlavel.sqnet.model.ConsParams;
import com.dorlavel.sqnet.model.vo.UserDetailVO;
import com.dorlavel.sqnet.model.vo.UserDynamicVO;

import app.callbacks.ProfileUpdateCallback;
import app.picker.SwitchClickListener;
import app.display.DisplayUtils;
import items.ItemData;
import app.listeners.ActivityClickListener;
import app.listeners.ActionClickListener;
import app.util2.UserProfileViews;
import app.listeners.MultiActionClickListener2;
import app.log.Logger;
import app.net.ApiClient;
import app.net.RequestBodies;
import app.ui.Tagged;
import app.util.StringUtils;
import app.view.ViewFinder;

import app.databinding.ItemHolder;
import app.databinding.ProfileCardBinding;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends com.dorlavel.sqnet.base.BaseFragment {
    public static final int DEFAULT_INDEX;
    public LayoutInflater inflater;
    public ItemHolder binding;
    public Animation scaleAnim;
    public ProfileCardBinding topCard;
    public ProfileCardBinding nextCard;
    public UserDetailVO currentUser;
    /**
     * Users received but not yet turned into cards. showNextCard makes a card from the head after
     * each dismissal, and dismissTopCard fetches another page while fewer than ten wait here.
     */
    public final ArrayList pendingUsers = new ArrayList();
    /**
     * Card bindings in stack order. Index 0 is the card being swiped, and index 1 is revealed
     * behind it at 0.92 scale by showNextCard.
     */
    public final ArrayList cardViews = new ArrayList();
    /**
     * Index 0 holds the left-out rotation and index 1 the right-out one; both are loaded in
     * onCreateView.
     */
    public final Animation[] rotateAnims = new Animation[2];
    /**
     * Counts end callbacks of the right-out rotation since its last start. CardExitListener
     * dismisses only while it is 0 or below.
     */
    public int animEndCount = 0;
    /**
     * Text that dismissTopCard sends to the dismissed card's user. It is cleared there whether or
     * not it was sent.
     */
    public String pendingMessage = null;
    public final Handler handler = new Handler();
    public int cardCount = 0;
    /**
     * When needsRefresh is true, onResume rebuilds the stack. Otherwise it rebuilds only once
     * lastRefresh, stamped when a page arrives, is more than 18,000,000 ms (five hours) old.
     */
    public boolean needsRefresh = true;
    public long lastRefresh = 0L;
    @SuppressLint({"DefaultLocale", "SetTextI18n"})
    public final VoiceRecorder mediaPlayer;
    public final VelocityTracker velocityTracker;
    public boolean dragging;
    public boolean swiping;
    public float startX;
    public float startY;
    public int dragState;
    public int swipeState;
    public final int screenWidth;
    /**
     * Example: on a 1080-pixel-wide screen these are 216, about 98.2, about 257.1 and 270 pixels.
     */
    public final float threshold;
    public final float thresholdSmall;
    public final float thresholdLarge;
    public final float thresholdMax;
    /**
     * Mirrors the list footer's state. It starts true, so an early setLoadingVisible(true) changes
     * nothing.
     */
    public boolean loadingVisible;
    /**
     * hasMore stops loadMoreUsers after an empty page. pageNumber is the next page to request,
     * starting at 1. refreshCards resets both.
     */
    public boolean hasMore;
    public int pageNumber;

    static {
        DEFAULT_INDEX = 0;
    }

    public HomeFragment() {
        VoiceRecorder inSoundDir = VoiceRecorder.createInSoundDir();
        // The card on top when the clip is ready gets every later callback, even once it has
        // left the list; with no card left then, the clip plays without one.
        inSoundDir.listener = new VoiceRecorder.VoiceRecorderListener() {
            private ProfileCardBinding playingCard;
            @Override
            public final void onDurationReady(int totalTime) {
                Logger.log(this, ">>>>>>>>>>>>>>>>>>>>>>>>>.  duration  " + totalTime);
                playingCard = cardViews.isEmpty() ? null : (ProfileCardBinding) cardViews.get(0);
                ProfileCardBinding profileCardBinding = playingCard;
                if (profileCardBinding == null) {
                    return;
                }
                // totalTime is in milliseconds. For example, 95000 gives 1 minute and 35 seconds
                // and shows as "01:35".
                long minutes = totalTime / 1000 / 60;
                StringBuilder sb = new StringBuilder();
                sb.append(String.format("%02d", Integer.valueOf((int) minutes)));
                sb.append(":");
                sb.append(String.format("%02d", Integer.valueOf((int) ((totalTime / 1000) % 60))));
                profileCardBinding.soundLengthText.setText(sb.toString());
                ProgressBar progressBar = profileCardBinding.soundProgressBar;
                // Max is the clip length in ms, so onProgress can set the bar straight from the
                // play time.
                progressBar.setMax(totalTime);
                progressBar.setProgress(0);
            }

            @Override
            public final void onPlaybackStarted() {
                Logger.log(this, ">>>>>>>>>>>>>>>>>>>>>>>>>.  playing  ");
                if (playingCard != null) {
                    playingCard.soundControlIcon.setText(R.string.font_pause_line);
                }
            }

            @Override
            public final void onPlaybackStopped() {
                Logger.log(this, ">>>>>>>>>>>>>>>>>>>>>>>>>.  onPlayStop  ");
                ProfileCardBinding cardBinding = playingCard;
                if (cardBinding == null) {
                    return;
                }
                cardBinding.soundControlIcon.setText(R.string.font_play_fill);
                // Stopping resets the elapsed text and the bar but keeps the length text from
                // onDurationReady.
                cardBinding.soundPlayingText.setText("00:00");
                cardBinding.soundProgressBar.setProgress(0);
            }

            @Override
            public final void onProgress(long playTime) {
                Logger.log(this, ">>>>>>>>>>>>>>>>>>>>>>>>>.  times  " + playTime);
                ProfileCardBinding cardBinding = playingCard;
                if (cardBinding == null) {
                    return;
                }
                long minutes = (playTime / 1000) / 60;
                StringBuilder str = new StringBuilder();
                str.append(String.format("%02d", Long.valueOf(minutes)));
                str.append(":");
                str.append(String.format("%02d", Long.valueOf((playTime / 1000) % 60)));
                cardBinding.soundPlayingText.setText(str.toString());
                // The play time is in ms, the same unit as the bar's max, so 30000 on a 95000 clip
                // fills about a third.
                cardBinding.soundProgressBar.setProgress((int) playTime);
            }
        };
        this.mediaPlayer = inSoundDir;
        this.velocityTracker = VelocityTracker.obtain();
        this.dragging = false;
        this.swiping = false;
        this.startX = 0.0f;
        this.startY = 0.0f;
        this.dragState = 0;
        this.swipeState = 0;
        this.screenWidth = DisplayUtils.displayMetrics.widthPixels;
        // swipe distances scale with the screen width
        this.threshold = this.screenWidth / 5.0f;
        this.thresholdSmall = this.screenWidth / 11.0f;
        this.thresholdLarge = this.screenWidth / 4.2f;
        this.thresholdMax = this.screenWidth / 4.0f;
        this.loadingVisible = true;
        this.hasMore = true;
        this.pageNumber = 1;
    }

    /**
     * Dismisses the top card as liked (liked true) or passed, reports it, sends any queued message,
     * then promotes the next card.
     */
    public static void dismissTopCard(HomeFragment homeFragment, boolean liked) {
        homeFragment.setLoadingVisible(true);
        // Requests the next page while fewer than ten users wait. loadMoreUsers does nothing once
        // hasMore is false.
        if (homeFragment.pendingUsers.size() < 10) {
            homeFragment.loadMoreUsers();
        }
        ProfileCardBinding cardBinding = homeFragment.topCard;
        // topCard is null after a dismissal until startTopCardAnim sets it again. A second call
        // for the same card therefore only shows the footer and may load more.
        if (cardBinding != null) {
            cardBinding.rootLayout.setVisibility(View.GONE);
            homeFragment.topCard.rootLayout.clearAnimation();
            // The user comes from the mainCard tag that addUserCard set.
            UserDetailVO detailVO = (UserDetailVO) homeFragment.topCard.mainCard.getTag();
            if (detailVO != null) {
                Long userId = detailVO.getBase().getUserid();
                HashMap reqMap = new HashMap();
                reqMap.put("target", userId);
                // status carries liked: true for a like, false for a pass.
                reqMap.put("status", liked);
                ApiClient.create(UserApi.class).likeTarget(RequestBodies.toJsonBody(reqMap)).observe(homeFragment.getActivity(), new ProfileUpdateCallback(homeFragment, liked));
            }
            // The message goes to the dismissed card's user, so currentUser is pointed at that
            // user before sendMessage reads it.
            if (homeFragment.pendingMessage != null) {
                homeFragment.currentUser = detailVO;
                homeFragment.sendMessage(homeFragment.pendingMessage);
            }
            homeFragment.pendingMessage = null;
            // topCard was taken from index 0 by startTopCardAnim, so removing the head drops that
            // same card from the list as well as from the overlay.
            homeFragment.cardViews.remove(0);
            ((RelativeLayout) homeFragment.binding.overlay).removeView(homeFragment.topCard.rootLayout);
            // Reveals the new second card, or restarts the radar if the stack is now empty, and
            // turns one pending user into a new bottom card.
            homeFragment.showNextCard();
            homeFragment.topCard = null;
            homeFragment.handler.postDelayed(new n0_2(8, homeFragment), 200L);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        EventBus.getDefault().register(this);
        // Each required view is looked up in turn, and id tracks the one being checked, so the
        // exception below names whichever view is missing.
        View inflated = inflater.inflate(R.layout.main_fragment_home, container, false);
        int id = R.id.button_to_auth;
        LinearLayout navigateToAuthBtn = (LinearLayout) ViewFinder.L(inflated, R.id.button_to_auth);
        if (navigateToAuthBtn != null) {
            id = R.id.card_loading;
            RelativeLayout cardLoadingProgressBar = (RelativeLayout) ViewFinder.L(inflated, R.id.card_loading);
            if (cardLoadingProgressBar != null) {
                id = R.id.div_cards;
                RelativeLayout cardsContainer = (RelativeLayout) ViewFinder.L(inflated, R.id.div_cards);
                if (cardsContainer != null) {
                    id = R.id.float_buttons;
                    View viewFindChildViewById = ViewFinder.L(inflated, R.id.float_buttons);
                    if (viewFindChildViewById != null) {
                        ItemData dataModel = ItemData.bind(viewFindChildViewById);
                        id = R.id.menu_like_not;
                        TextIconView notLikeButton = (TextIconView) ViewFinder.L(inflated, R.id.menu_like_not);
                        if (notLikeButton != null) {
                            id = R.id.page_header;
                            RelativeLayout pageHeader = (RelativeLayout) ViewFinder.L(inflated, R.id.page_header);
                            if (pageHeader != null) {
                                id = R.id.radar_avatar;
                                ImageView avatarView = (ImageView) ViewFinder.L(inflated, R.id.radar_avatar);
                                if (avatarView != null) {
                                    id = R.id.radar_back;
                                    ImageView avatarBackView = (ImageView) ViewFinder.L(inflated, R.id.radar_back);
                                    if (avatarBackView != null) {
                                        id = R.id.top_back;
                                        ImageView backImageView = (ImageView) ViewFinder.L(inflated, R.id.top_back);
                                        if (backImageView != null) {
                                            this.binding = new ItemHolder((RelativeLayout) inflated, navigateToAuthBtn, cardLoadingProgressBar, cardsContainer, dataModel, notLikeButton, pageHeader, avatarView, avatarBackView, backImageView);
                                            // Pushes the container down by the status bar height
                                            // so the content starts below it.
                                            ViewGroup.MarginLayoutParams layoutParams2 = new RelativeLayout.LayoutParams(((RelativeLayout) this.binding.container).getLayoutParams());
                                            layoutParams2.setMargins(0, GlobalData.statusBarHeight, 0, 0);
                                            ((RelativeLayout) this.binding.container).setLayoutParams(layoutParams2);
                                            Animation loadAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.trans_rotato_left_out);
                                            this.rotateAnims[0] = loadAnimation;
                                            Animation[] animationArr = this.rotateAnims;
                                            Animation loadAnimation2 = AnimationUtils.loadAnimation(getActivity(), R.anim.trans_rotato_right_out);
                                            animationArr[1] = loadAnimation2;
                                            this.scaleAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.scale_small_big);
                                            this.rotateAnims[0].setAnimationListener(new AnimationCallback(this));
                                            // Ending the right-out rotation dismisses the card
                                            // with liked true.
                                            this.rotateAnims[1].setAnimationListener(new CardExitListener(this));
                                            // When the scale animation on the next card ends,
                                            // ScaleResetListener returns that card to full scale.
                                            this.scaleAnim.setAnimationListener(new ScaleResetListener(this));
                                            RelativeLayout rootView;
                                            // Both branches return the same header layout as the
                                            // fragment's root view.
                                            switch (this.binding.viewType) {
                                                case 1:
                                                    rootView = (RelativeLayout) this.binding.header;
                                                    break;
                                                default:
                                                    rootView = (RelativeLayout) this.binding.header;
                                                    break;
                                            }
                                            return rootView;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returns null, and id then holds that view's id.
        throw new NullPointerException("Missing required view with ID: ".concat(inflated.getResources().getResourceName(id)));
    }

    @Override
    public final void onDestroyView() {
        // onUsersLoaded checks binding for null, so a page that arrives after this is dropped.
        this.binding = null;
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public final void onResume() {
        super.onResume();
        EventBus.getDefault().post(new Tagged<>(501));
        // If the user's info has no avatar, no cards are loaded.
        if (GlobalData.userInfo.getAvatar() == null) {
            return;
        }
        // Example: with needsRefresh false, a page answered 3 hours ago returns here, and one
        // answered 6 hours ago leads to a rebuild.
        if (!this.needsRefresh) {
            if (System.currentTimeMillis() - this.lastRefresh <= 18000000L) {
                return;
            }
        }
        refreshCards();
    }

    @Override
    @SuppressLint({"ClickableViewAccessibility"})
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Passes null when the user has no avatar, together with the isMaleUser flag.
        String avatarUrl = GlobalData.userInfo.getAvatar() != null ? GlobalData.userInfo.getAvatar().getUrl() : null;
        UserProfileViews.loadAvatar(requireContext(), avatarUrl, this.binding.avatar, UserFieldUtils.isMaleUser());
        this.binding.content.setOnClickListener(new com.flyjingfish.openimagelib.g_2(21, this));
        ((TextIconView) this.binding.icon).setOnClickListener(new SwitchClickListener(17, this));
        ((LinearLayout) ((ItemData) this.binding.dataModel).buttonLeft).setOnClickListener(new com.flyjingfish.openimagefulllib.m_2(16, this));
        ((LinearLayout) ((ItemData) this.binding.dataModel).buttonCenter).setOnClickListener(new app.listeners.SwitchClickListener(17, this));
        ((LinearLayout) ((ItemData) this.binding.dataModel).buttonRight).setOnClickListener(new PageClickListener(this, 0));
    }

    @SuppressLint({"SetTextI18n"})
    public final void addUserCard(UserDetailVO detailVO) {
        // Once a real card arrives, this hides the radar footer and stops its spin.
        if (((RelativeLayout) this.binding.footer).getVisibility() != View.GONE) {
            ((RelativeLayout) this.binding.footer).setVisibility(View.GONE);
            this.binding.avatarBack.clearAnimation();
        }
        ((RelativeLayout) this.binding.overlay).setVisibility(View.VISIBLE);
        // Falls back to getLayoutInflater when onCreateView has not stored an inflater, and keeps
        // it for later cards.
        LayoutInflater layoutInflater = this.inflater;
        if (layoutInflater == null) {
            layoutInflater = getLayoutInflater();
            this.inflater = layoutInflater;
        }
        ProfileCardBinding cardBinding = ProfileCardBinding.bind(layoutInflater.inflate(R.layout.page_user_card, null, false));
        // Appended last, so the new card is the bottom card both in cardViews and, through index 0
        // in addView, in the overlay.
        this.cardViews.add(cardBinding);
        int i = this.cardCount + 1;
        this.cardCount = i;
        if (i == 1) {
            // The first card after a refresh puts animEndCount at -1. CardExitListener's start
            // callback sets it back to 0.
            this.animEndCount = -1;
        }
        // new cards go to the bottom of the stack; only the top two are shown
        ((RelativeLayout) this.binding.overlay).addView(cardBinding.rootLayout, 0);
        // cardCount counts every card added since refreshCards, not the live stack. After the
        // first two, each new card starts INVISIBLE, and showNextCard reveals it at index 1.
        cardBinding.rootLayout.setVisibility(this.cardCount > 2 ? View.INVISIBLE : View.VISIBLE);
        cardBinding.mainCard.setOnScrollChangeListener(new ScrollListener(this, cardBinding));
        cardBinding.mainCard.setOnTouchListener(new SwipeTouchListener(this, cardBinding));
        // dismissTopCard later reads this tag to report the like or pass for this user.
        cardBinding.mainCard.setTag(detailVO);
        cardBinding.rootLayout.setTag(0L);
        ((LinearLayout) ((ItemData) this.binding.dataModel).listFooter).setVisibility(View.VISIBLE);
        // Fills in the card's profile fields from detailVO.
        UserProfileViews.bindUserDetail(getActivity(), this.inflater, cardBinding, detailVO);
        UserDynamicVO soundVO = detailVO.getSound();
        if (soundVO != null) {
            cardBinding.soundDiv.setVisibility(View.VISIBLE);
            long duration;
            // The duration is in milliseconds. Missing counts as 0. 65000 shows as "01:05".
            if (soundVO.getDuration() == null) {
                duration = 0;
            } else {
                duration = soundVO.getDuration();
            }

            long minutes = (duration / 1000) / 60;
            StringBuilder sb = new StringBuilder();
            sb.append(String.format("%02d", Long.valueOf(minutes)));
            sb.append(":");
            sb.append(String.format("%02d", Long.valueOf((duration / 1000) % 60)));
            cardBinding.soundLengthText.setText(sb.toString());
            ProgressBar progressBar = cardBinding.soundProgressBar;
            // The bar's max is the clip length in ms, the same unit onDurationReady uses when the
            // clip actually loads.
            progressBar.setMax((int) duration);
            progressBar.setProgress(0);
            cardBinding.soundControlIcon.setOnClickListener(new MultiActionClickListener2(3, this, soundVO));
        }
        cardBinding.operateIcon.setOnClickListener(new ActivityClickListener(7, this, detailVO));
        cardBinding.floatButtons.setVisibility(View.VISIBLE);
        cardBinding.buttonNoLike.setOnClickListener(new PageClickListener(this, 1));
        cardBinding.buttonMessage.setOnClickListener(new ActionClickListener(5, this, detailVO));
        cardBinding.buttonLike.setOnClickListener(new com.flyjingfish.openimagefulllib.u_2(18, this));
    }

    public final void loadMoreUsers() {
        if (!this.hasMore) {
            return;
        }
        // pageNumber is sent and then incremented, so the first call after a refresh asks for page
        // 1 and the next for page 2.
        ApiClient.create(UserApi.class).recommendUsers(RequestBodies.toJsonBody(this.pageNumber++)).observe(getActivity(), new com.flyjingfish.openimagelib.k_2(18, this));
    }

    /**
     * The recommendUsers answer: the first cards go onto the stack (two shown, a third waiting
     * invisible) and the rest wait in pendingUsers; an empty page means there are no more.
     */
    public final void onUsersLoaded(com.dorlavel.sqnet.base.ApiResult<java.util.List<UserDetailVO>> result) {
        // The page is dropped if the view is gone or checkResponse rejects the result.
        if (this.binding == null || !checkResponse(result)) {
            return;
        }
        // lastRefresh counts from the latest answered page, and onResume compares it to its
        // five-hour limit.
        this.lastRefresh = System.currentTimeMillis();
        // A null or empty page stops further loading until refreshCards sets hasMore again.
        if (result.getData() == null || result.getData().isEmpty()) {
            this.hasMore = false;
            setLoadingVisible(false);
            return;
        }
        for (UserDetailVO user : result.getData()) {
            // Example: with one card on the stack and a page of five, two users become cards and
            // three go to pendingUsers.
            if (this.cardViews.size() < 3) {
                addUserCard(user);
            } else {
                this.pendingUsers.add(user);
            }
        }
    }

    public final void refreshCards() {

        // Clearing the flag first keeps onResume from rebuilding again until the flag is set or
        // five hours pass.
        this.needsRefresh = false;
        this.cardViews.clear();
        this.pendingUsers.clear();
        ((RelativeLayout) this.binding.overlay).removeAllViews();
        // This sets loadingVisible to true, and the next line hides the footer directly. The
        // footer stays INVISIBLE until addUserCard shows it for the first new card.
        setLoadingVisible(true);
        ((LinearLayout) ((ItemData) this.binding.dataModel).listFooter).setVisibility(View.INVISIBLE);
        this.hasMore = true;
        this.pageNumber = 1;
        this.cardCount = 0;
        // The radar spins until addUserCard hides it when the first card of the new page arrives.
        startRadarAnim();
        loadMoreUsers();
    }

    public final void setLoadingVisible(boolean loadingVisible) {
        // The footer changes only on a real change of state.
        if (loadingVisible == this.loadingVisible) {
            return;
        }
        this.loadingVisible = loadingVisible;
        ((LinearLayout) ((ItemData) this.binding.dataModel).listFooter).setVisibility(loadingVisible ? View.VISIBLE : View.GONE);
    }

    public final void sendMessage(String message) {
        if (message == null) {
            return;
        }
        // Blank or whitespace-only text is dropped. Otherwise the trimmed text goes to
        // currentUser.
        if (StringUtils.isBlank(message.trim())) {
            return;
        }
        HashMap reqMap = new HashMap();
        // currentUser decides the recipient, so callers point it at the right user first, as
        // dismissTopCard does.
        reqMap.put("to", this.currentUser.getBase().getUserid());
        reqMap.put("content", message.trim());
        ApiClient.create(MessageApi.class).sendLike(RequestBodies.toJsonBody(reqMap)).observe(getActivity(), new com.flyjingfish.openimagelib.i_2(21, this));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)

    public void onMessageEvent(Tagged<?> event) {
        // 125 only marks the cards stale for the next M; 209 reloads at once; 805 shares the top card.
        // All touch views, so this runs on the main thread.
        switch (event.code) {
            case 125:
                this.needsRefresh = true;
                break;
            case 209:
                refreshCards();
                break;
            case 805:
                // the card menu's share row: the top card, shared as the detail screen shares it
                ((BaseTitleActivity) requireActivity()).shareMiniProgram(ConsParams.ShareType.detail, ViewUtils.captureView(((ProfileCardBinding) this.cardViews.get(0)).rootLayout), "为您推荐，快去看看Ta吧。", ((UserDetailVO) event.value).getBase().getUserid());
                break;
        }
    }

    public final void startRadarAnim() {
        ((RelativeLayout) this.binding.overlay).setVisibility(View.GONE);
        Logger.log(this, "?????????   start radar anim --------------");
        // The 0.5 relative pivots turn the view about its own centre, from 359 to 0 degrees, once
        // every 2 seconds, with a repeat count of -1 so it never stops.
        Animation rotateAnimation = new RotateAnimation(359.0f, 0.0f, 1, 0.5f, 1, 0.5f);
        rotateAnimation.setDuration(2000L);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setRepeatCount(-1);
        this.binding.avatarBack.startAnimation(rotateAnimation);
        ((RelativeLayout) this.binding.footer).setVisibility(View.VISIBLE);
    }

    public final void showNextCard() {
        // The new second card shows at 0.92 scale behind the top one, and ScaleResetListener
        // restores it to 1 after the scale animation.
        if (this.cardViews.size() > 1) {
            ((ProfileCardBinding) this.cardViews.get(1)).rootLayout.setVisibility(View.VISIBLE);
            ((ProfileCardBinding) this.cardViews.get(1)).rootLayout.setScaleX(0.92f);
            ((ProfileCardBinding) this.cardViews.get(1)).rootLayout.setScaleY(0.92f);
        } else if (this.cardViews.isEmpty()) {
            startRadarAnim();
        }
        // One pending user per call becomes a card, which keeps the stack topped up.
        if (!this.pendingUsers.isEmpty()) {
            addUserCard((UserDetailVO) this.pendingUsers.remove(0));
        }
    }

    public final void startTopCardAnim(Animation animation) {
        // topCard is reloaded from the head on each call. With an empty stack it keeps its old
        // value, which is null after a dismissal.
        if (!this.cardViews.isEmpty()) {
            this.topCard = (ProfileCardBinding) this.cardViews.get(0);
        }
        if (this.topCard != null) {
            this.topCard.rootLayout.startAnimation(animation);
        }
    }

    public final void startNextCardAnim() {
        ProfileCardBinding cardBinding;
        if (this.cardViews.size() > 1) {
            cardBinding = (ProfileCardBinding) this.cardViews.get(1);
        } else {
            cardBinding = null;
        }
        // nextCard is null with fewer than two cards. ScaleResetListener and the clear listeners
        // read nextCard when their animations end.
        this.nextCard = cardBinding;
        if (this.nextCard != null) {
            this.nextCard.rootLayout.startAnimation(this.scaleAnim);
        }
    }
}
