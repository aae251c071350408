package app.chart;

import app.model.ItemSpec;

/**
 * Told when a value of a chart is selected by touch, or the selection is cleared.
 */
public interface ChartSelectListener {

    void onValueSelected(ChartEntry entry, int dataSetIndex, ItemSpec item);

    void onNothingSelected();
}
