package listener;

import android.view.MotionEvent;

import app.model.ItemSpec;
import hello.trip.loss.potentially.OpinionEngine;
import quote.kline.KLineBar;

/**
 * The K-line page's callbacks of a chart ({@link ChartListener}) under the names the page gives
 * them: what the chart reports under its own names reaches them.
 */
public interface ChartStateListener extends ChartListener {

    void onSubChartClick();

    void onRangeText(String start, String end);

    void onCursorIndex(int index);

    void onCursorRelease();

    void onCursorLock(boolean lock);

    void onTouch(MotionEvent ev);

    void onChartMove(ItemSpec[] spec);

    void onCursorMove(double price, KLineBar bar);

    void onArrow(boolean shown);

    void onLoadMore(int offset);

    void onVisibleRange(int lowerPosition, int upperPosition);

    // ---- the chart's names ----

    default void onIndexChanged(int index) {
        onCursorIndex(index);
    }

    default void onVisibleRangeChanged(String start, String end) {
        onRangeText(start, end);
    }

    default void onTimeRangeChanged(int priceTime, int span) {
        onVisibleRange(priceTime, span);
    }

    default void onHighlightChanged(ItemSpec[] highlights) {
        onChartMove(highlights);
    }

    default void onEngineSelected(double lastPrice, OpinionEngine engine) {
        onCursorMove(lastPrice, engine instanceof KLineBar ? (KLineBar) engine : new KLineBar(engine));
    }

    default void onScrollStateChanged(boolean scrolledAway) {
        onArrow(scrolledAway);
    }

    default void onRefreshStart(boolean rightAway) {
        onCursorLock(true);
    }

    default void onRefreshStop() {
        onCursorLock(false);
    }

    default void onPause() {
        onCursorRelease();
    }

    default void onChartClick() {
        onSubChartClick();
    }
}
