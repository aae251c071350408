/*
 * Builds a settings intent aimed at an explicit activity class and checks the permission through
 * the inherited app-op query. buildIntent tries one class name first. If the package manager finds
 * no activity for it, the same intent is pointed at a second class. When neither resolves, it
 * returns null, so callers must handle a null intent.
 */
package com.networkbench.agent.impl.floatbtnmanager.permission;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import app.text2.StringHelper;

import java.util.List;

public class ClassNamePermission extends FloatPermission {
    public ClassNamePermission(Activity activity) {
        super(activity);
    }

    @Override
    public boolean hasPermission() {
        // Passes op code 24 unchanged to the inherited reflective check, which returns false on
        // any failure.
        return isOpAllowed(24);
    }

    @Override
    public Intent buildIntent() {
        Intent intent = new Intent();
        intent.setClassName(
             StringHelper.combine("","") ,
           StringHelper.combine("","") );
        
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The same intent object is retargeted on a miss, so the NEW_TASK flag set above carries
        // over to the fallback class.
        if (!isResolvable(intent)) {
            intent.setClassName(StringHelper.combine("",""),
                    StringHelper.combine("",""));
            if (!isResolvable(intent)) {
                intent = null;
            }
        }
        return intent;
    }

    private boolean isResolvable(Intent intent) {
        if (intent == null) {
            return false;
        }
        List<ResolveInfo> list = activity.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        // Counts only activities matched with MATCH_DEFAULT_ONLY; an empty list means no activity
        // on this device handles the explicit class.
        return list.size() > 0;
    }
}
