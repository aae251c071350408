/*
 * Builds its URL by filling a MessageFormat pattern with buildUrl's result, the HTTP data version
 * and the app key, and lets HarvestResponse parse the reply itself.
 */
package com.networkbench.agent.impl.harvest.request;

import android.text.TextUtils;

import app.text2.StringHelper;
import com.networkbench.agent.impl.NBSAgent;
import com.networkbench.agent.impl.harvest.HarvestResponse;
import com.networkbench.agent.impl.util.AgentConfig;

import java.text.MessageFormat;

public class FormattedRequest extends BaseHarvestRequest {

    public FormattedRequest(String baseUrl, boolean secure) {
        super(baseUrl, secure);
        setPath(StringHelper.combine("", ""));
    }


    @Override
    public String getUrl() {
        // TextUtils.isEmpty treats null and an empty key alike, so a missing app key selects the
        // two-argument pattern instead of the three-argument one.
        if (TextUtils.isEmpty(AgentConfig.getInstance().getAppKey())) {
            return MessageFormat.format(StringHelper.combine("", ""),
                    buildUrl(StringHelper.combine("", ""))
                    , NBSAgent.getHttpDataVersion()
            );
        }

        return MessageFormat.format(StringHelper.combine("", ""),
                buildUrl(StringHelper.combine("", ""))
                , NBSAgent.getHttpDataVersion()
                , AgentConfig.getInstance().getAppKey());
    }

    @Override
    public HarvestResponse handleResponse(String responseBody, HarvestResponse response) {
        try {
            // Any Throwable from parsing is swallowed, and the response is returned as it stands.
            response.parseResult(responseBody);
        } catch (Throwable e) {

        }

        return super.handleResponse(responseBody, response);
    }
}
