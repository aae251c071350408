/*
 * Describes a chart line data set over ChartEntry items: drawing options such as mode, circle
 * colors and radius, line width, dash effect, fill and value formatter. Two default methods scan
 * every entry: getSpacing returns the highest value and getOffset the lowest, and both give 0 when
 * the set has no entries.
 */
package io;

import android.graphics.DashPathEffect;

import chart.ChartEntry;
import format.ValueFormatter;
import line.LineDataSet;
import app.model.item.ScholarshipItem;

public interface LineSet extends ScholarshipItem<ChartEntry> {

    LineDataSet.LineMode getMode();

    int getCircleColor(int index);

    float getLineWidth2();

    boolean isDrawCircles2();

    boolean isDrawFilled();



    DashPathEffect getDashPathEffect2();

    ValueFormatter getFormatter();

    float getCubicIntensity();



    @Deprecated
    boolean isDrawValues();

    int getCircleColorCount();

    boolean isVisible();

    float getCircleRadius();

    /** The highest value of the set's entries (0 without entries). */
    default float getSpacing() {
        float highest = 0f;
        for (int i = 0; i < getEntryCount(); i++) {
            float value = getEntryForIndex(i).getValue();
            // The first entry always seeds the result, so an all-negative set works; values -3 and
            // -1 give -1, not the starting 0.
            if (i == 0 || value > highest) {
                highest = value;
            }
        }
        return highest;
    }

    /** The lowest value of the set's entries (0 without entries). */
    default float getOffset() {
        float lowest = 0f;
        for (int i = 0; i < getEntryCount(); i++) {
            float value = getEntryForIndex(i).getValue();
            // Seeding from the first entry keeps an all-positive set right; values 2 and 5 give 2,
            // not 0.
            if (i == 0 || value < lowest) {
                lowest = value;
            }
        }
        return lowest;
    }
}
