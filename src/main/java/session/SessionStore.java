package session;

import android.content.Context;
import android.content.SharedPreferences;

import expand.market.abuse.owner.QuiteRepresent;

/**
 * 登录会话的本地存储（令牌和账户信息）。
 */
public class SessionStore {

    public static final String PREFS_NAME = "session_store";
    public static final String KEY_TOKEN = "token";

    private static SessionStore instance;

    public final Prefs prefs;

    private SessionStore(Context context) {
        prefs = new Prefs(context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE));
    }

    public static synchronized SessionStore getInstance() {
        if (instance == null) {
            instance = new SessionStore(QuiteRepresent.getApp());
        }
        return instance;
    }

    public void saveToken(String token) {
        prefs.putString(KEY_TOKEN, token);
    }


    public void clear() {
        prefs.clear();
    }

    /** 会话存储的键值表。 */
    public static class Prefs {
        private final SharedPreferences sp;

        Prefs(SharedPreferences sp) {
            this.sp = sp;
        }

        public String getString(String key) {
            return sp.getString(key, "");
        }

        public void putString(String key, String value) {
            sp.edit().putString(key, value).apply();
        }

        public void clear() {
            sp.edit().clear().apply();
        }
    }
}
