/*
 * Click listener whose onClick does nothing when the view is clicked.
 */
package app.listeners;

import android.view.View;

public final class MainMenuNoopClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
    }
}
