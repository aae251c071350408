/*
 * Counts transferred bytes against a total, turns them into a rounded-up percentage and passes
 * each change to the subclass callback onUpdate. Callers run start, which calls onStart and then
 * clears every counter, then setTotalBytes, then addProgress for each chunk. A total set before
 * start is wiped by the reset.
 */
package progress;

import app.log2.LogUtil;
import app.text2.StringHelper;

/**
 * Tracks transferred bytes and reports percentage updates, throttled to one per 200 ms unless the transfer is complete.
 */
public abstract class ProgressTracker {
    public long sampleStartMillis = -1, lastNotifyMillis = -1;
    public volatile int samplePercent = -1, percent = -1;
    public long sampleBytes = 0, sampleTotal = 0, bytesDone = 0, totalBytes = 0;

    public ProgressTracker() {
    }

    public final void setTotalBytes(long totalBytes) {
        this.totalBytes = totalBytes;
    }

    public abstract void onStart();

    public abstract void onFinish();

    public abstract void onUpdate(int percent, long bytesDone, long totalBytes);

    public abstract void onMessage(String message);

    public final void start() {
        onStart();
        reset();
    }

    public final void reset() {
        lastNotifyMillis = -1;
        percent = -1;
        bytesDone = 0;
        totalBytes = 0;

        sampleStartMillis = -1;
        samplePercent = -1;
        sampleBytes = 0;
        sampleTotal = 0;
    }


    public final void addProgress(long bytes) {
        // Nothing is counted until a positive total is set, and empty or negative chunks are
        // ignored.
        if (totalBytes < 1 || bytes < 1) {
            return;
        }
        bytesDone += bytes;
        if (bytesDone > totalBytes) {
            // Grow the total by 1 MiB once the known size has been exceeded
            totalBytes = bytesDone + 1048576L;
        }
        // Float division rounded up, so 1 of 1000 bytes gives 1 and 150 of 1000 gives 15.
        int percentNow = (int) Math.ceil(1F * bytesDone / totalBytes * 100);
        // An unchanged percent is dropped unless the byte count has just reached the total.
        if (percentNow == percent && bytesDone != totalBytes) {
            return;
        }

        percent = percentNow;
        long nowMs = System.currentTimeMillis();
        // Completion and the first change always notify; other changes only when more than 200 ms
        // have passed since the last one.
        if (bytesDone == totalBytes || lastNotifyMillis < 0 || nowMs - lastNotifyMillis > 200L) {
            lastNotifyMillis = nowMs;
            LogUtil.info(StringHelper.combine("", "") + percent +
                    StringHelper.combine("", "") +
                    bytesDone + StringHelper.combine("", "") +
                    totalBytes +
                    StringHelper.combine("", ""));
            onUpdate(percent, bytesDone, totalBytes);
        }

    }

}
