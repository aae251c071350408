/*
 * Represents one resource load seen in a web page, built through a nested builder and serialized
 * either as a 17-element positional JSON array or as a separator-joined string. The builder holds
 * every field with explicit defaults of 0 and empty string, and replaces null strings with empty
 * ones. build copies all values into a new record through the private constructor. Unlike the page
 * record, no value is remapped and there are no nested timing lists, and toString follows the same
 * field order as asJsonArray.
 */
package com.networkbench.agent.impl.webview.metrics;

import com.networkbench.agent.impl.harvest.type.HarvestableArray;
import com.networkbench.com.google.gson.JsonArray;
import com.networkbench.com.google.gson.JsonPrimitive;
import app.text2.StringHelper;

/**
 * All fields are set once from the builder and read only by the two serializers.
 */
public class WebResourceRecord extends HarvestableArray {

    /**
     * Never null when built through the builder, whose string setters turn null into an empty
     * string.
     */
    private String resourceUrl;
    private String initiatorType;
    private String pageUrl;
    private String referrer;

    /**
     * Integer values are copied as given; an unset value is 0.
     */
    private int resourceType;
    private int startTime;
    private int duration;
    private int redirectStart;
    private int redirectEnd;
    private int fetchStart;
    private int domainLookupStart;
    private int domainLookupEnd;
    private int connectStart;
    private int connectEnd;
    private int responseStart;
    private int responseEnd;
    private int transferSize;

    /**
     * Fluent builder whose setters each overwrite one field and return this; call order does not
     * matter, and a repeated call keeps the last value.
     */
    public static class WebResourceRecordBuilder {
        /**
         * Explicit defaults: a record built with no setter calls serializes 0 for every number and
         * an empty string for every text slot.
         */
        private int resourceType = 0;
        private String resourceUrl = "";
        private String initiatorType = "";
        private int startTime = 0;
        private int duration = 0;
        private int redirectStart = 0;
        private int redirectEnd = 0;
        private int fetchStart = 0;
        private int domainLookupStart = 0;
        private int domainLookupEnd = 0;
        private int connectStart = 0;
        private int connectEnd = 0;
        private int responseStart = 0;
        private int responseEnd = 0;
        private int transferSize = 0;
        private String pageUrl = "";
        private String referrer = "";

        public WebResourceRecordBuilder setResourceType(int resourceType) {
            this.resourceType = resourceType;
            return this;
        }

        /**
         * Null becomes an empty string, as in the other three string setters, so serialization
         * never sees null.
         */
        public WebResourceRecordBuilder setResourceUrl(String resourceUrl) {
            this.resourceUrl = resourceUrl == null ? "" : resourceUrl;
            return this;
        }

        public WebResourceRecordBuilder setInitiatorType(String initiatorType) {
            this.initiatorType = initiatorType == null ? "" : initiatorType;
            return this;
        }

        public WebResourceRecordBuilder setStartTime(int startTime) {
            this.startTime = startTime;
            return this;
        }

        public WebResourceRecordBuilder setPageUrl(String pageUrl) {
            this.pageUrl = pageUrl == null ? "" : pageUrl;
            return this;
        }

        public WebResourceRecordBuilder setDuration(int duration) {
            this.duration = duration;
            return this;
        }

        public WebResourceRecordBuilder setReferrer(String referrer) {
            this.referrer = referrer == null ? "" : referrer;
            return this;
        }

        public WebResourceRecordBuilder setRedirectStart(int redirectStart) {
            this.redirectStart = redirectStart;
            return this;
        }

        public WebResourceRecordBuilder setRedirectEnd(int redirectEnd) {
            this.redirectEnd = redirectEnd;
            return this;
        }

        public WebResourceRecordBuilder setFetchStart(int fetchStart) {
            this.fetchStart = fetchStart;
            return this;
        }

        public WebResourceRecordBuilder setDomainLookupStart(int domainLookupStart) {
            this.domainLookupStart = domainLookupStart;
            return this;
        }

        public WebResourceRecordBuilder setDomainLookupEnd(int domainLookupEnd) {
            this.domainLookupEnd = domainLookupEnd;
            return this;
        }

        public WebResourceRecordBuilder setConnectStart(int connectStart) {
            this.connectStart = connectStart;
            return this;
        }

        public WebResourceRecordBuilder setConnectEnd(int connectEnd) {
            this.connectEnd = connectEnd;
            return this;
        }

        public WebResourceRecordBuilder setResponseStart(int responseStart) {
            this.responseStart = responseStart;
            return this;
        }

        public WebResourceRecordBuilder setResponseEnd(int responseEnd) {
            this.responseEnd = responseEnd;
            return this;
        }

        public WebResourceRecordBuilder setTransferSize(int transferSize) {
            this.transferSize = transferSize;
            return this;
        }

        /**
         * Each call yields a new record from the current values; later changes to the builder do
         * not reach records already built.
         */
        public WebResourceRecord build() {
            return new WebResourceRecord(this);
        }

    }

    /**
     * Private so records come only from build(), which passes the builder itself; each field is
     * copied one to one.
     */
    private WebResourceRecord(WebResourceRecordBuilder builder) {
        if (builder == null) {
            return;
        }
        resourceUrl = builder.resourceUrl;
        initiatorType = builder.initiatorType;
        pageUrl = builder.pageUrl;
        referrer = builder.referrer;
        resourceType = builder.resourceType;
        startTime = builder.startTime;
        duration = builder.duration;
        redirectStart = builder.redirectStart;
        redirectEnd = builder.redirectEnd;
        fetchStart = builder.fetchStart;
        domainLookupStart = builder.domainLookupStart;
        domainLookupEnd = builder.domainLookupEnd;
        connectStart = builder.connectStart;
        connectEnd = builder.connectEnd;
        responseStart = builder.responseStart;
        responseEnd = builder.responseEnd;
        transferSize = builder.transferSize;
    }

    /**
     * Emits 17 unnamed elements: 0 resource type, 1 URL, 2 initiator type, 3 start time, 4
     * duration, 5 and 6 redirect start and end, 7 fetch start, 8 and 9 domain lookup, 10 and 11
     * connect, 12 and 13 response, 14 transfer size, 15 page URL, 16 referrer. Position is the
     * only identity, so reordering or inserting an add call shifts every later index.
     */
    @Override
    public JsonArray asJsonArray() {
        JsonArray jsonArray = new JsonArray();

        jsonArray.add(new JsonPrimitive(resourceType));
        jsonArray.add(new JsonPrimitive(resourceUrl));
        jsonArray.add(new JsonPrimitive(initiatorType));
        jsonArray.add(new JsonPrimitive(startTime));
        jsonArray.add(new JsonPrimitive(duration));
        jsonArray.add(new JsonPrimitive(redirectStart));
        jsonArray.add(new JsonPrimitive(redirectEnd));
        jsonArray.add(new JsonPrimitive(fetchStart));
        jsonArray.add(new JsonPrimitive(domainLookupStart));
        jsonArray.add(new JsonPrimitive(domainLookupEnd));
        jsonArray.add(new JsonPrimitive(connectStart));
        jsonArray.add(new JsonPrimitive(connectEnd));
        jsonArray.add(new JsonPrimitive(responseStart));
        jsonArray.add(new JsonPrimitive(responseEnd));
        jsonArray.add(new JsonPrimitive(transferSize));
        jsonArray.add(new JsonPrimitive(pageUrl));
        jsonArray.add(new JsonPrimitive(referrer));

        return jsonArray;
    }

    /**
     * Writes the same values in the same order as asJsonArray, with a separator before each value
     * including the first. The string therefore starts with a separator and has none at the end.
     */
    @Override
    public String toString() {
        String result = "";
        // The separator comes from StringHelper once and is reused between all fields.
        String split = StringHelper.combine("", "");

        result += split;
        result += resourceType;
        result += split;
        result += resourceUrl;
        result += split;
        result += initiatorType;
        result += split;
        result += startTime;
        result += split;
        result += duration;
        result += split;
        result += redirectStart;
        result += split;
        result += redirectEnd;
        result += split;
        result += fetchStart;
        result += split;
        result += domainLookupStart;
        result += split;
        result += domainLookupEnd;
        result += split;
        result += connectStart;
        result += split;
        result += connectEnd;
        result += split;
        result += responseStart;
        result += split;
        result += responseEnd;
        result += split;
        result += transferSize;
        result += split;
        result += pageUrl;
        result += split;
        result += referrer;

        return "" + result;
    }

}
