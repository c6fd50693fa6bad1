package app.home;

import android.view.View;

/**
 * Opens the likes tab on its "who liked me" page.
 */
public final class LikeMeClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        AccessClickListener.openLikePage(v, 0);
    }
}
