/*
 * Updates the background of pair.first after every edit. It shows the disabled small-button look
 * while the text is blank and a pink rounded look once the text has visible content.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.dorlavel.sqnet.R;

import app.databinding.ViewPairHolder;

import app.util.StringUtils;

public final class InputValidityWatcher implements TextWatcher {
    public final ViewPairHolder pair;

    public InputValidityWatcher(ViewPairHolder pair) {
        this.pair = pair;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Trimming turns input made only of spaces into an empty string before the blank check, so
        // "   " keeps the disabled look.
        String inputStr = s.toString().trim();
        ((TextView) pair.first).setBackgroundResource(StringUtils.isBlank(inputStr)
                ? R.drawable.button_back_small_dis : R.drawable.rect_back_pink_40);
    }
}
