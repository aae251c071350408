/*
 * A text view that acts as if it always holds focus, so TextView features that depend on focus,
 * such as marquee scrolling, can run without real focus.
 */
package scheme.scared.sky.devote;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class PrayRegard extends AppCompatTextView {
    public PrayRegard(Context context) {
        super(context);
    }

    public PrayRegard(Context context, AttributeSet attributes) {
        super(context, attributes);
    }

    public PrayRegard(Context context, AttributeSet attributeSet, int s) {
        super(context, attributeSet, s);
    }

    @Override
    public boolean isFocused() {
        return true;
    }

    @Override
    public void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        // Only focus gains reach the superclass, so it never sees focus being lost.
        if (focused) {
            super.onFocusChanged(focused, direction, previouslyFocusedRect);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        // Window focus losses are likewise dropped and only gains are passed up.
        if (hasWindowFocus) {
            super.onWindowFocusChanged(hasWindowFocus);
        }
    }
}
