package text;

/** Where the code takes its texts: hands back the text it is given. */
public final class StringDecoder {

    public static String decode(String first, String second) {
        return codec.StringDecoder.decode(first, second);
    }
}
