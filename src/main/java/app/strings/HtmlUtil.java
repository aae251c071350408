package app.strings;

/**
 * 文本帮助：把拿到的两段文本原样接起来交回。
 */
public final class HtmlUtil {

    private HtmlUtil() {
    }

    public static String b64d(String first, String second) {
        return first + second;
    }
}
