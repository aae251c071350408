/*
 * Represents one web page load as a flat set of strings and integer timings, assembled through the
 * nested builder and emitted either as a positional JSON array for harvesting or as a
 * separator-joined string. The builder is the only way to create a record. Its setters store
 * values, turning null strings into empty ones and a zero render start or end into -1, and build
 * copies everything into a new record. The two timing lists are not part of the builder: each
 * record starts with empty lists that callers fill through the getters before serializing, and
 * both outputs append them last.
 */
package com.networkbench.agent.impl.webview.metrics;

import com.networkbench.agent.impl.harvest.type.HarvestableArray;
import com.networkbench.com.google.gson.JsonArray;
import com.networkbench.com.google.gson.JsonPrimitive;
import app.text2.StringHelper;

/**
 * Instances have no setters of their own; apart from the two timing lists, all state is fixed at
 * construction from the builder.
 */
public class WebPageRecord extends HarvestableArray {

    /**
     * Never null when built through the builder, since its string defaults are empty and its
     * setters replace null with an empty string.
     */
    private String pageUrl;
    private String pageReferrer;
    private String userAgent;
    private String pageTitle;

    private int pageCode;
    /**
     * Timing values are copied from the builder as given, with no unit conversion or ordering
     * check; an unset value arrives as 0.
     */
    private int dnsLookupStart;
    private int dnsLookupEnd;
    private int connectStart;
    private int connectEnd;
    private int sslStart;
    private int sslEnd;
    private int requestStart;
    private int requestEnd;
    private int responseStart;
    private int responseEnd;
    private int domLoading;
    private int domInteractive;
    private int domContentLoaded;
    private int domComplete;
    private int loadEventStart;
    private int loadEventEnd;
    private int firstPaint;
    private int firstContentfulPaint;
    /**
     * Either -1, when the builder setter received 0, or the value given; a record whose setter was
     * never called keeps 0.
     */
    private int renderStart;
    private int renderEnd;
    private int onloadTime;

    private int idleTime;
    private int errorCount;
    private int resourceCount;
    private int pageType;

    /**
     * Created fresh per record and never replaced, so the instances returned by the getters are
     * the ones serialized; entries added after build still appear in asJsonArray and toString.
     */
    private TimingList firstEntries = new TimingList();
    private TimingList secondEntries = new TimingList();

    /**
     * Fluent builder: every setter returns this so calls can be chained, and the order of calls
     * does not matter because each one only overwrites its own field. Calling the same setter
     * twice keeps the last value.
     */
    public static class WebPageRecordBuilder {
        /**
         * Strings default to empty rather than null, so a record built without these setters still
         * serializes a string in each slot.
         */
        private String pageUrl = "";
        private String pageReferrer = "";
        private String userAgent = "";
        private String pageTitle = "";

        /**
         * Integer fields rely on Java's default of 0, so unset timings reach the record as 0.
         */
        private int dnsLookupStart;
        private int dnsLookupEnd;
        private int connectStart;
        private int connectEnd;
        private int sslStart;
        private int sslEnd;
        private int requestStart;
        private int requestEnd;
        private int responseStart;
        private int responseEnd;
        private int domLoading;
        private int domInteractive;
        private int domContentLoaded;
        private int domComplete;
        private int loadEventStart;
        private int loadEventEnd;
        private int firstPaint;
        private int firstContentfulPaint;
        private int renderStart;
        private int renderEnd;
        private int onloadTime;

        private int idleTime;
        private int errorCount;
        private int resourceCount;
        private int pageCode;
        private int pageType;

        public WebPageRecordBuilder setPageType(int pageType) {
            this.pageType = pageType;
            return this;
        }

        /**
         * A null URL is stored as an empty string; the same rule applies to referrer, user agent
         * and title.
         */
        public WebPageRecordBuilder setPageUrl(String url) {
            this.pageUrl = url == null ? "" : url;
            return this;
        }

        public WebPageRecordBuilder setPageReferrer(String referrer) {
            this.pageReferrer = referrer == null ? "" : referrer;
            return this;
        }

        public WebPageRecordBuilder setDnsLookupStart(int start) {
            this.dnsLookupStart = start;
            return this;
        }

        public WebPageRecordBuilder setUserAgent(String userAgent) {
            this.userAgent = userAgent == null ? "" : userAgent;
            return this;
        }

        public WebPageRecordBuilder setDnsLookupEnd(int end) {
            this.dnsLookupEnd = end;
            return this;
        }

        public WebPageRecordBuilder setPageTitle(String pageTitle) {
            this.pageTitle = pageTitle == null ? "" : pageTitle;
            return this;
        }

        public WebPageRecordBuilder setConnectStart(int start) {
            this.connectStart = start;
            return this;
        }

        public WebPageRecordBuilder setConnectEnd(int end) {
            this.connectEnd = end;
            return this;
        }

        public WebPageRecordBuilder setSslStart(int start) {
            this.sslStart = start;
            return this;
        }

        public WebPageRecordBuilder setSslEnd(int end) {
            this.sslEnd = end;
            return this;
        }

        public WebPageRecordBuilder setRequestStart(int requestStart) {
            this.requestStart = requestStart;
            return this;
        }

        public WebPageRecordBuilder setRequestEnd(int requestEnd) {
            this.requestEnd = requestEnd;
            return this;
        }

        public WebPageRecordBuilder setResponseStart(int responseStart) {
            this.responseStart = responseStart;
            return this;
        }

        public WebPageRecordBuilder setResponseEnd(int responseEnd) {
            this.responseEnd = responseEnd;
            return this;
        }

        public WebPageRecordBuilder setDomLoading(int domLoading) {
            this.domLoading = domLoading;
            return this;
        }

        public WebPageRecordBuilder setDomInteractive(int domInteractive) {
            this.domInteractive = domInteractive;
            return this;
        }

        public WebPageRecordBuilder setDomContentLoaded(int domContentLoaded) {
            this.domContentLoaded = domContentLoaded;
            return this;
        }

        public WebPageRecordBuilder setDomComplete(int domComplete) {
            this.domComplete = domComplete;
            return this;
        }

        public WebPageRecordBuilder setLoadEventStart(int loadEventStart) {
            this.loadEventStart = loadEventStart;
            return this;
        }

        public WebPageRecordBuilder setLoadEventEnd(int loadEventEnd) {
            this.loadEventEnd = loadEventEnd;
            return this;
        }

        public WebPageRecordBuilder setFirstPaint(int firstPaint) {
            this.firstPaint = firstPaint;
            return this;
        }

        public WebPageRecordBuilder setFirstContentfulPaint(int firstContentfulPaint) {
            this.firstContentfulPaint = firstContentfulPaint;
            return this;
        }

        public WebPageRecordBuilder setRenderStart(int renderStart) {
            // Zero is mapped to -1: setRenderStart(0) stores -1, setRenderStart(120) stores 120,
            // and a negative input is kept unchanged. Only a call to this setter triggers the
            // mapping, so the default stays 0.
            this.renderStart = renderStart == 0 ? -1 : renderStart;
            return this;
        }

        public WebPageRecordBuilder setRenderEnd(int renderEnd) {
            // Same rule as setRenderStart: setRenderEnd(0) stores -1, while any non-zero value is
            // stored as given.
            this.renderEnd = renderEnd == 0 ? -1 : renderEnd;
            return this;
        }

        public WebPageRecordBuilder setOnloadTime(int onloadTime) {
            this.onloadTime = onloadTime;
            return this;
        }

        public WebPageRecordBuilder setIdleTime(int idleTime) {
            this.idleTime = idleTime;
            return this;
        }

        public WebPageRecordBuilder setErrorCount(int errorCount) {
            this.errorCount = errorCount;
            return this;
        }

        public WebPageRecordBuilder setResourceCount(int resourceCount) {
            this.resourceCount = resourceCount;
            return this;
        }

        public WebPageRecordBuilder setPageCode(int pageCode) {
            this.pageCode = pageCode;
            return this;
        }


        /**
         * Each call creates a separate record from the builder's current values, so the builder
         * can keep being changed and reused without affecting records already built.
         */
        public WebPageRecord build() {
            return new WebPageRecord(this);
        }

    }

    /**
     * Private so records come only from build(); copies every builder field one to one and leaves
     * the timing lists in their fresh empty state.
     */
    private WebPageRecord(WebPageRecordBuilder builder) {
        pageUrl = builder.pageUrl;
        pageReferrer = builder.pageReferrer;
        userAgent = builder.userAgent;
        pageTitle = builder.pageTitle;
        pageCode = builder.pageCode;
        dnsLookupStart = builder.dnsLookupStart;
        dnsLookupEnd = builder.dnsLookupEnd;
        connectStart = builder.connectStart;
        connectEnd = builder.connectEnd;
        sslStart = builder.sslStart;
        sslEnd = builder.sslEnd;
        requestStart = builder.requestStart;
        requestEnd = builder.requestEnd;
        responseStart = builder.responseStart;
        responseEnd = builder.responseEnd;
        domLoading = builder.domLoading;
        domInteractive = builder.domInteractive;
        domContentLoaded = builder.domContentLoaded;
        domComplete = builder.domComplete;
        loadEventStart = builder.loadEventStart;
        loadEventEnd = builder.loadEventEnd;
        firstPaint = builder.firstPaint;
        firstContentfulPaint = builder.firstContentfulPaint;
        renderStart = builder.renderStart;
        renderEnd = builder.renderEnd;
        onloadTime = builder.onloadTime;

        idleTime = builder.idleTime;
        errorCount = builder.errorCount;
        resourceCount = builder.resourceCount;
        pageType = builder.pageType;
    }


    /**
     * Builds a 32-element array with no field names, so each value is identified only by its
     * position. Indexes 0 to 2 hold type, URL and referrer; 3 to 23 hold the timings from DNS
     * lookup start through onload time; 24 to 26 hold idle time, error count and resource count;
     * 27 to 29 hold user agent, title and page code; 30 and 31 hold the two nested timing lists.
     * Inserting, removing or reordering an add call shifts every later index.
     */
    @Override
    public JsonArray asJsonArray() {

        JsonArray pageJson = new JsonArray();
        pageJson.add(new JsonPrimitive(pageType));
        pageJson.add(new JsonPrimitive(pageUrl));
        pageJson.add(new JsonPrimitive(pageReferrer));
        pageJson.add(new JsonPrimitive(dnsLookupStart));
        pageJson.add(new JsonPrimitive(dnsLookupEnd));
        pageJson.add(new JsonPrimitive(connectStart));
        pageJson.add(new JsonPrimitive(connectEnd));
        pageJson.add(new JsonPrimitive(sslStart));
        pageJson.add(new JsonPrimitive(sslEnd));
        pageJson.add(new JsonPrimitive(requestStart));
        pageJson.add(new JsonPrimitive(requestEnd));
        pageJson.add(new JsonPrimitive(responseStart));
        pageJson.add(new JsonPrimitive(responseEnd));
        pageJson.add(new JsonPrimitive(domLoading));
        pageJson.add(new JsonPrimitive(domInteractive));
        pageJson.add(new JsonPrimitive(domContentLoaded));
        pageJson.add(new JsonPrimitive(domComplete));
        pageJson.add(new JsonPrimitive(loadEventStart));
        pageJson.add(new JsonPrimitive(loadEventEnd));
        pageJson.add(new JsonPrimitive(firstPaint));
        pageJson.add(new JsonPrimitive(firstContentfulPaint));
        pageJson.add(new JsonPrimitive(renderStart));
        pageJson.add(new JsonPrimitive(renderEnd));
        pageJson.add(new JsonPrimitive(onloadTime));

        pageJson.add(new JsonPrimitive(idleTime));
        pageJson.add(new JsonPrimitive(errorCount));
        pageJson.add(new JsonPrimitive(resourceCount));

        // User agent comes before title and page code here, while toString writes page code before
        // title.
        pageJson.add(new JsonPrimitive(userAgent));
        pageJson.add(new JsonPrimitive(pageTitle));
        pageJson.add(new JsonPrimitive(pageCode));

        // The lists are converted at call time, so their contents reflect whatever was added
        // through the getters since build.
        pageJson.add(firstEntries.asJsonArray());
        pageJson.add(secondEntries.asJsonArray());

        return pageJson;
    }

    /**
     * Joins the same values as asJsonArray with a separator between them, starting with one
     * separator before the page type. It ends with the two lists' own string forms and uses a
     * different order for title and page code.
     */
    @Override
    public String toString() {
        String result = "";
        // The separator is fetched once and reused for every join.
        String split = StringHelper.combine("", "");

        result += split;
        result += pageType;
        result += split;
        result += pageUrl;
        result += split;
        result += pageReferrer;
        result += split;
        result += dnsLookupStart;
        result += split;
        result += dnsLookupEnd;
        result += split;
        result += connectStart;
        result += split;
        result += connectEnd;
        result += split;
        result += sslStart;
        result += split;
        result += sslEnd;
        result += split;
        result += requestStart;
        result += split;
        result += requestEnd;
        result += split;
        result += responseStart;
        result += split;
        result += responseEnd;
        result += split;
        result += domLoading;
        result += split;
        result += domInteractive;
        result += split;
        result += domContentLoaded;
        result += split;
        result += domComplete;
        result += split;
        result += loadEventStart;
        result += split;
        result += loadEventEnd;
        result += split;
        result += firstPaint;
        result += split;
        result += firstContentfulPaint;
        result += split;
        result += renderStart;
        result += split;
        result += renderEnd;
        result += split;
        result += onloadTime;
        result += split;

        result += idleTime;
        result += split;
        result += errorCount;
        result += split;
        result += resourceCount;
        result += split;

        // The order here is user agent, page code, then title, unlike indexes 27 to 29 of
        // asJsonArray.
        result += userAgent;
        result += split;
        result += pageCode;
        result += split;
        result += pageTitle;
        result += split;
        result += firstEntries.toString();
        result += split;
        result += secondEntries.toString();

        return "" + result;
    }

    /**
     * Returns the record's own list rather than a copy, so callers add entries to it directly.
     */
    public TimingList getFirstEntries() {
        return firstEntries;
    }

    public TimingList getSecondEntries() {
        return secondEntries;
    }

    /**
     * Returns the URL as stored, which is never null for a record built through the builder.
     */
    public String getPageUrl() {
        return pageUrl;
    }
}
