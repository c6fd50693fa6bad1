package app.listeners;

import androidx.lifecycle.Observer;

import app.api.ApiCallback;
import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.activity.ActivitiesActivity;
import com.dorlavel.sqnet.base.ApiResult;
import com.dorlavel.sqnet.model.vo.ActivityCensusVO;

/**
 * Serves both as the observer for the census result and as the retry callback. refresh reloads the
 * census.
 */
public final class CensusObserver implements ApiCallback, Observer {
    public final ActivitiesActivity activity;

    public CensusObserver(ActivitiesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object result) {
        ApiResult apiResult = (ApiResult) result;
        int code = ActivitiesActivity.DEFAULT_INDEX;
        ActivitiesActivity host = this.activity;
        // The three counts are written only when checkResult accepts the result. Each is formatted
        // through label_symbol_bracket.
        if (host.checkResult(apiResult)) {
            host.binding.totalText.setText(host.getString(R.string.label_symbol_bracket, String.valueOf(((ActivityCensusVO) apiResult.getData()).getTotal())));
            host.binding.joinsText.setText(host.getString(R.string.label_symbol_bracket, String.valueOf(((ActivityCensusVO) apiResult.getData()).getJoins())));
            host.binding.endsText.setText(host.getString(R.string.label_symbol_bracket, String.valueOf(((ActivityCensusVO) apiResult.getData()).getEnds())));
        }
    }

    @Override
    public final void refresh() {
        int code = ActivitiesActivity.DEFAULT_INDEX;
        activity.loadCensus();
    }
}
