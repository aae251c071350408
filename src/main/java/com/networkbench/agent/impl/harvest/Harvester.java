package com.networkbench.agent.impl.harvest;

import com.networkbench.agent.impl.NBSAgent;
import com.networkbench.agent.impl.asyncaction.queue.AsyncActionManager;
import com.networkbench.agent.impl.crash.cache.CrashCache;
import com.networkbench.agent.impl.crash.cache.CrashStorage;
import com.networkbench.agent.impl.data.action.EventActionCache;
import com.networkbench.agent.impl.data.pages.PageCache;
import com.networkbench.agent.impl.dispatch.DispatchManager;
import com.networkbench.agent.impl.dispatch.action.BaseActionConsumer;
import com.networkbench.agent.impl.harvest.request.HarvestRequestFactory;
import com.networkbench.agent.impl.harvest.request.HarvestRequestType;
import com.networkbench.agent.impl.log.AgentLogger;
import com.networkbench.agent.impl.log.LoggerFactory;
import com.networkbench.agent.impl.util.AgentConfig;
import com.networkbench.agent.impl.util.AgentException;
import com.networkbench.com.google.gson.JsonArray;
import com.networkbench.com.google.gson.JsonObject;
import com.networkbench.com.google.gson.JsonParser;
import com.networkbench.com.google.gson.JsonPrimitive;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Runs the harvest: connects to the collector (asks for its settings), then at each interval
 * sends what was collected. While the collector does not answer, the data stays where it is
 * (bounded) and the next harvest tries again.
 */
public class Harvester implements Runnable {
    private static final AgentLogger logger = LoggerFactory.getLogger();
    /** dataType of the regular harvest, of crash reports and of plugin data. */
    public static final int DATA_HARVEST = 1;
    public static final int DATA_CRASH = 2;
    public static final int DATA_PLUGIN = 3;
    public static final int DATA_USER_ACTION = 4;

    private final HarvestConnection connection;
    private volatile boolean connected;
    private ScheduledExecutorService executor;
    private ScheduledFuture<?> future;
    private int failedHarvests;

    public Harvester(HarvestConnection connection) {
        this.connection = connection;
    }

    public boolean isConnect() {
        return connected;
    }

    public int getFailedHarvests() {
        return failedHarvests;
    }

    public synchronized void start(int intervalSeconds) {
        if (executor != null) {
            return;
        }
        executor = Executors.newSingleThreadScheduledExecutor();
        future = executor.scheduleWithFixedDelay(this, 0, Math.max(intervalSeconds, 1), TimeUnit.SECONDS);
    }

    public synchronized void stop() {
        if (future != null) {
            future.cancel(false);
        }
        if (executor != null) {
            executor.shutdown();
        }
        executor = null;
        future = null;
    }

    @Override
    public void run() {
        try {
            harvest();
        } catch (Throwable e) {
            logger.error("harvest failed", e);
        }
    }

    /** Asks the collector for this app's settings; connected once it answers with them. */
    public boolean connect() {
        JsonObject hello = new JsonObject();
        hello.add("appKey", new JsonPrimitive(AgentConfig.getInstance().getAppKey()));
        hello.add("device", NBSAgent.getDeviceData().asJsonArray());
        hello.add("version", new JsonPrimitive(NBSAgent.getVersion()));
        HarvestResponse response = connection.sendDataStr(hello.toString(),
                HarvestRequestFactory.create(HarvestRequestType.CONFIG, connection.getCollectorUrl(), false));
        if (response.isOK() && response.getConfiguration() != null) {
            Harvest.getInstance().setConfiguration(response.getConfiguration());
            connected = true;
        } else {
            logger.info("collector did not accept the agent: " + response);
            connected = false;
        }
        return connected;
    }

    /** One harvest: gathers the finished work, then sends it if the collector is there. */
    public void harvest() {
        prepare();
        if (!connected && !connect()) {
            failedHarvests++;
            return;
        }
        sendHarvestData();
        sendCrashes();
    }

    /** Moves finished actions and pages into the harvest and applies the consumers' filters. */
    public void prepare() {
        DispatchManager.flush();
        AsyncActionManager.INSTANCE.flushCompleted();
        EventActionCache.flushActions();
        HarvestData.getPageDatas().addBatches(PageCache.harvestExpired());
        for (BaseActionConsumer listener : Harvest.getHarvestListeners()) {
            try {
                listener.onHarvestFilter();
            } catch (Throwable e) {
                logger.error("harvest filter failed", e);
            }
        }
    }

    public boolean sendHarvestData() {
        HarvestData data = Harvest.getInstance().getHarvestData();
        if (data.isEmpty()) {
            return true;
        }
        HarvestResponse response = connection.sendDataPb(data.asJsonObject().toString(), DATA_HARVEST, connection.getApplicationToken(), "");
        if (response.isOK()) {
            data.reset();
            return true;
        }
        failedHarvests++;
        return false;
    }

    /** Sends the crashes of this run and the ones stored by earlier runs; sent ones are removed. */
    public boolean sendCrashes() {
        CrashCache cache = CrashCache.getInstance();
        JsonArray stored = new JsonArray();
        Map<String, ?> all = CrashStorage.getAllEvents();
        for (Object value : all.values()) {
            if (value instanceof String) {
                try {
                    stored.add(new JsonParser().parse((String) value));
                } catch (Throwable ignored) {
                }
            }
        }
        if (stored.size() == 0 && cache.getEventCount() == 0) {
            return true;
        }
        JsonObject payload = cache.asJsonObject();
        HarvestResponse response = connection.sendDataPb(payload.toString() + "\n" + stored.toString(), DATA_CRASH, connection.getApplicationToken(), "");
        if (response.isOK()) {
            cache.flush();
            CrashStorage.clearEvents();
            return true;
        }
        return false;
    }

    public boolean sendPluginData() {
        HarvestData.PluginData plugins = Harvest.getInstance().getHarvestData().getPluginData();
        if (plugins.itemCount() == 0) {
            return false;
        }
        HarvestResponse response = connection.sendDataPb(plugins.asJsonObject().toString(), DATA_PLUGIN, connection.getApplicationToken(), "");
        if (response.isOK()) {
            plugins.clearItems();
            return true;
        }
        return false;
    }

    /** Sends the plugin data kept from earlier runs. */
    public void sendPluginInSP() {
        HarvestData.PluginData plugins = Harvest.getInstance().getHarvestData().getPluginData();
        try {
            JsonObject report = plugins.buildReport();
            HarvestResponse response = connection.sendDataPb(report.toString(), DATA_PLUGIN, connection.getApplicationToken(), "");
            if (response.isOK()) {
                plugins.flushCache();
            }
        } catch (AgentException e) {
            logger.debug("no stored plugin data");
        }
    }

    public void sendForgeUserActionItemHttp(String userActionKey, String data) {
        if (data == null || data.length() == 0) {
            return;
        }
        connection.sendDataPb(data, DATA_USER_ACTION, connection.getApplicationToken(), userActionKey);
    }

    public HarvestConnection getConnection() {
        return connection;
    }

    static List<BaseActionConsumer> listeners() {
        return Harvest.getHarvestListeners();
    }
}
