package callback;

/**
 * 登录结果回调：成功，或失败时的错误码与说明。
 */
public interface LoginCallback {

    void onSuccess(Object data);

    void onFailure(int code, String message);
}
