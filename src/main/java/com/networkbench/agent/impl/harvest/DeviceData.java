package com.networkbench.agent.impl.harvest;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.networkbench.agent.impl.util.AgentConfig;
import com.networkbench.com.google.gson.JsonArray;
import com.networkbench.com.google.gson.JsonElement;
import com.networkbench.com.google.gson.JsonPrimitive;

/**
 * The device and its network as sent with every report.
 */
public class DeviceData {
    private double latitude;
    private double longitude;

    private Context context() {
        return AgentConfig.getInstance().getContext();
    }

    public String getOsName() {
        return "Android";
    }

    public String getOsVersion() {
        return Build.VERSION.RELEASE == null ? "" : Build.VERSION.RELEASE;
    }

    public String getModel() {
        return Build.MODEL == null ? "" : Build.MODEL;
    }

    public String getManufacturer() {
        return Build.MANUFACTURER == null ? "" : Build.MANUFACTURER;
    }

    public String getCarrier() {
        Context c = context();
        if (c == null) {
            return "";
        }
        try {
            TelephonyManager tm = (TelephonyManager) c.getSystemService(Context.TELEPHONY_SERVICE);
            String name = tm == null ? null : tm.getNetworkOperatorName();
            return name == null ? "" : name;
        } catch (Throwable e) {
            return "";
        }
    }

    private NetworkInfo activeNetwork() {
        Context c = context();
        if (c == null) {
            return null;
        }
        try {
            ConnectivityManager cm = (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);
            return cm == null ? null : cm.getActiveNetworkInfo();
        } catch (Throwable e) {
            return null;
        }
    }

    /** wifi, mobile or none. */
    public String getConnectType() {
        NetworkInfo info = activeNetwork();
        if (info == null || !info.isConnected()) {
            return "none";
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
    }

    /** The network's own type name (WIFI, LTE, ...). */
    public String getNetwrokType() {
        NetworkInfo info = activeNetwork();
        if (info == null) {
            return "";
        }
        String sub = info.getSubtypeName();
        if (sub == null || sub.length() == 0) {
            sub = info.getTypeName();
        }
        return sub == null ? "" : sub;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLocation(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /** The value of the agent's user header: device id and app key. */
    public String initUserHeaderValue() {
        AgentConfig config = AgentConfig.getInstance();
        return config.getDeviceId() + ";" + config.getAppKey();
    }

    public JsonArray asJsonArray() {
        JsonArray array = new JsonArray();
        array.add(new JsonPrimitive(getOsName()));
        array.add(new JsonPrimitive(getOsVersion()));
        array.add(new JsonPrimitive(getManufacturer()));
        array.add(new JsonPrimitive(getModel()));
        array.add(new JsonPrimitive(getCarrier()));
        array.add(new JsonPrimitive(getConnectType()));
        array.add(new JsonPrimitive(getNetwrokType()));
        array.add(new JsonPrimitive(AgentConfig.getInstance().getDeviceId()));
        return array;
    }

    /** The short form sent over the socket channel: os, version, model, device id. */
    public JsonArray asSocketJsonArray() {
        JsonArray array = new JsonArray();
        array.add(new JsonPrimitive(getOsName()));
        array.add(new JsonPrimitive(getOsVersion()));
        array.add(new JsonPrimitive(getModel()));
        array.add(new JsonPrimitive(AgentConfig.getInstance().getDeviceId()));
        return array;
    }

    public JsonElement asJson() {
        return asJsonArray();
    }
}
