package callback;

/**
 * 请求结果回调：即 {@link callback.ResultCallback}，以本包的名字供调用方使用。
 */
public interface RequestCallback extends callback.ResultCallback<Object> {
}
