package com.networkbench.agent.impl.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.networkbench.agent.impl.log.AgentLogger;
import com.networkbench.agent.impl.log.LoggerFactory;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Agent-wide settings and state: the app's context and key, the session, the collector and the
 * switches the collector's configuration turns on or off.
 */
public class AgentConfig {
    public static final AgentLogger LOG = LoggerFactory.getLogger();
    public static final AgentLogger logger = LOG;
    public static final AgentLogger log = LOG;
    public static final AgentLogger agentLogger = LOG;

    /** Set when the agent is switched off: nothing more is queued. */
    public static volatile boolean disabled = false;
    /** 0: plugin data is sent with the next harvest; otherwise it is sent at once. */
    public static int reportMode = 0;
    /** 0: gestures are tracked; otherwise tracking is paused. */
    public static int trackingState = 0;
    /** Most request/response headers kept per transaction. */
    public static int maxHeaderCount = 20;

    private static final String HEADER_SECRET_KEY = "nbs-header-key16";
    private static final AgentConfig INSTANCE = new AgentConfig();

    public boolean cookieEnabled = false;
    public boolean userIdMode = false;
    public boolean tcpSupported = false;
    public int extraCapacity = 10;
    public String attributeKey = "attributes";
    public String appVersion = "";
    public String requestHeaderIdName = "X-Request-Id";

    private Context context;
    private String appKey = "";
    private String token = "";
    private String deviceId = "";
    private String serverUrl = "";
    private String collectorCode = "";
    private String headerSecret = "";
    private String extraHeaderValue = "";
    private String headerWhitelist = "[]";
    private String sessionId = UUID.randomUUID().toString();
    private final long sessionStartTime = System.currentTimeMillis();
    private final long startTime = System.currentTimeMillis();
    private long serverTimeOffset = 0;
    private long harvestElapsed = 0;
    private int statusCode = 0;
    private int anrMode = -1;
    private long anrTimeout = 5000;
    private int sampleInterval = 300;
    private int queueMax = 100;
    private boolean enabled = true;
    private boolean logEnabled = false;
    private boolean cellInfoEnabled = false;
    private boolean clearCache = false;
    private boolean offlineEnabled = false;
    private final Map<String, Object> attributes = new HashMap<>();
    private final Map<String, Boolean> features = new HashMap<>();

    public static AgentConfig getInstance() {
        return INSTANCE;
    }

    public static String getHeaderSecretKey() {
        return HEADER_SECRET_KEY;
    }

    // AES of the value under the key, as hex; empty when either is missing or it fails.
    public static String encrypt(String value, String key) {
        if (value == null || value.length() == 0 || key == null || key.length() == 0) {
            return "";
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes("UTF-8"), "AES"));
            return AgentUtils.bytesToHex(cipher.doFinal(value.getBytes("UTF-8")));
        } catch (Exception e) {
            LOG.error("encrypt failed", e);
            return "";
        }
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context == null ? null : context.getApplicationContext() == null ? context : context.getApplicationContext();
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey == null ? "" : appKey;
        NetworkUtils.appKey = this.appKey;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token == null ? "" : token;
    }

    public String getDeviceId() {
        if (deviceId.length() == 0 && context != null) {
            deviceId = AgentUtils.getDeviceIdentifier(context, false);
        }
        return deviceId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getSessionKey() {
        return sessionId;
    }

    public long getSessionStartTime() {
        return sessionStartTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public String getServerUrl() {
        return serverUrl;
    }

    public void setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl == null ? "" : serverUrl;
        UrlConstants.baseUrl = this.serverUrl;
    }

    /** Whether the collector is reached over HTTPS. */
    public boolean getConnectionOption() {
        return serverUrl.startsWith("https://");
    }

    public boolean getRequestOption() {
        return getConnectionOption();
    }

    /** What a report says of the device. */
    public String getDeviceData() {
        return getDeviceInfo();
    }

    /** What a report says of the session: its id and the network. */
    public String getReportInfo() {
        return sessionId + "|" + getNetworkStatus();
    }

    public String getCollectorCode() {
        return collectorCode;
    }

    public void setCollectorCode(String collectorCode) {
        this.collectorCode = collectorCode == null ? "" : collectorCode;
    }

    public String getHeaderSecret() {
        return headerSecret;
    }

    public String getExtraHeaderValue() {
        return extraHeaderValue;
    }

    public Object getHeaderWhitelist() {
        return headerWhitelist;
    }

    public Map getAttributes() {
        return new HashMap<>(attributes);
    }

    public void setAttribute(String key, Object value) {
        attributes.put(key, value);
    }

    public String getDeviceInfo() {
        return android.os.Build.MANUFACTURER + " " + android.os.Build.MODEL + " " + android.os.Build.VERSION.RELEASE;
    }

    public NetworkInfo getNetworkState() {
        if (context == null) {
            return null;
        }
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            return cm == null ? null : cm.getActiveNetworkInfo();
        } catch (Exception e) {
            return null;
        }
    }

    public String getNetworkStatus() {
        return ElapsedTimeUtil.getNetworkTypeName(context);
    }

    public int getState() {
        return getNetworkState() != null && getNetworkState().isConnected() ? 1 : 0;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    // ---- collector's time ----

    public void setServerTime(long serverTimeMillis) {
        this.serverTimeOffset = serverTimeMillis - System.currentTimeMillis();
    }

    public long getServerTime() {
        return System.currentTimeMillis() + serverTimeOffset;
    }

    public long toServerTime(long localMillis) {
        return localMillis + serverTimeOffset;
    }

    public long convertTimeMillis(long localMillis) {
        return toServerTime(localMillis);
    }

    public long convertTime(long localMillis) {
        return toServerTime(localMillis);
    }

    public long convertTimestamp(long localSeconds) {
        return localSeconds + serverTimeOffset / 1000;
    }

    public long adjustTime(long seconds) {
        return seconds + serverTimeOffset / 1000;
    }

    public long getTimestamp() {
        return getServerTime();
    }

    public long getEventTime() {
        return getServerTime() - sessionStartTime;
    }

    public String formatTime(long localMillis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date(toServerTime(localMillis)));
    }

    public String createEventId(long timeMillis) {
        return sessionId + "-" + timeMillis + "-" + AgentUtils.getRandom().nextInt(10000);
    }

    public void setHarvestElapsed(long harvestElapsed) {
        this.harvestElapsed = harvestElapsed;
    }

    public long getHarvestElapsed() {
        return harvestElapsed;
    }

    // ---- limits ----

    public int getAnrMode() {
        return anrMode;
    }

    public long getAnrTimeout() {
        return anrTimeout;
    }

    public int getSampleInterval() {
        return sampleInterval;
    }

    public int getQueueMax() {
        return queueMax;
    }

    public void setQueueMax(int queueMax) {
        this.queueMax = queueMax;
    }

    // ---- switches ----

    /** Turns one of the collector's switches on or off (name as the is...Enabled getter). */
    public void setFeature(String name, boolean on) {
        features.put(name, on);
    }

    private boolean feature(String name, boolean byDefault) {
        Boolean on = features.get(name);
        return on == null ? byDefault : on;
    }

    public boolean isEnabled() {
        return enabled && !disabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isAgentEnabled() {
        return isEnabled();
    }

    public boolean isLogEnabled() {
        return logEnabled;
    }

    public void setLogEnabled(boolean logEnabled) {
        this.logEnabled = logEnabled;
    }

    public boolean isCellInfoEnabled() {
        return cellInfoEnabled;
    }

    public void setCellInfoEnabled(boolean cellInfoEnabled) {
        this.cellInfoEnabled = cellInfoEnabled;
    }

    public boolean isClearCache() {
        return clearCache;
    }

    public boolean isOfflineEnabled() {
        return offlineEnabled;
    }

    public boolean isUserActionEnabled() {
        return isEnabled() && feature("userAction", true);
    }

    public boolean isActionTrackingEnabled() {
        return isEnabled() && feature("actionTracking", true);
    }

    public boolean isActionDetailEnabled() {
        return feature("actionDetail", true);
    }

    public boolean isDetailedActionEnabled() {
        return feature("detailedAction", true);
    }

    public boolean isGestureTrackingEnabled() {
        return isEnabled() && feature("gesture", true);
    }

    public boolean isAppDataEnabled() {
        return feature("appData", true);
    }

    public boolean isAppDataNewEnabled() {
        return feature("appDataNew", false);
    }

    public boolean isPluginEnabled() {
        return isEnabled() && feature("plugin", true);
    }

    public boolean isWebErrorEnabled() {
        return feature("webError", true);
    }

    public boolean isDnsEnabled() {
        return feature("dns", true);
    }

    public boolean isExtraHeaderEnabled() {
        return extraHeaderValue.length() > 0;
    }

    public boolean isHeaderUuidEnabled() {
        return feature("headerUuid", false);
    }

    public boolean isNewFormat() {
        return feature("newFormat", true);
    }

    public boolean isExtendedFormat() {
        return feature("extendedFormat", false);
    }

    public boolean isEnhancedReport() {
        return feature("enhancedReport", false);
    }

    public boolean isExtraDataEnabled() {
        return feature("extraData", true);
    }

    public boolean isDetailEnabled() {
        return feature("detail", true);
    }

    public boolean isReportAll() {
        return feature("reportAll", false);
    }
}
