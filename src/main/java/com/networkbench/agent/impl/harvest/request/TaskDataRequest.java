/*
 * Sends task data to a URL built around the agent's task data version and the AgentSettings URL
 * suffix. Replies are stored as the response body, logged, run through parseResult, and then
 * handed to the base handler.
 */
package com.networkbench.agent.impl.harvest.request;

import app.text2.StringHelper;
import com.networkbench.agent.impl.NBSAgent;
import com.networkbench.agent.impl.harvest.HarvestResponse;
import com.networkbench.agent.impl.util.AgentSettings;

public class TaskDataRequest extends BaseHarvestRequest{

    public TaskDataRequest(String baseUrl, boolean disableSSL) {
        super(baseUrl, disableSSL);
        setPath(StringHelper.combine("", ""));

    }

    /**
     * A private no-argument overload that passes the assembled suffix to the inherited buildUrl;
     * it is read again on every getUrl call, so settings changes take effect.
     */
    private String buildUrl() {
        return this.buildUrl(StringHelper.combine("", "") + NBSAgent.getTaskDataVersion() + StringHelper.combine("", "") + AgentSettings.getInstance().getUrlSuffix());
    }

    @Override
    public String getUrl() {
        return buildUrl();
    }


    @Override
    public HarvestResponse handleResponse(String data, HarvestResponse response) {
        response.setResponseBody(data);
        try {
            logger.debug(StringHelper.combine("", "") + data);
            response.parseResult(data);
        } catch (Exception ex) {
            logger.debug(StringHelper.combine("", ""), ex);
        }

        return super.handleResponse(data, response);
    }


}
