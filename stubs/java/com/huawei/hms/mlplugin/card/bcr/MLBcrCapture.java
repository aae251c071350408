// Stand-in for the Huawei ML Kit bank-card capture plugin (not served): there is no camera
// recognition engine here, so a capture ends at once in the callback's failure path.
package com.huawei.hms.mlplugin.card.bcr;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

public class MLBcrCapture {

    /** The failure code of a capture that cannot run here (no recognition engine). */
    public static final int ENGINE_UNAVAILABLE = -1;

    /** Told how a capture ended. */
    public interface Callback {
        void onSuccess(MLBcrCaptureResult result);

        void onCanceled();

        void onFailure(int retCode, Bitmap bitmap);

        void onDenied();
    }

    public final MLBcrCaptureConfig config;

    MLBcrCapture(MLBcrCaptureConfig config) {
        this.config = config;
    }

    /** Starts a capture; here it fails (on the main thread) since no engine is present. */
    public void captureFrame(Context context, final Callback callback) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(ENGINE_UNAVAILABLE, null);
            }
        });
    }
}
