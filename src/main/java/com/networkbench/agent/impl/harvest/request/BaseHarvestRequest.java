/*
 * Base for the agent's upload requests. Each subclass supplies getUrl, usually through buildUrl,
 * and may override handleResponse, prepareConnection and recordElapsed, which are no-op hooks
 * here. applyCookie sends the cookie that ConfigRequest keeps in a static field, so every request
 * type shares one cookie value.
 */
package com.networkbench.agent.impl.harvest.request;

import com.networkbench.agent.impl.harvest.HarvestResponse;
import com.networkbench.agent.impl.log.AgentLogger;
import com.networkbench.agent.impl.log.LoggerFactory;
import com.networkbench.agent.impl.util.AgentConfig;
import com.networkbench.agent.impl.util.StringUtils;

import app.text2.StringHelper;

import java.net.HttpURLConnection;

public abstract class BaseHarvestRequest {

    public final AgentLogger logger = LoggerFactory.getLogger();

    private boolean secure = false;
    private String path;

    public String baseUrl;

    public BaseHarvestRequest(String baseUrl, boolean secure) {
        this.baseUrl = baseUrl;
        this.secure = secure;
    }

    /**
     * Drops exactly two leading characters when the string starts with the marker, and otherwise
     * returns it unchanged.
     */
    private String trimPrefix(String str) {
        if (str.startsWith(StringHelper.combine("", ""))) {
            return str.substring(2);
        }
        return str;
    }

    /**
     * A task that already starts with the marker is appended to baseUrl as is. Otherwise one of
     * two prefixes, picked by secure, goes in front of baseUrl + task.
     */
    public String buildUrl(String task) {
        if (task.startsWith(StringHelper.combine("", ""))) {
            return baseUrl + task;
        }

        return ((secure) ?
                StringHelper.combine("", "") :
                StringHelper.combine("", ""))
                + baseUrl + task;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public void prepareConnection(HttpURLConnection conn) {
    }

    /**
     * Acts only when cookies are enabled in AgentConfig and the shared ConfigRequest.cookie is
     * non-empty. It returns the same connection, so calls can be chained.
     */
    public HttpURLConnection applyCookie(HttpURLConnection conn) {
        if (AgentConfig.getInstance().cookieEnabled) {
            logger.log(StringHelper.combine("", ""));
            if (!StringUtils.isEmpty(ConfigRequest.cookie)) {
                String trimCookie = trimPrefix(ConfigRequest.cookie);
                logger.log(StringHelper.combine("", ""));
                conn.setRequestProperty(StringHelper.combine("", ""), trimCookie);
            }
        }
        return conn;
    }


    public HarvestResponse handleResponse(String responseBody, HarvestResponse response) {
        return response;
    }

    public abstract String getUrl();

    public void recordElapsed(long prepareDate) {

    }

}
