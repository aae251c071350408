/*
 * Sends one line to Android's Log at the given priority, using DEFAULT_TAG when the tag is null.
 */
package com.networkbench.agent.impl.log;

import android.util.Log;

public class LogPrinter {
    public static final String DEFAULT_TAG = f9.a_2.a("", "");

    public void println(int priority, String tag, String msg) {
        Log.println(priority, tag == null ? DEFAULT_TAG : tag, msg);
    }
}
