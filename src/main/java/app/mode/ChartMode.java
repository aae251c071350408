package app.mode;

/**
 * How the K-line chart draws its bars: a line of closes, candles, or OHLC bars.
 */
public enum ChartMode {
    LINE(0), CANDLE(1), OHLC(2);

    public static final ChartMode DEFAULT = CANDLE;

    public final int value;

    ChartMode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /** The index of the mode in the chart type dialog's list. */
    public int getChartType() {
        return ordinal();
    }

    /** The mode with the stored value; DEFAULT for unknown values. */
    public static ChartMode fromValue(int value) {
        for (ChartMode mode : values()) {
            if (mode.value == value) {
                return mode;
            }
        }
        return DEFAULT;
    }
}
