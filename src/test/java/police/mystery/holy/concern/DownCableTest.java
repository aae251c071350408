package police.mystery.holy.concern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.chart2.ChartPresenter;
import app.chart5.ChartData;
import app.textstyle.TextStyle;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DownCableTest {

    private static ChartData dayData() {
        ChartData data = new ChartData();
        for (int i = 0; i < 10; i++) {
            TextStyle point = new TextStyle();
            point.text = "09:0" + i;
            point.shadowRadius = 100f + i;
            point.lineSpacing = 100f + i / 2f;
            data.entries.add(point);
        }
        data.setLow(95);
        data.setHigh(115);
        data.setBasePrice(100f);
        data.setMode(2);
        return data;
    }

    private static DownCable laidOut(Activity activity) {
        DownCable chart = new DownCable(activity);
        chart.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY));
        chart.layout(0, 0, 480, 320);
        return chart;
    }

    /** The presenter binds the day's prices: two lines over the day, the axes at the day's range, drawn. */
    @Test
    public void presenterDataIsDrawnOverTheDayAtTheGivenRange() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DownCable chart = laidOut(activity);
        ChartPresenter presenter = ChartPresenter.create(chart, activity);

        presenter.bindData(dayData());

        assertEquals(2, chart.chartData.getDataSetCount());
        assertEquals(1440f, chart.getXAxis().labelSpace, 0f);
        assertEquals(95f, chart.getAxisLeft().getAxisMinimum(), 0.001f);
        assertEquals(115f, chart.getAxisLeft().getAxisMaximum(), 0.001f);
        assertEquals(5, chart.getXAxis().getValues().size());

        Bitmap bitmap = Bitmap.createBitmap(480, 320, Bitmap.Config.ARGB_8888);
        chart.draw(new Canvas(bitmap));
        float[] first = chart.getMarkerPosition(new entry.ChartEntry(100f, 0), new app.model.ItemSpec(0, 100f, 0, 0));
        assertTrue(chart.viewPortHandler.isInBounds(first[0], first[1]));
    }

    /** A day whose last point falls on a labelled position is bound, its last point kept at that position. */
    @Test
    public void dayEndingOnALabelledPositionIsBound() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DownCable chart = laidOut(activity);
        ChartData data = dayData();
        for (int i = 10; i <= 360; i++) {
            TextStyle point = new TextStyle();
            point.text = "15:00";
            point.shadowRadius = 100f;
            point.lineSpacing = 100f;
            data.entries.add(point);
        }

        ChartPresenter.create(chart, activity).bindData(data);

        assertEquals(2, chart.chartData.getDataSetCount());
        assertEquals(360, chart.chartData.getDataSetByIndex(0).getEntryCount());
    }

    /** A missing point just after the labelled first position is bound as a gap, not read through. */
    @Test
    public void missingPointAfterALabelledPositionIsAGap() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DownCable chart = laidOut(activity);
        ChartData data = dayData();
        data.entries.set(2, null);

        ChartPresenter.create(chart, activity).bindData(data);

        assertEquals(9, chart.chartData.getDataSetByIndex(0).getEntryCount());
        assertTrue(Float.isNaN(chart.chartData.getDataSetByIndex(0).getEntryForIndex(1).getY()));
    }

    /** A tap highlights the price under the finger; the presenter keeps it; a tap there again clears it. */
    @Test
    public void tapHighlightsThePriceAndTapAgainClears() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DownCable chart = laidOut(activity);
        ChartPresenter.create(chart, activity).bindData(dayData());

        float[] at = chart.getMarkerPosition(new entry.ChartEntry(105f, 5), new app.model.ItemSpec(5, 105f, 0, 0));
        tap(chart, at[0], at[1]);
        assertNotNull(chart.highlighted);
        assertEquals(5, chart.highlighted[0].getId());
        assertEquals(105f, chart.highlighted[0].getScale(), 0f);

        tap(chart, at[0], at[1]);
        assertNull(chart.highlighted);
    }

    /** After reset the chart holds no data and takes no touches. */
    @Test
    public void resetEmptiesTheChart() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DownCable chart = laidOut(activity);
        ChartPresenter.create(chart, activity).bindData(dayData());

        chart.reset();

        assertEquals(0, chart.chartData.getDataSetCount());
        assertTrue(!chart.touchEnabled);
    }

    private static void tap(View view, float x, float y) {
        long t = SystemClock.uptimeMillis();
        view.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.onTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }
}
