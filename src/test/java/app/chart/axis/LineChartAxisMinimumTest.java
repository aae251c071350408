package app.chart.axis;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.chart.api.LineDataSource;
import app.chart.data.LineDataSet;
import chart.ChartEntry;
import chartdata.BarChartData;

@RunWith(RobolectricTestRunner.class)
public class LineChartAxisMinimumTest {

    private static LineDataSet set(float... values) {
        List<ChartEntry> entries = new ArrayList<>();
        for (int i = 0; i < values.length; i++) {
            entries.add(new ChartEntry(values[i], i));
        }
        return new LineDataSet(entries, "");
    }

    private static LineDataSource source(final LineDataSet set, final float min, final float max) {
        final BarChartData<LineDataSet> data = new BarChartData<>(new ArrayList<String>(), Arrays.asList(set));
        return new LineDataSource() {
            @Override
            public BarChartData getLineData() {
                return data;
            }

            @Override
            public float getXChartMax() {
                return set.getEntryCount();
            }

            @Override
            public float getYChartMin() {
                return min;
            }

            @Override
            public float getYChartMax() {
                return max;
            }
        };
    }

    @Test
    public void lineCrossingZeroIsFilledToZero() {
        LineDataSet set = set(-1f, 2f);
        assertEquals(0f, new LineChartAxisMinimum().getMinimum(set, source(set, -5f, 5f)), 0f);
    }

    @Test
    public void positiveLineIsFilledDownToTheChartMinimum() {
        LineDataSet set = set(1f, 3f);
        assertEquals(0.5f, new LineChartAxisMinimum().getMinimum(set, source(set, 0.5f, 4f)), 0f);
    }

    @Test
    public void negativeLineIsFilledUpToTheChartMaximum() {
        LineDataSet set = set(-3f, -1f);
        assertEquals(-0.5f, new LineChartAxisMinimum().getMinimum(set, source(set, -4f, -0.5f)), 0f);
    }
}
