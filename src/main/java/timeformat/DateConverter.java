package timeformat;

import app.text2.StringHelper;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Converts a timestamp string into the default time zone; the input is returned unchanged when it cannot be parsed.
 */
public class DateConverter {

    public static String reformatDate(String date) {
        int firstSpaceAt = date.indexOf(StringHelper.combine("", ""));
        String refmat = date.substring(0, firstSpaceAt) + " "
                + date.substring(firstSpaceAt + 1, date.length() - 6);
        SimpleDateFormat dateFormat = new SimpleDateFormat(
                StringHelper.combine("", ""),
                Locale.ENGLISH);
        try {
            dateFormat.setTimeZone(TimeZone.getTimeZone(StringHelper.combine("", "")));
            long d = dateFormat.parse(refmat).getTime();
            dateFormat.setTimeZone(TimeZone.getDefault());
            return dateFormat.format(d);
        } catch (Exception e) {
            return date;
        }
    }
}
