/*
 * Declares a TimeInterpolator subtype that re-declares getInterpolation, mapping elapsed animation
 * fraction to output fraction.
 */
package interpolator;

import android.animation.TimeInterpolator;
import android.annotation.SuppressLint;

/*********************************************
 * 自定义插值器接口
 * 
 *********************************************/
@SuppressLint("NewApi")
public interface CustomInterpolator extends TimeInterpolator {

    @Override
    float getInterpolation(float input);

}
