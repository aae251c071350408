package com.networkbench.agent.impl.webview.metrics;

import com.networkbench.com.google.gson.JsonArray;
import com.networkbench.com.google.gson.JsonParser;
import com.networkbench.com.google.gson.JsonPrimitive;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Timings a page's script gave back (each a JSON text), in the order they came.
 */
public class TimingList extends CopyOnWriteArrayList<String> {
    public JsonArray asJsonArray() {
        JsonArray array = new JsonArray();
        for (String timing : this) {
            try {
                array.add(JsonParser.parseString(timing));
            } catch (RuntimeException e) {
                array.add(new JsonPrimitive(timing));
            }
        }
        return array;
    }
}
