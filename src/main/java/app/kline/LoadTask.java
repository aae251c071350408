/*
 * Waits 200 ms off the UI thread, clears the fragment's loading flag, then posts a UiUpdate to
 * reveal the charts if the fragment still has an activity.
 */
package app.kline;

import indicator.IndicatorParams;

public class LoadTask implements Runnable {
  final KlineFragment fragment;
  final IndicatorParams mainParams;
  final IndicatorParams subParams;
  @Override
  public void run() {
    try {
      Thread.sleep( 200 );
      // An interrupted sleep skips everything below, leaving isLoading set.
      fragment.isLoading = false;
      fragment.onLoadFinished();
      if (fragment.getActivity() == null) {
        return;
      }
      fragment.getActivity().runOnUiThread(new UiUpdate(this));

    } catch (Exception e) {//sleep error
    }
  }
  public LoadTask(KlineFragment fragment, IndicatorParams mainParams, IndicatorParams subParams) {
    this.fragment = fragment;
    this.mainParams = mainParams;
    this.subParams = subParams;
  }
}
