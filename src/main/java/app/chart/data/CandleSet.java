package app.chart.data;

/**
 * A data set of candles ({@link dataset.CandleSet}) as the candle-stick renderer draws it: its
 * entries, whether candles are coloured by rising and falling, and its colours.
 */
public interface CandleSet extends dataset.CandleSet {

    @Override
    CandleEntry getEntryForXIndex(int xIndex);

    /** The entry at the position in the set. */
    CandleEntry getEntryAt(int index);

    boolean isHighlightable();

    /** Candles are drawn with their body (else as open-high-low-close bars). */
    boolean isShowCandleShadow();

    /** Rising, falling and unchanged candles get their own colours (else the set's colour). */
    boolean isIncreasingDecreasingEnabled();

    int getColor();

    int getColorByIndex(int index);
}
