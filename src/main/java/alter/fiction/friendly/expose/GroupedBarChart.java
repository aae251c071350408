package alter.fiction.friendly.expose;

import chartdata.GroupedBarData;

/** A chart of grouped bars, as its x-axis renderer reads its data. */
public interface GroupedBarChart {

    GroupedBarData getData();
}
