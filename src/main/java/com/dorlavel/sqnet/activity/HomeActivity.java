/*
 * Runs the home screen: three swipeable pages under tab labels with a sliding indicator, a
 * background load of the user's own profile, a head-image upload flow built from chained dialogs
 * and a PhotoPicker, and a countdown shown while push status is on. The Handler runs delayed work
 * on the main thread by message code: 0 posts a welcome system message, 1 posts an upload-success
 * notice, 4 advances the countdown one second, and 5 runs a once-a-day check that may prompt for
 * an upload. Network requests go through NetRequestSender, and each result comes back to
 * ReqCallBack, which routes it by the requestId set on the request. The indicator state
 * (currentPage, tabWidth), the countdown state (minutes, seconds) and the user record held by
 * BasicApplication are shared by these paths.
 */
package com.dorlavel.sqnet.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.basic.BasicApplication;
import com.dorlavel.sqnet.datatype.DialogType;
import com.dorlavel.sqnet.datatype.MsgInfo;
import com.dorlavel.sqnet.datatype.ScreenInfo;
import com.dorlavel.sqnet.datatype.SysMsgData;
import com.dorlavel.sqnet.datatype.UserInfoMy;
import com.dorlavel.sqnet.netif.GetMyBasicInfoRequest;
import com.dorlavel.sqnet.netif.GetMyBasicInfoResponse;
import com.dorlavel.sqnet.netif.NetIfStub;
import com.dorlavel.sqnet.netif.Response;
import com.dorlavel.sqnet.netif.UploadHeadRequest;
import com.dorlavel.sqnet.netif.UploadHeadResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import unnamed.AppUtil;
import unnamed.CustomDialog;
import unnamed.DialogListener;
import unnamed.DateUtil;
import unnamed.HomeFragment;
import unnamed.ImageLoader;
import unnamed.ListFragment;
import unnamed.NetRequestSender;
import unnamed.NotifyHelper;
import unnamed.FragmentListAdapter;
import unnamed.PayStatistics;
import unnamed.PhotoPicker;
import unnamed.PicUrlUtil;
import unnamed.PushAgent;

/**
 * Acts as the click listener for the tabs and the search icon, and as the receiver of network
 * results through ReqCallBack and of picked pictures through PicDealForAlbum.
 */
public class HomeActivity extends BasicFragmentActivity implements View.OnClickListener{

	// 引用控件
	private TextView tabTv0,tabTv1,tabTv2,indicator;
	/**
	 * Opens the search-condition screen when tapped.
	 */
	private ImageView searchIcon;
	/**
	 * Countdown bar; shown when the reward dialog is confirmed and hidden when the countdown ends,
	 * the upload is declined or cancelled, or the upload request fails.
	 */
	private RelativeLayout timerLayout;
	/**
	 * Shows the user's own head image next to the countdown, loaded once in onCreate.
	 */
	private ImageView timerHead;
	private TextView timerText;
	/**
	 * Its page index, 0 to 2, matches the tab labels and the fragment order set in initViewPager.
	 */
	private ViewPager viewPager;
	/**
	 * Holds the pages in tab order; only initViewPager fills it.
	 */
	private List<Fragment> fragments;
	
	// posion
	private int currentPage=0,tabWidth=0; // 当前填充页卡的页卡序号
	/**
	 * Set in onCreate and used by PageChangeListener to look up tab text colors.
	 */
	public Resources resources2 = null;
	
	// timer
	private TimerTask timerTask=null;
	/**
	 * Created fresh each time the reward dialog starts a countdown, and cancelled by the handler
	 * when the countdown reaches zero.
	 */
	public Timer timer=null;
	/**
	 * The countdown runs as minutes:seconds from 4:59 down to 0:00, one step per message 4; both
	 * fields are reset to 4 and 59 when it finishes.
	 */
	public int seconds=59;  // 秒
	public int minutes=4;  // 分
	
	// photo
	private PhotoPicker photoPicker=null;
	
	// Handler
	private Handler handler = new Handler(){
		// The no-argument Handler is bound to the looper of the thread that builds the activity,
		// so every case here may touch views even when the message was sent from the timer thread.
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				// Sent 10 seconds after onCreate, only when the stored login status is 1; it
				// builds a welcome text from the user's nickname and account name.
				case 0:
					String code = BasicApplication.GetInstance().GetUserInfoMy().getUserName();
					String info = "欢迎亲爱的无双的" + BasicApplication.GetInstance().GetUserInfoMy().getNickName() + "加入！您的"
							+ "注册账号：" + code + "\n[完善资料]让TA了解你的基本信息。\n[上传头像]收到异性回信大幅度提高。"
							+ "\n[验证手机]不用担心账号忘记或丢失。无论何时，我们陪伴在您身边。";
					// The notice is stored as JSON with the current date and marked unread (1)
					// before it is handed on.
					SysMsgData sysMsgData = new SysMsgData();
					sysMsgData.setContent(info);
					sysMsgData.setCreateTime(DateUtil.GetCurrDate());
					sysMsgData.setIsUnRead(1);
					String msgInfo = JSON.toJSONString(sysMsgData);
					// NotifyHelper receives the JSON under type 4, the same type that case 1 uses.
					NotifyHelper.PushReceive(HomeActivity.this, 4, msgInfo);
					break;
					
				// Sent 3 seconds after a successful head upload in ReqCallBack, to post an
				// upload-pending-review notice.
				case 1:
					String info1 = "上传照片成功，请等待审核，客服将在一个工作日内完成审核，"
							+ "如您上传的图片不符合要求将被删除，敬请谅解！";
					SysMsgData sysMsgData1 = new SysMsgData();
					sysMsgData1.setContent(info1);
					sysMsgData1.setCreateTime(DateUtil.GetCurrDate());
					sysMsgData1.setIsUnRead(1);
					String msgInfo1 = JSON.toJSONString(sysMsgData1);
					NotifyHelper.PushReceive(HomeActivity.this, 4, msgInfo1);
					break;
				// One countdown tick, posted by the TimerTask about every second. Example: at 4:00
				// the seconds are 0, so the else branch makes it 3:59; at 0:05 it becomes 0:04 and
				// the seconds are padded to "04".
				case 4:
					// At 0:00 the state is reset before anything else, so a later countdown starts
					// again from 4:59.
					if(minutes==0&&seconds==0){
						minutes=4;
						seconds=59;
						// Cancelling the timer stops the posting of ticks; messages already queued
						// still arrive, but they find the counter reset and simply count down from
						// it.
						timer.cancel();
						timerLayout.setVisibility(View.GONE);
						showLoginRewardFinishDialog();
						BasicApplication.GetInstance().SetPushStatus(false);
					}else{
						// The display always pads the minutes with a single "0", which holds
						// because the minutes never go above 4.
						if(seconds>0){
							seconds--;
							// Only values below 10 need padding to two digits; the 59 written at a
							// minute rollover is already two digits.
							if(seconds<10){
								timerText.setText("00"+"  :  0"+minutes+"  :  0"+seconds);
							}else{
								timerText.setText("00"+"  :  0"+minutes+"  :  "+seconds);
							}
						}else{
							minutes--;
							seconds=59;
							timerText.setText("00"+"  :  0"+minutes+"  :  "+seconds);
						}
					}
					break;
					
				// Sent from onResume; the saved date makes the prompt run at most once per
				// calendar day, however many times the screen resumes.
				case 5:
					String saveDate = PayStatistics.GetSaveDate();
					String nowDate = DateUtil.getDateNow();
					// The saved date is updated before the head-image test, so a day counts as
					// handled even when no prompt is shown.
					if(!saveDate.equals(nowDate))
					{
						PayStatistics.SetSaveDate(nowDate);
						String headUrl = BasicApplication.GetInstance().GetUserInfoMy().getHeadUrl();
						// A head URL containing "default" marks a user with no uploaded head
						// image; that is the only case that opens the upload prompt.
						if(headUrl.contains("default"))
							showUploadHeadDialog();
					}
					break;
			}
		}
	};
	
	/**
	 * Sets up the views, then the pager, then the head image; after that it starts the background
	 * profile load and, when BasicApplication has a screen entry with a non-empty URL, opens it in
	 * WebActivity.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home_page);
		
		// 初始化控件
		tabTv0=(TextView) findViewById(R.id.homeTvTab0);
		// All three tabs and the search icon use the activity as their listener, and onClick tells
		// them apart by view identity.
		tabTv0.setOnClickListener(this);
		tabTv1=(TextView) findViewById(R.id.homeTvTab1);
		tabTv1.setOnClickListener(this);
		tabTv2=(TextView) findViewById(R.id.homeTvTab2);
		tabTv2.setOnClickListener(this);
		indicator=(TextView) findViewById(R.id.homeTvIndicator);
		searchIcon=(ImageView) findViewById(R.id.homeIvSearch);
		searchIcon.setOnClickListener(this);
		timerLayout=(RelativeLayout) findViewById(R.id.homeRlTimer);
		timerHead=(ImageView) findViewById(R.id.homeIvTimerHead);
		timerText=(TextView) findViewById(R.id.homeTvTimer);
		viewPager=(ViewPager) findViewById(R.id.homeViewPager);
		
		resources2 = getResources();
		// The indicator's layout width is the step for its slide animation; page n sits n×tabWidth
		// from its layout position. It must be read before the pager is built, since
		// PageChangeListener uses it.
		tabWidth = indicator.getLayoutParams().width;    // 获取单个滑动条的宽度
		initViewPager();
		String headUrl = BasicApplication.GetInstance().GetUserInfoMy().getHeadUrl();
		// Requests the square variant of the stored head URL, with the built-in default head image
		// shown as the placeholder.
		ImageLoader.LoadPic(timerHead, R.drawable.default_head_home_item, PicUrlUtil.GetPicUrlSquare(headUrl), -1);
		
	    // Each creation makes a new PushAgent and stores it in BasicApplication, replacing any
	    // earlier one.
	    PushAgent pushAgent = new PushAgent(BasicApplication.GetInstance());
	    BasicApplication.GetInstance().SetPushAgent(pushAgent);
	    
	    // The picker is created here, before any dialog can call it; DlgForUpLoadPic and
	    // onActivityResult both depend on it being non-null.
	    photoPicker = new PhotoPicker(this,0);
	    
	    // Only login status 1 gets the welcome message, sent 10 seconds later through case 0.
	    int status = BasicApplication.GetInstance().GetUserInfoMy().getLoginStatus();
	    if(status==1)
	    	handler.sendEmptyMessageDelayed(0, 10000);
	    
	    // The profile request runs off the main thread; its result comes back through ReqCallBack.
	    loadBasicInfoAsync();
	    
	    ScreenInfo info = BasicApplication.GetInstance().GetScreenInfo();
	    // Both the null checks and the empty-string check must pass before the screen URL is
	    // opened.
	    if(null!=info && null!=info.getScreenUrl() && !info.getScreenUrl().equals("")){
	    	// WebActivity reads the URL and title from the "web_url" and "web_title" extras.
	    	Intent intent=new Intent(HomeActivity.this, WebActivity.class);
			Bundle bundle=new Bundle();
			bundle.putString("web_url", info.getScreenUrl());
			bundle.putString("web_title", info.getScreenName());
			intent.putExtras(bundle);
			startActivity(intent);
	    }
	}

	/**
	 * Tab taps only change the pager's page; the colors and the indicator are updated by
	 * PageChangeListener when the page is selected.
	 */
	@Override
	public void onClick(View v) {
		// The views are compared by reference, so any other view that calls this is ignored.
		if(v==searchIcon){
			// 跳转到搜索界面
			startActivity(new Intent(this, SearchConditionActivity.class));
		}else if(v==tabTv0){
			// Selecting the page that is already current does not call onPageSelected, so nothing
			// else happens in that case.
			viewPager.setCurrentItem(0);
		}else if(v==tabTv1){
			viewPager.setCurrentItem(1);
		}else if(v==tabTv2){
			viewPager.setCurrentItem(2);
		}
	}
	
	/**
	 * Builds three pages in tab order: HomeFragment first, then two ListFragments told apart by
	 * their "page_type" argument (0 and 1).
	 */
	private void initViewPager() {
		fragments = new ArrayList<Fragment>();
		
		HomeFragment pageFragment00=new HomeFragment();
		
		ListFragment pageFragment0 = new ListFragment();
		Bundle args0 = new Bundle();
		// The ListFragment reads "page_type" from its arguments to decide which list to show.
		args0.putInt("page_type", 0);
		pageFragment0.setArguments(args0);
		
		ListFragment pageFragment1 = new ListFragment();
		Bundle args1 = new Bundle();
		args1.putInt("page_type", 1);
		pageFragment1.setArguments(args1);
		
		fragments.add(pageFragment00);
		fragments.add(pageFragment0);
		fragments.add(pageFragment1);
		
		// The adapter uses the support fragment manager and shows the list in order, so list index
		// equals pager index.
		FragmentListAdapter myPageAdapter = new FragmentListAdapter(this.getSupportFragmentManager());
		myPageAdapter.setmContentList(fragments);
		viewPager.setAdapter(myPageAdapter);
		// A limit of 2 on either side keeps all three pages alive while any one of them is shown.
		viewPager.setOffscreenPageLimit(2);  // 设置两边卡的个数
		// Setting page 0 before the listener is attached means no onPageSelected call is made for
		// the first page, so currentPage stays at its initial 0.
		viewPager.setCurrentItem(0);
		// 设置滑动监听器
		viewPager.setOnPageChangeListener(new PageChangeListener());
	}
	
	// ViewPager的监听器
	// 当ViewPager中页面的状态发生改变时调用
	public class PageChangeListener implements ViewPager.OnPageChangeListener {
		// 当新的页面被选中时调用
		@Override
		public void onPageSelected(int id) {
			// Stays null when the selected page equals currentPage, and then the indicator does
			// not move.
			Animation animation = null; // 滑动条动画
			// Each case computes the slide from the previous page's x position to the new one, and
			// sets the selected tab to white and the other two to light steel blue.
			switch (id) {
			case 0:
				// Example with a tabWidth of 100: going from page 2 to page 0 slides from x=200 to
				// x=0.
				if (currentPage == 1) {
					animation = new TranslateAnimation(tabWidth, 0, 0, 0);  // 左
				} else if (currentPage == 2) {
					animation = new TranslateAnimation(tabWidth*2, 0, 0, 0);  
				}
				tabTv0.setTextColor(resources2.getColor(R.color.dorsaria_color_text_white));
				tabTv1.setTextColor(resources2.getColor(R.color.dorsaria_color_LightSteelBlue));
				tabTv2.setTextColor(resources2.getColor(R.color.dorsaria_color_LightSteelBlue));
				break;
			case 1:
				if (currentPage == 0) {
					animation = new TranslateAnimation(0, tabWidth, 0, 0);
				} else if (currentPage == 2) {
					animation = new TranslateAnimation(tabWidth*2, tabWidth, 0, 0);  
				}
				tabTv0.setTextColor(resources2.getColor(R.color.dorsaria_color_LightSteelBlue));
				tabTv1.setTextColor(resources2.getColor(R.color.dorsaria_color_text_white));
				tabTv2.setTextColor(resources2.getColor(R.color.dorsaria_color_LightSteelBlue));
				break;
			case 2:
				if (currentPage == 0) {
					animation = new TranslateAnimation(0, tabWidth*2, 0, 0);
				} else if (currentPage == 1) {
					animation = new TranslateAnimation(tabWidth, tabWidth*2, 0, 0);  
				}
				tabTv0.setTextColor(resources2.getColor(R.color.dorsaria_color_LightSteelBlue));
				tabTv1.setTextColor(resources2.getColor(R.color.dorsaria_color_LightSteelBlue));
				tabTv2.setTextColor(resources2.getColor(R.color.dorsaria_color_text_white));
				break;
			}
			// currentPage must be updated only after the animation has been built from its old
			// value; updating it earlier would make every slide start at its own end point.
			currentPage = id;
			if (animation != null) {
				// 动画结束后，保持控件状态
				animation.setFillAfter(true);
				// The indicator's layout never moves, so setFillAfter keeps it drawn at the end
				// point, and each new animation starts from the absolute offset of the previous
				// page.
				animation.setDuration(250);
				indicator.startAnimation(animation);
			}
		}

		// 在当前页面被滑动时调用
		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		/**
		 * Scroll progress is not tracked, so the indicator jumps as a 250 ms animation only once a
		 * page is selected.
		 */
		@Override
		public void onPageScrollStateChanged(int state) {
		}
	}
	
	// 登录奖励
	private void showLoginRewardDialog(){
		// The dialog is attached to getParent(), the activity that holds this one, rather than to
		// this activity.
		CustomDialog customDialog = new CustomDialog(getParent());
		customDialog.SetStyle(R.style.myDialogTheme3);
		customDialog.InitDialog(new DialogListener() {
			// Holds the dialog's views so SetOnClickListener can compare them with the clicked
			// view.
			DialogType.ViewDialogLoginReward views = new DialogType.ViewDialogLoginReward();
			public void SetDialogView(Dialog dialog, CustomDialog dlg) {
				dialog.setContentView(R.layout.dialog_login_reward);
				
				views.dialogloginrewardRlBckgrnd=(RelativeLayout) dialog.findViewById(R.id.dialogloginrewardRlBckgrnd);
				// Clicks on the background are sent to the dialog and then ignored in
				// SetOnClickListener, so touching outside the content does nothing.
				views.dialogloginrewardRlBckgrnd.setOnClickListener(dlg);
				views.dialogloginrewardBtnConfirm=(Button) dialog.findViewById(R.id.dialogloginrewardBtnConfirm);
				views.dialogloginrewardBtnConfirm.setOnClickListener(dlg);
			}
			public void SetOnClickListener(View v, CustomDialog dlg) {
				if (v == views.dialogloginrewardRlBckgrnd) 
					return;
				else if (v == views.dialogloginrewardBtnConfirm) {
					// Confirming turns push status on and shows the countdown bar at 05:00 before
					// any tick comes in.
					dlg.Destroy();
					BasicApplication.GetInstance().SetPushStatus(true);
					timerLayout.setVisibility(View.VISIBLE);
					timerText.setText("00  :  05  :  00");
					
					String headUrl = BasicApplication.GetInstance().GetUserInfoMy().getHeadUrl();
					// A user with the default head image is sent to the upload prompt, and this
					// branch does not start the timer.
					if(headUrl.contains("default"))
						showUploadHeadDialog();
					else
					{
						// The TimerTask runs on the timer thread, so it does not touch views; it
						// posts message 4 with a 100 ms delay for the handler to process.
						timerTask = new TimerTask() {
							public void run() {
								handler.sendEmptyMessageDelayed(4, 100);
							}
						};
						// true makes the timer thread a daemon; ticks start after 1 second and
						// repeat every second.
						timer = new Timer(true);
						timer.schedule(timerTask, 1000, 1000);
					}
				}
			}
			public void SetOnKeyListener(int key_code, KeyEvent key_event) {
				return;
			}
		});
		customDialog.Show();
	}
	
	// 登录获得推送奖励
	private void showLoginRewardFinishDialog(){
		// Shown by the handler when the countdown reaches zero; it reports what was collected
		// while push status was on.
		CustomDialog customDialog = new CustomDialog(getParent());
		customDialog.SetStyle(R.style.myDialogTheme3);    
		customDialog.InitDialog(new DialogListener() {
			DialogType.ViewDialogLoginRewardFinish views = new DialogType.ViewDialogLoginRewardFinish();
			public void SetDialogView(Dialog dialog, CustomDialog dlg) {
				dialog.setContentView(R.layout.dialog_login_reward_finish);
				
				views.dialogloginrewardfinishRlBckgrnd=(RelativeLayout) dialog.findViewById(R.id.dialogloginrewardfinishRlBckgrnd);
				views.dialogloginrewardfinishRlBckgrnd.setOnClickListener(dlg);
				views.dialogloginrewardfinishTvLookCnt=(TextView) dialog.findViewById(R.id.dialogloginrewardfinishTvLookCnt);
				views.dialogloginrewardfinishTvChatCnt=(TextView) dialog.findViewById(R.id.dialogloginrewardfinishTvChatCnt);
				views.dialogloginrewardfinishLlHead=(LinearLayout) dialog.findViewById(R.id.dialogloginrewardfinishLlHead);
				views.dialogloginrewardfinishBtnConfirm=(Button) dialog.findViewById(R.id.dialogloginrewardfinishBtnConfirm);
				views.dialogloginrewardfinishBtnConfirm.setOnClickListener(dlg);
				// The count of look-me entries is shown only when BasicApplication holds a list.
				List lookMeList=BasicApplication.GetInstance().GetPushLookMeList();
				if(null!=lookMeList){
					views.dialogloginrewardfinishTvLookCnt.setText(lookMeList.size()+"");
				}
				
				List msgInfoList=BasicApplication.GetInstance().GetPushMsgList();
				if(null!=msgInfoList){
					views.dialogloginrewardfinishTvChatCnt.setText(msgInfoList.size()+"");
					// Each head image is a square of width dp65 with dp2 of padding on either
					// side.
					int width=getResources().getDimensionPixelSize(R.dimen.dp65);
					int padding=getResources().getDimensionPixelSize(R.dimen.dp2);
					// cnt counts the images added; the return after the fifth stops the loop, so
					// at most five heads are shown whatever the list size. Example: with 8
					// messages, cnt reaches 5 after the fifth image and the return is taken.
					int cnt=0;
					for (int m = 0; m < msgInfoList.size(); m++) {
						// Each list element is cast to MsgInfo to read its head URL.
						String headUrl=((MsgInfo) msgInfoList.get(m)).getHeadUrl();
						final ImageView iv=new ImageView(HomeActivity.this);
						iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
						ViewGroup.LayoutParams params=new ViewGroup.LayoutParams(width, width);
						iv.setLayoutParams(params);
						iv.setPadding(padding, 0, padding, 0);
						ImageLoader.LoadPic(iv, R.drawable.default_head, PicUrlUtil.GetPicUrlSquare(headUrl), -1);
						views.dialogloginrewardfinishLlHead.addView(iv);
						cnt++;
						if(cnt>4)
							return;
					}
					
				}
			}
			// Only the confirm button closes this dialog; background clicks are ignored.
			public void SetOnClickListener(View v, CustomDialog dlg) {
				if (v == views.dialogloginrewardfinishRlBckgrnd) 
					return;
				else if (v == views.dialogloginrewardfinishBtnConfirm) {
					dlg.Destroy();
				}
			}
			public void SetOnKeyListener(int key_code, KeyEvent key_event) {
				return;
			}
		});
		customDialog.Show();
	}
	
	// 上传头像
	private void showUploadHeadDialog(){
		// Shown from the reward dialog and from the daily check; both choices and any key event
		// end the pending push unless the user goes on to pick a picture.
		CustomDialog customDialog = new CustomDialog(getParent());
		customDialog.SetStyle(R.style.myDialogTheme3);    
		customDialog.InitDialog(new DialogListener() {
			DialogType.ViewDialogBtn2 views = new DialogType.ViewDialogBtn2();
			public void SetDialogView(Dialog dialog, CustomDialog dlg) {
				dialog.setContentView(R.layout.dialog_btn_2);
				
				views.dialogbtn2RlBckgrnd=(RelativeLayout) dialog.findViewById(R.id.dialogbtn2RlBckgrnd);
				views.dialogbtn2RlBckgrnd.setOnClickListener(dlg);
				views.dialogbtn2TvTitle=(TextView) dialog.findViewById(R.id.dialogbtn2TvTitle);
				views.dialogbtn2TvContent=(TextView) dialog.findViewById(R.id.dialogbtn2TvContent);
				views.dialogbtn2BtnCancel=(Button) dialog.findViewById(R.id.dialogbtn2BtnCancel);
				views.dialogbtn2BtnCancel.setOnClickListener(dlg);
				views.dialogbtn2BtnConfirm=(Button) dialog.findViewById(R.id.dialogbtn2BtnConfirm);
				views.dialogbtn2BtnConfirm.setOnClickListener(dlg);
				
				views.dialogbtn2TvTitle.setText("拥有头像获得推荐机会");
				views.dialogbtn2TvContent.setText("真实的头像才能吸引异性的关注\n现在上传，马上把你推荐给Ta们");
				views.dialogbtn2BtnCancel.setText("放弃推荐");
				views.dialogbtn2BtnConfirm.setText("现在就传");
			}
			public void SetOnClickListener(View v, CustomDialog dlg) {
				if (v == views.dialogbtn2RlBckgrnd) 
					return;
				else if (v == views.dialogbtn2BtnCancel){
					dlg.Destroy();
					timerLayout.setVisibility(View.GONE);
					BasicApplication.GetInstance().SetPushStatus(false);
				}else if (v == views.dialogbtn2BtnConfirm){
					dlg.Destroy();
					DlgForUpLoadPic();
				}
			}
			// Any key, not only back, hides the countdown and turns push status off.
			public void SetOnKeyListener(int key_code, KeyEvent key_event) {
				timerLayout.setVisibility(View.GONE);
				BasicApplication.GetInstance().SetPushStatus(false);
			}
		});
		customDialog.Show();
	}
	
	/**
	 * 调用拍照或相册界面
	 */
	public void DlgForUpLoadPic() {
		// Each choice closes the dialog first; camera and album hand off to the PhotoPicker, whose
		// result returns through onActivityResult.
		CustomDialog customDialog = new CustomDialog(getParent());
		customDialog.SetStyle(R.style.myDialogTheme3);    
		customDialog.InitDialog(new DialogListener() {
			DialogType.DialogView1 views = new DialogType.DialogView1();
			public void SetDialogView(Dialog dialog, CustomDialog dlg) {
				dialog.setContentView(R.layout.dialog_1);
				
				views.dialog1RlBckgrnd=(RelativeLayout) dialog.findViewById(R.id.dialog1RlBckgrnd);
				views.dialog1RlBckgrnd.setOnClickListener(dlg);
				views.dialog1TvPhoto=(TextView) dialog.findViewById(R.id.dialog1TvPhoto);
				views.dialog1TvPhoto.setOnClickListener(dlg);
				views.dialog1TvAlbum=(TextView) dialog.findViewById(R.id.dialog1TvAlbum);
				views.dialog1TvAlbum.setOnClickListener(dlg);
				views.dialog1TvCancel=(TextView) dialog.findViewById(R.id.dialog1TvCancel);
				views.dialog1TvCancel.setOnClickListener(dlg);
			}
			public void SetOnClickListener(View v, CustomDialog dlg) {
				if (v == views.dialog1RlBckgrnd) 
					return;
				else if (v == views.dialog1TvPhoto){
					dlg.Destroy();
					photoPicker.GetPhotoByCamera();
				}else if (v == views.dialog1TvAlbum){
					dlg.Destroy();
					photoPicker.GetPhotoByAlbum();
				}else if (v == views.dialog1TvCancel){
					// Cancelling here ends the push reward the same way as giving up in the upload
					// prompt.
					dlg.Destroy();
					timerLayout.setVisibility(View.GONE);
					BasicApplication.GetInstance().SetPushStatus(false);
				}
			}
			public void SetOnKeyListener(int key_code, KeyEvent key_event) {
				return;
			}
		});
		customDialog.Show();
	}
	
	// 获取基本信息
	private void loadBasicInfoAsync(){
		// A plain thread runs the profile request so the blocking network send stays off the main
		// thread.
		new Thread(){
			public void run() {
	    		requestMyBasicInfo();
	    		super.run();
	    	};
	    }.start();
	}
	
	@Override
	public void onResume() {
		// Registers this activity in BasicApplication each time it resumes.
		BasicApplication.GetInstance().SetHomeActivity(this);
		// The once-a-day head check (message 5) is queued 1 second after each resume.
		handler.sendEmptyMessageDelayed(5, 1000);
		super.onResume();
	}
	
	@Override
	public void onDestroy() {
		// Pending messages are cleared so no delayed case runs against this activity's views after
		// it is destroyed.
		handler.removeMessages(0);
		handler.removeMessages(1);
		handler.removeMessages(4);
		handler.removeMessages(5);
		super.onDestroy();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first press of back (repeat count 0) is handled here; it shows the exit dialog
		// on the main activity.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
			MainActivity actObj = BasicApplication.GetInstance().GetMainActObj();
			if ( null != actObj ) {
				BasicApplication.GetInstance().ShowDailogForExit(actObj);
			}
			// Back is consumed even when no main activity is set, so this activity never finishes
			// through back.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any result other than RESULT_OK is passed straight to the superclass and ignored here.
		if (resultCode == RESULT_OK) {
			// Request codes 1 and 2 belong to the PhotoPicker and are passed back to it unchanged.
			if (requestCode == 1) {
				photoPicker.onActivityResult(requestCode, resultCode, data);
			} else if (requestCode == 2) {
				photoPicker.onActivityResult(requestCode, resultCode, data);
			} else if (requestCode == 3) {
				// Code 3 carries a bitmap under the "data" extra; it is only used to trigger the
				// upload.
				Bundle bundle = data.getExtras();
				if (bundle != null) {
					Bitmap photo = bundle.getParcelable("data");
					PicDealForAlbum(photo);
				}
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public void PicDealForAlbum(Bitmap photoBmp) {
		uploadHead(photoPicker.GetTempPath());
	}
	
	/*********************************网络请求*****************************************/
	// 获取自己的基本信息
	private void requestMyBasicInfo(){
		// The requestId "GetMyBasicInfo" is what ReqCallBack matches against the response id to
		// route the reply.
		GetMyBasicInfoRequest request=new GetMyBasicInfoRequest();
		request.setRequestId("GetMyBasicInfo");
		
		NetRequestSender sender = new NetRequestSender();
		
		sender.SendNetReq(request, this, this, new NetRequestSender.RequestCallback() {
			@Override
			public Object doRequest(Object request) {
				// Sends the request to the GetMyBasicInfo interface and parses the reply as a
				// GetMyBasicInfoResponse.
				return (Response) NetIfStub.doNetSend(request, NetIfStub.GetMyBasicInfo, GetMyBasicInfoResponse.class);
			}
		});
	}
	
	// 图片上传
	private void uploadHead(final String path){
		// Opens a progress dialog that ReqCallBack closes when any result comes in.
		BasicApplication.GetInstance().ShowProgressDlg(true, null, this);
        UploadHeadRequest request = new UploadHeadRequest();
        // The requestId "UploadHead" routes both the success and the failure handling in
        // ReqCallBack.
        request.setRequestId("UploadHead");
        
        // 图片处理
        request.setPicContent(AppUtil.GetPictureForBASE64(path));
        
        NetRequestSender sender = new NetRequestSender();
		// The picture is read and Base64-encoded on the calling thread before the request is
		// handed to the sender.
		sender.SendNetReq(request, this, this, new NetRequestSender.RequestCallback() {
			@Override
			public Object doRequest(Object request) {
				return (Response) NetIfStub.doNetSend(request, NetIfStub.UploadHead, UploadHeadResponse.class);
			}
		});
	}
	
	
	@Override
	public void ReqCallBack(Object resultObj) {
		// The progress dialog is closed for every result, including the profile load, which never
		// opened one.
		BasicApplication.GetInstance().ShowProgressDlg(false, null, this);    // 关闭进度框
		// A null result, such as a failed send, is dropped without any message or state change.
		if ( null != resultObj ) {
			Response rspCode = (Response) resultObj;    // 基础返回对象
			String rspCodeVal = rspCode.getResponseCode();    // 响应码
			// Only response code "100" counts as success; the reply is then routed by its response
			// id.
			if ( "100".equals(rspCodeVal) ) {
				String reqId=rspCode.getResponseId();
				if("GetMyBasicInfo".equals(reqId)){
					// The server fields are copied onto the stored user record, and the record is
					// saved back to BasicApplication at the end.
					GetMyBasicInfoResponse rsp = (GetMyBasicInfoResponse) rspCode;
					UserInfoMy infoMy=BasicApplication.GetInstance().GetUserInfoMy();
					infoMy.setSelfSign(rsp.getSelfSign());
					infoMy.setAge(rsp.getAge());
					infoMy.setHeight(rsp.getHeight());
					infoMy.setWeight(rsp.getWeight());
					infoMy.setProvince(rsp.getProvince());
					infoMy.setCity(rsp.getCity());
					infoMy.setNation(rsp.getNation());
					infoMy.setIncome(rsp.getIncome());
					infoMy.setEducation(rsp.getEducation());
					infoMy.setIsMarry(rsp.getIsMarry());
					infoMy.setBlood(rsp.getBlood());
					infoMy.setConstellation(rsp.getConstellation());
					infoMy.setIsHasHouse(rsp.getIsHasHouse());
					infoMy.setIsHasCar(rsp.getIsHasCar());
					infoMy.setProfession(rsp.getProfession());
					String birthday=rsp.getBirthday();
					// Only a birthday that contains "/" is changed: the part before the first
					// space is kept and passed to DateUtil.DateFormat. For example "1990/1/2
					// 0:00:00" gives "1990/1/2" to format; any other value is stored as it came.
					if(null!=birthday&&birthday.indexOf("/")!=-1){
						String[] str=birthday.split(" ");
						if(str.length>0){
							birthday=DateUtil.DateFormat(str[0]);
						}
					}
					infoMy.setBirthday(birthday);
					infoMy.setReligion(rsp.getReligion());
					infoMy.setHobby(rsp.getHobby());
					infoMy.setFavorSport(rsp.getFavorSport());
					infoMy.setFavorFood(rsp.getFavorFood());
					BasicApplication.GetInstance().SetUserInfoMy(infoMy);
				}else if ("UploadHead".equals(reqId)) {
					UploadHeadResponse rsp = (UploadHeadResponse) rspCode;
					// The new head URL replaces the stored one, so the daily check no longer finds
					// "default" in it.
					String headUrl = rsp.getPicUrl();
					UserInfoMy infoMy = BasicApplication.GetInstance().GetUserInfoMy();
							infoMy.setHeadUrl(headUrl);
					BasicApplication.GetInstance().SetUserInfoMy(infoMy);
					Toast.makeText(this, "头像上传成功，现在开始进行推荐", Toast.LENGTH_SHORT).show();
					// The upload-success notice is posted 3 seconds later through handler case 1.
					handler.sendEmptyMessageDelayed(1, 3000);
				}
			}else if ("UploadHead".equals(rspCode.getResponseId())) {
				timerLayout.setVisibility(View.GONE);
				BasicApplication.GetInstance().SetPushStatus(false);
				Toast.makeText(this, rspCode.getResponseMessage(), Toast.LENGTH_SHORT).show();
			}else {
				// Any other failure only shows the server's message and leaves the stored data
				// unchanged.
				Toast.makeText(this, rspCode.getResponseMessage(), Toast.LENGTH_SHORT).show();
			}
		}
	}


}
