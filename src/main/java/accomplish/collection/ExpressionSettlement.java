/*
 * A pull-to-refresh layout that watches raw touches, grows a header view as the finger drags down,
 * and on release either collapses the header or runs a timed refresh sequence. setView must run
 * first, because it supplies the header, title and progress bar and derives threshold, which both
 * expandContent and handleRelease read. dispatchTouchEvent records the down point, routes vertical
 * moves to handleDrag and releases to handleRelease, and then forwards every event to the parent
 * layout. Collapsing goes through hideContent, which animates the header height down to zero.
 */
package accomplish.collection;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import expand.market.abuse.owner.QuiteRepresent;

import app.text2.StringHelper;

import app.device2.DeviceHelper;

import hyh.ph.bn.R;

public class ExpressionSettlement extends SmartRefreshLayout {
    public static String combinedText = StringHelper.combine("", "");

    /**
     * Pixel distance derived in setView; a drag longer than twice this value counts as a full
     * pull. It stays 0 until setView runs.
     */
    public int threshold = 0;
    public int delayMillis = 2000;

    public View contentView;
    public TextView titleView;
    public ProgressBar progressBar;

    public ScrollChangeListener scrollListener;

    public int touchDownX = 0;
    public int touchDownY = 0;

    /**
     * Set through setScrollStatus, this flag gates only move handling; releases are evaluated
     * without checking it.
     */
    public boolean scrollEnabled;

    public Context context;
    public ExpressionSettlement (Context co){
      super (co);
    }
    /**
     * Keeps the context because setView needs it for the dp-to-pixel part of the threshold.
     */
    public ExpressionSettlement(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
    }
 /**
  * Returns an animator that is not yet started; on each frame it writes the current integer into
  * the view's layout height and reapplies the params so the view lays out again.
  */
 public static ValueAnimator createHeightAnimator(final View view, int start, int end) {
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int value = (int) valueAnimator.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.height = value;
                view.setLayoutParams(layoutParams);
            }
        });
        return animator;
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating; for example, 25dp at density
     * 3.0 gives 75.5, which becomes 75.
     */
    public static int dpToPx(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    public void setView(View view, TextView titleView, ProgressBar progressBar) {
        this.contentView = view;
        this.titleView = titleView;
        this.progressBar = progressBar;
        // With a 60px status bar and 75px for 25dp, threshold is (60 + 75) * 2 = 270, so a full
        // pull needs more than 540px.
        threshold = (DeviceHelper.getInstance().getStatusBarHeight(contentView) + dpToPx(context, 25)) * 2;
    }

   
    /**
     * Sizes the header to half the drag distance and switches titles at the cap; index is not
     * read. With threshold 270, a 400px drag gives a 200px header, and a 600px drag gives 270.
     */
    @SuppressLint("ResourceType")
    public final void expandContent(int distance, int index) {
        contentView.setVisibility(VISIBLE);
        progressBar.setIndeterminateDrawable(getResources().getDrawable(R.drawable.somegenerate));
        progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.somegenerate));

        // Past twice the threshold the header stays at the threshold height
        int height = threshold;
        if (distance > threshold * 2) {
            titleView.setText(QuiteRepresent.getAppString(R.string.cholesterolalliance));
        } else {
            height = distance / 2;
            titleView.setText(QuiteRepresent.getAppString(R.string.assertadmire));
        }

        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.height = Math.round(height);
        contentView.setLayoutParams(layoutParams);
    }

    /**
     * The header is set to GONE only after the height reaches zero; passing true delays the start
     * by 500ms.
     */
    public final void hideContent(boolean showActivity) {
        int startHeight = contentView.getHeight();
        ValueAnimator animator = createHeightAnimator(contentView, startHeight, 0);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                contentView.setVisibility(GONE);
            }
        });
        if (showActivity) {
            animator.setStartDelay(500);

        }
        animator.start();
    }

    public static void hideContentOf(ExpressionSettlement settlement, boolean showActivity) {
        settlement.hideContent(showActivity);
    }


    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
    }

    public void setOnScrollChangeListener(ScrollChangeListener listener) {
        this.scrollListener = listener;
    }

    public void detachFromWindow() {
        onDetachedFromWindow();
    }

    // 手势处理逻辑
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int deltaX, deltaY = 0;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchDownX = (int) event.getX();
                touchDownY = (int) event.getY();
                break;

            case MotionEvent.ACTION_MOVE:
                deltaX = (int) event.getX() - touchDownX;
                deltaY = (int) event.getY() - touchDownY;

                // Only moves that are more vertical than horizontal resize the header, so sideways
                // swipes leave it alone.
                if (Math.abs(deltaY) > Math.abs(deltaX) && scrollEnabled) {
                    handleDrag(deltaY);
                }
                break;

            case MotionEvent.ACTION_UP:
                deltaY = (int) event.getY() - touchDownY;

                // A release counts only when the layout itself is not scrolled.
                if (getScrollY() == 0) {
                    handleRelease(deltaY);
                }
                break;
        }

        return super.dispatchTouchEvent(event);
    }

    /**
     * Zero or upward drags hide the header at once, with no animation.
     */
    public final void handleDrag(int deltaY) {
        if (deltaY > 0) {
            expandContent(deltaY, 0);
        } else {
            contentView.setVisibility(GONE);
        }
    }

    /**
     * Releases shorter than twice the threshold collapse the header. Longer ones call the
     * listener, which must already be set. After delayMillis they swap the drawables and title and
     * collapse with the 500ms delay.
     */
    public final void handleRelease(int deltaY) {
        if (deltaY < (threshold * 2)) {
            hideContent(false);
        } else {
            titleView.setText(QuiteRepresent.getAppString(R.string.lookinner));
            scrollListener.onScroll();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    progressBar.setIndeterminateDrawable(getResources().getDrawable(R.drawable.hypothesisstream));
                    progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.hypothesisstream));
                    titleView.setText(QuiteRepresent.getAppString(R.string.dirtyright));
                    ExpressionSettlement.hideContentOf(ExpressionSettlement.this, true);
                }
            }, delayMillis);
        }
    }

    public void setScrollStatus(boolean isScroll) {
        this.scrollEnabled = isScroll;
    }

    public interface ScrollChangeListener {
        void onScroll();
    }
}
