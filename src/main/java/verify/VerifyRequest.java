package verify;

import android.app.Activity;

import java.util.HashMap;

import app.callback4.HttpService;
import app.callback4.RemoteConfig;
import app.callback4.ResultCallback;
import app.text2.StringHelper;
import http.HttpCallback;

/**
 * 登录前的账户校验请求：把账户和校验种类发给配置的服务器，结果交回调用方。
 */
public class VerifyRequest {

    public void check(Activity host, String account, String type, final HttpCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("account", account);
        params.put("type", type);
        String url = RemoteConfig.getInstance().environmentHost + StringHelper.combine("", "");
        HttpService.getInstance(host).postForm(url, params, new ResultCallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                callback.onSuccess(result);
            }

            @Override
            public void onFailure(String errorCode, String message) {
                callback.onFailure(errorCode, message);
            }
        });
    }
}
