package adapter;

import android.app.Activity;

import menu.beach.owner.wear.StockChart;

/** Draws the K-line page's main and sub charts ({@link renderer.ChartRenderer}) as their data changes. */
public class ChartAdapter extends renderer.ChartRenderer {

    public ChartAdapter(StockChart mainChart, StockChart viceChart, Activity activity) {
        super(mainChart, viceChart, activity);
    }
}
