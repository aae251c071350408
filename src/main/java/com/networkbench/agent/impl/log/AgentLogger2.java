/*
 * Writes agent log messages to Android's Log under one tag, with each level gated by a bit of the
 * shared NBSAppAgent.LOG_LEVEL_FLAG mask: 1 for info, 2 verbose, 4 debug, 8 error and 0x10 warn.
 * Plain debug, info, verbose and error messages go through printLong, which splits texts longer
 * than 4000 characters into numbered chunks. The formatted variants run MessageFormatter.format
 * and pass its text and throwable straight to Log, as do error with a throwable and warn. The flag
 * is read on every call, so changing it takes effect at once.
 */
package com.networkbench.agent.impl.log;

import android.util.Log;

import com.networkbench.agent.impl.NBSAppAgent;

/**
 * 基于Android的log方法
 */
public class AgentLogger2 implements AgentLogger {

    /**
     * Level codes taken by printLong's switch; any other value is logged as verbose.
     */
    public static int LEVEL_VERBOSE = 1;
    public static int LEVEL_DEBUG = 2;
    public static int LEVEL_INFO = 3;
    public static int LEVEL_ERROR = 4;

    /**
     * Set by a constructor or setTag and used on every Log call of this instance.
     */
    private String tag;

    @Override
    public void debug(String message) {
        if ((NBSAppAgent.LOG_LEVEL_FLAG & 4) != 0) {
            printLong(message, LEVEL_DEBUG);
        }
    }

    @Override
    public void debugFormat(String message, Object... args) {
        if ((NBSAppAgent.LOG_LEVEL_FLAG & 4) != 0) {
            // Formatting runs only after the flag check, so a disabled level costs no string
            // building.
            LogMessage formated = MessageFormatter.format(message, args);
            Log.d(tag, formated.getMessage(), formated.getThrowable());
        }
    }

    @Override
    public void info(String message) {
        if ((NBSAppAgent.LOG_LEVEL_FLAG & 1) != 0) {
            printLong(message, LEVEL_INFO);
        }
    }

    @Override
    public void infoFormat(String message, Object... args) {
        if ((NBSAppAgent.LOG_LEVEL_FLAG & 1) != 0) {
            LogMessage formated = MessageFormatter.format(message, args);
            Log.i(tag, formated.getMessage(), formated.getThrowable());
        }
    }

    @Override
    public void verbose(String message) {
        if ((NBSAppAgent.LOG_LEVEL_FLAG & 2) != 0) {
            printLong(message, LEVEL_VERBOSE);
        }
    }

    @Override
    public void error(String message) {
        if ((NBSAppAgent.LOG_LEVEL_FLAG & 8) != 0) {
            printLong(message, LEVEL_ERROR);
        }
    }

    @Override
    public void error(String message, Throwable throwable) {
        if ((NBSAppAgent.LOG_LEVEL_FLAG & 8) != 0) {
            // This path does not chunk, so a very long message goes to Log in one piece.
            Log.e(tag, message, throwable);
        }
    }

    @Override
    public void warn(String message) {
        if ((NBSAppAgent.LOG_LEVEL_FLAG & 0x10) != 0) {
            // Warnings skip printLong and are always sent in a single call.
            Log.w(tag, message);
        }
    }

    public AgentLogger2() {
        tag = f9.a_2.a("", "");
    }

    public AgentLogger2(String tag) {
        this.tag = tag;
    }

    /**
     * message must not be null, as its length is read first. Texts up to 4000 characters go out in
     * one call at the chosen level; longer ones first log their length at verbose, then chunks of
     * 4000 characters, each prefixed with its index and chunkCount.
     */
    public void printLong(String message, int level) {
        if (message.length() > 4000) {
            Log.v(tag, f9.a_2.a("", "") + message.length());
            // chunkCount is the index of the last chunk, so the loop runs chunkCount + 1 times:
            // 9000 characters give chunkCount 2 and chunks 0..4000, 4000..8000 and 8000..9000.
            int chunkCount = message.length() / 4000; // integer division

            for (int i = 0; i <= chunkCount; i++) {
                int max = 4000 * (i + 1);

                switch (level) {
                    case 1:
                        // When this chunk reaches the end, the rest is taken without an end index
                        // so substring stays in range.
                        if (max >= message.length()) {
                            Log.v(tag, f9.a_2.a("", "") + i + f9.a_2.a("", "") + chunkCount + f9.a_2.a("", "")
                                    + message.substring(4000 * i));
                        } else {
                            Log.v(tag, f9.a_2.a("", "") + i + f9.a_2.a("", "") + chunkCount + f9.a_2.a("", "")
                                    + message.substring(4000 * i, max));
                        }
                        break;
                    case 2:
                        if (max >= message.length()) {
                            Log.d(tag, f9.a_2.a("", "") + i + f9.a_2.a("", "") + chunkCount + f9.a_2.a("", "")
                                    + message.substring(4000 * i));
                        } else {
                            Log.d(tag, f9.a_2.a("", "") + i + f9.a_2.a("", "") + chunkCount + f9.a_2.a("", "")
                                    + message.substring(4000 * i, max));
                        }
                        break;
                    case 3:
                        if (max >= message.length()) {
                            Log.i(tag, f9.a_2.a("", "") + i + f9.a_2.a("", "") + chunkCount + f9.a_2.a("", "")
                                    + message.substring(4000 * i));
                        } else {
                            Log.i(tag, f9.a_2.a("", "") + i + f9.a_2.a("", "") + chunkCount + f9.a_2.a("", "")
                                    + message.substring(4000 * i, max));
                        }
                        break;
                    case 4:
                        if (max >= message.length()) {
                            Log.e(tag, f9.a_2.a("", "") + i + f9.a_2.a("", "") + chunkCount + f9.a_2.a("", "")
                                    + message.substring(4000 * i));
                        } else {
                            Log.e(tag, f9.a_2.a("", "") + i + f9.a_2.a("", "") + chunkCount + f9.a_2.a("", "")
                                    + message.substring(4000 * i, max));
                        }
                        break;
                    // Unknown levels use verbose, the same as case 1.
                    default:
                        if (max >= message.length()) {
                            Log.v(tag, f9.a_2.a("", "") + i + f9.a_2.a("", "") + chunkCount + f9.a_2.a("", "")
                                    + message.substring(4000 * i));
                        } else {
                            Log.v(tag, f9.a_2.a("", "") + i + f9.a_2.a("", "") + chunkCount + f9.a_2.a("", "")
                                    + message.substring(4000 * i, max));
                        }
                        break;
                }

            }
        } else {
            // Short messages are sent unchanged, with no chunk prefix.
            switch (level) {
                case 1:
                    Log.v(tag, message);
                    break;
                case 2:
                    Log.d(tag, message);
                    break;
                case 3:
                    Log.i(tag, message);
                    break;
                case 4:
                    Log.e(tag, message);
                    break;
                default:
                    Log.v(tag, message);
                    break;
            }
        }
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
