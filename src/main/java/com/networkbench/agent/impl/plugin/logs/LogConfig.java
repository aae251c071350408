package com.networkbench.agent.impl.plugin.logs;

/**
 * Settings of the log track: which levels are kept (a mask of {@link LogLevel}s), the largest
 * day file in MB and the key its lines are sealed with.
 */
public class LogConfig {
    public enum LogLevel {
        DEBUG(1), INFO(2), WARN(4), ERROR(8);

        private final int mask;

        LogLevel(int mask) {
            this.mask = mask;
        }

        public int getMask() {
            return mask;
        }
    }

    public int levelMask;
    public int maxFileSizeMb;
    private final String secretKey;

    public LogConfig(int levelMask, int maxFileSizeMb, String secretKey) {
        this.levelMask = levelMask;
        this.maxFileSizeMb = maxFileSizeMb;
        this.secretKey = secretKey;
    }

    public String getSecretKey() {
        return secretKey;
    }
}
