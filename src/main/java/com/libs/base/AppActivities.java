package com.libs.base;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The stack of the app's open activities (pushed when created, popped when destroyed).
 */
public class AppActivities {

    public static volatile AppActivities singleton;

    public final List<Activity> activityStack = new ArrayList<Activity>();

    public static AppActivities getSingleton() {
        if (singleton == null) {
            synchronized (AppActivities.class) {
                if (singleton == null) {
                    singleton = new AppActivities();
                }
            }
        }
        return singleton;
    }

    public synchronized void pushActivity(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
            activityStack.add(activity);
        }
    }

    /** Takes the activity off the stack and finishes it if it is still running. */
    public synchronized void popActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        activityStack.remove(activity);
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }

    /** The activity on top of the stack, or null. */
    public synchronized Activity currentActivity() {
        return activityStack.isEmpty() ? null : activityStack.get(activityStack.size() - 1);
    }

    /** The newest activity of the given class on the stack, or null. */
    public synchronized Activity getActivity(Class<?> type) {
        for (int i = activityStack.size() - 1; i >= 0; i--) {
            Activity activity = activityStack.get(i);
            if (activity.getClass() == type) {
                return activity;
            }
        }
        return null;
    }

    public synchronized boolean isStackActivity(Activity activity) {
        return activity != null && activityStack.contains(activity);
    }

    /** Finishes every activity but those of the given class name. */
    public synchronized void popAllActivityExceptOne(String className) {
        for (Activity activity : new ArrayList<Activity>(activityStack)) {
            if (!activity.getClass().getName().equals(className)) {
                popActivity(activity);
            }
        }
    }

    public synchronized void finishAllActivities() {
        for (Activity activity : new ArrayList<Activity>(activityStack)) {
            popActivity(activity);
        }
        activityStack.clear();
    }
}
