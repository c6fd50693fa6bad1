package app.home;

import android.view.View;

import app.format.FormatUtils;

import com.dorlavel.sqnet.activity.ViewRecordActivity;

/**
 * Opens who viewed me (ViewRecordActivity).
 */
public final class AccessClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        FormatUtils.startActivity(v.getContext(), ViewRecordActivity.class);
    }
}
