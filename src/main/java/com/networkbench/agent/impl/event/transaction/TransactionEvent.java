/*
 * Wraps one HttpTransactionData as an activity-type event: construction copies the data's
 * timestamp and merges its getSomeData value into a JSON string kept in the data's url field.
 * Getters build a display summary from the request id and method name, and expose the data, its
 * port as response code and a RequestData view. The data object is held by reference, so
 * putAttribute and setStatusCode change it for every other holder.
 */
package com.networkbench.agent.impl.event.transaction;

import android.text.TextUtils;

import com.networkbench.agent.impl.event.EventType;
import com.networkbench.agent.impl.transaction.data.HttpTransactionData;
import com.networkbench.agent.impl.util.AgentConfig;

import app.text2.StringHelper;

import org.json.JSONObject;

public class TransactionEvent extends com.networkbench.agent.impl.event.BaseEvent {
    private HttpTransactionData transactionData;
    public long timestamp2;
    public String summary;

    public TransactionEvent(HttpTransactionData transaction) {
        super(EventType.ACTIVITY);
        this.transactionData = transaction;
        setTimestamp(transaction.getTimestamp());
        // Runs after transactionData is assigned because it reads and rewrites that data's url
        // field.
        putAttribute(transaction.getSomeData());
    }

    public void setTransactionData(HttpTransactionData transactionData) {
        this.transactionData = transactionData;
    }

    /**
     * Joins the request id with a separator and the method name when that is non-empty, then cuts
     * the result to 1024 characters: a 1500-character join keeps its first 1024. Returns an empty
     * string when the result is null.
     */
    public String getSummary() {
        String method = transactionData.getRequestId();
        if (!TextUtils.isEmpty(transactionData.getMethodName())) {
            method += StringHelper.combine("", "") + transactionData.getMethodName();
        }
        if (!TextUtils.isEmpty(method) && method.length() > 1024) {
            method = method.substring(0, 1024);
        }
        return method == null ? "" : method;
    }

    @Override
    public String toString() {

        String string = "";
        string += StringHelper.combine("", "");
        string += transactionData.toString();


        string += "}";
        return string;
    }


    /**
     * Treats the data's url as a JSON object string, adds someData under the configured attribute
     * key and writes the JSON back. An empty url starts a new object, and any parse or put failure
     * is swallowed, leaving url unchanged.
     */
    public void putAttribute(String someData) {
        if (TextUtils.isEmpty(someData))
            return;
        try {
            JSONObject obj = new JSONObject();
            if (!TextUtils.isEmpty(transactionData.url)) {
                obj = new JSONObject(transactionData.url);
            }
            obj.put(AgentConfig.getInstance().attributeKey, someData);
            transactionData.url = obj.toString();
        } catch (Throwable e) {
        }
    }

    public void setStatusCode(int statusCode){
        this.transactionData.setStatusCode(statusCode);
    }
    public HttpTransactionData getTransactionData() {
        return transactionData;
    }

    public RequestData getData() {
        return new RequestData(transactionData);
    }

    public String getName() {
        return getSummary();
    }
    public int getResponseCode() {
        return transactionData.getPort();
    }
}
