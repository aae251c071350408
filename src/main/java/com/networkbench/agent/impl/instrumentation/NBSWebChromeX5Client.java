package com.networkbench.agent.impl.instrumentation;

import com.networkbench.agent.impl.harvest.Harvest;
import com.networkbench.agent.impl.util.AgentConfig;
import com.networkbench.agent.impl.webview.JsPageUtil;
import com.tencent.smtt.sdk.WebView;

/**
 * The page-timing monitor for X5 web views: once a page that may run scripts has loaded far enough, its resource-timing
 * script is run in the page (at most 10 times per page), as for the other web views the agent watches.
 */
public class NBSWebChromeX5Client {

    public static int progressThreshold = 15;
    private static int injectCount = 0;

    public static void initJSMonitorX5(WebView view, int newProgress) {
        if (view == null || newProgress < progressThreshold) {
            return;
        }
        try {
            if (!AgentConfig.getInstance().isAgentEnabled() || !Harvest.isHttp_network_enabled()) {
                return;
            }
            if (!view.getSettings().getJavaScriptEnabled()) {
                return;
            }
            if (injectCount < 10) {
                view.evaluateJavascript(JsPageUtil.jsWithResourceTiming, null);
                injectCount++;
            }
            if (newProgress >= 100) {
                injectCount = 0;
            }
        } catch (Throwable e) {
            // the page goes on unmonitored
        }
    }
}
