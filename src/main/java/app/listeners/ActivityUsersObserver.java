package app.listeners;

import android.view.View;

import androidx.lifecycle.q_2;

import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.activity.ActivityUsersActivity;
import com.dorlavel.sqnet.base.ApiResult;
import com.dorlavel.sqnet.model.vo.StatisticsVO;

import app.api.ApiCallback;

/**
 * c reloads the user list. i fills the statistics header from an ApiResult whose data must be a
 * StatisticsVO, or the casts fail.
 */
public final class ActivityUsersObserver implements ApiCallback, q_2 {

    public final ActivityUsersActivity activity;

    public ActivityUsersObserver(ActivityUsersActivity activityUsersActivity) {
        this.activity = activityUsersActivity;
    }

    @Override
    public void c() {
        activity.loadUsers();
    }

    @Override
    public void i(Object t) {
        final ActivityUsersActivity a = activity;
        final ApiResult result = (ApiResult) t;
        // On a failed check the statistics layout keeps its previous visibility and texts.
        if (a.checkResult(result)) {
            a.binding.statisticsLayout.setVisibility(View.VISIBLE);
            final String lb = a.getString(R.string.label_symbol_bracket_left);
            final String rb = a.getString(R.string.label_symbol_bracket_right);
            // Each line passes the left bracket resource, then appends that count and the right
            // bracket resource.
            a.binding.totalCountText.setText(cn.jiguang.ai.k_2.g(lb)
                    .append(((StatisticsVO) result.getData()).getTotal()).append(rb).toString());
            a.binding.payCountText.setText(cn.jiguang.ai.k_2.g(lb)
                    .append(((StatisticsVO) result.getData()).getPayCount()).append(rb)
                    .toString());
            a.binding.unPayCountText.setText(cn.jiguang.ai.k_2.g(lb)
                    .append(((StatisticsVO) result.getData()).getUnPayCount()).append(rb).toString());
            a.binding.signCountText.setText(cn.jiguang.ai.k_2.g(lb)
                    .append(((StatisticsVO) result.getData()).getSignCount()).append(rb)
                    .toString());
            a.binding.unSignCountText.setText(cn.jiguang.ai.k_2.g(lb)
                    .append(((StatisticsVO) result.getData()).getUnSignCount()).append(rb)
                    .toString());
        }
    }

}
