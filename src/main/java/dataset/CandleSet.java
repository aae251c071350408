package dataset;

import android.graphics.Paint;

import app.chart.style.LineDataSetStyle;
import candle.CandleEntry;
import format.ValueFormatter;

/**
 * A data set of candles: colours for rising, falling and unchanged candles, the shadows
 * (high-low lines) and the space between bars.
 */
public interface CandleSet extends LineDataSetStyle<CandleEntry> {

    int getColor(int index);

    int getIncreasingColor();

    int getDecreasingColor();

    int getNeutralColor();

    Paint.Style getIncreasingPaintStyle();

    Paint.Style getDecreasingPaintStyle();

    int getShadowColor();

    float getShadowWidth();

    boolean getShadowColorSameAsCandle();

    boolean getShowCandleBar();

    float getBarSpace();

    boolean isDrawValuesEnabled();

    ValueFormatter getValueFormatter();

    int getValueTextColor(int index);
}
