/*
 * Keeps a table of host-to-IP entries fetched from the harvest controller and uses it to rewrite
 * socket addresses before connecting. getInstance registers the singleton for application state
 * events, and a return to the foreground stops the schedule. start runs run on a single-thread
 * scheduler every interval seconds, and each run calls fetchConfig. When a reply differs from
 * cachedConfig, fetchConfig clears both maps and parseConfig refills them. resolve and
 * getCachedHost read the maps from request threads and answer only while the last successful reply
 * is no older than interval plus one second.
 */
package com.networkbench.agent.impl.dns;

import android.text.TextUtils;

import com.networkbench.agent.impl.NBSAgent;
import com.networkbench.agent.impl.background.ApplicationStateEvent;
import com.networkbench.agent.impl.background.ApplicationStateListener;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.harvest.DeviceData;
import com.networkbench.agent.impl.harvest.Harvest;
import com.networkbench.agent.impl.harvest.HarvestConfiguration;
import com.networkbench.agent.impl.harvest.HarvestResponse;
import com.networkbench.agent.impl.harvest.request.RequestType;
import com.networkbench.agent.impl.logging.AgentLog;
import com.networkbench.agent.impl.log.AgentLogger;
import com.networkbench.agent.impl.log.LoggerFactory;
import com.networkbench.agent.impl.util.AgentConfig;
import com.networkbench.agent.impl.util.EventQueue;
import com.networkbench.agent.impl.util.NetworkUtils;
import com.networkbench.agent.impl.util.StatusUtils;
import com.networkbench.agent.impl.util.StringUtils;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.net.UnknownHostException;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

public final class DnsCache implements ApplicationStateListener, Runnable {
    private static final AgentLogger logger = LoggerFactory.getLogger();

    private static DnsCache instance;
    private ScheduledExecutorService scheduler;
    /**
     * Refresh period in seconds, taken from the controller configuration; it also sets how long
     * lastUpdate counts as fresh.
     */
    private int interval;
    /**
     * Wall-clock milliseconds of the last reply whose body code was 200, set even when the config
     * was unchanged; it is 0 until then, so every lookup returns null before the first successful
     * fetch.
     */
    private long lastUpdate;

    /**
     * Maps each key of the first config object to its candidate IPs, and resolve uses the first
     * element; the maps are concurrent because the scheduler thread writes them while request
     * threads read.
     */
    public ConcurrentHashMap<String, String[]> ipMap = new ConcurrentHashMap<String, String[]>();
    /**
     * Maps each key of the second config object to a single string, read by getCachedHost.
     */
    public ConcurrentHashMap<String, String> hostMap = new ConcurrentHashMap<String, String>();
    private boolean started;
    /**
     * Last applied config; a reply equal to it leaves the maps untouched, and stop resets it to
     * null so the next reply after a later start is always applied.
     */
    private JSONObject cachedConfig;

    public static DnsCache getInstance() {
        if (instance == null) {
            instance = new DnsCache();
            // onApplicationForeground 需要
            NBSApplicationStateMonitor.getInstance().addApplicationStateListener(instance);
        }
        return instance;
    }

    private DnsCache() {
    }

    /**
     * Posts the carrier, connect type, network type, latitude and longitude, in that order, as one
     * array to the controller endpoint. The config is applied only when the HTTP status is 200 and
     * the body's own code field is also 200; any failure, including a missing field, is logged and
     * leaves the maps as they were.
     */
    private void fetchConfig() {
        JSONObject requestJson = new JSONObject();
        JSONArray core = new JSONArray();
        DeviceData deviceData = NBSAgent.getDeviceData();
        try {
            core.put(deviceData.getCarrier());
            core.put(deviceData.getConnectType());
            core.put(deviceData.getNetwrokType());
            core.put(deviceData.getLatitude());
            core.put(deviceData.getLongitude());
            requestJson.put(f9.a_2.a("", ""), core);
            HarvestResponse response = Harvest.getInstance().getHarvestConnection().getResponse(requestJson.toString(), RequestType.CONTROLLER);
            if (response.getStatusCode() == 200) {
                JSONObject remoteJson = new JSONObject(response.getResponseBody());
                int code = remoteJson.getInt(f9.a_2.a("", ""));
                if (code == 200) {
                    JSONObject configJson = remoteJson.getJSONObject(f9.a_2.a("", ""));
                    lastUpdate = System.currentTimeMillis();
                    // Both maps are cleared before parseConfig refills them, so lookups made in
                    // between miss and fall back to the original address.
                    if (configJson != null && (cachedConfig == null || !cachedConfig.equals(configJson))) {
                        hostMap.clear();
                        ipMap.clear();
                        cachedConfig = configJson;
                        parseConfig(cachedConfig);
                    }
                }
            }
        } catch (Throwable e) {
            logger.d(f9.a_2.a("", "") + e.getMessage());
        }
    }

    private String buildKey() {
        String appKey = NetworkUtils.appKey;
        if (TextUtils.isEmpty(appKey)) {
            return null;
        }
        return appKey + f9.a_2.a("", "") +
                NBSAgent.getVersion() + f9.a_2.a("", "") +
                AgentConfig.getInstance().getDeviceId();
    }

    /**
     * Does nothing if already started or if the controller is disabled. A non-positive configured
     * interval falls back to 60 seconds, and the first fetch runs at once on the scheduler thread
     * because the initial delay is 0.
     */
    public void start() {
        if (isStarted()) {
            return;
        }
        HarvestConfiguration config = Harvest.getInstance().getConfiguration();
        if (!config.getControllerEnable()) {
            return;
        }
        interval = config.getControllerInterval();
        if (interval <= 0) {
            interval = 60;
        }
        scheduler = Executors.newScheduledThreadPool(1);
        scheduler.scheduleAtFixedRate(this, 0, interval, TimeUnit.SECONDS);
        started = true;
    }

    /**
     * A second call finds scheduler null and returns early. Shutdown waits up to 3 seconds, then
     * forces cancellation and waits up to 3 more; an exception during the wait also forces it.
     * Clearing scheduler and started lets start build a fresh scheduler.
     */
    public synchronized void stop() {
        started = false;
        cachedConfig = null;
        if (scheduler == null) {
            return;
        }
        try {
            scheduler.shutdown();
            if (!scheduler.awaitTermination(3, TimeUnit.SECONDS)) {
                scheduler.shutdownNow();
                scheduler.awaitTermination(3, TimeUnit.SECONDS);
            }

        } catch (Throwable e) {
            scheduler.shutdownNow();
        }
        scheduler = null;
    }


    @Override
    public void run() {
        // Catching everything keeps the fixed-rate schedule alive, since ScheduledExecutorService
        // does not run a task again after it throws.
        try {
            fetchConfig();
        } catch (Throwable e) {
            AgentLog.log(f9.a_2.a("", "") + e.getMessage());
        }
    }

    /**
     * Returns the hostMap entry for host, or null when the controller is disabled, host is null,
     * the data is stale or no entry exists; host is looked up as given, without normalization.
     */
    public String getCachedHost(String host) {
        if (!Harvest.getInstance().getConfiguration().getControllerEnable()) {
            return null;
        }
        if (host == null) {
            return null;
        }
        // cached entries expire one second after the next scheduled refresh
        if (lastUpdate + (interval + 1) * 1000 < System.currentTimeMillis()) {
            return null;
        }

        String matchedHost = null;
        if (hostMap.containsKey(host)) {
            matchedHost = hostMap.get(host);
        }
        return matchedHost;
    }

    /**
     * Returns the first IP listed for host in ipMap, or null when host is null, the data is stale,
     * or the entry is missing or empty; a null first element also yields null, which resolve
     * treats as unresolved.
     */
    private String getCachedIp(String host) {

        if (host == null) {
            return null;
        }
        // Example: with interval 60 and lastUpdate at t, entries are served until t + 61000 ms,
        // and null is returned after that.
        if (lastUpdate + (interval + 1) * 1000 < System.currentTimeMillis()) {
            return null;
        }

        String ip = null;
        if (ipMap != null && ipMap.containsKey(host)) {
            String[] ips = ipMap.get(host);
            if (ips != null && ips.length > 0) {
                ip = ips[0];
            }
        }
        return ip;
    }

    /**
     * socketAddress must be an InetSocketAddress, or the cast throws ClassCastException. On a
     * cache hit this returns a new address with the cached IP and the original port, and resolved
     * is true; otherwise it returns the original address unchanged.
     */
    public DnsCache.Resolution resolve(SocketAddress socketAddress) {
        InetSocketAddress inetSocketAddress = (InetSocketAddress) socketAddress;
        String host = NetworkUtils.getHost(inetSocketAddress);
        if (!StringUtils.isEmpty(host)) {
            host = StatusUtils.normalizeHost(host);
        }
        String ip = getCachedIp(host);
        Resolution resolution = new Resolution();
        resolution.resolved = !TextUtils.isEmpty(ip);
        if (resolution.resolved) {
            resolution.address = resolveAddress(ip, inetSocketAddress.getPort());
        } else {
            resolution.address = socketAddress;
        }
        return resolution;
    }

    /**
     * After this stop, fetching resumes only when start is called again.
     */
    @Override
    public void onApplicationForeground(ApplicationStateEvent e) {
        stop();
    }

    @Override
    public void onApplicationBackground(ApplicationStateEvent e) {

    }

    /**
     * Returns without any change when either argument is empty.
     */
    public void removeIp(String host, String ip) {
        if (TextUtils.isEmpty(ip)) {
            return;
        }
        if (TextUtils.isEmpty(host)) {
            return;
        }
        if (ipMap != null && ipMap.containsKey(host)) {
            ipMap.remove(host);
        }
    }

    /**
     * Returns an array the same length as jsonArray, and empty values leave null slots. If reading
     * fails midway, the slots already filled are kept. Example: ["", "x"] gives {null, "x"}, so
     * resolve sees a null first IP and does not rewrite the address.
     */
    public static String[] parseIps(JSONArray jsonArray) {
        if (jsonArray == null) {
            return null;
        }
        String[] contents = new String[jsonArray.length()];
        try {
            for (int i = 0; i < jsonArray.length(); i++) {
                String value = jsonArray.getString(i);
                if (!TextUtils.isEmpty(value)) {
                    contents[i] = value;
                }
            }
        } catch (Exception e) {
            AgentConfig.LOG.e(f9.a_2.a("", ""));
        }
        return contents;
    }


    /**
     * Fills ipMap from the first object, where each key holds an array of strings, and hostMap
     * from the second, where each key holds one string. A missing or mistyped object throws and is
     * caught, and entries already added stay. A failure in the first object skips the second
     * entirely. fetchConfig clears the maps first; a direct call adds to whatever entries already
     * exist.
     */
    public void parseConfig(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        try {
            JSONObject rewerstObject = jsonObject.getJSONObject(f9.a_2.a("", ""));
            int i = 0;
            Iterator iterator = rewerstObject.keys();
            if (iterator != null) {
                while (iterator.hasNext()) {
                    String ip = iterator.next().toString();
                    if (ip != null) {
                        JSONArray domainJsonArray = rewerstObject.getJSONArray(ip);
                        if (parseIps(domainJsonArray) != null) {
                            ipMap.put(ip, parseIps(domainJsonArray));
                        }
                    }
                    // read at most 101 entries
                    if (i != 100) {
                        i++;
                    } else {
                        break;
                    }
                }
            }

            JSONObject whitelistObject = jsonObject.getJSONObject(f9.a_2.a("", ""));
            i = 0;
            iterator = whitelistObject.keys();
            if (iterator != null) {
                while (iterator.hasNext()) {
                    String domain = iterator.next().toString();
                    if (domain != null) {
                        String ip = whitelistObject.getString(domain);
                        if (ip != null) {
                            hostMap.put(domain, ip);
                        }
                    }
                    // read at most 101 entries
                    if (i != 100) {
                        i++;
                    } else {
                        break;
                    }
                }
            }

        } catch (Throwable t) {
            AgentConfig.LOG.e(f9.a_2.a("", ""));
        }
    }


    /**
     * For an IP literal, InetAddress.getByName only parses the text. If it fails, the error is
     * logged and address stays null. Addresses resolved for port 443 are also appended to
     * EventQueue.ipAddresses.
     */
    private InetSocketAddress resolveAddress(String ip, int port) {
        InetAddress address = null;

        try {
            address = InetAddress.getByName(ip);
        } catch (UnknownHostException e) {
            logger.info(f9.a_2.a("", "") + e.getMessage());
        }
        if (port == 443 && address != null) {
            EventQueue.ipAddresses.add(address.getHostAddress());
        }
        return new InetSocketAddress(address, port);
    }

    /**
     * Result of resolve: address is where to connect, and resolved tells whether it came from the
     * cache.
     */
    public static class Resolution {
        public SocketAddress address;
        public boolean resolved;

        public Resolution() {
            this.resolved = false;
        }
    }

    private boolean isStarted() {
        return this.started;
    }

}
