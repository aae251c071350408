/*
 * Describes a chart line style that also carries an item's enabled flag, id, count, ratio and
 * icon.
 */
package app.model.item;

import android.graphics.drawable.Drawable;

import chartdata.ChartEntry;
import app.chart.style.LineDataSetStyle;

public interface ScholarshipItem<T extends ChartEntry> extends LineDataSetStyle<T> {

    boolean isEnabled();

    int getId();

    int getCount();

    float getRatio();

    Drawable getIcon();

}
