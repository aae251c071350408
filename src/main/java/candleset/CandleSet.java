package candleset;

/** A data set of candles (see dataset.CandleSet) as the K-line presenter changes it: entries added at and taken from the end. */
public interface CandleSet extends dataset.CandleSet {
}
