package chartview;

import axis.AxisModel;
import chartdata.BarChartData;
import dataset.CandleSet;
import transform.Transformer;

/** A candle chart as its renderer reads it: its candle data, how many values it labels, its transformers. */
public interface CandleChart {

    BarChartData<CandleSet> getStickData();

    /** Values are labelled only while fewer entries than this (times the zoom) are shown. */
    int getMaxVisibleCount();

    Transformer getTransformer(AxisModel.AxisDependency axis);
}
