/*
 * Describes a failed web resource: extends WebRecord with the page URL, HTTP method, error code
 * and detail text, and serializes all fields into one positional JSON array with its own fields
 * around the base ones.
 */
package com.networkbench.agent.impl.webview.metrics;

import com.networkbench.com.google.gson.JsonArray;
import com.networkbench.com.google.gson.JsonPrimitive;

public class WebErrorRecord extends WebRecord{
    
    private String pageUrl = "";
    
    private String httpMethod = "";
    
    private int errorCode;
    
    private String detail = "";
    
    /**
     * Base fields come from the builder; the error code here is set separately and is not the
     * builder's errorCode, which lands in the inherited errorType.
     */
    public WebErrorRecord(Builder builder) {
        super(builder);
       
    }
    
    /**
     * Null becomes an empty string so the JSON array and debug text hold empty strings instead of
     * nulls; the other string setters follow the same rule.
     */
    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl == null ? "" : pageUrl;
    }
    
    /**
     * Yields 13 elements: pageUrl, httpMethod and errorCode first, then the nine base fields in
     * WebRecord's order, then detail, so each base field sits three places later than in
     * WebRecord.asJsonArray.
     */
    @Override
    public JsonArray asJsonArray() {
        JsonArray result = new JsonArray();
        result.add(new JsonPrimitive(pageUrl));
        result.add(new JsonPrimitive(httpMethod));
        result.add(new JsonPrimitive(errorCode));
        result.add(new JsonPrimitive(sequence));
        result.add(new JsonPrimitive(url));
        result.add(new JsonPrimitive(method));
        result.add(new JsonPrimitive(statusCode));
        result.add(new JsonPrimitive(errorType));
        result.add(new JsonPrimitive(mimeType));
        result.add(new JsonPrimitive(encoding));
        result.add(new JsonPrimitive(dataLength));
        result.add(new JsonPrimitive(responseTime));
        result.add(new JsonPrimitive(detail));
        return result;
    }

    public void setErrorCode(int code) {
        this.errorCode = code;
    }

    public void setHttpMethod(String method) {
        this.httpMethod = method == null ? "" : method;
    }

    public void setDetail(String detail) {
        this.detail = detail == null ? "" : detail;
    }

    @Override
    public String toString() {
        // Debug text lists this record's own fields, then appends the base record's text.
        String debugStr = f9.a_2.a("", "") + pageUrl
                + f9.a_2.a("", "") + errorCode
                + f9.a_2.a("", "") + httpMethod
                + f9.a_2.a("", "") + detail + f9.a_2.a("", "")
                + super.toString();
        return debugStr;
    }
}
