/*
 * Click listener that does nothing; views given it take clicks without reacting.
 */
package app.picker;

import android.view.View;

/**
 * 空点击监听
 */
public final class EmptyClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
    }
}
