/*
 * Callback interface with two argument-less notifications, one for a start and one for an end.
 */
package app.callback6;

public interface PositionListener {

    void onStart();

    void onEnd();
}
