/*
 * Abstract Application base that takes its setup from four subclass hooks during onCreate. They
 * run in a fixed order: configuration init, package-change flag, local-config flag, then system
 * settings.
 */
package com.base.common;

import android.os.StrictMode;

import androidx.annotation.Keep;

import app.webutil.WebUtils;
import expand.market.abuse.owner.QuiteRepresent;

/**
 * Application 基础类
 */
@Keep
public abstract class AppMainS extends QuiteRepresent {


    @Override
    public void onCreate() {
        // Runs before super.onCreate, so whatever the subclass sets here is already in place when
        // QuiteRepresent.onCreate runs.
        initConfig_();
        super.onCreate();
        WebUtils.setEnabled(isChangePackage());
        boolean use = setUseLocalConfig_();
        setUseLocalConfig(use);
        SystemSettingConfig systemSettingConfig = getSystemSettingConfig();
        setSystemSettingConfig(systemSettingConfig);
        // Installs a VM policy from a new builder, replacing any StrictMode VM policy that was in
        // effect.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
    }

    public abstract void initConfig_();
    public abstract boolean isChangePackage();
    public abstract SystemSettingConfig getSystemSettingConfig();
    public abstract boolean setUseLocalConfig_();
}
