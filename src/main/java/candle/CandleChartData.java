package candle;

import java.util.ArrayList;
import java.util.List;

import chartdata.BaseListAdapter;
import dataset.CandleSet;

/**
 * The data of a candle chart: x values and candle data sets.
 */
public class CandleChartData extends BaseListAdapter<CandleSet> {

    public CandleChartData() {
    }

    public CandleChartData(List<String> xValues, List<CandleSet> sets) {
        super(xValues, sets);
    }

    public CandleChartData(List<String> xValues, CandleSet set) {
        super(xValues, single(set));
    }

    private static List<CandleSet> single(CandleSet set) {
        List<CandleSet> sets = new ArrayList<CandleSet>();
        sets.add(set);
        return sets;
    }
}
