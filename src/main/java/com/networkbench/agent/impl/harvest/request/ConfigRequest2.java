/*
 * Fetches the agent configuration from the server and feeds a successful reply into AgentConfig.
 * prepareConnection reads a server-time header and updates the shared clock. handleResponse
 * records the raw body, parses it as JSON into a map, and branches on a status entry. A success
 * value persists the raw body in preferences and passes the map to AgentConfig.updateConfig. An
 * error value copies a nested error code and message into the response. Any other status, or an
 * empty reply, leaves the response with only its body set.
 */
package com.networkbench.agent.impl.harvest.request;

import com.networkbench.agent.impl.harvest.HarvestResponse;
import app.text2.StringHelper;
import com.networkbench.agent.impl.util.AgentSettings;
import com.networkbench.agent.impl.util.PreferenceStore;
import com.networkbench.agent.impl.util.StringUtils;
import com.networkbench.com.google.gson.GsonBuilder;
import com.networkbench.com.google.gson.reflect.TypeToken;

import java.net.HttpURLConnection;
import java.util.Map;

public class ConfigRequest2 extends BaseHarvestRequest {
    /**
     * Name of the response header that carries the server timestamp, read in prepareConnection.
     */
    private static final String SERVER_TIME_HEADER;

    static {
        SERVER_TIME_HEADER = StringHelper.combine("", "");
    }

    public ConfigRequest2(final String s, final boolean b) {
        super(s, b);
        this.setPath(StringHelper.combine("", ""));
    }

    /**
     * Details are copied only when the nested entry is a map. The code must be a JSON number (a
     * Double from Gson), which intValue truncates, so 404.0 becomes 404. A missing message throws,
     * and handleResponse catches it.
     */
    private void handleErrorResponse(final HarvestResponse harvestResponse, final Map<String, Object> map) {
        harvestResponse.setStatus(StringHelper.combine("", ""));
        if (map.get(StringHelper.combine("", "")) instanceof Map) {
            final Map<String, Object> map2 = (Map<String, Object>)map.get(StringHelper.combine("", ""));
            harvestResponse.setErrorCode(((Double) map2.get(StringHelper.combine("", ""))).intValue());
            harvestResponse.setResultMessage(map2.get(StringHelper.combine("", "")).toString());
        }
    }

    /**
     * Null or empty bodies are not saved. A non-empty body replaces whatever was stored under the
     * key.
     */
    private void saveConfig(final String s) {
        if (!StringUtils.isEmpty(s)) {
            new PreferenceStore(AgentSettings.getInstance().getContext()).save(StringHelper.combine("", ""), s);
        }
    }

    @Override
    public String getUrl() {
        return this.buildUrl(StringHelper.combine("", ""));
    }

    @Override
    public HarvestResponse handleResponse(final String s, final HarvestResponse harvestResponse) {
        try {
            this.parseResponseBody(harvestResponse, s);
        }
        catch (Exception ex) {
            this.logger.debug(StringHelper.combine("", ""), ex);
        }
        return harvestResponse;
    }

    private void parseResponseBody(final HarvestResponse harvestResponse, final String s) {
        harvestResponse.setResponseBody(s);
        this.logger.debug(StringHelper.combine("", "") + s);
        // The values are Gson's default types: String, Double, List or nested Map. Gson returns
        // null for empty input, which the size check below also handles.
        final Map map = new GsonBuilder().create().fromJson(s, new TypeToken<Map<String, Object>>() {}.getType());
        if (map != null && map.size() != 0) {
            // A non-string status makes this cast throw, and that is caught in handleResponse.
            final String s2 = (String) map.get(StringHelper.combine("", ""));
            if (StringHelper.combine("", "").equals(s2)) {
                // The body is saved before the config is applied, so a failure inside updateConfig
                // still leaves this reply persisted.
                this.saveConfig(s);
                this.applySuccess(harvestResponse, map);
            }
            else if (StringHelper.combine("", "").equals(s2)) {
                this.handleErrorResponse(harvestResponse, map);
            }
        }
        else {
            this.logger.debug(StringHelper.combine("", ""));
        }
    }

    @Override
    public void prepareConnection(final HttpURLConnection httpURLConnection) {
        // Only a present header changes the clock; otherwise AgentConfig keeps its previous base
        // time.
        if (httpURLConnection.getHeaderField(ConfigRequest2.SERVER_TIME_HEADER) != null) {
            AgentConfig.getInstance().setServerTime(httpURLConnection.getHeaderField(ConfigRequest2.SERVER_TIME_HEADER));
        }
    }

    private void applySuccess(final HarvestResponse harvestResponse, final Map<String, Object> map) {
        harvestResponse.setStatus(StringHelper.combine("", ""));
        this.logger.debug(StringHelper.combine("", "") + map.get(StringHelper.combine("", "")));
        // When the key is absent, the result message becomes an empty string.
        harvestResponse.setResultMessage(map.containsKey(StringHelper.combine("", "")) ? map.get(StringHelper.combine("", "")).toString() : "");
        this.applyConfig(map);
    }

    private void applyConfig(final Map<String, Object> map) {
        AgentConfig.getInstance().updateConfig(map);
    }
}
