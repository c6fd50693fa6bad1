/*
 * Serves two roles. As the load-more trigger it just calls loadData. As the observer of a
 * two-number result it fills the total, first and second counters.
 */
package app.listeners;

import androidx.lifecycle.Observer;

import com.dorlavel.sqnet.activity.MatchmakerUserActivity;
import com.dorlavel.sqnet.base.ApiResult;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

public final class MatchmakerLoadCallback implements OnLoadMoreListener, Observer<ApiResult<Integer[]>> {

    public final MatchmakerUserActivity activity;

    public MatchmakerLoadCallback(MatchmakerUserActivity ma) {
        this.activity = ma;
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        activity.loadData();
    }

    @Override
    public void onChanged(ApiResult<Integer[]> result) {
        if (activity.checkResult(result)) {
            // The data array must hold at least two entries, and a null entry counts as 0.
            Integer firstNum = result.getData()[0];
            Integer secondNum = result.getData()[1];
            int first = firstNum != null ? firstNum : 0;
            int second = secondNum != null ? secondNum : 0;

            // The total is the sum of the two: a result of [3, null] shows 3, 3 and 0.
            activity.binding.totalView.setText(String.valueOf(first + second));
            activity.binding.firstView.setText(String.valueOf(first));
            activity.binding.secondView.setText(String.valueOf(second));
        }
    }
}
