/*
 * Connects the activities screen to two events. A census result fills the three tab badge labels
 * with the total, joined and ended counts. A load-more gesture asks the activity for the next
 * page.
 */
package app.listeners;

import androidx.lifecycle.Observer;

import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.activity.ActivitiesActivity;
import com.dorlavel.sqnet.base.ApiResult;
import com.dorlavel.sqnet.model.vo.ActivityCensusVO;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

/**
 * Serves both as the observer for the census result and as the load-more listener, which loads the
 * next page of activities.
 */
public final class CensusObserver implements OnLoadMoreListener, Observer {
    public final ActivitiesActivity activity;

    public CensusObserver(ActivitiesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object result) {
        // The observer receives untyped values, so this must be an ApiResult carrying an
        // ActivityCensusVO, or the casts throw ClassCastException.
        ApiResult apiResult = (ApiResult) result;
        ActivitiesActivity host = this.activity;
        // When checkResult rejects the result, all three labels keep their previous counts.
        if (host.checkResult(apiResult)) {
            // Each count is turned into a string and passed as the single argument of the
            // label_symbol_bracket format resource.
            host.binding.radioAllNum.setText(host.getString(R.string.label_symbol_bracket, String.valueOf(((ActivityCensusVO) apiResult.getData()).getTotal())));
            host.binding.radioMyNum.setText(host.getString(R.string.label_symbol_bracket, String.valueOf(((ActivityCensusVO) apiResult.getData()).getJoins())));
            host.binding.radioOverNum.setText(host.getString(R.string.label_symbol_bracket, String.valueOf(((ActivityCensusVO) apiResult.getData()).getEnds())));
        }
    }

    @Override
    public final void onLoadMore(RefreshLayout refreshLayout) {
        // Loading is delegated entirely to the activity; the refresh layout passed in is not used
        // here.
        activity.loadActivities();
    }
}
