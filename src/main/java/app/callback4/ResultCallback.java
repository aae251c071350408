package app.callback4;

public interface ResultCallback<T> extends callback.ResultCallback<T> {
    void onSuccess(T result);

    void onFailure(String errorCode, String message);
}
