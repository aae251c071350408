package com.networkbench.agent.impl.harvest;

import com.networkbench.agent.impl.NBSAgent;
import com.networkbench.agent.impl.data.HttpErrorScene;
import com.networkbench.agent.impl.data.SocketData;
import com.networkbench.agent.impl.data.type.AgentStatus;
import com.networkbench.agent.impl.dispatch.action.BaseActionConsumer;
import com.networkbench.agent.impl.util.AgentConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The agent's harvest: the collector's settings, the data collected for the next harvest and
 * the connection it is sent through.
 */
public class Harvest {
    private static final Harvest INSTANCE = new Harvest();
    private static final List<BaseActionConsumer> harvestListeners = new CopyOnWriteArrayList<BaseActionConsumer>();

    /** The activity or fragment on screen. */
    public static volatile String currentActivityOrFragmentName = "";

    private volatile HarvestConfiguration configuration = HarvestConfiguration.getDefaultHarvestConfiguration();
    private final HarvestData harvestData = new HarvestData(configuration.getActionMaxCount());
    private HarvestConnection harvestConnection;
    private Harvester harvester;

    public static Harvest getInstance() {
        return INSTANCE;
    }

    public synchronized void start() {
        harvestConnection = new HarvestConnection(AgentConfig.getInstance().getServerUrl(),
                NBSAgent.getDeviceInformation().initUserHeaderValue());
        harvester = new Harvester(harvestConnection);
        harvester.start(configuration.getInterval());
    }

    public synchronized void stop() {
        if (harvester != null) {
            harvester.stop();
        }
    }

    public HarvestConfiguration getConfiguration() {
        return configuration;
    }

    public void setConfiguration(HarvestConfiguration configuration) {
        if (configuration != null) {
            this.configuration = configuration;
            harvestData.getActionDatas().setMaxCount(configuration.getActionMaxCount());
        }
    }

    public HarvestData getHarvestData() {
        return harvestData;
    }

    public synchronized HarvestConnection getHarvestConnection() {
        if (harvestConnection == null) {
            harvestConnection = new HarvestConnection(AgentConfig.getInstance().getServerUrl(), "");
        }
        return harvestConnection;
    }

    public synchronized Harvester getHarvester() {
        return harvester;
    }

    // ---- switches ----

    public static boolean isDisabled() {
        return AgentStatus.current == AgentStatus.State.DISABLED || !AgentConfig.getInstance().isEnabled();
    }

    private static boolean collecting() {
        return AgentStatus.current == AgentStatus.State.RUNNING && !isDisabled();
    }

    public static boolean isHttp_network_enabled() {
        return collecting() && INSTANCE.configuration.isHttpEnabled();
    }

    public static boolean isCdn_enabled() {
        return isHttp_network_enabled() && INSTANCE.configuration.isCdnEnabled();
    }

    public static boolean isAnr_enabled() {
        return collecting() && INSTANCE.configuration.isAnrEnabled();
    }

    public static boolean isWebView_enabled() {
        return collecting() && INSTANCE.configuration.isWebViewEnabled();
    }

    public static int getActionFailureThreshold() {
        return INSTANCE.configuration.getActionFailureThreshold();
    }

    // ---- collecting ----

    public static void addHarvestListener(BaseActionConsumer listener) {
        if (listener != null && !harvestListeners.contains(listener)) {
            harvestListeners.add(listener);
        }
    }

    public static List<BaseActionConsumer> getHarvestListeners() {
        return new ArrayList<BaseActionConsumer>(harvestListeners);
    }

    /**
     * Adds a request to the harvest: 1 when added, 0 when the harvest is full and it is dropped,
     * -1 when the agent is not collecting (the caller keeps it).
     */
    public static int addHttpTransaction(ActionData actionData) {
        if (actionData == null) {
            return 0;
        }
        if (!collecting()) {
            return -1;
        }
        return INSTANCE.harvestData.getActionDatas().add(actionData) ? 1 : 0;
    }

    /** A request seen while a scene was diagnosed: kept like any other. */
    public static void addHttpTransactionForScene(ActionData actionData) {
        addHttpTransaction(actionData);
    }

    public static void addHttpErrorForScene(HttpErrorScene scene) {
        if (scene == null || isDisabled()) {
            return;
        }
        INSTANCE.harvestData.getHttpErrors().addError(scene);
    }

    public static void addSocketDatasInfo(SocketData socketData) {
        if (socketData == null || !collecting()) {
            return;
        }
        INSTANCE.harvestData.addSocketData(socketData);
    }

    public static void addActionAndInteraction(String type, String name, String id) {
        if (!collecting()) {
            return;
        }
        INSTANCE.harvestData.addInteraction(type, name, id);
    }
}
