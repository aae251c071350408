/*
 * Completes a load on the UI thread for the DelayedRefresh that posted it, reading the fragment
 * and both parameter sets through that object.
 */
package chart;

import android.view.View;
import android.widget.RelativeLayout;

import crypt.StringDecoder;

import data.AppConfig;

import app.settings.SettingsStore;

public class RefreshRunnable implements Runnable {
    public final DelayedRefresh delayed;

    public RefreshRunnable(DelayedRefresh delayed) {
        this.delayed = delayed;
    }

    @Override
    public void run() {
        // A displayFlag of 1 shows the arrow, even if the charts below stay hidden.
        if (AppConfig.getInstance().displayFlag == 1) {
            delayed.fragment.arrowView.setVisibility(View.VISIBLE);
        }

        // The loading indicator is hidden even when distribute or mainChart is null.
        delayed.fragment.showLoading(false);

        // Copies the precision to mainChart and shows the charts, the second one only when
        // enabled. It then applies the parameters and the legends at the newest bar, places the
        // arrow and aligns endTv to the chart's right offset. The chart's loading state is cleared
        // last.
        if (delayed.fragment.distribute != null && delayed.fragment.mainChart != null) {
            delayed.fragment.mainChart.decimalPlaces = delayed.fragment.distribute.getInt(StringDecoder.decode("", ""));
            delayed.fragment.mainChart.setVisibility(View.VISIBLE);
            if (SettingsStore.getInstance().isOtherFlag()) {
                delayed.fragment.viceChart.setVisibility(View.VISIBLE);
            }

            ChartFragment.applyParamsStatic(delayed.fragment, delayed.mainParams, delayed.secondParams);
            delayed.fragment.drawCursorLabels(AppConfig.getInstance().candles.size() + 1);
            ChartFragment.layoutArrowStatic(delayed.fragment);

            RelativeLayout.LayoutParams rightParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            rightParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            rightParams.rightMargin = (int) delayed.fragment.mainChart.getViewPortHandler().rightOffset();
            delayed.fragment.endTv.setLayoutParams(rightParams);

            delayed.fragment.mainChart.setLoading(false);
        }
    }
}
