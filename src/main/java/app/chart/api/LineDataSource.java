package app.chart.api;

import app.chart.ChartBounds;

import chartdata.BarChartData;

/** A line chart as its fill level is worked out: its value range and its data. */
public interface LineDataSource extends ChartBounds {

    BarChartData getLineData();
}
