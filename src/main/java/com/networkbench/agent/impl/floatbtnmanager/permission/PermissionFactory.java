package com.networkbench.agent.impl.floatbtnmanager.permission;

import android.app.Activity;
import android.os.Build;

/**
 * Picks how the floating-window permission is checked and asked for on this device: the ROM's
 * own settings screen where the ROM is known, the system overlay setting otherwise.
 */
public class PermissionFactory {

    public static FloatPermission create(Activity activity) {
        if (RomUtils.isManufacturerMatch()) {
            return new VendorPermission(activity);
        }
        if (RomUtils.isCommandOutputMatch()) {
            return new ClassNamePermission(activity);
        }
        if (RomUtils.isKnownVendor()) {
            return new ComponentPermission(activity);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return new OverlayPermission(activity);
        }
        return new PackageIntentPermission(activity);
    }
}
