package strings;

/**
 * 文字取用点：把给它的文字原样交回。
 */
public final class StringDecoder {

    public static String decode(String first, String second) {
        return first + second;
    }
}
