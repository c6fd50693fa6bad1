/*
 * Drives paging of the matchmaker user list. A pull-to-refresh clears the list, resets page to 0
 * and reloads, and each page result is then appended. activity.page holds an item offset, not a
 * page number. After each success it is set to the number of items loaded.
 */
package app.listeners;

import androidx.lifecycle.Observer;

import com.dorlavel.sqnet.activity.MatchmakerUserActivity;
import com.dorlavel.sqnet.base.ApiResult;
import com.dorlavel.sqnet.model.vo.PageVO;
import com.dorlavel.sqnet.model.vo.UserListVO;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public final class MatchmakerRefreshCallback implements OnRefreshListener, Observer<ApiResult<PageVO<UserListVO>>> {

    public final MatchmakerUserActivity activity;

    public MatchmakerRefreshCallback(MatchmakerUserActivity ma) {
        this.activity = ma;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        activity.items.clear();
        activity.adapter.notifyDataSetChanged();
        // page is reset before loadData so the request starts at offset 0 and onChanged treats the
        // answer as a refresh.
        activity.page = 0;
        activity.loadData();
        activity.binding.refresher.setEnableLoadMore(true);
    }

    @Override
    public void onChanged(ApiResult<PageVO<UserListVO>> result) {
        // Clearing again on a first-page result drops anything added since the refresh. The
        // refresh or load spinner is stopped even when the call fails.
        if (activity.page == 0) {
            activity.items.clear();
            activity.adapter.notifyDataSetChanged();
            activity.binding.refresher.finishRefresh();
        } else {
            activity.binding.refresher.finishLoadMore();
        }
        if (activity.checkResult(result)) {
            if (result.getData().getList() != null) {
                activity.items.addAll(result.getData().getList());
            }
            // Load-more stays on while fewer items than the total are held. With a total of 25 and
            // 10 loaded, page becomes 10 and more can load; at 25 of 25 it turns off.
            activity.binding.refresher.setEnableLoadMore(activity.items.size() < result.getData().getTotal());
            activity.adapter.notifyDataSetChanged();
            activity.page = activity.items.size();
        }
    }

}
