package auth;

import android.os.Bundle;

import app.callback4.EndpointRetry;
import app.callback4.ResultCallback;

import bus.RxBus;

import cipher.StringCipher;

import expand.market.abuse.owner.QuiteRepresent;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * 登录：把账号密码发到配置的服务器，记下返回的令牌与用户信息，
 * 再把结果码放进 Bundle 经事件总线发给等待登录结果的一方（0 为成功）。
 */
public class AuthManager {

    public static final int CODE_OK = 0;
    public static final int CODE_FAILED = -1;

    private static volatile AuthManager instance;

    public String token = "";
    public String mappedAccount = "";
    public Object user;
    public boolean manualLogin;
    public int state;

    public static AuthManager getInstance() {
        if (instance == null) {
            synchronized (AuthManager.class) {
                if (instance == null) {
                    instance = new AuthManager();
                }
            }
        }
        return instance;
    }

    public String getToken() {
        return token;
    }

    public String getMappedAccount() {
        return mappedAccount;
    }

    public Object getUser() {
        return user;
    }

    public void setManualLogin(boolean manual) {
        manualLogin = manual;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * @param mode      0 普通账号，2 映射账号
     * @param loginType 当前登录方式
     */
    public void login(final int mode, int loginType, final String account, String password) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("mode", mode);
        params.put("loginType", loginType);
        params.put("account", account == null ? "" : account);
        params.put("password", password == null ? "" : password);
        new EndpointRetry(StringCipher.decrypt("", "")).fetchForm(QuiteRepresent.getApp(),
                StringCipher.decrypt("", ""), params, new ResultCallback<Object>() {
                    @Override
                    public void onSuccess(Object result) {
                        int code = CODE_FAILED;
                        try {
                            JSONObject json = new JSONObject(String.valueOf(result));
                            code = json.optInt("code", CODE_FAILED);
                            if (code == CODE_OK) {
                                token = json.optString("token", "");
                                user = json.opt("data");
                                mappedAccount = mode == 2 && account != null ? account : "";
                            }
                        } catch (Exception e) {
                            code = CODE_FAILED;
                        }
                        deliver(code);
                    }

                    @Override
                    public void onFailure(String errorCode, String message) {
                        deliver(CODE_FAILED);
                    }
                });
    }

    public final void deliver(int code) {
        state = 0;
        Bundle bundle = new Bundle();
        bundle.putInt(StringCipher.decrypt("", ""), code);
        RxBus.getInstance().post(StringCipher.decrypt("", ""), bundle);
    }
}
