/*
 * Loads a helper class by name once, when this class is initialized, creates one instance of it
 * and looks up four public methods that take a Context. invokeForString returns null for any
 * failed load, lookup or call, so errors reach callers as a null string rather than an exception.
 */
package app.reflect;

import android.content.Context;
import android.util.Log;

import app.text2.StringHelper;

import java.lang.reflect.Method;

public class ReflectiveInvoker {

    public final static String tag = StringHelper.combine("","");
    public static Class<?> helperClass;
    public static Object helperInstance;
    public static Method primaryMethod = null;
    public static Method secondaryMethod = null;
    public static Method tertiaryMethod = null;
    public static Method quaternaryMethod = null;

    static {
        // The block stops at the first exception, so a failed lookup leaves that method and every
        // one after it null.
        try {
            helperClass = Class.forName(StringHelper.combine("",""));
            helperInstance = helperClass.newInstance();

            primaryMethod = helperClass.getMethod(StringHelper.combine("",""), Context.class);
            secondaryMethod = helperClass.getMethod(StringHelper.combine("",""), Context.class);
            tertiaryMethod = helperClass.getMethod(StringHelper.combine("",""), Context.class);
            quaternaryMethod = helperClass.getMethod(StringHelper.combine("",""), Context.class);
        } catch (Exception e) {
            Log.e(StringHelper.combine("",""), StringHelper.combine("",""), e);
        }
    }

    public static String invokeForString(Context context, Method method) {
        String result = null;
        // A null method or instance returns null without invoking anything.
        if (helperInstance == null || method == null) {
            return result;
        }
        try {
            Object ret = method.invoke(helperInstance, context);
            if (ret != null) {
                // A return value that is not a String throws ClassCastException, which the catch
                // logs, and the result stays null.
                result = (String) ret;
            }
        } catch (Exception e) {
            Log.e(tag, StringHelper.combine("",""), e);
        }
        return result;
    }


    /**
     * True once the class and instance have loaded; the method lookups may still have failed.
     */
    public static boolean isReady(){
        return helperClass != null && helperInstance != null;
    }
    public static String readSecondary(Context context) {
        return invokeForString(context, secondaryMethod);
    }

}
