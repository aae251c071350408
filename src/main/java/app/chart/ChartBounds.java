/*
 * Exposes the upper x bound and the y range of a chart as floats.
 */
package app.chart;

public interface ChartBounds {
	public float getXChartMax();
	public float getYChartMin();
	public float getYChartMax();
}
