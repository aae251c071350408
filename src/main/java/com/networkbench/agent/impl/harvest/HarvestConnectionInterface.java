package com.networkbench.agent.impl.harvest;

import com.networkbench.agent.impl.harvest.request.BaseHarvestRequest;

/**
 * Sends data to the collector with a request's URL and reading.
 */
public interface HarvestConnectionInterface {
    HarvestResponse sendDataStr(String data, BaseHarvestRequest request);
}
