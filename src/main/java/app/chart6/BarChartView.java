/*
 * Exposes a bar chart's data and the flags a renderer reads for animation, visibility, emptiness,
 * shadows and value placement.
 */
package app.chart6;

import app.chart4.ChartDataProvider;

import chartdata.BarData;

public interface BarChartView extends ChartDataProvider {
    BarData getBarData();

    boolean isAnimated();

    boolean isBarsVisible();

    boolean isDataEmpty();

    boolean isDrawBarShadow();

    boolean isDrawValueAboveBar();
}
