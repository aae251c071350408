/*
 * Holds one reply row of bytes, seq, ttl and time, and serialises it as a four-element JSON array
 * in that field order. A value of -1 in any field marks data that was not parsed, as in
 * placeholder rows that set only seq.
 */
package com.networkbench.agent.impl.plugin.ping2;

import app.text2.StringHelper;

import com.networkbench.agent.impl.harvest.type.HarvestableArray;
import com.networkbench.com.google.gson.JsonArray;
import com.networkbench.com.google.gson.JsonPrimitive;

public class PingSample extends HarvestableArray {
    public int bytes = -1;
    public int seq = -1;
    public int ttl = -1;
    public float time = -1;

    @Override
    public JsonArray asJsonArray() {
        JsonArray array = new JsonArray();
        array.add(new JsonPrimitive(this.bytes));
        array.add(new JsonPrimitive(this.seq));
        array.add(new JsonPrimitive(this.ttl));
        array.add(new JsonPrimitive(this.time));
        return array;
    }

    /**
     * Rounds to three decimals: 12.34567 becomes 12345.67, rounds to 12346, and divides back to
     * 12.346.
     */
    public void roundTime() {
        this.time = ((float)Math.round(this.time * 1000.0F) / 1000.0F);
    }
    public String toString() {
        return StringHelper.combine("", "") + this.bytes + StringHelper.combine("", "") + this.seq
                + StringHelper.combine("", "") + this.ttl + StringHelper.combine("", "") + this.time + "}";
    }
}
