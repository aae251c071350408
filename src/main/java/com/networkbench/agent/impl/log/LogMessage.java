/*
 * Holds the result of MessageFormatter.format: the formatted text, the argument array and the
 * throwable found as the last argument, which is cut off the arguments when given.
 */
package com.networkbench.agent.impl.log;

public class LogMessage {
    /**
     * Shared instance with null message, arguments and throwable.
     */
    public static LogMessage EMPTY = new LogMessage(null);
    private String message;
    private Object[] args;
    private Throwable throwable;

    public LogMessage(String message) {
        this(message, null, null);
    }

    /**
     * Returns a copy without the last element, so 3 arguments give the first 2; null or empty
     * input throws IllegalStateException.
     */
    public static Object[] trimArgs(Object[] argArray) {
        if (argArray == null || argArray.length == 0) {
            throw new IllegalStateException(f9.a_2.a("", ""));
        } else {
            int start = 0;
            int end = argArray.length - 1;
            int newLength = end - start;
            Object[] cArray = new Object[newLength];
            System.arraycopy(argArray, start, cArray, 0, newLength);
            return cArray;
        }
    }

    public LogMessage(String message, Object[] args, Throwable throwable) {
        this.message = message;
        this.throwable = throwable;

        // A non-null throwable is taken to be the last argument, so args must then be non-empty or
        // trimArgs throws.
        if (throwable == null) {
            this.args = args;
        } else {
            this.args = trimArgs(args);
        }
    }

    public String getMessage() {
        return this.message;
    }

    public Object[] getArgs() {
        return this.args;
    }

    public Throwable getThrowable() {
        return this.throwable;
    }
}
