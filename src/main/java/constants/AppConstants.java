package constants;

import com.base.common.BuildConfig_;

import app.text2.StringHelper;

/**
 * What the app reports of itself in its requests: its id, version, channel and platform, and the
 * version overrides a local configuration may set (empty when none).
 */
public class AppConstants {

    public static String appId = BuildConfig_.getAppKey();
    public static String appVersion = "" + BuildConfig_.getVersionNumber();
    public static String appChannel = BuildConfig_.getChannel();
    public static String appPlatform = StringHelper.combine("", "");
    public static String platformId = StringHelper.combine("", "");
    public static String versionName = "" + BuildConfig_.getVersionNumber();
    public static int versionCode = BuildConfig_.getVersionNumber();
    public static String minVersion = "";
    public static String recordId = "";
    public static String memberId = "";
    /** A local configuration file's version to use instead of the downloaded one ("" = none). */
    public static String configVersion = "";
    /** A version to report instead of the built one ("" = none). */
    public static String overrideVersion = "";
}
