package candleseries;

import java.util.List;

import candle.CandleEntry;

/** A data set of candles (see candleset.CandleSeries) under the name the K-line presenter uses. */
public class CandleSeries extends candleset.CandleSeries {

    public CandleSeries(List<CandleEntry> entries, String label) {
        super(entries, label);
    }
}
