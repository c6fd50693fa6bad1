package unnamed;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.activity.MyInfoActivity;
import com.dorlavel.sqnet.netif.UpdateMyBasicInfoRequest;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

/**
 * Base of MyInfoActivity's three edit tabs: a column of "label  value" rows, each opening an editor
 * (text, date, one choice of a code list, several choices joined as "1;2;3") that writes into the
 * screen's UpdateMyBasicInfoRequest (MyInfoActivity.request), which the screen's save button sends.
 */
public abstract class InfoEditFragment extends Fragment {
	private final List<Runnable> refreshers = new ArrayList<Runnable>();
	private LinearLayout rowsLayout;

	/** Adds this tab's rows (addRow). */
	protected abstract void buildRows();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.oldscreens_frag_info, container, false);
		rowsLayout = (LinearLayout) root.findViewById(R.id.infofragLlRows);
		refreshers.clear();
		buildRows();
		return root;
	}

	/** The request the tab edits. */
	protected UpdateMyBasicInfoRequest request() {
		return ((MyInfoActivity) requireActivity()).request;
	}

	protected void addRow(String label, final Supplier<String> value, final Runnable edit) {
		final View row = LayoutInflater.from(requireContext()).inflate(R.layout.oldscreens_row_info, rowsLayout, false);
		((TextView) row.findViewById(R.id.inforowTvLabel)).setText(label);
		final TextView valueView = (TextView) row.findViewById(R.id.inforowTvValue);
		Runnable refresh = new Runnable() {
			@Override
			public void run() {
				String shown = value.get();
				valueView.setText(shown == null || shown.equals("") ? "未填写" : shown);
			}
		};
		refreshers.add(refresh);
		refresh.run();
		row.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				edit.run();
			}
		});
		rowsLayout.addView(row);
	}

	/** Shows the current values again after an edit. */
	protected void refreshRows() {
		for (Runnable r : refreshers) {
			r.run();
		}
	}

	protected void editText(String title, String current, int maxLength, final Consumer<String> set) {
		final EditText input = new EditText(requireContext());
		input.setText(current == null ? "" : current);
		input.setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxLength) });
		new AlertDialog.Builder(requireContext()).setTitle(title).setView(input)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						set.accept(input.getText().toString().trim());
						refreshRows();
					}
				}).setNegativeButton("取消", null).show();
	}

	/** A date as "yyyy-MM-dd". */
	protected void pickDate(String current, final Consumer<String> set) {
		Calendar c = Calendar.getInstance();
		c.set(1990, 0, 1);
		if (current != null && current.matches("\\d{4}-\\d{1,2}-\\d{1,2}")) {
			String[] p = current.split("-");
			c.set(Integer.parseInt(p[0]), Integer.parseInt(p[1]) - 1, Integer.parseInt(p[2]));
		}
		new DatePickerDialog(requireContext(), new DatePickerDialog.OnDateSetListener() {
			@Override
			public void onDateSet(DatePicker view, int year, int month, int day) {
				set.accept(String.format(Locale.CHINA, "%04d-%02d-%02d", year, month + 1, day));
				refreshRows();
			}
		}, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
	}

	/** One choice among the entries that have a code (the "unknown" entry is left out). */
	protected <E> void pickOne(String title, E[] values, final Function<E, Integer> code, Function<E, String> display,
			Integer current, final Consumer<Integer> set) {
		final List<E> options = new ArrayList<E>();
		List<String> labels = new ArrayList<String>();
		int checked = -1;
		for (E e : values) {
			if (code.apply(e) != null) {
				if (code.apply(e).equals(current)) {
					checked = options.size();
				}
				options.add(e);
				labels.add(display.apply(e));
			}
		}
		new AlertDialog.Builder(requireContext()).setTitle(title)
				.setSingleChoiceItems(labels.toArray(new String[0]), checked, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						set.accept(code.apply(options.get(which)));
						refreshRows();
						dialog.dismiss();
					}
				}).setNegativeButton("取消", null).show();
	}

	/** Several choices among the entries that have a code, kept as their codes joined by ";". */
	protected <E> void pickMany(String title, E[] values, final Function<E, Integer> code, Function<E, String> display,
			String current, final Consumer<String> set) {
		final List<E> options = new ArrayList<E>();
		List<String> labels = new ArrayList<String>();
		List<String> chosenCodes = new ArrayList<String>();
		if (current != null && !current.equals("")) {
			for (String s : current.split(";")) {
				chosenCodes.add(s.trim());
			}
		}
		for (E e : values) {
			if (code.apply(e) != null) {
				options.add(e);
				labels.add(display.apply(e));
			}
		}
		final boolean[] checked = new boolean[options.size()];
		for (int i = 0; i < options.size(); i++) {
			checked[i] = chosenCodes.contains(String.valueOf(code.apply(options.get(i))));
		}
		new AlertDialog.Builder(requireContext()).setTitle(title)
				.setMultiChoiceItems(labels.toArray(new String[0]), checked, new DialogInterface.OnMultiChoiceClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which, boolean isChecked) {
						checked[which] = isChecked;
					}
				})
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						StringBuilder joined = new StringBuilder();
						for (int i = 0; i < options.size(); i++) {
							if (checked[i]) {
								if (joined.length() > 0) {
									joined.append(';');
								}
								joined.append(code.apply(options.get(i)));
							}
						}
						set.accept(joined.toString());
						refreshRows();
					}
				}).setNegativeButton("取消", null).show();
	}

	/** The labels of codes joined by ";" (as pickMany keeps them), separated by spaces. */
	protected static String joinedLabels(String codes, Function<Integer, String> label) {
		if (codes == null || codes.equals("")) {
			return "";
		}
		StringBuilder text = new StringBuilder();
		for (String s : codes.split(";")) {
			try {
				text.append(label.apply(Integer.valueOf(s.trim()))).append(' ');
			} catch (NumberFormatException e) {
				// skips a malformed code
			}
		}
		return text.toString().trim();
	}

	/** The label of a code, "" for none. */
	protected static String labelOf(Integer code, Function<Integer, String> label) {
		return code == null ? "" : label.apply(code);
	}
}
