/*
 * Singleton that loads the app's JSON configuration once and answers feature and switch queries
 * from it. loadConfig picks asset paths by package tag and reads the main text from a versioned
 * local file or from assets. It parses that text into mConfigObject, takes its switch section into
 * switchConfig, and parses a cache file into cacheConfig. Switch queries answer true while an
 * entry is missing, and flag queries answer false while it is missing, so a failed load leaves
 * switches on and flags off.
 */
package com.base.common;

import android.util.Log;

import androidx.annotation.Keep;

import app.json.JsonUtils;
import app.log2.LogUtil;
import app.stock.list.FileStore;
import app.text2.StringHelper;
import expand.market.abuse.owner.QuiteRepresent;

import constants.AppConstants;

import device.DeviceInfo;

import move.incorporate.ceiling.lab.PerhapsPeak;

import org.json.JSONObject;

public class ConfigUtil {
    /**
     * Volatile, so a thread that sees it non-null also sees the fully loaded object assigned in
     * instance().
     */
    public static volatile ConfigUtil sInstance ;

    public String logTag = StringHelper.combine("","");
    /**
     * Asset path of the main configuration; loadLocalConfigText also uses it as the prefix of the
     * local file name.
     */
    public String configPath = "";
    public String configName = "";
    public String rawConfig = "";
    /**
     * Text of the time asset, read during loadConfig.
     */
    public String remoteConfig = "";
    /**
     * Name of the cache file that loadConfig and loadCacheConfig parse into cacheConfig.
     */
    public String assetsFileName = PerhapsPeak.ASSETS_ERROR_TXT;
    @Keep
    public JSONObject mConfigObject;
    public JSONObject cacheConfig;
    public JSONObject switchConfig;

    @Keep
    public static ConfigUtil instance() {
        // Double-checked: the unlocked test skips the lock once the instance is set, and the
        // locked block reuses an instance another thread set in the meantime.
        if (sInstance == null) {
            synchronized (ConfigUtil.class) {
                ConfigUtil config = sInstance == null ? new ConfigUtil() : sInstance;
                if (config.mConfigObject == null) {
                    long start = System.currentTimeMillis();
                    config.loadConfig();
                    LogUtil.infoTag(StringHelper.combine("",""), StringHelper.combine("","") + (System.currentTimeMillis() - start));
                }
                // Assigned only after loading, so other threads never get an instance whose
                // configuration is still null.
                sInstance = config;
            }
        }
        return sInstance;
    }

    public void loadCacheConfig(){
        try {
            // Any read or parse failure gives an empty object, so getCacheConfig does not return
            // null after this call.
            this.cacheConfig = new JSONObject(FileStore.readCache(assetsFileName));
        }
        catch (Exception e) {
            this.cacheConfig = new JSONObject();
        }
    }

    public String getPrimaryConfigString() {
        // JSONObject.isNull is true both for a missing key and for a JSON null, so either case
        // returns the default string instead of optString's result.
        if (mConfigObject == null || mConfigObject.isNull(StringHelper.combine("",""))) {
            return StringHelper.combine("","");
        }
        return mConfigObject.optString(StringHelper.combine("",""));
    }

    public String getSecondaryConfigString() {
        if (mConfigObject == null || mConfigObject.isNull(StringHelper.combine("",""))) {
            return StringHelper.combine("","");
        }
        return mConfigObject.optString(StringHelper.combine("",""));
    }

    public String getTertiaryConfigString() {
        if (mConfigObject == null || mConfigObject.isNull(StringHelper.combine("",""))) {
            return "";
        }
        return mConfigObject.optString(StringHelper.combine("",""));
    }

    public String getSafeConfigString() {
        try {
            if (mConfigObject == null) {
                return "";
            }
            String string = "";
            // Uses has() rather than isNull, and any exception yields the empty string, so this
            // getter does not throw.
            if (mConfigObject.has(StringHelper.combine("",""))) {
                string = mConfigObject.optString(StringHelper.combine("",""));
            }
            return string;
        } catch (Exception e) {
            return "";
        }
    }

    public String getTimeAssetsPath() {
        // A package tag equal to one set value selects the UAT asset; any other tag selects the
        // production asset.
        if (BuildConfig_.getPackageTag().equals(StringHelper.combine("",""))) {
            return PerhapsPeak.ASSETS_TIME_UAT;
        }
        return PerhapsPeak.ASSETS_TIME_PRD;
    }

    public String getConfigsAssetsPath() {
        if (BuildConfig_.getPackageTag().equals(StringHelper.combine("",""))) {
            return PerhapsPeak.ASSETS_CONFIGS_UAT;
        }
        return PerhapsPeak.ASSETS_CONFIGS_PRD;
    }

    public String getFallbackConfigString() {
        if (mConfigObject == null || mConfigObject.isNull(StringHelper.combine("",""))) {
            return "";
        }
        return mConfigObject.optString(StringHelper.combine("",""));
    }

    public final String loadLocalConfigText() {
        String configRaw = "";
        // Reads straight from assets when external storage cannot be read or the application asks
        // for local config.
        if (!DeviceInfo.isStorageReadable() || QuiteRepresent.getApp().isUseLocalConfig()) {
            LogUtil.errorTag(StringHelper.combine("",""), StringHelper.combine("",""));
            configRaw = FileStore.readAsset(configPath);
        } else {
            LogUtil.errorTag(StringHelper.combine("",""), StringHelper.combine("",""));
            // The local file name is configPath plus a suffix: AppConstants.configVersion when it
            // is set, otherwise the version number, so versionNumber 100 gives configPath + "100".
            if (AppConstants.configVersion.equals("")) {
                configRaw = FileStore.readLocalFile(configPath + BuildConfig_.getVersionNumber()).trim();
            } else {
                configRaw = FileStore.readLocalFile(configPath + AppConstants.configVersion).trim();
            }

            // 本地文件为空或不是合法内容时退回到 assets
            if (configRaw.length() < 1 || !JsonUtils.isJsonWrapped(configRaw)) {
                LogUtil.errorTag(StringHelper.combine("",""), StringHelper.combine("",""));
                configRaw = FileStore.readAsset(configPath);
            }
        }
        return configRaw;
    }

    public boolean isAdsEnabled() {
        // A null switchConfig or a missing section counts as on. A present section is on only when
        // its field is 1, so 0 or a missing field means off.
        return switchConfig == null
                || switchConfig.optJSONObject(StringHelper.combine("","")) == null
                || switchConfig.optJSONObject(StringHelper.combine("","")).optInt(StringHelper.combine("","")) == 1;
    }

    public boolean isLogEnabled() {
        return switchConfig == null
                || switchConfig.optJSONObject(StringHelper.combine("","")) == null
                || switchConfig.optJSONObject(StringHelper.combine("","")).optInt(StringHelper.combine("","")) == 1;
    }

    public boolean isUpdateEnabled() {
        return switchConfig == null
                || switchConfig.optJSONObject(StringHelper.combine("","")) == null
                || switchConfig.optJSONObject(StringHelper.combine("","")).optInt(StringHelper.combine("","")) == 1;
    }

    public boolean isShareEnabled() {
        return switchConfig == null
                || switchConfig.optJSONObject(StringHelper.combine("","")) == null
                || switchConfig.optJSONObject(StringHelper.combine("","")).optInt(StringHelper.combine("","")) == 1;
    }

    public boolean isPushEnabled() {
        return switchConfig == null
                || switchConfig.optJSONObject(StringHelper.combine("","")) == null
                || switchConfig.optJSONObject(StringHelper.combine("","")).optInt(StringHelper.combine("","")) == 1;
    }

    public boolean isStatEnabled() {
        return switchConfig == null
                || switchConfig.optJSONObject(StringHelper.combine("","")) == null
                || switchConfig.optJSONObject(StringHelper.combine("","")).optInt(StringHelper.combine("","")) == 1;
    }

    public boolean isCrashEnabled() {
        return switchConfig == null
                || switchConfig.optJSONObject(StringHelper.combine("","")) == null
                || switchConfig.optJSONObject(StringHelper.combine("","")).optInt(StringHelper.combine("","")) == 1;
    }

    public boolean isPayEnabled() {
        return switchConfig == null
                || switchConfig.optJSONObject(StringHelper.combine("","")) == null
                || switchConfig.optJSONObject(StringHelper.combine("","")).optInt(StringHelper.combine("","")) == 1;
    }

    /**
     * Same lookup as the switch checks, but it returns the number: 1 when the section is missing,
     * otherwise the field's int, which optInt gives as 0 when the field is absent.
     */
    public int getSwitchValue() {
        return (switchConfig == null
                || switchConfig.optJSONObject(StringHelper.combine("","")) == null)
                ? 1 : switchConfig.optJSONObject(StringHelper.combine("","")).optInt(StringHelper.combine("",""));
    }

    /**
     * 配置文件加载
     */
    public void loadConfig() {
        try {
            // The paths must be set first because loadLocalConfigText reads configPath.
            configPath = getConfigsAssetsPath();
            configName = getTimeAssetsPath();
            rawConfig = loadLocalConfigText();
            long start1 = System.currentTimeMillis();
            remoteConfig = FileStore.readAsset(configName);
            long start2 = System.currentTimeMillis();
            Log.i(StringHelper.combine("",""), StringHelper.combine("","") + (start2 - start1));
            // If this parse fails, the catch replaces all three objects with empty ones. An
            // unreadable cache file on the last line does the same, even after the main
            // configuration has parsed.
            mConfigObject = new JSONObject(rawConfig);
            // optJSONObject gives null when the section is absent or not an object, and the switch
            // checks treat that as every switch on.
            switchConfig = mConfigObject.optJSONObject(StringHelper.combine("",""));
            cacheConfig = new JSONObject(FileStore.readCache(assetsFileName));
        } catch (Exception e) {
            // Empty objects rather than null, so after a failure the switches answer on through
            // their missing sections and the flags answer false.
            mConfigObject = new JSONObject();
            switchConfig = new JSONObject();
            cacheConfig = new JSONObject();
        }
    }

    public boolean isFeatureOne() {
        try {
            if (mConfigObject == null) {
                return false;
            }
            // optBoolean returns false when the key is missing.
            return mConfigObject.optBoolean(StringHelper.combine("",""));
        } catch (Exception e) {
            return false;
        }
    }

    public boolean isFeatureTwo() {
        try {
            if (mConfigObject == null) {
                return false;
            }
            return mConfigObject.optBoolean(StringHelper.combine("",""));
        } catch (Exception e) {
            return false;
        }
    }

    public boolean isFeatureThree() {
        try {
            if(mConfigObject == null) {
                return false;
            }
            return mConfigObject.optBoolean(StringHelper.combine("",""));
        } catch (Exception e) {
            return false;
        }
    }

    public JSONObject getCacheConfig() {
        return cacheConfig;
    }

    // The settings under the names other classes read them by.

    /** The texts of the server's messages (read from the messages file). */
    public JSONObject getMessageConfig() {
        return getCacheConfig();
    }

    public String getLocale() {
        return GTConfig.instance().getLocaleSetting();
    }

    /** Whether an expired session shows the sign-in dialog. */
    public boolean w() {
        // Reads a switch through isSwitchOn, so it is true while the switch section or entry is
        // missing.
        return isSwitchOn(StringHelper.combine("",""), StringHelper.combine("",""));
    }

    public boolean isUploadEnabled() {
        // Delegates to the log switch, so both methods always return the same value.
        return isLogEnabled();
    }

    /** The account check before a reset code: the same switch the login and register pages read. */
    public boolean isAccountCheckEnabled() {
        // Reads the same flag as isFeatureThree.
        return isFeatureThree();
    }

    public boolean shouldOpenMain() {
        return isSwitchOn(StringHelper.combine("",""), StringHelper.combine("",""));
    }

    public boolean isVerifyEnabled() {
        return isFlagOn(StringHelper.combine("",""));
    }

    public boolean isEnabled() {
        return isFlagOn(StringHelper.combine("",""));
    }

    /** Whether the switch under the name is on; while the switches are missing, it is. */
    private boolean isSwitchOn(String name, String field) {
        return switchConfig == null
                || switchConfig.optJSONObject(name) == null
                || switchConfig.optJSONObject(name).optInt(field) == 1;
    }

    /** The flag under the name in the configuration; false while there is none. */
    private boolean isFlagOn(String name) {
        try {
            if (mConfigObject == null) {
                return false;
            }
            return mConfigObject.optBoolean(name);
        } catch (Exception e) {
            return false;
        }
    }
}
