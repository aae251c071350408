package result;

import menu.popular.clinic.what.ChartItem;

/**
 * 一个指标的计算结果：指标名和它要画的各条线（见 ChartItem）。
 */
public class IndicatorResult extends ChartItem {
}
