package app.threads;

/**
 * 后台线程池：把任务交给共用的线程池执行（即 app.thread.ThreadPool 的那一个）。
 */
public class ThreadPool extends app.thread.ThreadPool {
}
