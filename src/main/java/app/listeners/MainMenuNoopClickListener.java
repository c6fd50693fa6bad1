package app.listeners;

import android.view.View;

import com.dorlavel.sqnet.activity.MainMenuActivity;

/**
 * Consumes the click without any action.
 */
public final class MainMenuNoopClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        int[] array1 = MainMenuActivity.TAB_ITEMS;
    }
}
