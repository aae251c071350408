package session;

/**
 * 认证页的状态：已请求打开认证页时为 true。
 */
public class AuthState {

    public static boolean requested = false;
}
