package app.callback4;

import android.app.Application;
import android.content.Context;

import app.text2.StringHelper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;

public class ContextResolver {
    public static ContextResolver instance;
    public Context appContext = null;
    public Boolean otherPackage = false;
    public String cachedValue = "";

    public static synchronized ContextResolver getInstance() {
        if (instance == null) {
            instance = new ContextResolver();
        }
        return instance;
    }

    public final Context findAppContext(Context context) {
        Context result = context;
        try {
            Class reflectedClass = Class.forName(StringHelper.combine("", ""));
            Object classInstance = reflectedClass.getDeclaredMethod(StringHelper.combine("", "")).invoke(null);
            Field arrayListField = reflectedClass.getDeclaredField(StringHelper.combine("", ""));
            arrayListField.setAccessible(true);
            ArrayList<Application> applications = (ArrayList<Application>) arrayListField.get(classInstance);
            for (Application application : applications) {
                if (!application.getPackageName().equals(context.getPackageName())) {
                    otherPackage = true;
                    result = application;
                    break;
                }
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public void attach(Context context) {
        appContext = findAppContext(context);
        cachedValue = this.fetchString(appContext);
    }

    public String getCachedValue() {
        return cachedValue;
    }

    public Context getAppContext() {
        return appContext;
    }

    public Boolean getOtherPackage() {
        return otherPackage;
    }

    public String fetchString(Context context) {
        String result = "";
        Method method;
        try {
            Class<?> clas = context.getClassLoader().loadClass(StringHelper.combine("", ""));
            method = clas.getMethod(StringHelper.combine("", ""), Context.class);
            if (method == null) {
                return result;
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            return result;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            return result;
        }
        try {
            return (String) method.invoke(null, context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
