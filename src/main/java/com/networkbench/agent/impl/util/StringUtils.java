package com.networkbench.agent.impl.util;

/**
 * Text checks of the agent.
 */
public class StringUtils {
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static boolean isBlank(String s) {
        return s == null || s.trim().length() == 0;
    }

    /** A collector answer that is empty or carries an error. */
    public static boolean isErrorResponse(String response) {
        if (isBlank(response)) {
            return true;
        }
        String r = response.toLowerCase();
        return r.contains("\"error\"") || r.contains("\"status\":\"error\"") || r.contains("\"code\":-1");
    }
}
