/*
 * Wraps the NetEase captcha SDK. The constructor picks the captcha id, then createCaptcha builds a
 * CaptchaConfiguration around an anonymous listener, and validateCaptcha at once starts the
 * challenge on the shared Captcha instance. The listener turns each outcome into a
 * CaptchaCallback.onResult call: the validate token on success, or an empty string on close, error
 * or an empty token. It shows an ErrorNotifier in the failure cases. Because the listener reads
 * the outer callback field, release nulling that field stops later results from reaching the
 * caller.
 */
package app.captcha;

import android.content.Context;
import android.text.TextUtils;

import notice.ErrorNotifier;

import app.log2.LogUtil;
import app.text2.StringHelper;

import com.netease.nis.captcha.Captcha;
import com.netease.nis.captcha.CaptchaConfiguration;
import com.netease.nis.captcha.CaptchaListener;

public class CaptchaManager {
    public Captcha captcha;
    public CaptchaConfiguration configuration;
    public CaptchaCallback callback;
    /**
     * Default id, kept only when the constructor receives an empty or null id.
     */
    public String captchaId = StringHelper.combine("","");
    public ErrorNotifier errorNotifier;

    public CaptchaManager(Context context, String id, CaptchaCallback callback){
        this.callback = callback;
        if(!TextUtils.isEmpty(id)){
            this.captchaId = id;
        }
        LogUtil.error(StringHelper.combine("","") + this.captchaId);
        // Construction already starts the challenge with no loading text, so creating a manager
        // shows the captcha right away.
        createCaptcha(context, "");
    }


    /**
     * Dismisses only the notifier most recently stored in errorNotifier, then destroys the SDK
     * captcha. Configuration is cleared too, so createCaptcha must run again before
     * validateCaptcha.
     */
    public void release(){
        if(errorNotifier != null){
            errorNotifier.dismiss();
            errorNotifier = null;
        }
        if(callback != null){
            callback = null;
        }
        if(configuration != null){
            configuration = null;
        }
        if(captcha != null){
            captcha.destroy();
            captcha = null;
        }
    }

    public final void createCaptcha(final Context context, String loadingMsg){
        CaptchaListener listener = new CaptchaListener() {
            @Override
            public void onReady() {

            }

            @Override
            public void onClose(Captcha.CloseType closeType) {
                LogUtil.errorTag(StringHelper.combine("",""), StringHelper.combine("","") + closeType.name());
                // A notifier appears only for the one close type whose name matches the fixed
                // string, but a close of any type still reports an empty result.
                if(context != null && closeType.name().equals(StringHelper.combine("",""))){
                    CaptchaManager.this.errorNotifier = new ErrorNotifier(
                            context.getApplicationContext(), 
                            StringHelper.combine("",""));
                    CaptchaManager.this.errorNotifier.show();
                }
                if(callback != null){
                    callback.onResult("");
                }
            }

            @Override
            public void onError(int code, String msg) {
                if(context != null){
                    LogUtil.errorTag(StringHelper.combine("",""), StringHelper.combine("","") + code + StringHelper.combine("","") + msg);
                    CaptchaManager.this.errorNotifier = new ErrorNotifier(
                            context.getApplicationContext(),
                            StringHelper.combine("","") + code + StringHelper.combine("","") + msg);
                    CaptchaManager.this.errorNotifier.show();
                }
                if(callback != null){
                    callback.onResult("");
                }
            }

            @Override
            public void onValidate(String result, String validate, String msg) {
                // An empty or null validate token counts as failure and is reported as an empty
                // string, the same value as close and error, so callers can treat empty as no
                // token.
                if(!TextUtils.isEmpty(validate)){
                    if(callback != null){
                        callback.onResult(validate);
                    }
                }else{
                    if(context != null){
                        CaptchaManager.this.errorNotifier = new ErrorNotifier(context.getApplicationContext(), StringHelper.combine("",""));
                        CaptchaManager.this.errorNotifier.show();
                    }
                    if(callback != null){
                        callback.onResult("");
                    }
                }
            }
        };
        configuration = new CaptchaConfiguration.Builder()
                .captchaId(captchaId)
                .listener(listener)
                .debug(true) 
                .touchOutsideDisappear(false)
                .failedMaxRetryCount(3) 
                .hideCloseButton(false)
                .loadingText(loadingMsg)
                .build(context);
        // validateCaptcha reads the configuration built just above, so it has to come after build.
        validateCaptcha();
    }

    public final void validateCaptcha(){
        captcha = Captcha.getInstance().init(configuration);
        captcha.validate();
    }

    public interface CaptchaCallback {
        void onResult(String result);
    }
}
