/*
 * Turns WebView resource callbacks into queued monitoring events. Each handler reads the request
 * and its error or response, copies the values into a WebErrorInfo or WebResponseInfo, passes the
 * URL and a code to recordStatusCode, and adds the object to EventQueue. recordStatusCode writes
 * into the shared EventQueue.statusCodes map keyed by URL, so a later callback for the same URL
 * replaces the code stored before it. Both handlers catch their own failures and only log them.
 */
package com.networkbench.agent.impl.webview.delegate;

import android.annotation.TargetApi;
import android.os.Build;
import android.text.TextUtils;

import com.networkbench.agent.impl.NBSAgent;
import com.networkbench.agent.impl.harvest.HarvestConfiguration;
import com.networkbench.agent.impl.log.AgentLogger;
import com.networkbench.agent.impl.log.LoggerFactory;
import com.networkbench.agent.impl.util.AgentConfig;
import com.networkbench.agent.impl.util.EventQueue;
import com.networkbench.agent.impl.util.IgnoreRuleMatcher;
import com.networkbench.agent.impl.util.NBSAndroidAgentImpl;
import com.networkbench.agent.impl.webview.ErrorCodeMapper;
import com.networkbench.agent.impl.webview.WebErrorInfo;
import com.networkbench.agent.impl.webview.WebResponseInfo;
import com.uc.webview.export.WebResourceError;
import com.uc.webview.export.WebResourceRequest;
import com.uc.webview.export.WebResourceResponse;

import java.io.InputStream;
import java.util.Map;

public class WebResourceMonitor {

    private static AgentLogger logger = LoggerFactory.getLogger();
    public static final boolean DEBUG = false;

    
    /**
     * @param pageUrl current page address
     */
    @TargetApi(value = Build.VERSION_CODES.M)
    public static void handleReceivedError(WebResourceRequest request, WebResourceError error, String pageUrl) {
        try {
            AgentLogger agentLogger = AgentConfig.agentLogger;
            agentLogger.debug(f9.a_2.a("", "") + pageUrl);

            // The raw error code is run through ErrorCodeMapper twice, once for the event and once
            // for the status map, so both hold the same mapped value.
            int errorCode = error.getErrorCode();
            String errorDetail = error.getDescription().toString();

            String httpMethod = request.getMethod();
            Map<String,String> requestHeaders = request.getRequestHeaders();
            String url = request.getUrl().toString();

            boolean hasGesture = request.hasGesture();
            boolean isForMainFrame = request.isForMainFrame();

            WebErrorInfo errRequest = new WebErrorInfo(url);
            errRequest.mainFrame = isForMainFrame;
            errRequest.setErrorCode(ErrorCodeMapper.map(errorCode));
            errRequest.setDetail(errorDetail);
            errRequest.setRequestHeaders(requestHeaders);
            errRequest.setHttpMethod(httpMethod);

            agentLogger.debug(f9.a_2.a("", "") + url + f9.a_2.a("", "")
                    + httpMethod + f9.a_2.a("", "") + isForMainFrame);

            recordStatusCode(url, ErrorCodeMapper.map(errorCode));

            // A failing URL equal to the current page URL counts as the main frame even when the
            // request was not flagged as one; this can only turn the flag set above to true, never
            // to false.
            if (pageUrl != null && pageUrl.equals(url)) {
                errRequest.mainFrame = true;
            }
            // Queued only after the status code is recorded, so the map entry for this URL already
            // exists when the event is queued.
            EventQueue.add(errRequest);

        } catch (Exception e) {
            AgentConfig.agentLogger.error(f9.a_2.a("", "") + e.getMessage());
        }
    }

    // Codes matching the configured ignore rules are stored as 200.
    private static void recordStatusCode(String url, int code) {

        // An empty or null URL skips the ignore-rule check but is still written to the map below
        // with its unchanged code, for example an empty URL with code 500 is stored as 500.
        if (!TextUtils.isEmpty(url)) {
            NBSAndroidAgentImpl nbsAndroidAgent = NBSAgent.getImpl();
            HarvestConfiguration currentConfiguration = null;
            // Before the agent implementation or its configuration exists, no ignore rules apply
            // and the code is stored as given.
            if (nbsAndroidAgent != null) {
                currentConfiguration = nbsAndroidAgent.getConfiguration();
            }
            // For example, a 404 on a URL that the configured ignore rules match is stored as 200,
            // so it no longer shows as an error in the map.
            if (currentConfiguration != null && IgnoreRuleMatcher.matches(url, code, currentConfiguration.getIgnoreErrRules())) {
                code = 200;
            }
        }
        // The map is keyed by URL, so a second callback for the same URL overwrites the first
        // code.
        EventQueue.statusCodes.put(url, code);


    }

    @TargetApi(value = Build.VERSION_CODES.M)
    public static void handleHttpResponse(WebResourceRequest request, WebResourceResponse response,  String pageUrl) {
        try {
            String httpMethod = request.getMethod();
            Map<String, String> requestHeaders = request.getRequestHeaders();
            String reqUrl = request.getUrl().toString();
            boolean hasGesture = request.hasGesture();
            boolean isForMainFrame = request.isForMainFrame();
            // A response for the page URL itself that is not flagged as the main frame is dropped
            // entirely, with no event queued and no status code recorded.
            if (pageUrl != null && pageUrl.equals(reqUrl) && !isForMainFrame) {
                logger.debug(f9.a_2.a("", "")
                        + isForMainFrame + f9.a_2.a("", "") + reqUrl);
                return;
            }
            logger.debug(f9.a_2.a("", "") + httpMethod
                    + f9.a_2.a("", "") + reqUrl);

            // The body stream is handed to the response bean as it is; nothing here reads or
            // closes it.
            InputStream data = response.getData();
            String encoding = response.getEncoding();
            String mimeType = response.getMimeType();
            String reasonPhrase = response.getReasonPhrase();
            Map<String,String> responseHeaders = response.getResponseHeaders();
            int statusCode = response.getStatusCode();

            WebResponseInfo resBean = new WebResponseInfo(reqUrl);
            resBean.setMethod(httpMethod);
            resBean.setRequestHeaders(requestHeaders);
            resBean.setHasGesture(hasGesture);
            resBean.mainFrame = isForMainFrame;
            resBean.hasResponse = true;
            resBean.setData(data);
            resBean.setEncoding(encoding);
            resBean.setMimeType(mimeType);
            resBean.setReasonPhrase(reasonPhrase);
            resBean.setResponseHeaders(responseHeaders);
            resBean.setStatusCode(statusCode);

            AgentConfig.agentLogger.error(f9.a_2.a("", "")
                    + reqUrl + f9.a_2.a("", "") + statusCode
                    + f9.a_2.a("", "") + isForMainFrame);

            // The raw HTTP status is recorded here, unlike the error path, which records the
            // mapped error code.
            recordStatusCode(reqUrl, statusCode);

            EventQueue.add(resBean);

        } catch (Throwable e) {
            AgentConfig.agentLogger.error(f9.a_2.a("", "") + e.getMessage());
        }
    }






}
