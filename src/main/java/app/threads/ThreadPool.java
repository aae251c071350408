package app.threads;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 后台线程池：把任务交给共用的线程池执行。
 */
public class ThreadPool {

    private static volatile ThreadPool instance;

    public final ExecutorService executor = Executors.newCachedThreadPool();

    public static ThreadPool getInstance() {
        if (instance == null) {
            synchronized (ThreadPool.class) {
                if (instance == null) {
                    instance = new ThreadPool();
                }
            }
        }
        return instance;
    }

    public void execute(Runnable task) {
        executor.execute(task);
    }
}
