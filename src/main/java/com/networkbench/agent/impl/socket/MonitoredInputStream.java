package com.networkbench.agent.impl.socket;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * A connection's input, counting what is read; the end of the stream finishes the tracker.
 */
public class MonitoredInputStream extends FilterInputStream {
    private final SocketDataTracker tracker;

    public MonitoredInputStream(SocketDataTracker tracker, InputStream in) {
        super(in);
        this.tracker = tracker;
    }

    @Override
    public int read() throws IOException {
        int b = super.read();
        if (b < 0) {
            tracker.setFinished(true);
        } else {
            tracker.onBytesReceived(1);
        }
        return b;
    }

    @Override
    public int read(byte[] buffer, int offset, int count) throws IOException {
        int n = super.read(buffer, offset, count);
        if (n < 0) {
            tracker.setFinished(true);
        } else {
            tracker.onBytesReceived(n);
        }
        return n;
    }

    @Override
    public void close() throws IOException {
        tracker.setFinished(true);
        super.close();
    }
}
