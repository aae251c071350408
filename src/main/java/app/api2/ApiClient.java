package app.api2;

import android.content.Context;
import android.util.Log;

import org.json.JSONArray;

import java.util.HashMap;
import java.util.List;

import app.callback4.HttpService;
import app.callback4.RemoteConfig;
import callback.ResultCallback;
import chart.listener.ChartListener;

/**
 * The app's requests to its server. Each request is posted as JSON (its arguments as "arg0",
 * "arg1", ...) with the session token through HttpService to the configured host
 * (RemoteConfig.environmentHost) under the request's name, and its answer (the response text)
 * or failure is handed to the caller's callback on the main thread.
 */
public class ApiClient {

    private static final String TAG = "ApiClient";

    /** The session token, "" when signed out. */
    public static volatile String token = "";

    /** Set while a check started elsewhere waits for its answer. */
    public static volatile boolean pendingCheck = false;

    public final Context context;

    public ApiClient(Context context) {
        this.context = context;
    }

    public static String getToken() {
        return token == null ? "" : token;
    }

    public static void setToken(String value) {
        token = value == null ? "" : value;
    }

    public static void clearSession() {
        token = "";
        pendingCheck = false;
    }

    public static String getHost() {
        return RemoteConfig.getInstance().environmentHost;
    }

    public String urlOf(String action) {
        return getHost() + "api/" + action;
    }

    /** Posts the request; the callback (may be null) gets the answer text or the failure. */
    public void post(String action, final ResultCallback callback, Object[] args) {
        HashMap<String, String> params = new HashMap<String, String>();
        for (int i = 0; i < args.length; i++) {
            Object arg = args[i];
            params.put("arg" + i, arg instanceof List ? new JSONArray((List<?>) arg).toString() : String.valueOf(arg));
        }
        Log.i(TAG, action + " " + params);
        HttpService.getInstance(context).postJsonWithAuth(getToken(), urlOf(action), params,
                new app.callback4.ResultCallback<Object>() {
                    @Override
                    public void onSuccess(Object result) {
                        if (callback != null) {
                            callback.onSuccess(result);
                        }
                    }

                    @Override
                    public void onError(String errorCode, String message) {
                        if (callback != null) {
                            callback.onFailure(errorCode, message);
                        }
                    }
                });
    }

    /** Reports to a ChartListener: onValueRemoved(0) on success, onValueSelected(code, message) on failure. */
    public ResultCallback listenerCallback(final ChartListener listener) {
        return new ResultCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                if (listener != null) {
                    listener.onValueRemoved(0);
                }
            }

            @Override
            public void onFailure(String code, String message) {
                if (listener != null) {
                    int value;
                    try {
                        value = Integer.parseInt(code);
                    } catch (NumberFormatException e) {
                        value = -1;
                    }
                    listener.onValueSelected(value, message);
                }
            }
        };
    }

    public void checkIn(ResultCallback callback) {
        post("checkIn", callback, new Object[]{});
    }

    public void checkRecord(Context p0, String p1, String p2, ResultCallback callback) {
        post("checkRecord", callback, new Object[]{p1, p2});
    }

    public void fetchAccount(ResultCallback callback) {
        post("fetchAccount", callback, new Object[]{});
    }

    public void fetchAccountInfo(ResultCallback callback) {
        post("fetchAccountInfo", callback, new Object[]{});
    }

    public void fetchByCode(int p0, ResultCallback callback) {
        post("fetchByCode", callback, new Object[]{p0});
    }

    public void fetchById(int p0, ResultCallback callback) {
        post("fetchById", callback, new Object[]{p0});
    }

    public void fetchByIndex(int p0, ResultCallback callback) {
        post("fetchByIndex", callback, new Object[]{p0});
    }

    public void fetchByName(Context p0, String p1, ResultCallback callback) {
        post("fetchByName", callback, new Object[]{p1});
    }

    public void fetchByType(int p0, ResultCallback callback) {
        post("fetchByType", callback, new Object[]{p0});
    }

    public void fetchByType(int p0, String p1, String p2, int p3, ResultCallback callback) {
        post("fetchByType", callback, new Object[]{p0, p1, p2, p3});
    }

    public void fetchByType2(int p0, ResultCallback callback) {
        post("fetchByType2", callback, new Object[]{p0});
    }

    public void fetchByTypeAndStatus(int p0, int p1, ResultCallback callback) {
        post("fetchByTypeAndStatus", callback, new Object[]{p0, p1});
    }

    public void fetchConfig(ResultCallback callback) {
        post("fetchConfig", callback, new Object[]{});
    }

    public void fetchDepositAmounts(Context p0, int p1, int p2, ResultCallback callback) {
        post("fetchDepositAmounts", callback, new Object[]{p1, p2});
    }

    public void fetchDetail(Context p0, String p1, ResultCallback callback) {
        post("fetchDetail", callback, new Object[]{p1});
    }

    public void fetchDetails(Context p0, int p1, ResultCallback callback) {
        post("fetchDetails", callback, new Object[]{p1});
    }

    public void fetchInfo(Context p0, ResultCallback callback) {
        post("fetchInfo", callback, new Object[]{});
    }

    public void fetchInfo(ResultCallback callback) {
        post("fetchInfo", callback, new Object[]{});
    }

    public void fetchList(Context p0, ResultCallback callback) {
        post("fetchList", callback, new Object[]{});
    }

    public void fetchList(String p0, ResultCallback callback) {
        post("fetchList", callback, new Object[]{p0});
    }

    /** One page of the records of a kind between two dates. */
    public void fetchList(Context p0, String p1, int p2, String p3, String p4, ResultCallback callback) {
        post("fetchList", callback, new Object[]{p1, p2, p3, p4});
    }

    public void fetchRecord(Context p0, ResultCallback callback) {
        post("fetchRecord", callback, new Object[]{});
    }

    public void fetchRecords(int p0, String p1, String p2, String p3, String p4, ResultCallback callback) {
        post("fetchRecords", callback, new Object[]{p0, p1, p2, p3, p4});
    }

    public void fetchSettings(Context p0, ResultCallback callback) {
        post("fetchSettings", callback, new Object[]{});
    }

    public void fetchSettings(ResultCallback callback) {
        post("fetchSettings", callback, new Object[]{});
    }

    public void fetchStatus(ResultCallback callback) {
        post("fetchStatus", callback, new Object[]{});
    }

    public void fetchStatus(Context p0, ResultCallback callback) {
        post("fetchStatus", callback, new Object[]{});
    }

    public void reportDefault(ResultCallback callback) {
        post("reportDefault", callback, new Object[]{});
    }

    public void submitLike(Context p0, int p1, int p2, ResultCallback callback) {
        post("submitLike", callback, new Object[]{p1, p2});
    }

    public void requestModeSwitch(Context p0, boolean p1, ResultCallback callback) {
        post("requestModeSwitch", callback, new Object[]{p1});
    }

    public void submitVote(Context p0, String p1, String p2, String p3, boolean p4, ResultCallback callback) {
        post("submitVote", callback, new Object[]{p1, p2, p3, p4});
    }

    public void fetchSummary(ResultCallback callback) {
        post("fetchSummary", callback, new Object[]{});
    }

    public void fetchSummary2(ResultCallback callback) {
        post("fetchSummary2", callback, new Object[]{});
    }

    public void fetchTokenData(Context p0, ResultCallback callback) {
        post("fetchTokenData", callback, new Object[]{});
    }

    public void fetchTokenRecords(Context p0, ResultCallback callback) {
        post("fetchTokenRecords", callback, new Object[]{});
    }

    public void fetchUserInfo(Context p0, ResultCallback callback) {
        post("fetchUserInfo", callback, new Object[]{});
    }

    public void fetchUserInfo(ResultCallback callback) {
        post("fetchUserInfo", callback, new Object[]{});
    }

    public void fetchWalletInfo(Object p0, ResultCallback callback) {
        post("fetchWalletInfo", callback, new Object[]{p0});
    }

    public void fetchWithChannel(int p0, ResultCallback callback) {
        post("fetchWithChannel", callback, new Object[]{p0});
    }

    public void fetchWithStoredId(ResultCallback callback) {
        post("fetchWithStoredId", callback, new Object[]{});
    }

    public void initOrRefresh(ChartListener listener) {
        post("initOrRefresh", listenerCallback(listener), new Object[]{});
    }

    public void loadCachedResult(Context p0, int p1, int p2, ResultCallback callback) {
        post("loadCachedResult", callback, new Object[]{p1, p2});
    }

    public void loadDetail(Context p0, ResultCallback callback) {
        post("loadDetail", callback, new Object[]{});
    }

    public void loadSettings(int p0, String p1, String p2, int p3, ResultCallback callback) {
        post("loadSettings", callback, new Object[]{p0, p1, p2, p3});
    }

    public void postCommand(String p0, String p1, ResultCallback callback) {
        post("postCommand", callback, new Object[]{p0, p1});
    }

    public void postIntWithActivity(Context p0, int p1, String p2, ResultCallback callback) {
        post("postIntWithActivity", callback, new Object[]{p1, p2});
    }

    public void postWithActivity(Context p0, String p1, ResultCallback callback) {
        post("postWithActivity", callback, new Object[]{p1});
    }

    public void postWithActivityCode(Context p0, String p1, ResultCallback callback) {
        post("postWithActivityCode", callback, new Object[]{p1});
    }

    public void fetchHistory(int p0, String p1, String p2, String p3, String p4, String p5, String p6, ResultCallback callback) {
        post("fetchHistory", callback, new Object[]{p0, p1, p2, p3, p4, p5, p6});
    }

    public void getTradeHistory(int p0, String p1, String p2, String p3, String p4, String p5, String p6, String p7, ResultCallback callback) {
        post("getTradeHistory", callback, new Object[]{p0, p1, p2, p3, p4, p5, p6, p7});
    }

    public void submitScholarships(Context p0, int p1, ResultCallback callback) {
        post("submitScholarships", callback, new Object[]{p1});
    }

    public void queryAccountInfo(ResultCallback callback) {
        post("queryAccountInfo", callback, new Object[]{});
    }

    public void queryAward(Context p0, int p1, ResultCallback callback) {
        post("queryAward", callback, new Object[]{p1});
    }

    public void queryByKey(ResultCallback callback) {
        post("queryByKey", callback, new Object[]{});
    }

    public void queryByKey(String p0, ResultCallback callback) {
        post("queryByKey", callback, new Object[]{p0});
    }

    public void queryByToken(ResultCallback callback) {
        post("queryByToken", callback, new Object[]{});
    }

    public void queryList(Context p0, String p1, ResultCallback callback) {
        post("queryList", callback, new Object[]{p1});
    }

    public void queryStatus(Context p0, String p1, ResultCallback callback) {
        post("queryStatus", callback, new Object[]{p1});
    }

    public void reportCount(int p0) {
        post("reportCount", null, new Object[]{p0});
    }

    public void reportCount(int p0, ResultCallback callback) {
        post("reportCount", callback, new Object[]{p0});
    }

    public void reportDeviceInfo(int p0) {
        post("reportDeviceInfo", null, new Object[]{p0});
    }

    public void reportIds(List<?> p0) {
        post("reportIds", null, new Object[]{p0});
    }

    public void reportSession(ResultCallback callback) {
        post("reportSession", callback, new Object[]{});
    }

    public void reportStart(ResultCallback callback) {
        post("reportStart", callback, new Object[]{});
    }

    public void reportStatus(int p0, ResultCallback callback) {
        post("reportStatus", callback, new Object[]{p0});
    }

    public void reportValue(int p0, ResultCallback callback) {
        post("reportValue", callback, new Object[]{p0});
    }

    public void reportWithCode(Context p0, int p1, ResultCallback callback) {
        post("reportWithCode", callback, new Object[]{p1});
    }

    public void requestByKey(Context p0, String p1, ResultCallback callback) {
        post("requestByKey", callback, new Object[]{p1});
    }

    public void requestDeposit(Object p0, String p1, String p2, String p3, long p4, String p5, ResultCallback callback) {
        post("requestDeposit", callback, new Object[]{p0, p1, p2, p3, p4, p5});
    }

    public void requestDetailByIndex(Context p0, int p1, ResultCallback callback) {
        post("requestDetailByIndex", callback, new Object[]{p1});
    }

    public void requestItemArray(Context p0, ResultCallback callback) {
        post("requestItemArray", callback, new Object[]{});
    }

    public void requestJsonObject(Context p0, String p1, ResultCallback callback) {
        post("requestJsonObject", callback, new Object[]{p1});
    }

    public void requestListByIndex(Context p0, int p1, ResultCallback callback) {
        post("requestListByIndex", callback, new Object[]{p1});
    }

    public void requestPageByIndex(Context p0, int p1, ResultCallback callback) {
        post("requestPageByIndex", callback, new Object[]{p1});
    }

    public void sendCodeRequest(int p0, ResultCallback callback) {
        post("sendCodeRequest", callback, new Object[]{p0});
    }

    public void sendIntPair(Context p0, int p1, int p2, ResultCallback callback) {
        post("sendIntPair", callback, new Object[]{p1, p2});
    }

    public void sendPair(Context p0, String p1, String p2, ResultCallback callback) {
        post("sendPair", callback, new Object[]{p1, p2});
    }

    public void sendSingleParam(Context p0, String p1, ResultCallback callback) {
        post("sendSingleParam", callback, new Object[]{p1});
    }

    public void sendVerifyCode(Context p0, String p1, String p2, ResultCallback callback) {
        post("sendVerifyCode", callback, new Object[]{p1, p2});
    }

    public void sendWithToken(String p0, ResultCallback callback) {
        post("sendWithToken", callback, new Object[]{p0});
    }

    public void submitAppeal(Context p0, String p1, String p2, String p3, String p4, String p5, ResultCallback callback) {
        post("submitAppeal", callback, new Object[]{p1, p2, p3, p4, p5});
    }

    public void submitCount(Context p0, int p1, ResultCallback callback) {
        post("submitCount", callback, new Object[]{p1});
    }

    public void submitDeposit(Object p0, String p1, String p2, String p3, long p4, String p5, ResultCallback callback) {
        post("submitDeposit", callback, new Object[]{p0, p1, p2, p3, p4, p5});
    }

    public void submitEvent(int p0, String p1, String p2, String p3, ResultCallback callback) {
        post("submitEvent", callback, new Object[]{p0, p1, p2, p3});
    }

    public void submitIdList(List<?> p0) {
        post("submitIdList", null, new Object[]{p0});
    }

    public void submitIndex(int p0, ResultCallback callback) {
        post("submitIndex", callback, new Object[]{p0});
    }

    public void submitLossReport(String p0, String p1, String p2, String p3, String p4, String p5, int p6, List<?> p7, ResultCallback callback) {
        post("submitLossReport", callback, new Object[]{p0, p1, p2, p3, p4, p5, p6, p7});
    }

    public void submitMarks(String p0, String p1, String p2, List<?> p3, ResultCallback callback) {
        post("submitMarks", callback, new Object[]{p0, p1, p2, p3});
    }

    public void submitOrderDetails(Context p0, int p1, String p2, boolean p3, String p4, String p5, String p6, ResultCallback callback) {
        post("submitOrderDetails", callback, new Object[]{p1, p2, p3, p4, p5, p6});
    }

    public void submitPair(Context p0, String p1, String p2, ResultCallback callback) {
        post("submitPair", callback, new Object[]{p1, p2});
    }

    public void submitPlayRecord(Context p0, int p1, String p2, String p3, ResultCallback callback) {
        post("submitPlayRecord", callback, new Object[]{p1, p2, p3});
    }

    public void submitPlayRecordWithGoods(Context p0, int p1, int p2, String p3, String p4, ResultCallback callback) {
        post("submitPlayRecordWithGoods", callback, new Object[]{p1, p2, p3, p4});
    }

    public void submitRecord(Context p0, int p1, String p2, String p3, String p4, ResultCallback callback) {
        post("submitRecord", callback, new Object[]{p1, p2, p3, p4});
    }

    public void submitRecord(int p0, String p1, String p2, String p3, ResultCallback callback) {
        post("submitRecord", callback, new Object[]{p0, p1, p2, p3});
    }

    public void submitReport(Context p0, int p1, String p2, String p3, ResultCallback callback) {
        post("submitReport", callback, new Object[]{p1, p2, p3});
    }

    public void submitRequest(Context p0, int p1, String p2, String p3, ResultCallback callback) {
        post("submitRequest", callback, new Object[]{p1, p2, p3});
    }

    public void submitSimple(Context p0, ResultCallback callback) {
        post("submitSimple", callback, new Object[]{});
    }

    public void submitWalletOrder(Object p0, String p1, String p2, int p3, String p4, ResultCallback callback) {
        post("submitWalletOrder", callback, new Object[]{p0, p1, p2, p3, p4});
    }

    public void submitWithConfig(Context p0, String p1, String p2, ResultCallback callback) {
        post("submitWithConfig", callback, new Object[]{p1, p2});
    }

    public void syncFlag(Context p0, boolean p1, ResultCallback callback) {
        post("syncFlag", callback, new Object[]{p1});
    }

    public void uploadDeviceInfo() {
        post("uploadDeviceInfo", null, new Object[]{});
    }

    public void verifyUser(Context p0, String p1, ResultCallback callback) {
        post("verifyUser", callback, new Object[]{p1});
    }

    public void verifyWithChain(Context p0, int p1, String p2, boolean p3, String p4, String p5, String p6, ResultCallback callback) {
        post("verifyWithChain", callback, new Object[]{p1, p2, p3, p4, p5, p6});
    }

    public void verifyWithPassword(Context p0, String p1, String p2, boolean p3, String p4, String p5, String p6, ResultCallback callback) {
        post("verifyWithPassword", callback, new Object[]{p1, p2, p3, p4, p5, p6});
    }

    public void getPriceWarnList(int p0, int p1, ResultCallback callback) {
        post("getPriceWarnList", callback, new Object[]{p0, p1});
    }

    public void deletePriceWarn(String p0, String p1, ResultCallback callback) {
        post("deletePriceWarn", callback, new Object[]{p0, p1});
    }

    // ---- requests of the later screens (expand-scandal-move-accomplish part) ----
    public void trackEvent(int p0) {
        post("trackEvent", null, new Object[]{p0});
    }

    public void loginWithEmail(String p0, String p1, ResultCallback callback) {
        post("loginWithEmail", callback, new Object[]{p0, p1});
    }

    public void sendEmailCode(String p0, String p1, ResultCallback callback) {
        post("sendEmailCode", callback, new Object[]{p0, p1});
    }

    public void loadUserInfo(ResultCallback callback) {
        post("loadUserInfo", callback, new Object[]{});
    }

    public void updateEmail(String p0, ResultCallback callback) {
        post("updateEmail", callback, new Object[]{p0});
    }

    public void applyUpgrade(ResultCallback callback) {
        post("applyUpgrade", callback, new Object[]{});
    }

    public void fetchBalance(ResultCallback callback) {
        post("fetchBalance", callback, new Object[]{});
    }

    public void fetchAgenda(int p0, ResultCallback callback) {
        post("fetchAgenda", callback, new Object[]{p0});
    }

    public void loadRiskResult(int p0, ResultCallback callback) {
        post("loadRiskResult", callback, new Object[]{p0});
    }

    public void submitFormData(String p0, String p1, String p2, String p3, int p4, int p5, String p6, String p7,
                               String p8, ResultCallback callback) {
        post("submitFormData", callback, new Object[]{p0, p1, p2, p3, p4, p5, p6, p7, p8});
    }
}
