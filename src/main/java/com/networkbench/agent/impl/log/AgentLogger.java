package com.networkbench.agent.impl.log;

/**
 * The agent's logger: one tag, a level switch (NBSAppAgent.LOG_LEVEL_FLAG) per kind of message.
 */
public interface AgentLogger {
    void debug(String message);

    void debugFormat(String message, Object... args);

    void info(String message);

    void infoFormat(String message, Object... args);

    void verbose(String message);

    void error(String message);

    void error(String message, Throwable throwable);

    void warn(String message);

    default void d(String message) {
        debug(message);
    }

    default void e(String message) {
        error(message);
    }

    default void debug(String message, Throwable throwable) {
        debug(message + ": " + throwable);
    }

    default void trace(String message) {
        verbose(message);
    }

    default void traceFormat(String message, Object... args) {
        verbose(MessageFormatter.format(message, args).getMessage());
    }

    default void warning(String message) {
        warn(message);
    }

    default void log(String message) {
        debug(message);
    }

    default void log(String message, Throwable throwable) {
        debug(message, throwable);
    }
}
