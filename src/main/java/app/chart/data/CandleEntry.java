package app.chart.data;

/** A candle of a candle-stick chart ({@link candle.CandleEntry}): high, low, open and close at an x index. */
public class CandleEntry extends candle.CandleEntry {

    public CandleEntry(int xIndex, float high, float low, float open, float close) {
        super(xIndex, high, low, open, close);
    }
}
