/*
 * Picks the fill baseline for a line set: zero when its spacing is positive and its offset
 * negative, otherwise the chart's y minimum (offset zero or more) or y maximum, each replaced by
 * zero when the data's lowest value is negative or highest value is positive.
 */
package app.chart.axis;

import app.chart.api.LineDataSource;

import chartdata.BarChartData;

import fill.FillLevelProvider;

import io.LineSet;

public class LineChartAxisMinimum implements FillLevelProvider {
    @Override
    public float getMinimum(LineSet lineSet, LineDataSource lineDataSource) {
        float yChartMax = lineDataSource.getYChartMax();
        float yChartMin = lineDataSource.getYChartMin();
        BarChartData lineData = lineDataSource.getLineData();
        if (lineSet.getSpacing() > 0 && lineSet.getOffset() < 0) {
            return 0f;
        }

        if (lineData.getHighest() > 0) {
            yChartMax = 0;
        }

        if (lineData.getLowest() < 0) {
            yChartMin = 0;
        }

        if (lineSet.getOffset() >= 0) {
            return yChartMin;
        }
        return yChartMax;
    }
}
