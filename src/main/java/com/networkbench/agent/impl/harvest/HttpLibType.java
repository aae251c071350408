package com.networkbench.agent.impl.harvest;

/**
 * The HTTP client a request went through.
 */
public enum HttpLibType {
    URLConnection,
    HttpClient,
    OkHttp,
    Webview,
    WebviewAJAX,
    WebViewResource,
    Socket
}
