/*
 * Groups the views of a form row under neutral field names: root, icon, input, extra, title,
 * subtitle and action. Two constructors fill these fields from different sets of views. Nothing is
 * inflated or looked up here; callers pass views they have already found. Which field an argument
 * lands in depends on which constructor is used.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dorlavel.sqnet.components.TextIconView;

public final class FormRowBinding {
    @NonNull
    public final LinearLayout root;

    public final View icon;

    public final TextView input;

    public final LinearLayout extra;

    public final TextView title;

    public final TextView subtitle;

    public final TextView action;

    /**
     * The parameter names do not match the fields. rowLabel goes to title, rowValue to icon,
     * textIconView to subtitle, materialRadioButton to input, extraInfo to action, and
     * divBottomSheetUserSimple to extra.
     */
    public FormRowBinding(
            @NonNull
            final LinearLayout root,
            final TextView rowLabel,
            final ImageView rowValue,
            final TextView textIconView,
            final TextView materialRadioButton,
            final TextView extraInfo,
            final LinearLayout divBottomSheetUserSimple) {
        this.root = root;
        this.title = rowLabel;
        this.icon = rowValue;
        this.subtitle = textIconView;
        this.input = materialRadioButton;
        this.action = extraInfo;
        this.extra = divBottomSheetUserSimple;
    }

    /**
     * In this form the RelativeLayout becomes icon, the EditText becomes input, the first
     * LinearLayout becomes root and the second becomes extra. The TextIconView is cast to TextView
     * and stored as action.
     */
    public FormRowBinding(RelativeLayout param1, EditText param2,
                          LinearLayout param3, LinearLayout param4, TextIconView param5, TextView param6, TextView param7) {
        icon = param1;
        input = param2;
        root = param3;
        extra = param4;
        action = (TextView) param5;
        title = param6;
        subtitle = param7;
    }

}
