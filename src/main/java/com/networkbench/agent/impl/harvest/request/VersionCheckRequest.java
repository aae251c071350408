/*
 * Asks the server whether a newer agent version exists and logs a notice when it does. The URL is
 * assembled directly from the AgentSettings host between fixed strings rather than through
 * buildUrl. On a reply, the raw text becomes the result message. The JSON must carry a matching
 * top-level status and a nested object with its own matching status before the version is
 * compared. The check never changes the response beyond that message.
 */
package com.networkbench.agent.impl.harvest.request;

import android.text.TextUtils;

import app.text2.StringHelper;
import com.networkbench.agent.impl.NBSAgent;
import com.networkbench.agent.impl.harvest.HarvestResponse;
import com.networkbench.agent.impl.util.AgentSettings;
import com.networkbench.agent.impl.util.AgentUtils;

import org.json.JSONObject;

public class VersionCheckRequest extends BaseHarvestRequest {


    public VersionCheckRequest(final String s, final boolean b) {
        super(s, b);
        this.setPath(StringHelper.combine("", ""));
    }

    /**
     * Both status comparisons ignore case. A version string is logged only when it is non-empty
     * and AgentUtils.isNewerVersion ranks it above NBSAgent.getVersion(), along with one more
     * field from the nested object. Malformed JSON, missing keys or wrong types throw
     * JSONException, which is silently swallowed, so no notice appears.
     */
    private void checkNewVersion(final String s) {
        try {
            final JSONObject jsonObject = new JSONObject(s);
            if (StringHelper.combine("", "").equalsIgnoreCase(jsonObject.getString(StringHelper.combine("", "")))) {
                final JSONObject jsonObject2 = jsonObject.getJSONObject(StringHelper.combine("", ""));
                if (StringHelper.combine("", "").equalsIgnoreCase(jsonObject2.getString(StringHelper.combine("", "")))) {
                    final String string = jsonObject2.getString(StringHelper.combine("", ""));
                    if (!TextUtils.isEmpty(string) && AgentUtils.isNewerVersion(string, NBSAgent.getVersion())) {
                        this.logger.info(StringHelper.combine("", "") + string + StringHelper.combine("", "") + jsonObject2.getString(StringHelper.combine("", "")));
                    }
                }
            }
        }
        catch (Exception ex) {}
    }

    @Override
    public String getUrl() {
        // The host is read on every call, so a host changed in AgentSettings applies to the next
        // check.
        return StringHelper.combine("", "") + AgentSettings.getInstance().host + StringHelper.combine("", "");
    }

    @Override
    public HarvestResponse handleResponse(final String s, final HarvestResponse harvestResponse) {
        harvestResponse.setResultMessage(s);
        this.checkNewVersion(s);
        return super.handleResponse(s, harvestResponse);
    }
}
