package app.home;

import android.view.View;

import com.dorlavel.sqnet.activity.MainMenuActivity;

/**
 * Opens the likes tab on its "who liked me" page.
 */
public final class LikeMeClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        ((MainMenuActivity) v.getContext()).openLikePage(0);
    }
}
