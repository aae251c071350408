package com.networkbench.agent.impl.webview;

/**
 * Scripts the agent runs in the app's web pages: resource timings, the page's height, the
 * document's state.
 */
public class JsPageUtil {
    public static final String jsWithResourceTiming =
            "(function(){try{var p=window.performance;if(!p||!p.getEntriesByType)return '[]';"
                    + "return JSON.stringify(p.getEntriesByType('resource').map(function(e){"
                    + "return {name:e.name,type:e.initiatorType,start:e.startTime,duration:e.duration};}));"
                    + "}catch(e){return '[]';}})();";

    public static final String JsInjectHeight =
            "(document.documentElement?document.documentElement.scrollHeight:0)";

    public static final String JsDomSession =
            "(function(){return JSON.stringify({url:location.href,title:document.title,state:document.readyState});})();";
}
