package com.networkbench.agent.impl.harvest;

import android.app.Application;
import android.os.Build;

/**
 * Names of the agent's stores.
 */
public class ConfigurationName {
    /** The process the agent runs in; its stores are kept per process. */
    public static final String processName = currentProcessName();
    public static final String PROFILE_DATA_STORE_PATH = "nbs_profile_data";
    public static final String USERACTION_DATA_STORE_PATH = "nbs_useraction_data";

    private static String currentProcessName() {
        if (Build.VERSION.SDK_INT >= 28) {
            String name = Application.getProcessName();
            if (name != null) {
                return name;
            }
        }
        return "";
    }
}
