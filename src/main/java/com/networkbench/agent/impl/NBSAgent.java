package com.networkbench.agent.impl;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import com.networkbench.agent.impl.anr.AnrManager;
import com.networkbench.agent.impl.anr.MessageQueueIdleMonitor;
import com.networkbench.agent.impl.anr.PerformanceMonitor;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.crash.CrashReporter;
import com.networkbench.agent.impl.data.type.AgentStatus;
import com.networkbench.agent.impl.dispatch.DispatchManager;
import com.networkbench.agent.impl.dns.DnsCache;
import com.networkbench.agent.impl.harvest.DeviceData;
import com.networkbench.agent.impl.harvest.Harvest;
import com.networkbench.agent.impl.log.AgentLogger;
import com.networkbench.agent.impl.log.LoggerFactory;
import com.networkbench.agent.impl.plugin.logs.LogConfig;
import com.networkbench.agent.impl.plugin.logs.LoganManager;
import com.networkbench.agent.impl.util.AppSettings;
import com.networkbench.agent.impl.util.AgentConfig;
import com.networkbench.agent.impl.util.NBSAndroidAgentImpl;
import com.networkbench.agent.impl.util.UrlConstants;
import com.networkbench.com.google.gson.JsonArray;
import com.networkbench.com.google.gson.JsonPrimitive;

/**
 * The running agent: starts its parts in the app (crash catching, ANR watch, activity and page
 * tracking, the event dispatch and the harvest) and answers what the parts ask about the app and
 * the device.
 */
public class NBSAgent {
    private static final AgentLogger logger = LoggerFactory.getLogger();
    private static final String VERSION = "2.17.0";
    private static final String HTTP_DATA_VERSION = "3";
    private static final String TASK_DATA_VERSION = "1";
    private static final String SOCKET_DATA_VERSION = "1";
    private static final int STACK_TRACE_LIMIT = 50;

    /** Start option bits (the app passes them all). */
    public static final int OPTION_CRASH = 1;
    public static final int OPTION_ANR = 1 << 1;
    public static final int OPTION_PAGES = 1 << 2;

    private static final int LOG_LEVELS = 0xF;
    private static final int LOG_FILE_MAX_MB = 10;

    private static final DeviceData deviceData = new DeviceData();
    private static volatile ApplicationInformation applicationInformation;
    private static volatile NBSAndroidAgentImpl impl;
    private static volatile int startOption;

    /** The app as it is reported: package, version name and code. */
    public static class ApplicationInformation {
        private final String packageName;
        private final String appVersion;
        private final int versionCode;

        public ApplicationInformation(String packageName, String appVersion, int versionCode) {
            this.packageName = packageName == null ? "" : packageName;
            this.appVersion = appVersion == null ? "" : appVersion;
            this.versionCode = versionCode;
        }

        public String getAppVersion() {
            return appVersion;
        }

        public String getPackageName() {
            return packageName;
        }

        public JsonArray asJsonArray() {
            JsonArray array = new JsonArray();
            array.add(new JsonPrimitive(packageName));
            array.add(new JsonPrimitive(appVersion));
            array.add(new JsonPrimitive(versionCode));
            return array;
        }

        public JsonArray asSocketJsonArray() {
            JsonArray array = new JsonArray();
            array.add(new JsonPrimitive(packageName));
            array.add(new JsonPrimitive(appVersion));
            return array;
        }
    }

    /**
     * Starts the agent for the app with its licence key, reporting to the given collector host.
     * Without a key the agent stays off.
     */
    public static synchronized boolean start(Context context, String licenseKey, int option, String redirectHost) {
        if (AgentStatus.current == AgentStatus.State.RUNNING) {
            return true;
        }
        if (context == null) {
            return false;
        }
        if (TextUtils.isEmpty(licenseKey)) {
            logger.error("no licence key: the agent is not started");
            AgentStatus.current = AgentStatus.State.DISABLED;
            return false;
        }
        AgentStatus.current = AgentStatus.State.STARTING;
        startOption = option;
        AgentConfig config = AgentConfig.getInstance();
        config.setContext(context);
        config.setAppKey(licenseKey);
        config.setServerUrl(redirectHost);
        UrlConstants.baseUrl = collectorUrl(redirectHost);
        applicationInformation = readApplicationInformation(context);
        config.appVersion = applicationInformation.getAppVersion();
        impl = new NBSAndroidAgentImpl();

        if (isOptionOn(OPTION_CRASH)) {
            CrashReporter.getInstance().install();
        }
        DispatchManager.start();
        Context app = context.getApplicationContext();
        if (isOptionOn(OPTION_PAGES) && app instanceof Application) {
            NBSApplicationStateMonitor.getInstance().register((Application) app);
        }
        AgentStatus.current = AgentStatus.State.RUNNING;
        if (isOptionOn(OPTION_ANR)) {
            MessageQueueIdleMonitor.addListener(PerformanceMonitor.getInstance());
            AnrManager.getInstance().executor.execute(new Runnable() {
                @Override
                public void run() {
                    AnrManager.getInstance().resendCachedBlocks();
                }
            });
        }
        try {
            NBSLogger.setLoganManager(new LoganManager(licenseKey, new AppSettings(context),
                    new LogConfig(LOG_LEVELS, LOG_FILE_MAX_MB, config.getAppKey())));
        } catch (Throwable e) {
            logger.warn("log track not started: " + e);
        }
        Harvest.getInstance().start();
        DnsCache.getInstance().start();
        logger.info("agent started, reporting to " + UrlConstants.baseUrl);
        return true;
    }

    public static synchronized void stop() {
        Harvest.getInstance().stop();
        DispatchManager.stop();
        CrashReporter.getInstance().uninstall();
        AgentStatus.current = AgentStatus.State.STOPPED;
    }

    static String collectorUrl(String host) {
        if (TextUtils.isEmpty(host)) {
            return "";
        }
        String url = host.startsWith("http://") || host.startsWith("https://") ? host : "http://" + host;
        return url.endsWith("/") ? url : url + "/";
    }

    private static ApplicationInformation readApplicationInformation(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return new ApplicationInformation(context.getPackageName(), info.versionName, info.versionCode);
        } catch (Throwable e) {
            return new ApplicationInformation(context.getPackageName(), "", 0);
        }
    }

    public static boolean isOptionOn(int bit) {
        return (startOption & bit) != 0;
    }

    public static NBSAndroidAgentImpl getImpl() {
        return impl;
    }

    public static DeviceData getDeviceData() {
        return deviceData;
    }

    public static DeviceData getDeviceInformation() {
        return deviceData;
    }

    public static ApplicationInformation getApplicationInformation() {
        ApplicationInformation info = applicationInformation;
        if (info == null) {
            Context context = AgentConfig.getInstance().getContext();
            info = context == null ? new ApplicationInformation("", "", 0) : readApplicationInformation(context);
            applicationInformation = info;
        }
        return info;
    }

    /** The build the crash reports belong to (the app's version code). */
    public static String getBuildId() {
        ApplicationInformation info = getApplicationInformation();
        return info.getPackageName() + ":" + info.versionCode;
    }

    public static String getVersion() {
        return VERSION;
    }

    public static String getHttpDataVersion() {
        return HTTP_DATA_VERSION;
    }

    public static String getTaskDataVersion() {
        return TASK_DATA_VERSION;
    }

    public static String getSocketDataVersion() {
        return SOCKET_DATA_VERSION;
    }

    public static int getStackTraceLimit() {
        return STACK_TRACE_LIMIT;
    }
}
