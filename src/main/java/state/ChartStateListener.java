package state;

import android.view.MotionEvent;

import app.model.ItemSpec;
import hello.trip.loss.potentially.OpinionEngine;
import listener.ChartListener;
import mark.ChartMark;
import quote.kline.KLineBar;

/**
 * K 线图的操作与状态回调；需要哪项就覆写哪项。图表以自己的名字
 * （{@link ChartListener}）报告的事件转到这里的名字。
 */
public interface ChartStateListener extends ChartListener {

    default void onChartClick() {
    }

    default void onRangeText(String start, String end) {
    }

    default void onCursorIndex(int index) {
    }

    default void onCursorHidden() {
    }

    default void onCursorStateChanged(boolean active) {
    }

    default void onTouch(MotionEvent event) {
    }

    default void onHighlight(ChartMark[] marks) {
    }

    default void onCursorData(double price, KLineBar bar) {
    }

    default void onLatestHidden(boolean hidden) {
    }

    default void onLoadMore(int index) {
    }

    default void onVisibleRangeChanged(int start, int end) {
    }

    // ---- 图表的名字 ----

    /** 滑到最左边：从该索引加载更多。 */
    default void onIndexChanged(int index) {
        onLoadMore(index);
    }

    default void onVisibleRangeChanged(String start, String end) {
        onRangeText(start, end);
    }

    default void onTimeRangeChanged(int priceTime, int span) {
        onVisibleRangeChanged(priceTime, span);
    }

    /** 选中的标记：转成 ChartMark，并报告光标所在的索引。 */
    default void onHighlightChanged(ItemSpec[] highlights) {
        if (highlights == null) {
            onHighlight(null);
            return;
        }
        ChartMark[] marks = new ChartMark[highlights.length];
        for (int i = 0; i < highlights.length; i++) {
            marks[i] = new ChartMark(highlights[i].getId(), highlights[i].getScale());
        }
        onHighlight(marks);
        if (highlights.length > 0) {
            onCursorIndex(highlights[0].getId());
        }
    }

    default void onEngineSelected(double lastPrice, OpinionEngine engine) {
        onCursorData(lastPrice, engine instanceof KLineBar ? (KLineBar) engine : new KLineBar(engine));
    }

    default void onScrollStateChanged(boolean scrolledAway) {
        onLatestHidden(scrolledAway);
    }

    default void onRefreshStart(boolean rightAway) {
        onCursorStateChanged(true);
    }

    default void onRefreshStop() {
        onCursorStateChanged(false);
        onCursorHidden();
    }

    default void onPause() {
        onCursorHidden();
    }
}
