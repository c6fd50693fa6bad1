/*
 * Keeps a row's root, indicator and text views as final references, set once by the constructor,
 * so callers can reach them without looking them up again.
 */
package app.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class TextRowHolder2 {
    public final View indicator;

    public final View root;

    public final TextView text;

    public TextRowHolder2(
            @NonNull
            final View root,
            final View indicator,
            final ViewGroup group,
            final TextView text) {

        this.root = root;
        this.text = text;
        this.indicator = indicator;
    }
}
