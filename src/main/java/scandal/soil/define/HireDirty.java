/*
 * A FrameLayout that records one target rectangle, given through setView, and uses it both to mask
 * its background and to catch taps. Construction wraps the background present at that moment in a
 * MaskedDrawable. Each layout pass rebuilds a rounded-rectangle path from the stored bounds and
 * hands it to that drawable. A touch-down inside the rectangle notifies the click listener with
 * index 0 and consumes the event, and other touches go to FrameLayout.
 */
package scandal.soil.define;

import app.mask.MaskedDrawable;
import app.widgets.DialogClickListener;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public class HireDirty extends FrameLayout {

    public MaskedDrawable clipBackground;
    public View targetView;
    /**
     * These are bounds in this view's pixel coordinates, and setView derives right and bottom from
     * the target's size.
     */
    public int left = 0, top = 0, right = 0, bottom = 0;
    public Context context;
    public DialogClickListener clickListener;

    public HireDirty(Context context) {
        super(context);
        this.context = context;
        init(context, null, 0);
    }

    @SuppressLint("NewApi")
    public final void init(Context context, AttributeSet attrs, int defStyleAttr) {
        clipBackground = new MaskedDrawable(getBackground());
        setBackground(clipBackground);
    }

    @SuppressLint("NewApi")
    public final void updateClipPath() {
        // The mask stays unchanged until setView has supplied a target.
        Path path = null;
        if (targetView != null) {
            path = new Path();
            // Corners use a 5dp radius, so at density 2.0 that is (int)(5*2+0.5)=10px.
            path.addRoundRect(left, top, right, bottom, dpToPx(context, 5), dpToPx(context, 5), Path.Direction.CW);
        }
        if (path != null) {
            clipBackground.setMaskPath(path);
        }
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        updateClipPath();
    }

    /**
     * 触摸事件处理
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            float x = event.getX();
            float y = event.getY();

            // Edges count as inside, and the check uses the stored bounds, not the target's
            // current position.
            if (x >= left && x <= right && y >= top && y <= bottom) {
                if (clickListener != null) {
                    clickListener.onClick(0);
                }
                // The event is consumed even with no listener, so a tap on the rectangle never
                // reaches FrameLayout.
                return true;
            }
        }

        return super.onTouchEvent(event);
    }

    public void setView(View view, int x, int y) {
        targetView = view;
        left = x;
        top = y;
        // The size is read now, so a view that has not been laid out yet gives a zero-size
        // rectangle at (x, y).
        right = left + view.getWidth();
        bottom = top + view.getHeight();
        // This only redraws, and the mask path itself is rebuilt on the next onLayout.
        invalidate();
    }

    public HireDirty(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init(context, attrs, 0);
    }

    public HireDirty(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init(context, attrs, defStyleAttr);
    }

    public int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds positive values to nearest, so 5dp at density 1.5
        // gives (int)(7.5+0.5)=8px.
        return (int) (dp * density + 0.5f);
    }

    public void setClickListener(DialogClickListener listener) {
        clickListener = listener;
    }
}
