package app.row;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Views of one task row from part_row_task (points tasks list).
 */
public final class GradeTagBinding {
    public final View root;
    public final View rowButton, rowDivS, rowIcon, rowNote, rowNumber, rowTitle;

    public GradeTagBinding(LinearLayout root, TextView rowButton, LinearLayout rowDivS, ImageView rowIcon,
            TextView rowNote, TextView rowNumber, TextView rowTitle, int layout) {
        this.root = root;
        this.rowButton = rowButton;
        this.rowDivS = rowDivS;
        this.rowIcon = rowIcon;
        this.rowNote = rowNote;
        this.rowNumber = rowNumber;
        this.rowTitle = rowTitle;
    }
}
