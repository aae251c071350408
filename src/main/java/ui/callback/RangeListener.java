/*
 * Callback that receives an original value and an offset when a range changes.
 */
package ui.callback;

public interface RangeListener {

    void onRangeChanged(int original, int offset);
}
