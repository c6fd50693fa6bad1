package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.DatePicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * A titled date picker limited to [min, max] (all dates "yyyy-MM-dd"), starting at old when that
 * is a date in the range, else at min. InitDialog shows it; OK hands the picked date to the
 * listener, cancel leaves everything as it was.
 */
public class DateSelectDialog {
	private static final String DAY = "yyyy-MM-dd";
	private final Context context;
	private final String title;
	private final String old;
	private final String min;
	private final String max;

	public DateSelectDialog(Context context, String title, String old, String min, String max) {
		this.context = context;
		this.title = title;
		this.old = old;
		this.min = min;
		this.max = max;
	}

	private static Date parse(String text) {
		if (text == null) {
			return null;
		}
		try {
			return new SimpleDateFormat(DAY, Locale.CHINA).parse(text);
		} catch (ParseException e) {
			return null;
		}
	}

	public void InitDialog(final DateSelectListener listener) {
		final DatePicker picker = new DatePicker(context);
		picker.setCalendarViewShown(false);
		Date minDate = parse(min);
		Date maxDate = parse(max);
		if (minDate != null) {
			picker.setMinDate(minDate.getTime());
		}
		if (maxDate != null) {
			picker.setMaxDate(maxDate.getTime());
		}
		Date start = parse(old);
		if (start == null || (minDate != null && start.before(minDate)) || (maxDate != null && start.after(maxDate))) {
			start = minDate != null ? minDate : new Date();
		}
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(start);
		picker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
		new AlertDialog.Builder(context)
				.setTitle(title)
				.setView(picker)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Calendar picked = Calendar.getInstance();
						picked.clear();
						picked.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
						listener.SetDataView(new SimpleDateFormat(DAY, Locale.CHINA).format(picked.getTime()));
					}
				})
				.setNegativeButton("取消", null)
				.show();
	}
}
