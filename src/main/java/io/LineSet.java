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
}
