// Stand-in for the RongCloud push client (io.rong.push, not served): there is no push channel here,
// so there is nothing to stop.
package io.rong.push;

import android.content.Context;

public final class RongPushClient {

    private RongPushClient() {
    }

    public static void cancelPushHeartBeat(Context context) {
    }

    public static void stopService(Context context) {
    }

    public static void stopRongPush(Context context) {
    }
}
