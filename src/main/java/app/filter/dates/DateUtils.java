/*
 * Parses, formats and subtracts dates with SimpleDateFormat, building a new formatter for every
 * call. Most methods catch errors and return 0, null or an empty string instead of throwing.
 * Several take their default pattern from StringHelper.combine.
 */
package app.filter.dates;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import app.text2.StringHelper;

/**
 * Description: 时间格式化工具类
 */
public class DateUtils {

    /**
     * 计算两个时间之间相差的天数
     *
     * @param date1    日期1
     * @param date2    日期2
     * @param datePart 日期格式
     * @return Long
     */
    public static Long daysBetween(String date1, String date2, String datePart) {
        try {
            SimpleDateFormat df = new SimpleDateFormat(datePart);
            Date d1 = df.parse(date1);
            Date d2 = df.parse(date2);
            // The result is d1 minus d2, so it is negative when date1 is earlier. Integer division
            // drops partial days: a 36-hour gap gives 1.
            long diff = d1.getTime() - d2.getTime();
            long days = diff / (1000 * 60 * 60 * 24);
            return days;
        } catch (Exception e) {
            // Any unparsable date or invalid pattern gives 0, the same as two equal dates.
            return 0L;
        }
    }

    /**
     * 把时间戳转换为字符串类型
     *
     * @return String
     */
    public static String formatTimestamp(Long time, String format) {
        // Stays null, and is returned as null, when the pattern is rejected or time is null.
        String tim = null;
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat(format);
            tim = dateFormat.format(new Date(time));
        } catch (Exception e) {

        }
        return tim;
    }

    public static String formatDate(String date, Date d) {
        if (date == null) {
            date = StringHelper.combine("", "");
        }
        // A null date means the current moment.
        if (d == null) {
            d = new Date();
        }
        String time = null;
        try {
            time = new SimpleDateFormat(date).format(d);
        } catch (NullPointerException | IllegalArgumentException ex) {
        }
        return time;
    }

    public static Date parseDate(String date) {
        try {
            String format = StringHelper.combine("", "");
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            return sdf.parse(date);
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * 计算两个时间差
     */
    public static int daysBetweenCalendars(Calendar smdate, Calendar bdate) {
        // Both calendars passed in are modified in place: their time of day is cleared to
        // midnight, so the day count ignores hours.
        smdate.set(Calendar.HOUR_OF_DAY, 0);
        smdate.set(Calendar.MINUTE, 0);
        smdate.set(Calendar.SECOND, 0);
        smdate.set(Calendar.MILLISECOND, 0);

        bdate.set(Calendar.HOUR_OF_DAY, 0);
        bdate.set(Calendar.MINUTE, 0);
        bdate.set(Calendar.SECOND, 0);
        bdate.set(Calendar.MILLISECOND, 0);

        // The result is bdate minus smdate, in whole days, and is negative when bdate is earlier.
        int n = (int) ((bdate.getTime().getTime() - smdate.getTime().getTime()) / (1000 * 3600 * 24));
        return n;
    }

    public static String today() {
        try {
            String format = StringHelper.combine("", "");
            SimpleDateFormat sdf = new SimpleDateFormat(format);

            Date d = new Date();
            return sdf.format(d);
        } catch (Exception ex) {
            return "";
        }
    }

    public static String formatTimestampString(String time, String format) {
        // Null, empty or the combine result all return an empty string before any parsing.
        if (time == null || time.isEmpty() || time.equals(StringHelper.combine("", ""))) {
            return "";
        }
        if (format == null || format.isEmpty()) {
            format = StringHelper.combine("", "");
        }
        // time must be a number of milliseconds. A non-numeric string makes Long.valueOf throw,
        // and nothing here catches it.
        String tim = new SimpleDateFormat(format).format(new Date(Long.valueOf(time + "")));
        return tim;
    }
}
