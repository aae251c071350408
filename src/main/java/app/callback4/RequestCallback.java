package app.callback4;

/**
 * 请求结果回调：即 {@link ResultCallback}，以本名供调用方使用。
 */
public interface RequestCallback extends ResultCallback<Object> {
}
