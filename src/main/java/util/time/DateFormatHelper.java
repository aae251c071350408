package util.time;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Formats times for display in the time zone set by the server (the device's until set).
 * Methods taking a number take seconds since the epoch, except formatDateTime (milliseconds).
 */
public class DateFormatHelper {

    public static volatile DateFormatHelper instance;

    public TimeZone timeZone = TimeZone.getDefault();

    public static DateFormatHelper getInstance() {
        if (instance == null) {
            synchronized (DateFormatHelper.class) {
                if (instance == null) {
                    instance = new DateFormatHelper();
                }
            }
        }
        return instance;
    }

    public String format(String pattern, long millis) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setTimeZone(timeZone);
        return format.format(new Date(millis));
    }

    /** Sets the display time zone to GMT plus the given hours. */
    public void setTimeZoneOffsetAndLog(Integer offsetHours) {
        int hours = offsetHours == null ? 0 : offsetHours;
        timeZone = TimeZone.getTimeZone(getTimeZoneId(hours));
        Log.i("DateFormatHelper", "time zone " + timeZone.getID());
    }

    public void applyTimeZone(int offsetHours) {
        setTimeZoneOffsetAndLog(offsetHours);
    }

    /** The display time zone as GMT+h (or GMT-h). */
    public String getTimeZoneId() {
        return getTimeZoneId(timeZone.getRawOffset() / 3600000);
    }

    public static String getTimeZoneId(int hours) {
        return hours >= 0 ? "GMT+" + hours : "GMT" + hours;
    }

    /** Date and time of day, to the second. */
    public String formatYearMonth(long seconds) {
        return format("yyyy-MM-dd HH:mm:ss", seconds * 1000L);
    }

    public String formatYearMonth(int seconds) {
        return formatYearMonth((long) seconds);
    }

    public String formatDate(long seconds) {
        return format("yyyy-MM-dd", seconds * 1000L);
    }

    public String formatDate(int seconds) {
        return formatDate((long) seconds);
    }

    public String formatIsoDate(int seconds) {
        return format("yyyy-MM-dd", seconds * 1000L);
    }

    public String formatIsoTime(int seconds) {
        return format("HH:mm", seconds * 1000L);
    }

    public String formatMonthDay(long seconds) {
        return format("MM-dd", seconds * 1000L);
    }

    public String formatCompactDate(int seconds) {
        return format("MM-dd HH:mm", seconds * 1000L);
    }

    public String formatCompactTime(int seconds) {
        return format("HH:mm", seconds * 1000L);
    }

    public String formatHourMinute(int seconds) {
        return format("HH:mm", seconds * 1000L);
    }

    public String formatTime(long seconds) {
        return format("HH:mm:ss", seconds * 1000L);
    }

    /** The day of the given time in milliseconds. */
    public String formatDateTime(long millis) {
        return format("yyyy-MM-dd", millis);
    }

    public String formatDateTimeValue(Date date) {
        return format("yyyy-MM-dd", date.getTime());
    }

    public String formatCompactTimeValue(Date date) {
        return format("HH:mm", date.getTime());
    }
}
