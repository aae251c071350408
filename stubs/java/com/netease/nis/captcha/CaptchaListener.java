// Stand-in for the NetEase captcha SDK (not served): the callbacks of a validation.
package com.netease.nis.captcha;

public interface CaptchaListener {

    void onReady();

    void onClose(Captcha.CloseType closeType);

    void onError(int code, String msg);

    void onValidate(String result, String validate, String msg);
}
