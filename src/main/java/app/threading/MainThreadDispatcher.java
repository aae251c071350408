/*
 * Runs tasks on two paths: tasks given to mainExecutor or postToMain are posted to a Handler bound
 * to the main looper, while executeSerial passes tasks to a SerialExecutor that wraps the executor
 * given to the constructor.
 */
package app.threading;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import executor.SerialExecutor;

/**
 * 主线程调度器
 */
public class MainThreadDispatcher implements ThreadDispatcher {
    /**
     * 主线程 Handler
     */
    public final Handler mainHandler;
    /**
     * 主线程执行器
     */
    public final Executor mainExecutor;
    /**
     * 串行后台执行器
     */
    public final SerialExecutor serialExecutor;

    /**
     * 构造方法
     */
    public MainThreadDispatcher(Executor executor) {
        this.mainHandler = new Handler(Looper.getMainLooper());
        // mainExecutor only delegates to postToMain, so every task it receives is queued and runs
        // later on the main thread, even when execute is called from the main thread.
        this.mainExecutor = new Executor() {
            @Override
            public void execute(Runnable task) {
                postToMain(task);
            }
        };
        this.serialExecutor = new SerialExecutor(executor);
    }

    /**
     * 获取主线程执行器
     *
     * @return 主线程执行器
     */
    @Override
    public Executor getExecutor() {
        return mainExecutor;
    }

    /**
     * 异步执行
     *
     * @param action 执行动作
     */
    @Override
    public void executeSerial(Runnable action) {
        // Tasks here go to the SerialExecutor, not to the main thread.
        serialExecutor.execute(action);
    }

    /**
     * 获取串行执行器
     *
     * @return 串行执行器
     */
    @Override
    public SerialExecutor getSerialExecutor() {
        return serialExecutor;
    }

    /**
     * 发布到主线程
     *
     * @param action 执行动作
     */
    public void postToMain(Runnable action) {
        mainHandler.post(action);
    }
}
