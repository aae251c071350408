package com.networkbench.agent.impl.socket;

import com.networkbench.agent.impl.instrumentation.NBSTransactionState;

/**
 * Follows one instrumented connection: connect time, address, bytes each way and when the first
 * response byte came; when the response is read to its end the packet timings go to the DNS cache.
 */
public class SocketDataTracker {
    private NBSTransactionState transactionState;
    private int connectTime;
    private String url = "";
    private long bytesSent;
    private long bytesReceived;
    private long requestEnd;
    private long firstByte;
    private volatile boolean finished = true;

    public void attachTransactionState(NBSTransactionState state) {
        this.transactionState = state;
    }

    public NBSTransactionState getTransactionState() {
        return transactionState;
    }

    public void recordConnectTime(int millis) {
        this.connectTime = millis;
    }

    public int getConnectTime() {
        return connectTime;
    }

    public void recordUrl(String url) {
        this.url = url == null ? "" : url;
    }

    public synchronized void onBytesSent(int count) {
        bytesSent += count;
        requestEnd = System.currentTimeMillis();
    }

    public synchronized void onBytesReceived(int count) {
        if (bytesReceived == 0 && count > 0) {
            firstByte = System.currentTimeMillis();
        }
        bytesReceived += count;
    }

    public synchronized long getBytesSent() {
        return bytesSent;
    }

    public synchronized long getBytesReceived() {
        return bytesReceived;
    }

    public boolean isFinished() {
        return finished;
    }

    public synchronized void setFinished(boolean finished) {
        if (finished && !this.finished && firstByte > 0 && url.length() > 0) {
            int first = requestEnd > 0 ? (int) (firstByte - requestEnd) : 0;
            int remain = (int) (System.currentTimeMillis() - firstByte);
            DnsCache.getInstance().putDnsRecord(url, new DnsRecord(Math.max(first, 0), remain));
        }
        if (!finished) {
            bytesReceived = 0;
            firstByte = 0;
        }
        this.finished = finished;
    }
}
