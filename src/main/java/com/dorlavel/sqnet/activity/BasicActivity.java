package com.dorlavel.sqnet.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.telephony.PhoneNumberUtils;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.dorlavel.sqnet.basic.BasicApplication;

import com.umeng.analytics.MobclickAgent;
import unnamed.NetRequestSender;

/**
 * @Description 所有Activity的基类
 */
public abstract class BasicActivity extends Activity implements NetRequestSender.ReqCallBackListener {
	/**
	 * Assigned in onCreate; null before it.
	 */
	public Resources resources = null;
	private DisplayMetrics displayMetrics = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 修复状态栏布局
		fixStatusBarLayout();
		// 获取Resource
		displayMetrics = new DisplayMetrics();
		resources = getResources();
	}

	/**
	 * Makes the status bar translucent, then undoes a 10 px spacer. A first content child exactly
	 * 10 px high is removed, and the next child's top margin is cut by 10 if it is at least 10.
	 * This runs from onCreate, before a subclass calls setContentView, so the content view may
	 * have no child yet and only the flag takes effect.
	 */
	private void fixStatusBarLayout() {
		Window window = getWindow();
		ViewGroup contentView = (ViewGroup) findViewById(android.R.id.content);
		View statusBarView = contentView.getChildAt(0);
		// 设置透明状态栏
		window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		// 移除一个占位状态栏
		if (statusBarView != null && statusBarView.getLayoutParams() != null &&
				statusBarView.getLayoutParams().height == 10) {
			contentView.removeView(statusBarView);
			statusBarView = contentView.getChildAt(0);
		}
		if (statusBarView != null) {
			// The cast assumes the content view's children carry FrameLayout params.
			FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams)statusBarView.getLayoutParams();
			if (lp != null && lp.topMargin >= 10) {
				lp.topMargin -= 10;
				statusBarView.setLayoutParams(lp);
			}
		}
	}

	/**
	 * Confirm starts an activity for the given intent action. Its result comes back to
	 * onActivityResult with requestCode.
	 */
	public void showCommonSetDlg(String msg, final String activityAction, final int requestCode){
		AlertDialog.Builder aBuilder = new AlertDialog.Builder(this);
		aBuilder.setMessage(msg);
		aBuilder.setTitle("提示");
		aBuilder.setPositiveButton("确认",
				new android.content.DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				Intent intent = new Intent(activityAction);
				startActivityForResult(intent, requestCode);
			}
		});
		aBuilder.setNegativeButton("取消",
				new android.content.DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		aBuilder.create().show();
	}

	/**
	 * @Description 进度框
	 */
	protected void showProgressDlg(boolean isShow, String message) {
		BasicApplication.GetInstance().ShowProgressDlg(isShow, message, this);
	}

	/**
	 * @Description 获取屏幕宽度
	 */
	public int GetScreenWidth() {
		Display display = getWindowManager().getDefaultDisplay();
		// Reuses the metrics object created in onCreate, so call this only after onCreate.
		display.getMetrics(displayMetrics);

		return displayMetrics.widthPixels;
	}
	/**
	 * @Description 获取屏幕高度
	 */
	public int GetScreenHeight() {
		Display display = getWindowManager().getDefaultDisplay();
		display.getMetrics(displayMetrics);

		return displayMetrics.heightPixels;
	}

	/**
	 * @Description 发短信
	 */

	public int SendSMSMsg(String destSimNumber, String msg, int attampCount) {
		
		// Returns 2 if the SIM is not ready, 1 for a number that fails the global format check,
		// and 0 after sending.
		TelephonyManager phoneManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
		if(phoneManager.getSimState() != TelephonyManager.SIM_STATE_READY){
			Toast.makeText(this, "SIM卡无效，请检查SIM卡是否可用!", Toast.LENGTH_LONG).show();
			return 2;
		}
		if(!PhoneNumberUtils.isGlobalPhoneNumber(destSimNumber)){
			Toast.makeText(this, "目标手机号码不可用:" + destSimNumber, Toast.LENGTH_LONG).show();
			return 1;
		}
	
		// Sends the same message attampCount times; zero or less sends nothing and still returns
		// 0.
		for (int i = 0; i < attampCount; ++i) {
			SmsManager smsMgr = SmsManager.getDefault();
			smsMgr.sendTextMessage(destSimNumber, null, msg, null, null);
		}
		return 0;
	}

	
	@Override
	protected void onResume() {
		// Page tracking is reported on resume and on pause, as in the fragment base class.
		super.onResume();

		// 页面跟踪
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/**
	 * Removes this activity's net request tasks before the base teardown.
	 */
	@Override
	protected void onDestroy() {
		// 停止任务
		BasicApplication.GetInstance().RemoveNetReqTask(this);
		super.onDestroy();
	}

	/**
	 * @Description 不同处理处理图片
	 */
	public void PicDealForAlbum(Bitmap mBitmap) {

	}
	
	/**
	 * @Description：请求回调
	 */
	@Override
	public void ReqCallBack(Object response) {
		
	}
}
