/*
 * Picks two of a row's views. The TextView argument (rowValue) becomes first and the EditText
 * argument (textIconView) becomes second. Both are stored as plain View, so callers must cast
 * before using text-specific methods.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dorlavel.sqnet.components.TextIconView;

public final class ViewPairHolder {
    public final View first;

    public final View second;

    public ViewPairHolder(
            @NonNull
            final LinearLayout linearLayout,
            final ImageView rowLabel,
            final TextView rowValue,
            final EditText textIconView,
            final LinearLayout materialRadioButton,
            final TextIconView extraInfo) {
        this.first = rowValue;
        this.second = textIconView;
    }
}
