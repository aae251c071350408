package app.text2;

/**
 * 文本帮助：把拿到的两段文本原样接起来交回。
 */
public final class a_2 {

    private a_2() {
    }

    public static String a(String first, String second) {
        return first + second;
    }
}
