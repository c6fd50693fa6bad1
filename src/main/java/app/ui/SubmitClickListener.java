/*
 * Sends the EditText's text to the host's result listener on the first click only; the shared
 * AtomicBoolean records that a submit has happened.
 */
package app.ui;

import android.view.View;
import android.widget.EditText;

import app.databinding.SingleViewHolder;

import java.util.concurrent.atomic.AtomicBoolean;

public final class SubmitClickListener implements View.OnClickListener {
    public final PopupDialog host;
    /**
     * Passed in rather than created here, so every holder of the same instance shares the
     * submitted state.
     */
    public final AtomicBoolean submitted;
    public final SingleViewHolder binding;

    public SubmitClickListener(PopupDialog host, AtomicBoolean submitted, SingleViewHolder binding) {
        this.host = host;
        this.submitted = submitted;
        this.binding = binding;
    }

    @Override
    public void onClick(View v) {
        // only the first click submits
        if (!submitted.get()) {
            // The flag is set even when no result listener exists, so later clicks never submit,
            // even after one is added.
            submitted.set(true);
            PopupDialog.OnResultListener resultListener = host.resultListener;
            if (resultListener != null) {
                resultListener.onResult(((EditText) binding.view).getText().toString());
            }
        }
    }
}
