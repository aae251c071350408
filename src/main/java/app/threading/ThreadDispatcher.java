package app.threading;

import java.util.concurrent.Executor;

import executor.SerialExecutor;

/**
 * 线程调度器接口
 */
public interface ThreadDispatcher {
    /**
     * 获取主线程执行器
     *
     * @return 主线程执行器
     */
    Executor getExecutor();

    /**
     * 异步执行
     *
     * @param action 执行动作
     */
    void executeSerial(Runnable action);

    /**
     * 获取串行执行器
     *
     * @return 串行执行器
     */
    SerialExecutor getSerialExecutor();
}
