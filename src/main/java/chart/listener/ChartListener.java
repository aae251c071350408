/*
 * Chains default callbacks: a selected value forwards to onFailure and then onFailed, a removed
 * value forwards to onSuccess, and implementers override whichever end they need.
 */
package chart.listener;

public interface ChartListener {

    default void onValueSelected(int x, String tip) {
        onFailure(x, tip);
    }

    default void onValueRemoved(int x) {
        onSuccess(x);
    }

    default void onSuccess(int code) {
    }

    default void onFailure(int code, String message) {
        onFailed(code, message);
    }

    default void onFailed(int code, String message) {
    }
}
