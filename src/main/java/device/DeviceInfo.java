package device;

import android.os.Build;
import android.os.Environment;

import com.base.common.BuildConfig_;

import app.webutil.WebUtils;

/**
 * What the app knows of its build and device: release or test build, which package variant runs,
 * the company / device type and theme of this build, and the device's Android level and storage.
 */
public class DeviceInfo {

    /** Company and device type of this build (10: the default one). */
    public static int companyType = 10;
    public static int deviceType = 10;
    public static int themeId = 0;
    public static int status = 0;
    public static int uid = 0;
    /** Page scale handed to web pages (10 = 1.0). */
    public static int scale = 10;
    public static boolean initialized = false;

    public static void init() {
        initialized = true;
    }

    public static boolean isRelease() {
        return BuildConfig_.isReleaseMode();
    }

    public static boolean isProductionServer() {
        return !BuildConfig_.isDebugEnabled();
    }

    public static boolean isTestEnvironment() {
        return BuildConfig_.isDebugEnabled();
    }

    /** True in the app's other package variant (the one the Application marks as changed). */
    public static boolean isVariant() {
        return WebUtils.enabled;
    }

    public static boolean isEnabled() {
        return isVariant();
    }

    public static boolean isWideScreen() {
        return isVariant();
    }

    public static boolean useAlternateId() {
        return isVariant();
    }

    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    public static int getCode() {
        return Build.VERSION.SDK_INT;
    }

    public static int getCompanyType() {
        return companyType;
    }

    public static int getDeviceType() {
        return deviceType;
    }

    public static int getThemeId() {
        return themeId;
    }

    public static int getStatus() {
        return status;
    }

    public static int getUid() {
        return uid;
    }

    public static int getScale() {
        return scale;
    }

    public static String getChannel() {
        return BuildConfig_.getChannel();
    }

    public static String getDeviceTag() {
        return BuildConfig_.getPackageTag();
    }

    public static boolean isStorageReadable() {
        String state = Environment.getExternalStorageState();
        return Environment.MEDIA_MOUNTED.equals(state) || Environment.MEDIA_MOUNTED_READ_ONLY.equals(state);
    }
}
