package session;

/**
 * 会话管理：进入登录页时清掉上次的会话。
 */
public class SessionManager {

    public static void clearSession() {
        SessionStore.getInstance().clear();
    }
}
