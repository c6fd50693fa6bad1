/*
 * Connects the user-list screen to its paging control and to the statistics result it observes.
 * Paging only asks the activity for the next batch. A statistics result goes through the
 * activity's own result check before any view is touched, so a failed call leaves the header as it
 * was.
 */
package app.listeners;

import android.view.View;

import androidx.lifecycle.Observer;

import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.activity.ActivityUsersActivity;
import com.dorlavel.sqnet.base.ApiResult;
import com.dorlavel.sqnet.model.vo.StatisticsVO;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;


/**
 * onLoadMore loads the next page of users. onChanged fills the statistics header from an ApiResult whose data must be a
 * StatisticsVO, or the casts fail.
 */
public final class ActivityUsersObserver implements OnLoadMoreListener, Observer {

    public final ActivityUsersActivity activity;

    public ActivityUsersObserver(ActivityUsersActivity activityUsersActivity) {
        this.activity = activityUsersActivity;
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        activity.loadUsers();
    }

    @Override
    public void onChanged(Object t) {
        final ApiResult result = (ApiResult) t;
        // checkResult decides success. Only then is the bottom area made visible and the five
        // counters rewritten, so a failed call changes nothing on screen.
        if (activity.checkResult(result)) {
            activity.binding.bottomDiv.setVisibility(View.VISIBLE);
            // Both bracket symbols come from string resources and wrap every count the same way: a
            // total of 25 shows as the left symbol, then 25, then the right symbol.
            final String lb = activity.getString(R.string.label_symbol_bracket_left);
            final String rb = activity.getString(R.string.label_symbol_bracket_right);
            activity.binding.radioAllNum.setText(new StringBuilder(lb)
                    .append(((StatisticsVO) result.getData()).getTotal()).append(rb).toString());
            activity.binding.radioPaidNum.setText(new StringBuilder(lb)
                    .append(((StatisticsVO) result.getData()).getPayCount()).append(rb)
                    .toString());
            activity.binding.radioPnoNum.setText(new StringBuilder(lb)
                    .append(((StatisticsVO) result.getData()).getUnPayCount()).append(rb).toString());
            activity.binding.radioSignNum.setText(new StringBuilder(lb)
                    .append(((StatisticsVO) result.getData()).getSignCount()).append(rb)
                    .toString());
            activity.binding.radioSnoNum.setText(new StringBuilder(lb)
                    .append(((StatisticsVO) result.getData()).getUnSignCount()).append(rb)
                    .toString());
        }
    }

}
