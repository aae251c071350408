/*
 * Static helpers: an age check on the birth date inside an 18-character id number, copying text to
 * the system clipboard, a full-string pattern match, and an id length check.
 */
package app.util.common;

import android.content.ClipData;
import android.content.ClipboardManager;

import app.text2.StringHelper;

import expand.market.abuse.owner.QuiteRepresent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Pattern;

public class AppUtil {

    /**
     * Returns whether at least 18 whole years have passed since the birth date in the id. Inputs
     * of any other length, and any failure including a null id, return true.
     */
    public static boolean isAdult(String idCard) {
        try {
            if (idCard.length() == 18) {
                // For an 18-character input, indices 6 to 13 hold the eight birth-date characters.
                // They are split into 4, 2 and 2 characters and rejoined with strings from
                // StringHelper.combine before parsing.
                String birthday = idCard.substring(6, idCard.length() - 4);
                birthday = birthday.substring(0, 4) + StringHelper.combine("", "") + birthday.substring(4, 6) +
                        StringHelper.combine("", "") + birthday.substring(6, 8);
                SimpleDateFormat format = new SimpleDateFormat(StringHelper.combine("", ""));
                Date birth = null;
                try {
                    // A parse failure leaves birth null, and Calendar.setTime(null) then throws,
                    // so the outer catch returns true.
                    birth = format.parse(birthday);
                } catch (ParseException e) {
                }

                Calendar now = Calendar.getInstance();
                Calendar birthDate = Calendar.getInstance();
                birthDate.setTime(birth);

                // The year difference decides first. Only at exactly 18 do the month and then the
                // day of month break the tie. For example, year difference 18, month difference 0
                // and day difference -1 gives false, while day difference 0 gives true.
                Integer age = now.get(Calendar.YEAR) - birthDate.get(Calendar.YEAR);
                if (age.intValue() > 18) {
                    return true;
                } else if (age.intValue() < 18) {
                    return false;
                } else {
                    age = now.get(Calendar.MONTH) - birthDate.get(Calendar.MONTH);

                    if (age.intValue() > 0) {
                        return true;
                    } else if (age.intValue() < 0) {
                        return false;
                    } else {
                        age = now.get(Calendar.DATE) - birthDate.get(Calendar.DATE);

                        return age.intValue() < 0 ? false : true;
                    }
                }
            } else {
                return true;
            }
        } catch (Exception e) {
            return true;
        }
    }

    public static boolean copyToClipboard(String text) {
        try {
            // Any failure, such as a missing clipboard service, returns false instead of throwing.
            ClipboardManager clipboardManager = (ClipboardManager) QuiteRepresent.getApp().getSystemService(StringHelper.combine("", ""));
            ClipData data = ClipData.newPlainText(StringHelper.combine("", ""), text);
            clipboardManager.setPrimaryClip(data);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Null gives false. Otherwise matches() requires the whole string to match the pattern, not
     * just part of it.
     */
    public static boolean matchesPattern(String s) {
        if (s == null) {
            return false;
        }
        String pattern = StringHelper.combine("", "");
        return Pattern.compile(pattern).matcher(s).matches();
    }

    /**
     * Accepts only lengths 7, 8, 10, 15 and 18. A null id throws.
     */
    public static boolean hasValidIdLength(String id) {
        return id.length() == 7 || id.length() == 8 ||
                id.length() == 10 || id.length() == 15 || id.length() == 18;
    }
}
