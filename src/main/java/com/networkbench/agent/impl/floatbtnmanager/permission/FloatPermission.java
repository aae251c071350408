/*
 * Base type for strategies that report whether a permission is held and build an intent for the
 * screen where it can be granted. Each subclass gets the activity at construction and implements
 * buildIntent and hasPermission. ClassNamePermission, ComponentPermission, PackageIntentPermission
 * and VendorPermission answer hasPermission through isOpAllowed. isOpAllowed calls an
 * AppOpsManager method found by reflection.
 */
package com.networkbench.agent.impl.floatbtnmanager.permission;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;

import app.text2.StringHelper;

import com.networkbench.agent.impl.log.AgentLogger;
import com.networkbench.agent.impl.log.LoggerFactory;

import java.lang.reflect.Method;

public abstract class FloatPermission {
    /**
     * Public and mutable; subclasses use it for system services, the package name and package
     * manager queries.
     */
    public Activity activity;
    public static final AgentLogger LOG = LoggerFactory.getLogger();

    public FloatPermission(Activity activity) {
        this.activity = activity;
    }

    public abstract Intent buildIntent();

    public abstract boolean hasPermission();

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public boolean isOpAllowed(int op) {
        AppOpsManager object = (AppOpsManager) activity.getSystemService(StringHelper.combine("",""));
        try {
            Class    C                                  = AppOpsManager.class;
            // Looks up a declared method taking (int, int, String) on AppOpsManager; the op code
            // is passed through unchanged.
            Method  opsMethod = C.getDeclaredMethod(StringHelper.combine("","") , int.class ,int.class , String.class );
            // Outside a binder call, Binder.getCallingUid() gives this process's own uid, which is
            // paired here with the activity's package name.
            Object  returnvalue = opsMethod.invoke( object , op , Binder.getCallingUid() , activity.getPackageName()  );
            int     result = (Integer) returnvalue;
            // Only MODE_ALLOWED counts as granted. Any other mode returns false. So does a missing
            // method, a null service (which throws inside invoke) or a failed Integer cast.
            return ( result == AppOpsManager.MODE_ALLOWED) ;
        } catch (Exception e) {
            LOG.log(StringHelper.combine("","") + e.getMessage());
            return false;
        }
    }


}
