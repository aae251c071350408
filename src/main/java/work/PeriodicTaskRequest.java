package work;

import androidx.work.ListenableWorker;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

/**
 * 按固定间隔重复执行的任务请求。
 */
public final class PeriodicTaskRequest {

    private final UUID id = UUID.randomUUID();
    private final Class<? extends ListenableWorker> workerClass;
    private final long intervalMillis;
    private final TaskConstraints constraints;
    private final Set<String> tags;

    PeriodicTaskRequest(Builder builder) {
        this.workerClass = builder.workerClass;
        this.intervalMillis = builder.intervalMillis;
        this.constraints = builder.constraints;
        this.tags = Collections.unmodifiableSet(new HashSet<>(builder.tags));
    }

    public UUID getId() {
        return id;
    }

    public Class<? extends ListenableWorker> getWorkerClass() {
        return workerClass;
    }

    public long getIntervalMillis() {
        return intervalMillis;
    }

    public TaskConstraints getConstraints() {
        return constraints;
    }

    public Set<String> getTags() {
        return tags;
    }

    public static final class Builder {
        final Class<? extends ListenableWorker> workerClass;
        final long intervalMillis;
        TaskConstraints constraints = TaskConstraints.NONE;
        final Set<String> tags = new HashSet<>();

        public Builder(Class<? extends ListenableWorker> workerClass, long repeatInterval, TimeUnit unit) {
            this.workerClass = workerClass;
            this.intervalMillis = unit.toMillis(repeatInterval);
        }

        public Builder setConstraints(TaskConstraints constraints) {
            this.constraints = constraints;
            return this;
        }

        public Builder addTag(String tag) {
            tags.add(tag);
            return this;
        }

        public PeriodicTaskRequest build() {
            return new PeriodicTaskRequest(this);
        }
    }
}
