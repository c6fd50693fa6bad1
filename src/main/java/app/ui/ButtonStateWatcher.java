/*
 * Sets the background of the TextView in holder.e after each edit, choosing the normal
 * small-button background or the disabled one based on the length of the trimmed input.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.dorlavel.sqnet.R;

public final class ButtonStateWatcher implements TextWatcher {
    public final com.google.android.material.datepicker.c_2 holder;

    public ButtonStateWatcher(com.google.android.material.datepicker.c_2 holder) {
        this.holder = holder;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable txt) {
        // Trimming first means leading and trailing spaces don't count. A length of 5 to 20
        // inclusive, e.g. "abcde", picks the enabled background, while 4 or 21 characters pick the
        // disabled one.
        String inputStr = txt.toString().trim();
        ((TextView) holder.e).setBackgroundResource(inputStr.length() >= 5 && inputStr.length() <= 20 ?
                R.drawable.button_back_small : R.drawable.button_back_small_dis);
    }
}
