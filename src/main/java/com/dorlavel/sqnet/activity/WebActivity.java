/*
 * Shows a page in a WebView, with a top bar for the title and a back button that appears only when
 * a title is passed in. onCreate reads url and title from the intent extras, or from saved state
 * when there are none. setUpWebViewAndLoad then configures the WebView, keeps every link inside
 * it, and shows a progress dialog until the page reports a title. The chrome client built in
 * initWebView sends fullscreen video to showCustomView and hideCustomView, which share customView,
 * customViewContainer and customViewCallback as one piece of state. The back key first walks the
 * WebView history and only then finishes the activity.
 */
package com.dorlavel.sqnet.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.basic.BasicApplication;

public class WebActivity extends BasicActivity implements View.OnClickListener {

	/**
	 * These keys name both the intent extras and the saved-instance entries, so onCreate reads
	 * either source with the same names.
	 */
	public static final String EXTRA_URL = "web_url";
	public static final String EXTRA_TITLE = "web_title";
	private static final String DEFAULT_URL = "file:///android_asset/index.html";

	private LinearLayout topBar;
	private ImageView backButton;
	private TextView titleView;
	private TextView rightButton;
	private WebView webView;

	/**
	 * Non-null exactly while a fullscreen custom view is attached; showCustomView and
	 * hideCustomView test it to reject a second show or ignore a stray hide.
	 */
	private View customView;
	private FrameLayout customViewContainer;
	private WebChromeClient.CustomViewCallback customViewCallback;
	/**
	 * Both addView calls in showCustomView use these params, so the container fills the decor view
	 * and the video view fills the container.
	 */
	protected static final FrameLayout.LayoutParams FULL_SCREEN_PARAMS = new FrameLayout.LayoutParams(
			ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

	/**
	 * These start as empty strings but become null when a Bundle lacks the key, because getString
	 * then returns null; the title check in onCreate handles both cases.
	 */
	private String url = "";
	private String title = "";

	/**
	 * Holds the first URL that shouldOverrideUrlLoading sees; hasRecordedUrl stops later
	 * navigations from overwriting it.
	 */
	private String firstUrl;
	private boolean hasRecordedUrl = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.web_page);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);

		topBar = (LinearLayout) findViewById(R.id.topbarLlTopbar);

		backButton = (ImageView) findViewById(R.id.topbarIvGoBack);
		backButton.setOnClickListener(this);

		titleView = (TextView) findViewById(R.id.topbarTvTitle);

		rightButton = (TextView) findViewById(R.id.topbarTvRightBtn);
		rightButton.setOnClickListener(this);

		webView = (WebView) findViewById(R.id.webView);

		Bundle extras = getIntent().getExtras();
		// Intent extras win. Saved state is read only when the activity is recreated without
		// extras, and it holds the values that onSaveInstanceState stored.
		if (extras == null && savedInstanceState != null) {
			url = savedInstanceState.getString(EXTRA_URL);
			title = savedInstanceState.getString(EXTRA_TITLE);

		} else if (extras != null) {
			url = extras.getString(EXTRA_URL);
			title = extras.getString(EXTRA_TITLE);
		}

		webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

		// A null or empty title hides the top bar; onReceivedTitle later writes the page's own
		// title into the still-hidden titleView.
		if (title != null && !title.equals("")) {
			topBar.setVisibility(View.VISIBLE);
			titleView.setText(title);
		} else {
			topBar.setVisibility(View.GONE);
		}

		setUpWebViewAndLoad();
	}

	@Override
	public void onClick(View v) {
		if (v == backButton) {
			this.finish();
		}
	}

	@SuppressLint("WrongConstant")
	private void setUpWebViewAndLoad() {

		WebSettings webSettings = webView.getSettings();

		webSettings.setJavaScriptEnabled(true);// 设置WebView属性，能够执行Javascript脚本
		webSettings.setDefaultTextEncodingName("GBK");
		webView.setScrollBarStyle(0);// 设置滚动条的样式
		webView.getSettings().setSupportZoom(true);// 支持缩放
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);// 关闭webview中缓存

		webView.getSettings().setUseWideViewPort(true);// 设置webview推荐使用的窗口

		// displayMetrics.densityDpi屏幕密度（每寸像素）120/160/240/320
		DisplayMetrics dm = getResources().getDisplayMetrics();// 显示器
		// A second setDefaultZoom further down overrides this choice; for example, at 320 dpi this
		// switch sets CLOSE and the later chain sets FAR.
		switch (dm.densityDpi) {
		case 240:
			webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
			break;
		case 160:
			webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
			break;
		default:
			webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
			break;
		}

		WebSettings webSettings_ = webView.getSettings();

		// 默认是关闭JS的，调用下面的语句可以打开JS支持。
		webSettings_.setJavaScriptEnabled(true);
		webSettings_.setJavaScriptCanOpenWindowsAutomatically(true);

		// 设置propertty属性。
		webSettings_.setUseWideViewPort(true);
		webSettings_.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		webSettings_.setDisplayZoomControls(false);

		// 默认设置就是false，当要使用JS时要设为true。
		webSettings_.setJavaScriptEnabled(true);

		// 默认设置是true，设为false后不能通过file方式访问本地文件（android_asset不受影响）。
		webSettings_.setAllowFileAccess(false);

		// 当内容显示不下时，可以缩放网页，设置为false，那么webView中将不会出现放大缩小的按钮控件。
		webSettings_.setBuiltInZoomControls(true);
		webSettings_.setSupportZoom(true);

		webSettings_.setLoadWithOverviewMode(true);

		DisplayMetrics displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		// This is the zoom that takes effect: 240, 213 and 320 dpi get FAR, 160 gets MEDIUM, 120
		// gets CLOSE, and any other density, such as 480, gets MEDIUM.
		if (displayMetrics.densityDpi == 240) {
			webSettings_.setDefaultZoom(WebSettings.ZoomDensity.FAR);
		} else if (displayMetrics.densityDpi == 160) {
			webSettings_.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
		} else if (displayMetrics.densityDpi == 120) {
			webSettings_.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
		} else if (displayMetrics.densityDpi == 213) {
			webSettings_.setDefaultZoom(WebSettings.ZoomDensity.FAR);
		} else if (displayMetrics.densityDpi == 320) {
			webSettings_.setDefaultZoom(WebSettings.ZoomDensity.FAR);
		} else {
			webSettings_.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
		}

		// 启用DOM存储
		webView.getSettings().setDomStorageEnabled(true);

		// 启用数据库
		webView.getSettings().setDatabaseEnabled(true);

		// Database and app-cache files go into a webcache folder under the app's private files
		// directory.
		String dir = getFilesDir().getAbsolutePath() + "/webcache";

		// 设置数据库和缓存路径
		webView.getSettings().setDatabasePath(dir);
		webView.getSettings().setAppCachePath(dir);

		// 启用缓存
		webView.getSettings().setAppCacheEnabled(true);

		WebViewClient wvc = new WebViewClient() {
			// Loads every link in this same WebView and returns true, so navigation never hands
			// off to another app; the first URL seen is kept in firstUrl.
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {

				if (!hasRecordedUrl) {
					// 第一次跳转，赋值给属性
					firstUrl = url;
					hasRecordedUrl = true;
				}
				view.loadUrl(url);
				return true;
			}

			@Override
			public void onLoadResource(WebView view, String url) {
				super.onLoadResource(view, url);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
			}

		};

		// 为webView添加WebViewClient，里面有拦截page加载等事件
		webView.setWebViewClient(wvc);

		// 加载需要显示的网页
		webView.loadUrl(url);
		// The dialog opens right after loading starts and closes only in onReceivedTitle below, so
		// it stays up until the page reports a title.
		BasicApplication.GetInstance().ShowProgressDlg(true, null, WebActivity.this);

		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onReceivedTitle(WebView wv, String t) {
				// The page title is used only when titleView is still empty, that is, when no
				// title came with the intent; an intent title is never replaced.
				String strTitle = titleView.getText().toString().trim();

				if (strTitle == null || strTitle.equals("")) {
					titleView.setText(t);
				}
				BasicApplication.GetInstance().ShowProgressDlg(false, null, WebActivity.this);
			}

		});

	}

	public void initWebView() {
		WebChromeClient wvcc = new WebChromeClient();
		WebSettings wSet = webView.getSettings();
		wSet.setJavaScriptEnabled(true);// 加入JavaScript支持
		wSet.setUseWideViewPort(true);
		wSet.setAllowFileAccess(false);
		wSet.setSupportZoom(true);
		wSet.setLoadWithOverviewMode(true);
		wSet.setCacheMode(WebSettings.LOAD_NO_CACHE);
		webView.setWebChromeClient(wvcc);

		// 跳转监听
		WebViewClient viewClient = new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				webView.loadUrl(url);
				return true;
			}
		};
		webView.setWebViewClient(viewClient);

		// This client replaces the plain one set above and routes fullscreen video requests to
		// showCustomView and hideCustomView.
		webView.setWebChromeClient(new WebChromeClient() {
			// 视频播放全屏的类
			@Override
			public void onShowCustomView(View view, CustomViewCallback callback) {
				showCustomView(view, callback);
			}

			@Override
			public View getVideoLoadingProgressView() {
				// An empty full-size FrameLayout is what shows while the video loads.
				FrameLayout frameLayout = new FrameLayout(WebActivity.this);
				frameLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT));
				return frameLayout;
			}

			@Override
			public void onHideCustomView() {
				hideCustomView();
			}
		});
		webView.loadUrl(url);
	}

	private void showCustomView(View view, WebChromeClient.CustomViewCallback callback) {
		// if a view already exists then immediately terminate the new one
		if (customView != null) {
			callback.onCustomViewHidden();
			return;
		}

		getWindow().getDecorView();

		// The decor view is cast to FrameLayout so that the container can be stacked over the
		// whole window, above the top bar and the WebView.
		FrameLayout decor = (FrameLayout) getWindow().getDecorView();

		customViewContainer = new TouchBlockingLayout(this);
		customViewContainer.addView(view, FULL_SCREEN_PARAMS);

		decor.addView(customViewContainer, FULL_SCREEN_PARAMS);

		customView = view;
		// Passing false sets FLAG_FULLSCREEN (see setFullscreen) while the video is shown;
		// hideCustomView passes true to clear it.
		setFullscreen(false);
		customViewCallback = callback;

	}

	// 视频放完后的回掉处理
	private void hideCustomView() {

		if (customView == null) {
			return;
		}

		setFullscreen(true);
		((FrameLayout) getWindow().getDecorView()).removeView(customViewContainer);

		// Clearing customView lets the next showCustomView attach a new view instead of rejecting
		// it.
		customViewContainer = null;
		customView = null;
		// The callback is non-null here because showCustomView stores it together with customView;
		// calling it tells the WebView that its custom view is gone.
		customViewCallback.onCustomViewHidden();
		webView.setVisibility(View.VISIBLE);

	}

	private void setFullscreen(boolean enabled) {
		// enabled=false yields FLAG_FULLSCREEN and enabled=true yields 0; the mask limits setFlags
		// to that one bit, so 0 clears it and leaves the other window flags alone.
		int fullscreen = enabled ? 0 : WindowManager.LayoutParams.FLAG_FULLSCREEN;
		getWindow().setFlags(fullscreen, WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// save the current url and title, restore later in onCreate
		outState.putString(EXTRA_URL, url);
		outState.putString(EXTRA_TITLE, title);
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onPause() {
		super.onPause();

		// WebView.onPause exists from API 11 onward, so older devices skip it.
		if (android.os.Build.VERSION.SDK_INT >= 11) {
			webView.onPause();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		webView.onResume();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Check if the key event was the Back button and if there's history
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		// With no history left, back finishes the activity, and the event still goes on to super.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * A black holder for the fullscreen custom view. onTouchEvent returns true, so touches that
	 * the video view leaves unhandled stop here and never reach the WebView beneath.
	 */
	static class TouchBlockingLayout extends FrameLayout {
		public TouchBlockingLayout(Context context) {
			super(context);
			setBackgroundColor(context.getResources().getColor(android.R.color.black));
		}

		@Override
		public boolean onTouchEvent(MotionEvent ev) {
			return true; // Consume all touch events
		}
	}
}
