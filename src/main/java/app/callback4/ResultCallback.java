/*
 * Narrows the inherited callback so that onFailure defaults to onError with the same arguments.
 */
package app.callback4;

public interface ResultCallback<T> extends callback.ResultCallback<T> {
    void onSuccess(T result);

    default void onFailure(String errorCode, String message) { onError(errorCode, message); }
}
