package text;

/**
 * 文字检查。
 */
public class TextCheck {

    public static boolean isNotEmpty(String text) {
        return text != null && text.trim().length() > 0;
    }
}
