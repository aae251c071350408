/*
 * A process-wide wrapper around one SharedPreferences file, which reads and writes string, boolean
 * and long values. The instance is created when the class loads, and its preferences are opened on
 * the first getInstance call that supplies a Context. The getters and setters rely on that call
 * having happened first.
 */
package scheme.sugar.boot;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Keep;

import com.networkbench.com.google.gson.Gson;

import app.text2.StringHelper;

public class PresenceCoverage {

    public static final String KEY_A = StringHelper.combine("", "");
    public static final String KEY_B = StringHelper.combine("", "");
    public static final String PREFS_NAME = StringHelper.combine("", "");
    public static PresenceCoverage instance = new PresenceCoverage();
    public Gson gson = new Gson();
    public SharedPreferences preferences = null;

    /**
     * Once preferences are open, later calls ignore their Context and return the same object.
     */
    public static PresenceCoverage getInstance(Context context) {
        if (instance == null) {
            instance = new PresenceCoverage();
        }
        // This guard lets the first caller's Context open the file, which also covers the eagerly
        // built instance.
        if (instance.preferences == null) {
            instance.initPreferences(context);
        }
        return instance;
    }

    public String getStringValue(String key) {
        return this.preferences.getString(key, "");
    }

    @Keep
    public boolean getBooleanValue(String key, boolean defaultValue) {
        return this.preferences.getBoolean(key, defaultValue);
    }

    @Keep
    public long getLongValue(String key, long defaultValue) {
        return this.preferences.getLong(key, defaultValue);
    }

    public SharedPreferences initPreferences(Context context) {
        this.preferences = context.getSharedPreferences(PREFS_NAME, 0);
        return this.preferences;
    }

    @Keep
    public void setLongValue(String key, long value) {
        // apply commits the change to memory at once and writes it to disk in the background,
        // without reporting whether the write succeeded.
        this.preferences.edit().putLong(key, value).apply();
    }

    public void setStringValue(String key, String value) {
        this.preferences.edit().putString(key, value).apply();
    }
}
