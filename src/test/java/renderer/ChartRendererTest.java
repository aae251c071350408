package renderer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.model.ItemSpec;
import candle.CandleEntry;
import chartview.KLineChart;
import hello.trip.loss.potentially.ChartEntry;
import hello.trip.loss.potentially.OpinionEngine;
import line.IndicatorLine;
import mark.ChartMark;
import model.KLinePoint;
import quote.kline.KLineBar;
import result.IndicatorResult;
import state.ChartStateListener;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ChartRendererTest {

    private static KLineChart laidOut(Activity activity) {
        KLineChart chart = new KLineChart(activity);
        chart.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY));
        chart.layout(0, 0, 480, 320);
        return chart;
    }

    /** Bars as the fragment hands them over: one entry per bar, the bar as its data. */
    private static ArrayList<ChartEntry> bars(int count) {
        ArrayList<ChartEntry> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            double open = 100 + i;
            OpinionEngine bar = new OpinionEngine(1700000000 + i * 60, open, open + 3, open - 2, open + 1, 0, 0f, 0);
            list.add(new ChartEntry((float) bar.lastPrice, i, bar));
        }
        return list;
    }

    /** The K-line data is drawn as candles, the latest bars in view, the price axis over their range. */
    @Test
    public void loadedBarsAreDrawnAsCandlesWithTheLatestInView() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        KLineChart main = laidOut(activity);
        KLineChart vice = laidOut(activity);
        ChartRenderer renderer = new ChartRenderer(main, vice, activity);

        renderer.onItemsLoaded(bars(100));

        assertEquals(100, main.getXValCount());
        CandleEntry last = main.getData().getCandleData().getDataSetByIndex(0).getEntryForIndex(99);
        assertEquals(202f, last.getHigh(), 0f);
        assertEquals(99, main.getHighestVisibleXIndex());
        assertTrue(main.getLowestVisibleXIndex() > 0);
        assertTrue(main.getAxisRight().getAxisMaximum() >= 202f);
        assertTrue(main.getAxisRight().getAxisMinimum() <= 98f + main.getLowestVisibleXIndex());

        Bitmap bitmap = Bitmap.createBitmap(480, 320, Bitmap.Config.ARGB_8888);
        main.draw(new Canvas(bitmap));
        vice.draw(new Canvas(bitmap));
    }

    /** A new bar from the feed is added at the end and stays in view; an update changes the last one. */
    @Test
    public void newBarIsAppendedAndUpdateReplacesTheLast() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        KLineChart main = laidOut(activity);
        ChartRenderer renderer = new ChartRenderer(main, laidOut(activity), activity);
        renderer.onItemsLoaded(bars(100));

        KLinePoint point = new KLinePoint();
        point.name = String.valueOf(1700000000 + 100 * 60);
        point.open = 200f;
        point.low = 210f;   // the fragment's order: low carries the high
        point.close = 195f; // and close the low
        point.high = 205f;  // and high the last price
        renderer.onItemRemoved(point);

        assertEquals(101, main.getXValCount());
        assertEquals(100, main.getHighestVisibleXIndex());
        CandleEntry added = main.getData().getCandleData().getDataSetByIndex(0).getEntryForIndex(100);
        assertEquals(210f, added.getHigh(), 0f);
        assertEquals(205f, added.getClose(), 0f);

        point.high = 207f;
        renderer.onItemUpdated(point);
        assertEquals(101, main.getXValCount());
        assertEquals(207f, main.getData().getCandleData().getDataSetByIndex(0).getEntryForIndex(100).getClose(), 0f);
    }

    /** The indicator's lines are drawn from the bar their values start at (the last value at the last bar). */
    @Test
    public void indicatorLinesEndAtTheLastBar() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        KLineChart main = laidOut(activity);
        KLineChart vice = laidOut(activity);
        ChartRenderer renderer = new ChartRenderer(main, vice, activity);
        renderer.onItemsLoaded(bars(10));

        IndicatorResult macd = new IndicatorResult();
        IndicatorLine line = new IndicatorLine();
        line.mName = "DIF";
        for (int i = 0; i < 4; i++) {
            line.mLineData.mLines.add((double) i);
        }
        macd.mLineList.add(line);
        renderer.onItemAdded(macd);

        io.LineSet set = vice.getLineData().getDataSetByIndex(0);
        assertEquals(4, set.getEntryCount());
        assertEquals(6, set.getEntryForIndex(0).getXIndex());
        assertEquals(3f, set.getEntryForIndex(3).getValue(), 0f);
    }

    /** A long press on the main chart shows the bar's cursor data and the mark on the other chart. */
    @Test
    public void highlightReportsTheBarAndReachesTheOtherChart() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final KLineChart main = laidOut(activity);
        final KLineChart vice = laidOut(activity);
        ChartRenderer renderer = new ChartRenderer(main, vice, activity);
        renderer.onItemsLoaded(bars(10));
        final KLineBar[] shown = new KLineBar[1];
        main.setOnChartStateListenner(new ChartStateListener() {
            @Override
            public void onHighlight(ChartMark[] marks) {
                vice.highlightMarks(marks);
            }

            @Override
            public void onCursorData(double price, KLineBar bar) {
                shown[0] = bar;
            }
        });

        ItemSpec h = main.getHighlightByTouchPoint(main.getMarkerPosition(new entry.ChartEntry(0, 4), new ItemSpec(4, 0, 0, 0))[0]);
        main.highlightTouched(h);
        main.draw(new Canvas(Bitmap.createBitmap(480, 320, Bitmap.Config.ARGB_8888)));

        assertNotNull(vice.indicesToHighlight);
        assertEquals(4, vice.indicesToHighlight[0].getId());
        assertNotNull(shown[0]);
        assertEquals(1700000000 + 4 * 60, shown[0].priceTime);
    }
}
