/*
 * Shows a time-based chart for one order inside a tabbed activity. It starts a native data request
 * and redraws when results or live updates arrive over the event bus. initViews finds the chart
 * view, and initData builds the renderer, applies the order's settings, and either draws cached
 * items or calls requestData. The bus subscriptions registered in onRetry feed refreshChart and
 * onDataReceived. The loading flag blocks a second request until a result or failure clears it.
 * Cached items and the start time live in the AppConfig singleton and are shared with the
 * renderer.
 */
package app.campaign.chart;

import accomplish.increasingly.insist.entertainment.ComedyUnderstandingActivity;

import alter.fiction.soul.absolutely.CoatPop;

import android.os.Bundle;

import anger.helpful.frequently.carry.TremendousEnough;

import app.ui.base.BaseFragment;

import bean.up.grass.imply.CampaignDistribute;

import bridge.NativeBridge;

import bus.RxBus;

import app.callback5.ListCallback;

import com.base.common.ConfigUtil;

import config.AppConfig;

import functional.ThrowingConsumer;

import guideline.GuideLine;

import horizontalaxis.HorizontalAxis;

import hyh.ph.bn.R;

import java.util.ArrayList;
import java.util.List;

import leftaxis.LeftAxis;

import app.log2.LogUtil;

import app.model2.ScoreRecord;

import network.NetworkUtil;

import app.order.OrderManager;

import police.mystery.holy.concern.DownCable;

import scheduler.UiSchedulers;

import session.IdleMonitor;

import app.resources.AppSettings;

import app.stock.chart.StockChartData;

import app.text2.StringHelper;

import trade.TradeCenter;

import app.widgets.DecimalFormatter;

/**
 * 走势图fragment
 */
public class CampaignChartFragment extends BaseFragment {
    /**
     * Class simple name, used once by the static block to build logTag.
     */
    public static String simpleName = CampaignChartFragment.class.getSimpleName();
    public static String logTag;


    /**
     * 分时图
     */
    public DownCable chart;
    /**
     * Created in initData and null before it, which is why setValue, refreshChart and
     * onDataReceived check it.
     */
    public ListCallback chartRenderer;
    /**
     * Looked up from OrderManager by orderId. When no order matches it stays null, and the filter,
     * dialog and refresh steps that read its fields are skipped.
     */
    public CampaignDistribute distribute;
    /**
     * Read from the arguments with default 0 and replaced by updateCampaign. Incoming results and
     * updates for any other id are ignored.
     */
    public int orderId;
    /**
     * 标识是否正在加载数据
     */
    public boolean loading = false;

    /**
     * Read from the arguments with default 14 and sent as the first argument of recordMetric.
     */
    public int multiType;
    /**
     * 当选中项
     */
    public int currentValue = 0;

    /**
     * Lets onDataReceived run when set, in addition to the isResumed check in the update
     * subscription.
     */
    public boolean resumedFlag = false;

    /**
     * Cleared in initViews and whenever a result bundle arrives; onHiddenChanged only re-requests
     * while it is false.
     */
    public boolean dirty=false;
    static {

        logTag = StringHelper.decode("", "") + simpleName + StringHelper.decode("", "");
    }


    /**
     * 请求tick数据
     */
    public void requestData() {
        // A hidden fragment never requests; onHiddenChanged calls this again once it is shown.
        if (isHidden()) {
            return;
        }
        // The request is sent only when the network is available and the account check returns
        // false; otherwise nothing changes.
        if (NetworkUtil.isAvailable() && !IdleMonitor.getInstance().checkAccount()) {
            // Blocks duplicate requests while one is pending; refreshChart, onRequestFailed and
            // showErrorCode clear the flag.
            if (loading) {
                return;
            }
            // The tab's loading indicator is turned on before the request, whose result comes back
            // asynchronously through the first subscription in onRetry.
            setLoadingState(true);
            loading = true;
            NativeBridge.getInstance().recordMetric(multiType, orderId, AppConfig.getInstance().requestType, -1, 0);
        }


    }

    /**
     * 设置选中的分时模式
     *
     * @param value
     */
    public void setValue(int value) {
        // Selecting the current value again is ignored, and before initData the renderer is null,
        // so currentValue is left unchanged.
        if (chartRenderer != null && value != currentValue) {
            chartRenderer.setFilter(new DecimalFormatter(0, value));
            currentValue = value;
            chartRenderer.onPageSelected(value);
            // The old highlight refers to the previous mode's data, so it is dropped.
            resetHighlight();

        }
    }

    /**
     * 根据时间显示分时图
     *
     * @param time
     */
    public void showChartAt(int time) {
        if (distribute != null && distribute.getIntField(StringHelper.decode("", "")) > 0) {
            // When the order's field is positive, the time is moved back one day and forward by
            // that many minutes. For example, time 100000 with field 30 gives 100000 - 86400 +
            // 1800 = 15400.
            time = time - 24 * 3600 + distribute.getIntField(StringHelper.decode("", "")) * 60;
        }

        // Needs chartRenderer, so it must be called after initData.
        chartRenderer.onPageChanged(time);
    }

    @Override
    public void initViews() {
        chart = (DownCable) rootView.findViewById(R.id.time_chart);

        dirty=false;

    }


    @Override
    public void initData() {
        // The renderer wraps the chart view, so initViews must have run first.
        chartRenderer = new StockChartData(chart, getActivity());

        chartRenderer.setItems(
                AppConfig.getInstance()
                        .items);

        distribute = OrderManager.getInstance().getById(orderId);

        // The filter and currentValue come from the same order field, so setValue's comparison
        // matches what is shown.
        if (distribute != null) {
            chartRenderer.setFilter(new DecimalFormatter(0, distribute.getIntField(StringHelper.decode("", ""))));
            currentValue = distribute.getIntField(StringHelper.decode("", ""));
            chartRenderer.showDialog(distribute.getField(StringHelper.decode("", "")), distribute.getField(StringHelper.decode("", "")), distribute.getField(StringHelper.decode("", "")), distribute.getField(StringHelper.decode("", "")));
        }
        // 已有缓存数据时直接显示，否则重新请求
        if (AppConfig.getInstance().hasData()) {

            // The cached start time is used, and refreshChart gets our own orderId so its order
            // check passes.
            showChartAt(AppConfig.getInstance().startTime);
            refreshChart(orderId);

        } else {
            requestData();
        }

        // Applies colours for the current night-mode setting once the chart and renderer exist.
        applyTheme(AppSettings.nightMode);


    }


    /**
     * 订阅数据返回消息
     */
    @Override
    public void onRetry() {
        // Handles request results; observed on the main thread because the handler touches views.
        addSubscription(
                (RxBus.getDefault()
                        .toObservable(
                                StringHelper.decode("", ""), Bundle.class)
                        .observeOn(UiSchedulers.mainThread()))
                        .subscribe(new ThrowingConsumer<Bundle>() {
                            @Override
                            public void accept( Bundle bundle) {


                                try {
                                    LogUtil.debug(StringHelper.decode("", "") + (bundle == null));

                                    // A null bundle is ignored, and the loading flag stays as it
                                    // was.
                                    if (bundle == null) {
                                        return;
                                    }

                                    dirty=false;
                                    ArrayList item = (ArrayList) bundle.getSerializable(StringHelper.decode("",
                                            ""));

                                    // Non-empty item lists are appended to the shared cache that
                                    // refreshChart and onDataReceived hand to the renderer.
                                    if (item != null && item.size() > 0) {
                                        AppConfig.getInstance().addItems(item);
                                    }
                                    CoatPop data = (CoatPop) bundle.getSerializable(StringHelper.decode("", ""));

                                    // A non-zero status is a failure. Code 1064 with no data or a
                                    // zero nShNum, and code 1063, go through onRequestFailed,
                                    // which also resets the chart and turns the indicator off.
                                    // Other codes only reach showErrorCode.
                                    if (bundle.getInt(StringHelper.decode("", "")) != 0) {
                                        if (((data == null || data.nShNum == 0)&&bundle.getInt(StringHelper.decode("", ""))==1064)) {
                                            onRequestFailed(bundle.getInt(StringHelper.decode("", "")));

                                        }else if(bundle.getInt(StringHelper.decode("", ""))==1063){
                                            onRequestFailed(bundle.getInt(StringHelper.decode("", "")));



                                        }
                                        else {
                                            showErrorCode(bundle.getInt(StringHelper.decode("",
                                                    "")));
                                        }
                                    } else {
                                        // Success is applied only when the payload belongs to the
                                        // current order, so a result for an id replaced by
                                        // updateCampaign is dropped.
                                        if (data != null && data.uiCodeID == orderId) {
                                            // The start time is stored so a later initData can
                                            // redraw from the cache without a new request.
                                            AppConfig.getInstance().startTime = data.uiStartTime;
                                            showChartAt(AppConfig.getInstance().startTime);
                                            refreshChart(bundle.getInt(StringHelper.decode("",
                                                    "")));
                                        }
                                    }
                                } catch (Exception e) {
                                    // Exceptions are caught so a malformed bundle does not end the
                                    // subscription.
                                    e.printStackTrace();
                                }
                            }
                        }));
        // Live updates for an order; only those for the current orderId are considered.
        addSubscription(
                RxBus.getDefault()
                        .toObservable(
                                StringHelper.decode("", ""), Bundle.class)
                        .observeOn(UiSchedulers.mainThread())
                        .subscribe(new ThrowingConsumer<Bundle>() {
                            @Override
                            public void accept( Bundle data) {
                                try {
                                    if (data != null && data.getInt(StringHelper.decode("", "")) == orderId) {
                                        CampaignDistribute tmp = OrderManager.getInstance().getById(data.getInt(StringHelper.decode("", "")));

                                        TremendousEnough tk = (TremendousEnough) data.getSerializable(StringHelper.decode("",
                                                ""));

                                        // An update is applied only while the fragment is resumed
                                        // (or resumedFlag is set) and visible; updates arriving
                                        // otherwise are not replayed later.
                                        if (tmp != null && (resumedFlag || isResumed()) && isVisible()) {
                                            onDataReceived(tmp, tk);
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }));

        addSubscription(
                (RxBus.getDefault()
                        .toObservable(
                                StringHelper.decode("", ""), Bundle.class)
                        .observeOn(UiSchedulers.mainThread()))
                        .subscribe(new ThrowingConsumer<Bundle>() {
                            @Override
                            public void accept( Bundle data) {


                            }
                        }));


    }

    @Override
    public void onHiddenChanged(boolean hidden) {

        super.onHiddenChanged(hidden);

        // Every hide or show clears the highlight, so chart must already exist.
        resetHighlight();
        // Reshowing triggers a fresh request only while dirty is false.
        if (!hidden &&!dirty) {
            requestData();
        }

    }

    /**
     * 刷新分时
     */
    public void updateCampaign(int id, int type) {
        // Id and type are stored before the view check, so if views are not built yet, initData
        // picks up the new order.
        this.orderId = id;
        this.multiType = type;
        // Clears the previous order's cached data before the new request.
        AppConfig.getInstance().reset();
        if (chart == null) {
            return;
        }

        distribute = OrderManager.getInstance()
                .getById(orderId);

        if (distribute != null) {
            chartRenderer.setFilter(new DecimalFormatter(0, distribute.getIntField(StringHelper.decode("", ""))));
            currentValue = distribute.getIntField(StringHelper.decode("", ""));
            chartRenderer.showDialog(distribute.getField(StringHelper.decode("", "")), distribute.getField(StringHelper.decode("", "")), distribute.getField(StringHelper.decode("", "")), distribute.getField(StringHelper.decode("", "")));
        }

        // A hidden fragment defers the request until onHiddenChanged shows it.
        if (!isHidden()) {
            requestData();
        }
    }


    @Override
    public void setArguments(Bundle savedInstanceState) {
        super.setArguments(savedInstanceState);
        // Reads back the bundle just stored. Defaults are order 0 and type 14.
        orderId = getArguments().getInt(StringHelper.decode("", ""), 0);
        multiType = getArguments().getInt(StringHelper.decode("", ""), 14);
    }


    /**
     * Resets the chart, clears loading and the tab indicator, then handles the code.
     */
    public void onRequestFailed(int errorCode) {

        if (chart != null) {
            chart.reset();
        }

        loading = false;
        setLoadingState(false);

        showErrorCode(errorCode);


    }

    /**
     * 处理错误码
     *
     * @param errorCode
     */
    public void showErrorCode(int errorCode) {


        // Clearing the flag lets the next requestData go through.
        loading = false;

        ConfigUtil.instance().getCacheConfig().optString(StringHelper.decode("",
                ""));

        StringHelper.decode("",
                "").equals("" + errorCode);

    }

    /**
     * 切换主题
     *
     * @param isDark
     */
    public void applyTheme(boolean isDark) {

        // Axes may be null and are checked one by one, but chart itself must be set, so this needs
        // initViews first.
        HorizontalAxis xAxis = chart.getXAxis();
        LeftAxis yAxis = chart.getAxisLeft();
        ScoreRecord rightAxis = chart.getAxisRight();
        if (isDark) {


            // Dark mode uses policyscientist for the border, axis lines, grid and guide lines, and
            // dependshop for X labels.
            chart.setBorderColor(getResources().getColor(R.color.policyscientist));


            // X轴的值
            if (xAxis != null) {
                xAxis.setLabelColor(getResources().getColor(R.color.dependshop));
                xAxis.setLineColor(getResources().getColor(R.color.policyscientist));
                xAxis.setGridColor(
                        getResources().getColor(
                                R.color.policyscientist));
            }

            // Y轴的值
            // leftAxis
            if (yAxis != null) {
                yAxis.setLineColor(getResources().getColor(R.color.policyscientist));
            }


            // right
            if (rightAxis != null) {
                rightAxis.setLineColor(
                        getResources().getColor(R.color.policyscientist));
                rightAxis.setZeroLineColor(getResources().getColor(R.color.policyscientist));
                List<GuideLine> limitLines = rightAxis.getGuideLines();
                if (limitLines != null) {

                    // Guide lines are recoloured to match the axis lines.
                    for (GuideLine limitLine : limitLines) {
                        limitLine.setLineColor(
                                getResources().getColor(R.color.policyscientist));
                    }

                }
            }

            // Schedules a redraw so the new colours show.
            chart.postInvalidate();
        } else {
            // Light mode swaps the border to dependshop and the axis lines and grid to color_line.
            chart.setBorderColor(getResources().getColor(R.color.dependshop));
            // X轴的值
            if (xAxis != null) {
                xAxis.setLabelColor(getResources().getColor(R.color.dependshop));
                xAxis
                        .setLineColor(getResources().getColor(R.color.color_line));
                xAxis.setGridColor(getResources().getColor(
                        R.color.color_line));
            }

            // 左侧Y轴的值
            //leftAxis
            if (yAxis != null) {

                yAxis
                        .setLineColor(getResources().getColor(R.color.color_line));
            }


            //右侧Y轴的值
            if (rightAxis != null) {
                rightAxis
                        .setLineColor(getResources().getColor(R.color.color_line));
                // A colour int of 0 is fully transparent, so the zero line is not drawn in light
                // mode.
                rightAxis.setZeroLineColor(0);


                List<GuideLine> limitLines = rightAxis.getGuideLines();
                if (limitLines != null) {

                    for (GuideLine limitLine : limitLines) {
                        limitLine.setLineColor(
                                getResources().getColor(R.color.color_line));
                    }

                }
            }
            chart.postInvalidate();


        }
    }

    /**
     * 设置加载状态
     *
     * @param isInLoadingState
     */
    public void setLoadingState(boolean isInLoadingState) {

        // Skipped once detached. The cast assumes the host is ComedyUnderstandingActivity; any
        // other host throws ClassCastException.
        if (getActivity() != null) {
            ((ComedyUnderstandingActivity)
                    getActivity()).onTabLoadStateChanged(isInLoadingState);
        }
    }


    public final void resetHighlight() {
        // Passing null removes any highlighted point.
        chart.setHighlight(null);
    }

    /**
     * 只刷新对应order上的数据
     *
     * @param order
     */
    public void refreshChart(int order) {

        // Loading is cleared before the checks, so a new request can start even if nothing is
        // redrawn.
        loading = false;
        setLoadingState(false);


        if (chartRenderer != null && distribute != null) {

            // Only results for the current order redraw the chart.
            if (order == orderId) {


                // With an empty cache the renderer keeps what it already shows.
                if (AppConfig.getInstance().items.size() <= 0)
                    return;


                // Updates the order's header fields, switches the renderer to this order, loads
                // the cached items and then redraws.
                chartRenderer.showDialog(distribute.getField(StringHelper.decode("", "")), distribute.getField(StringHelper.decode("", "")), distribute.getField(StringHelper.decode("", "")), distribute.getField(StringHelper.decode("", "")));
                chartRenderer.onTabChange(orderId);
                chartRenderer.setItems(AppConfig.getInstance().items);
                chartRenderer.invalidate();


            }

        }

    }

    /**
     * 接收到数据的回调
     *
     * @param data
     */

    public void onDataReceived( CampaignDistribute data,
                                    TremendousEnough tk) {

        // Live data is applied only when no request is pending and the renderer is absent or
        // reports it is loading.
        if (!loading && (chartRenderer == null || chartRenderer.isLoading())) {

            if (data != null) {


                // The order is replaced even when there is no renderer, so later refreshes use the
                // newest fields.
                this.distribute = data;
                if (chartRenderer != null) {



                    // The update is passed to TradeCenter before the chart is redrawn.
                    TradeCenter.getInstance()
                            .handleTick(tk);

                    chartRenderer.showDialog(distribute.getField(StringHelper.decode("", "")), distribute.getField(StringHelper.decode("", "")), distribute.getField(StringHelper.decode("", "")), distribute.getField(StringHelper.decode("", "")));
                    chartRenderer.setItems(AppConfig.getInstance().items);

                    chartRenderer.invalidate();


                }
            }

        }


    }


    @Override
    public int getLayoutId() {
        // The layout must contain time_chart, which initViews looks up and casts.
        return R.layout.todayless;
    }

    @Override
    public void onResume() {
        super.onResume();


    }

}
