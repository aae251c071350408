package expand.market.abuse.owner;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.base.common.AppMainS;
import com.base.common.BuildConfig_;
import com.base.common.SystemSettingConfig;

import app.callback4.RemoteConfig;
import app.text2.StringHelper;
import hyh.ph.bn.R;

/**
 * The app's Application (named in the manifest): AppMainS with this build's settings, read from the
 * manifest's meta-data and the installed package; the server host comes from the setting RemoteConfig reads.
 */
public class MainApplication extends AppMainS {

    @Override
    public void initConfig_() {
        BuildConfig_.initBuildConfig(this);
        int versionNumber = BuildConfig_.getVersionNumber();
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionNumber = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // keep the built-in number
        }
        int appCode = BuildConfig_.appCode;
        try {
            appCode = Integer.parseInt(BuildConfig_.metaBuildCode);
        } catch (NumberFormatException e) {
            // keep the built-in code
        }
        boolean debuggable = (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        BuildConfig_.initConfig_(versionNumber,
                BuildConfig_.metaAppId == null ? "" : BuildConfig_.metaAppId,
                BuildConfig_.metaChannel == null ? "" : BuildConfig_.metaChannel,
                appCode,
                getPackageName(),
                StringHelper.combine("", ""),
                BuildConfig_.metaSecret == null ? "" : BuildConfig_.metaSecret,
                debuggable,
                getPackageName() + "/" + versionNumber,
                RemoteConfig.serverUrl(),
                !debuggable);
    }

    /** True when installed under another package name than the one its resources were built for. */
    @Override
    public boolean isChangePackage() {
        return !getPackageName().equals(R.class.getPackage().getName());
    }

    @Override
    public SystemSettingConfig getSystemSettingConfig() {
        return new SystemSettingConfig(R.mipmap.appicon, R.mipmap.appicon,
                getString(R.string.app_name), getString(R.string.app_name), "", "", "");
    }

    /** The remote configuration is used unless the manifest asks for the bundled one. */
    @Override
    public boolean setUseLocalConfig_() {
        try {
            ApplicationInfo info = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData != null && info.metaData.getBoolean(StringHelper.combine("", ""), false);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** This process's name as the platform gives it (initPieWebView asks before the WebView starts). */
    @Override
    public String getProcessName(Context context) {
        return context == null ? null : Application.getProcessName();
    }
}
