package com.networkbench.agent.impl.plugin;

/**
 * The occasions a group of plugins runs for: a (an HTTP transaction), b (an HTTP transaction of a
 * scene), f (a blocked main thread), g (a crash upload).
 */
public enum PluginConfig {
    a, b, f, g
}
