/*
 * Animates a ProgressBar toward a target value held in an AtomicInteger. A linear Scroller
 * supplies the in-between values. updateProgress records the target and starts a scroll when the
 * bar is idle or starting from zero. computeScroll, run on each redraw, pushes the scroller's
 * current x into setProgress and the listener. When a scroll finishes, it decides whether to chase
 * a newer target, restart from zero, or hide the bar after the maximum is reached.
 */
package run.container.european.pay;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.ProgressBar;
import android.widget.Scroller;

import java.util.concurrent.atomic.AtomicInteger;

public class UtilitySection extends ProgressBar {

    public final String tag = UtilitySection.class.getSimpleName();

    public Scroller scroller;

    /**
     * 目标进度
     */
    public AtomicInteger targetProgress = new AtomicInteger();

    public UtilitySection(Context context) {
        super(context);
        initScroller(context);
    }

    public UtilitySection(Context context, AttributeSet attrs) {
        super(context, attrs);
        initScroller(context);
    }

    public UtilitySection(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initScroller(context);
    }

    public void updateProgress(int newVal) {
        // Repeating the same value starts nothing new.
        if (targetProgress.get() == newVal) return;

        int oldVal = targetProgress.getAndSet(newVal);

        int currentVal = targetProgress.get();

        // Coming from zero, the bar is shown and scrolls from 0 to the new target. A target of 50
        // takes 200 ms.
        if (oldVal == 0 && currentVal > 0) {
            setVisibility(VISIBLE);
            scroller.startScroll(0, 0, currentVal, 0, computeDuration(currentVal));
            invalidate();
        } else if (scroller.isFinished() && currentVal > oldVal) {
            int diff = currentVal - oldVal;
            setVisibility(VISIBLE);
            scroller.startScroll(oldVal, 0, diff, 0, computeDuration(diff));
            invalidate();
        } else if (currentVal < oldVal) {
            invalidate();
        }
    }

    @Override
    public void computeScroll() {

        if (scroller.computeScrollOffset()) {
            // The value is clamped to the final x so the bar and listener never pass the scroll's
            // end.
            int x = Math.min(scroller.getCurrX(), scroller.getFinalX());
            if (listener != null) {
                listener.onProgress(x);
            }
            setProgress(x);

            //到达终点
            if (x == scroller.getFinalX()) {
                scroller.abortAnimation();
            }
            // This keeps computeScroll running on the next frame until the scroller reports it is
            // done.
            postInvalidate();



        } else {

            int realPosition = targetProgress.get();

            //比对目标位置，如果大于当前值则可继续滚动
            if (realPosition > getProgress()) {
                int diff = realPosition - getProgress();

                scroller.startScroll(getProgress(), 0, diff, 0, computeDuration(diff));
                postInvalidate();
            }
            else if (realPosition >= getMax()) {

                scroller = new Scroller(getContext(),
                        new LinearInterpolator());
                targetProgress.set(0);
                setVisibility(GONE);
            } else if (realPosition < getProgress()) {
                setVisibility(VISIBLE);
                scroller = new Scroller(getContext(), new LinearInterpolator());
                scroller.startScroll(0, 0, realPosition, 0, computeDuration(realPosition));
                postInvalidate();
            }



        }

    }

    /**
     * 根据幅宽计算动画时长
     *
     */
    public final int computeDuration(int distance) {

        // Short hops get shorter durations. A distance of 3 takes 80 ms, 12 takes 150 ms and 21
        // takes 200 ms, and zero or negative distances take 80 ms.
        if (distance <= 5) {
            return 80;
        } else if (distance <= 20) {
            return 150;
        }
        return 200;
    }

    public final void initScroller(Context context) {
        scroller = new Scroller(context, new LinearInterpolator());
    }

    /**
     * When set, this gets each clamped value just before setProgress. When null, it is skipped.
     */
    public OnProgressListener listener;

    public void setOnProgressListener(OnProgressListener l) {
        listener = l;
    }

    public interface OnProgressListener {
        void onProgress(int progress);
    }
}
