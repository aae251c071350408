package androidx.work;

/**
 * 后台任务调度（work.TaskScheduler）的设置；应用类通过 {@link Provider} 提供。
 */
public final class Configuration {

    public interface Provider {
        Configuration getWorkManagerConfiguration();
    }

    private final int minimumLoggingLevel;

    Configuration(Builder builder) {
        this.minimumLoggingLevel = builder.minimumLoggingLevel;
    }

    public int getMinimumLoggingLevel() {
        return minimumLoggingLevel;
    }

    public static final class Builder {
        int minimumLoggingLevel = android.util.Log.INFO;

        public Builder setMinimumLoggingLevel(int loggingLevel) {
            this.minimumLoggingLevel = loggingLevel;
            return this;
        }

        public Configuration build() {
            return new Configuration(this);
        }
    }
}
