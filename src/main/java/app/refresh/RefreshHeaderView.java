package app.refresh;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dorlavel.sqnet.R;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

/**
 * The pull-to-refresh header of the app's lists: one line of text that follows the refresh state.
 */
public final class RefreshHeaderView extends SimpleComponent implements RefreshHeader {
    public final TextView stateText;

    public RefreshHeaderView(Context context) {
        super(context, null, 0);
        stateText = new TextView(context);
        stateText.setGravity(Gravity.CENTER);
        stateText.setPadding(0, 40, 0, 40);
        stateText.setText(R.string.tabs_refresh_pull);
        addView(stateText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        if (newState == RefreshState.ReleaseToRefresh) {
            stateText.setText(R.string.tabs_refresh_release);
        } else if (newState == RefreshState.Refreshing || newState == RefreshState.RefreshReleased) {
            stateText.setText(R.string.tabs_refresh_loading);
        } else {
            stateText.setText(R.string.tabs_refresh_pull);
        }
    }
}
