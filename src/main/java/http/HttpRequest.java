package http;

import android.app.Activity;
import android.text.TextUtils;

import app.callback4.HttpService;
import app.callback4.RemoteConfig;
import app.callback4.ResultCallback;

/**
 * A signed JSON post to a path under a base address (the configured server when none is given),
 * its outcome handed to an {@link HttpCallback}.
 */
public class HttpRequest {

    public final String baseUrl;

    public HttpRequest(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public void post(Activity activity, String path, String body, String token, final HttpCallback callback) {
        String base = TextUtils.isEmpty(baseUrl) ? RemoteConfig.getInstance().environmentHost : baseUrl;
        HttpService.getInstance(activity).postSigned(base + path, body, token, new ResultCallback<Object>() {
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
