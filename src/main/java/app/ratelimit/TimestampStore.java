/*
 * Keeps a list of millisecond timestamps per key, stored as one delimited string per preference
 * entry and mirrored in a concurrent in-memory cache. The first call to any accessor runs
 * ensureLoaded, which blocks on the PrefsLoader, parses every stored entry into the cache, and
 * converts older single-long entries to the string form. Later reads come from the cache alone,
 * and each write updates the cache first and then the preference.
 */
package app.ratelimit;

import android.content.Context;
import android.content.SharedPreferences;

import app.text2.StringHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class TimestampStore {

    public static final String SEPARATOR = StringHelper.combine("", "");

    public final PrefsLoader prefsLoader;
    public final Map<String, List<Long>> cache = new ConcurrentHashMap<>();
    public SharedPreferences prefs;

    public TimestampStore(Context context, String prefsName)
    {
        prefsName = StringHelper.combine("", "").concat(prefsName);
        prefsLoader = new PrefsLoader(context, prefsName);
    }

    public List<Long> getTimestamps(String key)
    {
        ensureLoaded();

        List<Long> timestamps = cache.get(key);
        // The cached list itself is returned, not a copy; a key with no entry gets an immutable
        // empty list.
        return timestamps != null ? timestamps : Collections.<Long>emptyList();
    }

    public void addTimestamp(String key, long timestamp) {
        ensureLoaded();

        List<Long> timestamps = cache.get(key);
        if (timestamps == null) {
            timestamps = new ArrayList<>(1);
        }
        timestamps.add(timestamp);
        // Putting the list back into the cache covers the case where it was just created above.
        cache.put(key, timestamps);

        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, serialize(timestamps));
        editor.apply();
    }

    public void removeKey(String key)
    {
        ensureLoaded();

        cache.remove(key);
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove(key);
        editor.apply();
    }

    public final void ensureLoaded()
    {
        if (prefs != null) {
            return;
        }

        prefs = prefsLoader.getPrefs();
        for (String key : prefs.getAll().keySet()) {
            List<Long> timestamps;
            try {
                // getString throws ClassCastException when the stored value is not a string, and
                // that marks an entry in the older long format.
                timestamps = parseTimestamps(prefs.getString(key, null));
            }
            catch (ClassCastException e) {
                timestamps = migrateLegacy(key);
            }

            cache.put(key, timestamps);
        }
    }

    public final List<Long> parseTimestamps(String serialized)
    {
        if (serialized == null || serialized.isEmpty()) {
            return Collections.emptyList();
        }

        // String.split treats SEPARATOR as a regular expression. A token that is not a decimal
        // long makes Long.parseLong throw, and that exception is not caught here.
        String firstSplit[] = serialized.split(SEPARATOR);
        List<Long> timestamps = new ArrayList<>(firstSplit.length);
        for (String token : firstSplit) {
            timestamps.add(Long.parseLong(token));
        }
        return timestamps;
    }

    public final String serialize(List<Long> timestamps)
    {
        StringBuilder sb = new StringBuilder();
        // The separator starts empty and is switched on after the first element, so [100, 250]
        // becomes 100, SEPARATOR, 250, with none at either end.
        String separator = "";
        for (Long timestamp : timestamps) {
            sb.append(separator);
            sb.append(timestamp);
            separator = SEPARATOR;
        }
        return sb.toString();
    }

    public final List<Long> migrateLegacy(String key)
    {
        // The value is stored as a single long (default -1); wrap it in a one-element list.
        long legacyTimestamp = prefs.getLong(key, -1);
        List<Long> timestamps = new ArrayList<>(1);
        timestamps.add(legacyTimestamp);

        // Store it again in the string list format.
        prefs.edit().putString(key, serialize(timestamps)).apply();

        return timestamps;
    }

}
