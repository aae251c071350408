package date;

import java.util.Date;

import app.trade.page.TradeUtil;

/** Dates as the history screens show and request them (see {@link TradeUtil#formatDate}). */
public final class DateHelper {

    private DateHelper() {
    }

    public static String format(Date date) {
        return TradeUtil.formatDate(date);
    }
}
