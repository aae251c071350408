/*
 * Sends requests through EndpointRetry and sorts each response by the code field parsed from its
 * body: one code passes the result to the caller's callback, and every other code becomes a
 * failure. In postJson and postForm, one code also clears the ApiClient session, and one or two
 * further codes raise a modal dialog whose only button logs out. In getJson, that further code
 * stores a per-account flag instead. clearSession resets the signed-in state across GTConfig,
 * AppConfig, NativeBridge, OrderManager, ApiClient and PreferenceStore. sessionDialog belongs to
 * each instance, but the static dialogShowing flag is shared, so one dialog blocks any other until
 * its button is pressed.
 */
package app.base3;

import android.app.Activity;
import android.content.Context;

import com.base.common.ActivityManager;
import com.base.common.CommonDialog2;
import com.base.common.ConfigUtil;
import com.base.common.GTConfig;
import com.google.gson.Gson;
import com.libs.base.AppActivities;

import expand.market.abuse.owner.QuiteRepresent;

import hyh.ph.bn.R;

import java.util.HashMap;

import move.incorporate.approximately.ie.WoundPastActivity;
import move.incorporate.head.defeat.ScoreViolence;

import app.api2.ApiClient;
import app.callback4.EndpointRetry;
import app.callback4.ResultCallback;
import app.config.AppConfig;
import app.event.RxBus;
import app.log2.LogUtil;
import app.login.LoginPresenter;
import app.order.OrderManager;
import app.registry.ActivityRegistry;
import app.search.BaseActivity;
import app.text2.StringHelper;
import app.webutil.WebUtils;
import app.widgets.DialogClickListener;
import app.withdraw.PreferenceStore;
import bridge.NativeBridge;

import okhttp3.Call;

import ixdano.remainder.FamilyStop;

public abstract class RequestHelper {
    /**
     * Built on the first showSessionDialog call and reused afterwards, so its builder and click
     * listener keep the Context passed on that first call.
     */
    public CommonDialog2 sessionDialog;
    /**
     * Static and shared by every instance: it is set when a session dialog is shown and cleared
     * only by that dialog's button, so no other instance can show its dialog in the meantime.
     */
    public static boolean dialogShowing = false;
    /**
     * Shared parser that every response wrapper uses to read the body into a ScoreViolence, whose
     * code and msg fields drive the branching.
     */
    public static Gson gson = new Gson();
    public static String TAG = StringHelper.decode("", "");

    /**
     * Always passes showDialog as true, so clearSession also looks up the registered
     * WoundPastActivity and hides its fragments.
     */
    public static void logout(Context context, boolean onlyToken) {
        clearSession(context, onlyToken, true);
    }

    // Resets the stored account state and cached user data.
    public static void clearSession(Context context, boolean onlyToken, boolean showDialog) {
        // Web data is cleared first, then every GTConfig field goes back to its signed-out
        // default; autoLoginEnabled is the one flag set to true rather than false.
        WebUtils.clearWebData();
        GTConfig.instance().setMode(0);
        GTConfig.instance().status = 0;
        GTConfig.instance().account = "";
        GTConfig.instance().token = "";
        GTConfig.instance().userKey = "";
        GTConfig.instance().nickname = "";
        GTConfig.instance().avatorUrl = "";
        GTConfig.instance().loggedIn = false;
        GTConfig.instance().reported = false;
        GTConfig.instance().syncEnabled = false;
        GTConfig.instance().autoLoginEnabled = true;
        GTConfig.instance().verifiedEnabled = false;
        AppConfig.getInstance().clearAccount();
        AppConfig.getInstance().clearCache();
        AppConfig.getInstance().resetSettings();

        NativeBridge.getInstance().init();

        // Two bus events: a plain one carrying false and a sticky one carrying true, so
        // subscribers that register later still get the second value.
        RxBus.getInstance().post(StringHelper.decode("", ""), false);
        RxBus.getInstance().postSticky(StringHelper.decode("", ""), true);

        if (showDialog) {
            // The registry key is the class's simple name joined with FamilyStop.mainNum; when
            // nothing is registered under it the lookup gives null and the step is skipped.
            WoundPastActivity activity = (WoundPastActivity) ActivityRegistry.get(WoundPastActivity.class.getSimpleName()+FamilyStop.mainNum);
            if (activity != null) {
                activity.hideFragments("");
            }
        }

        OrderManager.getInstance().clearAll();
        // With onlyToken false the context is cast to Activity, so a caller passing a non-Activity
        // Context would get a ClassCastException; with true, NativeBridge re-initialises its
        // databases instead.
        if (!onlyToken) {
            new LoginPresenter((Activity) context).resetLogin();
        } else {
            NativeBridge.getInstance().initDatabases(true);
        }

        GTConfig.instance().setBooleanValue(StringHelper.decode("", ""), false);

        GTConfig.instance().registerPushAlias(null);

        // The ApiClient session is dropped only after all local state above has been reset, and
        // the stored preference flag is written last.
        ApiClient.clearSession();

        PreferenceStore.saveFlag(context, false);
    }

    /**
     * Logs the token, api and body, then sends the body with the current ApiClient token; the
     * outcome reaches the caller only through callback, since the method returns null.
     */
    public <T> Call postJson(String host, boolean addParam, Context context, String api, String json,
             final ResultCallback<T> callback) {
        LogUtil.infoTag(TAG, ApiClient.getToken() + api + StringHelper.decode("", "") + json);

        EndpointRetry endpointRetry = new EndpointRetry(host, addParam);

        // The code checks run in order and the first match wins. A null code or unparsable body
        // throws inside the try and yields a fixed failure. An exception thrown by the caller's
        // own onSuccess is caught the same way, so that caller would then also receive onFailure.
        endpointRetry.request(context, api, json, ApiClient.getToken(), new ResultCallback<T>() {
            @Override
            public void onSuccess(T result) {
                try {
                    LogUtil.infoTag(TAG, StringHelper.decode("", "") + result.toString());
                    ScoreViolence bean = gson.fromJson(result.toString(), ScoreViolence.class);
                    if (bean.code.equals(StringHelper.decode("", ""))) {
                        callback.onSuccess(result);
                    } else if (bean.code.equals(StringHelper.decode("", ""))) {
                        // This code drops the ApiClient session and reports a fixed message in
                        // place of the server's msg.
                        ApiClient.clearSession();
                        callback.onFailure(bean.code, StringHelper.decode("", ""));
                    } else if (bean.code.equals(StringHelper.decode("", "")) || bean.code.equals(StringHelper.decode("", ""))) {
                        // The message is built as msg, a separator, the code and a suffix. The
                        // caller's onFailure runs before any dialog opens.
                        callback.onFailure(bean.code, bean.msg + StringHelper.decode("", "") + bean.code + StringHelper.decode("", ""));
                        // When w() is true, the current activity is cast to BaseActivity, and any
                        // other type throws into the catch below, and only isFinishing is checked;
                        // otherwise a bus event carrying the code is posted first, and isDestroyed
                        // is checked too.
                        if (ConfigUtil.instance().w()) {
                            Activity activity = (BaseActivity) AppActivities.getSingleton().currentActivity();

                            if (activity != null && !activity.isFinishing()) {
                                showSessionDialog(activity);
                            }
                        } else {
                            RxBus.getInstance().post(StringHelper.decode("", ""), bean.code);

                            Activity activity = AppActivities.getSingleton().currentActivity();

                            if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                                showSessionDialog(activity);
                            }
                        }
                    } else {
                        callback.onFailure(bean.code, bean.msg + StringHelper.decode("", "") + bean.code + StringHelper.decode("", ""));
                    }
                } catch (Exception e) {
                    callback.onFailure(StringHelper.decode("", ""), StringHelper.decode("", ""));
                }
            }

            @Override
            public void onFailure(String errCode, String errMsg) {
                // Transport-level failures skip parsing and reach the caller unchanged.
                callback.onFailure(errCode, errMsg);
            }
        });

        return null;
    }

    /**
     * Same response handling as postJson, but form parameters go through postWithHeaders.
     */
    public <T> Call postForm(String host, boolean addParam, Context context, String api, String json,
                HashMap<String, String> postParams, final ResultCallback<T> callback) {
        LogUtil.infoTag(TAG, ApiClient.getToken() + api + StringHelper.decode("", "") + json);

        // When addParam is true and GTConfig status is 2, nothing is sent and no callback runs at
        // all, so the caller hears nothing back.
        if (addParam && GTConfig.instance().getStatus() == 2) {
            return null;
        }

        EndpointRetry endpointRetry = new EndpointRetry(host, addParam);

        endpointRetry.postWithHeaders(context, api, json, postParams, ApiClient.getToken(), new ResultCallback<T>() {
            @Override
            public void onSuccess(T result) {
                try {
                    LogUtil.infoTag(TAG, StringHelper.decode("", "") + result.toString());
                    ScoreViolence bean = gson.fromJson(result.toString(), ScoreViolence.class);
                    if (bean.code.equals(StringHelper.decode("", ""))) {
                        callback.onSuccess(result);
                    }  else if (bean.code.equals(StringHelper.decode("", ""))) {
                        ApiClient.clearSession();
                        callback.onFailure(bean.code, StringHelper.decode("", ""));
                    } else if (bean.code.equals(StringHelper.decode("", "")) || bean.code.equals(StringHelper.decode("", ""))) {
                        callback.onFailure(bean.code, bean.msg + StringHelper.decode("", "") + bean.code + StringHelper.decode("", ""));
                        if (ConfigUtil.instance().w()) {
                            Activity activity = (BaseActivity) AppActivities.getSingleton().currentActivity();

                            if (activity != null && !activity.isFinishing()) {
                                showSessionDialog(activity);
                            }
                        } else {
                            RxBus.getInstance().post(StringHelper.decode("", ""), bean.code);

                            Activity activity = AppActivities.getSingleton().currentActivity();

                            if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                                showSessionDialog(activity);
                            }
                        }
                    } else {
                        callback.onFailure(bean.code, bean.msg + StringHelper.decode("", "") + bean.code + StringHelper.decode("", ""));
                    }
                } catch (Exception e) {
                    // Unlike postJson, the stack trace is printed before the fixed failure is
                    // reported.
                    e.printStackTrace();
                    callback.onFailure(StringHelper.decode("", ""), StringHelper.decode("", ""));
                }
            }

            @Override
            public void onFailure(String errCode, String errMsg) {
                callback.onFailure(errCode, errMsg);
            }
        });

        return null;
    }

    /**
     * Sends json with caller-supplied headers through postText, without the ApiClient token and
     * without logging the request; callback is a raw ResultCallback.
     */
    public <T> Call getJson(String host, boolean addParams, Context context, String api, String json, HashMap<String, String> headers,
                final ResultCallback callback) {
        EndpointRetry endpointRetry = new EndpointRetry(host, addParams);

        endpointRetry.postText(context, api, headers, json, new ResultCallback<T>() {
            @Override
            public void onSuccess(T result) {
                try {
                    LogUtil.infoTag(TAG, StringHelper.decode("", "") + result.toString());
                    ScoreViolence bean = gson.fromJson(result.toString(), ScoreViolence.class);
                    if (bean.code.equals(StringHelper.decode("", ""))) {
                        callback.onSuccess(result);
                    }  else if (bean.code.equals(StringHelper.decode("", ""))) {
                        ApiClient.clearSession();
                        callback.onFailure(bean.code, StringHelper.decode("", ""));
                    } else if (bean.code.equals(StringHelper.decode("", ""))) {
                        callback.onFailure(bean.code, bean.msg + StringHelper.decode("", "") + bean.code + StringHelper.decode("", ""));
                        // The flag's key is the current account plus a suffix, so it is kept per
                        // account.
                        GTConfig.instance().setBooleanValue(GTConfig.instance().account + StringHelper.decode("", ""), true);
                    } else {
                        callback.onFailure(bean.code, bean.msg + StringHelper.decode("", "") + bean.code + StringHelper.decode("", ""));
                    }
                } catch (Exception e) {
                    callback.onFailure(StringHelper.decode("", ""), StringHelper.decode("", ""));
                }
            }

            @Override
            public void onFailure(String errCode, String errMsg) {
                callback.onFailure(errCode, errMsg);
            }
        });

        return null;
    }

    public void showSessionDialog(final Context context) {
        // Later calls reuse the dialog built here even if a different context is passed.
        if (sessionDialog == null) {
            final CommonDialog2.Builder builder = new CommonDialog2.Builder().setCloseVisible(false);
            builder.setTitle(QuiteRepresent.getAppString(R.string.himlittle));
            builder.setButton1Text(QuiteRepresent.getAppString(R.string.supremebench));
            
            sessionDialog = builder.build(context);
            sessionDialog.setDialogClickListener(new DialogClickListener() {
                @Override
                public void onClick(int id) {
                    // Only the first button is handled; the close control is hidden by
                    // setCloseVisible(false).
                    if (id == R.id.tv_dialog_btn1) {
                        dialogShowing = false;
                        sessionDialog.dismiss();
                        // Logout uses onlyToken false, so context must be an Activity, as the cast
                        // on the next line also requires.
                        logout(context, false);
                        ActivityManager.openGlassUnited((Activity) context, true);
                    }
                }
            });
        }
        // Both checks are needed: isShowing covers this instance's dialog, and the static flag
        // covers dialogs from other instances.
        if (!sessionDialog.isShowing() && !dialogShowing) {
            dialogShowing = true;
            sessionDialog.show();
            // Back presses and outside touches cannot dismiss it, so the button is the only way
            // out and the only place dialogShowing is reset.
            sessionDialog.setCancelable(false);
            sessionDialog.setCanceledOnTouchOutside(false);
        }
    }
}
