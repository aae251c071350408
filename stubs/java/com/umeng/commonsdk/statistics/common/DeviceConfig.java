// Stand-in for the Umeng common SDK (not served): device facts it reads from the system.
package com.umeng.commonsdk.statistics.common;

import android.content.Context;

public class DeviceConfig {

    public static String getPackageName(Context context) {
        return context == null ? null : context.getPackageName();
    }
}
