/*
 * Asks for version information at a URL built from the agent version and the app key. The
 * constructor's user argument is passed on as the base URL.
 */
package com.networkbench.agent.impl.harvest.request;

import app.text2.StringHelper;
import com.networkbench.agent.impl.NBSAgent;
import com.networkbench.agent.impl.harvest.HarvestResponse;
import com.networkbench.agent.impl.util.AgentConfig;

public class VersionRequest extends BaseHarvestRequest {

    public VersionRequest(String user, boolean secure) {
        super(user, secure);
        setPath(StringHelper.combine("", ""));
    }

    @Override
    public HarvestResponse handleResponse(String responseBody, HarvestResponse response) {
        // The body is stored before parsing. A parse Exception is logged, and the response is
        // still returned through the base hook.
        response.setResponseBody(responseBody);
        try {
            response.parseResult(responseBody);
        } catch (Exception e) {
            logger.log(StringHelper.combine("", ""), e);
        }
        return super.handleResponse(responseBody, response);
    }

    @Override
    public String getUrl() {
        return buildUrl( StringHelper.combine("", "")
                + NBSAgent.getVersion() + StringHelper.combine("", "")
                + AgentConfig.getInstance().getAppKey());
    }

}
