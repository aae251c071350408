package executor;

/**
 * 后台线程池：即 {@link app.thread.ThreadPool}，以本包的名字供调用方使用。
 */
public final class ThreadPool {

    private ThreadPool() {
    }

    public static app.thread.ThreadPool getInstance() {
        return app.thread.ThreadPool.getInstance();
    }
}
