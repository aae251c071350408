package com.networkbench.agent.impl.harvest.type;

import com.networkbench.com.google.gson.JsonArray;

/**
 * A harvestable sent as a JSON array.
 */
public abstract class HarvestableArray extends BaseHarvestable {

    public HarvestableArray() {
        super(HarvestableType.ARRAY);
    }

    @Override
    public abstract JsonArray asJsonArray();
}
