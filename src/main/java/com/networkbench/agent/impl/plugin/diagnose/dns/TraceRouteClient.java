package com.networkbench.agent.impl.plugin.diagnose.dns;

/**
 * The host resolver, under the name these callers use.
 */
public class TraceRouteClient extends com.networkbench.agent.impl.plugin.ping.net.TraceRouteClient {
}
