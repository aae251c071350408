package thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 应用共用的后台线程池。
 */
public class ThreadPool {

    private static ThreadPool instance;

    private final ExecutorService executor = Executors.newCachedThreadPool();

    public static synchronized ThreadPool getInstance() {
        if (instance == null) {
            instance = new ThreadPool();
        }
        return instance;
    }

    public static ExecutorService getExecutor() {
        return getInstance().executor;
    }

    public void execute(Runnable task) {
        executor.execute(task);
    }
}
