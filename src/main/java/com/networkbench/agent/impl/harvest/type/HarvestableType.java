package com.networkbench.agent.impl.harvest.type;

/**
 * The JSON shape a harvestable is sent as.
 */
public enum HarvestableType {
    OBJECT,
    ARRAY,
    VALUE
}
