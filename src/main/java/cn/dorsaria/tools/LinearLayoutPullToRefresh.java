/*
 * A LinearLayout that hides an inflated refresh header above its content with a negative top
 * margin and reveals it as the user drags down on an AdapterView or ScrollView child.
 * onInterceptTouchEvent claims a move once shouldInterceptScroll finds the content at its top, and
 * onTouchEvent then shifts the header by 0.3 of each finger movement through moveHeader. Releasing
 * with the margin at zero or more calls headerRefreshing, which pins the header and notifies the
 * listener; an earlier release slides it back. The caller ends a refresh with
 * onHeaderRefreshComplete, which shows a success panel, plays a sound and, a second later through
 * handler message 1, restores the hidden header.
 */
package cn.dorsaria.tools;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.dorsaria.activity.BasicActivity;
import cn.dorsaria.basic.BasicApplication;

import com.dorlavel.sqnet.R;

import java.io.IOException;
import java.util.Date;

public class LinearLayoutPullToRefresh extends LinearLayout{

	private static final String TAG = "LinearLayoutPullToRefresh";

	// refresh states
	private static final int STATE_RELEASE_TO_REFRESH = 3;
	/**
	 * refreshState goes from DONE to RELEASE_TO_REFRESH when the pull passes the threshold, then
	 * to REFRESHING on release or through headerRefreshing. It returns to DONE on a cancelled
	 * release or after the delayed reset.
	 */
	private static final int STATE_REFRESHING = 4;
	private static final int STATE_DONE = 2;

	// pull directions
	private static final int PULL_FOOTER = 0;
	/**
	 * pullDirection holds one of these values, set by shouldInterceptScroll when it claims a
	 * gesture; onTouchEvent moves the header only for PULL_HEADER.
	 */
	private static final int PULL_HEADER = 1;

	// pull state
	private int pullState;

	// extra offset to make pull-down scroll smooth & content transition smooth
	private static final float PULL_OFFSET_RATIO = .3f;

	// top sub-view
	private LinearLayout headerContainer;

	/**
	 * Its LinearLayout top margin alone decides how much of the header shows: -headerHeight hides
	 * it and 0 shows all of it.
	 */
	private View headerView;
	// content sub view
	private AdapterView<?> adapterView;
	/**
	 * findChildViews may set either field or both, and shouldInterceptScroll applies the test for
	 * each one that is set.
	 */
	private ScrollView scrollView;
	private LayoutInflater inflater;

	/**
	 * Turns the arrow from 0 to 180 degrees when the pull passes the threshold, and
	 * flipDownAnimation turns it back on reset; fillAfter keeps each end frame.
	 */
	private RotateAnimation flipUpAnimation;
	
	private RotateAnimation flipDownAnimation;
	// pointer to registered event callback
	private OnHeaderRefreshListener headerRefreshListener;

	// pointer to parent activity
	private BasicActivity parentActivity = null;

	// current refresh state
	private int refreshState;
	// height of header view obtained from its layout definition
	private int headerHeight;
	private ProgressBar progressBar;
	private ImageView arrowImage;
	private LinearLayout textContainer;
	private TextView tipTextView;

	private TextView lastUpdatedTextView;

	private ImageView closeImage;

	private LinearLayout successContainer;
	private TextView successTextView;
	
	public LinearLayoutPullToRefresh(Context context) {
		super(context);
	}

	/**
	 * @description called when this view is inflated from xml
	 */
	public LinearLayoutPullToRefresh(Context context, AttributeSet attrs) {
		super(context, attrs);
		//调度和设置动画的首选方法是使用实现 Animation 的子类对象。有各种各样的Animation子类，
		//可以各自通过它们特定的属性同时或者按顺序一次转换一个完整的 View 对象。
		//此类动画的最后状态是持久的：View 最终保留设置动画后的最终状态。 
		//.要使 View 对象的动画更加有效，请使用 setInterpolator() 指定要应用到动画效果的坐标系的类型。
		flipUpAnimation = new RotateAnimation(0, 180,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f,//pivotXType,pivotYType:轴相对于视图
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);//浮点值，可以在多个方式解释其具体含义。
														//根据 pivotXType 的不同，
														//这个值可以代表一个绝对坐标值（pivotXType 为 ABSOLUTE 时）、
														//一个相对于自身大小的比例（pivotXType 为 RELATIVE_TO_SELF 时），
														//或者一个相对于父对象的比例（pivotXType 为 RELATIVE_TO_PARENT 时）。
		flipUpAnimation.setInterpolator(new LinearInterpolator());
		flipUpAnimation.setDuration(250);
		flipUpAnimation.setFillAfter(true);//另外，如果将这个属性设置为 true，则表示动画将在结束时应用结束帧的状态。
		//默认情况下，这个属性是 false。

		flipDownAnimation = new RotateAnimation(-180, 0,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		flipDownAnimation.setInterpolator(new LinearInterpolator());
		flipDownAnimation.setDuration(250);
		flipDownAnimation.setFillAfter(true);

		//通过LayoutInflater来读取XML布局文件并获得header View
		inflater = LayoutInflater
				.from(getContext());
		//参数二为用来生成布局参数的父View，参数三表示不立即附加到父View上，稍后通过addView加入。
		headerView = inflater.inflate(
				R.layout.refresh_header, this, false);
		headerContainer = (LinearLayout) headerView
				.findViewById(R.id.stabLlFisrt);
		progressBar = (ProgressBar) headerView
				.findViewById(R.id.stabPbHeadBar);
		arrowImage = (ImageView) headerView
				.findViewById(R.id.stabIvArrow);
		textContainer= (LinearLayout) headerView
				.findViewById(R.id.stabLlText);
		tipTextView = (TextView) headerView
				.findViewById(R.id.stabTvRefresh);
		lastUpdatedTextView = (TextView) headerView
				.findViewById(R.id.stabTvRefreshLastTime);
		closeImage=(ImageView) headerView
				.findViewById(R.id.stabIvClose);
		// The close button posts the same message 1 as a finished refresh, so it resets the header
		// at once instead of after the one-second delay.
		closeImage.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				handler.sendEmptyMessage(1);
			}
		});
		
		successContainer = (LinearLayout) headerView.findViewById(R.id.stabLlSuccess);
		successTextView = (TextView) headerView.findViewById(R.id.stabTvRefreshSuccess);
		
		// The header has to be measured before any layout so that headerHeight is known for the
		// hiding margin.
		measureHeader(headerView);
		headerHeight = headerView.getMeasuredHeight();

		//对于通过addView加入的header View，我们则需要指定它的宽高并将它添加到布局的顶部，
		//由于我们刚刚才测量好它的高度，所以这里显然可以直接应用。而宽度上面没有具体的要求，
		//所以传MATCH_PARENT直接撑满屏幕就好了。
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				headerHeight);
		// 通过负的topMargin把header隐藏在顶部
		params.topMargin = -headerHeight;
		// No children exist yet while the constructor runs, so the header becomes child 0 and the
		// XML children are appended after it.
		this.addView(headerView, params);
	}

	/**
	 * Measures a view that has not been laid out: missing params default to fill-parent width and
	 * wrap-content height. The width spec comes from a zero parent spec, a positive fixed height
	 * is measured exactly, and any other height gets an unspecified spec so the view reports its
	 * content height.
	 */
	private void measureHeader(View child) {
		ViewGroup.LayoutParams params = child.getLayoutParams();
		if (params == null) {
			params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, params.width);
		int lpHeight = params.height;
		int childHeightSpec;
		if (lpHeight > 0) {
			childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight,
					MeasureSpec.EXACTLY);
		} else {
			childHeightSpec = MeasureSpec.makeMeasureSpec(0,
					MeasureSpec.UNSPECIFIED);
		}
		child.measure(childWidthSpec, childHeightSpec);
	}

	/**
	 * @description called this view in xml after process child views
	 */
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		// This runs after the XML children are attached, which is the earliest point at which the
		// content view can be found.
		findChildViews();
	}

	/**
	 * @description find two childviews, including header view and list view
	 */
	private void findChildViews() {
		// refresher must have at least 2 children
		int count = this.getChildCount();
		// The header added in the constructor counts as one child, so this check requires at least
		// one content child from XML.
		if (count < 2) {
			throw new IllegalArgumentException(
					"this layout must contain 3 child views,and AudapterView or ScrollView must in the second position!");
		}

		// find the content view.
		for (int i = 0; i < count; ++i) {
			View view = this.getChildAt(i);

			if (view instanceof AdapterView<?>) {
				this.adapterView = (AdapterView<?>) view;
			}

			if (view instanceof ScrollView) {
				this.scrollView = (ScrollView) view;
			}
		}

		if (adapterView == null){
		}

	}

	/**
	 * lastY holds the raw screen Y of the previous event, so each move applies only the change
	 * since that event.
	 */
	private int lastY;
	private int touchSlop;
	private boolean touchDisabled;
	private int pullDirection;
	/**
	 * @description called this by dispatchTouchEvent, we are only interested
	 *              in touch down and move events.
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// getRawY gives screen coordinates, the same frame onTouchEvent uses when it updates
		// lastY.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = (int) event.getRawY();
			break;

		case MotionEvent.ACTION_MOVE:
			final int deltaY = (int) event.getRawY() - lastY;
			// shouldInterceptScroll also records pullDirection. Returning true routes the rest of
			// the gesture to onTouchEvent instead of the content child.
			if (shouldInterceptScroll(deltaY)) {
				return true;
			}
			break;
		}
		return false;
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// When touchDisabled is set, every event is consumed without any change to the header.
		if (!touchDisabled) {
			int y = (int) event.getRawY();
			switch (event.getAction()) {
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				final int topMargin = getHeaderTopMargin();
				// A topMargin of 0 or more means the header was pulled fully into view, which
				// starts a refresh; any smaller margin snaps it back.
				if (pullDirection == PULL_HEADER) {
					// if pull on
					if (topMargin >= 0) {
						this.headerRefreshing(false);
					} else {
						// cancel refresh, we should reset header
						this.setHeaderTopMargin(-headerHeight);
						// Only the release state changed the arrow and text, so only that state
						// needs them reset.
						if (refreshState == STATE_RELEASE_TO_REFRESH) {
							arrowImage.clearAnimation();
							tipTextView.setText("下拉刷新");
							refreshState = STATE_DONE;
						}
					}
				} else if (pullDirection == PULL_FOOTER) {
					// no pull-up behavior, just reset header
					if (Math.abs(topMargin) < (headerHeight + touchSlop)) {
						// Re-hides the header only when the margin's magnitude is below
						// headerHeight + touchSlop; with a height of 80 and a slop of 0, margins
						// from -79 to 79 qualify.
						this.setHeaderTopMargin(-headerHeight);
					}
				}
				break;
			case MotionEvent.ACTION_DOWN:
				break;
			case MotionEvent.ACTION_MOVE:
				// The delta is measured from the previous move, not from touch down, and onPulling
				// scales it by PULL_OFFSET_RATIO.
				final int deltaY = y - lastY;

				if (pullDirection == PULL_HEADER) {
					Log.i(TAG, " pull down!parent view move!");
					this.onPulling(deltaY);
				}
				// lastY is updated on every move, footer pulls included, so the next delta starts
				// from here.
				lastY = y;
				break;
			}
			return super.onTouchEvent(event);
		}
		return true;
	}

	/**
	 * @description called by onInterceptTouchEvent and onTouchEvent, so we need
	 *              to check current refresh state.
	 */
	boolean shouldInterceptScroll(int deltaY) {
		// No pull is claimed while a refresh runs, so the content keeps scrolling normally.
		if (refreshState == STATE_REFRESHING
				|| pullState == STATE_REFRESHING) {
			return false;
		}

		if (adapterView != null) {
			// Child 0 is the first visible row, which is not necessarily adapter item 0; the
			// position check below covers that.
			View child = adapterView.getChildAt(0);

			// An empty AdapterView has no rows, so there is nothing to pull.
			if (child == null) {
				return false;
			}

			int top = 0;
			// fix scroll problem for gridview.
			if (adapterView instanceof GridView) {
				// A GridView's first row may sit up to 11 px below the top and still count as
				// being at the top.
				top = 11;
			}

			int nChildTop = child.getTop();
			// The first visible row must be adapter item 0 and sit at the top.
			if (deltaY > 0 && adapterView.getFirstVisiblePosition() == 0
					&& nChildTop <= top && nChildTop >= 0) {
				// Example: a 20 px downward move with item 0 at top 5 in a GridView passes 0 <= 5
				// <= 11, so the gesture becomes a header pull.
				pullDirection = PULL_HEADER;
				return true;

			} else if (deltaY < 0) {
				// An upward move is never claimed for an AdapterView. This only returns early when
				// the list shows no rows; otherwise the ScrollView test below runs.
				View lastChild = adapterView.getChildAt(adapterView
						.getChildCount() - 1);
				if (lastChild == null) {
					return false;
				}
			}
		}

		if (scrollView != null) {
			View child = scrollView.getChildAt(0);
			// A ScrollView at scrollY 0 can reveal the header. An upward move counts as a footer
			// pull once content height <= view height + scrollY, meaning the content's bottom is
			// in view.
			if (deltaY > 0 && scrollView.getScrollY() == 0) {
				pullDirection = PULL_HEADER;
				return true;
			} else if (deltaY < 0
					&& child.getMeasuredHeight() <= getHeight()
							+ scrollView.getScrollY()) {
				pullDirection = PULL_FOOTER;
				return true;
			}
		}

		return false;
	}

	private void onPulling(int deltaY) {
		int newTopMargin = moveHeader(deltaY);
		// The header moves on every call, but the state change happens only once, on the first
		// move that brings the margin to 0 or more.
		if (newTopMargin >= 0 && refreshState != STATE_RELEASE_TO_REFRESH) {
			headerContainer.setVisibility(View.VISIBLE);
			successContainer.setVisibility(View.GONE);
			tipTextView.setText("松开后刷新");
			// 最后更新：
			lastUpdatedTextView.setText("最后刷新时间：" + formatLastRefreshTime());
			arrowImage.clearAnimation();
			arrowImage.startAnimation(flipUpAnimation);
			closeImage.setVisibility(View.GONE);
			refreshState = STATE_RELEASE_TO_REFRESH;
		}
	}

	private int moveHeader(int deltaY) {
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) headerView
				.getLayoutParams();
		// Example: a margin of -100 and a 50 px move give -100 + 15 = -85, so the header follows
		// at 0.3 of the finger speed before the value is cast to int.
		final float newTopMargin = params.topMargin + deltaY * PULL_OFFSET_RATIO;//添加此变量，是为了实现边拉边出，
		params.topMargin = (int) newTopMargin;
		this.headerView.setLayoutParams(params);
		this.invalidate();
		return params.topMargin;
	}

	/**
	 * A caller passing true gets the refreshing view without a listener call and with an updated
	 * last-refresh label; the release gesture passes false, so the listener runs.
	 */
	public void headerRefreshing(boolean bFirst) {
		refreshState = STATE_REFRESHING;
		this.setHeaderTopMargin(0);
		headerContainer.setVisibility(View.VISIBLE);
		successContainer.setVisibility(View.GONE);
		progressBar.setVisibility(View.VISIBLE);
		arrowImage.setVisibility(View.GONE);
		arrowImage.clearAnimation();
		// The cleared drawable stays empty until the reset handler sets new_refresh again.
		arrowImage.setImageDrawable(null);
		tipTextView.setText("正在刷新...");
		closeImage.setVisibility(View.VISIBLE);
		if (headerRefreshListener != null && !bFirst) {
			headerRefreshListener.onHeaderRefresh(this);
		}

		// 最后更新：
		if(bFirst)
		{
			lastUpdatedTextView.setText("最后刷新时间：" + formatLastRefreshTime());
		}
	}

	private void setHeaderTopMargin(int topMargin) {
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) headerView
				.getLayoutParams();
		params.topMargin = topMargin;
		headerView.setLayoutParams(params);
		invalidate();
	}

	/**
	 * @description a reference how to format last-update time.
	 */

	public Date lastRefreshTime;

	/**
	 * Computes whole minutes since lastRefreshTime, which is set to now on the first call.
	 * Example: 0 or 1 minutes give the one-minute text, 45 gives 45 minutes, 150 gives 2 hours and
	 * 3000 gives 2 days.
	 */
	private String formatLastRefreshTime() {
        // 最后更新时间 [剩余多少分钟、小时]
        if(lastRefreshTime == null){
            lastRefreshTime = new Date(System.currentTimeMillis());
        }
        Date pDateNow=new Date(System.currentTimeMillis());
        long lTimeDistanceMinute=((pDateNow.getTime()-lastRefreshTime.getTime())/1000/60);
        String strRet;
        if(lTimeDistanceMinute<=1)
        {//小于一分钟
        	strRet="1分钟前";
        }else if(lTimeDistanceMinute>1 && lTimeDistanceMinute<60){
        	//小于60分钟
        	strRet=(int)lTimeDistanceMinute+"分钟前";
        }else if(lTimeDistanceMinute>=60 && lTimeDistanceMinute<(24*60)){
           //小时
        	strRet=(int)(lTimeDistanceMinute/60)+"小时前";
        }
        else
        {
        	strRet=(int)(lTimeDistanceMinute/(24*60))+"天前";
        }
        return strRet;
	}

	/**
	 * The no-argument Handler binds to the Looper of the thread that builds the view, so message 1
	 * runs the reset on that thread.
	 */
	private final Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				// Hiding the header and restoring the arrow, text and state returns the view to
				// DONE, so a new pull is accepted.
				setHeaderTopMargin(-headerHeight);
				
				if(parentActivity != null)
				{
					parentActivity.SetSysParamView();
				}
				
				headerContainer.setVisibility(View.VISIBLE);
				progressBar.setVisibility(View.GONE);
				arrowImage.setVisibility(View.VISIBLE);
				arrowImage.setImageResource(R.drawable.new_refresh);
				arrowImage.clearAnimation();
				arrowImage.startAnimation(flipDownAnimation);  
				tipTextView.setText("下拉刷新");
				lastUpdatedTextView.setText("最后刷新时间：" + formatLastRefreshTime());
				
				closeImage.setVisibility(View.GONE);
				
				successContainer.setVisibility(View.GONE);
				
				refreshState = STATE_DONE;
				break;
			}
			super.handleMessage(msg);
		}
	};
	
	/**
	 * @description called by parent(or its user) when header refresh is done.
	 */
	public void onHeaderRefreshComplete(Context cntx) {
		// Recording the time here makes later labels count from this refresh.
		lastRefreshTime = new Date(System.currentTimeMillis());

		headerContainer.setVisibility(View.GONE);
		successContainer.setVisibility(View.VISIBLE);
		
		// Each call creates its own player, which is released when playback ends or when any setup
		// step throws.
		MediaPlayer pMediaPlayer=new MediaPlayer();
		pMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				mp.release();
			}
		});
		try {
			// cntx must be the BasicApplication instance, and the sound file is read from its
			// getCatchPath(false) directory.
			pMediaPlayer.setDataSource(((BasicApplication)cntx).getCatchPath(false)+"ref_success.ogg");
			pMediaPlayer.prepare();
			pMediaPlayer.start();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
			pMediaPlayer.release();
		} catch (IllegalStateException e) {
			e.printStackTrace();
			pMediaPlayer.release();
		} catch (IOException e) {
			e.printStackTrace();
			pMediaPlayer.release();
		}

		// reset the header after a second
		handler.sendMessageDelayed(handler.obtainMessage(1), 1000);
	}
	
	/**
	 * Stores the activity whose SetSysParamView the reset handler calls; when this is null, that
	 * call is skipped.
	 */
	public void SetParentHandle(BasicActivity pParentHandle)
	{
		parentActivity=pParentHandle;
	}

	private int getHeaderTopMargin() {
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) headerView
				.getLayoutParams();
		return params.topMargin;
	}

	public void setOnHeaderRefreshListener(
			OnHeaderRefreshListener headerRefreshListener) {
		this.headerRefreshListener = headerRefreshListener;
	}

	/**
	 * Called for each release-triggered refresh; the implementer then calls
	 * onHeaderRefreshComplete to hide the header.
	 */
	public interface OnHeaderRefreshListener {
		public void onHeaderRefresh(LinearLayoutPullToRefresh view);
	}
}
