package format;

/** Puts a plus sign before a positive amount (a negative one carries its own minus). */
public final class SignFormatter {

    private SignFormatter() {
    }

    public static String prefixIf(String text, int sign) {
        if (text == null) {
            return "";
        }
        if (sign > 0 && !text.startsWith("+")) {
            return "+" + text;
        }
        return text;
    }
}
