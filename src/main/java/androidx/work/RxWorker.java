package androidx.work;

import android.content.Context;

import io.reactivex.Single;

/**
 * 以单值流给出结果的任务：执行时等待 {@link #createWork()} 给出的结果。
 */
public abstract class RxWorker extends ListenableWorker {

    public RxWorker(Context appContext, WorkerParameters workerParams) {
        super(appContext, workerParams);
    }

    public abstract Single<Result> createWork();

    @Override
    public Result runWork() throws Exception {
        return createWork().blockingGet();
    }
}
