package app.callback4;

import android.content.Context;
import android.text.TextUtils;

import com.base.common.GTConfig;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 按主机列表发请求：当前主机失败时换下一台重发，全部失败才把错误交给调用方；
 * 成功的主机下标按 key 记下，下次先用它。主机来自 RemoteConfig（指向本机的设置），
 * 或由构造时直接给出的地址。
 */
public class EndpointRetry {

    public final String key;
    public final boolean addParam;
    public final List<String> hosts = new ArrayList<>();
    public int index;

    public EndpointRetry(String key) {
        this(key, false);
    }

    public EndpointRetry(String key, boolean addParam) {
        this.key = key == null ? "" : key;
        this.addParam = addParam;
        if (this.key.startsWith("http://") || this.key.startsWith("https://")) {
            hosts.add(this.key);
        } else {
            RemoteConfig config = RemoteConfig.getInstance();
            JSONArray[] groups = {config.detailUrls, config.homeUrls, config.iconUrls, config.listUrls,
                    config.menuUrls, config.searchUrls, config.popupUrls, config.splashUrls, config.bannerUrls,
                    config.tertiaryUrls, config.secondaryUrls, config.footerUrls};
            for (JSONArray group : groups) {
                for (int i = 0; i < group.length(); i++) {
                    String host = group.optString(i, "");
                    if (!TextUtils.isEmpty(host) && !hosts.contains(host)) {
                        hosts.add(host);
                    }
                }
            }
            if (hosts.isEmpty()) {
                hosts.add(RemoteConfig.serverUrl());
            }
        }
        reset();
    }

    /** 回到上次成功的主机（没有记录时为第一台）。 */
    public void reset() {
        int saved = GTConfig.instance().getRawInt(storeKey(), 0);
        index = saved >= 0 && saved < hosts.size() ? saved : 0;
    }

    public String getUrl() {
        return hosts.isEmpty() ? "" : hosts.get(index);
    }

    /** 还有下一台主机时切过去并返回 true。 */
    public boolean hasNext() {
        if (index + 1 < hosts.size()) {
            index++;
            return true;
        }
        return false;
    }

    public void saveEndpoint() {
        GTConfig.instance().setRawInt(storeKey(), index);
    }

    public final String storeKey() {
        return "endpoint_" + key;
    }

    public final String urlOf(String api) {
        if (api == null) {
            return getUrl();
        }
        if (api.startsWith("http://") || api.startsWith("https://")) {
            return api;
        }
        String host = getUrl();
        if (host.endsWith("/") && api.startsWith("/")) {
            return host + api.substring(1);
        }
        return host + api;
    }

    public static HashMap<String, String> toStrings(Map<String, ?> params) {
        HashMap<String, String> out = new HashMap<>();
        if (params != null) {
            for (Map.Entry<String, ?> e : params.entrySet()) {
                out.put(e.getKey(), e.getValue() == null ? "" : String.valueOf(e.getValue()));
            }
        }
        return out;
    }

    /** 一次发送；失败时若还有主机就再发一次。 */
    public interface Attempt {
        void send(HttpService http, String url, ResultCallback<Object> callback);
    }

    public final <T> void run(Context context, final String api, final Attempt attempt, final callback.ResultCallback<T> callback) {
        final HttpService http = HttpService.getInstance(context);
        attempt.send(http, urlOf(api), new ResultCallback<Object>() {
            @Override
            @SuppressWarnings("unchecked")
            public void onSuccess(Object data) {
                saveEndpoint();
                if (callback != null) {
                    callback.onSuccess((T) data);
                }
            }

            @Override
            public void onFailure(String code, String message) {
                if (hasNext()) {
                    attempt.send(http, urlOf(api), this);
                } else if (callback != null) {
                    callback.onFailure(code, message);
                }
            }

            @Override
            public void onError(String code, String message) {
                onFailure(code, message);
            }
        });
    }

    public <T> void fetchForm(Context context, String api, final Map<String, ?> params, callback.ResultCallback<T> callback) {
        run(context, api, (http, url, cb) -> http.postForm(url, toStrings(params), cb), callback);
    }

    public <T> void get(Context context, String api, final Map<String, ?> params, callback.ResultCallback<T> callback) {
        run(context, api, (http, url, cb) -> http.getWithParams(url, toStrings(params), "", cb), callback);
    }

    public <T> void query(Context context, final String sign, String api, final Map<String, ?> params, callback.ResultCallback<T> callback) {
        run(context, api, (http, url, cb) -> http.getWithParams(url, toStrings(params), sign, cb), callback);
    }

    public <T> void postText(Context context, String api, final Map<String, ?> params, final String token, callback.ResultCallback<T> callback) {
        run(context, api, (http, url, cb) -> http.postJsonWithAuth(token, url, toStrings(params), cb), callback);
    }

    public <T> void postJson(Context context, String api, final JSONObject body, callback.ResultCallback<T> callback) {
        run(context, api, (http, url, cb) -> http.postJsonObject(url, body, cb), callback);
    }

    public <T> void request(Context context, String api, final String json, final String token, callback.ResultCallback<T> callback) {
        run(context, api, (http, url, cb) -> http.postSigned(url, json, token, cb), callback);
    }

    public <T> void postWithHeaders(Context context, String api, final String json, final Map<String, ?> headers,
                                    final String token, callback.ResultCallback<T> callback) {
        run(context, api, (http, url, cb) -> http.postSignedWithHeaders(url, json, toStrings(headers), token, cb), callback);
    }

    public <T> void uploadFile(Context context, String api, final Map<String, ?> params, final File file, callback.ResultCallback<T> callback) {
        run(context, api, (http, url, cb) -> http.postFile(url, toStrings(params), file, cb), callback);
    }

    public <T> void uploadFiles(Context context, String api, final Map<String, ?> params, final List<File> files, callback.ResultCallback<T> callback) {
        run(context, api, (http, url, cb) -> http.postFiles(url, toStrings(params), files, cb), callback);
    }

    /** 把 api 指向的文件下载到 dir/fileName。 */
    public <T> void post(Context context, final String dir, final String fileName, String api, final String token, callback.ResultCallback<T> callback) {
        run(context, api, (http, url, cb) -> http.downloadFile(dir, fileName, url, token, cb), callback);
    }
}
