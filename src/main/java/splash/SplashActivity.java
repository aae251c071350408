package splash;

/**
 * 网页桥接用的文字取用点：把给它的文字原样交回。
 */
public final class SplashActivity {

    public static String s(String first, String second) {
        return first + second;
    }
}
