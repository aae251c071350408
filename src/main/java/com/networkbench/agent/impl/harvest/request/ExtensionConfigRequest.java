/*
 * Requests the extension configuration and records the outcome on a HarvestResponse.
 * handleResponse runs the private parser, prints any Throwable that escapes it, and returns the
 * response through the base hook unchanged. A success status hands the config object to the
 * TaskConfig singleton and stores what it returns. An error status fills in the status, error code
 * and message, as ConfigRequest does.
 */
package com.networkbench.agent.impl.harvest.request;

import app.text2.StringHelper;
import com.networkbench.agent.impl.NBSAgent;
import com.networkbench.agent.impl.data.c.TaskConfig;
import com.networkbench.agent.impl.harvest.HarvestResponse;
import com.networkbench.agent.impl.util.AgentConfig;
import com.networkbench.agent.impl.util.StringUtils;
import com.networkbench.com.google.gson.GsonBuilder;
import com.networkbench.com.google.gson.reflect.TypeToken;

import java.util.Map;

import org.json.JSONObject;

public class ExtensionConfigRequest extends BaseHarvestRequest {

    public ExtensionConfigRequest(String baseUrl, boolean secure) {
        super(baseUrl, secure);
        setPath(StringHelper.combine("", ""));
    }

    /**
     * Returns at once on a null response or an empty body. Otherwise the body is saved before any
     * parsing.
     */
    private void parseExtensionConfig(String responseBody, HarvestResponse response) {
        if (response == null || StringUtils.isEmpty(responseBody)) {
            return;
        }

        response.setResponseBody(responseBody);

        synchronized (this) {
            try {
                JSONObject jsonObject = new JSONObject(responseBody);

                String status = null;
                // A reply without a status field ends parsing quietly, leaving only the stored
                // body on the response.
                try {
                    status = jsonObject.getString(StringHelper.combine("", ""));
                } catch (Throwable e) {
                    return;
                }

                try {

                    if (status.equals(StringHelper.combine("", ""))) {
                        JSONObject jsonConfigObjec = jsonObject.getJSONObject(StringHelper.combine("", ""));

                        // a failure while applying the extension config is ignored silently
                        try {
                            response.setExtensionConfig(TaskConfig.getInstance().parseConfig(jsonConfigObjec));
                        } catch (Throwable e) {
                        }

                    } else if (status.equals(StringHelper.combine("", ""))) {
                        // Gson yields numbers in a Map<String, Object> as Double, hence the cast
                        // before intValue. For example, 7.0 becomes 7.
                        Map<String, Object> map = new GsonBuilder().create().fromJson(responseBody, new TypeToken<Map<String, Object>>() {
                        }.getType());
                        response.setStatus(StringHelper.combine("", ""));
                        if (map.get(StringHelper.combine("", "")) instanceof Map) {
                            Map<String, Object> headers = (Map<String, Object>) map.get(StringHelper.combine("", ""));
                            response.setErrorCode(((Double) headers.get(StringHelper.combine("", ""))).intValue());
                            response.setResultMessage(headers.get(StringHelper.combine("", "")).toString());
                        }
                        logger.log(response.toString());
                    }

                } catch (Throwable e) {
                    // Failures inside the status branches are logged here and do not reach the
                    // outer handler.
                    logger.log(StringHelper.combine("", ""), e);
                }
            } catch (Throwable e) {
                logger.log(StringHelper.combine("", ""), e);
            }
        }
    }

    /**
     * The task is a prefix, the task data version, a separator and the app key, which buildUrl
     * then joins to the base address.
     */
    private String buildTaskUrl() {
        return buildUrl(StringHelper.combine("", "") + NBSAgent.getTaskDataVersion()
                + StringHelper.combine("", "") + AgentConfig.getInstance().getAppKey());
    }

    @Override
    public String getUrl() {
        return buildTaskUrl();
    }

    @Override
    public HarvestResponse handleResponse(String responseBody, HarvestResponse response) {
        // Covers anything that escapes the parser. The response is still returned afterwards.
        try {
            parseExtensionConfig(responseBody, response);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return super.handleResponse(responseBody, response);
    }
}
