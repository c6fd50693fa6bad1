package com.dorlavel.sqnet.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.base.BaseTitleActivity;
import com.dorlavel.sqnet.common.MessageApi;
import com.dorlavel.sqnet.common.UserApi;
import com.dorlavel.sqnet.common.UserFieldUtils;
import com.dorlavel.sqnet.model.vo.UserDetailVO;
import com.dorlavel.sqnet.model.vo.UserListVO;

import java.util.HashMap;

import app.callbacks.UserDetailResultHandler;
import app.databinding.ProfileCardBinding;
import app.listeners.ActivityTouchListener;
import app.listeners.SwitchClickListener;
import app.listeners.UserDetailCallbacks;
import app.listeners.UserDetailClickListener;
import app.listeners.UserDetailResultListener;
import app.listeners.UserDetailScrollListener;
import app.net.ApiClient;
import app.net.RequestBodies;
import app.util.StringUtils;
import app.util2.UserProfileViews;
import app.view.ViewFinder;

/**
 * Another user's detail: the profile card from queryDetail, a header that sums it up, like / not
 * like, a greeting message, and the menu (report, share). Opening it records the visit (saveAccess),
 * and scrolling further down records how far the card was read.
 */
public class UserDetailActivity extends BaseTitleActivity {

  /** Views of activity_user_detail, grouped as the listeners reach them. */
  public static final class Binding {
    public final RelativeLayout root;
    public final Header header;
    public final Content content;
    public final BottomBar bottomBar;
    public final ActionBar actionBar;
    public final ProfileCardBinding card;

    Binding(View view) {
      root = (RelativeLayout) view;
      header = new Header(view);
      content = new Content(view);
      bottomBar = new BottomBar(view);
      actionBar = new ActionBar(view);
      card = ProfileCardBinding.bind(view.findViewById(R.id.detail_card));
    }
  }

  public static final class Header {
    public final ImageView avatar;
    public final TextView nickname;
    public final TextView ageHeight;
    public final TextView introduce;

    Header(View view) {
      avatar = view.findViewById(R.id.detail_avatar);
      nickname = view.findViewById(R.id.detail_nickname);
      ageHeight = view.findViewById(R.id.detail_age_height);
      introduce = view.findViewById(R.id.detail_introduce);
    }
  }

  public static final class Content {
    public final NestedScrollView scrollView;
    public final LinearLayout scrollContent;
    public final View actionButton;

    Content(View view) {
      scrollView = view.findViewById(R.id.detail_scroll);
      scrollContent = view.findViewById(R.id.detail_content);
      actionButton = view.findViewById(R.id.detail_like);
    }
  }

  public static final class BottomBar {
    public final View layout;

    BottomBar(View view) {
      layout = view.findViewById(R.id.detail_bottom_bar);
    }
  }

  public static final class ActionBar {
    public final View container;

    ActionBar(View view) {
      container = view.findViewById(R.id.detail_action_bar);
    }
  }

  public Binding binding;
  public LayoutInflater inflater;
  /** The viewed user's id (extra "userId"). */
  public Long userId;
  public UserDetailVO userDetail;
  /** Shown after a not-like: undoes it. */
  public View retrieveView;
  public View reloadView;
  public boolean messageBarVisible = true;
  /** Furthest tenth of the card read so far, and whether the full read was already recorded. */
  public int maxScrollLevel = 0;
  public boolean scrollStatDone = false;
  public boolean touching = false;
  /** True while the greeting popup is open. */
  public boolean editingAvatar = false;
  public final Handler handler = new Handler();

  /** Records how far the card was read, once the finger is off the screen. */
  public final Runnable scrollStatTask = new Runnable() {
    @Override
    public void run() {
      if (touching) {
        handler.postDelayed(this, 500);
        return;
      }
      scrollStatDone = maxScrollLevel >= 10;
      UserFieldUtils.reportTaskProgress(UserDetailActivity.this, userId, Math.min(maxScrollLevel, 10) * 10,
          scrollStatDone ? 1 : null);
    }
  };

  public static void start(Context context, UserListVO user) {
    context.startActivity(new Intent(context, UserDetailActivity.class).putExtra("userId", user.getId()));
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setTransparentStatusBar();
    View view = (inflater = getLayoutInflater()).inflate(R.layout.activity_user_detail, null, false);
    binding = new Binding(view);
    retrieveView = ViewFinder.findChildViewById(view, R.id.detail_retrieve);
    reloadView = ViewFinder.findChildViewById(view, R.id.detail_reload);
    setContentView(view);
    setHeaderTitle(R.string.prof_title_detail);
    shareView.setVisibility(View.VISIBLE);
    shareView.setOnClickListener(new UserDetailClickListener(this, 0));
    binding.bottomBar.layout.setOnClickListener(new UserDetailClickListener(this, 1));
    binding.header.avatar.setOnClickListener(new app.picker.SwitchClickListener(15, this));
    binding.content.actionButton.setOnClickListener(v -> like(true));
    findViewById(R.id.detail_like_bar).setOnClickListener(v -> like(true));
    findViewById(R.id.detail_not_like).setOnClickListener(v -> like(false));
    retrieveView.setOnClickListener(v -> retrieve());
    reloadView.setOnClickListener(new SwitchClickListener(15, this));
    binding.content.scrollView.setOnScrollChangeListener(new UserDetailScrollListener(this));
    binding.content.scrollView.setOnTouchListener(new ActivityTouchListener(this, 1));
    userId = getIntent().getLongExtra("userId", 0L);
    loadDetail(true);
  }

  /** Fetches the user's detail; record also stores the visit so it shows in their visitors. */
  public final void loadDetail(boolean record) {
    if (record) {
      UserFieldUtils.reportTaskProgress(this, userId, null, null);
    }
    ApiClient.create(UserApi.class).queryDetail(RequestBodies.toJsonBody(userId)).observe(this, new UserDetailResultListener(this));
  }

  /** Shows the fetched detail on the card and sets the bars by whether the viewer already liked. */
  public final void bindUserDetail() {
    reloadView.setVisibility(View.GONE);
    UserProfileViews.bindUserDetail(this, inflater, binding.card, userDetail);
    boolean decided = userDetail.getImLike() != null;
    binding.actionBar.container.setVisibility(decided ? View.GONE : View.VISIBLE);
    binding.content.actionButton.setVisibility(decided ? View.GONE : View.VISIBLE);
    retrieveView.setVisibility(decided && userDetail.getImLike() == 0 ? View.VISIBLE : View.GONE);
  }

  public final void setEditingAvatar(boolean editing) {
    editingAvatar = editing;
  }

  /** Likes (true) or passes (false) this user. */
  public final void like(boolean liked) {
    HashMap<String, Object> params = new HashMap<>();
    params.put("target", userId);
    params.put("status", liked);
    ApiClient.create(UserApi.class).likeTarget(RequestBodies.toJsonBody(params)).observe(this, new UserDetailResultHandler(this, liked));
  }

  /** Undoes a not-like, then shows the like bar again. */
  public final void retrieve() {
    HashMap<String, Object> params = new HashMap<>();
    params.put("target", userId);
    ApiClient.create(UserApi.class).retrieveTarget(RequestBodies.toJsonBody(params)).observe(this, result -> {
      if (checkResult(result)) {
        retrieveView.setVisibility(View.GONE);
        binding.actionBar.container.setVisibility(View.VISIBLE);
        binding.content.actionButton.setVisibility(View.VISIBLE);
      }
    });
  }

  /** The greeting popup's text: a like with that message (a blank text sends nothing). */
  public static void onDialogResult(UserDetailActivity activity, String message) {
    activity.setEditingAvatar(false);
    if (message == null || StringUtils.isBlank(message.trim())) {
      return;
    }
    activity.like(true);
    HashMap<String, Object> params = new HashMap<>();
    params.put("to", activity.userId);
    params.put("content", message.trim());
    ApiClient.create(MessageApi.class).sendLike(RequestBodies.toJsonBody(params)).observe(activity, new UserDetailCallbacks(activity));
  }
}
