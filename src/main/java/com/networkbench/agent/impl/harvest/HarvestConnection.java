package com.networkbench.agent.impl.harvest;

import com.networkbench.agent.impl.harvest.request.HarvestRequestFactory;
import com.networkbench.agent.impl.harvest.request.HarvestRequestType;
import com.networkbench.agent.impl.harvest.request.MessageRequest;
import com.networkbench.agent.impl.harvest.request.RequestType;
import com.networkbench.agent.impl.harvest.request.UploadType;

/**
 * The agent's connection to its collector: the app token it was given and the paths of its
 * uploads.
 */
public class HarvestConnection extends HarvestURLConnection {
    /** The native socket channel is not present in this build: reports go over HTTP. */
    private static volatile boolean soDisable = true;

    private String applicationToken = "";

    public HarvestConnection(String host, String userHeaderValue) {
        super(host, userHeaderValue, null);
    }

    public static boolean isSoDisable() {
        return soDisable;
    }

    public static void setSoDisable(boolean disable) {
        soDisable = disable;
    }

    public String getApplicationToken() {
        return applicationToken;
    }

    public void setApplicationToken(String applicationToken) {
        this.applicationToken = applicationToken == null ? "" : applicationToken;
    }

    /** Sends stored data of the given kind. */
    public HarvestResponse getResponse(String body, UploadType type) {
        return post(type.getPath(), body);
    }

    public HarvestResponse getResponse(String body, RequestType type) {
        return post(type.getPath(), body);
    }

    /** Sends one harvest's data (dataType says which part) under the app token. */
    public HarvestResponse sendDataPb(String json, int dataType, String token, String extra) {
        String path = "data?type=" + dataType + (token == null || token.length() == 0 ? "" : "&token=" + token);
        return post(path, json);
    }

    /** The request the log track uploads through. */
    public MessageRequest getLogTrackDataProcess() {
        return (MessageRequest) HarvestRequestFactory.create(HarvestRequestType.MESSAGE, getCollectorUrl(), false);
    }
}
