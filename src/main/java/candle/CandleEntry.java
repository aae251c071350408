package candle;

import chart.ChartEntry;

/**
 * A candle of a K-line chart at an x index: its high, low, open and close.
 */
public class CandleEntry extends ChartEntry {

    public float high;
    public float low;
    public float open;
    public float close;

    public CandleEntry(int xIndex, float high, float low, float open, float close) {
        super((high + low) / 2f, xIndex);
        this.high = high;
        this.low = low;
        this.open = open;
        this.close = close;
    }

    public float getHigh() {
        return high;
    }

    public float getLow() {
        return low;
    }

    public float getOpen() {
        return open;
    }

    public float getClose() {
        return close;
    }

    /** The body's height: close minus open. */
    public float getBodyRange() {
        return Math.abs(open - close);
    }

    public float getShadowRange() {
        return Math.abs(high - low);
    }
}
