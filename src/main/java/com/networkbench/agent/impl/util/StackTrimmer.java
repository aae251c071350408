package com.networkbench.agent.impl.util;

import android.os.Looper;

/**
 * The main thread's stack as text, cut to a length.
 */
public class StackTrimmer {
    private final int maxLength;

    public StackTrimmer(int maxLength) {
        this.maxLength = maxLength;
    }

    public String trim() {
        StringBuilder sb = new StringBuilder();
        for (StackTraceElement element : Looper.getMainLooper().getThread().getStackTrace()) {
            sb.append(element.toString()).append('\n');
            if (maxLength > 0 && sb.length() >= maxLength) {
                break;
            }
        }
        return maxLength > 0 && sb.length() > maxLength ? sb.substring(0, maxLength) : sb.toString();
    }
}
