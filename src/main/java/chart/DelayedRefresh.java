/*
 * Finishes a chart load off the UI thread. loadChartData starts it through loadDataAsync. It waits
 * 200 ms, clears the fragment's isLoading flag and runs onReset, then posts a RefreshRunnable with
 * the indicator parameters to the UI thread. A detached fragment gets no UI step.
 */
package chart;

import indicator.IndicatorParams;

public class DelayedRefresh implements Runnable {
    public final ChartFragment fragment;
    public final IndicatorParams mainParams;
    public final IndicatorParams secondParams;

    public DelayedRefresh(ChartFragment _fragment, IndicatorParams mainParam, IndicatorParams otherParam) {
        this.fragment = _fragment;
        this.mainParams = mainParam;
        this.secondParams = otherParam;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(200);

            fragment.isLoading = false;
            fragment.onReset();

            if (fragment.getActivity() != null) {
                fragment.getActivity().runOnUiThread(new RefreshRunnable(this));
            } else {
                return;
            }
        } catch (Exception e) {
        }
    }
}
