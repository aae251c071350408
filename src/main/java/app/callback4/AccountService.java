package app.callback4;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import app.api2.ApiClient;
import app.fallback.DeviceIdHelper;
import app.settings2.SettingsDispatcher;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * 账号服务：查询手机号该走哪种验证、发送与校验验证码、登录、注册与重置密码。
 * 请求经 {@link EndpointRetry} 发往配置的服务器；应答 code 为 0 表示成功。
 */
public class AccountService {

    public static final String CODE_OK = "0";
    public static final String CODE_FAILED = "-1";

    /**
     * 账号查询的结果。查询成功时按所查内容回调 onSucceeded / onSmsRequired / onVerifyRequired；
     * 失败时回调 onError（未实现时依次交给 onFailed、onLoginError）。
     */
    public interface LoginListener {

        default void onSucceeded() {
        }

        default void onUnavailable() {
        }

        default void onSmsRequired() {
        }

        default void onPinRequired() {
        }

        default void onVerifyRequired() {
        }

        default void onError(String code, String message) {
            onFailed(code, message);
        }

        default void onFailed(String code, String message) {
            onLoginError(code, message);
        }

        default void onLoginError(String code, String message) {
        }
    }

    private static volatile AccountService instance;

    public static AccountService getInstance() {
        if (instance == null) {
            synchronized (AccountService.class) {
                if (instance == null) {
                    instance = new AccountService();
                }
            }
        }
        return instance;
    }

    /** 发出请求，应答 code 为 0 时把 data 交给 onSuccess，否则交出 code 与 msg。 */
    public final void post(Context context, String api, HashMap<String, Object> params, final ResultCallback<Object> callback) {
        new EndpointRetry("").fetchForm(context, api, params, new ResultCallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                try {
                    JSONObject json = new JSONObject(String.valueOf(result));
                    String code = json.optString("code", CODE_FAILED);
                    if (CODE_OK.equals(code)) {
                        callback.onSuccess(json.opt("data") == null ? "" : json.opt("data"));
                    } else {
                        callback.onFailure(code, json.optString("msg", ""));
                    }
                } catch (Exception e) {
                    callback.onFailure(CODE_FAILED, "");
                }
            }

            @Override
            public void onFailure(String code, String message) {
                callback.onFailure(TextUtils.isEmpty(code) ? CODE_FAILED : code, message == null ? "" : message);
            }
        });
    }

    public final HashMap<String, Object> params(String mobile) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("mobile", mobile == null ? "" : mobile);
        return params;
    }

    public final void check(Context context, String api, String mobile, String type, boolean force,
                            final LoginListener listener, final Runnable onOk) {
        HashMap<String, Object> params = params(mobile);
        params.put("type", type == null ? "" : type);
        params.put("force", force);
        post(context, api, params, new ResultCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                onOk.run();
            }

            @Override
            public void onFailure(String code, String message) {
                listener.onError(code, message);
            }
        });
    }

    /** 找回密码前查询账号：可用短信验证时回调 onSmsRequired。 */
    public void checkAccount(Activity activity, String mobile, String type, boolean force, final LoginListener listener) {
        check(activity, "account/check", mobile, type, force, listener, listener::onSmsRequired);
    }

    /** 注册前查询手机号：需要验证时回调 onVerifyRequired。 */
    public void checkPhone(Activity activity, String mobile, String type, boolean force, final LoginListener listener) {
        check(activity, "account/phone", mobile, type, force, listener, listener::onVerifyRequired);
    }

    /** 验证码登录前查询：可以登录时回调 onSucceeded。 */
    public void preLogin(Activity activity, String mobile, String type, boolean force, final LoginListener listener) {
        check(activity, "account/prelogin", mobile, type, force, listener, listener::onSucceeded);
    }

    public void sendPinCode(Activity activity, String mobile, ResultCallback<Object> callback) {
        post(activity, "account/pin/send", params(mobile), callback);
    }

    public void sendSms(Activity activity, String mobile, ResultCallback<Object> callback) {
        post(activity, "account/sms/send", params(mobile), callback);
    }

    public void verifyPin(Activity activity, String mobile, String pin, ResultCallback<Object> callback) {
        HashMap<String, Object> params = params(mobile);
        params.put("pin", pin == null ? "" : pin);
        post(activity, "account/pin/verify", params, callback);
    }

    public void login(Activity activity, String mobile, String password, ResultCallback<Object> callback) {
        login(activity, mobile, password, false, false, callback);
    }

    public void login(Activity activity, String mobile, String password, boolean submitted, boolean approved,
                      final ResultCallback<Object> callback) {
        HashMap<String, Object> params = params(mobile);
        params.put("password", password == null ? "" : password);
        params.put("submitted", submitted);
        params.put("approved", approved);
        post(activity, "account/login", params, new ResultCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                saveToken(data);
                callback.onSuccess(data);
            }

            @Override
            public void onFailure(String code, String message) {
                callback.onFailure(code, message);
            }
        });
    }

    public void registerAccount(Activity activity, String mobile, String password, String code, ResultCallback<Object> callback) {
        post(activity, "account/register", params(mobile, password, code), callback);
    }

    public void resetLegacy(Activity activity, String mobile, String password, String code, ResultCallback<Object> callback) {
        post(activity, "account/reset", params(mobile, password, code), callback);
    }

    /** The account's mobile, password and code. */
    public final HashMap<String, Object> params(String mobile, String password, String code) {
        HashMap<String, Object> params = params(mobile);
        params.put("password", password == null ? "" : password);
        params.put("code", code == null ? "" : code);
        return params;
    }

    /** Keeps the token an answer brings (a JSON object with a non-empty token). */
    private static void saveToken(Object data) {
        if (data instanceof JSONObject) {
            String token = ((JSONObject) data).optString("token", "");
            if (token.length() > 0) {
                ApiClient.setToken(token);
            }
        }
    }

    /** 首次进入主页时向服务器登记本机，拿到令牌时保存。 */
    public void requestAuth(Activity activity, String key) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("key", key == null ? "" : key);
        params.put("device", DeviceIdHelper.getDeviceId2(activity));
        post(activity, "account/auth", params, new ResultCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                saveToken(data);
            }

            @Override
            public void onFailure(String code, String message) {
            }
        });
    }

    public void openCustomerService(Context context) {
        new SettingsDispatcher().enterApp(context);
    }
}
