/*
 * Consumes long clicks without acting on them. Both branches return true, so the event counts as
 * handled and the view performs no default long-press action.
 */
package app.listeners;

import android.view.View;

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
                    return true;
                }
            default:
                {
                    return true;
                }
        }
    }
}
