package quote.kline;

import hello.trip.loss.potentially.OpinionEngine;

/**
 * A K-line bar as the quote feed delivers it (time, open, high, low, last, ...).
 */
public class KLineBar extends OpinionEngine {

    public KLineBar() {
    }

    /** A bar with the values of the given one. */
    public KLineBar(OpinionEngine other) {
        super(other.priceTime, other.openPrice, other.highPrice, other.lowPrice, other.lastPrice,
                other.changePrice, other.range, other.marketPrice);
    }
}
