// Stand-in for the NetEase captcha SDK (not served): the settings of a validation.
package com.netease.nis.captcha;

import android.content.Context;

public class CaptchaConfiguration {

    public Context context;
    public String captchaId = "";
    public CaptchaListener listener;
    public boolean debug;
    public boolean touchOutsideDisappear;
    public int failedMaxRetryCount;
    public boolean hideCloseButton;
    public String loadingText = "";

    public static class Builder {

        private final CaptchaConfiguration configuration = new CaptchaConfiguration();

        public Builder captchaId(String id) {
            configuration.captchaId = id;
            return this;
        }

        public Builder listener(CaptchaListener listener) {
            configuration.listener = listener;
            return this;
        }

        public Builder debug(boolean debug) {
            configuration.debug = debug;
            return this;
        }

        public Builder touchOutsideDisappear(boolean disappear) {
            configuration.touchOutsideDisappear = disappear;
            return this;
        }

        public Builder failedMaxRetryCount(int count) {
            configuration.failedMaxRetryCount = count;
            return this;
        }

        public Builder hideCloseButton(boolean hide) {
            configuration.hideCloseButton = hide;
            return this;
        }

        public Builder loadingText(String text) {
            configuration.loadingText = text;
            return this;
        }

        public CaptchaConfiguration build(Context context) {
            configuration.context = context;
            return configuration;
        }
    }
}
