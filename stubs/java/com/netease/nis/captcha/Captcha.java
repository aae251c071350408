// Stand-in for the NetEase captcha SDK (not served): no captcha service is reachable here, so a
// validation reports an error to the listener, which takes the caller's own failure path.
package com.netease.nis.captcha;

import android.os.Handler;
import android.os.Looper;

public class Captcha {

    /** Why the captcha closed. */
    public enum CloseType {
        USER_CLOSE, ERROR_CLOSE
    }

    public static final int ERROR_NO_SERVICE = -1;

    private static Captcha instance;

    public CaptchaConfiguration configuration;
    public boolean destroyed;

    public static synchronized Captcha getInstance() {
        if (instance == null) {
            instance = new Captcha();
        }
        return instance;
    }

    public Captcha init(CaptchaConfiguration configuration) {
        this.configuration = configuration;
        destroyed = false;
        return this;
    }

    /** Starts a validation; the listener hears it is ready, then that no service answered. */
    public void validate() {
        final CaptchaConfiguration config = configuration;
        if (config == null || config.listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (destroyed) {
                    return;
                }
                config.listener.onReady();
                config.listener.onError(ERROR_NO_SERVICE, "captcha service not available");
            }
        });
    }

    public void destroy() {
        destroyed = true;
        configuration = null;
    }
}
