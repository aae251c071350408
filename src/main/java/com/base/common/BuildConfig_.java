/*
 * Static store of build and runtime settings whose fields start with defaults. initConfig_
 * overwrites the main group in one call and logs it, and initBuildConfig separately fills the meta
 * fields from the application's manifest meta-data. The getters only return fields, so a value
 * read before either init call is the default.
 */
package com.base.common;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.annotation.Keep;

import app.text2.StringHelper;

public class BuildConfig_ {

    /**
     * Holds 100 until initConfig_ runs. getVersionCode, getVersionName and getVersionNumber all
     * read it, so 100 gives code 100 and name "100".
     */
    public static int versionNumber = 100;

    public static String appKey = StringHelper.combine("","");
    public static int appCode = 10;
    public static String channel = StringHelper.combine("","");

    public static String packageTag = StringHelper.combine("","");

    public static String sdkKey = StringHelper.combine("","");
    public static String secret = StringHelper.combine("","");

    public static boolean debugEnabled = true;
    public static String userAgent = "";
    public static String serverHost = "";
    public static boolean releaseMode = false;

    // 从 AndroidManifest 的 meta-data 读取
    public static String metaAppId = "";
    public static String metaChannel = "";
    public static String metaSecret = "";

    public static String metaVersionCode ="";
    public static String metaBuildCode ="";

    public static final String ACCOUNT_PREFIX = StringHelper.combine("","");

    public static int getVersionCode() {
        return versionNumber;
    }

    public static String getVersionName() {
        return String.valueOf(versionNumber);
    }

    /**
     * Returns packageTag, the same field getPackageTag returns, not a value read from the manifest
     * or the Context.
     */
    public static String getApplicationId() {
        return packageTag;
    }

    public static String getChannel() {
        return channel;
    }

    public static String getPackageTag() {
        return packageTag;
    }

    public static String getSecret() {
        return secret;
    }

    public static boolean isReleaseMode() {
        return releaseMode;
    }

    public static String getUserAgent() {
        return userAgent;
    }

    public static int getVersionNumber() {
        return versionNumber;
    }

    public static String getAppKey() {
        return appKey;
    }

    public static boolean isDebugEnabled() {
        return debugEnabled;
    }

    @Keep
    public static void initBuildConfig(Context context) {
        // Stays null if the package lookup throws, and then the meta fields keep their earlier
        // values.
        ApplicationInfo appInfo = null;
        try {
            appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {

        }
        if (appInfo != null) {
            metaAppId = appInfo.metaData.getString(StringHelper.combine("",""));
            metaChannel = appInfo.metaData.getString(StringHelper.combine("",""));
            metaSecret = appInfo.metaData.getString(StringHelper.combine("",""));
            // Bundle.getInt gives 0 for a missing key, so an absent entry is stored as the string
            // "0".
            metaVersionCode = appInfo.metaData.getInt(StringHelper.combine("",""))+"";
            metaBuildCode = appInfo.metaData.getInt(StringHelper.combine("",""))+"";
        }
    }

    /**
     * 初始化配置参数
     */
    @Keep
    public static void initConfig_(int versionNumber_, String appKey_, String channel_, int appCode_,
                                   String packageTag_,
                                   String sdkKey_,
                                   String secret_,
                                   boolean debugEnabled_,
                                   String userAgent_,
                                   String serverHost_,
                                   boolean releaseMode_) {
        // Each parameter replaces its field with no null or empty check, so passing null for a
        // string makes its getter return null.
        versionNumber = versionNumber_;
        appKey = appKey_;
        appCode = appCode_;
        channel = channel_;
        packageTag = packageTag_;
        sdkKey = sdkKey_;
        secret = secret_;
        debugEnabled = debugEnabled_;
        userAgent = userAgent_;
        serverHost = serverHost_;
        releaseMode = releaseMode_;
        // The log line joins every field except sdkKey, secret and serverHost.
        Log.d(StringHelper.combine("",""), StringHelper.combine("","")+versionNumber + StringHelper.combine("","") +appKey+ StringHelper.combine("","")+ appCode+StringHelper.combine("","") + channel+StringHelper.combine("","") + packageTag+StringHelper.combine("","") + debugEnabled+StringHelper.combine("","") + userAgent+StringHelper.combine("","") + releaseMode);
    }
}
