/*
 * Checks a permission through a static Settings method, called by reflection on Android M and
 * later. Below M, hasPermission returns true without checking. buildIntent makes an action intent
 * whose data URI is a prefix string joined to the app's package name.
 */
package com.networkbench.agent.impl.floatbtnmanager.permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import app.text2.StringHelper;

import java.lang.reflect.Method;

public class OverlayPermission extends FloatPermission {
    public OverlayPermission(Activity activity) {
        super(activity);
    }

    @Override
    public boolean hasPermission() {
        boolean pr = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Class praiseMethod = null;
            try {
                praiseMethod = Settings.class;
                Method method = praiseMethod.getDeclaredMethod(StringHelper.combine("","") ,
                        Context.class);
                // The method is static, so invoke gets a null receiver and the activity is passed
                // as the Context argument.
                pr = (Boolean)method.invoke(null, activity);
            } catch ( Throwable e) {
                // A failure is only logged and pr stays true, so a failed lookup reports the
                // permission as held.
                LOG.log(StringHelper.combine("","") + e.getMessage());
            }
        }
        return pr;
    }

    @Override
    public Intent buildIntent() {
        Intent intent = new Intent(StringHelper.combine("",""));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The package name is appended directly to the combined prefix, with no separator added
        // here.
        intent.setData(Uri.parse(StringHelper.combine("","") + activity.getPackageName()));
        return intent;
    }
}
