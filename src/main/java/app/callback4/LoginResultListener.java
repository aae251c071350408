package app.callback4;

/**
 * 登录步骤结果回调：一步完成后交出结果；onNext 表示进入下一步，同样交给 onResult。
 */
public interface LoginResultListener {

    void onResult(Object result);

    default void onNext(Object data) {
        onResult(data);
    }
}
