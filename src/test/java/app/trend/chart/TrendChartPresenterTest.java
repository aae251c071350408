package app.trend.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.chart5.ChartData;
import app.model.ItemSpec;
import app.settings.SettingsStore;
import app.theme2.ColorTheme;
import candle.CandleEntry;
import chart.view.kline.main.KLineChartView;
import dataset.CandleSet;
import expand.market.abuse.owner.QuiteRepresent;
import hello.trip.loss.potentially.OpinionEngine;
import io.LineSet;
import menu.popular.clinic.what.FamilyParticularly;
import model.KLinePoint;
import port.process.highway.enterprise.KidMail;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TrendChartPresenterTest {

    private Activity activity;
    private KLineChartView main;
    private KLineChartView sub;
    private TrendChartPresenter presenter;

    private KLineChartView laidOut() {
        KLineChartView chart = new KLineChartView(activity);
        chart.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY));
        chart.layout(0, 0, 480, 320);
        return chart;
    }

    /** An indicator of one line whose values start at the fifth bar. */
    private static FamilyParticularly indicator(int bars) {
        KidMail line = new KidMail();
        for (int i = 4; i < bars; i++) {
            line.mLineData.mLines.add(100.0 + i);
        }
        FamilyParticularly indicator = new FamilyParticularly();
        indicator.mLineList.add(line);
        return indicator;
    }

    /** Daily bars, each closing 1 above its open. */
    private static ChartData engine(int bars) {
        ChartData engine = new ChartData();
        engine.count = 7;
        for (int i = 0; i < bars; i++) {
            double open = 100 + i;
            engine.opinions.add(new OpinionEngine(1700000000 + i * 86400, open, open + 3, open - 2, open + 1, 1, 1f, 0));
        }
        engine.setPrimary(indicator(bars));
        engine.setSecondary(indicator(bars));
        return engine;
    }

    @Before
    public void setUp() {
        QuiteRepresent.getApp().startFlag = false;
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        SettingsStore.getInstance().init(activity, "");
        ColorTheme.getInstance().chartRiseColor = Color.RED;
        main = laidOut();
        sub = laidOut();
        presenter = TrendChartPresenter.create(activity, main, sub);
    }

    /** The records are drawn as candles on the main chart, the indicators as lines from their first value. */
    @Test
    public void refreshDrawsTheRecordsAsCandlesAndTheIndicatorsAsLines() {
        presenter.refresh(engine(40));

        assertEquals(40, main.getXValCount());
        CandleSet candles = main.getData().getCandleData().getDataSetByIndex(0);
        assertEquals(40, candles.getEntryCount());
        CandleEntry last = candles.getEntryForIndex(39);
        assertEquals(142f, last.getHigh(), 0f);
        assertEquals(140f, last.getClose(), 0f);
        LineSet line = sub.getData().getLineData().getDataSetByIndex(0);
        assertEquals(36, line.getEntryCount());
        assertEquals(4, line.getEntryForIndex(0).getXIndex());

        Bitmap bitmap = Bitmap.createBitmap(480, 320, Bitmap.Config.ARGB_8888);
        main.draw(new Canvas(bitmap));
        int red = 0;
        for (int x = 0; x < 480; x++) {
            for (int y = 0; y < 320; y++) {
                if (bitmap.getPixel(x, y) == Color.RED) {
                    red++;
                }
            }
        }
        assertTrue("rising candles drawn: " + red, red > 100);
    }

    /** A point of a new time is added after the last; one of the same time replaces the last. */
    @Test
    public void newPointIsAddedAndUpdateReplacesTheLast() {
        ChartData engine = engine(40);
        presenter.refresh(engine);
        KLinePoint point = new KLinePoint();
        point.name = String.valueOf(1700000000 + 40 * 86400);
        point.open = 140f;
        point.high = 145f;
        point.low = 139f;
        point.close = 144f;

        presenter.updateLatestPoint(point, indicator(41), indicator(41));
        CandleSet candles = main.getData().getCandleData().getDataSetByIndex(0);
        assertEquals(41, candles.getEntryCount());
        assertEquals(41, main.getXValCount());
        assertEquals(41, engine.getOpinions().size());

        point.name = String.valueOf(1700000000 + 40 * 86400);
        presenter.appendPoint(point, indicator(41), indicator(41));
        assertEquals(41, candles.getEntryCount());
        assertEquals(40, candles.getEntryForIndex(40).getXIndex());
    }

    /** Dragging the main chart moves the sub chart with it; a value touched on the main chart is marked on the sub chart. */
    @Test
    public void subChartFollowsTheMainChart() {
        presenter.refresh(engine(100));
        float[] before = new float[9];
        main.getViewPortHandler().getMatrix().getValues(before);
        long t = SystemClock.uptimeMillis();
        main.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200f, 100f, 0));
        main.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 260f, 100f, 0));
        main.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_MOVE, 320f, 100f, 0));
        main.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 320f, 100f, 0));

        float[] moved = new float[9];
        main.getViewPortHandler().getMatrix().getValues(moved);
        float[] followed = new float[9];
        sub.getViewPortHandler().getMatrix().getValues(followed);
        assertTrue(moved[Matrix.MTRANS_X] > before[Matrix.MTRANS_X]);
        assertEquals(moved[Matrix.MTRANS_X], followed[Matrix.MTRANS_X], 0f);

        main.highlightTouched(new ItemSpec(90, 191f, 0, 0));
        assertEquals(90, sub.getHighlighted()[0].getId());
        assertEquals(Float.MAX_VALUE, sub.getHighlighted()[0].getValue(), 0f);
    }
}
