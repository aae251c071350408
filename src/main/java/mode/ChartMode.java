package mode;

/** The chart modes as the chart screen picks them: the one it starts in, and the one at a list position. */
public final class ChartMode {

    public static app.mode.ChartMode startMode = app.mode.ChartMode.DEFAULT;

    public static final app.mode.ChartMode LINE = app.mode.ChartMode.LINE;
    public static final app.mode.ChartMode CANDLE = app.mode.ChartMode.CANDLE;
    public static final app.mode.ChartMode OHLC = app.mode.ChartMode.OHLC;

    private ChartMode() {
    }

    public static app.mode.ChartMode fromIndex(int index) {
        return app.mode.ChartMode.fromValue(index);
    }
}
