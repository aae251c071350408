/*
 * Holds a label and two offsets and serializes them as a JSON object string. A fresh instance has
 * an empty label and -1 for both offsets, which reads as unset.
 */
package com.networkbench.agent.impl.data.action;

import app.text2.StringHelper;

import com.networkbench.com.google.gson.JsonObject;
import com.networkbench.com.google.gson.JsonPrimitive;

public class ActionKey {

    private String label;
    private int startOffset;
    private int endOffset;

    public ActionKey() {
        label = "";
        startOffset = -1;
        endOffset = -1;
    }

    /**
     * The offsets are written as strings via String.valueOf rather than as JSON numbers, so a
     * default instance yields "-1" for each.
     */
    public String toJsonString() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.add(StringHelper.combine("", ""), new JsonPrimitive(label));
        jsonObject.add(StringHelper.combine("", ""), new JsonPrimitive(String.valueOf(startOffset)));
        jsonObject.add(StringHelper.combine("", ""), new JsonPrimitive(String.valueOf(endOffset)));
        return jsonObject.toString();
    }
}
