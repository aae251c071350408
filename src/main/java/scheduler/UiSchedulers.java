package scheduler;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * 界面线程调度器（RxAndroid 主线程调度器）。
 */
public class UiSchedulers {

    public static Scheduler mainThread() {
        return AndroidSchedulers.mainThread();
    }

    /** The same main-thread scheduler under the name some screens use. */
    public static Scheduler ui() {
        return mainThread();
    }

    /** The same main-thread scheduler under the name the order forms use. */
    public static Scheduler main() {
        return mainThread();
    }
}
