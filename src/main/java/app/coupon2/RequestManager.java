/*
 * Sends requests through EndpointRetry with a parameter map serialized by Gson, and hands each
 * reply back as a RequestResult. ParamsBuilder starts each map with device, build and
 * configuration values, and callers add their own with put. RequestCallback adapts the
 * ResponseListener answer. On success the raw text is kept as json and, when a data class was
 * given, parsed into data; on failure the code goes into errorCode and message. onChanged is a
 * second delivery route, as a LiveData Observer that matches results to callbacks by requestId.
 */
package app.coupon2;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import app.callback4.EndpointRetry;
import app.callback4.ResponseListener;
import app.fallback.DeviceIdHelper;
import app.text2.StringHelper;
import app.trade.page.TradeUtil;

import com.base.common.BuildConfig_;
import com.base.common.GTConfig;
import com.google.gson.Gson;

import expand.market.abuse.owner.QuiteRepresent;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class RequestManager implements Observer<RequestManager.RequestResult> {

    public interface ResultCallback {
        void onResult(RequestResult requestResult);
    }

    /**
     * Carries one reply. success marks an answered request. data is set only when parseJson is
     * true, dataClass is non-null and parsing succeeds; error and message describe a parse or
     * request failure.
     */
    public static class RequestResult {
        public String requestId;
        public String json;
        public String errorCode;
        public String error;
        public Object data;
        public Class dataClass;
        public boolean parseJson;
        /** The request was answered (and its answer read). */
        public boolean success;
        /** Why it failed. */
        public String message;

        /**
         * Each result gets a fresh random UUID as requestId, the key onChanged uses to find its
         * callback.
         */
        public RequestResult(boolean parseJson, String json) {
            init(parseJson, json);
        }

        public RequestResult() {
            // For replies with no body: parseJson is false and json is null, so data is never
            // filled.
            this(false, null);
        }

        public final void init(boolean parseJson, String json) {
            this.parseJson = parseJson;
            this.json = json;
            this.requestId = UUID.randomUUID().toString();
        }
    }

    public Gson gson;
    /**
     * Pending callbacks keyed by requestId, held in a concurrent map. onChanged looks one up,
     * calls it, then removes it.
     */
    public Map<String, ResultCallback> callbacks;

    /**
     * Neither constructor stores its argument; both only create the Gson instance and an empty
     * callback map.
     */
    public RequestManager(androidx.fragment.app.FragmentActivity host) {
        this.gson = new Gson();
        this.callbacks = new ConcurrentHashMap();
    }

    public RequestManager(Fragment fragment) {
        this.gson = new Gson();
        this.callbacks = new ConcurrentHashMap();
    }

    @Override 
    public void onChanged(RequestResult requestResult) {
        // A result whose requestId has no registered callback is ignored.
        ResultCallback remove = this.callbacks.get(requestResult.requestId);
        if (remove != null) {
            // Parses only when a data class is set and parseJson is true. A parse failure leaves
            // data null and puts the class name and exception text into error, but unlike deliver
            // it leaves success as it was.
            if (!(requestResult.dataClass == null || !requestResult.parseJson)) {
                try {
                    requestResult.data = this.gson.fromJson(requestResult.json, requestResult.dataClass);
                } catch (Exception e) {
                    requestResult.error = requestResult.dataClass.getSimpleName() + StringHelper.combine("", "") + e.toString();
                }
            }
            remove.onResult(requestResult);
            this.callbacks.remove(requestResult.requestId);
        }
    }

    /**
     * str goes to the EndpointRetry constructor and str2 to its request call, along with the
     * parameters as a JSON string. cls makes deliver parse the reply into that type before
     * resultCallback runs.
     */
    public void request(String str, String str2, ParamsBuilder paramsBuilder, Class cls, ResultCallback resultCallback) {
        new EndpointRetry(str).request(QuiteRepresent.getApp(), str2, this.gson.toJson(paramsBuilder.getParams()), "", new RequestCallback(cls, resultCallback));
    }

    /**
     * Same as request but without a data class, so the result carries only the raw json text.
     */
    public void requestUntyped(String str, String str2, ParamsBuilder paramsBuilder, ResultCallback resultCallback) {
        new EndpointRetry(str).request(QuiteRepresent.getApp(), str2, this.gson.toJson(paramsBuilder.getParams()), "", new RequestCallback(resultCallback));
    }

    /**
     * Collects string parameters. put returns the builder for chaining, and like HashMap it
     * replaces any earlier value under the same key.
     */
    public static class ParamsBuilder {
        public HashMap<String, String> params = new HashMap<>();

        public static ParamsBuilder create() {
            return new ParamsBuilder();
        }

        public ParamsBuilder() {
            // The push tags are joined into one string, each followed by the StringHelper.combine
            // result; the joined string is stored below.
            Set<String> buildPushTags = GTConfig.instance().buildPushTags();
            StringBuilder sb2 = new StringBuilder();
            for (String str : buildPushTags) {
                sb2.append(str + StringHelper.combine("", ""));
            }
            // Base parameters: the build secret, the version number, the device id and the joined
            // tags, plus fixed values. A later put under an equal key replaces an earlier one.
            put(StringHelper.combine("", ""), BuildConfig_.getSecret());
            put(StringHelper.combine("", ""), StringHelper.combine("", ""));
            put(StringHelper.combine("", ""), String.valueOf(BuildConfig_.getVersionNumber()));
            put(StringHelper.combine("", ""), StringHelper.combine("", ""));
            put(StringHelper.combine("", ""), DeviceIdHelper.getDeviceId2(QuiteRepresent.getApp()));
            put(StringHelper.combine("", ""), sb2.toString());
            // The optional config parameter is added only when TradeUtil reports a valid config.
            if (TradeUtil.hasValidConfig()) {
                put(StringHelper.combine("", ""), GTConfig.instance().optionalParam);
            }
        }

        public ParamsBuilder put(String str, String str2) {
            this.params.put(str, str2);
            return this;
        }

        public HashMap<String, String> getParams() {
            return this.params;
        }
    }

    /**
     * Inner class, so deliver can use the outer Gson. It passes results straight to its own
     * callback and does not go through the callbacks map.
     */
    public class RequestCallback implements ResponseListener {
        public ResultCallback callback;
        public Class dataClass;

        public RequestCallback(Class cls, ResultCallback resultCallback) {
            this.callback = resultCallback;
            this.dataClass = cls;
        }

        /**
         * Without a data class, deliver never parses.
         */
        public RequestCallback(ResultCallback resultCallback) {
            this.callback = resultCallback;
        }

        @Override
        public void onSuccess(Object obj) {
            try {
                if (obj != null) {
                    RequestResult requestResult = new RequestResult(true, obj.toString());
                    requestResult.success = true;
                    requestResult.dataClass = this.dataClass;
                    deliver(requestResult);
                    return;
                }
                RequestResult requestResult2 = new RequestResult();
                requestResult2.success = true;
                requestResult2.dataClass = this.dataClass;
                deliver(requestResult2);
            } catch (Exception unused) {
            }
        }

        @Override
        public void onFailure(String str, String str2) {
            // success stays false, and str2 fills both errorCode and message.
            RequestResult requestResult = new RequestResult();
            requestResult.dataClass = this.dataClass;
            requestResult.errorCode = str2;
            requestResult.message = str2;
            deliver(requestResult);
        }

        /**
         * A null callback discards the result. A parse failure turns the result into a failure:
         * success becomes false, and message repeats error, which joins the data class's simple
         * name, the StringHelper.combine text and the exception text.
         */
        public final void deliver(RequestResult requestResult) {
            if (this.callback != null) {
                if (!(requestResult.dataClass == null || !requestResult.parseJson)) {
                    try {
                        requestResult.data = RequestManager.this.gson.fromJson(requestResult.json, requestResult.dataClass);
                    } catch (Exception e) {
                        requestResult.success = false;
                        requestResult.error = requestResult.dataClass.getSimpleName() + StringHelper.combine("", "") + e.toString();
                        requestResult.message = requestResult.error;
                    }
                }
                this.callback.onResult(requestResult);
            }
        }
    }
}
