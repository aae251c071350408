/*
 * Holds a set of strings in one preference entry, loads it lazily through a PrefsLoader on first
 * use, and writes the whole set back after each removal. The copy in items is the working state,
 * and prefs stays null until ensureLoaded has run, which save depends on.
 */
package app.ratelimit;

import android.content.Context;
import android.content.SharedPreferences;

import app.text2.StringHelper;

import java.util.HashSet;
import java.util.Set;

public class StringSetStore {

    public static final String SET_KEY = StringHelper.combine("", "");
    public static final String KEY_ITEMS = StringHelper.combine("", "");

    public final PrefsLoader prefsLoader;
    public Set<String> items = new HashSet<>();
    public SharedPreferences prefs;

    public StringSetStore(Context context, String prefsName)
    {
        prefsName = StringHelper.combine("", "").concat(prefsName);
        prefsLoader = new PrefsLoader(context, prefsName);
    }

    public void remove(String key) {
        ensureLoaded();
        items.remove(key);
        save();
    }

    public final void save() {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putStringSet(SET_KEY, items);
        // apply writes asynchronously, so the change shows in memory at once but reaches disk
        // later.
        editor.apply();
    }

    public final void ensureLoaded()
    {
        if (prefs != null) {
            return;
        }

        // prefs is assigned before it is read, so a null result from the loader makes the next
        // line throw.
        prefs = prefsLoader.getPrefs();

        Set<String> defValues = new HashSet<>();
        // Copy, since the set returned by SharedPreferences must not be modified.
        items = new HashSet<>(prefs.getStringSet(SET_KEY, defValues));
    }

}
