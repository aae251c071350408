package listener;

import android.view.MotionEvent;

import app.callback.IndexCallback;
import app.model.ItemSpec;
import hello.trip.loss.potentially.OpinionEngine;

/**
 * What a K-line chart ({@link menu.beach.owner.wear.PopReport}) reports: the index to load from
 * (onIndexChanged), the range in view, the highlighted values and bar, whether the latest bar is
 * scrolled away, the cursor shown and hidden, touches and taps.
 */
public interface ChartListener extends IndexCallback {

    /** The first bar in view changed: the time of the last bar in view and how many are in view. */
    void onTimeRangeChanged(int priceTime, int span);

    /** The x values (times) of the first and the last bar in view. */
    void onVisibleRangeChanged(String start, String end);

    /** Data from the given index on is wanted. */
    void onLoadMore(int index);

    void onHighlightChanged(ItemSpec[] highlights);

    /** The highlighted bar, with the last price of the bar before it. */
    void onEngineSelected(double lastPrice, OpinionEngine engine);

    /** true: the latest bar is scrolled out of view. */
    void onScrollStateChanged(boolean scrolledAway);

    /** A cursor (highlight) is shown. */
    void onRefreshStart(boolean rightAway);

    /** The cursor is gone. */
    void onRefreshStop();

    void onPause();

    void onTouch(MotionEvent ev);

    /** The chart was tapped. */
    void onChartClick();
}
