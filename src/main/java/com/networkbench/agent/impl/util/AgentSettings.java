package com.networkbench.agent.impl.util;

import android.content.Context;

import com.networkbench.agent.impl.log.AgentLogger;
import com.networkbench.agent.impl.log.LoggerFactory;

/**
 * What the collector's answer to the agent's start set: whether the SDK runs, its configuration,
 * and the collector's host and URL suffix.
 */
public class AgentSettings {
    public static final AgentLogger LOG = LoggerFactory.getLogger();
    private static final AgentSettings INSTANCE = new AgentSettings();

    public volatile boolean debugMode = false;
    public volatile boolean sdkEnabled = false;
    public volatile String host = "";
    private String urlSuffix = "";
    private String configData = "";
    private HarvestConfig serverConfig;

    public static AgentSettings getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        return AgentConfig.getInstance().getContext();
    }

    public String getUrlSuffix() {
        return urlSuffix;
    }

    public void setUrlSuffix(String urlSuffix) {
        this.urlSuffix = urlSuffix == null ? "" : urlSuffix;
    }

    public void setServerConfig(HarvestConfig serverConfig) {
        this.serverConfig = serverConfig;
    }

    public HarvestConfig getServerConfig() {
        return serverConfig;
    }

    public void setConfigData(String configData) {
        this.configData = configData == null ? "" : configData;
    }

    public String getConfigData() {
        return configData;
    }
}
