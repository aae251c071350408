package quote.tick;

import anger.helpful.frequently.carry.TremendousEnough;

/**
 * A price tick of the quote feed (time in seconds, price, average price).
 */
public class TickData extends TremendousEnough {
}
