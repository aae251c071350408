package com.networkbench.agent.impl.plugin.diagnose.dns;

/**
 * The probe's options, under the name these callers use.
 */
public class PingOptions extends com.networkbench.agent.impl.plugin.ping.net.PingOptions {
}
