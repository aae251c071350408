/*
 * Reflectively looks up a non-public Activity method and a nested class of Activity, both chosen
 * by names from StringHelper.combine, then invokes another non-public Activity method on the given
 * activity with null and the first method's result; applyTransition just delegates to
 * applyHiddenTransition.
 */
package activity.transition;

import android.app.Activity;
import android.app.ActivityOptions;

import app.text2.StringHelper;

import java.lang.reflect.Method;

public class ActivityTransition {
    /**
     * 通过反射调用 Activity 的非公开方法
     *
     * @param activity 当前activity
     */
    public static void applyHiddenTransition(Activity activity) {
        // Every Throwable from the lookups or calls is caught and ignored, so callers never see an
        // exception.
        try {
            Method stateGetter = Activity.class.getDeclaredMethod(StringHelper.combine("", ""));
            stateGetter.setAccessible(true);
            Object state = stateGetter.invoke(activity);
            Class matchedClass = null;
            /* 该方法获取内部类*/
            Class[] innerClassArray = Activity.class.getDeclaredClasses();
            // The loop does not break, so when several nested classes match, the last one is kept.
            for (Class innerClass : innerClassArray) {
                if (innerClass.getSimpleName().contains(StringHelper.combine("", ""))) {
                    matchedClass = innerClass;
                }
            }
            Method targetMethod = Activity.class.getDeclaredMethod(StringHelper.combine("", ""), matchedClass, ActivityOptions.class);
            targetMethod.setAccessible(true);
            // Null goes to the nested-class parameter and the earlier result goes to the
            // ActivityOptions parameter.
            targetMethod.invoke(activity, null,
                    state);
        } catch (Throwable throwable) {
        }
    }

    public static void applyTransition(Activity activity) {
        applyHiddenTransition(activity);
    }
}
