/*
 * Holds two int resource ids and five strings, set once by the constructor and read back through
 * getters. AppMainS gets one from its subclass and passes it to setSystemSettingConfig. The fields
 * are public and back the getters directly, so writing a field changes what its getter returns.
 */
package com.base.common;

import androidx.annotation.Keep;

/**
 * 功能: 系统设置传递 Model
 */
@Keep
public class SystemSettingConfig {
    public String getAboutWe() {
        return aboutWe;
    }

    public String getAboutWeInfo() {
        return aboutWeInfo;
    }

    public String getAppRecommend() {
        return appRecommend;
    }

    public String getPrivacyAgreement() {
        return privacyAgreement;
    }

    public String getServeAgreement() {
        return serveAgreement;
    }

    public int getAboutIconId() {
        return aboutIconId;
    }

    public int getAppIconResId() {
        return appIconResId;
    }

    public String aboutWe;
    public String aboutWeInfo;
    public String appRecommend;
    public String privacyAgreement;
    public String serveAgreement;
    public int aboutIconId;
    public int appIconResId;
    /**
     * Takes appIconResId before aboutIconId, the reverse of the field order, so the two int
     * arguments are easy to swap.
     */
    public SystemSettingConfig(int appIconResId, int aboutIconId, String aboutWe, String aboutWeInfo, String  appRecommend, String privacyAgreement, String serveAgreement) {
        this.appIconResId = appIconResId;
        this.aboutIconId = aboutIconId;
        this.aboutWe = aboutWe;
        this.aboutWeInfo = aboutWeInfo;
        this.appRecommend = appRecommend;
        this.privacyAgreement = privacyAgreement;
        this.serveAgreement = serveAgreement;
    }
}
