package com.networkbench.agent.impl.util;

import java.net.InetSocketAddress;

/**
 * Network facts the DNS cache keys on: the app's key (set with the agent's key) and the host of an
 * address as it was asked for.
 */
public class NetworkUtils {
    public static volatile String appKey = "";

    /** The host name the address was made with, without a reverse lookup; else its IP. */
    public static String getHost(InetSocketAddress address) {
        if (address == null) {
            return "";
        }
        String host = address.getHostString();
        return host == null ? "" : host;
    }
}
