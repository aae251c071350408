/*
 * Builds request parameters for many server calls, sends each one through a new EndpointRetry, and
 * turns the raw answer into calls on a ResultCallback. Most request methods clear the shared
 * params map, fill it from their arguments, GTConfig, device helpers and AppConstants, and hand it
 * to postText, fetchForm, get, request or postJson; a few build a params object or a JSONObject
 * instead. The answer handlers usually drop the result when the callback is null or the Activity
 * is null or finishing, check that the text looks like JSON, then read a status field to choose
 * onSuccess or onFailure. Several failures carry a message read from ConfigUtil's cached config
 * instead of the server's text. postForList and fetchByKey share postWhileOpen, and fetchSimilar,
 * fetchRush and fetchArrangement share parseScholarship.
 */
package app.network2;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.base.common.BuildConfig_;
import com.base.common.ConfigUtil;
import com.base.common.GTConfig;
import com.google.gson.Gson;

import app.text2.StringHelper;
import app.log2.LogUtil;
import app.json.JsonUtils;
import app.device2.DeviceHelper;
import app.fallback.DeviceIdHelper;
import app.channel.IdentifierHolder;
import app.parse.ItemParser;
import app.api2.ApiClient;
import app.callback4.EndpointRetry;
import callback.ResultCallback;
import app.callback4.ContextResolver;
import bridge.NativeBridge;
import constants.AppConstants;
import info.DeviceInfo;
import crypto.MD5Util;

import app.AppHolder;
import params.LimitParams;

import model.ListResult;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.function.Consumer;

import storage.StorageConstants;
import params.AccountParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import params.CtimeParams;
import params.TypedLimitParams;
import params.BaseParams;
import params.AdParams;

import params.DefaultParams;

/**
 * Most request methods reuse the single params map held here, so an instance keeps state between
 * calls: each such call wipes and rewrites what the previous one left in the map.
 */
public class ApiService {

    /**
     * Request parameters shared by the methods below. Each method that sends the map calls clear()
     * first and fills it right before the EndpointRetry call, and postWhileOpen sends whatever the
     * caller left in it. Values are of mixed types (strings, ints, longs), which is why it is a
     * raw HashMap; the request() callers turn it into a JSON string with Gson.
     */
    public HashMap params = new HashMap();

    /**
     * Makes sure the per-account assets database is on disk before the databases are opened
     * through NativeBridge. A stored flag or an existing file skips the download. Otherwise the
     * file is fetched into the storage directory, and the databases are opened whether the fetch
     * succeeds or fails, so initDatabases(false) is reached on every path.
     */
    public void ensureAssetsDb(Activity mActivity) {
        // Read with a default of false, so an install that never stored the flag goes on to the
        // file check.
        boolean isLoad = GTConfig.instance().getBooleanWithSuffix(StringHelper.combine("", ""), false);
        String account = GTConfig.instance().defaultAccount;
        // The checksum passed to the download is the combined string followed by the default
        // account, so each account gets its own value.
        String checkSum = StringHelper.combine("", "") + account;
        // Cleared even though this path sends no params; entries left from an earlier request are
        // dropped here.
        params.clear();
        // The file name is the default account followed by StorageConstants.ASSETS_DB, so each
        // account has its own database file in the storage directory; downloadAssetsDb builds the
        // same name.
        String filename = account + StorageConstants.ASSETS_DB;
        File file = new File(GTConfig.instance().getStorageDir(), filename);
        // Either signal is enough: the stored flag alone skips the file check, and an existing
        // file is accepted even without the flag.
        if (isLoad || file.exists()) {
            // Writes the flag back, so later calls can take this branch from the flag alone.
            GTConfig.instance().setBooleanWithSuffix(StringHelper.combine("", ""), true);
            // Opens the databases right away, because the file is treated as present.
            NativeBridge.getInstance().initDatabases(false);
        } else {
            //检测assets.db 是否在本地，如果未存在 则需要下载
            new EndpointRetry(StringHelper.combine("", "")).post(mActivity, GTConfig.instance().getStorageDir(), filename, checkSum, "", new ResultCallback() {
                // Runs after the download request answers; the databases are opened here, not in
                // the outer method, because the file may only now be in place.
                @Override
                public void onSuccess(Object obj) {
                    LogUtil.errorTag(LogUtil.TAG, StringHelper.combine("", "") + obj.toString());
                    // Only an answer whose text equals the expected value sets the flag. Any other
                    // successful answer still opens the databases but leaves the flag unset, so
                    // the next call checks for the file again.
                    if (obj.toString().equals(StringHelper.combine("", ""))) {
                        GTConfig.instance().setBooleanWithSuffix(StringHelper.combine("", ""), true);
                    }
                    // Opened whatever the answer text was, so startup does not wait on the flag.
                    NativeBridge.getInstance().initDatabases(false);
                }

                @Override
                public void onFailure(String errCode, String message) {
                    // The transport message only reaches the error log; there is no callback to
                    // inform.
                    LogUtil.errorTag(LogUtil.TAG, StringHelper.combine("", "") + message);
                    // A failed download still opens the databases, so startup goes on without the
                    // file.
                    NativeBridge.getInstance().initDatabases(false);
                }
            });
        }
    }

    /**
     * Uploads the default account's assets database file with the account and two fixed values as
     * form params, then reports the server's verdict to iApiCallback.
     */
    public void downloadAssetsDb(Activity mActivity, ResultCallback iApiCallback) {

        String api = StringHelper.combine("", "");
        // Cleared first so only the three values put below travel with the upload.
        params.clear();
        String path = StringHelper.combine("", "");
        params.put(StringHelper.combine("", ""), StringHelper.combine("", ""));
        String account = GTConfig.instance().defaultAccount;
        params.put(StringHelper.combine("", ""), account);
        params.put(StringHelper.combine("", ""), StringHelper.combine("", ""));
        // Same file name rule as ensureAssetsDb, so both methods refer to the one file for the
        // default account.
        String filename = account + StorageConstants.ASSETS_DB;
        // The full path is the storage directory, the subpath and the file name joined as plain
        // strings, in that order.
        String filePath = GTConfig.instance().getStorageDir() + path + filename;
        File filein = new File(filePath);
        LogUtil.errorTag(LogUtil.TAG, StringHelper.combine("", "") + filePath);

        // uploadFile sends params and the file together; the callbacks below run when the server
        // answers.
        new EndpointRetry(StringHelper.combine("", "")).uploadFile(mActivity, api, params, filein, new ResultCallback() {
            @Override
            public void onSuccess(Object bytes) {
                LogUtil.errorTag(LogUtil.TAG, StringHelper.combine("", "") + bytes.toString());
                // An answer that does not look like JSON ends here, and iApiCallback hears nothing
                // in that case.
                if (!JsonUtils.isJsonWrapped(bytes.toString())) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(bytes.toString());
                    // The status field decides the outcome: a match passes the whole raw answer
                    // on, anything else passes two other fields of the answer as error code and
                    // message.
                    String code = jsonObject.optString(StringHelper.combine("", ""));
                    if (code.equals(StringHelper.combine("", ""))) {
                        if (iApiCallback != null) {
                            iApiCallback.onSuccess(bytes);
                        }
                    } else {
                        if (iApiCallback != null) {
                            // optString gives an empty string for a missing field, so a failure
                            // can carry empty code and message.
                            iApiCallback.onFailure(jsonObject.optString(StringHelper.combine("", "")), jsonObject.optString(StringHelper.combine("", "")));
                        }
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(String errCode, String message) {
                // The transport's code and message are passed on unchanged, unlike uploadFile
                // which swaps the message.
                LogUtil.errorTag(LogUtil.TAG, StringHelper.combine("", "") + message);
                if (iApiCallback != null) {
                    iApiCallback.onFailure(errCode, message);
                }
            }
        });
    }

    /**
     * Uploads a file with params built by AccountParams, where the current account is sent both as
     * account and as customer number and the path argument goes in as company id. An empty current
     * account leaves the account as an empty string.
     */
    public void uploadFile(Context mContext, String path, File file, ResultCallback iApiCallback) {
        String api = StringHelper.combine("", "");
        String account = "";
        // getCurrentAccount is read twice: once for the emptiness test and once for the value.
        if (!TextUtils.isEmpty(GTConfig.instance().getCurrentAccount())) {
            account = GTConfig.instance().getCurrentAccount();
        }
        AccountParams planNatural = new AccountParams();
        planNatural.setAccount(account);
        planNatural.setCustomerNo(account);
        planNatural.setCompanyId(path);

        // buildParams turns the AccountParams fields into the map sent with the file.
        new EndpointRetry(StringHelper.combine("", "")).uploadFile(mContext, api, planNatural.buildParams(), file, new ResultCallback() {
            @Override
            public void onSuccess(Object bytes) {
                try {
                    LogUtil.debug(StringHelper.combine(
                            "",
                            ""
                    ) + bytes.toString());
                    String resultStr = bytes.toString();
                    // Any answer that looks like JSON counts as success here, with no status
                    // check; the callback gets the answer as a String, not the original object.
                    if (JsonUtils.isJsonWrapped(resultStr)) {
                        if (iApiCallback != null) {
                            iApiCallback.onSuccess(resultStr);
                        }
                    } else {
                        if (iApiCallback != null) {
                            // Non-JSON answers and thrown exceptions both become a failure whose
                            // message is read from the cached config.
                            iApiCallback.onFailure(StringHelper.combine("", ""), ConfigUtil.instance().getCacheConfig().optString(StringHelper.combine("", "")));
                        }
                    }
                } catch (Exception e) {
                    if (iApiCallback != null) {
                        iApiCallback.onFailure(StringHelper.combine("", ""), ConfigUtil.instance().getCacheConfig().optString(StringHelper.combine("", "")));
                    }
                }
            }

            @Override
            public void onFailure(String errCode, String message) {
                LogUtil.debug(StringHelper.combine(
                        "",
                        ""
                ) + message);
                if (iApiCallback != null) {
                    // The network error code is kept but the message is replaced by the
                    // cached-config text, so the transport's own message only reaches the debug
                    // log.
                    iApiCallback.onFailure(errCode, ConfigUtil.instance().getCacheConfig().optString(StringHelper.combine("", "")));
                }
            }
        });
    }

    /**
     * Same params and answer handling as uploadFile, but sent with get and without a file.
     */
    public void requestInfo(Context mContext, String path, ResultCallback iApiCallback) {

        String api = StringHelper.combine("", "");
        String account = "";
        if (!TextUtils.isEmpty(GTConfig.instance().getCurrentAccount())) {
            account = GTConfig.instance().getCurrentAccount();
        }
        AccountParams planNatural = new AccountParams();
        planNatural.setAccount(account);
        planNatural.setCustomerNo(account);
        planNatural.setCompanyId(path);
        // The AccountParams map goes out through get, and the answer is judged only by whether it
        // looks like JSON.
        new EndpointRetry(StringHelper.combine("", "")).get(mContext, api, planNatural.buildParams(), new ResultCallback() {
            @Override
            public void onSuccess(Object bytes) {
                try {
                    LogUtil.debug(StringHelper.combine(
                            "",
                            ""
                    ) + bytes.toString());
                    String resultStr = bytes.toString();
                    if (JsonUtils.isJsonWrapped(resultStr)) {
                        if (iApiCallback != null) {
                            iApiCallback.onSuccess(resultStr);
                        }
                    } else {
                        if (iApiCallback != null) {
                            iApiCallback.onFailure(StringHelper.combine("", ""), ConfigUtil.instance().getCacheConfig().optString(StringHelper.combine("", "")));
                        }
                    }
                } catch (Exception e) {
                    if (iApiCallback != null) {
                        iApiCallback.onFailure(StringHelper.combine("", ""), ConfigUtil.instance().getCacheConfig().optString(StringHelper.combine("", "")));
                    }
                }
            }

            @Override
            public void onFailure(String errCode, String message) {
                LogUtil.debug(StringHelper.combine(
                        "",
                        ""
                ) + message);
                if (iApiCallback != null) {
                    iApiCallback.onFailure(errCode, ConfigUtil.instance().getCacheConfig().optString(StringHelper.combine("", "")));
                }
            }
        });
    }

    /**
     * 提交反馈
     *
     * @param activity
     * @param feedContent
     * @param buyImgs
     * @param iApiCallback
     */
    public void submitReport(Activity activity, String feedContent, JSONArray buyImgs, ResultCallback iApiCallback) {

        // The body is a JSONObject rather than params, although params is still cleared. It holds
        // the user account, the two device identifiers, a device description, the channel, two
        // version pairs, the report text and the image list as a string.
        String api = StringHelper.combine("", "");
        params.clear();
        JSONObject object = new JSONObject();
        try {
            object.putOpt(StringHelper.combine("", ""), GTConfig.instance().userAccount);
            // Device id and identifier go in as separate fields, the same pair reportUsage and
            // reportInstallInfo send.
            object.putOpt(StringHelper.combine("", ""), DeviceIdHelper.getDeviceId2(AppHolder.getApp()));
            object.putOpt(StringHelper.combine("", ""), IdentifierHolder.getIdentifier());
            object.putOpt(StringHelper.combine("", ""), StringHelper.combine("", ""));
            // The description is the combined prefix, then the OS version string, manufacturer and
            // model, separated by single spaces; for OS version 13, manufacturer M and model P it
            // ends in "13 M P".
            object.putOpt(StringHelper.combine("", ""), StringHelper.combine("", "") + DeviceHelper.getOsVersion() + " " + Build.MANUFACTURER + " " + Build.MODEL);
            int channel = DeviceInfo.getChannel();
            object.putOpt(StringHelper.combine("", ""), channel);
            // Two version pairs are sent: the one from BuildConfig_ and the name and code from
            // AppConstants.
            String version = BuildConfig_.getVersionName();
            object.putOpt(StringHelper.combine("", ""), version);
            object.putOpt(StringHelper.combine("", ""), AppConstants.versionName);
            object.putOpt(StringHelper.combine("", ""), AppConstants.versionCode);
            object.putOpt(StringHelper.combine("", ""), feedContent);
            // buyImgs must not be null: toString() is called on it, and a NullPointerException is
            // not caught by the JSONException handler below. The array goes in as its JSON text,
            // not as a nested array.
            object.putOpt(StringHelper.combine("", ""), buyImgs.toString());
        } catch (JSONException e) {
            // A JSONException only prints the trace; the request is still sent with the fields
            // that were added before it.
            e.printStackTrace();
        }

        // postJson sends the object as the request body; the answer handling below matches
        // downloadAssetsDb.
        new EndpointRetry(StringHelper.combine("", "")).postJson(activity, api, object, new ResultCallback() {
            @Override
            public void onSuccess(Object bytes) {
                LogUtil.errorTag(LogUtil.TAG, StringHelper.combine("", "") + bytes.toString());
                // Non-JSON answers end here with no callback.
                if (!JsonUtils.isJsonWrapped(bytes.toString())) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(bytes.toString());
                    String code = jsonObject.optString(StringHelper.combine("", ""));
                    // A matching status passes the raw answer on; otherwise two other fields
                    // become the error code and message.
                    if (code.equals(StringHelper.combine("", ""))) {
                        if (iApiCallback != null) {
                            iApiCallback.onSuccess(bytes);
                        }
                    } else {
                        if (iApiCallback != null) {
                            iApiCallback.onFailure(jsonObject.optString(StringHelper.combine("", "")), jsonObject.optString(StringHelper.combine("", "")));
                        }
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(String errCode, String message) {
                LogUtil.errorTag(LogUtil.TAG, StringHelper.combine("", "") + message);
                if (iApiCallback != null) {
                    // Transport failures keep their own code and message.
                    iApiCallback.onFailure(errCode, message);
                }
            }
        });
    }

    /**
     * Sends a usage report built from the default account, the dc argument, device ids, channel
     * values from two sources, the package name, version data from BuildConfig_ and AppConstants,
     * a device description and a value from ConfigUtil's config. The answer is only logged, so
     * callers receive no result.
     */
    public void reportUsage(Activity activity, String dc) {
        params.clear();
        params.put(StringHelper.combine("", ""), GTConfig.instance().defaultAccount);
        params.put(StringHelper.combine("", ""), dc);
        params.put(StringHelper.combine("", ""), DeviceIdHelper.getDeviceId2(AppHolder.getApp()));
        params.put(StringHelper.combine("", ""), IdentifierHolder.getIdentifier());
        // Two channel values go out: DeviceInfo's int and BuildConfig_'s value.
        params.put(StringHelper.combine("", ""), DeviceInfo.getChannel());
        params.put(StringHelper.combine("", ""), BuildConfig_.getChannel());
        params.put(StringHelper.combine("", ""), ContextResolver.getInstance().getAppContext().getPackageName());
        params.put(StringHelper.combine("", ""), BuildConfig_.getVersionCode());
        params.put(StringHelper.combine("", ""), StringHelper.combine("", ""));
        params.put(StringHelper.combine("", ""), AppConstants.versionName);
        params.put(StringHelper.combine("", ""), AppConstants.versionCode);
        params.put(StringHelper.combine("", ""), AppConstants.minVersion);
        params.put(StringHelper.combine("", ""), AppConstants.recordId);
        params.put(StringHelper.combine("", ""), AppConstants.memberId);
        // The Activity is used for the device description.
        String deviceState = DeviceHelper.getDeviceDescription(activity);
        params.put(StringHelper.combine("", ""), deviceState);
        params.put(StringHelper.combine("", ""), ConfigUtil.instance().mConfigObject.optString(StringHelper.combine("", "")));
        // Logs the whole param map, device ids included, at info level.
        Log.i(LogUtil.TAG, StringHelper.combine("", "") + params.toString());

        // Gson serializes the raw map into a JSON object string, so each put above becomes one
        // field of the body.
        Gson gson = new Gson();
        String apiPath = StringHelper.combine("", "");
        // request receives the JSON text and an empty host argument, unlike postValues, which
        // passes ApiClient.getHost().
        new EndpointRetry(StringHelper.combine("", "")).request(activity, apiPath, gson.toJson(params), "", new ResultCallback() {
            @Override
            public void onSuccess(Object bytes) {
                try {
                    // The catch covers toString on the answer; any exception is logged at debug
                    // level.
                    Log.i(LogUtil.TAG, StringHelper.combine("", "") + bytes.toString());
                } catch (Exception e) {
                    LogUtil.debugTag(LogUtil.TAG, StringHelper.combine("", "") + e.getMessage());
                }

            }

            @Override
            public void onFailure(String errCode, String message) {
                LogUtil.debugTag(LogUtil.TAG, StringHelper.combine("", "") + message);
            }
        });

    }

    /**
     * 上报信息
     */
    public void reportInstallInfo(Activity activity) {
        // Sends the same build and device fields as reportUsage, without the account and dc but
        // with a first-report marker. A matching status in the answer stores a boolean in
        // GTConfig.
        params.clear();
        params.put(StringHelper.combine("", ""), StringHelper.combine("", ""));
        params.put(StringHelper.combine("", ""), BuildConfig_.getChannel());
        params.put(StringHelper.combine("", ""), ContextResolver.getInstance().getAppContext().getPackageName());
        params.put(StringHelper.combine("", ""), BuildConfig_.getVersionCode());
        params.put(StringHelper.combine("", ""), AppConstants.versionName);
        params.put(StringHelper.combine("", ""), AppConstants.versionCode);
        params.put(StringHelper.combine("", ""), AppConstants.minVersion);
        params.put(StringHelper.combine("", ""), AppConstants.recordId);
        params.put(StringHelper.combine("", ""), AppConstants.memberId);
        params.put(StringHelper.combine("", ""), DeviceIdHelper.getDeviceId2(AppHolder.getApp()));
        params.put(StringHelper.combine("", ""), IdentifierHolder.getIdentifier());
        // The marker is sent as 1 while getBooleanValue returns false and as 0 once it returns
        // true.
        if (!GTConfig.instance().getBooleanValue(StringHelper.combine("", ""))) {
            params.put(StringHelper.combine("", ""), 1);
        } else {
            params.put(StringHelper.combine("", ""), 0);
        }
        // The device description is computed from the Activity on each call.
        String deviceState = DeviceHelper.getDeviceDescription(activity);
        params.put(StringHelper.combine("", ""), deviceState);
        params.put(StringHelper.combine("", ""), ConfigUtil.instance().mConfigObject.optString(StringHelper.combine("", "")));
        Gson gson = new Gson();
        String api = StringHelper.combine("", "");
        // Logs the path and the full param map at info level.
        Log.i(LogUtil.TAG, api + StringHelper.combine("", "") + params.toString());
        new EndpointRetry(StringHelper.combine("", "")).request(activity, api, gson.toJson(params), "", new ResultCallback() {
            @Override
            public void onSuccess(Object bytes) {
                Log.i(LogUtil.TAG, StringHelper.combine("", "") + bytes.toString());
                // Non-JSON answers change nothing.
                if (!JsonUtils.isJsonWrapped(bytes.toString())) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(bytes.toString());
                    String code = jsonObject.optString(StringHelper.combine("", ""));
                    // A matching status sets a boolean in GTConfig. There is no callback, so that
                    // flag and the log line are the answer's only effects.
                    if (code.equals(StringHelper.combine("", ""))) {
                        GTConfig.instance().setBooleanValue(StringHelper.combine("", ""), true);
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(String errCode, String message) {
                // Failures are only logged; nothing is stored, so a later call sends the same
                // values again.
                LogUtil.debugTag(LogUtil.TAG, StringHelper.combine("", "") + message);

            }
        });
    }

    /**
     * Posts content and dc as a JSON string through an EndpointRetry built with an extra true
     * argument, to the host from ApiClient.getHost(). Status 0 hands on the data field as a
     * string.
     */
    public void postValues(Activity activity, String content, String dc, ResultCallback iApiCallback) {
        params.clear();
        String path = StringHelper.combine("", "");
        params.put(StringHelper.combine("", ""), content);
        params.put(StringHelper.combine("", ""), dc);

        Gson gson = new Gson();
        // The second constructor argument is what sets this EndpointRetry apart from the ones in
        // the other methods.
        EndpointRetry api = new EndpointRetry(StringHelper.combine("", ""), true);
        api.request(activity, path, gson.toJson(params), ApiClient.getHost(), new ResultCallback() {
            @Override
            public void onSuccess(Object bytes) {
                // Both paths check in the same order: no callback first, then a missing or
                // finishing Activity, so nothing is delivered to a screen that is going away.
                if (iApiCallback == null) {
                    return;
                }
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                try {
                    // There is no JSON-shape check here: text that is not JSON throws into the
                    // catch below, and no callback runs.
                    JSONObject jsonObject = new JSONObject(bytes.toString());
                    // The status is read as an int. optInt gives 0 when the field is missing or
                    // not a number, so such an answer also takes the success branch and passes on
                    // the data field.
                    int errCode = jsonObject.optInt(StringHelper.combine("", ""));
                    if (errCode == 0 && null != jsonObject.optString(StringHelper.combine("", ""))) {
                        iApiCallback.onSuccess(jsonObject.optString(StringHelper.combine("", "")));
                    } else {
                        // Any other status sends two string fields of the answer as code and
                        // message.
                        iApiCallback.onFailure(jsonObject.optString(StringHelper.combine("", "")), jsonObject.optString(StringHelper.combine("", "")));
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(String errCode, String message) {
                if (iApiCallback == null) {
                    return;
                }

                if (activity == null || activity.isFinishing()) {
                    return;
                }
                // Transport failures keep their code but take the message from the cached config.
                iApiCallback.onFailure(errCode, ConfigUtil.instance().getCacheConfig().optString(StringHelper.combine("", "")));
            }
        });
    }

    /**
     * Asks for configuration for this build's channel through fetchForm. On status 0 the data
     * field is passed on as a string; otherwise two fields of the answer become the error.
     */
    public void fetchConfig(Activity activity, ResultCallback iApiCallback) {

        String path = StringHelper.combine("", "");
        int channel = DeviceInfo.getChannel();
        params.clear();
        // The channel is the only param; the value is also captured by the callback for logging.
        params.put(StringHelper.combine("", ""), channel);

        EndpointRetry api = new EndpointRetry(StringHelper.combine("", ""));
        api.fetchForm(activity, path, params, new ResultCallback() {
            @Override
            public void onSuccess(Object bytes) {
                if (iApiCallback == null) {
                    return;
                }
                if (activity == null || activity.isFinishing()) {
                    return;
                }

                try {
                    LogUtil.debug(StringHelper.combine(
                            "",
                            ""
                    ) + bytes.toString());
                    // Logs the channel that was sent, which helps match an answer to its request.
                    LogUtil.info(StringHelper.combine(
                            "",
                            ""
                    ) + channel);
                    JSONObject jsonObject = new JSONObject(bytes.toString());
                    // As in postValues, a missing or non-numeric status reads as 0 through optInt
                    // and counts as success.
                    int errCode = jsonObject.optInt(StringHelper.combine("", ""));
                    if (errCode == 0 && null != jsonObject.optString(StringHelper.combine("", ""))) {
                        iApiCallback.onSuccess(jsonObject.optString(StringHelper.combine("", "")));
                    } else {
                        iApiCallback.onFailure(jsonObject.optString(StringHelper.combine("", "")), jsonObject.optString(StringHelper.combine("", "")));
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(String errCode, String message) {
                // Logged before the null and Activity checks, so the failure is logged even when
                // nobody receives it.
                LogUtil.debug(StringHelper.combine(
                        "",
                        ""
                ) + message);
                if (iApiCallback == null) {
                    return;
                }

                if (activity == null || activity.isFinishing()) {
                    return;
                }
                // The code is kept and the message comes from the cached config.
                iApiCallback.onFailure(errCode, ConfigUtil.instance().getCacheConfig().optString(StringHelper.combine("", "")));
            }
        });
    }

    /**
     * Posts an empty params map and, when the string status matches, hands on the array found
     * under the data field.
     */
    public void fetchList(Activity activity, ResultCallback iApiCallback) {
        String subPath = StringHelper.combine("", "");
        // Cleared and sent empty, so the request carries no params of its own.
        params.clear();

        EndpointRetry api = new EndpointRetry(StringHelper.combine("", ""));
        api.postText(activity, subPath, params, "", new ResultCallback() {
            @Override
            public void onSuccess(Object bytes) {
                if (iApiCallback == null) {
                    return;
                }
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                // Non-JSON answers produce no callback.
                if (!JsonUtils.isJsonWrapped(bytes.toString())) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(bytes.toString());
                    String errCode = jsonObject.optString(StringHelper.combine("", ""));
                    if (errCode.equals(StringHelper.combine("", ""))) {
                        // optJSONArray gives null when the field is missing or is not an array, so
                        // onSuccess can receive null.
                        iApiCallback.onSuccess(jsonObject.optJSONArray(StringHelper.combine("", "")));
                    } else {
                        // A non-matching status sends a fixed code with the answer's message
                        // field.
                        iApiCallback.onFailure(StringHelper.combine("", ""), jsonObject.optString(StringHelper.combine("", "")));
                    }
                } catch (JSONException e) {
                }
            }

            @Override
            public void onFailure(String errCode, String message) {
                // Logged before the checks, so a failure shows in the log even after the screen is
                // gone.
                LogUtil.errorTag(LogUtil.TAG, StringHelper.combine("", "") + message);
                if (iApiCallback == null) {
                    return;
                }

                if (activity == null || activity.isFinishing()) {
                    return;
                }

                iApiCallback.onFailure(errCode, message);
            }
        });
    }

    /**
     * Requests a page of records with a signed parameter set: the same values go into params and
     * into a string whose MD5 digest is added as the sign. The raw answer is passed on once it
     * looks like JSON.
     */
    public void fetchRecords(Activity activity, int type, long ctime, int limit, int page, ResultCallback iApiCallback) {
        String path = StringHelper.combine("", "");
        params.clear();
        params.put(StringHelper.combine("", ""), type);//type
        params.put(StringHelper.combine("", ""), ctime);//ctime
        // Seconds since the epoch by integer division; 1234567890123 ms becomes 1234567890 s.
        long now = System.currentTimeMillis() / 1000;
        params.put(StringHelper.combine("", ""), now);
        // The constant 20 is sent as its own param and appears again in the signed string, so both
        // places must change together or the sign no longer matches the params.
        params.put(StringHelper.combine("", ""), 20);
        params.put(StringHelper.combine("", ""), limit);//limit
        params.put(StringHelper.combine("", ""), page);//page
        StringBuilder signBuilder = new StringBuilder();
        // The signed order is type, page, limit, 20, the timestamp read back from params, then
        // ctime, which differs from the put order; each value follows its own label. For type 1,
        // page 2, limit 10, time 1000 and ctime 0, the numbers appear as 1, 2, 10, 20, 1000, 0,
        // and any reordering changes the digest.
        signBuilder
                .append(StringHelper.combine("", "")).append(type)
                .append(StringHelper.combine("", "")).append(page)
                .append(StringHelper.combine("", "")).append(limit)
                .append(StringHelper.combine("", "")).append(20)
                .append(StringHelper.combine("", "")).append(params.get(StringHelper.combine("", "")))
                .append(StringHelper.combine("", "")).append(ctime);
        // getBytes() uses the platform default charset; the labels and decimal numbers are then
        // hashed by MD5Util.md5.
        params.put(StringHelper.combine("", ""), MD5Util.md5(signBuilder.toString().getBytes()));//sign
        // Logs the unsigned source string, so the digest can be checked by hand.
        LogUtil.debug(StringHelper.combine("", "") + signBuilder.toString());
        EndpointRetry api = new EndpointRetry(StringHelper.combine("", ""));
        api.postText(activity, path, params, "", new ResultCallback() {
            @Override
            public void onSuccess(Object bytes) {
                if (iApiCallback == null) {
                    return;
                }
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                // Non-JSON answers produce no callback.
                if (!JsonUtils.isJsonWrapped(bytes.toString())) {
                    return;
                }
                // Passed on unparsed; the caller reads the status and records itself.
                iApiCallback.onSuccess(bytes);
            }

            @Override
            public void onFailure(String errCode, String message) {
                LogUtil.debug(StringHelper.combine("", "") + message);
                if (iApiCallback == null) {
                    return;
                }

                if (activity == null || activity.isFinishing()) {
                    return;
                }

                iApiCallback.onFailure(errCode, message);
            }
        });
    }

    /**
     * Posts empty params. A match on either of two status tests yields a ListResult filled from
     * the data array, which may be empty.
     */
    public void fetchScholarships(Activity mActivity, ResultCallback iApiCallback) {
        String api = StringHelper.combine("", "");
        params.clear();
        EndpointRetry apiService = new EndpointRetry(StringHelper.combine("", ""));
        apiService.postText(mActivity, api, params, "", new ResultCallback() {
            @Override
            public void onSuccess(Object bytes) {
                if (iApiCallback == null) {
                    return;
                }
                if (mActivity == null || mActivity.isFinishing()) {
                    return;
                }
                if (!JsonUtils.isJsonWrapped(bytes.toString())) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(bytes.toString());
                    String code = jsonObject.optString(StringHelper.combine("", ""));
                    // Two alternative success tests: the first status field matching, or a second
                    // field equal to its expected value. Either one leads to the list.
                    if (code.equals(StringHelper.combine("", "")) || jsonObject.optString(StringHelper.combine("", "")).equals(StringHelper.combine("", ""))) {
                        JSONArray array = jsonObject.optJSONArray(StringHelper.combine("", ""));
                        ListResult scholarship = new ListResult();
                        // An absent or empty array still ends in onSuccess with an empty
                        // ListResult.
                        if (array != null && array.length() > 0) {
                            JsonUtils.addScholarshipStrings(scholarship, array);
                        }
                        iApiCallback.onSuccess(scholarship);
                        return;
                    }
                    // Neither test matched: a fixed code and the answer's message field go to
                    // onFailure.
                    iApiCallback.onFailure(StringHelper.combine("", ""), jsonObject.optString(StringHelper.combine("", "")));
                } catch (JSONException e) {
                }
            }

            @Override
            public void onFailure(String errCode, String message) {
                // Transport failures keep their own code and message.
                LogUtil.errorTag(LogUtil.TAG, StringHelper.combine("", "") + message);
                if (iApiCallback == null) {
                    return;
                }

                if (mActivity == null || mActivity.isFinishing()) {
                    return;
                }
                iApiCallback.onFailure(errCode, message);
            }
        });
    }

    /**
     * Requests one page of a category and keeps only the inner list of the first array element.
     */
    public void fetchPagedList(Activity activity, String category, int page, ResultCallback iApiCallback) {
        String path = StringHelper.combine("", "");
        params.clear();
        params.put(StringHelper.combine("", ""), category);
        params.put(StringHelper.combine("", ""), page);
        // The page size is fixed at 10 for every request.
        params.put(StringHelper.combine("", ""), 10);

        EndpointRetry api = new EndpointRetry(StringHelper.combine("", ""));
        api.postText(activity, path, params, "", new ResultCallback() {
            @Override
            public void onSuccess(Object bytes) {
                if (iApiCallback == null) {
                    return;
                }
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                if (!JsonUtils.isJsonWrapped(bytes.toString())) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(bytes.toString());
                    String code = jsonObject.optString(StringHelper.combine("", ""));
                    // Same pair of success tests as fetchScholarships.
                    if (code.equals(StringHelper.combine("", "")) || jsonObject.optString(StringHelper.combine("", "")).equals(StringHelper.combine("", ""))) {
                        JSONArray array = jsonObject.optJSONArray(StringHelper.combine("", ""));
                        ListResult scholarship = new ListResult();
                        if (array != null && array.length() > 0) {
                            // 只取第一项中的列表
                            JSONObject first = array.getJSONObject(0);
                            // getJSONObject(0) and getJSONArray throw JSONException when the
                            // element is not an object or the inner field is missing; the catch
                            // then ends the callback with no result.
                            if (first != null) {
                                JsonUtils.addScholarshipStrings(scholarship, first.getJSONArray(StringHelper.combine("", "")));
                            }
                        }
                        // Reached also when the outer array is absent or empty, with an empty
                        // list.
                        iApiCallback.onSuccess(scholarship);
                        return;
                    }
                    iApiCallback.onFailure(StringHelper.combine("", ""), jsonObject.optString(StringHelper.combine("", "")));
                } catch (JSONException e) {
                }
            }

            @Override
            public void onFailure(String errCode, String message) {
                LogUtil.errorTag(LogUtil.TAG, StringHelper.combine("", "") + message);
                if (iApiCallback == null) {
                    return;
                }

                if (activity == null || activity.isFinishing()) {
                    return;
                }
                iApiCallback.onFailure(errCode, message);
            }
        });
    }

    /**
     * Sends one id through fetchForm and passes a JSON-looking answer on as is.
     */
    public void queryById(Activity activity, String id, ResultCallback iApiCallback) {
        String path = StringHelper.combine("", "");
        params.clear();
        // The id is the only param; earlier entries are cleared above.
        params.put(StringHelper.combine("", ""), id);
        new EndpointRetry(StringHelper.combine("", "")).fetchForm(activity, path, params, new ResultCallback() {
            @Override
            public void onSuccess(Object bytes) {
                LogUtil.debug(StringHelper.combine("", "") + bytes.toString());
                if (iApiCallback == null) {
                    return;
                }
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                // Non-JSON answers produce no callback.
                if (!JsonUtils.isJsonWrapped(bytes.toString())) {
                    return;
                }
                iApiCallback.onSuccess(bytes);
            }

            @Override
            public void onFailure(String errCode, String message) {
                LogUtil.debug(StringHelper.combine("", "") + message);
                if (iApiCallback == null) {
                    return;
                }

                if (activity == null || activity.isFinishing()) {
                    return;
                }
                // The code is kept and the message comes from the cached config.
                iApiCallback.onFailure(errCode, ConfigUtil.instance().getCacheConfig().optString(StringHelper.combine("", "")));
            }
        });
    }

    /**
     * Posts CtimeParams with the given ctime and parses the answer with ItemParser into a list of
     * items.
     */
    public void fetchItems(Activity activity, long ctime, ResultCallback iApiCallback) {
        String path = StringHelper.combine("", "");
        CtimeParams sortParams = new CtimeParams();
        sortParams.setCtime(ctime);
        // Logs the path together with the built params; buildParams is called again for the
        // request itself.
        LogUtil.debug(StringHelper.combine("", "") + path + sortParams.buildParams());

        EndpointRetry api = new EndpointRetry(StringHelper.combine("", ""));
        api.postText(activity, path, sortParams.buildParams(), "", new ResultCallback() {
            @Override
            public void onSuccess(Object bytes) {
                try {
                    LogUtil.debug(StringHelper.combine("", "") + bytes.toString());
                    // Parsing runs before the callback and Activity checks, so it is done even
                    // when nobody will get the result. A null list counts as failure.
                    List<ItemParser.Item> list = new ItemParser().parse(bytes.toString(), null);
                    if (iApiCallback == null) {
                        return;
                    }
                    if (activity == null || activity.isFinishing()) {
                        return;
                    }
                    if (list != null) {
                        iApiCallback.onSuccess(list);
                    } else {
                        // A null parse result becomes a failure with a fixed code and the
                        // cached-config message.
                        iApiCallback.onFailure(StringHelper.combine("", ""), ConfigUtil.instance().getCacheConfig().optString(StringHelper.combine("", "")));
                    }
                } catch (Exception e) {
                    if (iApiCallback != null) {
                        // Exceptions from parsing or from the callback itself end up here as the
                        // same failure.
                        iApiCallback.onFailure(StringHelper.combine("", ""), ConfigUtil.instance().getCacheConfig().optString(StringHelper.combine("", "")));
                    }
                }
            }

            @Override
            public void onFailure(String errCode, String message) {
                LogUtil.debug(StringHelper.combine("", "") + message);
                if (iApiCallback == null) {
                    return;
                }

                if (activity == null || activity.isFinishing()) {
                    return;
                }
                // The code is kept and the message comes from the cached config.
                iApiCallback.onFailure(errCode, ConfigUtil.instance().getCacheConfig().optString(StringHelper.combine("", "")));
            }
        });
    }

    /** The configuration items stored under the key, as a list (see fetchConfigList). */
    public void fetchConfigItem(Activity activity, String key, ResultCallback iApiCallback) {
        // params is filled here and read by postForList through postWhileOpen, so it has to be set
        // before that call.
        params.clear();
        params.put(StringHelper.combine("", ""), key);
        postForList(activity, StringHelper.combine("", ""), iApiCallback);
    }

    /** A page (of count items) of the configuration list stored under the key for the account. */
    public void fetchConfigList(Activity activity, String key, int count, long accountId, String filter, ResultCallback iApiCallback) {
        // Four values for the list query; count is sent as an int and accountId as a long.
        params.clear();
        params.put(StringHelper.combine("", ""), key);
        params.put(StringHelper.combine("", ""), count);
        params.put(StringHelper.combine("", ""), accountId);
        params.put(StringHelper.combine("", ""), filter);
        postForList(activity, StringHelper.combine("", ""), iApiCallback);
    }

    /** Posts the params; a successful answer's items are handed on as a list (ListResult). */
    public final void postForList(Activity activity, String path, ResultCallback iApiCallback) {
        // The lambda runs only after postWhileOpen has checked the callback, the Activity and the
        // JSON shape, so iApiCallback is not null inside it.
        postWhileOpen(activity, path, iApiCallback, bytes -> {
            try {
                JSONObject jsonObject = new JSONObject(bytes.toString());
                String code = jsonObject.optString(StringHelper.combine("", ""));
                if (code.equals(StringHelper.combine("", ""))) {
                    ListResult list = new ListResult();
                    // opt returns the raw value, so JsonUtils.addScholarshipItems receives
                    // whatever type the data field holds, or null when it is absent.
                    JsonUtils.addScholarshipItems(list, jsonObject.opt(StringHelper.combine("", "")));
                    iApiCallback.onSuccess(list);
                    return;
                }
                // On a non-matching status, the status value itself becomes the error code.
                iApiCallback.onFailure(code, jsonObject.optString(StringHelper.combine("", "")));
            } catch (JSONException e) {
                // A JSONException is reported through onFailure with its message.
                iApiCallback.onFailure(StringHelper.combine("", ""), e.getMessage());
            }
        });
    }

    /** The content stored under the key: the answer text is handed on as it is. */
    public void fetchByKey(Activity mActivity, String key, ResultCallback iApiCallback) {
        // The key is the only param, set before postWhileOpen reads the map.
        params.clear();
        params.put(StringHelper.combine("", ""), key);
        // The lambda passes the raw answer on; the JSON-shape check in postWhileOpen has already
        // run.
        postWhileOpen(mActivity, StringHelper.combine("", ""), iApiCallback, bytes -> {
            LogUtil.debug(StringHelper.combine("", "") + bytes.toString());
            iApiCallback.onSuccess(bytes);
        });
    }

    /** Posts the params; a JSON answer goes to onAnswer, a failure to the callback, while the callback and its screen are there. */
    private void postWhileOpen(Activity activity, String path, ResultCallback iApiCallback, Consumer<Object> onAnswer) {
        // Sends the shared params as they stand at the moment of this call, so callers must fill
        // the map first.
        new EndpointRetry(StringHelper.combine("", "")).postText(activity, path, params, "", new ResultCallback() {
            @Override
            public void onSuccess(Object bytes) {
                if (iApiCallback == null) {
                    return;
                }
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                // Non-JSON answers are dropped with no callback, so onAnswer only sees text that
                // looks like JSON.
                if (!JsonUtils.isJsonWrapped(bytes.toString())) {
                    return;
                }
                onAnswer.accept(bytes);
            }

            @Override
            public void onFailure(String errCode, String message) {
                // Logged before the checks, so the failure is recorded even when it is not
                // delivered.
                LogUtil.debug(StringHelper.combine("", "") + message);
                if (iApiCallback == null) {
                    return;
                }
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                iApiCallback.onFailure(errCode, message);
            }
        });
    }

    /**
     * Posts one id. On a matching status the data object goes on, which optJSONObject makes null
     * when the field is missing or not an object.
     */
    public void fetchObject(Activity mActivity, String id, ResultCallback iApiCallback) {
        String api = StringHelper.combine("", "");
        params.clear();
        params.put(StringHelper.combine("", ""), id);
        new EndpointRetry(StringHelper.combine("", "")).postText(
                mActivity,
                api,
                params, "", new ResultCallback() {
                    @Override
                    public void onSuccess(Object bytes) {
                        if (iApiCallback == null) {
                            return;
                        }
                        if (mActivity == null || mActivity.isFinishing()) {
                            return;
                        }
                        // Non-JSON answers produce no callback.
                        if (!JsonUtils.isJsonWrapped(bytes.toString())) {
                            return;
                        }
                        try {
                            LogUtil.debug(StringHelper.combine("", "") + bytes.toString());
                            JSONObject jsonObject = new JSONObject(bytes.toString());
                            String code = jsonObject.optString(StringHelper.combine("", ""));
                            if (code.equals(StringHelper.combine("", ""))) {
                                iApiCallback.onSuccess(jsonObject.optJSONObject(StringHelper.combine("", "")));
                                return;
                            }
                            // Otherwise two fields of the answer become code and message.
                            iApiCallback.onFailure(jsonObject.optString(StringHelper.combine("", "")), jsonObject.optString(StringHelper.combine("", "")));
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onFailure(String errCode, String message) {
                        LogUtil.debug(StringHelper.combine("", "") + message);
                        if (iApiCallback == null) {
                            return;
                        }

                        if (mActivity == null || mActivity.isFinishing()) {
                            return;
                        }
                        // Transport failures keep their own code and message.
                        iApiCallback.onFailure(errCode, message);
                    }
                });
    }

    /**
     * Posts two fixed values, the channel and an account, then passes a JSON-looking answer on
     * raw. The account is the current one, replaced by a saved string when it is a phone number
     * and by the default account when still empty.
     */
    public void fetchStatus(Activity mActivity, ResultCallback iApiCallback) {
        final String api = StringHelper.combine("", "");
        params.clear();
        params.put(StringHelper.combine("", ""), StringHelper.combine("", ""));
        params.put(StringHelper.combine("", ""), 1);
        final int channel = DeviceInfo.getChannel();
        params.put(StringHelper.combine("", ""), channel);
        String account = GTConfig.instance().getCurrentAccount();
        // 手机号账号时改用对应类型下保存的账号
        if (DeviceHelper.getInstance().isPhoneNumber(account)) {
            // For a phone-number account, a stored index picks the saved string of that type for
            // the account; only a non-empty result replaces the account.
            int accIdx = GTConfig.instance().getIndexWithDefault(account);
            String accByType = GTConfig.instance().getStringByType(account, accIdx);
            if (!TextUtils.isEmpty(accByType)) {
                account = accByType;
            }
        }
        // Falls back to the default account when no account was found in the steps above.
        if (TextUtils.isEmpty(account)) {
            account = GTConfig.instance().defaultAccount;
        }
        params.put(StringHelper.combine("", ""), account);
        // Logs the path at error level as a trace of the call.
        LogUtil.errorTag(LogUtil.TAG, StringHelper.combine("", "") + api);
        new EndpointRetry(StringHelper.combine("", "")).postText(
                mActivity,
                api,
                params, "", new ResultCallback() {
                    @Override
                    public void onSuccess(Object bytes) {
                        LogUtil.debug(StringHelper.combine("", "") + bytes.toString());
                        if (iApiCallback == null) {
                            return;
                        }
                        if (mActivity == null || mActivity.isFinishing()) {
                            return;
                        }
                        if (!JsonUtils.isJsonWrapped(bytes.toString())) {
                            return;
                        }
                        // The raw answer goes on; the caller reads the status.
                        iApiCallback.onSuccess(bytes);
                    }

                    @Override
                    public void onFailure(String errCode, String message) {
                        LogUtil.debug(StringHelper.combine("", "") + message);
                        if (iApiCallback == null) {
                            return;
                        }

                        if (mActivity == null || mActivity.isFinishing()) {
                            return;
                        }
                        iApiCallback.onFailure(errCode, message);
                    }
                });
    }

    /**
     * Fire-and-forget stat: the user account, an int amount and a type go out by fetchForm, and
     * the answer is only logged.
     */
    public void sendStatInt(Activity mActivity, int amt, String type) {
        final String api = StringHelper.combine("", "");
        params.clear();
        params.put(StringHelper.combine("", ""), GTConfig.instance().userAccount);
        params.put(StringHelper.combine("", ""), amt);
        params.put(StringHelper.combine("", ""), type);
        EndpointRetry apiService = new EndpointRetry(StringHelper.combine("", ""));
        // There is no caller callback; both outcomes end in a debug log.
        apiService.fetchForm(mActivity, api, params, new ResultCallback() {
            @Override
            public void onSuccess(Object bytes) {
                LogUtil.debug(StringHelper.combine("", "") + bytes.toString());
            }

            @Override
            public void onFailure(String errCode, String message) {
                LogUtil.debug(StringHelper.combine("", "") + message);
            }
        });
    }

    /**
     * Fire-and-forget stat with the user account, a type, a member id and an int increment; the
     * answer is only logged.
     */
    public void sendStatString(Activity mActivity, String type, String memberId, int inc) {
        String api = StringHelper.combine("", "");
        params.clear();
        params.put(StringHelper.combine("", ""), GTConfig.instance().userAccount);
        params.put(StringHelper.combine("", ""), type);
        params.put(StringHelper.combine("", ""), memberId);
        params.put(StringHelper.combine("", ""), inc);
        // Sent with fetchForm like sendStatInt; nothing is reported back to the caller.
        new EndpointRetry(StringHelper.combine("", "")).fetchForm(mActivity, api, params, new ResultCallback() {
            @Override
            public void onSuccess(Object obj) {
                LogUtil.debug(StringHelper.combine("", "") + obj.toString());
            }

            @Override
            public void onFailure(String errCode, String message) {
                LogUtil.debug(StringHelper.combine("", "") + message);
            }
        });
    }

    /**
     * Posts one int type and, on a matching status, hands on a ListResult filled from the data
     * array.
     */
    public void fetchByType(Activity activity, int type, ResultCallback iApiCallback) {
        String path = StringHelper.combine("", "");
        params.clear();
        params.put(StringHelper.combine("", ""), type);

        EndpointRetry api = new EndpointRetry(StringHelper.combine("", ""));
        api.postText(activity, path, params, "", new ResultCallback() {
            @Override
            public void onSuccess(Object bytes) {
                if (iApiCallback == null) {
                    return;
                }
                if (activity == null || activity.isFinishing()) {
                    return;
                }

                // Non-JSON answers fall through with no callback.
                if (JsonUtils.isJsonWrapped(bytes.toString())) {
                    try {
                        JSONObject jsonObject = new JSONObject(bytes.toString());
                        String status = jsonObject.optString(StringHelper.combine("", ""));
                        if (status.equals(StringHelper.combine("", ""))) {
                            JSONArray array = jsonObject.optJSONArray(StringHelper.combine("", ""));
                            ListResult scholarship = new ListResult();
                            // An absent or empty array still yields onSuccess with an empty list.
                            if (array != null && array.length() > 0) {
                                JsonUtils.addScholarshipStrings(scholarship, array);
                            }
                            iApiCallback.onSuccess(scholarship);
                        } else {
                            // A non-matching status sends a fixed code and the answer's message
                            // field.
                            iApiCallback.onFailure(StringHelper.combine("", ""), jsonObject.optString(StringHelper.combine("", "")));
                        }
                    } catch (JSONException e) {

                    }
                }
            }

            @Override
            public void onFailure(String errCode, String message) {
                LogUtil.errorTag(LogUtil.TAG, StringHelper.combine("", "") + message);
                if (iApiCallback == null) {
                    return;
                }

                if (activity == null || activity.isFinishing()) {
                    return;
                }

                // Transport failures keep their own code and message.
                iApiCallback.onFailure(errCode, message);
            }
        });
    }

    /**
     * Turns raw answer text into a ListResult and uses name as the error slot: fetchSimilar,
     * fetchRush and fetchArrangement treat a non-empty name as failure. Data is added only when
     * the int status is 200 and the data field exists.
     */
    public final ListResult parseScholarship(Object data) {
        ListResult scholarship = new ListResult();
        try {
            // Non-JSON text returns at once with the cached-config message in name.
            if (!JsonUtils.isJsonWrapped(data.toString())) {
                scholarship.name = ConfigUtil.instance().getCacheConfig().optString(StringHelper.combine("", ""));
                return scholarship;
            }

            JSONObject jsonObject = new JSONObject(data.toString());
            // getInt throws when the status field is missing or not numeric; the catch then sets
            // the cached-config message.
            int code = jsonObject.getInt(StringHelper.combine("", ""));

            // An answer with status 200 and a data field fills the list and leaves name untouched;
            // a status of 404 with a message field puts that message into name instead.
            if (code == 200 && jsonObject.has(StringHelper.combine("", ""))) {
                JSONArray dataArr = jsonObject.optJSONArray(StringHelper.combine("", ""));
                // A data field that is not an array is skipped, leaving the list empty.
                if (dataArr != null) {
                    JsonUtils.addScholarshipStrings(scholarship, dataArr);
                }
            } else if (jsonObject.has(StringHelper.combine("", ""))) {
                scholarship.name = jsonObject.getString(StringHelper.combine("", ""));
            } else {
                // A failing answer without a message field gets the cached-config text.
                scholarship.name = ConfigUtil.instance().getCacheConfig().optString(StringHelper.combine("", ""));
            }
        } catch (Exception e) {
            scholarship.name = ConfigUtil.instance().getCacheConfig().optString(StringHelper.combine("", ""));
        }
        return scholarship;
    }

    /**
     * Posts LimitParams with ctime and limit, and lets parseScholarship decide success or failure
     * by whether name is non-empty.
     */
    public void fetchSimilar(Activity activity, int limit, long ctime, ResultCallback iApiCallback) {
        String path = StringHelper.combine("", "");
        LimitParams paintInfo = new LimitParams();
        paintInfo.setCtime(ctime);
        paintInfo.setLimit(limit);

        EndpointRetry api = new EndpointRetry(StringHelper.combine("", ""));
        api.postText(activity, path, paintInfo.buildParams(), "", new ResultCallback() {
            @Override
            public void onSuccess(Object bytes) {
                try {
                    LogUtil.debug(StringHelper.combine("", "") + bytes.toString());
                    // Parsing runs before the checks, even when nobody will receive the result.
                    ListResult scholarship = parseScholarship(bytes.toString());
                    if (iApiCallback == null) {
                        return;
                    }
                    if (activity == null || activity.isFinishing()) {
                        return;
                    }

                    // A non-empty name is taken as the error message; otherwise the list goes to
                    // onSuccess.
                    if (scholarship.name.length() > 0) {
                        iApiCallback.onFailure(StringHelper.combine("", ""), scholarship.name);
                    } else {
                        iApiCallback.onSuccess(scholarship);
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(String errCode, String message) {
                LogUtil.debug(StringHelper.combine("", "") + message);
                if (iApiCallback == null) {
                    return;
                }

                if (activity == null || activity.isFinishing()) {
                    return;
                }

                // The code is kept and the message comes from the cached config.
                iApiCallback.onFailure(errCode, ConfigUtil.instance().getCacheConfig().optString(StringHelper.combine("", "")));
            }
        });
    }

    /**
     * The limit is appended to the path instead of being sent as a param, so limit 5 ends the path
     * in 5; the body carries only DefaultParams.
     */
    public void fetchRush(Activity activity, int limit, ResultCallback iApiCallback) {
        String path = StringHelper.combine("", "") + limit;
        BaseParams paintInfo = new DefaultParams();

        EndpointRetry api = new EndpointRetry(StringHelper.combine("", ""));
        api.postText(activity, path, paintInfo.buildParams(), "", new ResultCallback() {
            @Override
            public void onSuccess(Object bytes) {
                try {
                    LogUtil.debug(StringHelper.combine("", "") + bytes.toString());
                    // Same parse-then-check order as fetchSimilar.
                    ListResult scholarship = parseScholarship(bytes.toString());
                    if (iApiCallback == null) {
                        return;
                    }
                    if (activity == null || activity.isFinishing()) {
                        return;
                    }

                    // A non-empty name means failure, with name as the message.
                    if (scholarship.name.length() > 0) {
                        iApiCallback.onFailure(StringHelper.combine("", ""), scholarship.name);
                    } else {
                        iApiCallback.onSuccess(scholarship);
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(String errCode, String message) {
                LogUtil.debug(StringHelper.combine("", "") + message);
                if (iApiCallback == null) {
                    return;
                }

                if (activity == null || activity.isFinishing()) {
                    return;
                }

                iApiCallback.onFailure(errCode, ConfigUtil.instance().getCacheConfig().optString(StringHelper.combine("", "")));
            }
        });
    }

    /**
     * Seconds go into the path, while ctime, types and limit go into TypedLimitParams, sent by
     * get; so seconds 30 ends the path in 30.
     */
    public void fetchArrangement(Activity mActivity, int seconds, int limit, long ctime, String types, ResultCallback iApiCallback) {
        String path = StringHelper.combine("", "") + seconds;
        TypedLimitParams pArrangement = new TypedLimitParams();
        pArrangement.setCtime(ctime);
        pArrangement.setTypes(types);
        pArrangement.setLimit(limit);
        new EndpointRetry(StringHelper.combine("", "")).get(mActivity, path, pArrangement.buildParams(), new ResultCallback() {
            @Override
            public void onSuccess(Object bytes) {
                try {
                    LogUtil.debug(StringHelper.combine("", "") + bytes.toString());
                    // parseScholarship decides the outcome, as in fetchSimilar.
                    ListResult scholarship = parseScholarship(bytes.toString());
                    if (iApiCallback == null) {
                        return;
                    }
                    if (mActivity == null || mActivity.isFinishing()) {
                        return;
                    }
                    // A non-empty name means failure, with name as the message.
                    if (scholarship.name.length() > 0) {
                        iApiCallback.onFailure(StringHelper.combine("", ""), scholarship.name);
                    } else {
                        iApiCallback.onSuccess(scholarship);
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(String errCode, String message) {
                LogUtil.debug(StringHelper.combine("", "") + message);
                if (iApiCallback == null) {
                    return;
                }

                if (mActivity == null || mActivity.isFinishing()) {
                    return;
                }
                iApiCallback.onFailure(errCode, ConfigUtil.instance().getCacheConfig().optString(StringHelper.combine("", "")));
            }
        });
    }

    /**
     * Posts empty params and passes the raw answer on when the status matches. Unlike most fetch
     * methods it does not check the Activity, only whether the callback is null.
     */
    public void fetchSettings(Activity activity, ResultCallback iApiCallback) {
        String path = StringHelper.combine("", "");
        params.clear();

        EndpointRetry api = new EndpointRetry(StringHelper.combine("", ""));
        api.postText(activity, path, params, "", new ResultCallback() {
            @Override
            public void onSuccess(Object bytes) {
                LogUtil.errorTag(LogUtil.TAG, StringHelper.combine("", "") + bytes.toString());
                // Non-JSON answers produce no callback.
                if (!JsonUtils.isJsonWrapped(bytes.toString())) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(bytes.toString());
                    String code = jsonObject.optString(StringHelper.combine("", ""));
                    if (code.equals(StringHelper.combine("", ""))) {
                        if (iApiCallback != null) {
                            iApiCallback.onSuccess(bytes);
                        }
                    } else {
                        if (iApiCallback != null) {
                            // A non-matching status sends two fields of the answer as code and
                            // message.
                            iApiCallback.onFailure(jsonObject.optString(StringHelper.combine("", "")), jsonObject.optString(StringHelper.combine("", "")));
                        }
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(String errCode, String message) {
                LogUtil.errorTag(LogUtil.TAG, StringHelper.combine("", "") + message);
                if (iApiCallback != null) {
                    iApiCallback.onFailure(errCode, message);
                }
            }
        });
    }

    /**
     * Requests data for a position id with AdParams carrying the user account, and passes any
     * JSON-looking answer on as text. The elapsed time around the call is logged.
     */
    public void postPaint(Activity activity, String drawId, ResultCallback iApiCallback) {
        LogUtil.errorTag(StringHelper.combine("", ""), StringHelper.combine("", "") + drawId);
        // time1 and time2 bracket only the param building and the get call, so the logged
        // difference covers the answer only if get delivers it before returning.
        long time1 = System.currentTimeMillis();
        String path = StringHelper.combine("", "");
        String account = "";
        // An unset user account leaves the account as an empty string.
        if (!TextUtils.isEmpty(GTConfig.instance().userAccount)) {
            account = GTConfig.instance().userAccount;
        }
        AdParams paintInfo = new AdParams();
        paintInfo.setAccount(account);
        paintInfo.setAdPosition(drawId);
        LogUtil.debug(StringHelper.combine(
                "",
                ""
        ) + path + StringHelper.combine("", "") + paintInfo.buildParams().toString());

        EndpointRetry api = new EndpointRetry(StringHelper.combine("", ""));
        api.get(activity, path, paintInfo.buildParams(), new ResultCallback() {
            @Override
            public void onSuccess(Object bytes) {
                try {
                    String resultStr = bytes.toString();
                    // Any JSON-looking answer counts as success, with no status check.
                    if (JsonUtils.isJsonWrapped(resultStr)) {
                        if (iApiCallback != null) {
                            iApiCallback.onSuccess(resultStr);
                        }
                    } else {
                        if (iApiCallback != null) {
                            iApiCallback.onFailure(StringHelper.combine("", ""), ConfigUtil.instance().getCacheConfig().optString(StringHelper.combine("", "")));
                        }
                    }
                } catch (Exception e) {
                    if (iApiCallback != null) {
                        iApiCallback.onFailure(StringHelper.combine("", ""), ConfigUtil.instance().getCacheConfig().optString(StringHelper.combine("", "")));
                    }
                }
            }

            @Override
            public void onFailure(String errCode, String message) {
                LogUtil.debug(StringHelper.combine(
                        "",
                        ""
                ) + message);
                if (iApiCallback != null) {
                    // The code is kept and the message comes from the cached config.
                    iApiCallback.onFailure(errCode, ConfigUtil.instance().getCacheConfig().optString(StringHelper.combine("", "")));
                }
            }
        });
        long time2 = System.currentTimeMillis();
        // Logs the difference in milliseconds between the two readings.
        LogUtil.infoTag(StringHelper.combine("", ""), StringHelper.combine("", "") + (time2 - time1));
    }

    /**
     * Reports the channel, the version code, a fixed value and the two device ids as a JSON
     * string. A matching status sets a boolean in GTConfig and nothing else happens.
     */
    public void reportDeviceInfo(Activity mActivity) {
        String subPath = StringHelper.combine("", "");
        params.clear();
        params.put(StringHelper.combine("", ""), BuildConfig_.getChannel());
        params.put(StringHelper.combine("", ""), BuildConfig_.getVersionCode());
        params.put(StringHelper.combine("", ""), StringHelper.combine("", ""));
        params.put(StringHelper.combine("", ""), DeviceIdHelper.getDeviceId2(AppHolder.getApp()));
        params.put(StringHelper.combine("", ""), IdentifierHolder.getIdentifier());
        // Gson serializes the five entries into one JSON object string for request.
        String info = new Gson().toJson(params);
        EndpointRetry api = new EndpointRetry(StringHelper.combine("", ""));
        api.request(mActivity, subPath, info, "", new ResultCallback() {
            @Override
            public void onSuccess(Object bytes) {
                LogUtil.errorTag(LogUtil.TAG, StringHelper.combine("", "") + bytes.toString());
                // Non-JSON answers change nothing.
                if (!JsonUtils.isJsonWrapped(bytes.toString())) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(bytes.toString());
                    String code = jsonObject.optString(StringHelper.combine("", ""));
                    // Only a matching status stores the flag; other answers leave it as it was.
                    if (code.equals(StringHelper.combine("", ""))) {
                        GTConfig.instance().setBooleanValue(StringHelper.combine("", ""), true);
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(String errCode, String message) {
                // Failures are only logged.
                LogUtil.errorTag(LogUtil.TAG, StringHelper.combine("", "") + message);
            }
        });
    }

    /**
     * Posts two fixed values, the channel, an account and the filter, then passes a JSON-looking
     * answer on raw.
     */
    public void fetchRecordsCounter(Activity activity, String filter, ResultCallback iApiCallback) {

        String apiPath = StringHelper.combine("", "");
        params.clear();
        params.put(StringHelper.combine("", ""), StringHelper.combine("", ""));
        params.put(StringHelper.combine("", ""), 1);
        final int qudao = DeviceInfo.getChannel();
        params.put(StringHelper.combine("", ""), qudao);
        // The user account is used when set; otherwise the default account is used.
        String aiCard = "";
        if (!TextUtils.isEmpty(GTConfig.instance().userAccount)) {
            aiCard = GTConfig.instance().userAccount;
        } else {
            aiCard = GTConfig.instance().defaultAccount;
        }
        params.put(StringHelper.combine("", ""), aiCard);
        // The filter argument is sent as given.
        params.put(StringHelper.combine("", ""), filter);

        EndpointRetry api = new EndpointRetry(StringHelper.combine("", ""));
        api.postText(activity, apiPath, params, "", new ResultCallback() {
            @Override
            public void onSuccess(Object bytes) {
                LogUtil.debug(StringHelper.combine("", "") + bytes.toString());
                if (iApiCallback == null) {
                    return;
                }
                if (activity == null || activity.isFinishing()) {
                    return;
                }

                // Non-JSON answers produce no callback.
                if (JsonUtils.isJsonWrapped(bytes.toString())) {
                    iApiCallback.onSuccess(bytes);
                }
            }

            @Override
            public void onFailure(String errCode, String message) {
                LogUtil.debug(StringHelper.combine("", "") + message);
                if (iApiCallback == null) {
                    return;
                }

                if (activity == null || activity.isFinishing()) {
                    return;
                }

                iApiCallback.onFailure(errCode, message);
            }
        });
    }
}
