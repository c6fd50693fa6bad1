/*
 * Watches the detail page's scroll to show or hide the bottom message bar and to track, in tenths,
 * how far the user has read. The bar is visible while scrollY stays under the scroll range minus
 * 175 dp, and only when imLike is null. The last state is cached in messageBarVisible, so the view
 * is touched only when that state changes. Progress is recorded only on downward or unchanged
 * scrolls, and each new maximum restarts a 500 ms delayed scrollStatTask.
 */
package app.listeners;

import android.view.View;
import android.widget.LinearLayout;

import app.display.DisplayUtils;
import com.dorlavel.sqnet.activity.UserDetailActivity;

/**
 * 滚动监听：底部消息栏可见性 + 浏览比例记录
 */
public final class UserDetailScrollListener implements View.OnScrollChangeListener {

    public final UserDetailActivity activity;

    public UserDetailScrollListener(UserDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // 用于判断是否需要显示底部栏
        int difference = activity.binding.content.scrollContent.getMeasuredHeight() - v.getMeasuredHeight() - DisplayUtils.dp2px(175.0F);
        boolean visible = scrollY < difference;

        // 底部消息栏可见性切换
        if (activity.userDetail.getImLike() == null && visible != activity.messageBarVisible) {
            // 记录此次设置的状态
            activity.messageBarVisible = visible;
            // 通知UI做出相应改变
            ((LinearLayout) activity.binding.bottomBar.layout).setVisibility(visible ? View.VISIBLE : View.GONE);
        }

        // 浏览比例（以 1/10 为单位）超过记录值时，延迟执行任务
        if (scrollY >= oldScrollY) {
            // Example: content 3000 px, viewport 1000 px and scrollY 1500 give 1500 * 10 / 2000 =
            // 7, with the integer division rounding down.
            int percent = scrollY * 10 / (activity.binding.content.scrollContent.getMeasuredHeight() - v.getMeasuredHeight());

            // Once scrollStatDone is set, no further levels are recorded.
            if (!activity.scrollStatDone && percent > activity.maxScrollLevel) {
                activity.maxScrollLevel = percent;
                // 将任务从消息队列中移除
                activity.handler.removeCallbacks(activity.scrollStatTask);
                // 重新设置消息延迟时间并放入消息队列中，这样会让postDelayed的时间从0.5秒重新开始计时
                activity.handler.postDelayed(activity.scrollStatTask, 500);
            }
        }
    }
}
