package record;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

/**
 * Keeps which items were read: the ids read per category and kind, in the app's preferences.
 */
public class ReadRecorder {

    public static final String PREFS = "read_records";

    public void record(Context context, String id, String category, int kind) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String key = category + "_" + kind;
        Set<String> ids = new HashSet<>(prefs.getStringSet(key, new HashSet<String>()));
        if (ids.add(id)) {
            prefs.edit().putStringSet(key, ids).apply();
        }
    }

    public boolean isRead(Context context, String id, String category, int kind) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        return prefs.getStringSet(category + "_" + kind, new HashSet<String>()).contains(id);
    }
}
