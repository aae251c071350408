/*
 * Runs on the UI thread after LoadTask: hides the loading indicator, sets chart precision, shows
 * the charts, stores indicator parameters, relabels at the last candle, and lays out the arrow and
 * end-date label.
 */
package app.kline;

import android.view.View;
import android.widget.RelativeLayout;

import bean.up.grass.imply.CampaignDistribute;

import data.AppConfig;

import app.settings.SettingsStore;

import app.text2.StringHelper;

public class UiUpdate implements Runnable {
  private final LoadTask loadTask;

  @Override
  public void run() {
    if(AppConfig.getInstance().displayFlag==1){
      loadTask.fragment.arrowView.setVisibility(View.VISIBLE);
    }
    loadTask.fragment.setLoadingIndicator(false);
    // 配置价格精度
    CampaignDistribute k = loadTask.fragment.stockInfo;
    // Without instrument details or a chart, it stops after hiding the indicator, and the main
    // chart stays invisible.
    if (k == null) {
      return;
    }
    if (loadTask.fragment.klineChart == null) {
      return;
    }
    loadTask.fragment.klineChart.decimalPlaces = k.getInt(StringHelper.combine("", ""));
    loadTask.fragment.klineChart.setVisibility(View.VISIBLE);
    // The secondary chart is shown only when the saved setting allows it.
    if(SettingsStore.getInstance().isOtherFlag()){
      loadTask.fragment.viceChart.setVisibility(View.VISIBLE);
    }

    loadTask.fragment.storeIndicators(loadTask.mainParams, loadTask.subParams);

    loadTask.fragment.setPointCount( AppConfig.getInstance().candles.size() + 1 );
    loadTask.fragment.relayoutArrow();
    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
        RelativeLayout.LayoutParams.WRAP_CONTENT,
        RelativeLayout.LayoutParams.WRAP_CONTENT);
    params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
    // The end-date label is aligned right and inset by the chart's right viewport offset, so it
    // sits at the plot edge.
    params.rightMargin = (int) loadTask.fragment.klineChart.getViewPortHandler().offsetRight();
    loadTask.fragment.endText.setLayoutParams(params);
    loadTask.fragment.klineChart.setLoading(false);
  }

  public UiUpdate(LoadTask loadTask) {
    this.loadTask = loadTask;
  }
}
