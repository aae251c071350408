/*
 * Describes one error report and how it is serialized. Builder collects the message, stack rows,
 * level, type and optional extras. build then fills the private constructor, which also records
 * the time, session, build id and device info and takes a snapshot of all threads. asJsonObject
 * always writes the core fields and adds threads, device info, thread name and report data only
 * when AgentConfig has detail enabled. getKey gives the identity that CrashCache and CrashStorage
 * use to store and remove the event.
 */
package com.networkbench.agent.impl.crash.cache;

import com.networkbench.agent.impl.NBSAgent;
import com.networkbench.agent.impl.crash.CrashReporter;
import com.networkbench.agent.impl.crash.NBSErrorEventType;
import com.networkbench.agent.impl.data.AnomalousData;
import com.networkbench.agent.impl.data.ReportData;
import com.networkbench.agent.impl.harvest.type.HarvestableObject;
import com.networkbench.agent.impl.util.AgentConfig;
import com.networkbench.agent.impl.util.AgentUtils;
import com.networkbench.com.google.gson.Gson;
import com.networkbench.com.google.gson.JsonArray;
import com.networkbench.com.google.gson.JsonElement;
import com.networkbench.com.google.gson.JsonObject;
import com.networkbench.com.google.gson.JsonPrimitive;

import app.text2.StringHelper;

import java.util.Map;
import java.util.concurrent.TimeUnit;

public class CrashEvent extends HarvestableObject {
    public static final int FORMAT_VERSION = 2;
    public static final String EMPTY_STRING = StringHelper.combine("", "");
    /**
     * Builder limits: messages are cut to MAX_MESSAGE_LENGTH chars, extras JSON longer than
     * MAX_STACK_LENGTH is replaced, and maxStackDepth is the depth passed to
     * AgentUtils.getStackTrace.
     */
    public static int MAX_MESSAGE_LENGTH = 1024;
    public static int MAX_STACK_LENGTH = 1024 * 128;  //128KB
    public static int maxStackDepth = 100;

    /**
     * Filled from the builder's randomId, 0 to 9999, and forms the first part of getKey.
     */
    public int imageUuid;
    private long timestamp;
    private int level;
    private String message;
    /**
     * When above zero it is reported instead of timestamp; it goes to convertTimestamp as is,
     * while timestamp is first converted from millis to seconds.
     */
    private long timestampOverride;
    private JsonArray stacktrace;
    private String eventName;
    private String sessionId;
    private String buildId;
    private JsonArray extras = new JsonArray();
    private String threadName;
    private JsonArray threads = new JsonArray();
    private String deviceInfo;
    private int errorType = 2;
    private Map attributes;
    private long createTime;

    /**
     * The builder's message arrives as eventName, its extras JSON as message, its event id as
     * threadName and its images as extras, so these names do not match the builder's.
     */
    private CrashEvent(String eventName, JsonArray stacktrace, String message, int level, int errorType, int imageUuid, String threadName, Map attributes,JsonArray extras) {
        this.eventName = eventName;
        this.stacktrace = stacktrace;
        this.message = message;
        this.timestamp = System.currentTimeMillis();
        this.level = level;
        this.errorType = errorType;
        this.sessionId = AgentConfig.getInstance().getSessionId();
        this.buildId = NBSAgent.getBuildId();
        this.deviceInfo = AgentUtils.getDeviceInfo(AgentConfig.getInstance().getContext(), false);
        // The thread snapshot is taken during construction; refreshThreads can take it again
        // later.
        refreshThreads();
        this.imageUuid = imageUuid;
        this.threadName = threadName;
        this.attributes = attributes;
        this.extras = extras;
        this.createTime = System.currentTimeMillis();
    }

    public JsonArray getStacktrace() {
        return stacktrace;
    }

    /**
     * Gson builds the JSON tree from the map's keys and values by its usual reflection rules.
     */
    public static JsonElement mapToJson(Map<String, Object> map) {
        Gson gson = new Gson();
        JsonElement json = gson.toJsonTree(map);
        return json;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public void refreshThreads() {
        this.threads = AgentUtils.getAllThreads();
    }

    @Override
    public JsonObject asJsonObject() {
        final JsonObject jsonObject = new JsonObject();
        // Example: timestamp 5000 ms with no override becomes 5 seconds before convertTimestamp;
        // an override is passed unconverted.
        if (this.timestampOverride <= 0) {
            jsonObject.add(StringHelper.combine("", ""), new JsonPrimitive(AgentConfig.getInstance().convertTimestamp(TimeUnit.SECONDS.convert(this.timestamp, TimeUnit.MILLISECONDS))));
        } else {
            jsonObject.add(StringHelper.combine("", ""), new JsonPrimitive(AgentConfig.getInstance().convertTimestamp(this.timestampOverride)));
        }

        jsonObject.add(StringHelper.combine("", ""), new JsonPrimitive(level));
        jsonObject.add(StringHelper.combine("", ""), new JsonPrimitive(this.errorType));
        jsonObject.add(StringHelper.combine("", ""), new JsonPrimitive(this.eventName));
        jsonObject.add(StringHelper.combine("", ""), this.stacktrace);
        // Always an empty array; the extras field is not written here.
        jsonObject.add(StringHelper.combine("", ""), new JsonArray());
        jsonObject.add(StringHelper.combine("", ""), new JsonPrimitive(this.buildId));
        if (AgentConfig.getInstance().isDetailEnabled()) {
            jsonObject.add(StringHelper.combine("", ""), new JsonPrimitive(""));
           
        }
        jsonObject.add(StringHelper.combine("", ""), new JsonPrimitive(message));

        if (AgentConfig.getInstance().isDetailEnabled()) {
            // A null snapshot is written as an empty array, so this field is always an array.
            jsonObject.add(StringHelper.combine("", ""), (this.threads == null ? new JsonArray() : this.threads));
            jsonObject.add(StringHelper.combine("", ""), new JsonPrimitive(this.deviceInfo));
        
            jsonObject.add(StringHelper.combine("", ""), new JsonPrimitive(this.threadName));
            // The report data is built for createTime and added as its string form, so it is
            // nested as text, not as a JSON object.
            ReportData reportData = new ReportData(AgentConfig.getInstance(), AgentConfig.getInstance().getReportInfo(), this.createTime);
            jsonObject.add(StringHelper.combine("", ""), new JsonPrimitive(reportData.asJsonObject().toString()));
        }

        return jsonObject;
    }

    /**
     * Setters return the builder for chaining; build with no setters gives an empty message, an
     * empty stack array, level 0 and errorType 0.
     */
    public static class Builder {
        private String message = "";
        private JsonArray stacktrace = new JsonArray();
        private JsonArray images;
        private String stackJson = "";

        private int level = 0;

        /**
         * Captured when the builder is created, so addThrowable tags stacks with the creating
         * thread unless setAnomalousData replaces these values first.
         */
        private long threadId = Thread.currentThread().getId();
        private String threadName = Thread.currentThread().getName();
        private int errorType;
        private String eventId;

        public int randomId;

        public Builder() {
            // Gives a value from 0 to 9999, which becomes the event's imageUuid.
            this.randomId = AgentUtils.getRandom().nextInt(10000);
        }

        private JsonObject defaultStacktraceJson() {
            JsonObject jsonObject = new JsonObject();

            jsonObject.add(StringHelper.combine("", ""), new JsonPrimitive(StringHelper.combine("", "")));
            return jsonObject;
        }

        /**
         * Appends one row of thread id, thread name and stack text to stacktrace; a null throwable
         * is ignored, and any error while formatting drops the row silently.
         */
        public Builder addThrowable(final Throwable e) {
            if (e == null) {
                return this;
            }

            try {
                final JsonArray array = new JsonArray();

                array.add(new JsonPrimitive(threadId));  //tid
                array.add(new JsonPrimitive(threadName == null ? "" : threadName));  //tname
                final String stackTraceString = AgentUtils.getStackTrace(maxStackDepth, e).toString();  //stack
                array.add(new JsonPrimitive(stackTraceString));
                stacktrace.add(array);
            } catch (Throwable e2) {
                //ignore
            }

            return this;
        }

        public Builder setLevel(final int level) {
            this.level = level;
            return this;
        }

        /**
         * Creates an event id from the current time and registers it with CrashReporter as a
         * custom error; without this call the event id, and so the event's threadName, stays null.
         */
        public Builder send() {
            this.eventId = AgentConfig.getInstance().createEventId(System.currentTimeMillis());
            CrashReporter.getInstance().registerEvent(NBSErrorEventType.customError, this.eventId);
            return this;
        }

        public Builder setStacktrace(JsonArray stacktrace) {
            this.stacktrace = stacktrace;
            return this;
        }

        public Builder setErrorType(int errorType) {
            this.errorType = errorType;
            return this;
        }

        /**
         * Uses the same three-slot row as addThrowable, with 0 as the id, value in the name slot
         * and name in the stack slot; a null name is ignored and a null value becomes "".
         */
        public Builder addEntry(final String name, final String value) {
            if (name == null) {
                return this;
            }

            try {
                final JsonArray array = new JsonArray();

                array.add(new JsonPrimitive(0));  //tid
                array.add(new JsonPrimitive(value == null ? "" : value));  //tname
                final String stackTraceString = name; //stack
                array.add(new JsonPrimitive(stackTraceString));
                stacktrace.add(array);
            } catch (Throwable e2) {
                //ignore
            }

            return this;
        }

        //应该是消息体
        public Builder setMessage(final String messageObj) {
            // Example: a 1500-char message keeps its first 1024 chars; null leaves the previous
            // message in place.
            if (messageObj == null) {
                return this;
            }
            if (messageObj.length() > MAX_MESSAGE_LENGTH) {
                this.message = messageObj.substring(0, MAX_MESSAGE_LENGTH);
            } else {
                this.message = messageObj;
            }

            return this;
        }

        /**
         * A null map leaves the extras as they are; otherwise JSON longer than MAX_STACK_LENGTH
         * characters (131072) is replaced by the fixed defaultStacktraceJson object.
         */
        public Builder setExtras(Map<String, Object> extrasObj) {
            if (extrasObj == null) {
                return this;
            }

            this.stackJson = mapToJson(extrasObj).toString();
            if (this.stackJson.length() > MAX_STACK_LENGTH) {
                this.stackJson = defaultStacktraceJson().toString();
            }
            return this;
        }

        public CrashEvent build() {
            return new CrashEvent(this.message, this.stacktrace, this.stackJson, this.level, this.errorType, this.randomId, this.eventId, AgentConfig.getInstance().getAttributes(), this.images);
        }

        /**
         * Order matters: this appends to the current message, so setMessage must come first or it
         * will overwrite the text. It replaces the stack array, dropping rows from earlier
         * addThrowable or addEntry calls. It sets level 2 and calls send, so a further send would
         * create and register a second id.
         */
        public Builder setAnomalousData(AnomalousData anomalousData){
            this.message = this.message+StringHelper.combine("","")+anomalousData.type+anomalousData.getThrowable();
            this.threadId = anomalousData.getThreadId();
            this.threadName = anomalousData.getThreadName();
            this.images = anomalousData.getImageUuid();
            setStacktrace(anomalousData.getAllStacktrace());
            setExtras((Map)null);
            setLevel(2);
            send();
            return this;
        }

    }

    /**
     * Plain concatenation, e.g. imageUuid 42 and timestamp 5000 give "425000"; a later stored
     * event with an equal key replaces the earlier one in CrashStorage.
     */
    public String getKey() {
        return String.valueOf(this.imageUuid) + String.valueOf(this.timestamp);
    }
}
