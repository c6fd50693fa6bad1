package com.dorlavel.sqnet.activity;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.dorlavel.sqnet.basic.BasicApplication;

import com.umeng.analytics.MobclickAgent;
import unnamed.NetRequestSender;

/**
 * @Description 所有带Fragment的Activity的基类
 */
public class BasicFragmentActivity extends FragmentActivity implements NetRequestSender.ReqCallBackListener{
	/**
	 * Assigned in onCreate; null before it.
	 */
	public Resources resources = null;
	private DisplayMetrics displayMetrics = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 修复状态栏布局
		fixStatusBarLayout();
		// 获取Resource
		displayMetrics = new DisplayMetrics();
		resources = getResources();
	}

	/**
	 * Same spacer removal as in BasicActivity. A first content child exactly 10 px high is
	 * removed, and the next child's top margin is cut by 10 when it is at least 10. This runs
	 * before subclasses call setContentView.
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
			FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams)statusBarView.getLayoutParams();
			if (lp != null && lp.topMargin >= 10) {
				lp.topMargin -= 10;
				statusBarView.setLayoutParams(lp);
			}
		}
	}

	/**
	 * @Description 获取屏幕宽度
	 */
	public int GetScreenWidth() {
		Display display = getWindowManager().getDefaultDisplay();
		// Reuses the metrics object from onCreate, so call this only after onCreate.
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

	@Override
	public void onResume() {
		super.onResume();

		// 页面跟踪
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		// Page tracking is reported on pause here, matching the report made on resume.
		super.onPause();

		// 页面跟踪
		MobclickAgent.onPause(this);
	}

	/**
	 * Removes this activity's net request tasks before the base teardown.
	 */
	@Override
	public void onDestroy() {
		// 停止任务
		BasicApplication.GetInstance().RemoveNetReqTask(this);
		super.onDestroy();
	}

	/**
	 * @Description 不同相册处理图片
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
