package unnamed;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date texts of the old screens: "yyyy-MM-dd HH:mm:ss" for stored times, "yyyy-MM-dd" for days.
 */
public class DateUtil {

    private static final String TIME = "yyyy-MM-dd HH:mm:ss";
    private static final String DAY = "yyyy-MM-dd";

    public static String GetCurrDate() {
        return new SimpleDateFormat(TIME, Locale.CHINA).format(new Date());
    }

    public static String getDateNow() {
        return new SimpleDateFormat(DAY, Locale.CHINA).format(new Date());
    }

    /** The day days from today, e.g. 1 = tomorrow. */
    public static String getDateForAdd(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return new SimpleDateFormat(DAY, Locale.CHINA).format(calendar.getTime());
    }

    /** A server date such as "1990/1/2" as "1990-01-02"; text that is no such date is kept. */
    public static String DateFormat(String date) {
        try {
            Date parsed = new SimpleDateFormat("yyyy/M/d", Locale.CHINA).parse(date);
            return new SimpleDateFormat(DAY, Locale.CHINA).format(parsed);
        } catch (ParseException e) {
            return date;
        }
    }

    /**
     * A stored time for a list row: "HH:mm" today, "昨天" yesterday, "MM-dd" this year, else the
     * day. Null, empty or unparsable text (such as the empty value def) shows as "".
     */
    public static String GetDataTimeShowText(String time, String def) {
        if (time == null || time.equals("") || time.equals(def)) {
            return "";
        }
        Date date;
        try {
            date = new SimpleDateFormat(TIME, Locale.CHINA).parse(time);
        } catch (ParseException e) {
            return "";
        }
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        Calendar now = Calendar.getInstance();
        Calendar yesterday = (Calendar) now.clone();
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        if (then.get(Calendar.YEAR) == yesterday.get(Calendar.YEAR)
                && then.get(Calendar.DAY_OF_YEAR) == yesterday.get(Calendar.DAY_OF_YEAR)) {
            return "昨天";
        }
        if (then.get(Calendar.YEAR) == now.get(Calendar.YEAR)) {
            int days = now.get(Calendar.DAY_OF_YEAR) - then.get(Calendar.DAY_OF_YEAR);
            if (days == 0) {
                return new SimpleDateFormat("HH:mm", Locale.CHINA).format(date);
            }
            return new SimpleDateFormat("MM-dd", Locale.CHINA).format(date);
        }
        return new SimpleDateFormat(DAY, Locale.CHINA).format(date);
    }
}
