package com.networkbench.agent.impl.util;

/**
 * Where the agent's reports go: the collector the app named (its redirect host), set through
 * {@link AgentConfig#setServerUrl(String)}.
 */
public class UrlConstants {
    public static volatile String baseUrl = "";
}
