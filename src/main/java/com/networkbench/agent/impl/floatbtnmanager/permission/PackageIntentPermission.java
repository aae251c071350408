/*
 * Builds an intent with an action, an explicit class and an extra holding the app's package name,
 * launched in a new task. Permission is checked through the inherited app-op query. Unlike
 * ClassNamePermission, it makes no resolution check, so the intent is returned even when no
 * activity matches it.
 */
package com.networkbench.agent.impl.floatbtnmanager.permission;

import android.app.Activity;
import android.content.Intent;

import app.text2.StringHelper;

public class PackageIntentPermission extends FloatPermission {
    public PackageIntentPermission(Activity activity) {
        super(activity);
    }

    @Override
    public Intent buildIntent() {
        Intent intent = new Intent(StringHelper.combine("",""));
        intent.setClassName(StringHelper.combine("",""),
                StringHelper.combine("",""));
        intent.putExtra(StringHelper.combine("","") , activity.getPackageName());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    @Override
    public boolean hasPermission() {
        return isOpAllowed(24);
    }
}
