/*
 * Draws a circular progress ring: a full circle in one colour as the track, then an arc in a
 * second colour that starts at the bottom and sweeps clockwise in proportion to progress/max. The
 * diameter is taken from the measured width. setCurrent redraws at once, while setMax takes effect
 * at the next redraw.
 */
package run.container.shadow.wonderful;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import app.text2.StringHelper;

import hyh.ph.bn.R$color;

public class InsistTissue extends View {

    public static final String TAG = StringHelper.combine("", "");
    public Paint paint;

    //弧形的矩阵区域
    public RectF arcBounds;
    public Rect bounds;
    public float diameter;

    /**
     * A fresh view already shows a short arc: 360 * 1 / 100 is 3 degrees after integer division.
     */
    public int progress = 1;

    public int max = 100;


    //空心圆的线宽
    public float strokeWidth = 15;

    public InsistTissue(Context context) {
        this(context, null);
    }

    public InsistTissue(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InsistTissue(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint();
        paint.setAntiAlias(true);

        arcBounds = new RectF();
        bounds = new Rect();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Only the width sets the ring size, so in a view wider than it is tall the ring is
        // clipped at the bottom.
        diameter = getMeasuredWidth();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(getResources().getColor(R$color.investigateprofessor));

        float radius = diameter / 2;
        // For a 200 px width, the radius is 100 and the circle is drawn with radius 85 around
        // (100, 100).
        canvas.drawCircle(radius, radius, radius - strokeWidth, paint);

        paint.setColor(getResources().getColor(R$color.bridgealthough));


        //初始化弧形的矩阵区域
        arcBounds.set(strokeWidth, strokeWidth, diameter - strokeWidth, diameter - strokeWidth);
        // The sweep uses integer arithmetic, so progress 25 of max 100 gives 9000 / 100 = 90
        // degrees. The start angle of 90 is the bottom in Android's clockwise-from-3-o'clock
        // convention.
        canvas.drawArc(arcBounds, 90, 360 * progress / max, false, paint);

    }

    public void setCurrent(int progress) {
        this.progress = progress;
        invalidate();
    }

    /**
     * setMax does not invalidate, so a new max shows only at the next redraw.
     */
    public void setMax(int max) {
        this.max = max;
    }


}
