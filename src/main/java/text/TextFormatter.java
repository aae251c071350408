package text;

import app.zoom.ViewportMatrix;

import chart.ChartEntry;

/**
 * Turns a chart value into the text drawn for it; it may look at the entry, the index of its data
 * set and the chart's viewport.
 */
public interface TextFormatter {

    String format(float value, ChartEntry entry, int dataSetIndex, ViewportMatrix viewManager);
}
