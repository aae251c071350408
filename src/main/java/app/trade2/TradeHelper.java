package app.trade2;

/**
 * Keeps when the trade list last showed its rows.
 */
public class TradeHelper {

    public static long lastUpdate;

    public static void update() {
        lastUpdate = System.currentTimeMillis();
    }
}
