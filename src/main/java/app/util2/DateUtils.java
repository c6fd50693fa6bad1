/*
 * Turns timestamps into short display strings and derives an age from a birthday string, reading
 * the current time on every call so results shift as the clock moves. The SimpleDateFormat fields
 * are public and shared; IdentityUtils parses birth dates with compactDateFormat.
 */
package app.util2;

import android.annotation.SuppressLint;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public final class DateUtils {

    /**
     * Each formatter is created once with the device's default locale and time zone, and every
     * caller uses that same instance.
     */
    @SuppressLint("SimpleDateFormat")
    public static final SimpleDateFormat dashDateFormat = new SimpleDateFormat("yyyy-MM-dd");
    @SuppressLint("SimpleDateFormat")
    public static final SimpleDateFormat compactDateFormat = new SimpleDateFormat("yyyyMMdd");
    @SuppressLint("SimpleDateFormat")
    public static final SimpleDateFormat millisDateFormat = new SimpleDateFormat("yyyyMMddHHmmssSSS");
    @SuppressLint("SimpleDateFormat")
    public static final SimpleDateFormat slashDateFormat = new SimpleDateFormat("yyyy/MM/dd");

    @SuppressLint("SimpleDateFormat")
    public static final SimpleDateFormat monthDayFormat = new SimpleDateFormat("M-d");
    @SuppressLint("SimpleDateFormat")
    public static final SimpleDateFormat hourMinuteFormat = new SimpleDateFormat("HH:mm");

    static {
        new SimpleDateFormat("HH:mm:ss"); //时分秒
    }

    /**
     * Picks the pattern by comparing the timestamp with now in the default time zone: a different
     * year gives yyyy-MM-dd, the same month and day gives HH:mm, and any other day of this year
     * gives M-d.
     */
    public static String formatTimestamp(long time) {
        Calendar now = Calendar.getInstance();
        int nowYear = now.get(Calendar.YEAR);
        int nowMonth = now.get(Calendar.MONTH);
        int nowDay = now.get(Calendar.DAY_OF_MONTH);

        Calendar other = Calendar.getInstance();
        other.setTimeInMillis(time);
        Date otherDate = other.getTime();

        SimpleDateFormat format;
        if (other.get(Calendar.YEAR) != nowYear) {
            format = dashDateFormat;
        } else {
            int otherMonth = other.get(Calendar.MONTH);
            int otherDay = other.get(Calendar.DAY_OF_MONTH);
            if (otherMonth == nowMonth && otherDay == nowDay) {
                format = hourMinuteFormat;
            } else {
                format = monthDayFormat;
            }
        }
        return format.format(otherDate);
    }

    /**
     * Each label names the lower edge of its band, not the real age: a time 20 minutes old falls
     * in the band up to 30 and gets the 10-minutes label. Integer division drops seconds, so 10
     * minutes 59 seconds counts as 10 and reads as just now, as do future times, whose difference
     * is negative.
     */
    public static String formatRelativeTime(Long time) {
        if (time == null) {
            return "";
        }
        long now = System.currentTimeMillis();
        long diffInMinutes = (now - time) / 1000 / 60;

        if (diffInMinutes <= 10) {
            return "刚刚";
        } else if (diffInMinutes <= 30) {
            return "10分钟前";
        } else if (diffInMinutes <= 60) {
            return "30分钟前";
        } else if (diffInMinutes <= 60 * 6) {
            return "1小时前";
        } else if (diffInMinutes <= 60 * 12) {
            return "6小时前";
        } else if (diffInMinutes <= 60 * 24) {
            return "12小时前";
        } else if (diffInMinutes <= 60 * 48) {
            return "1天前";
        } else if (diffInMinutes <= 60 * 24 * 7) {
            return "2天前";
        } else {
            return "7天前";
        }
    }

    /**
     * Expects numeric year-month-day parts joined by dashes; null or fewer than three parts gives
     * 0, and extra parts are ignored.
     */
    public static int calculateAge(String birthday) {
        if (birthday == null) {
            return 0;
        }
        String[] dateStr = birthday.split("-");
        if (dateStr.length < 3) {
            return 0;
        }
        int[] br = new int[]{
                Integer.parseInt(dateStr[0]),
                Integer.parseInt(dateStr[1]),
                Integer.parseInt(dateStr[2])};

        Calendar date = Calendar.getInstance();
        int month = date.get(Calendar.MONTH) + 1;

        int age = date.get(Calendar.YEAR) - br[0];
        // Calendar.MONTH is zero-based, hence the +1 above; the year difference drops by one until
        // the birthday is reached, e.g. born in month 8 day 15 while today is month 8 day 14.
        if (month < br[1] || (month == br[1] && date.get(Calendar.DATE) < br[2])) {
            age--;
        }
        return age;
    }
}
