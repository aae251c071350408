package app.chart;

import app.chart.data.BarChartData;
import app.chart.data.CandleSet;
import app.chart.transform.Transformer;

import axis.AxisModel;

/** A candle-stick chart as its renderer reads it: its candle data, how many values it labels, its transformers. */
public interface CandleStickChart {

    BarChartData<CandleSet> getCandleData();

    /** Values are labelled only while fewer entries than this (times the zoom) are shown. */
    int getMaxVisibleCount();

    Transformer getTransformer(AxisModel.AxisDependency axis);
}
