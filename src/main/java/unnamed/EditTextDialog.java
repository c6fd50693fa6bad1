package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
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
		final AlertDialog dialog = new AlertDialog.Builder(context)
				.setTitle(title)
				.setView(input)
				.setPositiveButton("确定", null)
				.setNegativeButton("取消", null)
				.create();
		dialog.setOnShowListener(new DialogInterface.OnShowListener() {
			@Override
			public void onShow(DialogInterface d) {
				dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new android.view.View.OnClickListener() {
					@Override
					public void onClick(android.view.View v) {
						String content = input.getText().toString().trim();
						if (listener != null) {
							listener.SetDataView(content);
						}
						dialog.dismiss();
					}
				});
			}
		});
		dialog.show();
	}
}
