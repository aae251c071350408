/*
 * Declares a single callback that receives a RectF from its caller.
 */
package graphics.rect;

import android.graphics.RectF;

public interface RectCallback {

    public void onRect(RectF rect);

}
