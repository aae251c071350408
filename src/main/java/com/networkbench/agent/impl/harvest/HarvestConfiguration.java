package com.networkbench.agent.impl.harvest;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The collector's settings for this app: how much to collect and the thresholds that mark
 * slow pages and actions. Until the collector answers, the defaults hold.
 */
public class HarvestConfiguration {
    private static final HarvestConfiguration DEFAULT = new HarvestConfiguration();

    private int interval = 60;
    private int actionMaxCount = 1000;
    private int stackDepth = 100;
    private int userActions = 50;
    private int uiPages = 50;
    private int slowUserActionThreshold = 3000;
    private int actionFailureThreshold = 50;
    private int pageSlowThreshold = 3000;
    private int pageFrozenThreshold = 8000;
    private int anrAction = 10;
    private String whiteList = "";
    private boolean controllerEnable = false;
    private int controllerInterval = 300;
    private String ignoreErrRules = "";
    private String cdnHeaderName = "";
    private boolean anrEnabled = true;
    private boolean webViewEnabled = true;
    private boolean cdnEnabled = false;
    private boolean httpEnabled = true;

    public static HarvestConfiguration getDefaultHarvestConfiguration() {
        return DEFAULT;
    }

    /** Reads the collector's settings; a setting that is missing keeps its default. */
    public HarvestConfiguration parseHarvestConfigFromResult(JSONObject json) {
        if (json == null) {
            return this;
        }
        interval = json.optInt("interval", interval);
        actionMaxCount = json.optInt("actionMaxCount", actionMaxCount);
        stackDepth = json.optInt("stackDepth", stackDepth);
        userActions = json.optInt("userActions", userActions);
        uiPages = json.optInt("uiPages", uiPages);
        slowUserActionThreshold = json.optInt("slowUserActionThreshold", slowUserActionThreshold);
        actionFailureThreshold = json.optInt("actionFailureThreshold", actionFailureThreshold);
        pageSlowThreshold = json.optInt("pageSlowThreshold", pageSlowThreshold);
        pageFrozenThreshold = json.optInt("pageFrozenThreshold", pageFrozenThreshold);
        anrAction = json.optInt("anrAction", anrAction);
        controllerEnable = json.optBoolean("controllerEnable", controllerEnable);
        controllerInterval = json.optInt("controllerInterval", controllerInterval);
        anrEnabled = json.optBoolean("anrEnabled", anrEnabled);
        webViewEnabled = json.optBoolean("webViewEnabled", webViewEnabled);
        cdnEnabled = json.optBoolean("cdnEnabled", cdnEnabled);
        httpEnabled = json.optBoolean("httpEnabled", httpEnabled);
        cdnHeaderName = json.optString("cdnHeaderName", cdnHeaderName);
        JSONArray white = json.optJSONArray("whiteList");
        if (white != null) {
            whiteList = white.toString();
        }
        JSONArray rules = json.optJSONArray("ignoreErrRules");
        if (rules != null) {
            ignoreErrRules = rules.toString();
        }
        return this;
    }

    /** 0 normal, 1 slow, 2 frozen, by how long the page or action took. */
    public int calcState(long loadTime, long loadEndTime) {
        long t = Math.max(loadTime, loadEndTime);
        if (t >= pageFrozenThreshold) {
            return 2;
        }
        if (t >= pageSlowThreshold) {
            return 1;
        }
        return 0;
    }

    public int getInterval() {
        return interval;
    }

    public int getActionMaxCount() {
        return actionMaxCount;
    }

    public int getStackDepth() {
        return stackDepth;
    }

    public int getUserActions() {
        return userActions;
    }

    public int getUiPages() {
        return uiPages;
    }

    public int getSlowUserActionThreshold() {
        return slowUserActionThreshold;
    }

    public int getActionFailureThreshold() {
        return actionFailureThreshold;
    }

    public int getAnrAction() {
        return anrAction;
    }

    public String getWhiteList() {
        return whiteList;
    }

    public boolean getControllerEnable() {
        return controllerEnable;
    }

    public int getControllerInterval() {
        return controllerInterval;
    }

    public String getIgnoreErrRules() {
        return ignoreErrRules;
    }

    /** The response header that names the CDN that served a request. */
    public String getCdnHeaderName() {
        return cdnHeaderName;
    }

    public boolean isAnrEnabled() {
        return anrEnabled;
    }

    public boolean isWebViewEnabled() {
        return webViewEnabled;
    }

    public boolean isCdnEnabled() {
        return cdnEnabled;
    }

    public boolean isHttpEnabled() {
        return httpEnabled;
    }
}
