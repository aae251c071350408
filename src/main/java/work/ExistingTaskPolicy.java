package work;

/**
 * 同名任务已存在时的处理：REPLACE 取消旧的改用新的，KEEP 保留旧的。
 */
public enum ExistingTaskPolicy {
    REPLACE,
    KEEP
}
