/*
 * Chart data provider that also exposes its bubble data as an ObjectBridge.
 */
package app.bubble;

import app.bridge.ObjectBridge;
import app.chart4.ChartDataProvider;

public interface BubbleDataSource extends ChartDataProvider {
	ObjectBridge getBubbleData();
}
