/*
 * Reports data to a URL built from fixed pieces around the agent's HTTP data version and the
 * AgentSettings URL suffix. Replies are kept as the response body, logged, parsed with
 * parseResult, and then passed to the base handler.
 */
package com.networkbench.agent.impl.harvest.request;

import app.text2.StringHelper;
import com.networkbench.agent.impl.NBSAgent;
import com.networkbench.agent.impl.harvest.HarvestResponse;
import com.networkbench.agent.impl.util.AgentSettings;

public class ReportDataRequest extends BaseHarvestRequest{

    public ReportDataRequest(String baseUrl, boolean disableSSL) {
        super(baseUrl, disableSSL);
        setPath(StringHelper.combine("", ""));

    }

    @Override
    public String getUrl() {
        return buildUrl(StringHelper.combine("", "") + NBSAgent.getHttpDataVersion() + StringHelper.combine("", "") + AgentSettings.getInstance().getUrlSuffix());
    }

    @Override
    public HarvestResponse handleResponse(String data, HarvestResponse response) {
        response.setResponseBody(data);
        try {
            logger.debug(StringHelper.combine("", "") + data);
            response.parseResult(data);
        } catch (Exception e) {
            logger.debug(StringHelper.combine("", ""), e);
        }

        return super.handleResponse(data, response);
    }

}
