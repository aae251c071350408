package chart.animation;

import tool.painting.bake.formation.MarketOriginally;

/** The animator of a chart's drawing: the phases (0..1) that scale the drawn values in x and y. */
public class ChartPhaseAnimator extends MarketOriginally {
}
