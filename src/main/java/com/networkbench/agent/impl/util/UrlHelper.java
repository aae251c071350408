package com.networkbench.agent.impl.util;

/**
 * Parts of a URL.
 */
public class UrlHelper {
    public static String getHost(String url) {
        return AgentUtils.getHost(url);
    }
}
