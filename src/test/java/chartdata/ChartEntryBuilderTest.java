package chartdata;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.chart.data.LineDataSet;
import app.chart.model.NamedItemGroup;
import app.chart4.ChartDataProvider;
import app.model.ItemSpec;
import app.source2.SourceGroup;
import app.style.SizedStyle;
import app.zoom.ViewportMatrix;
import axis.AxisModel;
import candle.CandleChartData;
import candle.CandleEntry;
import candleset.CandleSeries;
import chart.ChartEntry;
import io.LineSet;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ChartEntryBuilderTest {

    /** A chart over line and candle data, 10 x values and values 0..100 on 200 x 100 pixels. */
    private static ChartDataProvider chart(final SourceGroup data) {
        ViewportMatrix viewport = new ViewportMatrix();
        viewport.setSize(200, 100);
        final xo.a_2 transformer = new xo.a_2(viewport);
        transformer.prepareMatrixValuePx(0f, 10f, 100f, 0f);
        transformer.prepareMatrixOffset(false);
        return new ChartDataProvider() {
            public boolean isInverted(AxisModel.a_3 axis) { return false; }
            public xo.a_2 getTransformer(AxisModel.a_3 axis) { return transformer; }
            public BaseListAdapter getData() { return data; }
            public int getHighestVisibleXIndex() { return 9; }
            public int getLowestVisibleXIndex() { return 0; }
            public int getMaxVisibleCount() { return 100; }
            public float getXChartMax() { return 9; }
            public float getYChartMin() { return 0; }
            public float getYChartMax() { return 100; }
        };
    }

    /**
     * At an x index every source's highlightable sets give their values (a candle its mid price)
     * with their pixel y; a touch highlights the one nearest to it.
     */
    @Test
    public void entriesOfEverySourceAtTheIndexAndTheNearestIsHighlighted() {
        List<String> xValues = new ArrayList<>();
        List<ChartEntry> line = new ArrayList<>();
        List<ChartEntry> hidden = new ArrayList<>();
        List<CandleEntry> candles = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            xValues.add(String.valueOf(i));
            line.add(new ChartEntry(20f + i, i));
            hidden.add(new ChartEntry(90f, i));
            candles.add(new CandleEntry(i, 80f, 60f, 65f, 75f));
        }
        LineDataSet hiddenSet = new LineDataSet(hidden, "hidden");
        hiddenSet.setHighlightEnabled(false);
        List<LineSet> lines = new ArrayList<>();
        lines.add(new LineDataSet(line, "line"));
        lines.add(hiddenSet);
        SourceGroup data = new SourceGroup(xValues);
        data.firstSource = new NamedItemGroup(xValues, lines);
        data.fourthSource = new CandleChartData(xValues, new CandleSeries(candles, "candles"));
        ChartEntryBuilder builder = new ChartEntryBuilder(chart(data));

        List<SizedStyle> found = builder.buildEntries(3, 0);

        assertEquals(2, found.size());
        assertEquals(23f, found.get(0).height, 0f);
        assertEquals(77f, found.get(0).width, 0.01f);
        assertEquals(0, found.get(0).x);
        assertEquals(70f, found.get(1).height, 0f);
        assertEquals(1, found.get(1).x);
        ItemSpec touched = builder.getHighlight(60f, 35f);
        assertEquals(3, touched.getId());
        assertEquals(1, touched.getX());
        assertEquals(70f, touched.getValue(), 0f);
    }
}
