package chart.data;

import app.adapter.ListAdapter2;

/** The data of a scatter chart: x values and sets of points (see ListAdapter2, a combined chart's scatter part). */
public class BarChartData extends ListAdapter2 {
}
