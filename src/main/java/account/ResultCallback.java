package account;

/**
 * 请求结果回调：即 {@link app.callback4.ResultCallback}，以本包的名字供调用方使用。
 */
public interface ResultCallback extends app.callback4.ResultCallback<Object> {
}
