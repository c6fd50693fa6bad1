/*
 * Switches binding.title between the enabled and disabled small-button backgrounds as the text
 * changes. Text that is blank after trimming gets the disabled look, and anything else gets the
 * enabled one.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.dorlavel.sqnet.R;

import app.databinding.FormRowBinding;

import app.util.StringUtils;

public final class SmsInputWatcher implements TextWatcher {
    public final FormRowBinding binding;

    public SmsInputWatcher(FormRowBinding binding) {
        this.binding = binding;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Only afterTextChanged acts, so the check sees the final text of each edit. For example,
        // typing one digit into an empty field switches to the enabled background.
        binding.title.setBackgroundResource(StringUtils.isBlank(s.toString().trim()) ?
                R.drawable.button_back_small_dis : R.drawable.button_back_small);
    }
}
