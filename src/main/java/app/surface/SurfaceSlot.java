/*
 * Holds a SurfaceView together with x and y offsets in public fields that can be changed.
 */
package app.surface;

import android.view.SurfaceView;

public class SurfaceSlot {
    public SurfaceView surface;
    public int offsetX, offsetY;

    public SurfaceSlot(SurfaceView surface, int offsetX, int offsetY) {
        this.surface = surface;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }
}
