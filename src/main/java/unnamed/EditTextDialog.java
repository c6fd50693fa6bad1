package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.text.InputFilter;
import android.widget.EditText;

/**
 * A titled one-field text dialog: at most maxLength characters, hint under an empty field.
 * InitDialog shows it; OK hands the trimmed text to the listener (the
 * old text, if any, is replaced), cancel leaves everything as it was.
 */
public class EditTextDialog {
	private final Context context;
	private final String title;
	private final int maxLength;
	private final String hint;

	public EditTextDialog(Context context, String title, int maxLength, String hint) {
		this.context = context;
		this.title = title;
		this.maxLength = maxLength;
		this.hint = hint;
	}

	public void InitDialog(final EditTextListener listener) {
		final EditText input = new EditText(context);
		input.setHint(hint);
		input.setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxLength) });
		new AlertDialog.Builder(context)
				.setTitle(title)
				.setView(input)
				.setPositiveButton("确定", (dialog, which) -> listener.SetDataView(input.getText().toString().trim()))
				.setNegativeButton("取消", null)
				.show();
	}
}
