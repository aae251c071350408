/*
 * Wraps an okio response-body source to count bytes read and to finish its NBSTransactionState
 * exactly once. The transaction ends when the body is fully read, when the source is closed, or
 * when a read throws. Ending records bytes and end time, then a shared single-thread scheduler
 * runs state.end() and enqueues a TransactionReport five seconds later. The first read also
 * removes the transaction from EventQueue.pendingStates.
 */
package com.networkbench.agent.impl.okhttp3;

import com.networkbench.agent.impl.instrumentation.NBSTransactionState;
import com.networkbench.agent.impl.instrumentation.NBSTransactionStateUtil;
import com.networkbench.agent.impl.log.AgentLog;
import com.networkbench.agent.impl.log.AgentLogger;
import com.networkbench.agent.impl.log.LoggerFactory;
import com.networkbench.agent.impl.util.EventQueue;
import com.networkbench.agent.impl.event.transaction.TransactionReport;

import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;

public class TrackingSource extends ForwardingSource {
    private static final AgentLogger LOG = LoggerFactory.getLogger();
    /**
     * One thread is shared by every instance, so the delayed ends of all transactions run one
     * after another.
     */
    private static ScheduledExecutorService SCHEDULER = Executors
            .newScheduledThreadPool(1);

    private static long DELAY_SECONDS = 5;
    /**
     * EOF reads return -1 and add nothing, so this holds only real bytes.
     */
    public long bytesRead = 0;
    private boolean cancelled;
    private long contentLength;
    private NBSTransactionState transaction;
    public boolean removed = false;

    public TrackingSource(NBSTransactionState state, BufferedSource source,
                          boolean cancelled, long contentLength) {
        super(source);
        this.transaction = state;
        this.cancelled = cancelled;
        this.contentLength = contentLength;
    }

    private void endTransaction() {
        try {
            transaction.setBytesReceived(bytesRead);
            transaction.setEndTime(System.currentTimeMillis());
            transaction.setEndState();
            scheduleEnd(transaction);
            // Clearing the reference makes later read and close calls skip ending it again.
            transaction = null;
        } catch (Throwable ignored) {
        }
    }

    private void endOnClose() {
        try {
            if (transaction != null) {
                if (cancelled) {
                    // A source flagged as cancelled that closes before ending is recorded as
                    // status 200 with error code 905.
                    transaction.setStatusCode(200);
                    transaction.setErrorCode(905, f9.a_2.a("", ""));
                }
                endTransaction();
            }
        } catch (Throwable e) {
            LOG.error(f9.a_2.a("", ""), e);
        }
    }

    @Override
    public void close() throws IOException {
        // Ends the transaction before closing the delegate, so it is recorded even if
        // super.close() throws.
        endOnClose();
        super.close();
    }

    @Override
    public long read(Buffer buffer, long count) throws IOException {

        try {
            long len = super.read(buffer, count);
            bytesRead += (len != -1 ? len : 0);
            if (!removed && transaction != null) {
                EventQueue.pendingStates.remove(transaction);
                removed = true;
            }

            // With contentLength 1000, reads of 600 and then 400 end the transaction on the second
            // read without waiting for EOF; an unknown length such as -1 never matches, so then
            // only EOF ends it.
            if((len == -1 || bytesRead == this.contentLength) && (transaction != null)){
                LOG.debug(f9.a_2.a("", "") + bytesRead + f9.a_2.a("", "") + len);
                AgentLog.verbose(f9.a_2.a("", "") + this.transaction.toString());
                endTransaction();

            }
            return len;
        } catch (IOException e) {
            if (transaction != null) {
                transaction.setStatusCode(200);
                NBSTransactionStateUtil.setErrorCodeFromException(transaction,e);
                if (transaction.getErrorCode() != -1) {
                    if (transaction.getStatusCode() != 200) {
                        transaction.setErrorDataInfo(e.toString(), new HashMap<String, String>(), e.getMessage());
                    }
                } else {
                    transaction.setStatusCode(200);
                    transaction.setErrorCode(905, e.getMessage());
                }
                endTransaction();
            }
            // Rethrown so the caller still sees the read failure after it has been recorded.
            throw e;
        }

    }


    private void scheduleEnd(final NBSTransactionState state) {
        // A null state does nothing, so nothing is scheduled for it.
        if (state == null) {
            return;
        }
        SCHEDULER.schedule(new Runnable() {
            @Override
            public void run() {
                try {
                    state.end();
                    EventQueue.enqueue(new TransactionReport(state));
                } catch (Throwable e) {
                    AgentLog.error(f9.a_2.a("", "") + e.getMessage());
                }
            }
        }, DELAY_SECONDS, TimeUnit.SECONDS);
    }
}
