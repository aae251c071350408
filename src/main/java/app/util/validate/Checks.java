/*
 * Static argument checks for view-scaling values, plus a color channel helper.
 */
package app.util.validate;

import android.widget.ImageView;

import app.text2.StringHelper;

public class Checks
{

    public static void checkBounds(float min, float max, float current)
    {
        if (min >= max)
        {
            throw new IllegalArgumentException(StringHelper.combine(
                    "", ""));
        }
        // Passing needs min < max < current: min 1, max 3, current 2 throws here, while current 4
        // passes.
        if (max >= current)
        {
            throw new IllegalArgumentException(StringHelper.combine(
                    "", ""));
        }
    }

    public static boolean isSupportedScaleType(ImageView.ScaleType scaleType)
    {
        if (scaleType == null)
        {
            return false;
        }
        // null returns false, MATRIX throws, and every other scale type returns true.
        switch (scaleType)
        {
            case MATRIX:
                throw new IllegalStateException(StringHelper.combine(
                        "", ""));
            default:
                return true;
        }
    }

    public static boolean hasDrawable(ImageView imageView)
    {
        return imageView.getDrawable() != null;
    }

    public static int getGreen(int color)
    {
        // Example: 0xFF12AB34 masked to 0xAB00 and shifted right by 8 gives 0xAB (171); the mask
        // clears the sign bits before the shift.
        return (color & 0x0000FF00) >> 8;
    }


}
