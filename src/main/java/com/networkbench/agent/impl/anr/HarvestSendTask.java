/*
 * Sends one stored payload to a URL over a HarvestURLConnection and, when the send counts as done,
 * tells the CrashCallback to mark that payload id as sent. The constructor checks inputs and
 * builds the connection from agent config. run picks the content type, posts the payload and
 * routes success to onSendSuccess. For USER_ACTION sends with a key, success also triggers a
 * follow-up request carrying the value from setForgeUserAction, which must be set before run or
 * null is passed.
 */
package com.networkbench.agent.impl.anr;

import android.text.TextUtils;

import app.text2.StringHelper;
import com.networkbench.agent.impl.NBSAgent;
import com.networkbench.agent.impl.crash.CrashCallback;
import com.networkbench.agent.impl.logging.AgentLog;
import com.networkbench.agent.impl.log.AgentLogger;
import com.networkbench.agent.impl.log.LoggerFactory;
import com.networkbench.agent.impl.harvest.Harvest;
import com.networkbench.agent.impl.harvest.HarvestConnectionInterface;
import com.networkbench.agent.impl.harvest.HarvestResponse;
import com.networkbench.agent.impl.harvest.HarvestURLConnection;
import com.networkbench.agent.impl.harvest.request.HarvestRequestFactory;
import com.networkbench.agent.impl.harvest.request.RequestContentType;
import com.networkbench.agent.impl.transport.RequestType;
import com.networkbench.agent.impl.util.AgentConfig;
import com.networkbench.agent.impl.util.AgentException;
import com.networkbench.agent.impl.util.AgentUtils;

public class HarvestSendTask implements Runnable {
    private static final AgentLogger logger = LoggerFactory.getLogger();

    private String url;

    private String payloadId;
    private String payload;
    private CrashCallback errorHandler;
    private RequestType sendType;
    private HarvestConnectionInterface connection;
    private String forgeUserAction;
    private String userActionKey;

    public HarvestSendTask(String url, CrashCallback handler, String payloadId, String payload, RequestType sendType, String userActionKey) throws AgentException {

        // TextUtils.isEmpty treats a null and a zero-length payload alike, so either one, or a
        // null url, fails construction with AgentException.
        if (url == null || TextUtils.isEmpty(payload)) {
            throw new AgentException(StringHelper.combine("", ""));
        }

        this.url = url;
        this.errorHandler = handler;
        this.payloadId = payloadId;
        this.payload = payload;
        this.sendType = sendType;
        this.userActionKey = userActionKey;
        this.connection = new HarvestURLConnection(AgentUtils.getConnectionContext(), NBSAgent.getDeviceInformation().initUserHeaderValue(), AgentConfig.getInstance().getConnectionOption());

    }

    public void setForgeUserAction(String forgeUserAction) {
        this.forgeUserAction = forgeUserAction;
    }

    @Override
    public void run() {

        try {

            // Only RequestType.CUSTOM switches to the custom content type; every other send type,
            // including null, uses DEFAULT.
            RequestContentType contentType = RequestContentType.DEFAULT;

            if (RequestType.CUSTOM == sendType) {
                contentType = RequestContentType.CUSTOM;
            }

            HarvestResponse response = connection.sendDataStr(url, HarvestRequestFactory.create(contentType, payload, AgentConfig.getInstance().getRequestOption()));
            AgentLog.info(StringHelper.combine("", "") + response.toString());
            // A send counts as done when the response is OK or its error status code is -1, 460 or
            // 462. Any other failure leaves the payload unmarked, and any throwable in this method
            // is swallowed.
            if (response.isOK()) {
                AgentLog.info(StringHelper.combine("", ""));
                onSendSuccess();
            } else if (response.getErrorCode().statusCode == -1 || response.getErrorCode().statusCode == 460 || response.getErrorCode().statusCode == 462) {
                AgentLog.info(StringHelper.combine("", "") + response.getErrorCode().statusCode);
                onSendSuccess();
            }

        } catch (Throwable ignore) {

        }
    }

    /**
     * Marks the payload first, then sends the follow-up item for USER_ACTION with a non-empty key.
     * If either step throws, the callback's onSendError is called instead of rethrowing.
     */
    private void onSendSuccess() {
        try {
            errorHandler.markSent(payloadId);
            if (sendType == RequestType.USER_ACTION && !TextUtils.isEmpty(userActionKey))
                Harvest.getInstance().getHarvester().sendForgeUserActionItemHttp(
                        userActionKey,
                        forgeUserAction);

        } catch (Throwable ignore) {
            errorHandler.onSendError();
        }
    }
}
