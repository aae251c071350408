package api;

import android.content.Context;

import callback.ResultCallback;

import expand.market.abuse.owner.QuiteRepresent;

import org.json.JSONObject;

/**
 * 登录与充值页的请求（经 {@link app.api2.ApiClient} 发往配置的服务器）。
 */
public class ApiClient extends app.api2.ApiClient {

    public ApiClient() {
        super(QuiteRepresent.getApp());
    }

    public ApiClient(Context context) {
        super(context);
    }

    /** 按手机号取登录前的配置。 */
    public void postWithConfig(Context context, String phone, String type, ResultCallback callback) {
        post("postWithConfig", callback, new Object[]{phone, type});
    }

    /** 查询该设备登录是否需要二级验证；应答以 JSON 对象交出。 */
    public void postForJsonObject(Context context, String loginName, String deviceId, final ResultCallback callback) {
        post("postForJsonObject", new ResultCallback<Object>() {
            @Override
            @SuppressWarnings("unchecked")
            public void onSuccess(Object result) {
                JSONObject json;
                try {
                    json = new JSONObject(String.valueOf(result));
                } catch (Exception e) {
                    callback.onFailure("-1", "");
                    return;
                }
                callback.onSuccess(json);
            }

            @Override
            public void onFailure(String code, String message) {
                callback.onFailure(code, message);
            }
        }, new Object[]{loginName, deviceId});
    }

    /** 提交充值的加密参数。 */
    public void postEncodedUrl(String encryptedText, String merchantId, String signedText, ResultCallback callback) {
        post("postEncodedUrl", callback, new Object[]{encryptedText, merchantId, signedText});
    }
}
