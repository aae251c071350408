package callback;

/**
 * 请求结果回调：请求方调用 onSuccess / onFailure；
 * 只实现 onResponse / onResult / onError 的回调也能收到结果。
 */
public interface ResultCallback<T> {

    default void onSuccess(T data) {
        onResponse(data);
    }

    default void onFailure(String code, String message) {
        onError(code, message);
    }

    default void onResponse(Object response) {
        onResult(response);
    }

    default void onResult(Object data) {
    }

    default void onError(String code, String message) {
    }

    default void onFail(String code, String message) {
        onFailure(code, message);
    }
}
