/*
 * Passes activity and app lifecycle events from callers to a single listener through one shared
 * dispatcher. Callers reach the shared object through getInstance and set its listener field. Each
 * notify method forwards its event to the matching listener callback and does nothing while no
 * listener is set.
 */
package app.lifecycle;

import android.app.Activity;

import app.text2.StringHelper;

public class LifecycleDispatcher {

    public static LifecycleDispatcher instance = new LifecycleDispatcher();

    /**
     * Recreates the dispatcher if the public static field has been set to null, so callers always
     * get a non-null object.
     */
    public static LifecycleDispatcher getInstance() {
        if (instance == null) {
            instance = new LifecycleDispatcher();
        }
        return instance;
    }

    public interface LifecycleListener {

        void onCreate(Activity activity);

        void onStart();

        void onResume();

        void onStop();

        void onDestroy();

        void onActivityCreated(Activity activity);
        void onActivityStopped(Activity activity);
        void onActivityResumed(Activity activity);
        void onActivityPaused(Activity activity);
    }


    /**
     * Holds only one receiver: assigning a new listener replaces the previous one, and null turns
     * every notify call into a no-op.
     */
    public LifecycleListener listener;

    public static final String keyPrimary = StringHelper.combine("", "");
    public static final String keySecondary = StringHelper.combine("", "");


    public void notifyCreate(Activity activity) {
        if (listener != null) {
            listener.onCreate(activity);
        }
    }

    public void notifyStart() {
        if (listener != null) {
            listener.onStart();
        }
    }

    public void notifyResume() {
        if (listener != null) {
            listener.onResume();
        }
    }

    public void notifyStop() {
        if (listener != null) {
            listener.onStop();
        }
    }

    public void notifyDestroy() {
        if (listener != null) {
            listener.onDestroy();
        }
    }

    /**
     * Forwards to onActivityCreated, not onCreate, so listeners that handle only one of the two
     * will miss the other.
     */
    public void notifyActivityReady (Activity activity) {
        if (listener != null) {
            listener.onActivityCreated(activity);
        }
    }

    public void notifyActivityStop (Activity activity) {
        if (listener != null) {
            listener.onActivityStopped(activity);
        }
    }

    public void notifyActivityResume(Activity activity) {
        if (listener != null) {
            listener.onActivityResumed(activity);
        }
    }

    public void notifyActivityPause(Activity activity) {
        if (listener != null) {
            listener.onActivityPaused(activity);
        }
    }
    
}
