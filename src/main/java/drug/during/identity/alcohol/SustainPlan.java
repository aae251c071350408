/*
 * Draws a circular progress ring with rounded ends, plus a small rounded square at its center that
 * turns with the progress. onMeasure has to run first, because it derives the center, the ring
 * radius and both rectangles from the measured size; onDraw does nothing while radius is still 0.
 * onDraw turns progress and max into a sweep angle and cuts a pie slice down to a ring inside an
 * offscreen layer. It then adds round caps at both ends and draws the square after rotating the
 * canvas by the same angle.
 */
package drug.during.identity.alcohol;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.util.AttributeSet;
import android.view.View;

import app.device2.DeviceHelper;

public class SustainPlan extends View {

    /**
     * One paint is shared by every shape; its transfer mode is switched only around the cut-out
     * circle.
     */
    public Paint paint = new Paint();

    public Point center = new Point();
    public RectF outerRect = new RectF();
    public RectF innerRect = new RectF();

    public Xfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_OUT);

    /**
     * Progress and max start at 66 and 100; ringWidth and cornerRadius are in pixels, and radius
     * is the ring's inner radius set by onMeasure.
     */
    public float progress;
    public float max;
    public int ringWidth;
    public int cornerRadius;
    public int radius;

    public SustainPlan(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initDefaults();
    }

    public SustainPlan(Context context, AttributeSet attrs) {
        super(context, attrs);

        initDefaults();
    }

    public final void initDefaults() {
        // Both values start at one density-independent pixel; onMeasure replaces cornerRadius once
        // the view has a nonzero size.
        ringWidth = DeviceHelper.getInstance().dpToPx(1.0F, getContext());
        cornerRadius = DeviceHelper.getInstance().dpToPx(1.0F, getContext());
        max = 100;
        progress = 66;

        paint.setAntiAlias(true);
        paint.setColor(Color.GRAY);
    }

    public SustainPlan(Context context) {
        super(context);

        initDefaults();
    }

    public void setBorderColor(int color) {
        paint.setColor(color);
    }

    // progress functions
    public void setMax(float max) {
        // Unlike setProgress this does not invalidate the view, so a new max appears only on the
        // next redraw.
        this.max = max;
    }

    public final Point pointOnCircle(int angle) {
        // Angles run clockwise from twelve o'clock: x uses sin, and y subtracts cos because screen
        // y grows downward. At angle 90 the point lands on the ring's midline, radius + ringWidth
        // / 2 to the right of the center.
        double radian = angle * Math.PI / 180;

        int dx = (int) (Math.sin(radian) * (radius + ringWidth / 2));
        int dy = (int) (Math.cos(radian) * (radius + ringWidth / 2));

        Point p = new Point();
        p.x = center.x + dx;
        p.y = center.y - dy;

        return p;
    }

    public final int computeSweepAngle() {
        // A max of 0 or less gives no sweep, and progress at or beyond max gives a full circle;
        // otherwise the fraction is truncated, so 66 of 100 gives 237.6 and then 237 degrees.
        if (max <= 0) {
            return 0;
        } else if (progress >= max) {
            return 360;
        } else {
            return (int) ( progress / max * 360);
        }
    }

    public void setProgress(float progress) {
        this.progress = progress;

        // postInvalidate queues a redraw and may be called from threads other than the UI thread.
        postInvalidate();
    }

    // display functions
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Radius stays 0 until onMeasure sees a nonzero size, and it is negative when the view is
        // smaller than the ring width, so nothing is drawn in either case.
        if (radius <= 0) {
            return;
        }

        // The slice and the cut-out circle are drawn into a layer bounded by outerRect, so the
        // clearing step erases only the slice and not what lies beneath the view.
        int angle = computeSweepAngle();

        // 1. draw ring thick arc with off xfermode
        int sc = canvas.saveLayer(outerRect, paint, Canvas.ALL_SAVE_FLAG);

        // 1.1 draw outer big arc
        canvas.drawArc(outerRect, 270, angle, true, paint);

        // 1.2 draw inner transparent circle
        paint.setXfermode(xfermode);
        // With DST_OUT, the circle's pixels remove the slice wherever the two overlap, which
        // leaves a ring running from radius out to r.
        canvas.drawCircle(center.x, center.y, radius, paint);
        // The mode is cleared at once because the caps and the square below share this paint and
        // must draw normally.
        paint.setXfermode(null);

        canvas.restoreToCount(sc);

        // 2. draw head & tail
        // 2.1 origin tail
        canvas.drawCircle(center.x, ringWidth / 2, ringWidth / 2, paint);

        // 2.2 head circle, then rotate canvas
        {
            // The head cap sits on the ring's midline at the end of the sweep; the tail cap just
            // before it sits at y = ringWidth / 2, which is the top of the ring's midline when
            // height is the smaller side.
            Point p = pointOnCircle(angle);
            canvas.drawCircle(p.x, p.y, ringWidth / 2, paint);

            // Rotating about the center after the caps are drawn turns only the square that
            // follows, for example by 237 degrees at the default progress.
            canvas.rotate(angle, center.x, center.y);

            // 2.3 inner round rect
            canvas.drawRoundRect(innerRect, cornerRadius, cornerRadius, paint);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Example: a 200 by 160 view with a 3 px ring gives center (100, 80), r = 80, radius 77,
        // outerRect 20..180 by 0..160, innerRect 80..120 by 60..100 and cornerRadius 6.
        int w = getMeasuredWidth();
        int h = getMeasuredHeight();

        if (w > 0 && h > 0) {
            // set center point
            center.x = w / 2;
            center.y = h / 2;

            // inner radius of the ring
            int r = Math.min(w, h) / 2;
            // r is the outer radius fitted to the smaller side; subtracting the ring width gives
            // the inner radius used for the cut-out.
            radius = r - ringWidth;

            // set outer & inner rectangles (based on total radius)
            outerRect.left = center.x - r;
            outerRect.top = center.y - r;
            outerRect.right = center.x + r;
            outerRect.bottom = center.y + r;

            innerRect.left = center.x - (r / 4);
            innerRect.top = center.y - (r / 4);
            innerRect.right = center.x + (r / 4);
            innerRect.bottom = center.y + (r / 4);

            cornerRadius = (r / 4) / 3;
        }
    }
}
