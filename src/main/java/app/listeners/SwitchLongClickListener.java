package app.listeners;

import android.view.View;

import com.dorlavel.sqnet.activity.ChatActivity;
import com.dorlavel.sqnet.activity.ChatSystemActivity;

/**
 * Consumes every long click without doing anything. Returning true stops the press from also being
 * handled as a click.
 */
public final class SwitchLongClickListener implements View.OnLongClickListener {
    public final int index;

    public SwitchLongClickListener(int index) {
        this.index = index;
    }

    @Override
    public final boolean onLongClick(View view) {
        switch (this.index) {
            case 0:
                {
                    int defaultIndex = ChatActivity.DEFAULT_INDEX;
                    return true;
                }
            default:
                {
                    int none = ChatSystemActivity.NONE;
                    return true;
                }
        }
    }
}
