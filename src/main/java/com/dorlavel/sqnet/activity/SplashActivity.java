/*
 * Runs the startup screen: it sets up device info, analytics and location tracking, then asks the
 * server for upgrade info and decides whether to update, show a splash picture with a countdown,
 * auto-login, or open LoadingActivity. The decisions are chained through the message codes of
 * handler, so every delayed step (location wait, countdown, permission prompt) is a message. Both
 * network requests go through NetRequestSender and come back in ReqCallBack, where the response id
 * "GetUpgradeInfo" or "Login" picks the next step. The fields screenInfo, retryCount and
 * selectedServerIndex carry state between these asynchronous steps.
 */
package com.dorlavel.sqnet.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.net.ServerAddress;

import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.basic.BasicApplication;
import com.dorlavel.sqnet.datatype.DialogType;
import com.dorlavel.sqnet.datatype.ScreenInfo;
import com.dorlavel.sqnet.datatype.DorsariaLoginRegistInfo;
import com.dorlavel.sqnet.datatype.UpgradeInfo;
import com.dorlavel.sqnet.datatype.UserInfoMy;
import com.dorlavel.sqnet.netif.GetUpgradeInfoRequest;
import com.dorlavel.sqnet.netif.GetUpgradeInfoResponse;
import com.dorlavel.sqnet.netif.LoginRequest;
import com.dorlavel.sqnet.netif.LoginResponse;
import com.dorlavel.sqnet.netif.NetIfStub;
import com.dorlavel.sqnet.netif.Response;
import com.dorlavel.sqnet.view.WheelView;

import java.util.ArrayList;
import java.util.List;

import com.umeng.analytics.MobclickAgent;
import unnamed.AppUpdater;
import unnamed.AppUtil;
import unnamed.CacheDirectory;
import unnamed.CustomDialog;
import unnamed.DialogListener;
import unnamed.ImageLoader;
import unnamed.NetRequestSender;
import androidx.annotation.NonNull;
import unnamed.PayStatistics;
import unnamed.PermissionCallback;
import unnamed.PermissionRequest;
import unnamed.PicUrlUtil;

/**
 *     应用程序启动时刷屏界面
 */
public class SplashActivity extends BasicActivity implements View.OnClickListener {
	/**
	 * Counts one-second location polls in message 0; after 10 of them the login goes ahead without
	 * a fix.
	 */
	private int	retryCount = 0;	// 尝试次数
	private ScreenInfo screenInfo = null;
	/**
	 * Choices for the server picker dialog; the entry at selectedServerIndex is handed to
	 * PayStatistics.SetTest on confirm.
	 */
	private List<String> serverUrls = null;
	/**
	 * Index into serverUrls, set from the wheel selection after removing its offset.
	 */
	private int selectedServerIndex = 0;
	private RelativeLayout recommendLayout;
	private LinearLayout bottomLayout;
	private ImageView picImage;
	private ImageView timeImage;
	/**
	 * Message codes: 0 waits for a location then logs in, 1 and 2 advance the countdown image, 3
	 * ends the countdown and calls goOn, 4 requests runtime permissions and then runs the startup
	 * setup.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch(msg.what) {
				case 0:
				{
					double latitude = BasicApplication.GetInstance().GetLatitude();
					double longitude = BasicApplication.GetInstance().GetLongitude();
					
					// Both coordinates at exactly zero are taken as no location yet.
					if(latitude == 0 && longitude == 0) {
						// With no fix this repeats up to 10 times at 1 s each, so login starts
						// about 10 s after the first message 0 at the latest.
						if(retryCount < 10) {
							retryCount++;
							
							// 1秒后再发送消息查看是否获取了地址信息
							handler.sendEmptyMessageDelayed(0, 1000);
						} else {
							requestLogin();
						}
					} else {
						requestLogin();
					}
				}
				break;
			case 1:
				// Countdown: message 1 comes 1 s after the picture is shown, and 2 and 3 each
				// follow 1 s later, so goOn runs about 3 s after the picture appears.
				timeImage.setImageResource(R.drawable.splash_screen_time_2);
				handler.sendEmptyMessageDelayed(2, 1000);
				break;
			case 2:
				timeImage.setImageResource(R.drawable.splash_screen_time_1);
				handler.sendEmptyMessageDelayed(3, 1000);
				break;
			case 3:
				// Clears any pending countdown steps, so a tap on the picture (which sends 3
				// early) and the timed 3 cannot both reach goOn.
				handler.removeMessages(1);
				handler.removeMessages(2);
				handler.removeMessages(3);
				goOn();
				break;
			case 4:
			{
				// Asks for storage, camera and coarse location together; the setup in the callback
				// matches the pre-6.0 branch of onCreate.
				PermissionRequest.with(SplashActivity.this).permission("android.permission.WRITE_EXTERNAL_STORAGE","android.permission.READ_EXTERNAL_STORAGE","android.permission.CAMERA","android.permission.ACCESS_COARSE_LOCATION").callback(new PermissionCallback() {
					@Override
					public void onSucceed(int requestCode, @NonNull List<String> grantedPermissions) {
						// 创建临时缓存路径
						CacheDirectory.CreateCatchPath(SplashActivity.this);
					    
						// Builds "model,sdk,release", for example "Pixel,30,11".
						String str_MobileType = Build.MODEL + "," + Build.VERSION.SDK + "," + Build.VERSION.RELEASE;		// 手机型号,sdk版本号,安卓版本号

					    BasicApplication.GetInstance().SetMobileType(str_MobileType);

						// 开启调试日志
					    MobclickAgent.setDebugMode(true);

						// 关闭统计页面时长功能
						MobclickAgent.openActivityDurationTrack(false);

						// 设置场景类型
						MobclickAgent.setScenarioType(SplashActivity.this, MobclickAgent.EScenarioType.E_UM_NORMAL);

						//开始统计网络位置
						BasicApplication.GetInstance().GetDBLocAgent().Start(SplashActivity.this);

						// 查询升级信息
						requestUpgradeInfo();
						
					    BasicApplication.GetInstance().getMetaDataValue("UMENG_CHANNEL", "other");
					}

					@Override
					public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
						// A denial takes the same path as a grant, so startup continues whichever
						// permissions the user refused.
						onSucceed(requestCode, deniedPermissions);
						
					}
				}).start();
			}
				break;
			default:
				break;
			}

			super.handleMessage(msg);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Fullscreen is set before setContentView so the layout is created without the status bar.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.splash_page);
		
		recommendLayout = (RelativeLayout) findViewById(R.id.splashRlRecommend);
		bottomLayout = (LinearLayout) findViewById(R.id.splashLlBottom);
		picImage = (ImageView) findViewById(R.id.splashIvPic);
		picImage.setOnClickListener(this);
		timeImage = (ImageView) findViewById(R.id.splashIvTime);
		
		serverUrls = new ArrayList<String>();	// 服务器列表
		serverUrls.add(ServerAddress.resolve("http://192.168.0.103:8080/"));
		serverUrls.add(ServerAddress.resolve("http://192.168.31.108:8080/"));
		serverUrls.add(ServerAddress.resolve("http://www.server.example/api/"));
		
		// On API 23 and above the setup waits 1 s and runs via message 4 after the permission
		// prompt; below that it runs inline here.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//6.0才用动态权限
			handler.sendEmptyMessageDelayed(4, 1000);
		} else {
			// 创建临时缓存路径
			CacheDirectory.CreateCatchPath(this);

			String str_MobileType = Build.MODEL + "," + Build.VERSION.SDK + "," + Build.VERSION.RELEASE;		// 手机型号,sdk版本号,安卓版本号
			BasicApplication.GetInstance().SetMobileType(str_MobileType);

			// 开启调试日志
			MobclickAgent.setDebugMode(true);

			// 关闭统计页面时长功能
			MobclickAgent.openActivityDurationTrack(false);

			// 设置场景类型
			MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);

			//开始统计网络位置
			BasicApplication.GetInstance().GetDBLocAgent().Start(this);


			// 查询升级信息
			requestUpgradeInfo();

			BasicApplication.GetInstance().getMetaDataValue("UMENG_CHANNEL", "other");
		}
	}

	@Override
	public void onClick(View v) {
		if(v == picImage) {			
			// Only a picture that has a non-empty link URL reacts to a tap; the info is stored on
			// the application and the countdown ends at once through message 3.
			if(screenInfo != null && screenInfo.getScreenUrl() != null && !screenInfo.getScreenUrl().equals("")) {
				BasicApplication.GetInstance().SetScreenInfo(screenInfo);		// 设置刷屏的信息
				
				handler.sendEmptyMessageDelayed(3, 1);
			}
		}
	}
	
	/**
	 * Shows a wheel dialog listing serverUrls; confirming stores the chosen URL with PayStatistics
	 * and starts the upgrade check again.
	 */
	private void showServerPicker(Context context) {
		CustomDialog serverDialog = new CustomDialog(context);
		serverDialog.SetWidthHeight(0.75, 0);//设置对话框的大小
		serverDialog.InitDialog(new DialogListener() {
			@Override
			public void SetDialogView(Dialog dlg, CustomDialog calledDialog) {
				dlg.setContentView(R.layout.dialog_wheel);
				views.dialogwheelTvTitle = (TextView) dlg.findViewById(R.id.dialogwheelTvTitle);
				views.dialogwheelWv = (WheelView) dlg.findViewById(R.id.dialogwheelWv);
				views.dialogwheelBtnConfirm = (Button) dlg.findViewById(R.id.dialogwheelBtnConfirm);
				views.dialogwheelBtnConfirm.setOnClickListener(calledDialog);
				views.dialogwheelBtnConfirm.setText("确定");
				views.dialogwheelWv.setOffset(2);
				
				views.dialogwheelTvTitle.setText("选择服务器地址");
				views.dialogwheelWv.setItems(serverUrls);
				views.dialogwheelWv.setSeletion(0);
				views.dialogwheelWv.setOnWheelViewListener(new WheelView.OnSelectListener() {
					@Override
					public void onSelected(int selectedIndex, String item) {
						// The 2 subtracted matches setOffset(2) above; keep them in step, because
						// the result indexes serverUrls directly on confirm.
						selectedServerIndex = selectedIndex - 2;
					}
				});
			}

			@Override
			public void SetOnKeyListener(int keyCode, KeyEvent keyNum) {}

			@Override
			public void SetOnClickListener(View v, CustomDialog calledDialog) {
				if(v == views.dialogwheelBtnConfirm) {
					// The dialog is destroyed before the new request so the upgrade flow starts
					// without it on screen.
					calledDialog.Destroy();
					
					// 设置测试网址
					PayStatistics.SetTest(serverUrls.get(selectedServerIndex));
					
					// 查询升级信息
					requestUpgradeInfo();
				}
			}
			private DialogType.ViewDialogWheelView views = new DialogType.ViewDialogWheelView();
		});
		serverDialog.Show();
	}
	
	/**
	 * Used by AppUpdater; a false result routes on: with no stored user name to LoadingActivity,
	 * otherwise to goOn and the auto-login.
	 */
	private AppUpdater.UpdateCallback updateCallback = new AppUpdater.UpdateCallback() {
		@Override
		public void UpdateResultCallBack(boolean flag) {
			if(!flag) {
				UserInfoMy userInfoMy = BasicApplication.GetInstance().GetUserInfoMy();
				
				if(userInfoMy == null || userInfoMy.getUserName().equals("")) {	// 未自动登录
					Intent intent = new Intent(SplashActivity.this, LoadingActivity.class);
					//清空栈中activity
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
					
					finishSplash();
				} else {										// 已自动登录
					goOn();
				}
			}
		}
	};
	
	/** 检查最新版本 */
	private void handleUpgradeInfo(UpgradeInfo upgradeInfo) {
		AppUpdater updater = new AppUpdater(this, updateCallback);
		String str_UpgradeContent = upgradeInfo.getUpgradeContent();
		String str_VerCode = upgradeInfo.getVercode();
		String str_VerName = upgradeInfo.getVername();
		String str_ApkUrl = upgradeInfo.getApkurl();
		
		// Only a numeric server code is compared; for example server "12" against local 11 starts
		// the update, while "11" against 11 goes on to the splash picture.
		if(AppUtil.IsNumeric(str_VerCode)) {
		    int i_ServerVerCode = Integer.valueOf(str_VerCode);
		    int i_LocalVerCode = CacheDirectory.getVerCode(this);

		    if(i_ServerVerCode > i_LocalVerCode) {
		    	updater.DoNewVersionUpdate(str_VerName, str_UpgradeContent, str_ApkUrl);
		    } else {
		    	showScreenInfo(upgradeInfo);
		    }
		} else {
			Toast.makeText(this, "更新版本号异常", Toast.LENGTH_SHORT).show();
		}
	}
	
	/** 显示开屏界面信息 */
	private void showScreenInfo(UpgradeInfo upgradeInfo) {
		String str_ScreenName = upgradeInfo.getScreenName();
		String str_ScreenPic = upgradeInfo.getScreenPic();
		String str_ScreenUrl = upgradeInfo.getScreenUrl();
		
		// Clears the previous screen info before deciding, so an old picture link is not reused.
		BasicApplication.GetInstance().SetScreenInfo(null);		// 置空刷屏的信息
		
		if(str_ScreenPic == null || str_ScreenPic.equals("")) {		// 没有刷屏信息
			goOn();
		} else {													// 有刷屏信息
			// With a picture, the recommend area is shown and the bottom area hidden while the
			// image loads and the countdown runs.
			recommendLayout.setVisibility(View.VISIBLE);
			bottomLayout.setVisibility(View.GONE);
			
			// 保存刷屏信息
			screenInfo = new ScreenInfo();
			screenInfo.setScreenName(str_ScreenName);
			screenInfo.setScreenPic(str_ScreenPic);
			screenInfo.setScreenUrl(str_ScreenUrl);
			
			// 显示刷屏图片
			ImageLoader.LoadPic(picImage, 0, PicUrlUtil.GetPicUrl(str_ScreenPic), 0);
			
			// 1秒后再发送消息倒计时
			handler.sendEmptyMessageDelayed(1, 1000);
		}
	}
	
	/** 已自动登录则开始登录，否则跳转到加载界面 */
	private void goOn() {
		// Same check as in updateCallback: a null user or an empty user name means no stored
		// login.
		UserInfoMy userInfoMy = BasicApplication.GetInstance().GetUserInfoMy();
		
		if(userInfoMy == null || userInfoMy.getUserName().equals("")) {	// 未自动登录
			Intent intent = new Intent(this, LoadingActivity.class);
			//清空栈中activity
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			
			finishSplash();
		} else {															// 已自动登录
			// The 100 ms message 0 starts the location wait that ends in requestLogin.
			handler.sendEmptyMessageDelayed(0, 100);
		}
	}
	
	/** 关闭本界面 */
	private void finishSplash() {
		finish();
	}

	@Override
	protected void onDestroy() {
		// Drops every pending message so delayed countdown, location or permission steps cannot
		// run after the activity is gone.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}
	
	private void requestUpgradeInfo() {
		GetUpgradeInfoRequest getUpgradeInfoRequest = new GetUpgradeInfoRequest();
		getUpgradeInfoRequest.setRequestId("GetUpgradeInfo");
		getUpgradeInfoRequest.setPackageName(getPackageName());
		getUpgradeInfoRequest.setSimCardType(BasicApplication.GetInstance().GetSimCardType());
		
		UserInfoMy userInfoMy = BasicApplication.GetInstance().GetUserInfoMy();
		
		// isFirst is 1 when no user name is stored and 0 otherwise.
		if(userInfoMy.getUserName() == null || userInfoMy.getUserName().equals("")) {
			getUpgradeInfoRequest.setIsFirst(1);
		} else {
			getUpgradeInfoRequest.setIsFirst(0);
		}
		
		// doRequest performs the network call and returns the parsed GetUpgradeInfoResponse; the
		// result is delivered to ReqCallBack.
		new NetRequestSender().SendNetReq(getUpgradeInfoRequest, this, this, new NetRequestSender.RequestCallback() {
			@Override
			public Object doRequest(Object object) {
				Response response = (Response) NetIfStub.doNetSend(object, NetIfStub.GetUpgradeInfo,
						GetUpgradeInfoResponse.class);
				
				return response;
			}
		});
	}

	private void requestLogin() {
		LoginRequest loginRequest = new LoginRequest();
		String mobileType = BasicApplication.GetInstance().GetMobileType();
		
		loginRequest.setRequestId("Login");
		loginRequest.setUsername(BasicApplication.GetInstance().GetUserInfoMy().getUserName());
		loginRequest.setPassword(BasicApplication.GetInstance().GetUserInfoMy().getPassword());
		loginRequest.setPackageName(getPackageName());
		loginRequest.setLoginMobileType(mobileType);
		
		String deviceToken = "DEFAULT";
		loginRequest.setDeviceToken(deviceToken);
		
		// If the location wait ran out, these are still zero when sent.
		double longitude = BasicApplication.GetInstance().GetLongitude();
		double latitude = BasicApplication.GetInstance().GetLatitude();
		String district = BasicApplication.GetInstance().GetAddress();
		
		loginRequest.setLongitude(longitude);
		loginRequest.setLatitude(latitude);
		loginRequest.setDistrict(district);
		
		new NetRequestSender().SendNetReq(loginRequest, this, this, new NetRequestSender.RequestCallback() {
			@Override
			public Object doRequest(Object object) {
				Response response = (Response) NetIfStub.doNetSend(object, NetIfStub.Login,
						LoginResponse.class);
				
				return response;
			}
		});
	}
	
	@Override
	public void ReqCallBack(Object object) {
		// Any progress dialog is hidden before the response is examined; a null response leaves
		// the screen as it is.
		showProgressDlg(false, null);
		
		if(object != null) {
			Response baseResp = (Response) object;
			
			// "100" is the success code; any other code goes to the failure branch below.
			if("100".equals(baseResp.getResponseCode())) {	// 返回成功
				if("GetUpgradeInfo".equals(baseResp.getResponseId())) {			// 版本信息
					GetUpgradeInfoResponse getUpgradeInfoResponse = (GetUpgradeInfoResponse) baseResp;
					
					// 保存单点登录所需消息
					BasicApplication.GetInstance().SetOnekeyMessage(getUpgradeInfoResponse.getOnekeyMessage());
					
					// The single sign-on message is saved before handleUpgradeInfo, which may
					// leave this screen.
					handleUpgradeInfo(getUpgradeInfoResponse.getUpgradeInfo());
				} else if("Login".equals(baseResp.getResponseId())) {						// 登录信息
					LoginResponse loginResponse = (LoginResponse) baseResp;
					DorsariaLoginRegistInfo ulinkedloginregistInfo = loginResponse
							.getDorsariaLoginRegistInfo();
					
					// 设置登录信息
					UserInfoMy userInfoMy = new UserInfoMy();
					userInfoMy.setSessionId(loginResponse.getSessionId());
					userInfoMy.setUserName(ulinkedloginregistInfo.getUsername());
					userInfoMy.setPassword(ulinkedloginregistInfo.getPassword());
					userInfoMy.setNickName(ulinkedloginregistInfo.getNickName());
					userInfoMy.setHeadUrl(ulinkedloginregistInfo.getHeadurl());
					userInfoMy.setSex(ulinkedloginregistInfo.getSex());
					userInfoMy.setTelNo(ulinkedloginregistInfo.getTelNo());
					userInfoMy.setServerType(ulinkedloginregistInfo.getServerType());
					userInfoMy.setIsNeedFree(ulinkedloginregistInfo.getIsNeedFree());
					userInfoMy.setLocation(BasicApplication.GetInstance().GetAddress());
					// Builds a fresh UserInfoMy from the server reply, with the address taken from
					// the application rather than from the response.
					userInfoMy.setLoginStatus(2);
					
					BasicApplication.GetInstance().SetUserInfoMy(userInfoMy);
					
					//设置远程推送所需的消息
					BasicApplication.GetInstance().SetXmppPushInfo(loginResponse.getXmppPushInfo());
					
					/**设置上传地址信息**/
					BasicApplication.GetInstance().SetUploadAddrInfo(loginResponse.getUploadAddrInfo());
					
					// Unlike the LoadingActivity paths, this intent carries no
					// FLAG_ACTIVITY_CLEAR_TOP.
					Intent intent = new Intent(SplashActivity.this, MainActivity.class);
					
					startActivity(intent);
					
					finishSplash();
				}
			} else {	// 返回失败
				// A failed login shows the server message and falls back to LoadingActivity.
				if("Login".equals(baseResp.getResponseId())) {
					Toast.makeText(SplashActivity.this, baseResp.getResponseMessage(), Toast.LENGTH_LONG).show();
					
					Intent intent = new Intent(SplashActivity.this, LoadingActivity.class);
					//清空栈中activity
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
					
					finishSplash();
				}
				
				// Every other failed request gets a short toast instead.
				if(!"Login".equals(baseResp.getResponseId())) {
					Toast.makeText(SplashActivity.this, baseResp.getResponseMessage(), Toast.LENGTH_SHORT).show();
				}
				
				// A failed upgrade check still calls goOn, so startup continues without the
				// upgrade step.
				if("GetUpgradeInfo".equals(baseResp.getResponseId())) {
					goOn();
				}
			}
		}
	}
}
