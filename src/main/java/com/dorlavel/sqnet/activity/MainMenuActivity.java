package com.dorlavel.sqnet.activity;

import android.Manifest;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.widget.ViewPager2;

import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.base.BaseTitleActivity;
import com.dorlavel.sqnet.common.GlobalData;
import com.dorlavel.sqnet.common.LocationHelper;
import com.dorlavel.sqnet.common.UserApi;
import com.flyjingfish.openimagelib.s_2;

import app.home.HomeFragment;
import app.home.LikeFragment;
import app.home.MessageFragment;
import app.home.MineFragment;
import app.listeners.MainMenuClickListener;
import app.listeners.MainMenuNoopClickListener;
import app.net.ApiClient;
import app.permission.PermissionUtils;
import app.ui.Tagged;

import cn.jpush.android.api.JPushInterface;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主菜单：承载首页、喜欢、消息、我的四个标签页
 */
public class MainMenuActivity extends BaseTitleActivity {
    /** The bottom bar's tab views, in tab order; each one's tag is its index. */
    public static final int[] TAB_ITEMS = {R.id.tab_home, R.id.tab_like, R.id.tab_message, R.id.tab_mine};

    public int currentTab = -1;
    public final Fragment[] tabs = new Fragment[TAB_ITEMS.length];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransparentStatusBar();
        setContentView(R.layout.activity_main_menu);
        EventBus.getDefault().register(this);
        findViewById(R.id.menu_bar).setOnClickListener(new MainMenuNoopClickListener());
        findViewById(R.id.menu_complete).setOnClickListener(new MainMenuClickListener(this, 0));
        for (int i = 0; i < TAB_ITEMS.length; i++) {
            View tab = findViewById(TAB_ITEMS[i]);
            tab.setTag(i);
            tab.setOnClickListener(new MainMenuClickListener(this, 1));
        }
        refreshUser();
        // 通知带来的会话打开消息页
        switchTab(getIntent().hasExtra("msgTid") ? 2 : 0);
        if (PermissionUtils.hasPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION})) {
            LocationHelper helper = new LocationHelper(this);
            helper.callback = new s_2(18, this);
            // a fix is matched against the area tree (GlobalData.areaOptions): load it first
            loadAreas(areas -> helper.startUpdates());
        }
    }

    /** Back from another screen (the profile completion that uploads the avatar): the user's state again. */
    @Override
    protected void onResume() {
        super.onResume();
        refreshUser();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 114 (a tab) or 501 (the home tab): fresh counts; they go to GlobalData.census and event 115 tells the tabs.
     * 111 (a points task or a system notice, whose screen then closes): its last digit is the likes tab's page to show.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Tagged<?> event) {
        if (event.code == 114 || event.code == 501) {
            ApiClient.create(UserApi.class).getSimpleCensus().observe(this, result -> {
                if (checkResult(result)) {
                    GlobalData.census = result.getData();
                    EventBus.getDefault().post(new Tagged<>(115));
                }
            });
        } else if (event.code == 111) {
            openLikePage((Integer) event.value % 10);
        }
    }

    /** Switches to the likes tab and shows the given page of it (0 who liked me, 1 whom I like, 2 visitors). */
    public final void openLikePage(int page) {
        switchTab(1);
        LikeFragment likes = (LikeFragment) tabs[1];
        likes.initialTab = page;
        if (likes.binding != null) {
            ((ViewPager2) likes.binding.c).setCurrentItem(page, false);
        }
    }

    /** Shows tab index (resumed) and hides the others (paused); each tab's fragment is made on first use. */
    public final void switchTab(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < tabs.length; i++) {
            if (i == index && tabs[i] == null) {
                tabs[i] = i == 0 ? new HomeFragment() : i == 1 ? new LikeFragment() : i == 2 ? new MessageFragment() : new MineFragment();
                transaction.add(R.id.menu_content, tabs[i]);
            } else if (i == index) {
                transaction.show(tabs[i]);
            } else if (tabs[i] != null) {
                transaction.hide(tabs[i]).setMaxLifecycle(tabs[i], Lifecycle.State.STARTED);
            }
            if (i == index) {
                transaction.setMaxLifecycle(tabs[i], Lifecycle.State.RESUMED);
            }
            ((TextView) findViewById(TAB_ITEMS[i])).setTextColor(getColor(i == index ? R.color.pink : R.color.font_black_l));
        }
        // also while a screen above the menu (which posts 111) is in front
        transaction.commitNowAllowingStateLoss();
        currentTab = index;
    }

    /** Shows the signed-in user's state; without a user (signed out) the menu closes. */
    public final void refreshUser() {
        if (GlobalData.userInfo == null) {
            JPushInterface.deleteAlias(this, 0);
            finish();
            return;
        }
        // the push service delivers this user's pushes (its alias on the push cloud)
        JPushInterface.setAlias(this, 0, GlobalData.userInfo.getNoticeAlias());
        findViewById(R.id.menu_complete).setVisibility(GlobalData.userInfo.getAvatar() == null ? View.VISIBLE : View.GONE);
    }
}
