package valueformat;

import entry.ChartEntry;

/** Turns a value drawn over a chart entry into its label. */
public interface TextFormatter {

    String getFormattedValue(float value, ChartEntry entry, int dataSetIndex);
}
