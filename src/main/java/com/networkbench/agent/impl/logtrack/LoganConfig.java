package com.networkbench.agent.impl.logtrack;

/**
 * Settings of the log track: where it caches and writes, its keys, the largest file and the least
 * free space it writes with.
 */
public class LoganConfig {
    public static final long DEFAULT_MAX_FILE = 10 * 1024 * 1024L;
    public static final long DEFAULT_MIN_SDCARD = 50 * 1024 * 1024L;

    String cachePath;
    String path;
    byte[] encryptKey16;
    byte[] encryptIv16;
    long maxFile = DEFAULT_MAX_FILE;
    long minSdCard = DEFAULT_MIN_SDCARD;

    private LoganConfig() {
    }

    boolean isValid() {
        return path != null && path.length() > 0 && cachePath != null && cachePath.length() > 0;
    }

    public static final class Builder {
        private final LoganConfig config = new LoganConfig();

        public Builder setCachePath(String cachePath) {
            config.cachePath = cachePath;
            return this;
        }

        public Builder setPath(String path) {
            config.path = path;
            return this;
        }

        public Builder setEncryptKey16(byte[] key) {
            config.encryptKey16 = key;
            return this;
        }

        public Builder setEncryptIV16(byte[] iv) {
            config.encryptIv16 = iv;
            return this;
        }

        public Builder setMaxFile(long maxFile) {
            config.maxFile = maxFile;
            return this;
        }

        public Builder setMinSDCard(long minSdCard) {
            config.minSdCard = minSdCard;
            return this;
        }

        public LoganConfig build() {
            return config;
        }
    }
}
