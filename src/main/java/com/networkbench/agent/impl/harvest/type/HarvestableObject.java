package com.networkbench.agent.impl.harvest.type;

import com.networkbench.com.google.gson.JsonObject;

/**
 * A harvestable sent as a JSON object.
 */
public abstract class HarvestableObject extends BaseHarvestable {

    public HarvestableObject() {
        super(HarvestableType.OBJECT);
    }

    @Override
    public abstract JsonObject asJsonObject();
}
