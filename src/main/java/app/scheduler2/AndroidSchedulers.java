package app.scheduler2;

import io.reactivex.Scheduler;

/**
 * 界面线程调度器（RxAndroid 主线程调度器）。
 */
public final class AndroidSchedulers {

    private AndroidSchedulers() {
    }

    public static Scheduler mainThread() {
        return io.reactivex.android.schedulers.AndroidSchedulers.mainThread();
    }
}
