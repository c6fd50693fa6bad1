/*
 * Keeps the icon view and the text input of one input row as final references, set once by the
 * constructor from views the caller has already found.
 */
package app.databinding;

import android.widget.EditText;
import android.widget.RelativeLayout;

import com.dorlavel.sqnet.components.TextIconView;

public final class IconInputBinding {
    public final TextIconView icon;

    public final EditText input;

    public IconInputBinding(
            RelativeLayout root,
            TextIconView param1,
            EditText param2
    ) {
        this.icon = param1;
        this.input = param2;
    }
}
