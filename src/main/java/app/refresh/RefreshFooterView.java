package app.refresh;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dorlavel.sqnet.R;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

/**
 * The load-more footer of the app's lists: one line of text that follows the loading state
 * (the footer twin of RefreshHeaderView).
 */
public final class RefreshFooterView extends SimpleComponent implements RefreshFooter {
    public final TextView stateText;
    public boolean noMoreData;

    public RefreshFooterView(Context context) {
        super(context, null, 0);
        stateText = new TextView(context);
        stateText.setGravity(Gravity.CENTER);
        stateText.setPadding(0, 40, 0, 40);
        stateText.setText(R.string.act_load_pull);
        addView(stateText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        stateText.setText(noMoreData ? R.string.act_load_none : R.string.act_load_pull);
        return true;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        if (noMoreData) {
            return;
        }
        if (newState == RefreshState.ReleaseToLoad) {
            stateText.setText(R.string.act_load_release);
        } else if (newState == RefreshState.Loading || newState == RefreshState.LoadReleased) {
            stateText.setText(R.string.act_load_loading);
        } else {
            stateText.setText(R.string.act_load_pull);
        }
    }
}
