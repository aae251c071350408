package chart.view;

import app.zoom.ViewportMatrix;

/**
 * The viewport of a line chart: its size, content area, zoom and pan (see ViewportMatrix).
 */
public class LineChartView extends ViewportMatrix {
}
