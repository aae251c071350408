// Stand-in for the Tencent X5 SDK (not served): setting up the X5 web engine. Here the system
// WebView does the work (see WebView), so set-up ends at once: the core is ready and the X5 view
// itself is not used (onViewInitFinished(false)).
package com.tencent.smtt.sdk;

import android.content.Context;

public class QbSdk {

    public interface PreInitCallback {
        void onCoreInitFinished();

        void onViewInitFinished(boolean isX5Core);
    }

    public static TbsListener tbsListener;
    public static boolean initialized;

    public static void setTbsListener(TbsListener listener) {
        tbsListener = listener;
    }

    public static void preInit(Context context, PreInitCallback callback) {
        initX5Environment(context, callback);
    }

    public static void initX5Environment(Context context, PreInitCallback callback) {
        initialized = true;
        if (callback != null) {
            callback.onCoreInitFinished();
            callback.onViewInitFinished(false);
        }
    }

    public static boolean isTbsCoreInited() {
        return initialized;
    }
}
