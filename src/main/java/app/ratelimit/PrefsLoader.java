/*
 * Loads a named private SharedPreferences file on an AsyncTask that the constructor starts, so the
 * disk read happens off the calling thread. getPrefs then blocks until that load ends, and both
 * stores in this package read their preferences only through it.
 */
package app.ratelimit;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import java.util.concurrent.ExecutionException;

public class PrefsLoader {

    public final Context context;
    public final AsyncTask<String, Void, SharedPreferences> loadTask = new AsyncTask<String, Void, SharedPreferences>() {
        @Override
        public SharedPreferences doInBackground(String... prefName) {
            return getContext(PrefsLoader.this).getSharedPreferences(prefName[0], Context.MODE_PRIVATE);
        }
    };

    public PrefsLoader(Context context, String prefName) {
        this.context = context;
        loadTask.execute(prefName);
    }

    public static Context getContext(PrefsLoader loader) {
        return loader.context;
    }

    public SharedPreferences getPrefs() {
        try {
            return loadTask.get();
        }
        catch (InterruptedException | ExecutionException e) {
            // Interruption or a failure inside the task yields null instead of an exception.
            return null;
        }
    }

}
