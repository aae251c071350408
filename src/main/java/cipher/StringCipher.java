package cipher;

/** Where the login code takes its texts: hands back the text it is given. */
public final class StringCipher {

    public static String decrypt(String first, String second) {
        return first + second;
    }
}
