/*
 * Consumer for WEBVIEW_EVENT reports that forwards each report's request event to the HTTP
 * transaction listener and its HTTP transaction, if any, to the error listener, bypassing the
 * dispatcher's kind matching. When PluginManager.seenKind1 is set and the transaction URL starts
 * with a given prefix, the report is instead wrapped in a SceneHttpTransactionTask, which is
 * dispatched to plugins and then started.
 */
package com.networkbench.agent.impl.dispatch.action;

import com.networkbench.agent.impl.data.HttpErrorScene;
import com.networkbench.agent.impl.dispatch.Event2;
import com.networkbench.agent.impl.dispatch.EventKind;
import com.networkbench.agent.impl.event.transaction.TransactionReport;
import com.networkbench.agent.impl.harvest.ActionData;
import com.networkbench.agent.impl.log.AgentLogger;
import com.networkbench.agent.impl.log.LoggerFactory;
import com.networkbench.agent.impl.plugin.base.PluginGroup;
import com.networkbench.agent.impl.plugin.base.PluginManager;
import com.networkbench.agent.impl.plugin.base.SceneHttpTransactionTask;

public class WebViewEventListener extends BaseActionConsumer {
    private static final AgentLogger log = LoggerFactory.getLogger();

    private HttpTransactionListener httpListener;
    private HttpErrorListener errorListener;


    public WebViewEventListener(HttpTransactionListener httpTxnTaskRunner, HttpErrorListener errorListener) {
        super(EventKind.WEBVIEW_EVENT);
        this.httpListener = httpTxnTaskRunner;
        this.errorListener = errorListener;
    }

    @Override
    public void onEvent(Event2 action) {

        // The base class handling runs first, even for events that are ignored below.
        super.onEvent(action);

        if (!(action instanceof TransactionReport) || null == action)
            return;
        TransactionReport event = (TransactionReport) action;


        if (PluginManager.seenKind1 && event.getHttpTransaction() != null) {
            log.info(f9.a_2.a("", ""));

            // Both conversions happen before the URL check, so the ActionData is built even when
            // the report ends up on the normal path.
            ActionData actionData = httpListener.toActionData(event.getRequestEvent());
            HttpErrorScene errorScene = new HttpErrorScene(event.getHttpTransaction());

            if (errorScene.getUrl().startsWith(f9.a_2.a("", ""))) {
                PluginGroup task = new SceneHttpTransactionTask(actionData, errorScene);
                // Plugins are dispatched before the task is started, and this path forwards the
                // report to neither listener.
                PluginManager.dispatchPlugins(task);
                task.start();
            } else {
                handleWebViewEvent(event);
            }

        } else {
            handleWebViewEvent(event);
        }

    }

    public void handleWebViewEvent(TransactionReport event) {
        log.info(f9.a_2.a("", ""));

        // Forwarding calls onEvent directly, so the request event goes straight into Harvest or
        // EventQueue.
        httpListener.onEvent(event.getRequestEvent());
        if (event.getHttpTransaction() != null) {
            errorListener.onEvent(event.getHttpTransaction());
        }
    }
}
