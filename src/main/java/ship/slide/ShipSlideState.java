/*
 * A read-only line data set style over ChartEntry that adds a slide shape type, a lane index,
 * speed and offset values, and per-index colors and value text settings.
 */
package ship.slide;

import chart.ChartEntry;

import app.chart.style.LineDataSetStyle;

import port.process.plate.interest.ShipSlide;

import format.ValueFormatter;

public interface ShipSlideState extends LineDataSetStyle<ChartEntry> {

    ShipSlide.ShapeType getSlideHandler();

    int getLaneIndex();

    float getSpeedFactor();

    float getOffset();

    int getColor(int index);

    boolean isDrawValuesEnabled();

    ValueFormatter getValueFormatter();

    int getValueTextColor(int index);
}
