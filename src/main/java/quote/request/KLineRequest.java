package quote.request;

import yours.leave.response.ie.DateStaff;

/**
 * A request for K-line bars: product, type, start time, count and the indicators wanted
 * (see DateStaff).
 */
public class KLineRequest extends DateStaff {
}
