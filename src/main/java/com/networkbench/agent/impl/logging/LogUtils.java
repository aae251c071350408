package com.networkbench.agent.impl.logging;

/**
 * The agent's log helpers, under the name these callers use.
 */
public class LogUtils extends com.networkbench.agent.impl.log.LogUtil {
}
