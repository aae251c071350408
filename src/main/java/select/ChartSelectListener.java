package select;

import app.model.ItemSpec;
import chart.ChartEntry;

/** Told when a value of a K-line chart is highlighted by touch, or the highlight is cleared. */
public interface ChartSelectListener {

    void onValueSelected(ChartEntry entry, int dataSetIndex, ItemSpec highlight);

    void onNothingSelected();
}
