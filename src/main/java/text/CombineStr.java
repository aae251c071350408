package text;

/**
 * Text access point: hands back the text it is given.
 */
public final class CombineStr {

    public static String combine(String first, String second) {
        return first + second;
    }
}
