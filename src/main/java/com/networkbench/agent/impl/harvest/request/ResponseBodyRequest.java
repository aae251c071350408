/*
 * Sends response bodies to a URL built from a prefix, the HTTP data version, a separator and the
 * app key.
 */
package com.networkbench.agent.impl.harvest.request;

import app.text2.StringHelper;
import com.networkbench.agent.impl.NBSAgent;
import com.networkbench.agent.impl.harvest.HarvestResponse;
import com.networkbench.agent.impl.util.AgentConfig;

public class ResponseBodyRequest extends BaseHarvestRequest {

    public ResponseBodyRequest(String baseUrl, boolean secure) {
        super(baseUrl, secure);
        setPath(StringHelper.combine("", ""));
    }

    @Override
    public String getUrl() {
        return buildUrl(
                StringHelper.combine("", "")
                        + NBSAgent.getHttpDataVersion()
                        + StringHelper.combine("", "")
                        + AgentConfig.getInstance().getAppKey());
    }

    @Override
    public HarvestResponse handleResponse(String responseBody, HarvestResponse response) {
        // Keeps the raw body on the response and then lets the response parse itself. An Exception
        // is swallowed without logging, leaving the response with only its body.
        response.setResponseBody(responseBody);
        try {
            response.parseResult(responseBody);
        } catch (Exception e) {
        }
        return super.handleResponse(responseBody, response);
    }

}
