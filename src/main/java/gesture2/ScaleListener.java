/*
 * Callback given a new scale value and two focus coordinates together.
 */
package gesture2;

public interface ScaleListener {
    void onScaleChange(float newScale, float focusX, float focusY);
}
