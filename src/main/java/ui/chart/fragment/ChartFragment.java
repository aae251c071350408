/*
 * Draws a time chart for one campaign id through a ListCallback controller backed by the shared
 * AppConfig item cache. initViews must run before initData, which builds the controller on the
 * chart, then draws cached items or asks NativeBridge for data. Results and ticks arrive as
 * Bundles on RxBus and are handled on the main thread. The loading flag stops duplicate requests
 * until refreshChart, onError or onErrorCode clears it. updateCampaign switches the id and range,
 * clears the cache and reloads when visible.
 */
package ui.chart.fragment;

import alter.fiction.soul.absolutely.ChartPacketHeader;

import android.os.Bundle;

import anger.helpful.frequently.carry.TremendousEnough;

import app.callback5.ListCallback;

import app.config.AppConfig;

import app.network.NetworkUtil;

import app.order.OrderManager;

import app.resources.AppSettings;

import app.rx.RxBus;

import app.scheduler2.UiSchedulers;

import app.tordevik.SparseStringHolder;

import app.stock.chart.StockChartData;

import app.text2.StringHelper;

import app.ui.base.BaseFragment;

import app.widgets.DecimalFormatter;

import bean.up.grass.imply.ProductItem;

import bridge.NativeBridge;

import axis.ChartAxis;

import limit.LimitLine;

import com.base.common.ConfigUtil;

import functional.ThrowingConsumer;

import hyh.ph.bn.R;

import app.model2.ScoreRecord;

import java.util.ArrayList;
import java.util.List;

import police.mystery.holy.concern.TimeChartView;

import session.IdleMonitor;

import trade.TradeCenter;

import app.ui.orderactivity.OrderBaseActivity;

public class ChartFragment extends BaseFragment {


    public static String className = ChartFragment.class.getSimpleName();
    /**
     * Built once from the class's simple name.
     */
    public static String logTag = StringHelper.combine( "",""  ) + className + StringHelper.combine( "",""  );
    /**
     * Read from the arguments with default 0. Incoming results and ticks for any other id are
     * ignored.
     */
    public int campaignId;
    /**
     * Range passed to recordMetric with each request, default 14.
     */
    public int rangeDays;

    public TimeChartView chart;
    public ListCallback chartController;
    /**
     * Item for campaignId from OrderManager. While it is null, initData and updateCampaign skip
     * the filter and dialog setup, and refreshChart draws nothing.
     */
    public ProductItem distribution;
    /**
     * Last index given to the controller; selectIndex does nothing when asked for this same value.
     */
    public int selectedIndex = 0;

    /**
     * When set, tick bundles are applied even while isResumed returns false.
     */
    public boolean resumedFlag = false;
    /**
     * initViews and every result bundle set this to false. onHiddenChanged reloads when the
     * fragment is shown while it is false.
     */
    public boolean ready = false;

    public boolean loading = false;

    @Override
    public int getLayoutId() {
        return R.layout.todayless;
    }

    @Override
    public void initViews() {
        chart = rootView.findViewById(R.id.time_chart);

        ready = false;
    }

    @Override
    public void initData() {
        // Needs chart from initViews. The controller starts with whatever items are cached at this
        // moment.
        chartController = new StockChartData(chart, getActivity());
        chartController.setItems(AppConfig.getInstance().items);

        distribution = OrderManager.getInstance().getById(campaignId);
        if (distribution != null) {
            chartController.setFilter(new DecimalFormatter(0, distribution.getInt( StringHelper.combine( "",""  ))));

            selectedIndex = distribution.getInt( StringHelper.combine( "",""  ));

            chartController.showDialog(
                    distribution.getString( StringHelper.combine( "",""  )),
                    distribution.getString( StringHelper.combine( "",""  )),
                    distribution.getString( StringHelper.combine( "",""  )),
                    distribution.getString( StringHelper.combine( "",""  )));
        }

        // With cached data the chart is drawn at once from the cached time; otherwise a request is
        // made and drawing waits for the result bundle.
        if (AppConfig.getInstance().hasCachedData()) {
            setTimeOffset(AppConfig.getInstance().currentTime);
            refreshChart(campaignId);
        } else {
            loadChartData();
        }

        applyChartTheme(AppSettings.darkTheme);
    }

    public void loadChartData() {

        // Each guard returns without touching loading, so a skipped call leaves the state as it
        // was.
        if (isHidden()) return;

        if (!NetworkUtil.isNetworkAvailable()) {
            return;
        }

        if (IdleMonitor.getInstance().checkAccount()) {
            return;
        }

        if (loading) {
            return;
        }

        // The host activity shows its refresh state before the request is sent.
        setLoading(true);

        loading = true;

        // Nothing is returned here. loading stays true until a result or error handler clears it.
        NativeBridge.getInstance().recordMetric(rangeDays, campaignId, AppConfig.getInstance().timestamp, -1, 0);
    }

    @Override
    public void registerEvents() {
        // Result bundles: a non-empty item list replaces the shared cache, and a non-zero status
        // goes to an error handler. A zero status with a matching uiCodeID stores the start time
        // and redraws.
        addSubscription(RxBus.getInstance().toObservable( StringHelper.combine( "",""  ), Bundle.class).observeOn(UiSchedulers.mainThread()).subscribe(new ThrowingConsumer<Bundle>() {
            @Override
            public void accept(Bundle bundle) {
                if (bundle == null) {
                    return;
                }

                try {
                    ready = false;

                    // The raw ArrayList is stored only when it has at least one element, so an
                    // empty result keeps the old cache.
                    ArrayList items = (ArrayList) bundle.getSerializable( StringHelper.combine( "",""  ));
                    if (items != null && items.size() > 0) {
                        AppConfig.getInstance().setItems(items);
                    }

                    ChartPacketHeader info = (ChartPacketHeader) bundle.getSerializable( StringHelper.combine( "",""  ));
                    if (bundle.getInt( StringHelper.combine( "",""  )) != 0) {
                        // Status 1064 with nShNum 0, or status 1063, goes through onError, which
                        // also resets the chart. Any other non-zero status only clears loading.
                        if (info.nShNum == 0 && bundle.getInt( StringHelper.combine( "",""  )) == 1064) {
                            ChartFragment.this.onError(bundle.getInt( StringHelper.combine( "",""  )));
                        } else if (bundle.getInt( StringHelper.combine( "",""  )) == 1063) {
                            ChartFragment.this.onError(bundle.getInt( StringHelper.combine( "",""  )));
                        } else {
                            ChartFragment.this.onErrorCode(bundle.getInt( StringHelper.combine( "",""  )));
                        }

                    } else {
                        // For example, with campaignId 5 a result carrying uiCodeID 7 changes
                        // nothing, and loading stays as it was.
                        if (info != null && info.uiCodeID == campaignId) {
                            AppConfig.getInstance().currentTime = info.uiStartTime;

                            setTimeOffset(AppConfig.getInstance().currentTime);

                            refreshChart(bundle.getInt( StringHelper.combine( "",""  )));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }));

        // Tick bundles: dropped unless the id matches campaignId, the item exists, the fragment is
        // resumed (or resumedFlag is set) and it is visible.
        addSubscription(RxBus.getInstance().toObservable( StringHelper.combine( "",""  ), Bundle.class).observeOn(UiSchedulers.mainThread()).subscribe(new ThrowingConsumer<Bundle>() {
            @Override
            public void accept(Bundle bundle) {
                try {

                    if (bundle == null) {
                        return;
                    }

                    if (bundle.getInt( StringHelper.combine( "",""  )) != campaignId) {
                        return;
                    }

                    ProductItem item = OrderManager.getInstance().getById(bundle.getInt( StringHelper.combine( "",""  )));

                    TremendousEnough tik = (TremendousEnough) bundle.getSerializable( StringHelper.combine( "",""  ));

                    if (item != null) {
                        if (resumedFlag || isResumed())

                            if (ChartFragment.this.isVisible())
                                onDataReceived(item, tik);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }));

        // The third subscription ignores its bundle.
        addSubscription(RxBus.getInstance().toObservable( StringHelper.combine( "",""  ), Bundle.class).observeOn(UiSchedulers.mainThread()).subscribe(new ThrowingConsumer<Bundle>() {
            @Override
            public void accept(Bundle extra) {

            }
        }));
    }

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        // Runs again on every setArguments call, so the id and range always follow the latest
        // arguments.
        campaignId = getArguments().getInt( StringHelper.combine( "",""  ), 0);
        rangeDays = getArguments().getInt( StringHelper.combine( "",""  ), 14);
    }

    public void updateCampaign(int cid, int days) {
        campaignId = cid;
        rangeDays = days;

        // The cache is cleared before the view check, so even a call made before initViews drops
        // the cached items.
        AppConfig.getInstance().clearCache();

        // Views may not be initialized yet (called before initViews). Guard early to avoid NPEs.
        if (chart == null) return;

        distribution = OrderManager.getInstance().getById(campaignId);
        if (distribution != null) {
            chartController.setFilter(new DecimalFormatter(0, distribution.getInt( StringHelper.combine( "",""  ))));

            selectedIndex = distribution.getInt( StringHelper.combine( "",""  ));

            chartController.showDialog(
                    distribution.getString( StringHelper.combine( "",""  )),
                    distribution.getString( StringHelper.combine( "",""  )),
                    distribution.getString( StringHelper.combine( "",""  )),
                    distribution.getString( StringHelper.combine( "",""  )));
        }

        // A hidden fragment skips the load here; onHiddenChanged loads once it is shown.
        if (!isHidden()) {
            loadChartData();
        }
    }

    public void setTimeOffset(int timeOffset) {
        // With a positive keyed value n, the offset moves back one day and forward n minutes:
        // 100000 with n = 30 gives 100000 - 86400 + 1800 = 15400.
        if (distribution != null && distribution.getInt( StringHelper.combine( "",""  )) > 0) {
            timeOffset = timeOffset - 60 * 60 * 24 + 60 * distribution.getInt( StringHelper.combine( "",""  ));
        }

        chartController.onPageChanged(timeOffset);
    }

    public void selectIndex(int index) {
        // When the controller is still null, selectedIndex is left unchanged, so a later call with
        // the same index will still apply.
        if (index != selectedIndex) {
            if (chartController != null) {
                chartController.setFilter(new DecimalFormatter(0, index));
                selectedIndex = index;
                chartController.onPageSelected(selectedIndex);
                clearHighlight();
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Clears the highlight on every hide or show, before any reload.
        clearHighlight();
        if (!hidden) {
            if (!ready) {
                loadChartData();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void onError(int eventCode) {
        // onError clears the drawn chart first, then clears loading in the same way as
        // onErrorCode.
        chart.reset();
        loading = false;
        setLoading(false);

        onErrorCode(eventCode);
    }

    public void onErrorCode(int code) {
        // Clears loading so that a later loadChartData can send a new request; the chart is left
        // as drawn.
        loading = false;

        ConfigUtil.instance().getCacheConfig().optString( StringHelper.combine( "",""  ));

        StringHelper.combine( "",""  ).equals("" + code);
    }

    public void applyChartTheme(boolean useDarkTheme) {
        // The axes may be null and each is checked; the chart itself must exist, so this needs
        // initViews.
        SparseStringHolder xAxis = chart.getXAxis();
        ChartAxis yAxisL = chart.getAxisLeft();
        ScoreRecord yAxisR = chart.getAxisRight();

        if (useDarkTheme) {
            chart.setBorderColor(getResources().getColor(R.color.policyscientist));

            if (xAxis != null) {
                xAxis.setTextColor(getResources().getColor(R.color.dependshop));
                xAxis.setGridColor(getResources().getColor(R.color.policyscientist));
                xAxis.setZeroLineColor(getResources().getColor(R.color.policyscientist));
            }

            if (yAxisL != null) {
                yAxisL.setGridColor(getResources().getColor(R.color.policyscientist));
            }

            if (yAxisR != null) {
                yAxisR.setGridColor(getResources().getColor(R.color.policyscientist));
                // The dark theme passes a colour to setLevel, while the light theme passes 0.
                yAxisR.setLevel(getResources().getColor(R.color.policyscientist));

                List<LimitLine> list = yAxisR.getLimitLines();
                if (list != null) {
                    for (LimitLine ll : list) {
                        ll.setLineColor(getResources().getColor(R.color.policyscientist));
                    }
                }
            }

            // postInvalidate schedules the redraw and may be called from any thread.
            chart.postInvalidate();
        } else {
            chart.setBorderColor(getResources().getColor(R.color.dependshop));

            if (xAxis != null) {
                xAxis.setTextColor(getResources().getColor(R.color.dependshop));
                xAxis.setGridColor(getResources().getColor(R.color.color_line));
                xAxis.setZeroLineColor(getResources().getColor(R.color.color_line));
            }

            if (yAxisL != null) {
                yAxisL.setGridColor(getResources().getColor(R.color.color_line));
            }

            if (yAxisR != null) {
                yAxisR.setGridColor(getResources().getColor(R.color.color_line));
                yAxisR.setLevel(0);
                List<LimitLine> list = yAxisR.getLimitLines();
                if (list != null) {
                    for (LimitLine ll : list) {
                        ll.setLineColor(getResources().getColor(R.color.color_line));
                    }
                }
            }

            chart.postInvalidate();
        }
    }

    public void setLoading(boolean state) {
        // The host activity must be an OrderBaseActivity for this cast to succeed.
        if (getActivity() != null) {
            ((OrderBaseActivity)getActivity()).onRefreshState(state);
        }
    }

    public void refreshChart(int id) {
        // loading is cleared before the guards, so even a result that is ignored lets later loads
        // run.
        loading = false;
        setLoading(false);

        if (chartController == null) return;
        if (distribution == null) return;
        if (id != campaignId) return;
        // The chart is redrawn only when the shared cache holds items; with an empty cache the
        // current drawing stays.
        if (AppConfig.getInstance().items.size() > 0) {
            chartController.showDialog(
                    distribution.getString( StringHelper.combine( "",""  )),
                    distribution.getString( StringHelper.combine( "",""  )),
                    distribution.getString( StringHelper.combine( "",""  )),
                    distribution.getString( StringHelper.combine( "",""  ))
            );

            chartController.onTabChange(campaignId);
            chartController.setItems(AppConfig.getInstance().items);

            chartController.invalidate();
        }
    }

    public void onDataReceived(ProductItem distribution, TremendousEnough tik) {
        // Ticks are dropped while a request is in flight.
        if (loading) {
            return;
        }

        // Ticks are applied only when the controller reports isLoading. With a null controller,
        // only distribution is replaced.
        if (chartController == null || chartController.isLoading()) {
            if (distribution != null) {
                this.distribution = distribution;
                if (chartController != null) {
                    // The tick goes to TradeCenter before the controller redraws with the cached
                    // items.
                    TradeCenter.getInstance().handleTick(tik);

                    chartController.showDialog(
                            this.distribution.getString( StringHelper.combine( "",""  )),
                            this.distribution.getString( StringHelper.combine( "",""  )),
                            this.distribution.getString( StringHelper.combine( "",""  )),
                            this.distribution.getString( StringHelper.combine( "",""  ))
                    );

                    chartController.setItems(AppConfig.getInstance().items);

                    chartController.invalidate();
                }
            }
        }
    }

    public final void clearHighlight() {
        // Needs chart from initViews. Called when the fragment is hidden or shown, and when the
        // index changes.
        chart.highlightValues(null);
    }
}
