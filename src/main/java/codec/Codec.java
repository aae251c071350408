package codec;

/** Where the code takes its texts: hands back the text it is given. */
public final class Codec {

    public static String decode(String text) {
        return text;
    }
}
