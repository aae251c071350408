package androidx.work;

import android.content.Context;

/**
 * 可由 work.TaskScheduler 在后台线程执行的任务。
 */
public abstract class ListenableWorker {

    private final Context appContext;
    private final WorkerParameters workerParams;

    public ListenableWorker(Context appContext, WorkerParameters workerParams) {
        this.appContext = appContext;
        this.workerParams = workerParams;
    }

    public final Context getApplicationContext() {
        return appContext;
    }

    public final WorkerParameters getWorkerParameters() {
        return workerParams;
    }

    /** 在后台线程执行一次任务并返回结果。 */
    public abstract Result runWork() throws Exception;

    /** 任务结果：a() 失败，b() 稍后重试，c() 成功。 */
    public abstract static class Result {

        public static Result a() {
            return new Failure();
        }

        public static Result b() {
            return new Retry();
        }

        public static Result c() {
            return new Success();
        }

        public static final class Success extends Result {
        }

        public static final class Failure extends Result {
        }

        public static final class Retry extends Result {
        }
    }
}
