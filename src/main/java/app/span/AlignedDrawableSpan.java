/*
 * Draws an image span whose vertical position inside the text line is chosen at draw time. draw()
 * takes the image from getDrawable(), which prefers the assigned drawable and otherwise loads
 * resId through context at its intrinsic size. The vertical offset comes from three fields. When
 * vertical is set and gravity is a vertical gravity, gravity picks the offset. Otherwise the image
 * sits on the line bottom, lifted by the font descent when alignment is 1.
 */
package app.span;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.DynamicDrawableSpan;
import android.view.Gravity;

public class AlignedDrawableSpan extends DynamicDrawableSpan {

    public int gravity;
    public Drawable drawable;
    public Context context;
    public int resId;
    /**
     * Only takes effect together with a vertical gravity value; otherwise draw() falls back to
     * bottom placement.
     */
    public boolean vertical;
    public int alignment;

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable b = getDrawable();
        canvas.save();
        // Default bottom alignment: with bottom 40 and bounds bottom 24, the image is shifted down
        // 16.
        int yOffset = bottom - b.getBounds().bottom;
        if (!vertical || !Gravity.isVertical(gravity)) {
            if (alignment == 1) {
                yOffset -= paint.getFontMetricsInt().descent;
            }
        } else {
            switch (gravity) {
                case Gravity.TOP:
                    yOffset = 0;
                    break;
                case Gravity.CENTER_VERTICAL:
                    // Centres the image in the line box: with top 0, bottom 40 and height 24, the
                    // offset is (40 - 0 - 24) / 2 = 8. Any other vertical gravity keeps the
                    // bottom-aligned offset.
                    yOffset = (bottom - top - b.getBounds().height()) / 2;
                    break;
            }
        }
        canvas.translate(x, yOffset);
        b.draw(canvas);
        canvas.restore();
    }

    @Override
    public Drawable getDrawable() {
        Drawable drawable = null;
        drawable = this.drawable;
        // The loaded drawable is not stored back into the field, so each call without an assigned
        // drawable reloads the resource. Any exception is swallowed and leaves the result null.
        if (drawable == null) {
            try {
                drawable = context.getResources().getDrawable(resId);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            } catch (Exception e) {
            }
        }
        return drawable;
    }
}
