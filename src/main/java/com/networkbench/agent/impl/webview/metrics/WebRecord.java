/*
 * Holds one web resource measurement as public fields and serializes it to a fixed-order JSON
 * array for harvesting. Values are collected through the nested Builder, whose string setters
 * replace null with an empty string and return the builder for chaining; the constructor then
 * copies each builder field once. The fields stay public and writable after construction, and
 * asJsonArray reads them at the time it is called.
 */
package com.networkbench.agent.impl.webview.metrics;

import com.networkbench.agent.impl.harvest.type.HarvestableArray;
import com.networkbench.com.google.gson.JsonArray;
import com.networkbench.com.google.gson.JsonPrimitive;

public class WebRecord extends HarvestableArray{

    /**
     * Defaults of empty strings and zero mean any field never set serializes as "" or 0.
     */
    public static class Builder {
        
        private String url = "";
        
        private String method = "";

        private int statusCode = 0;

        private int errorCode = 0;
        
        private String mimeType = "";

        private String encoding = "";

        private int dataLength = 0;

        private int responseTime = 0;
        
    
        private int sequence = 0;
        
       
        public Builder setUrl(String url) {
            this.url = url == null ? "" : url;
            return this;
        }

        public Builder setMethod(String method) {
            this.method = method == null ? "" : method;
            return this;
        }

        public Builder setStatusCode(int code) {
            this.statusCode = code;
            return this;
        }

        /**
         * This value is copied into the record's errorType field, not into a field named
         * errorCode.
         */
        public Builder setErrorCode(int code) {
            this.errorCode = code;
            return this;
        }

        public Builder setMimeType(String mime) {
            this.mimeType = mime == null ? "" : mime;
            return this;
        }

        public Builder setEncoding(String encoding) {
            this.encoding = encoding == null ? "" : encoding;
            return this;
        }

        public Builder setDataLength(int length) {
            this.dataLength = length;
            return this;
        }

        public Builder setResponseTime(int time) {
            this.responseTime = time;
            return this;
        }

        public Builder setSequence(int sequence) {
            this.sequence = sequence;
            return this;
        }

       
        /**
         * Always produces a plain WebRecord; a subclass such as WebErrorRecord is made by passing
         * the builder to its own constructor instead.
         */
        public WebRecord build() {
            return new WebRecord(this);
        }
        
    }



    /**
     * Copies the builder's current values, so changing the builder afterwards does not affect this
     * record.
     */
    public WebRecord(Builder builder) {
        this.url = builder.url;
        this.method = builder.method;
        this.statusCode = builder.statusCode;
        this.errorType = builder.errorCode;
        this.mimeType = builder.mimeType;
        this.encoding = builder.encoding;
        this.dataLength = builder.dataLength;
        this.responseTime = builder.responseTime;
        this.sequence = builder.sequence;
        
    }
    
    /**
     * Public and mutable, so code holding the record can change any value before it is serialized.
     */
    public String url = "";
    public String method = "";
    public int statusCode = 0;
    public int errorType = 0;
    public String mimeType = "";
    public String encoding = "";
    public int dataLength = 0;
    public int responseTime = 0;
    public int sequence = 0;
    
    /**
     * Produces nine elements whose position is their meaning: 0 sequence, 1 url, 2 method, 3
     * statusCode, 4 errorType, 5 mimeType, 6 encoding, 7 dataLength, 8 responseTime; reordering
     * these lines changes what each index holds.
     */
    @Override
    public JsonArray asJsonArray() {
        JsonArray result = new JsonArray();
        result.add(new JsonPrimitive(sequence));
        result.add(new JsonPrimitive(url));
        result.add(new JsonPrimitive(method));
        result.add(new JsonPrimitive(statusCode));
        result.add(new JsonPrimitive(errorType));
        result.add(new JsonPrimitive(mimeType));
        result.add(new JsonPrimitive(encoding));
        result.add(new JsonPrimitive(dataLength));
        result.add(new JsonPrimitive(responseTime));
         return result;
    }

    @Override
    public String toString() {
        String debugStr = f9.a_2.a("", "") + url
                + f9.a_2.a("", "") + method
                + f9.a_2.a("", "") + statusCode
                + f9.a_2.a("", "") + errorType
                + f9.a_2.a("", "") + mimeType
                + f9.a_2.a("", "") + encoding
                + f9.a_2.a("", "") + dataLength
                + f9.a_2.a("", "") + responseTime
                + f9.a_2.a("", "") + sequence;
        return "" + debugStr;
    }
}
