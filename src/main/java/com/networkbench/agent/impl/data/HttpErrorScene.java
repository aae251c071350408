package com.networkbench.agent.impl.data;

import com.networkbench.agent.impl.event.transaction.HttpTransaction;
import com.networkbench.agent.impl.harvest.type.HarvestableArray;
import com.networkbench.com.google.gson.JsonArray;
import com.networkbench.com.google.gson.JsonElement;
import com.networkbench.com.google.gson.JsonObject;
import com.networkbench.com.google.gson.JsonPrimitive;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A failed HTTP request (status >= 400 or a network error) as a scene for the error list and
 * the plugins.
 */
public class HttpErrorScene extends SceneData {
    /** Scene type of HTTP errors. */
    public static final int TYPE_HTTP_ERROR = 1;

    private final HttpTransaction transaction;
    private final Map<String, JsonObject> pluginData = new ConcurrentHashMap<String, JsonObject>();
    private int count = 1;

    public HttpErrorScene(HttpTransaction transaction) {
        super(transaction.getUrl(), TYPE_HTTP_ERROR);
        this.transaction = transaction;
    }

    public String getUrl() {
        return transaction.getUrl() == null ? "" : transaction.getUrl();
    }

    public int getStatusCode() {
        return transaction.getStatusCode();
    }

    public HttpTransaction getTransaction() {
        return transaction;
    }

    public Map<String, JsonObject> getPluginData() {
        return pluginData;
    }

    public int getCount() {
        return count;
    }

    public void increaseCount() {
        count++;
    }

    /** Same URL and status: counted as one error. */
    public boolean isSameError(HttpErrorScene other) {
        return other != null && getUrl().equals(other.getUrl()) && getStatusCode() == other.getStatusCode();
    }

    public JsonArray asJsonArray() {
        JsonArray array = new JsonArray();
        array.add(new JsonPrimitive(getUrl()));
        array.add(new JsonPrimitive(getStatusCode()));
        array.add(new JsonPrimitive(count));
        array.add(new JsonPrimitive(transaction.getTimestamp()));
        array.add(new JsonPrimitive(transaction.getErrorMessage() == null ? "" : transaction.getErrorMessage()));
        array.add(new JsonPrimitive(transaction.getStackTrace2() == null ? "" : transaction.getStackTrace2()));
        JsonObject plugins = new JsonObject();
        for (Map.Entry<String, JsonObject> e : pluginData.entrySet()) {
            plugins.add(e.getKey(), (JsonElement) e.getValue());
        }
        array.add(plugins);
        return array;
    }
}
