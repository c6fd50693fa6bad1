package app.listeners;

import androidx.lifecycle.Observer;

import com.dorlavel.sqnet.activity.MatchmakerUserActivity;
import com.dorlavel.sqnet.base.ApiResult;
import com.dorlavel.sqnet.model.vo.PageVO;

public final class MatchmakerRefreshCallback implements u9.f_2, Observer<ApiResult<PageVO>> {

    public final MatchmakerUserActivity activity;

    public MatchmakerRefreshCallback(MatchmakerUserActivity ma) {
        this.activity = ma;
    }

    @Override
    public void h() {
        activity.items.clear();
        // page holds the count of items already loaded, not a page number; zero means a fresh
        // load.
        activity.page = 0;
        activity.loadData();
        activity.binding.refresher.x(true);
    }

    @Override
    public void onChanged(ApiResult<PageVO> result) {
        // A page of 0 marks the response as a first load, so items are replaced instead of
        // appended.
        if (activity.page == 0) {
            activity.items.clear();
            activity.binding.refresher.p();
        } else {
            activity.binding.refresher.i();
        }
        if (activity.checkResult(result)) {
            if (result.getData().getList() != null) {
                activity.items.addAll(result.getData().getList());
            }
            activity.binding.refresher.x(activity.items.size() < result.getData().getTotal());
            activity.adapter.f();
            // The next offset is the number of items held; e.g. after 20 of 45 the next request
            // starts at 20.
            activity.page = activity.items.size();
        }
    }

}
