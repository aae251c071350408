package com.networkbench.agent.impl.okhttp3;

import com.networkbench.agent.impl.instrumentation.NBSTransactionState;
import com.networkbench.agent.impl.log.AgentLogger;
import com.networkbench.agent.impl.log.LoggerFactory;

import streams.d0_2;
import streams.h_2;
import streams.q_2;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

public class TracedResponseBody extends ResponseBody {
    private static final AgentLogger LOGGER = LoggerFactory.getLogger();
    private final ResponseBody originalBody;
    private boolean trackProgress;
    private NBSTransactionState transactionState;

    public TracedResponseBody(ResponseBody responseBody, NBSTransactionState transactionState, boolean trackProgress) {
        this.originalBody = responseBody;
        this.transactionState = transactionState;
        this.trackProgress = trackProgress;
    }

    @Override
    public long contentLength() {
        if (originalBody != null)
            return originalBody.contentLength();
        else
            return 0L;
    }

    private h_2 wrappedSource;

    @Override
    public h_2 source() {
        if (wrappedSource == null)
            wrappedSource = q_2.d(
                    wrapSource(originalBody.source())
            );

        return wrappedSource;
    }

    private d0_2 wrapSource(h_2 source) {
        return new TrackingSource(transactionState, source, trackProgress, originalBody.contentLength());
    }

    @Override
    public void close() {
        originalBody.close();
    }

    @Override
    public MediaType contentType() {
        return originalBody.contentType();
    }
}
