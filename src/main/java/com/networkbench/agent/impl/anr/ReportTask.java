package com.networkbench.agent.impl.anr;

import android.os.Looper;

import com.networkbench.agent.impl.log.AgentLogger;
import com.networkbench.agent.impl.log.LoggerFactory;
import com.networkbench.agent.impl.sampling.StackTraceItem;
import com.networkbench.agent.impl.util.AgentConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs when the main thread has been busy past the ANR threshold: takes the main thread's stack,
 * gives the report its id and, if it is a real hang, records the ANR.
 */
public class ReportTask implements Runnable {
    private static final AgentLogger logger = LoggerFactory.getLogger();
    private final AnrReport report;

    public ReportTask(AnrReport report) {
        this.report = report;
    }

    @Override
    public void run() {
        try {
            Thread main = Looper.getMainLooper().getThread();
            List<StackTraceItem> items = new ArrayList<StackTraceItem>();
            items.add(new StackTraceItem(main.getStackTrace()));
            report.stackTraces = items;
            report.anrId = AgentConfig.getInstance().createEventId(System.currentTimeMillis());
            report.setThreadStackTraces(Thread.getAllStackTraces());
            report.collectStacks();
            if (!report.isValidAnr()) {
                return;
            }
            report.updateState();
            report.reportAnrEvent();
            AnrManager.getInstance().onBlockDetected(report);
        } catch (Throwable e) {
            logger.error("ANR report failed", e);
        }
    }
}
