/*
 * Static helpers for checking strings against regular expressions, testing blankness, parsing
 * numbers leniently, filtering out empty strings and comparing strings character by character;
 * toFloat depends on isNumeric.
 */
package text;

import app.text2.StringHelper;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {
    public static final String PATTERN = StringHelper.combine("", "");

    /**
     * String.matches requires the whole input to match and compiles the pattern on every call;
     * null or empty input gives false.
     */
    public static boolean isPatternMatch(String input) {
        if (input != null && !input.isEmpty()) {
            return input.matches(StringHelper.combine("", ""));
        }
        return false;
    }

    public static boolean isFullMatch(String input) {
        if (input != null && input.length() >= 1) {
            Pattern pattern = Pattern.compile(StringHelper.combine("", ""));
            Matcher matcher = pattern.matcher(input);
            return matcher.matches();
        }
        return false;
    }

    /**
     * Non-string values are judged by their trimmed toString, so a string of spaces counts as
     * blank.
     */
    public static boolean isBlank(Object value) {
        if (value == null || value.equals("")) {
            return true;
        }
        return value.toString().trim().equals("");
    }

    /**
     * Checks with Double but parses with Float, so an input like 1e40 passes the check and becomes
     * infinity.
     */
    public static float toFloat(String input) {
        return isNumeric(input) ? Float.parseFloat(input) : 0.0F;
    }

    /**
     * Drops null and empty entries but keeps whitespace-only ones such as a single space.
     */
    public static ArrayList<String> toNonEmptyList(String[] input) {
        ArrayList<String> result = new ArrayList<>();
        if (input == null || input.length <= 0) {
            return result;
        }

        for (String item : input) {
            if (item != null && !"".equals(item)) {
                result.add(item);
            }
        }
        return result;
    }

    /**
     * Returns the first nonzero compareChar result over the shared prefix; a null argument throws
     * NullPointerException.
     */
    public static int compareStrings(String a, String b) {
        char[] aChars = a.toCharArray();
        char[] bChars = b.toCharArray();

        int minLength = aChars.length < bChars.length ? aChars.length : bChars.length;

        for (int i = 0; i < minLength; i++) {
            int diff = compareChar(aChars[i], bChars[i]);
            if (diff != 0) {
                return compareChar(aChars[i], bChars[i]);
            }
        }
        return -1;
    }

    /**
     * Double.valueOf trims surrounding whitespace and accepts forms such as NaN and Infinity; null
     * throws and is caught, giving false.
     */
    public static boolean isNumeric(String input) {
        boolean result = false;
        try {
            Double.valueOf(input);
            result = true;
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * Returns 1 when b is greater, so compareChar('a', 'b') is 1.
     */
    public static int compareChar(char a, char b) {
        if (b > a) {
            return 1;
        } else if (b == a) {
            return 0;
        } else {
            return -1;
        }
    }
}
