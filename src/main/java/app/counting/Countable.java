/*
 * Extends BarEntry for ChartEntry types T with one extra int count() method.
 */
package app.counting;

import entry.ChartEntry;
import series.BarEntry;

public interface Countable<T extends ChartEntry> extends BarEntry<T> {

    int count();
}
