/*
 * Callback that delivers a value of type T together with an integer status.
 */
package app.ui.event;

public interface ValueCallback2<T> {
    void onValue(T value, int success);
}
