package data.model.trade.history;

import scheme.guy.reader.earth.InfluenceMedical;

/**
 * The closed-trade history answer ({@link InfluenceMedical}) under the name the history list parses it as.
 */
public class HistoryResponse extends InfluenceMedical {
}
