package com.networkbench.agent.impl.logtrack;

import java.io.File;

/**
 * Sends one log file; the log track hands it the file and runs it on its worker, which waits for
 * {@link #finish()} before it goes on.
 */
public abstract class SendLogRunnable implements Runnable {
    private File logFile;
    private Runnable onFinish;

    public abstract void sendLog(File logFile);

    void setSendLogFile(File logFile, Runnable onFinish) {
        this.logFile = logFile;
        this.onFinish = onFinish;
    }

    @Override
    public void run() {
        if (logFile != null) {
            sendLog(logFile);
        }
    }

    /** The file is sent (or given up): the log track may go on. */
    public void finish() {
        Runnable r = onFinish;
        onFinish = null;
        if (r != null) {
            r.run();
        }
    }
}
