package chart.scatter.view;

import axis.AxisModel;
import chart.data.BarChartData;
import chart.transform.Transformer;

/** A scatter chart as its renderer reads it: its point data, how many values it labels, its x range, its transformers. */
public interface ScatterChart {

    BarChartData getScatterData();

    /** Values are labelled only while fewer entries than this (times the zoom) are shown. */
    int getMaxVisibleCount();

    /** The largest x index of the data. */
    float getXChartMax();

    Transformer getTransformer(AxisModel.AxisDependency axis);
}
