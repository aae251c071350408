package com.networkbench.agent.impl.harvest.control;

/**
 * Whether harvests may run: the collector can switch them off, and they stop while the agent is
 * stopped.
 */
public class HarvestControl {
    private static final HarvestControl INSTANCE = new HarvestControl();
    private volatile boolean harvestEnabled = true;

    public static HarvestControl getInstance() {
        return INSTANCE;
    }

    public boolean isHarvestEnabled() {
        return harvestEnabled;
    }

    public void setHarvestEnabled(boolean harvestEnabled) {
        this.harvestEnabled = harvestEnabled;
    }
}
