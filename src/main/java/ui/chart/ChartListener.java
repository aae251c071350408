/*
 * Declares the callbacks a chart host receives: refresh, redraw and reset, bulk loading of
 * entries, changes to single items, selection, scale and range changes, and visibility. It holds
 * no logic of its own.
 */
package ui.chart;

import app.widgets.DecimalFormatter;

import hello.trip.loss.potentially.ChartEntry;

import model.KLinePoint;

import java.util.ArrayList;

import menu.popular.clinic.what.ChartItem;

public interface ChartListener {
	void onRefresh();

	void onItemsLoaded(ArrayList<ChartEntry> items);

	void onItemAdded(ChartItem item);

	void onItemDeleted(ChartItem item);

	void onItemRemoved(KLinePoint item);

	void onItemUpdated(KLinePoint last);

	void onReset();

	void onSelect(int selectedId);

	void onScaleChanged(DecimalFormatter scale);

	void onRangeChanged(int rangeDays, int xAxisSteps, int decimalDigits);

	void onVisibilityChanged(boolean visible);

	void onRedraw();
}
