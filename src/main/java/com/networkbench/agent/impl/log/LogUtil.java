package com.networkbench.agent.impl.log;

public class LogUtil {
    public static void error(String message, Throwable throwable) {
        LoggerFactory.getLogger().error(message, throwable);
    }

    public static void warn(String message) {
        LoggerFactory.getLogger().warn(message);
    }

    public static void exception(String message) {
        LoggerFactory.getLogger().error(message);
    }

    public static void error(String message) {
        LoggerFactory.getLogger().error(message);
    }
}
