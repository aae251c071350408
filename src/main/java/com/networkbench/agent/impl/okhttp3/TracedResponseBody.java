/*
 * Wraps an OkHttp ResponseBody so that reading its bytes goes through a TrackingSource tied to the
 * transaction state and the trackProgress flag. Length, media type and close are delegated to the
 * wrapped body unchanged.
 */
package com.networkbench.agent.impl.okhttp3;

import com.networkbench.agent.impl.instrumentation.NBSTransactionState;
import com.networkbench.agent.impl.log.AgentLogger;
import com.networkbench.agent.impl.log.LoggerFactory;

import okio.Source;
import okio.BufferedSource;
import okio.Okio;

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
        // Only this method guards against a null wrapped body, returning 0. source(), close() and
        // contentType() dereference it directly.
        if (originalBody != null)
            return originalBody.contentLength();
        else
            return 0L;
    }

    private BufferedSource wrappedSource;

    /**
     * The buffered tracking source is created lazily once and cached, so repeated calls do not
     * wrap the stream again or restart counting.
     */
    @Override
    public BufferedSource source() {
        if (wrappedSource == null)
            wrappedSource = Okio.buffer(
                    wrapSource(originalBody.source())
            );

        return wrappedSource;
    }

    private Source wrapSource(BufferedSource source) {
        // The total passed to TrackingSource is read from the wrapped body at creation time and is
        // -1 when OkHttp does not know the length.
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
