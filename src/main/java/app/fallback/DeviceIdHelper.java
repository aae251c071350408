/*
 * Supplies an identifier for the device, plus two small helpers. getDeviceId2 tries the telephony
 * device ID when the permission check passes and ContextResolver does not report another package.
 * Every other path falls back to getUniqueId, including any exception. getUniqueId generates a
 * random UUID-based value once and keeps it in PresenceCoverage, so later calls return the same
 * string. The keyboard and permission helpers stand alone.
 */
package app.fallback;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.util.UUID;

import app.callback4.ContextResolver;

import scheme.sugar.boot.PresenceCoverage;

import app.log2.LogUtil;

import app.text2.StringHelper;

import app.compat.ColorUtil;

public class DeviceIdHelper {
    public static final String uniqueIdKey = StringHelper.combine("", "");
    /**
     * Returns the stored value when it is non-empty. Otherwise it builds a prefix plus a fresh
     * random UUID, saves it under the same combined key and returns it, so only the first call on
     * a device generates one.
     */
    public static String getUniqueId(Context context) {
        String uniqueId = PresenceCoverage.getInstance(context).getStringValue(StringHelper.combine("", ""));
        if (!uniqueId.equals("")) {
            return uniqueId;
        }
        uniqueId = StringHelper.combine("", "") + UUID.randomUUID().toString();
        PresenceCoverage.getInstance(context).setStringValue(StringHelper.combine("", ""), uniqueId);
        return uniqueId;
    }

    /**
     * 得到设备ID
     */
    public static String getDeviceId2(Context context) {
        try {
            if (ContextResolver.getInstance().getOtherPackage()) {
                return getUniqueId(context);
            }
            String deviceId = "";
            if (hasPermission(context,StringHelper.combine("", ""))) {

                TelephonyManager tm = (TelephonyManager) context.getSystemService(StringHelper.combine("", ""));
                deviceId = tm.getDeviceId();
                Log.i(LogUtil.TAG, StringHelper.combine("", "") + deviceId);
            }
            // An empty deviceId comes from either a null or empty telephony ID or a failed
            // permission check, and both end in the stored unique ID.
            if (deviceId == null || deviceId.equals("")) {
                deviceId = getUniqueId(context);
            }
            return deviceId;
        } catch (Exception e) {
            // Any exception from the package check, the permission check or the telephony lookup
            // still yields the stored ID.
            return getUniqueId(context);
        }
    }

    public static void hideKeyboard(Context context,EditText editEdit)
    {
        if (context != null && editEdit != null)
        {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(StringHelper.combine("", ""));
            if (imm != null)
            {
                imm.hideSoftInputFromWindow(editEdit.getWindowToken(), 0);
            }
        }
    }

    public static boolean hasPermission(Context context, String permission) {
        return ColorUtil.checkPermission(context, permission) == android.content.pm.PackageManager.PERMISSION_GRANTED;
    }
}
