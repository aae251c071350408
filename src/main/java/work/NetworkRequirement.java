package work;

/**
 * 任务执行所需的网络条件。
 */
public enum NetworkRequirement {
    NOT_REQUIRED,
    CONNECTED
}
