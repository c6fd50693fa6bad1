/*
 * Keeps only the GridLayout of a grid layout; the RelativeLayout root passed to the constructor is
 * not stored.
 */
package app.databinding;

import android.widget.GridLayout;
import android.widget.RelativeLayout;

public final class GridBinding {
    public final GridLayout gridLayout;

    public GridBinding(RelativeLayout root, GridLayout flexboxLayout) {
        this.gridLayout = flexboxLayout;
    }
}
