package listbase;

import java.util.ArrayList;
import java.util.List;

import app.chart.model.NamedItemGroup;
import bardata.BarChartData;
import candle.CandleChartData;
import chartsource.ChartSource;
import entry.ChartEntry;
import series.BarEntry;

/**
 * The data of a combined chart: x values and its own data sets of type T (see BarChartData), and
 * the data of the kinds of chart drawn together (lines, bars, candles, ...), its sources.
 */
public class BaseListAdapter<T extends BarEntry<? extends ChartEntry>> extends chartdata.BaseListAdapter<T> {

    public BaseListAdapter() {
    }

    public BaseListAdapter(List<String> xValues) {
        super(xValues);
    }

    public BaseListAdapter(String[] xValues, List<T> sets) {
        super(xValues, sets);
    }

    public BaseListAdapter(List<String> xValues, List<T> sets) {
        super(xValues, sets);
    }

    /**
     * The x values: with sources, those of the first (each source holds all of them; setting a
     * source also adds its x values to this data's own list), else this data's own.
     */
    @Override
    @SuppressWarnings("rawtypes")
    public List<String> getXValues() {
        List<BarChartData> sources = collectSources();
        return sources.isEmpty() ? super.getXValues() : sources.get(0).getXValues();
    }

    /** The data drawn together in this chart; none here. */
    @SuppressWarnings("rawtypes")
    public List<BarChartData> collectSources() {
        return new ArrayList<BarChartData>();
    }

    /** The line data among the sources, or null. */
    public NamedItemGroup getLineData() {
        for (BarChartData<?> source : collectSources()) {
            if (source instanceof NamedItemGroup) {
                return (NamedItemGroup) source;
            }
        }
        return null;
    }

    /** The candle data among the sources, or null. */
    public CandleChartData getCandleData() {
        for (BarChartData<?> source : collectSources()) {
            if (source instanceof CandleChartData) {
                return (CandleChartData) source;
            }
        }
        return null;
    }

    /** The bar data among the sources; without bars, this data (whose x values are the bars'). */
    public BarChartData<?> getBarData() {
        for (BarChartData<?> source : collectSources()) {
            if (source instanceof ChartSource) {
                return source;
            }
        }
        return this;
    }

    /** The set with the label among this data's sets and then the sources', or null. */
    @Override
    @SuppressWarnings("unchecked")
    public T getDataSetByLabel(String label, boolean ignoreCase) {
        T own = super.getDataSetByLabel(label, ignoreCase);
        if (own != null) {
            return own;
        }
        for (BarChartData<?> source : collectSources()) {
            Object set = source.getDataSetByLabel(label, ignoreCase);
            if (set != null) {
                return (T) set;
            }
        }
        return null;
    }
}
