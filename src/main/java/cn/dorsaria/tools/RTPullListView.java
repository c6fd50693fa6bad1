/*
 * A ListView whose first header row is hidden by a negative top padding equal to its measured
 * height and is revealed as the user drags down from the top. onScroll tracks the first visible
 * position. onTouchEvent runs a state machine through DONE, PULL_TO_REFRESH, RELEASE_TO_REFRESH
 * and REFRESHING, revealing one third of the finger travel. changeHeaderByState applies each state
 * to the header's padding, arrow, progress bar and tip text. Pulling works only after
 * setonRefreshListener; onRefresh runs on a release past the threshold, and onRefreshComplete
 * returns the header to DONE.
 */
package cn.dorsaria.tools;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dorlavel.sqnet.R;

import java.util.Date;

public class RTPullListView extends ListView implements AbsListView.OnScrollListener {

	private static final String TAG = "RTPullListView";
	private final static int STATE_RELEASE_TO_REFRESH = 0;
	private final static int STATE_PULL_TO_REFRESH = 1;
	private final static int STATE_REFRESHING = 2;
	private final static int STATE_DONE = 3;
	private final static int STATE_NONE = 4;
	private final static int INITIAL_STATE = STATE_DONE;

	private LayoutInflater inflater;//用来实例化我们的header；

	private LinearLayout headerLayout;

	private TextView tipsTextView;

	private TextView lastUpdatedTextView;

	private ImageView arrowImageView;

	private ProgressBar progressBar;

	private RotateAnimation flipUpAnimation;

	private RotateAnimation flipDownAnimation;

	/**
	 * startY is taken when recording begins, and every pull distance is measured from it.
	 */
	private boolean isRecording;//判断非正在刷新但是在拖动的状态。

	private int headerHeight;

	private int startY;
	
	private int firstVisibleItem;

	private int state;

	/**
	 * isBack is set on entering RELEASE_TO_REFRESH so that falling back to PULL_TO_REFRESH plays
	 * flipDownAnimation; that transition and ACTION_UP clear it.
	 */
	private boolean isBack;

	private OnRefreshListener refreshListener;

	/**
	 * isRefreshable stays false until setonRefreshListener is called, so onTouchEvent ignores
	 * pulls until then.
	 */
	private boolean isRefreshable;
	/**
	 * canAutoScroll is cleared when a pull collapses back to DONE and set again by an ACTION_DOWN
	 * at the top.
	 */
	private boolean canAutoScroll;

	private int lastVisibleItem;

	private int visibleItemCount;

	public RTPullListView(Context context) {
		super(context);
		initView(context);
	}

	public RTPullListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	private void initView(Context context) {

		inflater = LayoutInflater.from(context);

		headerLayout = (LinearLayout) inflater.inflate(
				R.layout.pulllist_head, null);
		arrowImageView = (ImageView) headerLayout
				.findViewById(R.id.head_arrowImageView);
		progressBar = (ProgressBar) headerLayout
				.findViewById(R.id.head_progressBar);
		tipsTextView = (TextView) headerLayout
				.findViewById(R.id.head_tipsTextView);
		lastUpdatedTextView = (TextView) headerLayout
				.findViewById(R.id.head_lastUpdatedTextView);

		// Measured before layout so that headerHeight is known for the hiding padding.
		measureHeader(headerLayout);
		headerHeight = headerLayout.getMeasuredHeight();

		headerLayout.setPadding(0, -1 * headerHeight, 0, 0);
		headerLayout.invalidate();

		// Added as a non-selectable header, so it is position 0 and firstVisibleItem == 0 means
		// the header row is on screen.
		addHeaderView(headerLayout,null,false);
		
		setOnScrollListener(this);

		// Turns the arrow to -180 degrees on reaching the release state; flipDownAnimation turns
		// it back over 200 ms.
		flipUpAnimation = new RotateAnimation(0, -180,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		flipUpAnimation.setInterpolator(new LinearInterpolator());
		flipUpAnimation.setDuration(250);
		flipUpAnimation.setFillAfter(true);

		flipDownAnimation = new RotateAnimation(-180, 0,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		flipDownAnimation.setInterpolator(new LinearInterpolator());
		flipDownAnimation.setDuration(200);
		flipDownAnimation.setFillAfter(true);

		state = INITIAL_STATE;// 初始化状态DONE
		isRefreshable = false;
		canAutoScroll = true;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisiableItem,
			int visibleCount, int totalCount) {
		// lastVisibleItem is the last visible position; for example, first 3 with 5 visible gives
		// 7.
		firstVisibleItem = firstVisiableItem;
		this.lastVisibleItem=firstVisiableItem+visibleCount-1;
		this.visibleItemCount=visibleCount;
		// While canAutoScroll is cleared, reaching position 1 as the first row jumps the selection
		// back to the header row.
		if(this.firstVisibleItem==1 && !this.canAutoScroll)
		{
			this.setSelection(0);
		}
	}

	public void setSelectionfoot() {
		// lastVisibleItem - visibleItemCount + 1 equals the last reported firstVisibleItem, so
		// this reselects the first visible position.
		this.setSelection(this.lastVisibleItem-this.visibleItemCount+1);
		}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if(isRefreshable) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// Recording starts only when the header row is the first visible position; startY
				// is in view coordinates.
				if (firstVisibleItem == 0 && !isRecording) {
					isRecording = true;
					canAutoScroll=true;
					
					startY = (int) event.getY();
					Log.v(TAG, "在down时候记录当前位置‘");
				}
				break;

			case MotionEvent.ACTION_UP:

				// A release in PULL_TO_REFRESH cancels the pull, and a release in
				// RELEASE_TO_REFRESH starts the refresh. The first branch sets DONE, so at most
				// one of them applies.
				if (state != STATE_REFRESHING
						&& state != STATE_NONE) {
					if (state == STATE_PULL_TO_REFRESH) {
						state = STATE_DONE;
						changeHeaderByState();

						Log.v(TAG, "由下拉刷新状态，到done状态");
					}
					if (state == STATE_RELEASE_TO_REFRESH) {
						state = STATE_REFRESHING;
						changeHeaderByState();
						notifyRefresh();

						Log.v(TAG, "由松开刷新状态，到done状态");
					}
				}

				isRecording = false;
				isBack = false;

				break;

			case MotionEvent.ACTION_MOVE:
				int tempY = (int) event.getY();

				// Recording also starts during a move if the list has scrolled up to the header.
				if (!isRecording && firstVisibleItem == 0) {
					Log.v(TAG, "在move时候记录下位置");
					isRecording = true;
					startY = tempY;
				}

				if (state != STATE_REFRESHING && isRecording
						&& state != STATE_NONE) {

					// 可以松手去刷新了
					if (state == STATE_RELEASE_TO_REFRESH) {
						setSelection(0);
						// Example: with headerHeight 60, a 150 px drag gives 50 < 60 and drops
						// back to PULL_TO_REFRESH; a drag of 180 px or more stays in the release
						// state.
						if (((tempY - startY) / 3 < headerHeight)
								&& (tempY - startY) > 0) {
							state = STATE_PULL_TO_REFRESH;
							changeHeaderByState();

							Log.v(TAG, "由松开刷新状态转变到下拉刷新状态");
						}
						// 一下子推到顶了
						else if (tempY - startY <= 0) {
							state = STATE_DONE;
							changeHeaderByState();

							Log.v(TAG, "由松开刷新状态转变到done状态");
						}
					}
					// 还没有到达显示松开刷新的时候,DONE或者是下拉刷新状态
					if (state == STATE_PULL_TO_REFRESH) {
						setSelection(0);
						// isBack is set so that a later fall back to PULL_TO_REFRESH plays the
						// flip-down animation.
						if (((tempY - startY) / 3) >= headerHeight) {
							state = STATE_RELEASE_TO_REFRESH;
							isBack = true;
							changeHeaderByState();

							Log.v(TAG, "由done或者下拉刷新状态转变到松开刷新");
						} else if (tempY - startY <= 0) {
							state = STATE_DONE;
							changeHeaderByState();
							
							canAutoScroll=false;

							Log.v(TAG, "由DOne或者下拉刷新状态转变到done状态");
						}
					}
					// DONE becomes PULL_TO_REFRESH on the first downward move, so the checks above
					// apply from the next move.
					if(state== STATE_DONE) {

						if ((tempY - startY) > 0) {
							state = STATE_PULL_TO_REFRESH;
							changeHeaderByState();
						}
					}

					if (state == STATE_PULL_TO_REFRESH) {

						// Top padding grows from -headerHeight by a third of the drag; a height of
						// 60 and a 90 px drag give -30, so half the header shows.
						headerLayout.setPadding(
								0,
								-1
										* headerHeight
										+ ((tempY - startY) / 3),
								0, 0);

					}

					if (state == STATE_RELEASE_TO_REFRESH) {
						// The same formula applies here, but past the threshold the padding turns
						// positive and opens space above the header.
						headerLayout.setPadding(
								0,
								((tempY - startY) / 3)
										- headerHeight, 0, 0);
					}
				}

				break;
			}
		}

		// The list still handles every event, so it scrolls normally alongside the pull logic.
		return super.onTouchEvent(event);
	}

	private void changeHeaderByState() {
		switch (state) {
		case STATE_RELEASE_TO_REFRESH:
			arrowImageView.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.GONE);
			tipsTextView.setVisibility(View.VISIBLE);
			lastUpdatedTextView.setVisibility(View.VISIBLE);

			arrowImageView.clearAnimation();
			arrowImageView.startAnimation(flipUpAnimation);

			tipsTextView.setText(getResources().getString(
					R.string.release_to_refresh));

			Log.v(TAG, "当前状态，松开刷新");
			break;
		case STATE_PULL_TO_REFRESH:
			progressBar.setVisibility(View.GONE);
			tipsTextView.setVisibility(View.VISIBLE);
			lastUpdatedTextView.setVisibility(View.VISIBLE);
			arrowImageView.clearAnimation();
			arrowImageView.setVisibility(View.VISIBLE);
			// 是由RELEASE_To_REFRESH状态转变来的
			if (isBack) {
				isBack = false;
				arrowImageView.clearAnimation();
				arrowImageView.startAnimation(flipDownAnimation);

				tipsTextView.setText(getResources().getString(
						R.string.pull_to_refresh));
			} else {
				tipsTextView.setText(getResources().getString(
						R.string.pull_to_refresh));
			}
			Log.v(TAG, "当前状态，下拉刷新");
			break;

		case STATE_REFRESHING:
			// Zero padding shows the whole header while the refresh runs.
			headerLayout.setPadding(0, 0, 0, 0);

			progressBar.setVisibility(View.VISIBLE);
			arrowImageView.clearAnimation();
			arrowImageView.setVisibility(View.GONE);
			tipsTextView.setText(getResources().getString(
					R.string.refreshing));
			lastUpdatedTextView.setVisibility(View.VISIBLE);
			Log.v(TAG, "当前状态,正在刷新...");
			break;
		case STATE_DONE:
			// Restores the hiding padding and the arrow image that the refreshing state hid.
			headerLayout.setPadding(0, -1 * headerHeight, 0, 0);

			progressBar.setVisibility(View.GONE);
			arrowImageView.clearAnimation();
			arrowImageView.setImageResource(R.drawable.new_refresh);
			tipsTextView.setText(getResources().getString(
					R.string.pull_to_refresh));
			lastUpdatedTextView.setVisibility(View.VISIBLE);
			Log.v(TAG, "当前状态，done");
			break;
		}
	}

	public void setonRefreshListener(OnRefreshListener refreshListener) {
		this.refreshListener = refreshListener;
		isRefreshable = true;
	}

	public interface OnRefreshListener {
		public void onRefresh();
	}

	/**
	 * Stamps the completion time in the label, returns to DONE, which hides the header, and
	 * scrolls to position 0.
	 */
	public void onRefreshComplete() {
		state = STATE_DONE;
		lastUpdatedTextView.setText(getResources().getString(
				R.string.updating)
				+ new Date().toLocaleString());
		changeHeaderByState();
		invalidateViews();
		setSelection(0);
	}

	private void notifyRefresh() {
		if (refreshListener != null) {
				refreshListener.onRefresh();
		}
	}

	/**
	 * Shows the refreshing header without calling the listener; the caller runs its own work and
	 * ends it with onRefreshComplete.
	 */
	public void clickToRefresh(){
		state = STATE_REFRESHING;
		changeHeaderByState();
	}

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
	 * This overloads ListView.setAdapter(ListAdapter), so it runs only when the argument's static
	 * type is BaseAdapter, stamping the current time in the header label.
	 */
	public void setAdapter(BaseAdapter adapter) {
		lastUpdatedTextView.setText(getResources().getString(
				R.string.updating)
				+ new Date().toLocaleString());
		super.setAdapter(adapter);
	}

}
