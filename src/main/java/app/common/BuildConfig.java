package app.common;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

public class BuildConfig {

    public static int appCode = 100;
    public static String versionName = "1.0.0";
    public static int buildNumber = 10;
    public static String packageName = "com.global";
    public static String environment = "prd";
    public static String channel = "global";
    public static String flavor = "";
    public static boolean debuggable = true;
    public static String serverUrl = "";
    public static String appSecret = "";
    public static boolean trackingEnabled = false;

    public static String appName = "";
    public static String apkName = "";
    public static String fileName = "";
    public static String helpAppId = "";
    public static String helpAddress = "";
    public static String realAccountPrefix = "";
    public static String demoAccountPrefix = "";

    public static void loadMetaData(Context context) {
        ApplicationInfo ai = null;
        try {
            ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
        }
        if (ai != null) {
            appName = ai.metaData.getString("APPNAME");
            apkName = ai.metaData.getString("APKNAME");
            fileName = ai.metaData.getString("FILENAME");
            helpAppId = ai.metaData.getString("kf5_appid");
            helpAddress = ai.metaData.getString("kf5_helpaddress");
            realAccountPrefix = ai.metaData.getInt("prefix_real_account") + "";
            demoAccountPrefix = ai.metaData.getInt("prefix_demo_account") + "";
        }
    }

    public static void configure(int appVersionCode, String appVersionName, String applicationPackageName,
                                 int buildTime, String buildEnv, String buildChannel,
                                 String flavor, boolean isDebug, String url, String secret,
                                 boolean isTrackingEnabled) {
        appCode = appVersionCode;
        versionName = appVersionName;
        buildNumber = buildTime;
        packageName = applicationPackageName;
        environment = buildEnv;
        channel = buildChannel;
        BuildConfig.flavor = flavor;
        debuggable = isDebug;
        serverUrl = url;
        appSecret = secret;
        trackingEnabled = isTrackingEnabled;
        Log.d("ExampleBuildConfig_", "info = " + appCode + ", " + versionName + ", " + buildNumber + ", "
                + packageName + ", " + environment + ", " + channel + ", " + flavor + ", "
                + debuggable + ", " + serverUrl + ", " + trackingEnabled);
    }

    public static String getChannel() {
        return channel;
    }

    public static int getAppCode() {
        return appCode;
    }

    public static String getVersionName() {
        return versionName;
    }

}
