/*
 * Helps an activity or fragment check and request runtime permissions, and opens a settings screen
 * for the app. A request stores its request code and callback in this instance and asks the system
 * only when a permission is missing; otherwise it reports onGranted at once. The caller must
 * forward the system's result to onRequestPermissionsResult, which matches the stored code before
 * calling back. The static methods build settings intents from strings returned by
 * StringHelper.decode, pick one by device brand, and fall back to the app details intent when a
 * launch throws.
 */
package com.libs.base;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import compat.ColorUtil;

import permissions.PermissionRequester;

import app.text2.StringHelper;

public class PermissionUtil {
    /**
     * requestCode and mResult hold only the latest request. Starting another request on the same
     * instance replaces both, so a result for an earlier request is ignored if its code differs,
     * or goes to the newer callback if the code is the same.
     */
    public int requestCode = -1;
    @Keep
    public OnRequestPermissionResult mResult = null;

    public interface OnRequestPermissionResult {
        @Keep
        void onGranted();

        @Keep
        void onRefused();
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets this intent start from a non-activity context. The data URI
     * joins the decoded scheme with this app's package name and has no fragment.
     */
    public static Intent getAppDetailsIntent(Context context) {
        Intent localIntent = new Intent();
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        localIntent.setAction(StringHelper.decode("", ""));
        localIntent.setData(Uri.fromParts(StringHelper.decode("", ""), context.getPackageName(), null));
        return localIntent;
    }


    /**
     * Any exception from launching the explicit component, such as the activity not existing on
     * this device, falls back to the app details screen. An exception from that fallback is not
     * caught and reaches the caller.
     */
    public static void startVendorSettings(Context context) {
        try {
            Intent intentAutoStart = new Intent();
            intentAutoStart.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intentAutoStart.setComponent(new ComponentName(StringHelper.decode("", ""), StringHelper.decode("", "")));
            context.startActivity(intentAutoStart);
        } catch (Exception e) {
            context.startActivity(getAppDetailsIntent(context));
        }
    }

    /**
     * Launches by decoded action and category with the package name as an extra, and falls back to
     * the app details screen in the same way.
     */
    public static void startSettingsAction(Context context) {
        try {
            Intent intent = new Intent(StringHelper.decode("", ""));
            intent.addCategory(StringHelper.decode("", ""));
            intent.putExtra(StringHelper.decode("", ""), context.getPackageName());
            context.startActivity(intent);
        } catch (Exception e) {
            context.startActivity(getAppDetailsIntent(context));
        }
    }

    /**
     * Tries two explicit targets in turn, each carrying the package name, before falling back to
     * the app details screen. Only that final fallback can throw to the caller.
     */
    public static void startVendorSettingsByClass(Context context) {
        try {
            Intent intent = new Intent(StringHelper.decode("", ""));
            intent.setClassName(StringHelper.decode("", ""), StringHelper.decode("", ""));
            intent.putExtra(StringHelper.decode("", ""), context.getPackageName());
            context.startActivity(intent);
        } catch (Exception e) {
            try {
                Intent intent = new Intent(StringHelper.decode("", ""));
                ComponentName comp = new ComponentName(StringHelper.decode("", ""), StringHelper.decode("", ""));
                intent.setComponent(comp);
                intent.putExtra(StringHelper.decode("", ""), context.getPackageName());
                context.startActivity(intent);
            } catch (Exception e1) {
                context.startActivity(getAppDetailsIntent(context));
            }
        }
    }

    public static void openBrandSettings(Context context) {
        String brand = android.os.Build.BRAND;
        // The lowercased brand is compared against decoded names. Two names use the class-based
        // launcher, one uses the action-based launcher, and two use the component launcher. Any
        // other brand gets the app details screen.
        if (TextUtils.equals(brand.toLowerCase(), StringHelper.decode("", "")) || TextUtils.equals(brand.toLowerCase(), StringHelper.decode("", ""))) {
            startVendorSettingsByClass(context);
        } else {
            if (TextUtils.equals(brand.toLowerCase(), StringHelper.decode("", ""))) {
                startSettingsAction(context);
            } else {
                if (TextUtils.equals(brand.toLowerCase(), StringHelper.decode("", "")) || TextUtils.equals(brand.toLowerCase(), StringHelper.decode("", ""))) {
                    startVendorSettings(context);
                } else {
                    context.startActivity(getAppDetailsIntent(context));
                }
            }
        }
    }


    /**
     * Returns false at the first permission that is not granted; an empty array returns true.
     */
    public boolean checkPermissions(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (ColorUtil.checkSelfPermission(context, permission)
                    != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        if (mResult == null) {
            return;
        }
        // Results with no permissions, or with a different request code, are ignored without any
        // callback. granted starts true only if there are results, and stays true only while each
        // result is PERMISSION_GRANTED. For example, [GRANTED, DENIED] gives onRefused, and so do
        // empty grant results.
        if (permissions.length > 0 && requestCode == this.requestCode) {
            boolean granted = grantResults.length > 0;
            for (int grantResult : grantResults) {
                granted = granted && grantResult == PackageManager.PERMISSION_GRANTED;
            }
            if (granted) {
                mResult.onGranted();
            } else {
                mResult.onRefused();
            }
        }
    }

    public void requestPermission(Activity context, String permission,
                                  int requestCode, OnRequestPermissionResult result) {
        // State is stored before asking so the later result can be matched. If the permission is
        // already granted, onGranted runs synchronously and the system is not asked.
        this.requestCode = requestCode;
        mResult = result;
        if (!isPermissionGranted(context, permission)) {
            PermissionRequester.requestPermissions(context, new String[]{permission}, requestCode);
        } else {
            if (mResult != null) {
                mResult.onGranted();
            }
        }
    }

    public void requestPermissions(Activity context,
                                   String permission1, String permission2,
                                   int requestCode, OnRequestPermissionResult result) {
        this.requestCode = requestCode;
        mResult = result;
        // Both permissions are requested together if either one is missing, so the callback
        // reports a grant only when both results come back granted.
        if (!isPermissionGranted(context, permission1)
                || !isPermissionGranted(context, permission2)) {
            PermissionRequester.requestPermissions(context, new String[]{permission1, permission2}, requestCode);
        } else {
            if (mResult != null) {
                mResult.onGranted();
            }
        }
    }

    /**
     * 由Fragment请求权限时使用
     */
    public void requestPermissionFromFragment(Fragment fragment, String permission,
                                              int requestCode, OnRequestPermissionResult result) {
        // A null or detached fragment returns before any state is stored and without a callback.
        // The request goes through the fragment, so the fragment receives the result and must pass
        // it on here.
        if (fragment == null) {
            return;
        }
        FragmentActivity activity = fragment.getActivity();
        if (activity == null) {
            return;
        }

        this.requestCode = requestCode;
        mResult = result;
        if (!isPermissionGranted(activity, permission)) {
            fragment.requestPermissions(new String[]{permission}, requestCode);
        } else {
            if (mResult != null) {
                mResult.onGranted();
            }
        }
    }

    /**
     * Delegates to PermissionRequester for the given activity and permission.
     */
    public boolean shouldShowRationale(Activity activity, String permission) {
        return PermissionRequester
                .shouldShowRequestPermissionRationale(activity, permission);
    }

    /**
     * 判断权限是否被授予
     *
     * @param context    Context
     * @param permission 需要判断的权限
     * @return 权限是否被授予
     */
    public boolean isPermissionGranted(Context context, String permission) {
        // Uses the same check as checkPermissions, applied to a single permission.
        boolean ret = false;

        if (ColorUtil.checkSelfPermission(context, permission)
                == PackageManager.PERMISSION_GRANTED) {
            ret = true;
        }
        return ret;
    }
}
