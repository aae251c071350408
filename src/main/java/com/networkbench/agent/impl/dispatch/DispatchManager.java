/*
 * Static entry point that wires the event pipeline around one shared EventDispatcher. start
 * registers the reporters as producers and the listeners as consumers, and also hooks the
 * listeners into Harvest; stop shuts EventQueue down and unregisters them. HTTP events come in
 * through submitHttpEvent and are flushed at once while the enabled flag is true, while
 * transaction reports come in through submitEvent and wait for the next flush. A flush pulls every
 * producer's pending events and hands each one to the consumers whose state matches its kind.
 */
package com.networkbench.agent.impl.dispatch;

import com.networkbench.agent.impl.dispatch.action.HttpErrorListener;
import com.networkbench.agent.impl.dispatch.action.HttpTransactionListener;
import com.networkbench.agent.impl.dispatch.action.WebViewEventListener;
import com.networkbench.agent.impl.event.reporter.ActivityReporter;
import com.networkbench.agent.impl.event.reporter.ErrorReporter;
import com.networkbench.agent.impl.event.reporter.TransactionCollector;
import com.networkbench.agent.impl.event.transaction.TransactionEvent;
import com.networkbench.agent.impl.event.transaction.TransactionReport;
import com.networkbench.agent.impl.harvest.Harvest;
import com.networkbench.agent.impl.log.AgentLogger;
import com.networkbench.agent.impl.log.LoggerFactory;
import com.networkbench.agent.impl.util.ElapsedTimeUtil;
import com.networkbench.agent.impl.util.EventQueue;

/**
 * 事件管理
 *
 *
 */
public class DispatchManager {
    private static final AgentLogger log = LoggerFactory.getLogger();
    public static final EventDispatcher dispatcher = new EventDispatcher();

    private static final TransactionCollector transactionCollector = new TransactionCollector();
    private static final ActivityReporter activityReporter = new ActivityReporter();
    private static final HttpErrorListener httpErrorListener = new HttpErrorListener();
    private static final HttpTransactionListener httpTransactionListener = new HttpTransactionListener();
    private static final ErrorReporter errorReporter = new ErrorReporter();
    private static final WebViewEventListener webViewListener = new WebViewEventListener(httpTransactionListener, httpErrorListener);

    // 为 true 时提交 Activity 事件后立即分发
    private static boolean enabled = true;

    /**
     * 事件管理启动器
     */
    public static void start() {
        log.info(f9.a_2.a("", ""));
        // EventQueue is initialised before anything is registered, and stop reverses this by
        // shutting it down first.
        EventQueue.init();
        dispatcher.addProducer(transactionCollector);
        dispatcher.addProducer(activityReporter);

        dispatcher.addConsumer(httpErrorListener);
        dispatcher.addConsumer(httpTransactionListener);

        dispatcher.addProducer(errorReporter);

        // This listener was built with the same two listener instances registered above, so the
        // events it forwards reach the same listeners that Harvest filters.
        dispatcher.addConsumer(webViewListener);

        Harvest.addHarvestListener(httpTransactionListener);
        Harvest.addHarvestListener(httpErrorListener);
        Harvest.addHarvestListener(webViewListener);
    }

    /**
     * 事件管理关闭器
     */
    public static void stop() {

        EventQueue.shutdown();

        log.info(f9.a_2.a("", ""));
        dispatcher.removeProducer(transactionCollector);
        dispatcher.removeProducer(activityReporter);

        dispatcher.removeConsumer(httpErrorListener);
        dispatcher.removeConsumer(httpTransactionListener);

        dispatcher.removeProducer(errorReporter);
        dispatcher.removeConsumer(webViewListener);
    }

    private static void flushIfEnabled() {
        if (enabled) {
            flush();
        }
    }

    public static void submitHttpEvent(TransactionEvent transactionEvent) {
        // Events with a blank summary are rejected along with null ones, because the summary later
        // becomes the ActionData URL.
        if (null == transactionEvent || ElapsedTimeUtil.isBlank(transactionEvent.getSummary())) {
            log.warn(f9.a_2.a("", ""));
            return;
        }
        activityReporter.reportEvent(transactionEvent);
        // Flushing here delivers every producer's pending events, not only this one.
        flushIfEnabled();
    }

    public static void submitEvent(TransactionReport event) {
        if (null == event) {
            log.warn(f9.a_2.a("", ""));
            return;
        }
        // Reports without a URL are dropped silently, unlike null reports, which are logged.
        if (!event.hasUrl()) {
            return;
        }
        // No flush follows, so the report is delivered on the next flush, either from
        // submitHttpEvent or from an explicit flush call.
        errorReporter.reportTransaction(event);
    }

    public static void setEnabled(boolean enabled) {
        DispatchManager.enabled = enabled;
    }

    public static void flush() {
        dispatcher.dispatch();
    }

}
