/*
 * Static text helpers that mask parts of a string, either by position or with a regex chosen from
 * the string's length. They also shorten phone-style numbers, drop empty array entries, test for
 * blank values and pull a host with an optional port out of a URL. maskWithMarker relies on
 * matchesPattern, and maskByLength on replaceRegex.
 */
package app.text3;

import android.text.TextUtils;

import app.log2.LogUtil;
import app.text2.StringHelper;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {
    public static final String TEXT = StringHelper.combine("", "");

    /**
     * 长度超过12时，保留前4位和后2位，其余替换为*
     */
    public static String maskMiddle(String s) {
        StringBuilder builder = new StringBuilder();
        int length = s.length();
        // Strings of 12 characters or fewer come back unchanged. Longer ones keep indexes 0 to 3
        // and the last two characters, so a 14-character input gives 4 characters, 8 stars and 2
        // characters. s must not be null.
        if (length > 12) {
            for (int i = 0; i < length; i++) {
                char c = s.charAt(i);
                if (i >= 4 && i < length - 2) {
                    builder.append('*');
                } else {
                    builder.append(c);
                }
            }
            s = builder.toString();
        }
        return s;
    }

    public static ArrayList<String> nonEmptyList(String[] arr) {
        ArrayList<String> list = new ArrayList<>();
        if (arr != null && arr.length > 0) {
            for (String val : arr) {
                // Null and exactly empty entries are skipped, but whitespace-only entries are
                // kept. A null or empty array gives an empty list.
                if (val == null || "".equals(val)) {
                    continue;
                }
                list.add(val);
            }
        }
        return list;
    }

    public static boolean matchesPattern(String val) {

        // The pattern is compiled on every call and must match the whole of val.
        Pattern pattern = Pattern.compile(StringHelper.combine("", ""));
        Matcher matcher = pattern.matcher(val);
        return matcher.matches();
    }

    public static String maskByLength(String s1) {

        String result = "";

        // Null is treated as empty, which falls into the first branch and returns fixed text that
        // does not depend on the input.
        if (s1 == null) {
            s1 = "";
        }

        int length = s1.length();

        // Each length range picks its own regex: lengths 3 to 6 share one, and 11 and up share
        // another.
        if (length <= 1) {
            result = StringHelper.combine("", "");

        } else if (length == 2) {
            result = replaceRegex(s1, StringHelper.combine("", ""));

        } else if (length >= 3 && length <= 6) {
            result = replaceRegex(s1, StringHelper.combine("", ""));

        } else if (length == 7) {
            result = replaceRegex(s1, StringHelper.combine("", ""));

        } else if (length == 8) {
            result = replaceRegex(s1, StringHelper.combine("", ""));

        } else if (length == 9) {

            result = replaceRegex(s1, StringHelper.combine("", ""));

        } else if (length == 10) {
            result = replaceRegex(s1, StringHelper.combine("", ""));

        } else if (length >= 11) {
            result = replaceRegex(s1, StringHelper.combine("", ""));

        }

        return result;
    }

    /*
    * 匹配时保留前三位及最后一个标记之后的文本
    * */
    public static String maskWithMarker(String text) {
        int index = text.lastIndexOf(StringHelper.combine("", ""));
        // All three conditions must hold: the pattern matches, the marker is found, and the text
        // is longer than 8 characters. The kept tail starts at the marker itself, so the marker
        // stays in the result.
        if (matchesPattern(text) && index > -1 && text.length() > 8) {
            return text.substring(0, 3) + StringHelper.combine("", "") + text.substring(index);
        }
        return text;
    }

    public static String replaceRegex(String phone, String regex) {
        String newStr = phone.replaceAll(regex, StringHelper.combine("", ""));
        return newStr;
    }

    /**
     * 保留开头三位，较长时只保留末尾四位
     *
     * @param str
     * @return
     */
    public static String formatPhone(String str) {
        if (str == null) {
            str = "";
        }
        String after;
        int length = str.length();
        // Text of 3 characters or fewer gets the inserted text appended. Up to 7 characters, the
        // text goes after the first three characters and the rest is kept. Longer input keeps only
        // the first three and last four, so 12345678901 becomes 123, then the inserted text, then
        // 8901.
        if (length <= 3) { // <=3
            after = str + StringHelper.combine("", "");
        } else if (length <= 7) { //<=7
            String sub1 = str.substring(0, 3);
            String sub2 = str.substring(3, length);
            after = sub1 + StringHelper.combine("", "") + sub2;
        } else { // > 7
            String sub1 = str.substring(0, 3);
            String sub2 = str.substring(length - 4, length);
            after = sub1 + StringHelper.combine("", "") + sub2;
        }
        return after;
    }

    public static String prefixIf(String val, int n) {

        // Only n equal to 1 adds the prefix; any other n returns val unchanged.
        if (n == 1) {
            val = StringHelper.combine("", "") + val;
        }
        return val;
    }

    /**
     * 验证是否为空白字符，如果是返回true
     */
    public static boolean isBlank(Object obj) {
        // Any object is accepted and tested through its trimmed toString; null counts as blank.
        return null == obj || obj.equals("") || obj.toString().trim().equals("");
    }

    /**
     * 解析域名
     */
    public static String extractHost(String str) {
        try {
            URL u = new URL(str);
            String host = u.getHost();
            int port = u.getPort();
            // URL reports -1 when no port is written, so the port is appended only when it is
            // explicit.
            if (port != -1) {

                host = host + StringHelper.combine("", "") + port;
            }
            LogUtil.error(StringHelper.combine("", "") + host);
            if (!TextUtils.isEmpty(host)) {

                if (host.contains(StringHelper.combine("", ""))) {

                    int index = host.lastIndexOf(StringHelper.combine("", ""));
                    int len = host.length();
                    // Keeps the text up to three characters before the marker's last index,
                    // inserts the text, then keeps everything from the marker on. Math.max holds
                    // the start at 0 when the marker is within the first three characters.
                    host = host.substring(0, Math.max(0, index - 3)) + StringHelper.combine("", "") + host.substring(index, len);
                }

                LogUtil.error(StringHelper.combine("", "") + host);
                return host;
            }
        } catch (MalformedURLException e) {

        }
        // Both a malformed URL and an empty host end here with empty text.
        return "";
    }
}
