/*
 * Chooses the shape of a settings intent from the integer that RomUtils.getRomVersionCode() parses
 * from shell output. Permission is checked with the inherited app-op query. Code 5 gets a data-URI
 * intent, codes 6 and 7 an explicit class with a package extra, and code 8 an explicit class with
 * a package-scoped fallback. Any other code, including the -1 parse fallback, only logs and
 * returns null, so callers must handle a null intent.
 */
package com.networkbench.agent.impl.floatbtnmanager.permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import app.text2.StringHelper;

import java.util.List;

public class VendorPermission extends FloatPermission {
    public VendorPermission(Activity activity) {
        super(activity);
    }

    @Override
    public boolean hasPermission() {
        return isOpAllowed(24);
    }

    @Override
    public Intent buildIntent() {
        Intent intent = null;
        // Runs a shell command on every call and waits for its first output line.
        int vendor = RomUtils.getRomVersionCode();
        LOG.log(StringHelper.combine("","") + vendor);
        if (vendor == 5) {
            String packageName = activity.getPackageName();
            intent = new Intent(StringHelper.combine("",""));
            // Uri.fromParts builds an opaque URI from the combined scheme and the package name as
            // the scheme-specific part, with no fragment.
            intent.setData(Uri.fromParts(StringHelper.combine("",""), packageName, null));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else if (vendor == 6 || vendor == 7) {
            intent = new Intent(StringHelper.combine("",""));
            intent.setClassName(StringHelper.combine("",""),
                    StringHelper.combine("",""));
            intent.putExtra(StringHelper.combine("",""), activity.getPackageName());
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else if (vendor == 8) {
            intent = new Intent(StringHelper.combine("",""));
            intent.setClassName(StringHelper.combine("",""),
                    StringHelper.combine("",""));
            intent.putExtra(StringHelper.combine("","") , activity.getPackageName());
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Only this branch checks resolution. If the explicit class is absent, a
            // package-scoped intent is returned instead, without a second check.
            if (!isActivityResolvable(intent, activity)) {
                intent = new Intent(StringHelper.combine("",""));
                intent.setPackage(StringHelper.combine("",""));
                intent.putExtra(StringHelper.combine("","") , activity.getPackageName());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
        }else {
        	  LOG.log(StringHelper.combine("","") + vendor);
        }
        return intent;
    }

    private static boolean isActivityResolvable(Intent intent, Context context) {
        if (intent == null) {
            return false;
        }
        List<ResolveInfo> list = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        // Matches only with MATCH_DEFAULT_ONLY; taking the context as a parameter lets this check
        // be static.
        return list.size() > 0;
    }
}
