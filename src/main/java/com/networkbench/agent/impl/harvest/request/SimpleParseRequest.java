/*
 * Calls a fixed task URL without the shared cookie, and stores the reply as the result message
 * before parsing it.
 */
package com.networkbench.agent.impl.harvest.request;

import app.text2.StringHelper;
import com.networkbench.agent.impl.harvest.HarvestResponse;

import java.net.HttpURLConnection;

public class SimpleParseRequest extends BaseHarvestRequest {

    public SimpleParseRequest(String baseUrl, boolean isSecure) {
        super(baseUrl, isSecure);
        setPath(StringHelper.combine("", ""));
    }

    @Override
    public String getUrl() {
        return buildUrl(StringHelper.combine("", ""));
    }

    @Override
    public HarvestResponse handleResponse(String responseBody, HarvestResponse response) {
        // The body goes into the result message rather than the response body. Parse failures are
        // logged and the response is still returned.
        response.setResultMessage(responseBody);
        try {
            response.parseResult(responseBody);
        } catch (Throwable e) {
            logger.log(StringHelper.combine("", ""), e);
        }

        return super.handleResponse(responseBody, response);
    }

    @Override
    public HttpURLConnection applyCookie(HttpURLConnection conn) {
        return conn;
    }

}
