/*
 * Sends HTTP data results to a URL built from a fixed prefix, the agent's HTTP data version and
 * the AgentSettings URL suffix. The reply is stored as the result message and run through
 * parseResult before the base handler.
 */
package com.networkbench.agent.impl.harvest.request;

import app.text2.StringHelper;
import com.networkbench.agent.impl.NBSAgent;
import com.networkbench.agent.impl.harvest.HarvestResponse;

public class HttpDataResultRequest extends BaseHarvestRequest
{
    public HttpDataResultRequest(final String s, final boolean b) {
        super(s, b);
        this.setPath(StringHelper.combine("", ""));
    }

    @Override
    public String getUrl() {
        return this.buildUrl(StringHelper.combine("", "") + NBSAgent.getHttpDataVersion() + StringHelper.combine("", "") + com.networkbench.agent.impl.util.AgentSettings.getInstance().getUrlSuffix());
    }

    @Override
    public HarvestResponse handleResponse(final String s, final HarvestResponse harvestResponse) {
        harvestResponse.setResultMessage(s);
        try {
            harvestResponse.parseResult(s);
        }
        catch (Exception ex) {}
        return super.handleResponse(s, harvestResponse);
    }
}
