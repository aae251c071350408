// Stand-in for Agora's RTC engine (a device/native SDK; the served full-sdk has no usable classes):
// its native log goes to the Android log at the level given (1 debug, 2 warning, 4 error, 2048 fatal).
package io.agora.rtc.internal;

import android.util.Log;

public class RtcEngineImpl {

    static final String TAG = "agora";

    public static void nativeLog(int level, String message) {
        if (level >= 2048) {
            Log.wtf(TAG, message);
        } else if (level >= 4) {
            Log.e(TAG, message);
        } else if (level >= 2) {
            Log.w(TAG, message);
        } else {
            Log.d(TAG, message);
        }
    }
}
