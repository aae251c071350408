package com.networkbench.agent.impl.webview;

import android.net.http.SslError;

import com.networkbench.agent.impl.util.EventQueue;

/**
 * Turns a web view's load errors into the agent's error codes (900 and up: 900 minus the web
 * view's negative code; SSL errors 950 plus their primary error) and keeps the failure.
 */
public class ErrorCodeMapper {
    public static final int SSL_BASE = 950;

    public static int map(int webViewErrorCode) {
        return webViewErrorCode < 0 ? 900 - webViewErrorCode : webViewErrorCode;
    }

    /** A page failed to load: kept as the page's error. */
    public static int map(int webViewErrorCode, String description, String failingUrl) {
        int code = map(webViewErrorCode);
        WebErrorInfo info = new WebErrorInfo(failingUrl);
        info.mainFrame = true;
        info.setErrorCode(code);
        info.setDetail(description);
        EventQueue.add(info);
        if (failingUrl != null) {
            EventQueue.statusCodes.put(failingUrl, code);
        }
        return code;
    }

    /** A page's certificate was refused: kept as the page's error. */
    public static int map(SslError error, String pageUrl) {
        int code = SSL_BASE + (error == null ? 0 : error.getPrimaryError());
        String url = error != null && error.getUrl() != null ? error.getUrl() : pageUrl;
        WebErrorInfo info = new WebErrorInfo(url);
        info.mainFrame = url != null && url.equals(pageUrl);
        info.setErrorCode(code);
        info.setDetail(error == null ? "" : error.toString());
        EventQueue.add(info);
        if (url != null) {
            EventQueue.statusCodes.put(url, code);
        }
        return code;
    }
}
