/*
 * Tracks edits to the introduction text. It marks the screen as edited, shows the live character
 * count, and switches the save button background by whether the text has content.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.activity.EditIntroduceActivity;

import app.util.StringUtils;

public final class IntroduceTextWatcher implements TextWatcher {
    public final EditIntroduceActivity activity;

    public IntroduceTextWatcher(EditIntroduceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence cs, int start, int count, int after) { }
    @Override
    public void onTextChanged(CharSequence cs, int start, int before, int count) { }
    @Override
    public void afterTextChanged(Editable editable) {
        activity.edited = true;
        // The count uses the raw length, so spaces count: "  hi" shows 4.
        activity.countView.setText(String.valueOf(editable.toString().length()));
        // Whitespace-only text gets the gray background even though it raises the count.
        activity.saveView.setBackgroundResource(StringUtils.isBlank(editable.toString().trim()) ? R.drawable.rect_back_gray_22 : R.drawable.rect_back_pink_22);
    }
}
