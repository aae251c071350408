package highlight;

import app.chart4.ChartDataProvider;
import app.model.ItemSpec;
import app.style.SizedStyle;

import axis.AxisModel;

import chartdata.BaseListAdapter;

import entry.ChartEntry;

import series.BarEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds the entry under a touch point of a chart: the x index under the point and, of the data
 * sets holding an entry there, the one whose value lies nearest the point.
 */
public class BarLineHighlighter<T extends ChartDataProvider> {

    public T chart;
    /** The same chart, as the provider of the data (the name subclasses over combined data use). */
    public T provider;

    public BarLineHighlighter(T chart) {
        this.chart = chart;
        this.provider = chart;
    }

    /** The highlight at the pixel point, or null if no entry is there. */
    public ItemSpec getHighlight(float x, float y) {
        int xIndex = getBarIndex(x);
        if (chart.getData() == null) {
            return null;
        }
        float[] point = new float[]{0f, y};
        chart.getTransformer(AxisModel.a_3.LEFT).pixelsToValues(point);
        SizedStyle nearest = null;
        for (SizedStyle style : buildEntries(xIndex, -1)) {
            if (nearest == null || Math.abs(style.height - point[1]) < Math.abs(nearest.height - point[1])) {
                nearest = style;
            }
        }
        if (nearest == null) {
            return null;
        }
        return new ItemSpec(xIndex, nearest.height, nearest.x, nearest.y, -1);
    }

    /** The entries at the x index, one per data set holding one (height: the value, y: the data set). */
    public List<SizedStyle> buildEntries(int xIndex, int dataSetIndex) {
        List<SizedStyle> result = new ArrayList<>();
        for (int i = 0; i < chart.getData().getDataSetCount(); i++) {
            SizedStyle style = getBarEntryAt(xIndex, Float.NaN, i);
            if (style != null) {
                result.add(style);
            }
        }
        return result;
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
        return new SizedStyle(entry.getValue(), dataSetIndex, set);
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
