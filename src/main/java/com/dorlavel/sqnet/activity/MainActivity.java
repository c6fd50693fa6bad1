package com.dorlavel.sqnet.activity;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.basic.BasicApplication;
import com.dorlavel.sqnet.datatype.Age;
import com.dorlavel.sqnet.datatype.DialogType;
import com.dorlavel.sqnet.datatype.PushInfo;
import com.dorlavel.sqnet.datatype.UserInfoMy;
import com.dorlavel.sqnet.netif.GetMsgListRequest;
import com.dorlavel.sqnet.netif.GetMsgListResponse;
import com.dorlavel.sqnet.netif.LogoutRequest;
import com.dorlavel.sqnet.netif.LogoutResponse;
import com.dorlavel.sqnet.netif.NetIfStub;
import com.dorlavel.sqnet.netif.Response;
import com.dorlavel.sqnet.netif.SayHelloRequest;
import com.dorlavel.sqnet.netif.SayHelloResponse;
import com.dorlavel.sqnet.netif.SendInviteRequest;
import com.dorlavel.sqnet.netif.SendInviteResponse;
import com.dorlavel.sqnet.netif.TriggerRecommendRequest;
import com.dorlavel.sqnet.netif.TriggerRecommendResponse;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import unnamed.AppUtil;
import unnamed.CustomDialog;
import unnamed.DateUtil;
import unnamed.DialogListener;
import unnamed.ImageLoader;
import unnamed.NetRequestSender;
import unnamed.NotifyHelper;
import unnamed.PayStatistics;
import unnamed.PicUrlUtil;

public class MainActivity extends ActivityGroup implements
		View.OnClickListener, NetRequestSender.ReqCallBackListener {

	// 消息页key
	public static final String PUSH_PAGE_TYPE_KEY = "push_page_type";
	// 页面跳转key
	public static final String PAGE_TYPE_KEY = "page_type";

	// 标签页索引
	public static final int TAB_HOME = 0;
	public static final int TAB_MSG = 1;
	public static final int TAB_INVITE = 2;
	public static final int TAB_SPACE = 3;

	// 主内容view
	private FrameLayout contentLayout;

	// 主页底部按钮组
	private RelativeLayout homeTab;
	private ImageView homeIcon;
	private TextView homeLabel;
	// 消息
	private RelativeLayout msgTab;
	private ImageView msgIcon;
	private TextView msgLabel;
	private TextView msgUnreadCount;
	// 约会
	private RelativeLayout inviteTab;
	private ImageView inviteIcon;
	private TextView inviteLabel;
	private TextView inviteUnreadCount;
	// 空间
	private RelativeLayout spaceTab;
	private ImageView spaceIcon;
	private TextView spaceLabel;
	private ImageView spaceUnreadDot;
	// the oldest version's "more" page, when a child of this tab host (it sets itself here; the four tabs don't include it)
	public cn.dorsaria.activity.MoreActivity moreActivity;

	// 推荐组
	private LinearLayout recommendPart;

	private LinearLayout recommendContent;

	private ImageView recommendHead;

	private TextView recommendNickName;

	private TextView recommendAge;

	private TextView recommendCancel;

	private TextView recommendReason;

	private LinearLayout recommendOptLayout;

	private ImageView recommendOptHeart;

	private TextView recommendOptText;

	// 界面储存
	private Map<Integer, Intent> tabIntents = null;
	private int currentTab = -1;

	private long lastPressBackTime = 0l;
	private int pushPageType = 0;
	private int pageType = 0;
	// 推荐时间因子
	private int recommendDelayFactor = 1;
	// 推荐返回信息
	private TriggerRecommendResponse recommendResponse = null;
	private int recommendTypeToggle = 1;
	// 分页
	private int msgPageIndex = 1;
	private HashMap<String, Object> msgListCache = new HashMap<String, Object>();
	// 分页推送
	private List<PushInfo> pushInfos = null;
	private int currentPushIndex = 1;
	private int nextPushIndex = 1;
	// 打招呼语句，每组三句以分号分隔
	private List<String> helloMessages = Arrays.asList(new String[] {
			"想认识你，可以吗？;你老家是什么地方的？;你在哪个地方工作啊？",
			"你是哪里人？;能聊聊天吗？;有空回个话好吗？",
			"吃了没、你在哪上班啊？;做个朋友可以吗？;能认识吗？先做个朋友也行",
			"你是做什么的，方便说嘛;可以交个朋友吗？;你好，能问下你叫什么名字么？",
			"我想和你交个朋友，可以吗？;咱俩可能挺合适，能聊聊吗?;想与你认识一下可以吗？",
			"你好，冒昧了可以认识你吗？;你好，我想认识你;你好~在嘛？可以交个朋友不",
			"可以认识一下你吗？;想认识你，给个机会吧，呵呵;在干吗呢？回复我一下呀！",
			"认识你很开心，能聊十块钱的吗？;我觉得我们很有缘，你相信吗？;你是我的有缘人吗？",
			"你好，可否交个朋友聊聊;我想找人说说话，能聊聊吗？;有时间和我聊会天儿吗？" });

	private String unusedStringH;
	private String unusedStringI;
	/**
	 * Drives three timed chains from one handler. What 0 does: asks for a recommendation. What 1
	 * does: posts a regular notification for pushInfos[currentPushIndex - 1]. What 2 does: posts a
	 * type 3 notification for pushInfos[nextPushIndex - 1]. Both push indexes are 1-based.
	 */
	public Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) { 
			switch (msg.what) {
			case 0: {
				// 推荐
				if (recommendTypeToggle == 1) {
					// Alternates the requested recommendation type between 1 and 2 on every
					// trigger. The toggle starts at 1, so the first request asks for type 2.
					recommendTypeToggle = 2;
				} else {
					recommendTypeToggle = 1;
				}
				requestTriggerRecommend(recommendTypeToggle);
			}
				break;
			case 1: {
				// 推送
				if (pushInfos != null
						&& pushInfos.size() > currentPushIndex - 1) {
					// 根据分页
					String apkChannel = AppUtil.GetManifestDataForDef(
							MainActivity.this, "UMENG_CHANNEL", "other");
					// On the "nearme" channel this message posts no notification but still
					// schedules the next step, so the chain keeps running.
					if (!apkChannel.equals("nearme")) {
						String jsonpush = JSON
								.toJSONString(pushInfos.get(currentPushIndex - 1));
						NotifyHelper
								.PushReceive(MainActivity.this, 1, jsonpush);
					}
					// 递进发送
					scheduleNextPush();
				}
			}
				break;
			case 2: {
				// 配置推送
				if (pushInfos != null
						&& pushInfos.size() > nextPushIndex - 1) {
					// 根据分页
					String jsonpush = JSON
							.toJSONString(pushInfos.get(nextPushIndex - 1));
					NotifyHelper.PushReceive(MainActivity.this, 3, jsonpush);
					// 跳转节点
					int rd = new Random().nextInt(5);
					// Makes the regular push catch up to nextPushIndex with a chance of 1 in 5. It
					// always does so while currentPushIndex is still 1. Otherwise only another
					// message 2 is scheduled.
					if (rd == 1 || currentPushIndex == 1) {
						currentPushIndex = nextPushIndex;
						// 发送常规推送
						// 间隔时间5-24秒
						int second = new Random().nextInt(20) + 5;
						// 发送第一个下一页
						handler.sendEmptyMessageDelayed(1, second * 1000);
					} else {
						scheduleNextPush();
					}
					// Grows after every configured push. This widens the next delay in
					// scheduleNextPush and moves on through the list. Once nextPushIndex passes
					// the list size, messages 1 and 2 schedule nothing and the chain stops.
					nextPushIndex++;
				}
			}
				break;
			}
			super.handleMessage(msg);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_page);

		Window window = this.getWindow();
		ViewGroup content = (ViewGroup) findViewById(android.R.id.content);
		View toolbarContainer = content.getChildAt(0);
		// 透明状态栏
		window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		// Removes a first content child whose layout height is exactly 10. The next child then
		// takes its place.
		if (toolbarContainer != null
				&& toolbarContainer.getLayoutParams() != null
				&& toolbarContainer.getLayoutParams().height == 10) {
			content.removeView(toolbarContainer);
			toolbarContainer = content.getChildAt(0);
		}

		if (toolbarContainer != null) {
			FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) toolbarContainer
					.getLayoutParams();
			// Moves the first child up by 10 only if its top margin allows it, so the margin never
			// goes negative.
			if (params != null && params.topMargin >= 10) {
				params.topMargin -= 10;
				toolbarContainer.setLayoutParams(params);
			}
		}

		contentLayout = (FrameLayout) findViewById(R.id.mainFlContent);
		// 初始化按钮组
		homeTab = (RelativeLayout) findViewById(R.id.mainRlHome);
		homeTab.setOnClickListener(this);
		homeIcon = (ImageView) findViewById(R.id.mainIvHome);
		homeLabel = (TextView) findViewById(R.id.mainTvHome);
		msgTab = (RelativeLayout) findViewById(R.id.mainRlMsg);
		msgTab.setOnClickListener(this);
		msgIcon = (ImageView) findViewById(R.id.mainIvMsg);
		msgLabel = (TextView) findViewById(R.id.mainTvMsg);
		msgUnreadCount = (TextView) findViewById(R.id.mainTvMsgUnreadCnt);
		inviteTab = (RelativeLayout) findViewById(R.id.mainRlInvite);
		inviteTab.setOnClickListener(this);
		inviteIcon = (ImageView) findViewById(R.id.mainIvInvite);
		inviteLabel = (TextView) findViewById(R.id.mainTvInvite);
		inviteUnreadCount = (TextView) findViewById(R.id.mainTvInviteUnreadCnt);
		spaceTab = (RelativeLayout) findViewById(R.id.mainRlSpace);
		spaceTab.setOnClickListener(this);
		spaceIcon = (ImageView) findViewById(R.id.mainIvSpace);
		spaceLabel = (TextView) findViewById(R.id.mainTvSpace);
		spaceUnreadDot = (ImageView) findViewById(R.id.mainIvSpaceUnreadCnt);
		
		recommendPart = (LinearLayout) findViewById(R.id.mainLlPart);
		recommendContent = (LinearLayout) findViewById(R.id.recommendpartTvContent);
		recommendContent.setOnClickListener(this);

		recommendHead = (ImageView) findViewById(R.id.recommendpartIvHead);
		recommendHead.setOnClickListener(this);

		recommendNickName = (TextView) findViewById(R.id.recommendpartTvNickName);

		recommendAge = (TextView) findViewById(R.id.recommendpartTvAge);

		recommendCancel = (TextView) findViewById(R.id.recommendpartTvCancel);
		recommendCancel.setOnClickListener(this);

		recommendReason = (TextView) findViewById(R.id.recommendpartTvRecommenReason);

		recommendOptLayout = (LinearLayout) findViewById(R.id.recommendpartLlOpt);
		recommendOptLayout.setOnClickListener(this);

		recommendOptHeart = (ImageView) findViewById(R.id.recommendpartIvOptHeart);

		recommendOptText = (TextView) findViewById(R.id.recommendpartTvOptText);

		// 如果是从推送跳转过来的 在消息上唤醒这个页面
		Bundle bundle = getIntent().getExtras();
		// Saved state is used only when the launching intent carries no extras. Otherwise the
		// extras win.
		if (bundle == null && savedInstanceState != null) {
			pushPageType = savedInstanceState.getInt(PUSH_PAGE_TYPE_KEY);
			pageType = savedInstanceState.getInt(PAGE_TYPE_KEY);
		} else if (bundle != null) {
			pushPageType = bundle.getInt(PUSH_PAGE_TYPE_KEY);
			pageType = bundle.getInt(PAGE_TYPE_KEY);
		}

		// 初始化页面
		tabIntents = new HashMap<Integer, Intent>();
		tabIntents.put(TAB_HOME, createTabIntent(TAB_HOME));
		tabIntents.put(TAB_MSG, createTabIntent(TAB_MSG));
		tabIntents.put(TAB_INVITE, createTabIntent(TAB_INVITE));
		tabIntents.put(TAB_SPACE, createTabIntent(TAB_SPACE));
		// tabIntents must be filled before this call, because ChangeTab looks up the intent by
		// index.
		ChangeTab(pageType);
		// Runs after the initial tab, so a push type of 1 or 2 overrides pageType. Types 3 and 4
		// open a separate screen on top.
		handlePushPage();

		// 读取消息分页
		msgListCache = PayStatistics.GetMsglist();
		// The cached map must hold an Integer under "GetMsgList". The value is unboxed directly.
		msgPageIndex = (Integer) msgListCache.get("GetMsgList");
		startMsgListLoad();

		// 设置轮询
		scheduleRecommendTrigger();
	}

	@Override
	public void onClick(View v) {
		if (v == homeTab) {
			ChangeTab(TAB_HOME);
		} else if (v == msgTab) {
			ChangeTab(TAB_MSG);
		} else if (v == inviteTab) {
			ChangeTab(TAB_INVITE);
		} else if (v == spaceTab) {
			ChangeTab(TAB_SPACE);
		} else if (v == recommendContent || v == recommendHead) {
			// 点击详情不做处理
		} else if (v == recommendCancel) {
			// 取消打招呼
			recommendPart.setVisibility(View.GONE);
			// 设置轮询任务
			scheduleRecommendTrigger();
		} else if (v == recommendOptLayout) {
			if (recommendResponse != null) {
				if (recommendResponse.getRecommendType() == 0) {
					// 不操作
				} else if (recommendResponse.getRecommendType() == 1) {
					// 打招呼
					int index = new Random().nextInt(helloMessages.size());
					// Picks a random group, then one of its three semicolon-separated sentences. A
					// group that splits into fewer than three parts sends nothing.
					String hi = helloMessages.get(index);
					String[] hiArr = hi.split(";");
					if (hiArr.length >= 3) {
						int subindex = new Random().nextInt(3);
						sendSayHello(recommendResponse.getUserName(),
								hiArr[subindex]);
					}
				} else if (recommendResponse.getRecommendType() == 2) {
					// 完善验证手机
					String phoneNum = BasicApplication.GetInstance()
							.GetUserInfoMy().getTelNo();
					// A type 2 invite needs a phone number on record. Without one, the
					// verification dialog is shown instead.
					if (phoneNum != null && !phoneNum.equals("")) {
						sendInvite(recommendResponse.getUserName());
					} else {
						// 弹出提示框
						showPhoneVerifyDialog();
					}
				}
			}
		}
	}

	private Intent createTabIntent(int pageType) {
		Intent intent = null;
		switch (pageType) {
		case TAB_HOME:
			intent = new Intent(this, HomeActivity.class);
			break;
		case TAB_MSG:
			intent = new Intent(this, MessageListActivity.class);
			break;
		case TAB_INVITE:
			intent = new Intent(this, InviteListActivity.class);
			break;
		case TAB_SPACE:
			intent = new Intent(this, SpaceActivity.class);
			break;
		}
		return intent;
	}

	/**
	 * Each tab runs as a child activity named "PageActivity" plus its index. A tab that already
	 * exists is shown again by toggling decor view visibility. A new tab is started and its decor
	 * view is added to contentLayout. currentTab starts at -1, so the first call always starts an
	 * activity. The icon style is updated even when the tab does not change.
	 */
	public void ChangeTab(int pageType) {
		// 切换图标
		updateTabStyle(pageType);
		// 切换页面
		if (tabIntents.size() > pageType && pageType != currentTab) {
			Intent intent = tabIntents.get(pageType);
			String name = "PageActivity" + pageType;
			Activity previousActivity = getLocalActivityManager().getActivity(
					name);
			if (previousActivity != null) {
				String preName = "PageActivity" + currentTab;
				Activity curpreActivity = getLocalActivityManager().getActivity(
						preName);
				// Swaps visibility and reorders only when the target differs from the activity
				// currently shown.
				if (!curpreActivity.equals(previousActivity)) {
					curpreActivity.getWindow().getDecorView()
							.setVisibility(View.GONE);
					// 加载上条页面
					previousActivity.getWindow().getDecorView()
							.setVisibility(View.VISIBLE);
					currentTab = pageType;
					// 将页面调到前台
					intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
					getLocalActivityManager().startActivity(name, intent);
				}
			} else {
				Activity curActivity = getLocalActivityManager()
						.getCurrentActivity();
				if (curActivity != null) {
					curActivity.getWindow().getDecorView()
							.setVisibility(View.GONE);
				}
				// Hides the current page first, so only the newly added decor view stays visible.
				Window window = getLocalActivityManager().startActivity(name,
						intent);
				contentLayout.addView(window.getDecorView(), ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT);
				currentTab = pageType;
			}
		}
	}

	/**
	 * Highlights the selected tab's icon and label and resets the other three. An index outside 0
	 * to 3 changes nothing.
	 */
	private void updateTabStyle(int index) {
		switch (index) {
		case TAB_HOME:
			// 首页
			msgTab.setBackgroundColor(Color.TRANSPARENT);
			inviteTab.setBackgroundColor(Color.TRANSPARENT);
			spaceTab.setBackgroundColor(Color.TRANSPARENT);
			homeIcon
					.setImageResource(R.drawable.main_bottom_bar_home_pressed);
			msgIcon.setImageResource(R.drawable.main_bottom_bar_msg_normal);
			inviteIcon
					.setImageResource(R.drawable.main_bottom_bar_invite_normal);
			spaceIcon
					.setImageResource(R.drawable.main_bottom_bar_space_normal);
			homeLabel.setTextColor(0xffdd879e);
			msgLabel.setTextColor(0xff999999);
			inviteLabel.setTextColor(0xff999999);
			spaceLabel.setTextColor(0xff999999);
			break;
		case TAB_MSG:
			// 消息
			homeTab.setBackgroundColor(Color.TRANSPARENT);
			inviteTab.setBackgroundColor(Color.TRANSPARENT);
			spaceTab.setBackgroundColor(Color.TRANSPARENT);
			homeIcon.setImageResource(R.drawable.main_bottom_bar_home_normal);
			msgIcon.setImageResource(R.drawable.main_bottom_bar_msg_pressed);
			inviteIcon
					.setImageResource(R.drawable.main_bottom_bar_invite_normal);
			spaceIcon
					.setImageResource(R.drawable.main_bottom_bar_space_normal);
			homeLabel.setTextColor(0xff999999);
			msgLabel.setTextColor(0xffdd879e);
			inviteLabel.setTextColor(0xff999999);
			spaceLabel.setTextColor(0xff999999);
			break;
		case TAB_INVITE:
			// 约会
			homeTab.setBackgroundColor(Color.TRANSPARENT);
			msgTab.setBackgroundColor(Color.TRANSPARENT);
			spaceTab.setBackgroundColor(Color.TRANSPARENT);
			homeIcon.setImageResource(R.drawable.main_bottom_bar_home_normal);
			msgIcon.setImageResource(R.drawable.main_bottom_bar_msg_normal);
			inviteIcon
					.setImageResource(R.drawable.main_bottom_bar_invite_pressed);
			spaceIcon
					.setImageResource(R.drawable.main_bottom_bar_space_normal);
			homeLabel.setTextColor(0xff999999);
			msgLabel.setTextColor(0xff999999);
			inviteLabel.setTextColor(0xffdd879e);
			spaceLabel.setTextColor(0xff999999);
			break;
		case TAB_SPACE:
			// 空间
			homeTab.setBackgroundColor(Color.TRANSPARENT);
			msgTab.setBackgroundColor(Color.TRANSPARENT);
			inviteTab.setBackgroundColor(Color.TRANSPARENT);
			homeIcon.setImageResource(R.drawable.main_bottom_bar_home_normal);
			msgIcon.setImageResource(R.drawable.main_bottom_bar_msg_normal);
			inviteIcon
					.setImageResource(R.drawable.main_bottom_bar_invite_normal);
			spaceIcon
					.setImageResource(R.drawable.main_bottom_bar_space_pressed);
			homeLabel.setTextColor(0xff999999);
			msgLabel.setTextColor(0xff999999);
			inviteLabel.setTextColor(0xff999999);
			spaceLabel.setTextColor(0xffdd879e);
			break;
		}
	}

	// 处理推送和页面跳转
	private void handlePushPage() {
		switch (pushPageType) {
		case 1:
			ChangeTab(TAB_MSG);
			break;
		case 2:
			ChangeTab(TAB_INVITE);
			break;
		case 3:
			// 关注我
			Intent i = new Intent(MainActivity.this, LookMeActivity.class);
			MainActivity.this.startActivity(i);
			break;
		case 4:
			// 系统消息
			Intent intent = new Intent(MainActivity.this, SysMsgActivity.class);
			MainActivity.this.startActivity(intent);
			break;
		}
	}

	// 更新底部未读数
	public void SetUnReadView() {
		// Message and invite counts show as badges capped at "99". Look-me and system unread
		// counts only switch the space tab dot.
		int memUnReadCnt = BasicApplication.GetInstance().GetDBAgent()
				.FindForUnReadCntAllMem();
		int inviteUnReadCnt = BasicApplication.GetInstance()
				.GetInviteUnReadCnt();
		int lookMeUnReadCnt = BasicApplication.GetInstance().GetDBAgent()
				.FindForUnReadCntLookMe();
		int sysUnReadCnt = BasicApplication.GetInstance().GetDBAgent()
				.FindForUnReadCntSysMsg();
		if (memUnReadCnt > 0) {
			msgUnreadCount.setVisibility(View.VISIBLE);
			if (memUnReadCnt > 99) {
				msgUnreadCount.setText(99 + "");
			} else {
				msgUnreadCount.setText(memUnReadCnt + "");
			}
		} else {
			msgUnreadCount.setVisibility(View.GONE);
		}
		if (inviteUnReadCnt > 0) {
			inviteUnreadCount.setVisibility(View.VISIBLE);
			if (inviteUnReadCnt > 99) {
				inviteUnreadCount.setText(99 + "");
			} else {
				inviteUnreadCount.setText(inviteUnReadCnt + "");
			}
		} else {
			inviteUnreadCount.setVisibility(View.GONE);
		}

		if (lookMeUnReadCnt + sysUnReadCnt > 0) {
			spaceUnreadDot.setVisibility(View.VISIBLE);
		} else {
			spaceUnreadDot.setVisibility(View.GONE);
		}
	}

	/**
	 * A null response leaves the card and the stored recommendation unchanged. For a non-null
	 * response, the text and button are set before the card is made visible.
	 */
	public void RefreshForRecommend(TriggerRecommendResponse response) {
		// 显示推荐信息
		if (response != null) {
			recommendResponse = response;
			ImageLoader.LoadPic(
					recommendHead,
					R.drawable.default_head_home_item,
					PicUrlUtil
							.GetPicUrlSquare(response.getHeadUrl()),
					-1);
			recommendNickName.setText(response.getNickName());
			String age = Age.valueof(response.getAge()).getDisplay();
			recommendAge.setText(age);
			// 界面显示
			UserInfoMy myInfo = BasicApplication.GetInstance().GetUserInfoMy();
			String reason = "";
			if (myInfo.getProvince() == response.getProvince()
					&& myInfo.getCity() == response.getCity()) {
				reason = "老乡距离很近，不容错过";
			} else {
				reason = "你们非常匹配，这缘分难得";
			}
			recommendReason.setText("推荐：" + reason);
			// 判断响应
			if (response.getRecommendType() == 0) {
				// 不操作
			} else if (response.getRecommendType() == 1) {
				// 提示打招呼
				recommendOptHeart.setVisibility(View.VISIBLE);
				recommendOptText.setText("打招呼");
			} else if (response.getRecommendType() == 2) {
				// 提示约会
				recommendOptHeart.setVisibility(View.GONE);
				recommendOptText.setText("约Ta见面");
			}
			recommendPart.setVisibility(View.VISIBLE);
			// 设置出现动画
			TranslateAnimation showAnimation = new TranslateAnimation(
					Animation.RELATIVE_TO_PARENT, 0.0f,
					Animation.RELATIVE_TO_PARENT, 0.0f,
					Animation.RELATIVE_TO_PARENT, 1.0f,
					Animation.RELATIVE_TO_PARENT, 0.0f);
			// Slides the card up from one parent height below its place over 3 seconds.
			showAnimation.setDuration(3000);
			recommendPart.startAnimation(showAnimation);
		}
	}

	/**
	 * With recommendDelayFactor 1 the delay is 10 + [0, 20), so 10 to 29 seconds before message 0.
	 */
	private void scheduleRecommendTrigger() {
		// 设置轮询任务
		int second = new Random().nextInt(recommendDelayFactor * 20) + 10;
		handler.sendEmptyMessageDelayed(0, second * 1000);
	}

	/**
	 * Schedules message 2. The delay grows with nextPushIndex and is shorter for a logged-in user.
	 */
	private void scheduleNextPush() {
		// 渠道判断，结果未使用
		AppUtil.GetManifestDataForDef(this, "UMENG_CHANNEL", "other")
				.equals("nearme");
		int loginstatus = BasicApplication.GetInstance().GetUserInfoMy()
				.getLoginStatus();
		int baseTime = 30;
		int ex;
		if (loginstatus == 1) {
			ex = 30;
			baseTime = 20;
		} else {
			ex = 40;
		}
		// Example: logged in (status 1) with nextPushIndex 3 gives 20 + [0, 90), so 20 to 109
		// seconds. Logged out it gives 30 + [0, 120). nextPushIndex is at least 1, so the bound
		// passed to nextInt is always positive.
		int second = new Random().nextInt(nextPushIndex * ex) + baseTime;
		// 自适应
		handler.sendEmptyMessageDelayed(2, second * 1000);
	}

	/**
	 * The request is started on a new background thread. The result arrives through ReqCallBack.
	 */
	private void startMsgListLoad() {
		new Thread() {
			@Override
			public void run() {
				requestMsgList();
				super.run();
			}
		}.start();
	}

	// 弹出验证框
	private void showPhoneVerifyDialog() {
		CustomDialog myDialog = new CustomDialog(this);
		myDialog.SetStyle(R.style.myDialogTheme3);
		myDialog.InitDialog(new DialogListener() {
			private DialogType.ViewDialogBtn2 viewHolder2 = new DialogType.ViewDialogBtn2();

			@Override
			public void SetDialogView(Dialog dialog, CustomDialog myDialog) {
				// 显示加载框
				dialog.setContentView(R.layout.dialog_btn_2);

				viewHolder2.dialogbtn2RlBckgrnd = (RelativeLayout) dialog
						.findViewById(R.id.dialogbtn2RlBckgrnd);
				viewHolder2.dialogbtn2RlBckgrnd.setOnClickListener(myDialog);

				viewHolder2.dialogbtn2TvTitle = (TextView) dialog
						.findViewById(R.id.dialogbtn2TvTitle);
				viewHolder2.dialogbtn2TvContent = (TextView) dialog
						.findViewById(R.id.dialogbtn2TvContent);

				viewHolder2.dialogbtn2BtnCancel = (Button) dialog
						.findViewById(R.id.dialogbtn2BtnCancel);
				viewHolder2.dialogbtn2BtnCancel.setOnClickListener(myDialog);

				viewHolder2.dialogbtn2BtnConfirm = (Button) dialog
						.findViewById(R.id.dialogbtn2BtnConfirm);
				viewHolder2.dialogbtn2BtnConfirm.setOnClickListener(myDialog);

				// 设置内容
				viewHolder2.dialogbtn2TvTitle.setText("联系电话未验证");
				viewHolder2
						.dialogbtn2TvContent
						.setText("联系电话是《发起约会》的必备条件\n邀约成功后，将收到对方电话方便联系");
				// 设置按钮
				viewHolder2.dialogbtn2BtnCancel.setVisibility(View.GONE);
				viewHolder2.dialogbtn2BtnConfirm.setText("现在就去验证");
			}

			@Override
			public void SetOnClickListener(View v, CustomDialog myDialog) {
				if (v == viewHolder2.dialogbtn2RlBckgrnd) {
					myDialog.Destroy();
				} else if (v == viewHolder2.dialogbtn2BtnConfirm) {
					myDialog.Destroy();
					// 跳转到验证界面
					Intent intent = new Intent(MainActivity.this,
							TelVerifyActivity.class);
					Bundle bundle = new Bundle();
					bundle.putInt("page_type", 1);
					intent.putExtras(bundle);
					// Opens verification with request code 6 and page_type 1.
					MainActivity.this.startActivityForResult(intent, 6);
				}
			}

			@Override
			public void SetOnKeyListener(int keyCode, KeyEvent event) {
			}
		});
		myDialog.Show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Checks the result code, not the request code. The invite goes to the current
		// recommendation only if a phone number is now on record.
		if (resultCode == 6) {
			String phoneNum = BasicApplication.GetInstance().GetUserInfoMy()
					.getTelNo();
			if (phoneNum != null && !phoneNum.equals("")) {
				sendInvite(recommendResponse.getUserName());
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Lets a recreated activity with no extras reopen the same tab and push target.
		outState.putInt(PUSH_PAGE_TYPE_KEY, pushPageType);
		outState.putInt(PAGE_TYPE_KEY, pageType);
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onResume() {
		// Registers this activity with the application on every resume, then refreshes the unread
		// badges.
		BasicApplication.GetInstance().SetMainActObj(this);
		SetUnReadView();
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first press of back shows the exit dialog, and the key is consumed. Repeats
		// from a held key fall through to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {

			BasicApplication.GetInstance().ShowDailogForExit(this);
			return true;
		} else if (keyCode == KeyEvent.KEYCODE_HOME) {

			// 在onKeyDown里面添加截获Home键代码
			Intent i = new Intent(Intent.ACTION_MAIN);
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			i.addCategory(Intent.CATEGORY_HOME);
			startActivity(i);
			return false; // 这里虽然返回的是false,但是还是会调用Home键（无法屏蔽）。
		}
		return super.onKeyDown(keyCode, event);
	}

	// 发送登出请求
	public void SendLogoutReq() {
		// 显示加载框
		BasicApplication.GetInstance().ShowProgressDlg(true, null, this);

		LogoutRequest loginRequest = new LogoutRequest();
		loginRequest.setRequestId("Logout");
		NetRequestSender sender = new NetRequestSender();
		sender.SendNetReq(loginRequest, this, this,
				new NetRequestSender.RequestCallback() {

					@Override
					public Object doRequest(Object url) {
						// 请求
						Response response = (Response) NetIfStub.doNetSend(url,
								NetIfStub.Logout, LogoutResponse.class);

						return response;
					}
				});
	}

	private void requestTriggerRecommend(int type) {
		// 主页推荐
		TriggerRecommendRequest triggerReq = new TriggerRecommendRequest();
		triggerReq.setRequestId("TriggerRecommend");
		triggerReq.setRecommendType(type);
		NetRequestSender sender = new NetRequestSender();
		sender.SendNetReq(triggerReq, this, this, new NetRequestSender.RequestCallback() {

			@Override
			public Object doRequest(Object url) {
				// 请求
				Response response = (Response) NetIfStub.doNetSend(url,
						NetIfStub.TriggerRecommend,
						TriggerRecommendResponse.class);
				return response;
			}
		});
	}

	private void sendSayHello(String otherName, String hi) {
		// 显示加载框
		BasicApplication.GetInstance().ShowProgressDlg(true, null, this);
		SayHelloRequest sayhelloReq = new SayHelloRequest();
		sayhelloReq.setRequestId("SayHello");
		sayhelloReq.setTargetUserName(otherName);
		sayhelloReq.setSayHelloMsg(hi);
		NetRequestSender sender = new NetRequestSender();
		sender.SendNetReq(sayhelloReq, this, this, new NetRequestSender.RequestCallback() {

			@Override
			public Object doRequest(Object url) {
				// 请求
				Response response = (Response) NetIfStub.doNetSend(url,
						NetIfStub.SayHello, SayHelloResponse.class);
				return response;
			}
		});
	}

	private void sendInvite(String otherName) {

		// 显示加载框
		BasicApplication.GetInstance().ShowProgressDlg(true, null, this);
		SendInviteRequest sendInviteReq = new SendInviteRequest();
		sendInviteReq.setRequestId("SendInvite");
		sendInviteReq.setTargetUserName(otherName);
		sendInviteReq.setPayType(1);
		// The invite time is built from the date returned by DateUtil.getDateForAdd(1) followed by
		// a fixed " 18:00". The place and description are fixed texts.
		sendInviteReq.setInviteTime(DateUtil.getDateForAdd(1) + " 18:00");
		sendInviteReq.setSpace("联系后再确定");
		sendInviteReq.setDesci("看你人不错，希望能和你见面聊一下");
		NetRequestSender sender = new NetRequestSender();
		sender.SendNetReq(sendInviteReq, this, this, new NetRequestSender.RequestCallback() {

			@Override
			public Object doRequest(Object url) {
				// 请求
				Response response = (Response) NetIfStub.doNetSend(url,
						NetIfStub.SendInvite, SendInviteResponse.class);
				return response;
			}
		});
	}

	private void requestMsgList() {
		GetMsgListRequest msgReq = new GetMsgListRequest();
		msgReq.setRequestId("GetMsgList");
		// Reads the page index from msgListCache again on every call, including reloads started
		// from ReqCallBack.
		msgPageIndex = (Integer) msgListCache.get("GetMsgList");
		msgReq.setPageIndex(msgPageIndex);
		msgReq.setPageSize(20);
		UserInfoMy info = BasicApplication.GetInstance().GetUserInfoMy();
		// Asks for messages of the other sex. Own sex 0 requests 1, anything else requests 0.
		if (info.getSex() == 0) {
			msgReq.setSex(1);
		} else {
			msgReq.setSex(0);
		}
		NetRequestSender sender = new NetRequestSender();
		sender.SendNetReq(msgReq, this, this, new NetRequestSender.RequestCallback() {

			@Override
			public Object doRequest(Object url) {
				// 请求
				Response response = (Response) NetIfStub.doNetSend(url,
						NetIfStub.GetMsgList, GetMsgListResponse.class);
				return response;
			}
		});
	}

	// 后台线程回调通知
	@Override
	public void ReqCallBack(Object result) {
		// The progress dialog is hidden for every callback, including requests that never showed
		// it. A null result or a response code other than "100" does nothing else. In that case no
		// recommendation or push timer is rescheduled.
		BasicApplication.GetInstance().ShowProgressDlg(false, null, this);
		if (result != null) {
			Response response = (Response) result;
			if ("100".equals(response.getResponseCode())) {
				// 网络请求成功
				if ("Logout".equals(response.getResponseId())) {
					// 登出成功

				} else if ("TriggerRecommend".equals(response
						.getResponseId())) {
					// 主页推荐返回信息
					TriggerRecommendResponse recommendResponse = (TriggerRecommendResponse) response;
					// No new trigger is scheduled here. Polling resumes only when the card is
					// cancelled or a hello or invite succeeds.
					RefreshForRecommend(recommendResponse);
				} else if ("SayHello".equals(response.getResponseId())) {
					// After a successful hello or invite, the card is hidden and the next trigger
					// is scheduled.
					recommendPart.setVisibility(View.GONE);
					scheduleRecommendTrigger();
					Toast.makeText(this, "招呼已发出", Toast.LENGTH_SHORT).show();
				} else if ("SendInvite".equals(response.getResponseId())) {

					SendInviteResponse sendInviteResponse = (SendInviteResponse) response;
					recommendPart.setVisibility(View.GONE);
					scheduleRecommendTrigger();
					Toast.makeText(this, "约会邀请发送成功，请耐心等待Ta的回应",
							Toast.LENGTH_SHORT).show();
				} else if ("GetMsgList".equals(response.getResponseId())) {
					GetMsgListResponse msgResponse = (GetMsgListResponse) response;
					pushInfos = msgResponse.getMessages();
					// A page shorter than 20, which is the requested page size, counts as the end
					// of the list. The stored page goes back to 1 and loading restarts from it,
					// unless that was the page loaded. Only a full page starts the push chain.
					if (pushInfos == null || pushInfos.size() < 20) {
						// 重新从第一页开始
						PayStatistics.SetGetMsgList(1);
						msgListCache.put("GetMsgList", 1);
						if (msgPageIndex > 1) {
							startMsgListLoad();
						}
					} else {
						// Saves the next page index so the next load continues after this page.
						scheduleNextPush();
						msgPageIndex++;
						// 保存下次新开始
						PayStatistics.SetGetMsgList(msgPageIndex);
					}

				}
			}
		}
	}
}
