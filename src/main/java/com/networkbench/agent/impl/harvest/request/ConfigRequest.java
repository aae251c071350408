/*
 * Requests the agent configuration and turns the JSON reply into either a HarvestConfiguration or
 * an error status on the given HarvestResponse. handleResponse first marks the response with
 * status code 0 and then parses. recordElapsed stores the time taken in AgentConfig.
 * BaseHarvestRequest.applyCookie reads the static cookie field for requests of every type.
 */
package com.networkbench.agent.impl.harvest.request;

import app.text2.StringHelper;
import com.networkbench.agent.impl.NBSAgent;
import com.networkbench.agent.impl.harvest.HarvestConfiguration;
import com.networkbench.agent.impl.harvest.HarvestResponse;
import com.networkbench.agent.impl.log.AgentLogger;
import com.networkbench.agent.impl.log.LoggerFactory;
import com.networkbench.agent.impl.util.AgentConfig;
import com.networkbench.agent.impl.util.StringUtils;
import com.networkbench.com.google.gson.GsonBuilder;
import com.networkbench.com.google.gson.reflect.TypeToken;

import java.util.Map;

import org.json.JSONObject;

public class ConfigRequest extends BaseHarvestRequest {

    private final AgentLogger logger2 = LoggerFactory.getLogger();

    public static final String TAG_PATH = StringHelper.combine("", "");
    public static String cookie = "";
    public static String sessionCookie = "";

    public ConfigRequest(String baseUrl, boolean secure) {
        super(baseUrl, secure);
        setPath(StringHelper.combine("", ""));
    }

    @Override
    public String getUrl() {
        return buildUrl(StringHelper.combine("", "") + NBSAgent.getHttpDataVersion());
    }

    @Override
    public HarvestResponse handleResponse(String responseBody, HarvestResponse response) {
        // Does not call super, because the base version would only return the same response.
        response.setStatusCode(0);
        parseConfigResponse(response, responseBody);
        return response;
    }

    @Override
    public void recordElapsed(long prepareDate) {
        // Stores the milliseconds elapsed between prepareDate and now.
        AgentConfig.getInstance().setHarvestElapsed(System.currentTimeMillis() - prepareDate);
    }

    /**
     * A null response or an empty body leaves everything untouched. Otherwise the raw body is
     * stored first, so it stays on the response even when JSON parsing fails and the Throwable is
     * only logged.
     */
    public void parseConfigResponse(HarvestResponse response, String responseBody) {
        if (response == null || StringUtils.isEmpty(responseBody)) {
            return;
        }

        response.setResponseBody(responseBody);

        // Locks on this instance, so two parses through the same request object run one after the
        // other.
        synchronized (this) {
            try {
                JSONObject jsonObject = new JSONObject(responseBody);
                String status = jsonObject.getString(StringHelper.combine("", ""));

                if (status.equals(StringHelper.combine("", ""))) {
                    JSONObject jsonConfigObjec = jsonObject.getJSONObject(StringHelper.combine("", ""));
                    HarvestConfiguration configuration = new HarvestConfiguration();
                    response.setConfiguration(configuration.parseHarvestConfigFromResult(jsonConfigObjec));
                } else if (status.equals(StringHelper.combine("", ""))) {
                    // The error branch parses the body again with Gson into a plain map. Gson
                    // returns JSON numbers in such a map as Double, so an error code of 5 arrives
                    // as 5.0 and intValue turns it back into 5.
                    Map<String, Object> map = new GsonBuilder().create().fromJson(responseBody, new TypeToken<Map<String, Object>>() {
                    }.getType());
                    response.setStatus(StringHelper.combine("", ""));
                    if (map.get(StringHelper.combine("", "")) instanceof Map) {
                        Map<String, Object> headers = (Map<String, Object>) map.get(StringHelper.combine("", ""));
                        response.setErrorCode(((Double) headers.get(StringHelper.combine("", ""))).intValue());
                        response.setResultMessage(headers.get(StringHelper.combine("", "")).toString());
                    }

                    logger2.log(response.toString());
                }

            } catch (Throwable e) {
                // Any failure, including a missing status field, is only logged. The response then
                // keeps the stored body and status code 0.
                logger2.error(StringHelper.combine("", "") + e.toString());
            }
        }
    }
}
