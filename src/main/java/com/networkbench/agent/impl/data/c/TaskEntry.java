/*
 * One task from the configuration, filled from a JSON object by parseFrom, with an active flag
 * other code can toggle from any thread and a validity flag set only during parsing.
 */
package com.networkbench.agent.impl.data.c;

import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

import app.text2.StringHelper;

public class TaskEntry {
    private AtomicBoolean active = new AtomicBoolean(false);
    public String key;
    public String name;
    public JSONObject payload;
    public String token;
    public String version;
    private boolean valid = true;

    public boolean isValid() {
        return this.valid;
    }

    public void setActive(boolean active) {
        this.active.set(active);
    }

    /**
     * Returns true once all fields are read, and false only if reading throws, in which case
     * fields set so far are kept. An entry with no token still returns true, so TaskConfig stores
     * it even though it is invalid.
     */
    public boolean parseFrom(JSONObject entryObj) {
        boolean z = false;
        try {
            this.key = entryObj.optString(StringHelper.combine("", ""));
            this.name = entryObj.optString(StringHelper.combine("", ""));
            this.version = entryObj.optString(StringHelper.combine("", ""));
            this.payload = entryObj.optJSONObject(StringHelper.combine("", ""));
            try {
                // The null fallback makes a missing token detectable below, since optString
                // returns it instead of an empty string.
                this.token = entryObj.optString(StringHelper.combine("", ""), null);
            } catch (Throwable th) {
            }
            // entries without a token are marked invalid; others get a key suffix
            if (this.token == null) {
                this.valid = false;
                this.token = "";
            } else {
                this.key += StringHelper.combine("", "");
            }
            z = true;
        } catch (Throwable th2) {
        }
        return z;
    }

    public boolean isActive() {
        return this.active.get();
    }

    /**
     * Builds a readable dump of every field, including the payload and the token.
     */
    public String toString() {
        return StringHelper.combine("", "") + this.key + '\'' + StringHelper.combine("", "") + this.name + '\'' + StringHelper.combine("", "") + this.version + '\'' + StringHelper.combine("", "") + this.payload + StringHelper.combine("", "") + this.token + '\'' + '}';
    }
}
