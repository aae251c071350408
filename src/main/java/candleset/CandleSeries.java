package candleset;

import android.graphics.Color;
import android.graphics.Paint;

import java.util.List;

import candle.CandleEntry;
import dataset.CandleSet;
import dataset.EntryDataSet;
import format.ValueFormatter;

/**
 * A data set of candles (see CandleSet).
 */
public class CandleSeries extends EntryDataSet<CandleEntry> implements candleset.CandleSet {

    public int increasingColor = Color.rgb(0xE6, 0x4A, 0x4A);
    public int decreasingColor = Color.rgb(0x1E, 0xB2, 0x6E);
    public int neutralColor = Color.GRAY;
    public Paint.Style increasingPaintStyle = Paint.Style.FILL;
    public Paint.Style decreasingPaintStyle = Paint.Style.FILL;
    public int shadowColor = Color.GRAY;
    public float shadowWidth = 1f;
    public boolean shadowSameColor = true;
    public boolean showCandleBar = true;
    public float barSpace = 0.1f;
    public ValueFormatter valueFormatter = new ValueFormatter() {
        @Override
        public String getFormattedValue(float value) {
            return String.valueOf(value);
        }
    };

    public CandleSeries(List<CandleEntry> entries, String label) {
        super(entries, label);
    }

    public void setIncreasingColor(int color) {
        increasingColor = color;
    }

    @Override
    public int getIncreasingColor() {
        return increasingColor;
    }

    public void setDecreasingColor(int color) {
        decreasingColor = color;
    }

    @Override
    public int getDecreasingColor() {
        return decreasingColor;
    }

    public void setNeutralColor(int color) {
        neutralColor = color;
    }

    @Override
    public int getNeutralColor() {
        return neutralColor;
    }

    public void setIncreasingPaintStyle(Paint.Style style) {
        increasingPaintStyle = style;
    }

    @Override
    public Paint.Style getIncreasingPaintStyle() {
        return increasingPaintStyle;
    }

    public void setDecreasingPaintStyle(Paint.Style style) {
        decreasingPaintStyle = style;
    }

    @Override
    public Paint.Style getDecreasingPaintStyle() {
        return decreasingPaintStyle;
    }

    public void setShadowColor(int color) {
        shadowColor = color;
    }

    @Override
    public int getShadowColor() {
        return shadowColor;
    }

    public void setShadowWidth(float width) {
        shadowWidth = width;
    }

    @Override
    public float getShadowWidth() {
        return shadowWidth;
    }

    public void setShadowSameColor(boolean same) {
        shadowSameColor = same;
    }

    @Override
    public boolean getShadowColorSameAsCandle() {
        return shadowSameColor;
    }

    public void setShowCandleBody(boolean show) {
        showCandleBar = show;
    }

    @Override
    public boolean getShowCandleBar() {
        return showCandleBar;
    }

    /** The space left between candles, as a part of a bar's width (0 to 0.45). */
    public void setBarSpace(float space) {
        barSpace = Math.max(0f, Math.min(space, 0.45f));
    }

    @Override
    public float getBarSpace() {
        return barSpace;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        valueFormatter = formatter;
    }

    @Override
    public ValueFormatter getValueFormatter() {
        return valueFormatter;
    }
}
