/*
 * Checks for a remote configuration update and applies it. checkUpdate first probes the mirror
 * URLs in RemoteConfig's detail list on a new thread and stores an index for them. It then calls
 * requestUpdate, which posts device and version parameters. If the server's version token differs
 * from the saved one, fetchConfig downloads the config file from a host-rewritten URL, saves and
 * reloads it, and may show a restart dialog. Outcomes reach the ChartListener callback, and the
 * static checking flag keeps update requests from overlapping across all instances.
 */
package app.update2;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Handler;
import android.os.Process;
import android.text.TextUtils;
import android.util.Log;

import app.api2.ApiClient;
import chart.listener.ChartListener;
import constants.AppConstants;
import device.DeviceInfo;
import dialog.RestartDialog;
import disposable.Disposable;
import app.log2.LogUtil;
import app.home.menu.MenuDispatcher;
import app.callback4.HttpService;
import app.callback4.RemoteConfig;
import network.ResultCallback;
import pi.BasePresenter;
import app.scheduler.Schedulers;
import app.stock.list.FileStore;
import app.text2.StringHelper;
import app.search.BaseActivity;

import com.base.common.BuildConfig_;
import com.base.common.ConfigUtil;
import com.base.common.GTConfig;
import com.libs.base.AppActivities;

import expand.market.abuse.owner.MainApplication;

import famous.coverage.secretary.instance.MenuList;

import hyh.ph.bn.R;

import reactive.Emitter;
import reactive.Observable;
import reactive.Observer;
import reactive.Task;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import scheme.detailed.note.mask.UpdateResponse;

public class UpdateChecker extends BasePresenter {
    /**
     * Receives the outcomes and is replaced by setCallback and release; it must be set before a
     * check starts, since the handlers call it without a null check.
     */
    public ChartListener callback;
    /**
     * JSON of params, built in requestUpdate and sent as the signed POST body; it keeps the
     * previous body if building throws.
     */
    public String requestBody = "";
    /**
     * Reused across calls: each requestUpdate puts the same keys again, so values are overwritten
     * rather than accumulated.
     */
    public HashMap params = new HashMap();
    /**
     * Static, so it is shared by all checkers; set when requestUpdate starts and cleared in its
     * catch, success and failure paths. A call made while it is set returns at once with
     * onValueSelected(1).
     */
    public static boolean checking = false;
    public String tag = StringHelper.combine("", "");

    public UpdateChecker(ChartListener _ctrl) {
        callback = _ctrl;
    }

    public void setCallback(ChartListener _ctrl) {
        callback = _ctrl;
    }

    // Ends the checker: its listener becomes the given one (null: none)
    public void release(ChartListener _ctrl) {
        callback = _ctrl;
        release();
    }

    /**
     * Moves originalUrl onto the host and port of baseUrl. Each host text is rebuilt as a prefix
     * plus the host, with a separator and port added only when the URL names a port (getPort gives
     * -1 otherwise). For example, if the base names port 8443 and the original names none, the
     * original host text becomes the base host followed by its port part. A malformed URL returns
     * originalUrl unchanged.
     */
    public final String replaceHost(String baseUrl, String originalUrl) {
        try {
            // 解析baseUrl和originalUrl，获取host
            URL baseURL = new URL(baseUrl);
            String baseHost = baseURL.getHost();
            int basePort = baseURL.getPort();
            // The prefix is chosen by searching the whole URL text, not by a parsed part of the
            // URL.
            baseHost = baseUrl.contains(StringHelper.combine("", "")) ? StringHelper.combine("", "") + baseHost : StringHelper.combine("", "") + baseHost;
            if (basePort != -1) {
                baseHost += StringHelper.combine("", "") + basePort;
            }
            Log.i(tag, StringHelper.combine("", "") + baseHost);
            URL originalURL = new URL(originalUrl);
            String originalHost = originalURL.getHost();
            int originalPort = originalURL.getPort();
            originalHost = originalUrl.contains(StringHelper.combine("", "")) ? StringHelper.combine("", "") + originalHost : StringHelper.combine("", "") + originalHost;
            if (originalPort != -1) {
                originalHost += StringHelper.combine("", "") + originalPort;
            }
            Log.i(tag, StringHelper.combine("", "") + originalHost);
            // 替换originalUrl中的host
            String newUrl = originalUrl.replace(originalHost, baseHost);
            return newUrl;
        } catch (MalformedURLException e) {
            // 处理URL解析异常
            return originalUrl;
        }
    }

    /**
     * Downloads the config from url and decides how to apply it. The token is saved only after the
     * file passes the checks, so a rejected download keeps the old token and the next check tries
     * again.
     */
    public void fetchConfig(Activity act, String token, String url, boolean bForceUpgrade) {
        // Read before loadConfig replaces the config, so hasChanged compares the previous list
        // with the downloaded one.
        JSONArray oldUrls = ConfigUtil.instance().mConfigObject.optJSONArray(StringHelper.combine("", ""));
        HttpService.getInstance(act).getWithParams(url, params, "", new ResultCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                try {
                    String content = data.toString().trim();
                    JSONObject subFeatures = new JSONObject(content);
                    // A response without this key is rejected as not being a config.
                    if (!subFeatures.has(StringHelper.combine("", ""))) {
                        Log.i(tag, StringHelper.combine("", ""));
                        callback.onValueSelected(1, "");
                        return;
                    }
                    // When the feature flag is on, the download must also carry a true value for
                    // its own flag.
                    if (ConfigUtil.instance().isFeatureThree() && !subFeatures.optBoolean(StringHelper.combine("", ""))) {
                        Log.i(StringHelper.combine("", ""), StringHelper.combine("", ""));
                        callback.onValueSelected(1, "");
                        return;
                    }
                    // The file is applied only when this integer in the current config equals the
                    // one in the download; otherwise the callback gets onValueSelected(1).
                    if (ConfigUtil.instance().mConfigObject.optInt(StringHelper.combine("", "")) == subFeatures.optInt(StringHelper.combine("", ""))) {
                        GTConfig.instance().setToken(token);
                        // The file name is configPath plus the version in use, with a non-empty
                        // override taking precedence; requestUpdate sends the version by the same
                        // rule.
                        if (AppConstants.overrideVersion.equals("")) {
                            FileStore.write(ConfigUtil.instance().configPath + BuildConfig_.getVersionNumber(), content);
                        } else {
                            FileStore.write(ConfigUtil.instance().configPath + AppConstants.overrideVersion, content);
                        }
                        // Reloaded right after writing, so later readers of mConfigObject see the
                        // new file.
                        ConfigUtil.instance().loadConfig();
                        Log.i(StringHelper.combine("", ""), StringHelper.combine("", ""));
                        boolean mandatory = subFeatures.optBoolean(StringHelper.combine("", ""));
                        JSONArray newUrls = subFeatures.optJSONArray(StringHelper.combine("", ""));
                        // A restart is offered when the caller allows a forced upgrade and the
                        // file is marked mandatory, or when the list changed while networkMode is
                        // 3. In both restart branches the callback is not called, and the
                        // app-level presenter is released and cleared.
                        if (bForceUpgrade && mandatory) {
                            showRestartDialog();
                            if (MainApplication.getApp().mcPresenter != null) {
                                MainApplication.getApp().mcPresenter.release(null);
                                MainApplication.getApp().mcPresenter = null;
                            }
                        } else if (hasChanged(oldUrls, newUrls) && GTConfig.instance().networkMode == 3) {
                            showRestartDialog();
                            if (MainApplication.getApp().mcPresenter != null) {
                                MainApplication.getApp().mcPresenter.release(null);
                                MainApplication.getApp().mcPresenter = null;
                            }
                        } else {
                            // Config applied with no restart needed.
                            callback.onValueRemoved(1);
                        }
                    } else {
                        callback.onValueSelected(1, "");
                    }
                } catch (Exception e) {
                    // Any exception while parsing or saving ends as onValueSelected(1), the same
                    // as a rejection.
                    Log.d(tag, StringHelper.combine("", "") + e.getMessage());
                    callback.onValueSelected(1, "");
                }
            }

            @Override
            public void onFailure(String code, String message) {
                callback.onValueSelected(1, "");
                LogUtil.debugTag(tag, StringHelper.combine("", "") + message);
            }
        });
    }

    /**
     * Posts the update query and hands over to fetchConfig when the answer carries a new version
     * token.
     */
    public void requestUpdate(Activity act, boolean bForceUpgrade) {
        if (checking) {
            callback.onValueSelected(1, "");
            return;
        }
        checking = true;
        try {
            // Device type 10 selects between two values for one parameter, and the number is also
            // embedded in another parameter.
            int deviceType = DeviceInfo.getDeviceType();
            params.put(StringHelper.combine("", ""), deviceType == 10 ? StringHelper.combine("", "") : StringHelper.combine("", ""));
            params.put(StringHelper.combine("", ""), AppConstants.platformId);
            params.put(StringHelper.combine("", ""), StringHelper.combine("", ""));
            if (AppConstants.overrideVersion.equals("")) {
                params.put(StringHelper.combine("", ""), BuildConfig_.getVersionNumber());
            } else {
                params.put(StringHelper.combine("", ""), AppConstants.overrideVersion);
            }
            params.put(StringHelper.combine("", ""), StringHelper.combine("", "") + deviceType + StringHelper.combine("", ""));
            params.put(StringHelper.combine("", ""), ConfigUtil.instance().mConfigObject.optString(StringHelper.combine("", "")));
            params.put(StringHelper.combine("", ""), GTConfig.instance().getChannel());
            requestBody = gson.toJson(params);
            Log.i(tag, StringHelper.combine("", "") + requestBody);
        } catch (Exception e) {
            checking = false;
            callback.onValueSelected(1, "");
        }

        String s = StringHelper.combine("", "");
        // The endpoint is the environment host plus a fixed path, and this same url is later the
        // base for replaceHost.
        String url = RemoteConfig.getInstance().environmentHost + s;
        HttpService.getInstance(act).postSigned(url, requestBody, "", new ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                try {
                    // Cleared first, so a new check can start even if parsing below throws.
                    checking = false;
                    String content = data.toString();
                    Log.i(tag, StringHelper.combine("", "") + content);
                    UpdateResponse entity = gson.fromJson(content, UpdateResponse.class);
                    UpdateResponse.Data recommand = entity.getData();
                    String token = recommand.getVersion();
                    String configUrl = recommand.getFilePath();
                    Log.i(tag, GTConfig.instance().getToken() + StringHelper.combine("", "") + token);
                    // A non-empty token that differs from the saved one triggers the download,
                    // after the config URL is moved to the host that answered this request.
                    if (!TextUtils.isEmpty(token) && !GTConfig.instance().getToken().equals(token)) {
                        configUrl = replaceHost(url, configUrl);
                        Log.i(tag, configUrl);
                        fetchConfig(act, token, configUrl, bForceUpgrade);
                    } else {
                        callback.onValueSelected(1, "");
                    }
                } catch (Exception e) {
                    callback.onValueSelected(1, "");
                    Log.d(tag, StringHelper.combine("", "") + e.getMessage());
                }
            }

            @Override
            public void onFailure(String code, String message) {
                Log.d(tag, StringHelper.combine("", "") + message);
                checking = false;
                // A network failure is reported with code 2, distinct from the code 1 used when
                // nothing is applied.
                callback.onValueSelected(2, "");
            }
        });
    }

    /**
     * Picks a reachable detail URL before requesting the update. One probe task runs on a new
     * thread, and onComplete refreshes RemoteConfig's indexes and then calls requestUpdate.
     * onError is empty, so an error in the task ends the check without calling requestUpdate or
     * the callback.
     */
    public void checkUpdate(final Activity act, boolean bForceUpgrade) {
        Log.d(tag, StringHelper.combine("", ""));
        List<Task<Void>> jobs = new ArrayList<>();
        jobs.add(createTask(RemoteConfig.getInstance().detailUrls, StringHelper.combine("", ""), StringHelper.combine("", "")));
        Observable.merge(jobs).subscribeOn(Schedulers.wrapNewThread()).subscribe(new Observer<Void>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Void aVoid) {

            }

            @Override
            public void onError(Throwable throwable) {

            }

            @Override
            public void onComplete() {
                Log.d(tag, StringHelper.combine("", ""));
                RemoteConfig.getInstance().refreshIndexes();
                requestUpdate(act, bForceUpgrade);
            }
        });
    }

    /**
     * Wraps loadArray so probing starts only when the merged observable is subscribed, and the
     * emitter it receives completes the task.
     */
    public final Task<Void> createTask(final JSONArray items, final String token, final String key) {
        Log.d(tag, StringHelper.combine("", "") + items.length() + StringHelper.combine("", "") + token);
        return Observable.create(emitter -> loadArray(items, token, key, emitter));
    }

    // Probes every URL; the index of the first one that answers is stored under the key
    public final void tryEachUrl(JSONArray items, String token, String key, Emitter<Void> emitter) {
        // Shared by every callback of this loop, so only the first success writes the index and
        // completes the emitter; later successes are ignored.
        final AtomicBoolean done = new AtomicBoolean(false);
        for (int i = 0; i < items.length(); i++) {
            try {
                // Each probe URL is the array entry with the suffix chosen by loadArray appended.
                final String url = items.getString(i) + token;
                final int index = i;
                // The loop starts every request without waiting for any answer, so the stored
                // index belongs to whichever URL succeeds first, not the lowest index.
                HttpService.getInstance(MainApplication.getApp()).getWithParams(url, new HashMap(), ApiClient.getToken(), new ResultCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        if (!done.get()) {
                            Log.d(tag, StringHelper.combine("", "") + key + StringHelper.combine("", "") + index + StringHelper.combine("", "") + url);
                            GTConfig.instance().setRawInt(key, index);
                            done.set(true);
                            emitter.onComplete();
                        }
                    }

                    @Override
                    public void onFailure(String code, String message) {
                        Log.d(tag, StringHelper.combine("", "") + url);
                        emitter.onComplete();
                    }
                });
            } catch (JSONException e) {
                Log.d(tag, StringHelper.combine("", "") + key);
                emitter.onComplete();
                // The exception is rethrown after completing the emitter, which stops the loop, so
                // later entries are not probed.
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Compares the parsed lists position by position. A different count, or any differing field at
     * the same index, counts as a change, so a reordered but otherwise equal list also counts. For
     * example, three old entries and four new ones return true without any field being read.
     */
    public final boolean hasChanged(JSONArray oldUrls, JSONArray newUrls) {
        MenuList t1 = MenuDispatcher.parseMenu(oldUrls);
        MenuList t2 = MenuDispatcher.parseMenu(newUrls);
        if (t1.getItemCount() != t2.getItemCount()) {
            return true;
        }
        for (int i = 0; i < t1.getItemCount(); i++) {
            if (t1.getItem(i).getField(StringHelper.combine("", "")) != t2.getItem(i).getField(StringHelper.combine("", ""))) {
                return true;
            }
        }
        return false;
    }

    private void loadArray(JSONArray items, String token, final String key, Emitter<Void> emitter) throws Exception {
        // A missing or single-entry list needs no probing: index 0 is stored and the task
        // completes at once.
        if (items == null || items.length() == 1) {
            GTConfig.instance().setRawInt(key, 0);
            emitter.onComplete();
            return;
        }
        // Only one known token gets a suffix appended to each URL
        String token2 = "";
        if (token.equals(StringHelper.combine("", ""))) {
            token2 = StringHelper.combine("", "");
        }
        tryEachUrl(items, token2, key, emitter);
    }

    /**
     * Shows a restart prompt on the current activity's UI thread, and does nothing when the
     * current activity is not a BaseActivity.
     */
    public void showRestartDialog() {
        Activity currentAct = AppActivities.getSingleton().currentActivity();
        if (currentAct instanceof BaseActivity) {
            currentAct.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    BaseActivity act = (BaseActivity) currentAct;
                    RestartDialog mDialog = new RestartDialog(act, MainApplication.getAppString(R.string.restart_title), MainApplication.getAppString(R.string.restart_message), "", new Handler(), MainApplication.getAppString(R.string.restart_now), true, new RestartDialog.DialogListener() {
                        @Override
                        public void onSelected(int id) {
                            if (id == R.id.tv_instant_upgrade) {
                                // Relaunches the launcher activity in a new task and then ends
                                // this process, so the restarted task runs in a new process.
                                ComponentName cn = act.getPackageManager().getLaunchIntentForPackage(act.getPackageName()).getComponent();
                                Intent intent = Intent.makeRestartActivityTask(cn);
                                act.startActivity(intent);
                                Process.killProcess(Process.myPid());
                                System.exit(0);
                            }
                        }
                    });
                    if (!mDialog.isShowing()) {
                        mDialog.show();
                        // Set after show, so back presses and outside touches cannot dismiss the
                        // dialog; only its own buttons close it.
                        mDialog.setCancelable(false);
                        mDialog.setCanceledOnTouchOutside(false);
                    }
                }
            });
        }
    }
}
