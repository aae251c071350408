/*
 * Posts messages to an address formatted with MessageFormat from the built URL, the data version
 * and the app key, which is always passed even when empty. No path is set, so getPath returns
 * null.
 */
package com.networkbench.agent.impl.harvest.request;

import app.text2.StringHelper;
import com.networkbench.agent.impl.NBSAgent;
import com.networkbench.agent.impl.harvest.HarvestResponse;
import com.networkbench.agent.impl.util.AgentConfig;

import java.text.MessageFormat;

public class MessageRequest extends BaseHarvestRequest {

    @Override
    public String getUrl() {

        return MessageFormat.format(StringHelper.combine("", "")
                , buildUrl(StringHelper.combine("", "")),
                NBSAgent.getHttpDataVersion(), AgentConfig.getInstance().getAppKey());
    }

    public MessageRequest(String baseUrl, boolean secure) {
        super(baseUrl, secure);
    }

    @Override
    public HarvestResponse handleResponse(String responseBody, HarvestResponse response) {
        // The body is stored before parsing, so it survives a parse failure. Only an Exception is
        // caught and logged together with the body, while an Error propagates.
        response.setResponseBody(responseBody);

        try {
            response.parseResult(responseBody);

        } catch (Exception e) {
            logger.error( StringHelper.combine("", "") + responseBody);
        }

        return super.handleResponse(responseBody, response);
    }
}
