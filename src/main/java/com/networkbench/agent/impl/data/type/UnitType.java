package com.networkbench.agent.impl.data.type;

/**
 * What a trace unit measures.
 */
public enum UnitType {
    METHOD,
    ACTION,
    PAGE,
    NETWORK
}
