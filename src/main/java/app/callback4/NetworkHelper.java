/*
 * Detects an active VPN and sends a device and app report to a server. reportDeviceInfo gathers
 * build, app and device identifiers plus the VPN flag into a map, serializes the map with Gson and
 * sends it through EndpointRetry. A response whose status matches sets a stored config flag.
 */
package app.callback4;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.Log;

import app.channel.IdentifierHolder;
import app.device2.DeviceHelper;
import app.fallback.DeviceIdHelper;
import app.json.JsonUtils;
import app.log2.LogUtil;
import app.text2.StringHelper;

import com.base.common.BuildConfig_;
import com.base.common.GTConfig;
import com.google.gson.Gson;

import constants.AppConstants;

import expand.market.abuse.owner.AppContext;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class NetworkHelper {
    public static boolean isVpnConnected(Context context) {
        // getSystemService must return a ConnectivityManager for the name passed here, or the cast
        // fails.
        ConnectivityManager connectivityManager = (ConnectivityManager)
                context.getSystemService(StringHelper.combine("", ""));
        // API 23 and above read the active network's capabilities, while older releases check the
        // active NetworkInfo type; both paths return false when there is no active network
        // information.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Network network = connectivityManager.getActiveNetwork();
            NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(network);
            return capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN);
        } else {
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            return networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_VPN;
        }
    }

    public static void reportDeviceInfo(final Activity context) {
        // A raw map lets String and Integer values share it, and Gson serializes both.
        Map map = new HashMap();
        map.put(StringHelper.combine("", ""), StringHelper.combine("", ""));
        map.put(StringHelper.combine("", ""), BuildConfig_.getApplicationId());
        map.put(StringHelper.combine("", ""), BuildConfig_.getVersionName());
        map.put(StringHelper.combine("", ""), AppConstants.appId);
        map.put(StringHelper.combine("", ""), AppConstants.appVersion);
        map.put(StringHelper.combine("", ""), AppConstants.appChannel);
        String appName = context.getPackageManager().getApplicationLabel(context.getApplicationInfo()).toString();
        map.put(StringHelper.combine("", ""), appName);
        map.put(StringHelper.combine("", ""), DeviceHelper.getDeviceDescription(context));
        map.put(StringHelper.combine("", ""), AppConstants.appPlatform);
        // The VPN state is sent as 1 or 0 rather than as a boolean.
        map.put(StringHelper.combine("", ""), isVpnConnected(context) ? 1 : 0);
        map.put(StringHelper.combine("", ""), DeviceIdHelper.getDeviceId2(AppContext.getApp()));
        map.put(StringHelper.combine("", ""), IdentifierHolder.getIdentifier());
        // Sends 1 when the stored boolean reads false and 0 when it reads true.
        if (!GTConfig.instance().getBooleanValue(StringHelper.combine("", ""))) {
            map.put(StringHelper.combine("", ""), 1);
        } else {
            map.put(StringHelper.combine("", ""), 0);
        }
        Gson gson = new Gson();
        String path = StringHelper.combine("", "");
        String logPayload = gson.toJson(map);
        // The log line prints map.toString(), not the Gson JSON that is actually sent.
        Log.i(LogUtil.TAG, path + StringHelper.combine("", "") + map.toString());
        new EndpointRetry(StringHelper.combine("", "")).request(context, path, logPayload, "", new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                Log.i(LogUtil.TAG, StringHelper.combine("", "")+ result.toString());
                // Only responses that JsonUtils.isJsonWrapped accepts are parsed; any other
                // response, and any JSON error, leaves the config unchanged.
                if (JsonUtils.isJsonWrapped(result.toString())){
                    try {
                        JSONObject jsonObject = new JSONObject(result.toString());
                        String status = jsonObject.optString(StringHelper.combine("", ""));
                        if (status.equals(StringHelper.combine("", ""))){
                            GTConfig.instance().setBooleanValue(StringHelper.combine("", ""),true);
                        }
                    }catch (Exception e){
                    }
                }

            }

            @Override
            public void onFailure(String errorCode, String message) {
                // Failures are only logged, and the config flag stays as it was.
                LogUtil.debugTag(LogUtil.TAG,StringHelper.combine("", "") +message);
            }
        });
    }
}
