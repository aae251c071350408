package com.networkbench.agent.impl.socket;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * A connection's output, counting what is written.
 */
public class MonitoredOutputStream extends FilterOutputStream {
    private final SocketDataTracker tracker;

    public MonitoredOutputStream(SocketDataTracker tracker, OutputStream out) {
        super(out);
        this.tracker = tracker;
    }

    @Override
    public void write(int b) throws IOException {
        out.write(b);
        tracker.onBytesSent(1);
    }

    @Override
    public void write(byte[] buffer, int offset, int count) throws IOException {
        out.write(buffer, offset, count);
        tracker.onBytesSent(count);
    }
}
