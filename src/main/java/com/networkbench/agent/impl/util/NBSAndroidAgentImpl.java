package com.networkbench.agent.impl.util;

import android.content.Context;
import android.content.pm.PackageManager;

import com.networkbench.agent.impl.harvest.Harvest;
import com.networkbench.agent.impl.harvest.HarvestConfiguration;

/**
 * The running agent as its parts see it: the collector's current configuration and the app's
 * permissions.
 */
public class NBSAndroidAgentImpl {
    public HarvestConfiguration getConfiguration() {
        return Harvest.getInstance().getConfiguration();
    }

    /** The configuration that names the CDN header. */
    public HarvestConfiguration m() {
        return getConfiguration();
    }

    /** The id of this device the collector knows it by. */
    public String getUuid() {
        return AgentConfig.getInstance().getDeviceId();
    }

    public static boolean hasPermission(Context context, String permission) {
        if (context == null || permission == null || permission.length() == 0) {
            return false;
        }
        try {
            return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
        } catch (Exception e) {
            return false;
        }
    }
}
