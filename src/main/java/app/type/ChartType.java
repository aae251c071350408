package app.type;

/**
 * The period of a K-line chart's bars. Codes 0-4 and 8-9 are intraday periods; 5, 6 and 7 are
 * day, week and month, whose bars are labelled by date only.
 */
public final class ChartType {

    public static final ChartType[] TYPES = {
            new ChartType(0), new ChartType(1), new ChartType(2), new ChartType(3), new ChartType(4),
            new ChartType(5), new ChartType(6), new ChartType(7), new ChartType(8), new ChartType(9)};

    /** The default period: the day. */
    public static final int DEFAULT_CODE = 5;

    /** Minutes per bar of each code. */
    public static final int[] INTERVALS = {1, 5, 15, 30, 60, 1440, 10080, 43200, 240, 120};

    public final int code;

    private ChartType(int code) {
        this.code = code;
    }

    public static ChartType defaultType() {
        return TYPES[DEFAULT_CODE];
    }

    /** The type with the stored value; the default type for unknown values. */
    public static ChartType fromValue(int value) {
        return value >= 0 && value < TYPES.length ? TYPES[value] : defaultType();
    }

    /** The value stored and sent in K-line requests. */
    public int getValue() {
        return code;
    }

    /** Minutes per bar. */
    public int getInterval() {
        return INTERVALS[code];
    }

    public int getCode() {
        return code;
    }
}
