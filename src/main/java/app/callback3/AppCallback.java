/*
 * Fixes BarEntry's type parameter to ChartEntry under a single interface name.
 */
package app.callback3;

import charts.ChartEntry;
import bars.BarEntry;

public interface AppCallback extends BarEntry<ChartEntry> {
}
