package highlight;

import app.chart4.ChartDataProvider;
import app.model.ItemSpec;
import app.style.SizedStyle;

import axis.AxisModel;

import chartdata.BaseListAdapter;

import entry.ChartEntry;

import series.BarEntry;

/**
 * Finds the entry under a touch point of a chart: the x index under the point and, of the data
 * sets holding an entry there, the one whose value lies nearest the point.
 */
public class BarLineHighlighter<T extends ChartDataProvider> {

    public T chart;

    public BarLineHighlighter(T chart) {
        this.chart = chart;
    }

    /** The highlight at the pixel point, or null if no entry is there. */
    public ItemSpec getHighlight(float x, float y) {
        int xIndex = getBarIndex(x);
        BaseListAdapter data = chart.getData();
        if (data == null) {
            return null;
        }
        float[] point = new float[]{0f, y};
        chart.getTransformer(AxisModel.a_3.LEFT).pixelsToValues(point);
        int nearest = -1;
        float distance = Float.MAX_VALUE;
        for (int i = 0; i < data.getDataSetCount(); i++) {
            SizedStyle style = getBarEntryAt(xIndex, y, i);
            if (style != null && Math.abs(style.height - point[1]) < distance) {
                distance = Math.abs(style.height - point[1]);
                nearest = i;
            }
        }
        if (nearest < 0) {
            return null;
        }
        SizedStyle style = getBarEntryAt(xIndex, y, nearest);
        return new ItemSpec(xIndex, style.height, style.x, style.y, -1);
    }

    /** The entry of the data set at the x index (its value as height), or null. */
    public SizedStyle getBarEntryAt(int xIndex, float y, int dataSetIndex) {
        BaseListAdapter data = chart.getData();
        if (data == null || dataSetIndex < 0 || dataSetIndex >= data.getDataSetCount()) {
            return null;
        }
        BarEntry<?> set = (BarEntry<?>) data.getDataSetByIndex(dataSetIndex);
        ChartEntry entry = set.getEntryForXIndex(xIndex);
        if (entry == null) {
            return null;
        }
        return new SizedStyle(entry.getValue(), dataSetIndex, set instanceof chart.BarEntry ? (chart.BarEntry) set : null);
    }

    /** The x index under the pixel x (within the data's x values). */
    public int getBarIndex(float x) {
        float[] point = new float[]{x, 0f};
        chart.getTransformer(AxisModel.a_3.LEFT).pixelsToValues(point);
        int index = Math.round(point[0]);
        BaseListAdapter data = chart.getData();
        int count = data == null ? 0 : data.getXValCount();
        if (index >= count) {
            index = count - 1;
        }
        return Math.max(index, 0);
    }
}
