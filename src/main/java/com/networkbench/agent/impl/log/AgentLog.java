package com.networkbench.agent.impl.log;

import android.util.Log;

/**
 * Static front of the agent's logger; the two-argument forms name their own tag.
 */
public class AgentLog {
    private static AgentLogger logger() {
        return LoggerFactory.getLogger();
    }

    private static boolean on(int flag) {
        return (com.networkbench.agent.impl.NBSAppAgent.LOG_LEVEL_FLAG & flag) != 0;
    }

    public static void d(String message) {
        logger().debug(message);
    }

    public static void d(String tag, String message) {
        if (on(4)) Log.d(tag, message);
    }

    public static void debug(String message) {
        logger().debug(message);
    }

    public static void debug(String tag, String message) {
        if (on(4)) Log.d(tag, message);
    }

    public static void e(String message) {
        logger().error(message);
    }

    public static void e(String tag, String message) {
        if (on(8)) Log.e(tag, message);
    }

    public static void error(String message) {
        logger().error(message);
    }

    public static void error(String tag, String message) {
        if (on(8)) Log.e(tag, message);
    }

    public static void info(String message) {
        logger().info(message);
    }

    public static void info(String tag, String message) {
        if (on(1)) Log.i(tag, message);
    }

    public static void log(String message) {
        logger().debug(message);
    }

    public static void log(String tag, String message) {
        if (on(4)) Log.d(tag, message);
    }

    public static void log(String tag, String message, Throwable throwable) {
        if (on(8)) Log.e(tag, message, throwable);
    }

    public static void logException(String tag, String message, Throwable throwable) {
        if (on(8)) Log.e(tag, message, throwable);
    }

    public static void logHarvest(String message) {
        logger().debug(message);
    }

    public static void logResponse(String message) {
        logger().debug(message);
    }

    public static void print(String message) {
        logger().info(message);
    }

    public static void printError(String message) {
        logger().error(message);
    }

    public static void trace(String message) {
        logger().verbose(message);
    }

    public static void verbose(String message) {
        logger().verbose(message);
    }

    public static void warn(String message) {
        logger().warn(message);
    }

    public static void warn(String tag, String message) {
        if (on(0x10)) Log.w(tag, message);
    }

    public static void warning(String message) {
        logger().warn(message);
    }
}
