package appinfo;

import com.base.common.BuildConfig_;

/**
 * 客户端信息：应用 key、版本号与平台。
 */
public final class AppConstants {

    public static final String clientPlatform = "android";
    public static String clientKey = BuildConfig_.getAppKey();
    public static String clientVersion = String.valueOf(BuildConfig_.getVersionNumber());

    private AppConstants() {
    }
}
