/*
 * Builds the app's server requests and turns each JSON answer into a callback result for the
 * calling screen. Most methods clear the shared mParams map, fill it from their arguments and from
 * ConfigUtil, GTConfig, BuildConfig_ and the device helpers, and pass it to a new EndpointRetry
 * through fetchForm, postText, query or uploadFiles. Answer handlers do nothing unless the
 * callback is set and the activity is open. They then check for wrapped JSON, compare a status
 * field, and pass on either a chosen part of the answer or the server's code and message. The list
 * requests parse into an EntityWallet, where a non-empty msg means failure.
 */
package app.api;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.base.common.BuildConfig_;
import com.base.common.ConfigUtil;
import com.base.common.GTConfig;

import expand.market.abuse.owner.BaseFragment;

import famous.coverage.secretary.instance.EntityWallet;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.function.Function;

import app.callback4.EndpointRetry;
import callback.ResultCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pi.BasePresenter;

import app.strings.HtmlUtil;
import app.log2.LogUtil;
import app.json.JsonUtils;
import app.device2.DeviceHelper;
import app.fallback.DeviceIdHelper;
import app.channel.IdentifierHolder;
import app.order.OrderManager;
import app.constants.AppConstants;
import app.service.ServiceUtil;
import app.growup.ServiceGrowup;
import app.token.TokenStore;
import app.feature.FeatureSwitch;

/**
 * The instance fields are just the api string and the mParams map. Every method that sends mParams
 * clears it first, so one instance can serve many requests one after another.
 */
public class ApiClient extends BasePresenter {
    public static final String TAG = HtmlUtil.b64d("", "");

    /**
     * Many methods declare a local named api that shadows this field, so assigning those locals
     * never changes this value.
     */
    public String api = HtmlUtil.b64d("", "");
    /**
     * Holds the request parameters that fetchForm, postText, query and uploadFiles receive. Values
     * are mixed types, for example Strings, boxed Integers and the int values of fetchHomeLatest.
     * HashMap also stores null values without complaint.
     */
    public HashMap<String, Object> mParams = new HashMap<String, Object>();

    /**
     * Sends the caller's type, findType and locale with device description, channel and version
     * number by form post. When the status matches, the callback gets one string field of the
     * answer; otherwise it gets the answer's own code and message.
     */
    public void getAppInfo(Activity activity, String type, String findType, String locale, ResultCallback callback) {
        HtmlUtil.b64d("", "");
        mParams.clear();

        mParams.put(HtmlUtil.b64d("", ""), HtmlUtil.b64d("", ""));
        mParams.put(HtmlUtil.b64d("", ""), type);
        mParams.put(HtmlUtil.b64d("", ""), findType);
        mParams.put(HtmlUtil.b64d("", ""), HtmlUtil.b64d("", ""));
        mParams.put(HtmlUtil.b64d("", ""), DeviceHelper.getDeviceDescription(activity));
        mParams.put(HtmlUtil.b64d("", ""), BuildConfig_.getChannel());
        mParams.put(HtmlUtil.b64d("", ""), BuildConfig_.getVersionNumber());
        mParams.put(HtmlUtil.b64d("", ""), locale);

        // A new EndpointRetry is made for every call. The anonymous handler below is how its
        // outcome reaches the caller's callback.
        new EndpointRetry(HtmlUtil.b64d("", ""), true).fetchForm(activity, HtmlUtil.b64d("", ""), mParams, new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                // All handlers here use this guard: with a null callback, a null activity or a
                // finishing activity the answer is dropped and the caller hears nothing, so a
                // screen closed mid-request is never called back.
                if (callback != null && activity != null && !activity.isFinishing()) {
                    // Text that fails isJsonWrapped is never parsed, and in that case neither
                    // onSuccess nor onFailure runs.
                    if (JsonUtils.isJsonWrapped(result.toString())) {
                        try {
                            LogUtil.debug(HtmlUtil.b64d("", "") + result.toString());
                            JSONObject jO = new JSONObject(result.toString());
                            // Success depends only on the status field's text. optString returns
                            // an empty string for a missing field, so an answer without a status
                            // goes to onFailure.
                            if (jO.optString(HtmlUtil.b64d("", "")).equals(HtmlUtil.b64d("", ""))) {
                                callback.onSuccess(jO.optString(HtmlUtil.b64d("", "")));
                            } else {
                                callback.onFailure(jO.optString(HtmlUtil.b64d("", "")), jO.optString(HtmlUtil.b64d("", "")));
                            }
                        } catch (Exception e) {
                        }
                    }
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                // The transport message is only logged. The caller gets the code unchanged but a
                // message read from the message config.
                LogUtil.debug(HtmlUtil.b64d("", "") + msg);
                if (callback != null && activity != null && !activity.isFinishing()) {
                    callback.onFailure(code, ConfigUtil.instance().getMessageConfig().optString(HtmlUtil.b64d("", "")));
                }
            }
        });
    }

    /**
     * Sends validData, type and findType through EndpointRetry.query, which also takes the string
     * built below ahead of the path. The map always carries ConfigUtil's locale. The locale
     * argument is added under its own key only when it is non-empty.
     */
    public void sendInfo(Activity activity, String validData, String type, String findType, String locale, ResultCallback callback) {
        String api = HtmlUtil.b64d("", "");
        mParams.clear();

        mParams.put(HtmlUtil.b64d("", ""), validData);
        mParams.put(HtmlUtil.b64d("", ""), type);
        mParams.put(HtmlUtil.b64d("", ""), HtmlUtil.b64d("", ""));
        mParams.put(HtmlUtil.b64d("", ""), HtmlUtil.b64d("", ""));
        mParams.put(HtmlUtil.b64d("", ""), findType);
        mParams.put(HtmlUtil.b64d("", ""), ConfigUtil.instance().getLocale());
        // The device id comes from BaseFragment.getApp() rather than from the activity, so this
        // entry does not depend on the activity argument.
        mParams.put(HtmlUtil.b64d("", ""), DeviceIdHelper.getDeviceId2(BaseFragment.getApp()));
        mParams.put(HtmlUtil.b64d("", ""), IdentifierHolder.getIdentifier());
        mParams.put(HtmlUtil.b64d("", ""), HtmlUtil.b64d("", ""));
        mParams.put(HtmlUtil.b64d("", ""), ConfigUtil.instance().mConfigObject.optString(HtmlUtil.b64d("", "")));
        mParams.put(HtmlUtil.b64d("", ""), ConfigUtil.instance().mConfigObject.optString(HtmlUtil.b64d("", "")));
        // TextUtils.isEmpty is true for both null and an empty string, so either one leaves this
        // key out of the map.
        if (!TextUtils.isEmpty(locale)) {
            mParams.put(HtmlUtil.b64d("", ""), locale);
        }

        // The string named md5 is built in this order: buildPrefix, a fixed string, the device id,
        // another fixed string, then the identifier. The same two getters used for the map entries
        // above are called again here.
        String md5 = new AppConstants().buildPrefix(BaseFragment.getApp());
        StringBuilder sb = new StringBuilder();
        sb.append(HtmlUtil.b64d("", ""));
        sb.append(DeviceIdHelper.getDeviceId2(BaseFragment.getApp()));
        sb.append(HtmlUtil.b64d("", ""));
        sb.append(IdentifierHolder.getIdentifier());
        md5 += sb.toString();

        new EndpointRetry(HtmlUtil.b64d("", ""), true).query(activity, md5, api, mParams, new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                if (callback != null && activity != null && !activity.isFinishing()) {
                    if (JsonUtils.isJsonWrapped(result.toString())) {
                        try {
                            LogUtil.debug(HtmlUtil.b64d("", "") + result.toString());
                            JSONObject jO = new JSONObject(result.toString());
                            // First success form: the status matches and a data object is present,
                            // and the callback gets one string from inside that object.
                            if (jO.optString(HtmlUtil.b64d("", "")).equals(HtmlUtil.b64d("", "")) && jO.optJSONObject(HtmlUtil.b64d("", "")) != null) {
                                callback.onSuccess(jO.optJSONObject(HtmlUtil.b64d("", "")).optString(HtmlUtil.b64d("", "")));
                            } else if (jO.optString(HtmlUtil.b64d("", "")).equals(HtmlUtil.b64d("", "")) || jO.optString(HtmlUtil.b64d("", "")).equals(HtmlUtil.b64d("", ""))) {
                                callback.onSuccess(jO.optString(HtmlUtil.b64d("", "")));
                            } else {
                                callback.onFailure(jO.optString(HtmlUtil.b64d("", "")), jO.optString(HtmlUtil.b64d("", "")));
                            }
                        } catch (Exception e) {
                        }
                    }
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                LogUtil.debug(HtmlUtil.b64d("", "") + msg);
                if (callback != null && activity != null && !activity.isFinishing()) {
                    callback.onFailure(code, ConfigUtil.instance().getMessageConfig().optString(HtmlUtil.b64d("", "")));
                }
            }
        });
    }

    /**
     * Uploads the file list with version, uid, extType and locale. When the status matches, the
     * callback receives the whole parsed JSONObject rather than a single field.
     */
    public void uploadAvatar(Activity activity, String uid, int extType, String locale, List<File> file, ResultCallback callback) {
        String api = HtmlUtil.b64d("", "");
        mParams.clear();
        // The version goes in as a String, while extType goes in autoboxed as an Integer two lines
        // below.
        mParams.put(HtmlUtil.b64d("", ""), String.valueOf(BuildConfig_.getVersionNumber()));
        mParams.put(HtmlUtil.b64d("", ""), uid);
        mParams.put(HtmlUtil.b64d("", ""), extType);
        mParams.put(HtmlUtil.b64d("", ""), locale);

        new EndpointRetry(HtmlUtil.b64d("", ""), true).uploadFiles(activity, api, mParams, file, new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                if (callback != null && activity != null && !activity.isFinishing()) {
                    if (JsonUtils.isJsonWrapped(result.toString())) {
                        try {
                            LogUtil.debug(HtmlUtil.b64d("", "") + result.toString());
                            JSONObject jO = new JSONObject(result.toString());
                            if (jO.optString(HtmlUtil.b64d("", "")).equals(HtmlUtil.b64d("", ""))) {
                                // Callers of uploadAvatar get a JSONObject here, while
                                // getAppInfo's callers get a String, so the result's type depends
                                // on the method used.
                                callback.onSuccess(jO);
                            } else {
                                callback.onFailure(jO.optString(HtmlUtil.b64d("", "")), jO.optString(HtmlUtil.b64d("", "")));
                            }
                        } catch (Exception e) {
                        }
                    }
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                LogUtil.debug(HtmlUtil.b64d("", "") + msg);
                if (callback != null && activity != null && !activity.isFinishing()) {
                    callback.onFailure(code, ConfigUtil.instance().getMessageConfig().optString(HtmlUtil.b64d("", "")));
                }
            }
        });
    }

    /**
     * Form post of params, a fixed value, extra and one value from the config object. On success
     * the callback gets one string field of the answer.
     */
    public void commitRecognitionFromImgText(Activity activity, String params, String extra, ResultCallback callback) {
        HtmlUtil.b64d("", "");
        mParams.clear();
        mParams.put(HtmlUtil.b64d("", ""), params);
        mParams.put(HtmlUtil.b64d("", ""), HtmlUtil.b64d("", ""));
        mParams.put(HtmlUtil.b64d("", ""), extra);
        // optString returns an empty string when the config object lacks the key, so the request
        // still goes out with an empty value rather than failing here.
        mParams.put(HtmlUtil.b64d("", ""), ConfigUtil.instance().mConfigObject.optString(HtmlUtil.b64d("", "")));
        new EndpointRetry(HtmlUtil.b64d("", ""), true).fetchForm(activity, HtmlUtil.b64d("", ""), mParams, new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                if (callback != null && activity != null && !activity.isFinishing()) {
                    if (JsonUtils.isJsonWrapped(result.toString())) {
                        try {
                            LogUtil.debug(HtmlUtil.b64d("", "") + result.toString());
                            JSONObject jO = new JSONObject(result.toString());
                            if (jO.optString(HtmlUtil.b64d("", "")).equals(HtmlUtil.b64d("", ""))) {
                                callback.onSuccess(jO.optString(HtmlUtil.b64d("", "")));
                            } else {
                                callback.onFailure(jO.optString(HtmlUtil.b64d("", "")), jO.optString(HtmlUtil.b64d("", "")));
                            }
                        } catch (Exception e) {
                        }
                    }
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                LogUtil.debug(HtmlUtil.b64d("", "") + msg);
                if (callback != null && activity != null && !activity.isFinishing()) {
                    callback.onFailure(code, ConfigUtil.instance().getMessageConfig().optString(HtmlUtil.b64d("", "")));
                }
            }
        });
    }

    /**
     * Form post of a fixed value, params, token and fileSource. A matching status is the only
     * success signal and carries no payload.
     */
    public void commitRecognitionFromImgInfo(Activity activity, String params, String token, String fileSource, ResultCallback callback) {
        HtmlUtil.b64d("", "");

        mParams.clear();
        mParams.put(HtmlUtil.b64d("", ""), HtmlUtil.b64d("", ""));
        mParams.put(HtmlUtil.b64d("", ""), params);
        mParams.put(HtmlUtil.b64d("", ""), token);
        mParams.put(HtmlUtil.b64d("", ""), fileSource);
        mParams.put(HtmlUtil.b64d("", ""), fileSource);
        new EndpointRetry(HtmlUtil.b64d("", ""), true).fetchForm(activity, HtmlUtil.b64d("", ""), mParams, new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                if (callback != null && activity != null && !activity.isFinishing()) {
                    if (JsonUtils.isJsonWrapped(result.toString())) {
                        try {
                            LogUtil.debug(HtmlUtil.b64d("", "") + result.toString());
                            JSONObject jO = new JSONObject(result.toString());
                            if (jO.optString(HtmlUtil.b64d("", "")).equals(HtmlUtil.b64d("", ""))) {
                                // The callback receives null on success, so callers must not call
                                // methods on the result.
                                callback.onSuccess(null);
                            } else {
                                callback.onFailure(jO.optString(HtmlUtil.b64d("", "")), jO.optString(HtmlUtil.b64d("", "")));
                            }
                        } catch (Exception e) {
                        }
                    }
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                LogUtil.debug(HtmlUtil.b64d("", "") + msg);
                if (callback != null && activity != null && !activity.isFinishing()) {
                    callback.onFailure(code, ConfigUtil.instance().getMessageConfig().optString(HtmlUtil.b64d("", "")));
                }
            }
        });
    }

    /**
     * Turns one list answer into an EntityWallet: page, step and items on success, or only msg
     * otherwise. Callers treat a non-empty msg as failure. Items go through
     * JsonUtils.addScholarshipItems, whereas formatWallet uses addScholarshipStrings; otherwise
     * the two methods have the same steps.
     */
    public EntityWallet analyze4Wallet(Object result) {
        EntityWallet wallet = new EntityWallet();
        try {
            // Text that is not wrapped JSON returns at once with the configured message, and no
            // parse is attempted.
            if (!JsonUtils.isJsonWrapped(result.toString())) {
                wallet.msg = ConfigUtil.instance().getMessageConfig().optString(HtmlUtil.b64d("", ""));
                return wallet;
            }
            JSONObject jO = new JSONObject(result.toString());
            // getString throws when the status field is missing, unlike the optString checks in
            // the handlers, and the catch below turns that into the configured message. has only
            // proves the data key exists, not that it holds an object.
            if (jO.getString(HtmlUtil.b64d("", "")).equals(HtmlUtil.b64d("", "")) && jO.has(HtmlUtil.b64d("", ""))) {
                // If the data value is not an object, optJSONObject returns null and the next
                // optInt throws a NullPointerException. The catch then sets the configured
                // message.
                JSONObject jO2 = jO.optJSONObject(HtmlUtil.b64d("", ""));
                // optInt yields 0 for a missing or non-numeric page or step, so a wallet can have
                // page 0 even on success.
                wallet.page = jO2.optInt(HtmlUtil.b64d("", ""));
                wallet.step = jO2.optInt(HtmlUtil.b64d("", ""));
                // Inside the data object there are three cases. An item array fills the wallet;
                // otherwise a message field becomes msg; otherwise the configured message is used.
                // An item key holding a non-array gives null, which is skipped, leaving an empty
                // wallet.
                if (jO2.has(HtmlUtil.b64d("", ""))) {
                    JSONArray jA = jO2.optJSONArray(HtmlUtil.b64d("", ""));
                    if (jA != null) {
                        JsonUtils.addScholarshipItems(wallet, jA);
                    }
                } else if (jO2.has(HtmlUtil.b64d("", ""))) {
                    wallet.msg = jO2.getString(HtmlUtil.b64d("", ""));
                } else {
                    wallet.msg = ConfigUtil.instance().getMessageConfig().optString(HtmlUtil.b64d("", ""));
                }
            } else if (jO.has(HtmlUtil.b64d("", ""))) {
                wallet.msg = jO.getString(HtmlUtil.b64d("", ""));
            } else {
                wallet.msg = ConfigUtil.instance().getMessageConfig().optString(HtmlUtil.b64d("", ""));
            }
        } catch (Exception e) {
            wallet.msg = ConfigUtil.instance().getMessageConfig().optString(HtmlUtil.b64d("", ""));
        }
        return wallet;
    }

    /**
     * Parses like analyze4Wallet, but array entries go through addScholarshipStrings. Being final,
     * it cannot be overridden, so parseWallet, and through it filterTask, always gets exactly this
     * parsing.
     */
    public final EntityWallet formatWallet(Object result) {
        EntityWallet wallet = new EntityWallet();
        try {
            if (!JsonUtils.isJsonWrapped(result.toString())) {
                wallet.msg = ConfigUtil.instance().getMessageConfig().optString(HtmlUtil.b64d("", ""));
                return wallet;
            }
            JSONObject jO = new JSONObject(result.toString());
            if (jO.getString(HtmlUtil.b64d("", "")).equals(HtmlUtil.b64d("", "")) && jO.has(HtmlUtil.b64d("", ""))) {
                JSONObject jO2 = jO.optJSONObject(HtmlUtil.b64d("", ""));
                wallet.page = jO2.optInt(HtmlUtil.b64d("", ""));
                wallet.step = jO2.optInt(HtmlUtil.b64d("", ""));
                if (jO2.has(HtmlUtil.b64d("", ""))) {
                    JSONArray jA = jO2.optJSONArray(HtmlUtil.b64d("", ""));
                    if (jA != null) {
                        JsonUtils.addScholarshipStrings(wallet, jA);
                    }
                } else if (jO2.has(HtmlUtil.b64d("", ""))) {
                    wallet.msg = jO2.getString(HtmlUtil.b64d("", ""));
                } else {
                    wallet.msg = ConfigUtil.instance().getMessageConfig().optString(HtmlUtil.b64d("", ""));
                }
            } else if (jO.has(HtmlUtil.b64d("", ""))) {
                wallet.msg = jO.getString(HtmlUtil.b64d("", ""));
            } else {
                wallet.msg = ConfigUtil.instance().getMessageConfig().optString(HtmlUtil.b64d("", ""));
            }
        } catch (Exception e) {
            wallet.msg = ConfigUtil.instance().getMessageConfig().optString(HtmlUtil.b64d("", ""));
        }
        return wallet;
    }

    /**
     * Posts a JSON body with page, step and a nested object holding either taskParam or a name
     * list built from cached data, then parses the answer with analyze4Wallet. The body is a local
     * also named mParams, so the shared field is neither cleared nor sent.
     */
    public void postTaskList(Activity activity, String taskParam, int page, int step, ResultCallback callback) {
        String api = HtmlUtil.b64d("", "");
        Log.d(HtmlUtil.b64d("", ""), api);
        JSONObject mParams = new JSONObject();
        JSONObject childParams = new JSONObject();
        try {
            mParams.putOpt(HtmlUtil.b64d("", ""), page);
            mParams.putOpt(HtmlUtil.b64d("", ""), step);
            // A non-empty taskParam always wins. Only a null or empty taskParam, as focusCount
            // passes, falls back to cached names or scroll items.
            if (!TextUtils.isEmpty(taskParam)) {
                childParams.putOpt(HtmlUtil.b64d("", ""), taskParam);
            } else {
                // The scroll entity is fetched before the branch but used only when
                // getScrollShowDefault is empty.
                EntityWallet entity = ServiceUtil.getScroll();
                // A non-empty default list means the names come from OrderManager's cache; an
                // empty one means they come from the scroll entity's items.
                if (!new ServiceGrowup().getScrollShowDefault().isEmpty()) {
                    String result = OrderManager.getInstance().getCachedNames().toString();
                    // drop the surrounding brackets and the spaces of the list text
                    if (result.startsWith(HtmlUtil.b64d("", "")) && result.endsWith(HtmlUtil.b64d("", ""))) {
                        // For list text such as [a, b], substring drops the first and last
                        // character and replace gives a,b. The replace also strips spaces inside a
                        // name, so x y is sent as xy.
                        result = result.substring(1, result.length() - 1).replace(" ", "");
                    }
                    childParams.putOpt(HtmlUtil.b64d("", ""), result);
                } else {
                    // Names are gathered only when the entity holds fewer than 7 items. With 7 or
                    // more, the nested object gets no name entry at all.
                    if (entity.getItemCount() < 7) {
                        List<String> wishlist = new ArrayList<>();
                        for (int j = 0; j < entity.getItemCount(); j++) {
                            String key = entity.getItem(j).getValue(HtmlUtil.b64d("", ""));
                            // Values equal to either of two excluded strings are left out, so the
                            // list can be shorter than the item count, or empty.
                            if (!key.equals(HtmlUtil.b64d("", "")) && !key.equals(HtmlUtil.b64d("", ""))) {
                                wishlist.add(key);
                            }
                        }
                        // ArrayList.toString gives [x, y] for two entries, which trims to x,y when
                        // both end checks match. An empty list trims to an empty string, which is
                        // still put into the body.
                        String str = wishlist.toString();
                        if (str.startsWith(HtmlUtil.b64d("", "")) && str.endsWith(HtmlUtil.b64d("", ""))) {
                            str = str.substring(1, str.length() - 1).replace(" ", "");
                        }
                        childParams.putOpt(HtmlUtil.b64d("", ""), str);
                    }
                }
            }
            // The nested object is added even when empty, for example with an empty taskParam and
            // 7 or more scroll items.
            mParams.putOpt(HtmlUtil.b64d("", ""), childParams);
        } catch (JSONException e) {
        }

        // postJson receives the JSONObject body, unlike the other requests, which send the map.
        new EndpointRetry(HtmlUtil.b64d("", ""), true).postJson(activity, api, mParams, new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                // Parsing runs before the guard here, so an answer for a finished screen is still
                // parsed but produces no callback.
                try {
                    LogUtil.debug(HtmlUtil.b64d("", ""));
                    EntityWallet wallet = analyze4Wallet(result.toString());
                    if (callback != null && activity != null && !activity.isFinishing()) {
                        // A non-empty msg from the parser becomes onFailure with a fixed code and
                        // that msg; an empty msg delivers the whole wallet.
                        if (wallet.msg.length() > 0) {
                            callback.onFailure(HtmlUtil.b64d("", ""), wallet.msg);
                        } else {
                            callback.onSuccess(wallet);
                        }
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                LogUtil.debug(HtmlUtil.b64d("", "") + msg);
                if (callback != null && activity != null && !activity.isFinishing()) {
                    callback.onFailure(code, ConfigUtil.instance().getMessageConfig().optString(HtmlUtil.b64d("", "")));
                }
            }
        });
    }

    /**
     * Form request for one page, with stepCount from GTConfig and a fixed size of 10. The name
     * list is chosen the same way as in postTaskList but written straight into the shared map, and
     * the answer goes through parseWallet, that is, formatWallet.
     */
    public void filterTask(Activity activity, int page, ResultCallback callback) {
        String api = HtmlUtil.b64d("", "");
        Log.d(HtmlUtil.b64d("", ""), api);
        mParams.clear();
        mParams.put(HtmlUtil.b64d("", ""), GTConfig.instance().stepCount);
        mParams.put(HtmlUtil.b64d("", ""), page);
        mParams.put(HtmlUtil.b64d("", ""), 10);
        EntityWallet entity = ServiceUtil.getScroll();
        if (!new ServiceGrowup().getScrollShowDefault().isEmpty()) {
            String result = OrderManager.getInstance().getCachedNames().toString();
            // drop the surrounding brackets and the spaces of the list text
            if (result.startsWith(HtmlUtil.b64d("", "")) && result.endsWith(HtmlUtil.b64d("", ""))) {
                result = result.substring(1, result.length() - 1).replace(" ", "");
            }
            mParams.put(HtmlUtil.b64d("", ""), result);
        } else {
            // With 7 or more scroll items no names entry is added, so the request is sent without
            // that key.
            if (entity.getItemCount() < 7) {
                List<String> wishlist = new ArrayList<>();
                for (int j = 0; j < entity.getItemCount(); j++) {
                    String key = entity.getItem(j).getValue(HtmlUtil.b64d("", ""));
                    if (!key.equals(HtmlUtil.b64d("", "")) && !key.equals(HtmlUtil.b64d("", ""))) {
                        wishlist.add(key);
                    }
                }
                String str = wishlist.toString();
                if (str.startsWith(HtmlUtil.b64d("", "")) && str.endsWith(HtmlUtil.b64d("", ""))) {
                    str = str.substring(1, str.length() - 1).replace(" ", "");
                }
                mParams.put(HtmlUtil.b64d("", ""), str);
            }
        }

        new EndpointRetry(HtmlUtil.b64d("", ""), true).fetchForm(activity, api, mParams, new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                try {
                    LogUtil.debug(HtmlUtil.b64d("", "") + result.toString());
                    // ApiClient.this is needed because this code runs inside an anonymous class;
                    // parseWallet simply forwards to formatWallet.
                    EntityWallet wallet = parseWallet(ApiClient.this, result.toString());
                    if (callback != null && activity != null && !activity.isFinishing()) {
                        if (wallet.msg.length() > 0) {
                            callback.onFailure(HtmlUtil.b64d("", ""), wallet.msg);
                        } else {
                            callback.onSuccess(wallet);
                        }
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                LogUtil.debug(HtmlUtil.b64d("", "") + msg);
                if (callback != null && activity != null && !activity.isFinishing()) {
                    callback.onFailure(code, ConfigUtil.instance().getMessageConfig().optString(HtmlUtil.b64d("", "")));
                }
            }
        });
    }

    /**
     * Appends additionalId to a fixed path, so id 42 adds the text 42, and posts an empty map with
     * the token from TokenStore. On success the callback gets the answer's data object, or null
     * when that value is missing or not an object.
     */
    public void additionalDictionaries(Activity activity, int additionalId, ResultCallback callback) {
        String api = HtmlUtil.b64d("", "") + additionalId;
        mParams.clear();
        new EndpointRetry(HtmlUtil.b64d("", ""), true).postText(activity, api, mParams, TokenStore.getToken(), new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                if (callback != null && activity != null && !activity.isFinishing()) {
                    if (JsonUtils.isJsonWrapped(result.toString())) {
                        try {
                            LogUtil.debug(HtmlUtil.b64d("", "") + result.toString());
                            JSONObject jO = new JSONObject(result.toString());
                            if (jO.optString(HtmlUtil.b64d("", "")).equals(HtmlUtil.b64d("", ""))) {
                                callback.onSuccess(jO.optJSONObject(HtmlUtil.b64d("", "")));
                            } else {
                                callback.onFailure(jO.optString(HtmlUtil.b64d("", "")), jO.optString(HtmlUtil.b64d("", "")));
                            }
                        } catch (Exception e) {
                        }
                    }
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                LogUtil.debug(HtmlUtil.b64d("", "") + msg);
                if (callback != null && activity != null && !activity.isFinishing()) {
                    callback.onFailure(code, ConfigUtil.instance().getMessageConfig().optString(HtmlUtil.b64d("", "")));
                }
            }
        });
    }

    /**
     * Form post of a fixed value, conference, a config value and inviteCode. On success the
     * callback gets one string field.
     */
    public void registerUser(Activity activity, String conference, String inviteCode, ResultCallback callback) {
        HtmlUtil.b64d("", "");
        mParams.clear();
        mParams.put(HtmlUtil.b64d("", ""), HtmlUtil.b64d("", ""));
        mParams.put(HtmlUtil.b64d("", ""), conference);
        mParams.put(HtmlUtil.b64d("", ""), ConfigUtil.instance().mConfigObject.optString(HtmlUtil.b64d("", "")));
        mParams.put(HtmlUtil.b64d("", ""), inviteCode);

        new EndpointRetry(HtmlUtil.b64d("", ""), true).fetchForm(activity, HtmlUtil.b64d("", ""), mParams, new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                if (callback != null && activity != null && !activity.isFinishing()) {
                    if (JsonUtils.isJsonWrapped(result.toString())) {
                        try {
                            LogUtil.debug(HtmlUtil.b64d("", "") + result.toString());
                            JSONObject jO = new JSONObject(result.toString());
                            if (jO.optString(HtmlUtil.b64d("", "")).equals(HtmlUtil.b64d("", ""))) {
                                callback.onSuccess(jO.optString(HtmlUtil.b64d("", "")));
                            } else {
                                callback.onFailure(jO.optString(HtmlUtil.b64d("", "")), jO.optString(HtmlUtil.b64d("", "")));
                            }
                        } catch (Exception e) {
                        }
                    }
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                LogUtil.debug(HtmlUtil.b64d("", "") + msg);
                if (callback != null && activity != null && !activity.isFinishing()) {
                    callback.onFailure(code, ConfigUtil.instance().getMessageConfig().optString(HtmlUtil.b64d("", "")));
                }
            }
        });
    }

    /**
     * Posts phone and captcha with the number 86, stored as a boxed Integer, and a config value,
     * using postText with an empty token. On success the whole parsed object goes to the callback.
     */
    public void postWithSmsCode(Activity activity, String phone, String captcha, ResultCallback callback) {
        String api = HtmlUtil.b64d("", "");
        mParams.clear();
        mParams.put(HtmlUtil.b64d("", ""), phone);
        mParams.put(HtmlUtil.b64d("", ""), captcha);
        mParams.put(HtmlUtil.b64d("", ""), 86);
        mParams.put(HtmlUtil.b64d("", ""), ConfigUtil.instance().mConfigObject.optString(HtmlUtil.b64d("", "")));
        new EndpointRetry(HtmlUtil.b64d("", ""), true).postText(activity, api, mParams, "", new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                if (callback != null && activity != null && !activity.isFinishing()) {
                    if (JsonUtils.isJsonWrapped(result.toString())) {
                        try {
                            LogUtil.debug(HtmlUtil.b64d("", "") + result.toString());
                            JSONObject jO = new JSONObject(result.toString());
                            if (jO.optString(HtmlUtil.b64d("", "")).equals(HtmlUtil.b64d("", ""))) {
                                callback.onSuccess(jO);
                            } else {
                                callback.onFailure(jO.optString(HtmlUtil.b64d("", "")), jO.optString(HtmlUtil.b64d("", "")));
                            }
                        } catch (Exception e) {
                        }
                    }
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                LogUtil.debug(HtmlUtil.b64d("", "") + msg);
                if (callback != null && activity != null && !activity.isFinishing()) {
                    callback.onFailure(code, ConfigUtil.instance().getMessageConfig().optString(HtmlUtil.b64d("", "")));
                }
            }
        });
    }

    /**
     * Posts an empty map with the stored token. optJSONObject gives the callback null when the
     * data value is missing or not an object.
     */
    public void getSessionId(Activity activity, ResultCallback callback) {
        HtmlUtil.b64d("", "");
        mParams.clear();
        new EndpointRetry(HtmlUtil.b64d("", ""), true).postText(activity, HtmlUtil.b64d("", ""), mParams, TokenStore.getToken(), new ResultCallback() {

            @Override
            public void onSuccess(Object result) {
                if (callback != null && activity != null && !activity.isFinishing()) {
                    if (JsonUtils.isJsonWrapped(result.toString())) {
                        try {
                            LogUtil.debug(HtmlUtil.b64d("", "") + result.toString());
                            JSONObject jO = new JSONObject(result.toString());
                            if (jO.optString(HtmlUtil.b64d("", "")).equals(HtmlUtil.b64d("", ""))) {
                                callback.onSuccess(jO.optJSONObject(HtmlUtil.b64d("", "")));
                            } else {
                                callback.onFailure(jO.optString(HtmlUtil.b64d("", "")), jO.optString(HtmlUtil.b64d("", "")));
                            }
                        } catch (Exception e) {
                        }
                    }
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                LogUtil.debug(HtmlUtil.b64d("", "") + msg);
                if (callback != null && activity != null && !activity.isFinishing()) {
                    callback.onFailure(code, ConfigUtil.instance().getMessageConfig().optString(HtmlUtil.b64d("", "")));
                }
            }
        });

    }

    /**
     * Posts a new empty HashMap with an empty token, leaving mParams alone. The handler is typed
     * ResultCallback<String>, so result is already text, and on success the whole parsed object is
     * passed on. It logs through LogUtil.info rather than debug.
     */
    public void postCurrency(Activity activity, ResultCallback callback) {
        String api = HtmlUtil.b64d("", "");
        new EndpointRetry(HtmlUtil.b64d("", ""), true).postText(activity, api, new HashMap<>(), "", new ResultCallback<String>() {

            @Override
            public void onSuccess(String result) {
                if (callback != null && activity != null && !activity.isFinishing()) {
                    if (JsonUtils.isJsonWrapped(result.toString())) {
                        try {
                            LogUtil.info(HtmlUtil.b64d("", "") + result);
                            JSONObject resultJSON = new JSONObject(result);
                            if (resultJSON.optString(HtmlUtil.b64d("", "")).equals(HtmlUtil.b64d("", ""))) {
                                callback.onSuccess(resultJSON);
                            } else {
                                callback.onFailure(resultJSON.optString(HtmlUtil.b64d("", "")), resultJSON.optString(HtmlUtil.b64d("", "")));
                            }
                        } catch (Exception e) {
                        }
                    }
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                LogUtil.debug(HtmlUtil.b64d("", "") + msg);
                if (callback != null && activity != null && !activity.isFinishing()) {
                    callback.onFailure(code, ConfigUtil.instance().getMessageConfig().optString(HtmlUtil.b64d("", "")));
                }
            }
        });

    }

    /** The settings the feedback page shows by default (e.g. the count of unread replies). */
    public void fetchWithDefaults(Activity activity, ResultCallback callback) {
        // Through fetchObject, a matching status hands the callback the whole parsed answer.
        fetchObject(activity, HtmlUtil.b64d("", ""), callback);
    }

    /** The plain lists the feedback page offers (e.g. its types). */
    public void fetchPlainList(Activity activity, ResultCallback callback) {
        fetchObject(activity, HtmlUtil.b64d("", ""), callback);
    }

    // Posts to the path and gives the answer's data object to the callback.
    private void fetchObject(Activity activity, String api, ResultCallback callback) {
        // The identity function json -> json makes the callback receive the entire parsed
        // JSONObject, status field included. The body is a new empty HashMap, not mParams.
        new EndpointRetry(HtmlUtil.b64d("", ""), true).postText(activity, api, new HashMap<>(), "", answerTo(activity, callback, json -> json));
    }

    // Hands the part of a successful answer that data picks to the callback, while the caller's screen is open.
    private ResultCallback<Object> answerTo(Activity activity, ResultCallback callback, Function<JSONObject, Object> data) {
        // Builds a handler with the same guard, wrap check and status test as the handwritten
        // handlers, but the success payload is whatever data returns, and nothing is logged. An
        // exception from the data function is caught together with parse errors, so no callback
        // runs in that case.
        return new ResultCallback<Object>() {

            @Override
            public void onSuccess(Object result) {
                if (callback != null && activity != null && !activity.isFinishing()) {
                    if (JsonUtils.isJsonWrapped(result.toString())) {
                        try {
                            JSONObject jO = new JSONObject(result.toString());
                            if (jO.optString(HtmlUtil.b64d("", "")).equals(HtmlUtil.b64d("", ""))) {
                                // For fetchNamedArray, data returns optJSONArray, which is null
                                // when the key is missing, and that null is still delivered as a
                                // success.
                                callback.onSuccess(data.apply(jO));
                            } else {
                                callback.onFailure(jO.optString(HtmlUtil.b64d("", "")), jO.optString(HtmlUtil.b64d("", "")));
                            }
                        } catch (Exception e) {
                        }
                    }
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                if (callback != null && activity != null && !activity.isFinishing()) {
                    // The code passes through while the message comes from the message config,
                    // matching the other methods' transport-failure handling.
                    callback.onFailure(code, ConfigUtil.instance().getMessageConfig().optString(HtmlUtil.b64d("", "")));
                }
            }
        };
    }

    /**
     * Form request with the two fixed numbers 1000 and 1. On success the callback gets the
     * answer's data object.
     */
    public void batch(Activity activity, ResultCallback callback) {
        HtmlUtil.b64d("", "");
        mParams.clear();
        mParams.put(HtmlUtil.b64d("", ""), 1000);
        mParams.put(HtmlUtil.b64d("", ""), 1);

        new EndpointRetry(HtmlUtil.b64d("", ""), true).fetchForm(activity, HtmlUtil.b64d("", ""), mParams, new ResultCallback() {

            @Override
            public void onSuccess(Object result) {
                if (callback != null && activity != null && !activity.isFinishing()) {
                    if (JsonUtils.isJsonWrapped(result.toString())) {
                        try {
                            LogUtil.debug(HtmlUtil.b64d("", "") + result.toString());
                            JSONObject jO = new JSONObject(result.toString());
                            if (jO.optString(HtmlUtil.b64d("", "")).equals(HtmlUtil.b64d("", ""))) {
                                callback.onSuccess(jO.optJSONObject(HtmlUtil.b64d("", "")));
                            } else {
                                callback.onFailure(jO.optString(HtmlUtil.b64d("", "")), jO.optString(HtmlUtil.b64d("", "")));
                            }
                        } catch (Exception e) {
                        }
                    }
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                LogUtil.debug(HtmlUtil.b64d("", "") + msg);
                if (callback != null && activity != null && !activity.isFinishing()) {
                    callback.onFailure(code, ConfigUtil.instance().getMessageConfig().optString(HtmlUtil.b64d("", "")));
                }
            }
        });
    }

    /**
     * Form post of conference and changePage. On success the callback gets the data object through
     * optJSONObject, so a non-object value arrives as null.
     */
    public void fetchIndexData(Activity activity, String conference, String changePage, ResultCallback callback) {
        HtmlUtil.b64d("", "");

        mParams.clear();
        mParams.put(HtmlUtil.b64d("", ""), conference);
        mParams.put(HtmlUtil.b64d("", ""), changePage);
        new EndpointRetry(HtmlUtil.b64d("", ""), true).fetchForm(activity, HtmlUtil.b64d("", ""), mParams, new ResultCallback() {

            @Override
            public void onSuccess(Object result) {
                if (callback != null && activity != null && !activity.isFinishing()) {
                    if (JsonUtils.isJsonWrapped(result.toString())) {
                        try {
                            LogUtil.debug(HtmlUtil.b64d("", "") + result.toString());
                            JSONObject jO = new JSONObject(result.toString());
                            if (jO.optString(HtmlUtil.b64d("", "")).equals(HtmlUtil.b64d("", ""))) {
                                callback.onSuccess(jO.optJSONObject(HtmlUtil.b64d("", "")));
                            } else {
                                callback.onFailure(jO.optString(HtmlUtil.b64d("", "")), jO.optString(HtmlUtil.b64d("", "")));
                            }
                        } catch (Exception e) {
                        }
                    }
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                LogUtil.debug(HtmlUtil.b64d("", "") + msg);
                if (callback != null && activity != null && !activity.isFinishing()) {
                    callback.onFailure(code, ConfigUtil.instance().getMessageConfig().optString(HtmlUtil.b64d("", "")));
                }
            }
        });
    }

    /** The list of values kept under a name (e.g. an index's items). */
    public void fetchNamedArray(Activity activity, String name, ResultCallback callback) {
        // Unlike fetchObject, this sends the name in the shared map through fetchForm and hands
        // back an array instead of the whole answer.
        mParams.clear();
        mParams.put(HtmlUtil.b64d("", ""), name);
        new EndpointRetry(HtmlUtil.b64d("", ""), true).fetchForm(activity, HtmlUtil.b64d("", ""), mParams,
                answerTo(activity, callback, json -> json.optJSONArray(HtmlUtil.b64d("", ""))));
    }

    /**
     * Form post of conference and pageSize, both stored as boxed Integers. On success the callback
     * gets the data object.
     */
    public void fetchHomeLatest(Activity activity, int conference, int pageSize, ResultCallback callback) {
        HtmlUtil.b64d("", "");
        mParams.clear();
        mParams.put(HtmlUtil.b64d("", ""), conference);
        mParams.put(HtmlUtil.b64d("", ""), pageSize);
        new EndpointRetry(HtmlUtil.b64d("", ""), true).fetchForm(activity, HtmlUtil.b64d("", ""), mParams, new ResultCallback() {

            @Override
            public void onSuccess(Object result) {
                if (callback != null && activity != null && !activity.isFinishing()) {
                    if (JsonUtils.isJsonWrapped(result.toString())) {
                        try {
                            LogUtil.debug(HtmlUtil.b64d("", "") + result.toString());
                            JSONObject jO = new JSONObject(result.toString());
                            if (jO.optString(HtmlUtil.b64d("", "")).equals(HtmlUtil.b64d("", ""))) {
                                callback.onSuccess(jO.optJSONObject(HtmlUtil.b64d("", "")));
                            } else {
                                callback.onFailure(jO.optString(HtmlUtil.b64d("", "")), jO.optString(HtmlUtil.b64d("", "")));
                            }
                        } catch (Exception e) {
                        }
                    }
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                LogUtil.debug(HtmlUtil.b64d("", "") + msg);
                if (callback != null && activity != null && !activity.isFinishing()) {
                    callback.onFailure(code, ConfigUtil.instance().getMessageConfig().optString(HtmlUtil.b64d("", "")));
                }
            }
        });
    }

    /**
     * Form post of a fixed value, token and extra. On success the callback gets one string field.
     */
    public void bindToken(Activity activity, String token, String extra, ResultCallback callback) {
        HtmlUtil.b64d("", "");
        mParams.clear();
        mParams.put(HtmlUtil.b64d("", ""), HtmlUtil.b64d("", ""));
        mParams.put(HtmlUtil.b64d("", ""), token);
        mParams.put(HtmlUtil.b64d("", ""), extra);
        new EndpointRetry(HtmlUtil.b64d("", ""), true).fetchForm(activity, HtmlUtil.b64d("", ""), mParams, new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                if (callback != null && activity != null && !activity.isFinishing()) {
                    if (JsonUtils.isJsonWrapped(result.toString())) {
                        try {
                            LogUtil.debug(HtmlUtil.b64d("", "") + result.toString());
                            JSONObject jO = new JSONObject(result.toString());
                            if (jO.optString(HtmlUtil.b64d("", "")).equals(HtmlUtil.b64d("", ""))) {
                                callback.onSuccess(jO.optString(HtmlUtil.b64d("", "")));
                            } else {
                                callback.onFailure(jO.optString(HtmlUtil.b64d("", "")), jO.optString(HtmlUtil.b64d("", "")));
                            }
                        } catch (Exception e) {
                        }
                    }
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                LogUtil.debug(HtmlUtil.b64d("", "") + msg);
                if (callback != null && activity != null && !activity.isFinishing()) {
                    callback.onFailure(code, ConfigUtil.instance().getMessageConfig().optString(HtmlUtil.b64d("", "")));
                }
            }
        });
    }

    public void focusCount(Activity activity, int page, ResultCallback callback) {
        // With an empty taskParam, postTaskList builds the name list from cached names or scroll
        // items, and step is fixed at 10.
        postTaskList(activity, "", page, 10, callback);
    }

    /**
     * Form post of cumulative, choose, captcha, extra and a fixed value. The callback gets a
     * Boolean: the data object's flag, or FALSE when the status equals either of two other values.
     */
    public void postUserInfo(Activity activity, String cumulative, String choose, String captcha, String extra, ResultCallback callback) {
        String api = HtmlUtil.b64d("", "");
        mParams.clear();
        mParams.put(HtmlUtil.b64d("", ""), cumulative);
        mParams.put(HtmlUtil.b64d("", ""), choose);
        mParams.put(HtmlUtil.b64d("", ""), captcha);
        mParams.put(HtmlUtil.b64d("", ""), extra);
        mParams.put(HtmlUtil.b64d("", ""), HtmlUtil.b64d("", ""));

        new EndpointRetry(HtmlUtil.b64d("", ""), true).fetchForm(activity, api, mParams, new ResultCallback() {

            @Override
            public void onSuccess(Object result) {
                if (callback != null && activity != null && !activity.isFinishing()) {
                    if (JsonUtils.isJsonWrapped(result.toString())) {
                        try {
                            LogUtil.debug(HtmlUtil.b64d("", "") + result.toString());
                            JSONObject jO = new JSONObject(result.toString());
                            if (jO.optString(HtmlUtil.b64d("", "")).equals(HtmlUtil.b64d("", "")) && jO.optJSONObject(HtmlUtil.b64d("", "")) != null) {
                                // optBoolean returns false when the flag is missing or not
                                // boolean-like, so such an answer reads the same as the FALSE
                                // branch below.
                                callback.onSuccess(jO.optJSONObject(HtmlUtil.b64d("", "")).optBoolean(HtmlUtil.b64d("", "")));
                            } else if (jO.optString(HtmlUtil.b64d("", "")).equals(HtmlUtil.b64d("", "")) || jO.optString(HtmlUtil.b64d("", "")).equals(HtmlUtil.b64d("", ""))) {
                                callback.onSuccess(Boolean.FALSE);
                            } else {
                                callback.onFailure(jO.optString(HtmlUtil.b64d("", "")), jO.optString(HtmlUtil.b64d("", "")));
                            }
                        } catch (Exception e) {
                        }
                    }
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                LogUtil.debug(HtmlUtil.b64d("", "") + msg);
                if (callback != null && activity != null && !activity.isFinishing()) {
                    callback.onFailure(code, ConfigUtil.instance().getMessageConfig().optString(HtmlUtil.b64d("", "")));
                }
            }
        });
    }

    /**
     * Posts to a path ending in captcha, with a fixed value, version and user id. A status
     * mismatch reports a fixed code rather than the answer's code, and a transport failure passes
     * the original message through, unlike the other methods.
     */
    public void shareTemplate(Activity activity, String captcha, ResultCallback callback) {
        String api = HtmlUtil.b64d("", "") + captcha;
        mParams.clear();
        mParams.put(HtmlUtil.b64d("", ""), HtmlUtil.b64d("", ""));
        mParams.put(HtmlUtil.b64d("", ""), String.valueOf(BuildConfig_.getVersionNumber()));
        mParams.put(HtmlUtil.b64d("", ""), GTConfig.instance().getUserId());
        if (((FeatureSwitch) null).isEnabled()) {
            mParams.put(HtmlUtil.b64d("", ""), GTConfig.instance().userId);
        }
        new EndpointRetry(HtmlUtil.b64d("", ""), true).postText(activity, api, mParams, "", new ResultCallback() {

            @Override
            public void onSuccess(Object result) {
                // The log call comes before the guard, so answers for a finished screen are still
                // logged.
                LogUtil.debug(HtmlUtil.b64d("", "") + result.toString());
                if (callback != null && activity != null && !activity.isFinishing()) {
                    if (JsonUtils.isJsonWrapped(result.toString())) {
                        try {
                            JSONObject jO = new JSONObject(result.toString());
                            if (jO.optString(HtmlUtil.b64d("", "")).equals(HtmlUtil.b64d("", ""))) {
                                // On success the callback gets an array, or null when that key is
                                // missing or not an array.
                                callback.onSuccess(jO.optJSONArray(HtmlUtil.b64d("", "")));
                            } else {
                                callback.onFailure(HtmlUtil.b64d("", ""), jO.optString(HtmlUtil.b64d("", "")));
                            }
                        } catch (JSONException e) {
                        }
                    }
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                LogUtil.debug(HtmlUtil.b64d("", "") + msg);
                if (callback != null && activity != null && !activity.isFinishing()) {
                    callback.onFailure(code, msg);
                }
            }
        });
    }

    /**
     * Like postWithSmsCode it sends choose, captcha, 86 and a config value, but by fetchForm and
     * with the buildPrefix string added. On success the whole parsed object goes to the callback.
     */
    public void startSmsCode(Activity activity, String choose, String captcha, ResultCallback callback) {
        String api = HtmlUtil.b64d("", "");
        mParams.clear();
        mParams.put(HtmlUtil.b64d("", ""), choose);
        mParams.put(HtmlUtil.b64d("", ""), captcha);
        mParams.put(HtmlUtil.b64d("", ""), 86);
        mParams.put(HtmlUtil.b64d("", ""), ConfigUtil.instance().mConfigObject.optString(HtmlUtil.b64d("", "")));
        // buildPrefix is also where sendInfo's md5 string starts; here it is sent alone as one map
        // value.
        String prefix = new AppConstants().buildPrefix(BaseFragment.getApp());
        mParams.put(HtmlUtil.b64d("", ""), prefix);
        new EndpointRetry(HtmlUtil.b64d("", ""), true).fetchForm(activity, api, mParams, new ResultCallback() {

            @Override
            public void onSuccess(Object result) {
                if (callback != null && activity != null && !activity.isFinishing()) {
                    if (JsonUtils.isJsonWrapped(result.toString())) {
                        try {
                            LogUtil.debug(HtmlUtil.b64d("", "") + result.toString());
                            JSONObject jO = new JSONObject(result.toString());
                            if (jO.optString(HtmlUtil.b64d("", "")).equals(HtmlUtil.b64d("", ""))) {
                                callback.onSuccess(jO);
                            } else {
                                callback.onFailure(jO.optString(HtmlUtil.b64d("", "")), jO.optString(HtmlUtil.b64d("", "")));
                            }
                        } catch (Exception e) {
                        }
                    }
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                LogUtil.debug(HtmlUtil.b64d("", "") + msg);
                if (callback != null && activity != null && !activity.isFinishing()) {
                    callback.onFailure(code, ConfigUtil.instance().getMessageConfig().optString(HtmlUtil.b64d("", "")));
                }
            }
        });
    }

    // static entry to formatWallet, used from the response callbacks
    public static EntityWallet parseWallet(ApiClient client, Object result) {
        // A null client throws a NullPointerException here before any parsing.
        return client.formatWallet(result);
    }

    /** A page of campaigns as a JSON object (asked for by later screens); an answer that is not one is a failure. */
    public void fetchPage(Activity activity, final callback.ResultCallback<JSONObject> callback) {
        // Delegates to app.api2.ApiClient built from the activity, naming the call with the text
        // fetchPage and passing no arguments. Neither the callback nor the activity is checked, so
        // results arrive even after the screen finishes.
        new app.api2.ApiClient(activity).post("fetchPage", new callback.ResultCallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                JSONObject json;
                try {
                    // String.valueOf turns a null result into the text null, which fails to parse
                    // and so reaches onFailure with an empty code.
                    json = new JSONObject(String.valueOf(result));
                } catch (Exception e) {
                    // The caller gets the exception's message, not a configured one, and return
                    // keeps onSuccess from also running.
                    callback.onFailure("", e.getMessage());
                    return;
                }
                // onSuccess is outside the try, so an exception from the caller's handler is not
                // reported back as a parse failure.
                callback.onSuccess(json);
            }

            @Override
            public void onFailure(String code, String message) {
                // Code and message pass through unchanged, with no message-config substitution.
                callback.onFailure(code, message);
            }
        }, new Object[]{});
    }
}
