/*
 * Shows a candlestick chart with a linked secondary indicator chart for one instrument code and
 * period, fed by event-bus messages. A request goes out through TradeCenter.placeOrder from
 * requestDataIfVisible or from scrolling to the chart edge. The reply arrives on a bus
 * subscription and is stored in the shared AppConfig singleton, and onDataReady pushes candles and
 * indicator results into ChartAdapter before starting a LoadTask. LoadTask waits off the UI thread
 * and posts UiUpdate, which reveals the charts and writes the title labels. Live ticks go through
 * onQuoteUpdate, and isLoading gates new requests, paging and redraws.
 */
package app.kline;

import protocol.KLineReply;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ui.orderactivity.OrderBaseActivity;

import adapter.ChartAdapter;

import axis.ChartAxis;

import app.ui.base.BaseFragment;

import bean.up.grass.imply.CampaignDistribute;

import bridge.NativeBridge;

import bus.RxBus;

import ui.chart.ChartListener;

import com.base.common.ConfigUtil;

import data.AppConfig;

import app.device2.DeviceHelper;

import indicator.IndicatorParams;

import expand.market.again.ingredient.InterceptLayout;
import expand.market.ever.best.CursorView;

import famous.coverage.secretary.instance.FrustrationScholarship;

import app.widgets.DecimalFormatter;

import functional.ThrowingConsumer;

import quote.kline.KLineBar;

import hyh.ph.bn.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import param.IndicatorParam;

import label.ContentBuilder;

import listener.ChartStateListener;

import app.log2.LogUtil;

import menu.beach.owner.wear.StockChart;
import result.IndicatorResult;

import app.model.ItemSpec;

import network.NetworkUtil;

import numbers.NumberUtils;

import app.order.OrderManager;

import app.type.ChartType;

import line.IndicatorLine;

import prefs.AppSettings;

import model.KLinePoint;

import scheduler.SchedulerProvider;

import session.IdleMonitor;

import app.settings.SettingsStore;

import app.text2.StringHelper;

import app.theme2.ColorTheme;

import trade.TradeCenter;

import yaxis.AxisModel;

import quote.request.KLineRequest;

public class KlineFragment extends BaseFragment implements View.OnClickListener {

    /**
     * 是否正在加载数据
     */
    public boolean isLoading = false;
    /**
     * 日志标志
     */
    public static String LOG_TAG = StringHelper.combine("", "");
    public static String LOG_PREFIX = StringHelper.combine("", "") + LOG_TAG + StringHelper.combine("", "");
    /**
     * 主图视图
     */
    public InterceptLayout mainView;


    /**
     * Main candlestick chart; its listener drives the cursor panel, range labels, arrow button and
     * paging, and mirrors its movement onto viceChart.
     */
    public StockChart klineChart;

    public RelativeLayout klineChartContainer;
    /**
     * 主布局容器
     */
    public LinearLayout mainLayout;
    /**
     * 主图标题栏
     */
    public TextView titleView;
    /**
     * Secondary indicator chart; a tap cycles its indicator, and its movement is mirrored onto
     * klineChart.
     */
    public StockChart viceChart;

    /**
     * Built in initViews over both charts; most methods check it for null before use, since some
     * can run before the views exist.
     */
    public ChartListener chartAdapter;
    /**
     * 副图指标名称索引
     */
    public int indicatorIndex = 0;
    /**
     * 上次所选图表风格
     */
    public int lastIndex = 0;
    /**
     * Instrument code shown here; replies, ticks and onDataReady calls for any other code are
     * ignored.
     */
    public int codeId;

    /**
     * Period kind read from the arguments (default 2) and sent with every data request alongside
     * the period's interval.
     */
    public int periodType;
    /**
     * Active chart period; replies whose interval differs from the saved active type are dropped,
     * so data for a period the user has left is not drawn.
     */
    public ChartType period;

    /**
     * Instrument details looked up by codeId and used for the price decimal count; when null,
     * precision setup is skipped.
     */
    public CampaignDistribute stockInfo;
    public DecimalFormatter priceFormat;
    /**
     * Reused builder for the title label text; updateLabels resets it on every call.
     */
    public ContentBuilder labelRenderer;
    /**
     * 是否已有数据加载
     */
    public boolean hasData = false;


    public ImageView arrowView;
    public TextView startText, endText;

    /**
     * Time the adapter last received a full data set; onQuoteUpdate compares it with
     * lastResponseTime to pace redraws.
     */
    public long lastRequestTime = 0L;
    public long lastResponseTime = 0L;
    public CursorView cursorView;
    /**
     * Gap in milliseconds above which a tick redraw is posted at once instead of after a short
     * sleep.
     */
    public long minDelayMs = 100L;

    /**
     * Last cursor index passed to setPointCount; it stays -1 until the first call, so
     * refreshCharts skips relabelling before then.
     */
    public int pointCount = -1;
    /**
     * Lets tick updates redraw even when isResumed() reports false; the fragment must still be
     * visible.
     */
    public boolean resumedFlag = false;
    /**
     * Cursor readout panel; stays null until set, and every listener call on it checks for null
     * first.
     */
    public void setCursorView(CursorView ct) {
        cursorView = ct;
    }
    @Override
    public int getLayoutId() {
        return R.layout.composetechnical;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 初始化视图组件和监听器
     */
    @Override
    public void initViews() {
        // Views must be looked up before the listeners and the adapter below, which capture them.
        mainView = (InterceptLayout) rootView.findViewById(R.id.main_rl);
        klineChart = (StockChart) rootView.findViewById(R.id.kchart_view);
        klineChartContainer = (RelativeLayout) rootView.findViewById(R.id.rl_kchart_view);
        mainLayout = (LinearLayout) rootView.findViewById(R.id.main_layout);
        titleView = (TextView) rootView.findViewById(R.id.main_title);
        viceChart = (StockChart) rootView.findViewById(R.id.vice_chart_view);
        arrowView = (ImageView) rootView.findViewById(R.id.arrow_view);
        startText = (TextView) rootView.findViewById(R.id.start_tv);
        endText = (TextView) rootView.findViewById(R.id.end_tv);
        arrowView.setOnClickListener(this);

        onPrepare();
        stopRealtime();
        chartAdapter = new ChartAdapter(klineChart, viceChart, getActivity());
        // A tap moves indicatorIndex forward modulo the indicator-name count (with four names,
        // index 3 wraps to 0), persists the chosen name, then passes codeId to NativeBridge.
        viceChart.setOnChartStateListenner(new ChartStateListener() {
            @Override
            public void onSubChartClick() {
                // 切换到下一个副图指标
                indicatorIndex = (indicatorIndex + 1) % AppSettings.getInstance().getIndicatorNames().length;
                // 更新副图指标
                SettingsStore.getInstance().setUrl(AppSettings.getInstance().getIndicatorName(indicatorIndex));
                SettingsStore.getInstance().saveUrl();
                // 通知底层状态变化
                NativeBridge.getInstance().setStatus(codeId);
            }

            @Override
            public void onRangeText(String startDate, String endDate) {

            }

            @Override
            public void onCursorIndex(int offset) {

            }

            @Override
            public void onCursorRelease() {

            }

            @Override
            public void onCursorLock(boolean enabled) {

            }

            /**
             * 单指触摸图表事件监听
             *
             * @param ev 触摸事件
             */
            @Override
            public void onTouch(MotionEvent ev) {
                // Action 1 is MotionEvent.ACTION_UP, so this shared static flag is true while a
                // finger is down and false once it lifts; both charts write the same flag.
                StockChart.isFetching = ev.getAction() != 1;
            }

            @Override
            public void onChartMove(ItemSpec[] spec) {
                // Keeps the main chart aligned when the secondary chart moves.
                klineChart.syncWith(spec);
            }

            @Override
            public void onCursorMove(double pos, KLineBar item) {

            }

            @Override
            public void onArrow(boolean active) {

            }

            @Override
            public void onLoadMore(int offset) {

            }

            @Override
            public void onVisibleRange(int lowerPosition, int upperPosition) {

            }
        });
        klineChart.setOnChartStateListenner(new ChartStateListener() {
            @Override
            public void onRangeText(String text1, String text2) {
                // Both labels lose their first five characters when the first text is longer than
                // 10, so a 16-character value shows as 11 characters; the second text is trimmed
                // based on the first one's length.
                if (text1.length() > 10) {
                    startText.setText(text1.substring(5));
                    endText.setText(text2.substring(5));
                } else {
                    startText.setText(text1);
                    endText.setText(text2);
                }
            }

            @Override
            public void onCursorRelease() {
                if (cursorView != null) {
                    // Clears the lock set by onCursorLock and reloads the panel with the
                    // instrument details for codeId, when they are found.
                    cursorView.frozen = false;
                    CampaignDistribute ps1 = OrderManager.getInstance().getById(codeId);
                    if (ps1 != null) {
                        cursorView.setTickData(ps1);
                    }
                }
            }

            @Override
            public void onCursorLock(boolean lock) {
                if (cursorView != null) {
                    cursorView.frozen = lock;
                }
            }

            @Override
            public void onChartMove(ItemSpec[] spec) {
                if (viceChart != null) {
                    viceChart.syncWith(spec);
                }
            }

            @Override
            public void onCursorMove(double pos, KLineBar item) {
                // Passes priceFormat so the panel uses the chart's decimals; priceFormat is still
                // null if no instrument details were found during setup.
                if (cursorView != null) {
                    cursorView.setCursorData(pos, item, priceFormat);
                }
            }

            @Override
            public void onArrow(boolean isArrow) {
                // The arrow is hidden with GONE, so it takes no layout space while off.
                if (isArrow) {
                    arrowView.setVisibility(View.VISIBLE);
                } else {
                    arrowView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onLoadMore(int offset) {
                // Paging is skipped while a load runs, when there is no network, when there is no
                // tick at index 0, or while TradeCenter.enabled is set; applyCodeSelection sets
                // that flag and requestDataIfVisible clears it.
                if (isLoading == true || !NetworkUtil.isAvailable()) {
                    return;
                }
                KLineBar item = AppConfig.getInstance().getTick(0);
                if (item == null) {
                    return;
                }
                if (TradeCenter.getInstance().enabled)
                    return;
                onPrepare();
                // Set before the request so further edge scrolls are ignored until LoadTask,
                // finishLoading or applyCodeSelection clears it.
                isLoading = true;
                setLoadingIndicator(true);
                klineChart.setLoading(true);
                TradeCenter.getInstance().placeOrder(codeId, periodType, period.getInterval(), item.priceTime);
            }

            @Override
            public void onCursorIndex(int number) {
                // Moving the cursor relabels both indicator titles at that candle index.
                setPointCount(number);
            }

            /**
             * 单指触摸图表事件监听
             *
             * @param ev 触摸事件
             */
            @Override
            public void onTouch(MotionEvent ev) {
                StockChart.isFetching = ev.getAction() != 1;
            }

            @Override
            public void onSubChartClick() {

            }

            @Override
            public void onVisibleRange(int lowerPosition, int upperPosition) {

            }
        });

        if (chartAdapter != null) chartAdapter.onVisibilityChanged(false);
        // Read after the listeners exist so initData can build the price format from it.
        stockInfo = OrderManager.getInstance().getById(codeId);
        // Cleared so that the next time this fragment is shown, onHiddenChanged reloads.
        skipHiddenLoad = false;
        klineChart.setSuppressMarkers(true);
    }

    /**
     * 初始化数据相关配置
     */
    @Override
    public void initData() {
        // The period comes from saved settings; precision and indicator index are restored before
        // any drawing happens.
        period = SettingsStore.getInstance().getActiveType();

        labelRenderer = new ContentBuilder();
        if (stockInfo != null && chartAdapter != null) {
            // 设置精度
            priceFormat = new DecimalFormatter(0, stockInfo.getInt(StringHelper.combine("", "")));
            chartAdapter.onScaleChanged(priceFormat);
            // Remembers the current decimal count; setChartStyle returns early when asked for the
            // same value.
            lastIndex = priceFormat.decimalDigits;
        }
        /*
         * 设置副图指标名称索引
         */
        indicatorIndex = AppSettings.getInstance().indexOf(SettingsStore.getInstance().getUrl());

        // When AppConfig already holds data, it is drawn right away with length 0 and the stored
        // parameters instead of sending a new request.
        if (AppConfig.getInstance().isReady()) {
            // 如果有数据则直接加载显示
            onDataReady(codeId, 0, AppConfig.getInstance().mainParams, AppConfig.getInstance().secondParams);
        } else {
            // 否则拉取数据
            requestDataIfVisible();
        }
        /*
         * 更新图表视觉样式
         */
        refreshCharts(AppSettings.nightMode);
    }

    /**
     * 注册事件订阅
     */
    @Override
    public void onRetry() {

        // Handles K-line replies: stores candles and indicators, routes error codes, and draws
        // only replies that match codeId and the active period. Every subscription here delivers
        // on the main scheduler and catches its own exceptions, so one bad bundle only prints a
        // stack trace.
        addSubscription(RxBus.getDefault().observe(StringHelper.combine("", ""), Bundle.class).observeOn(SchedulerProvider.main()).subscribe(new ThrowingConsumer<Bundle>() {
            @Override
            public void accept(final Bundle bundle) {
                if (bundle == null) {
                    return;
                }
                try {
                    // Any reply re-enables reloading on the next show.
                    skipHiddenLoad = false;
                    KLineReply report = (KLineReply) bundle.getSerializable(StringHelper.combine("", ""));
                    IndicatorParams i = (IndicatorParams) bundle.getSerializable(StringHelper.combine("", ""));
                    IndicatorParams i2 = (IndicatorParams) bundle.getSerializable(StringHelper.combine("", ""));
                    ArrayList indicators = (ArrayList) bundle.getSerializable(StringHelper.combine("", ""));
                    KLineRequest orderInfo = (KLineRequest) bundle.getSerializable(StringHelper.combine("", ""));
                    // With orderInfo present, a uiAppend of 0 clears the cached candles first,
                    // while a nonzero value keeps them; indicators are replaced in both cases.
                    if (orderInfo != null) {
                        if (report.uiAppend == 0) {
                            AppConfig.getInstance().clearItems();
                        }
                        AppConfig.getInstance().clearIndicators();
                        AppConfig.getInstance().addIndicators(indicators);
                        LogUtil.info(StringHelper.combine("", "") + AppConfig.getInstance().dataCount);
                        TradeCenter.getInstance().applyIndicators(orderInfo);
                        LogUtil.info(StringHelper.combine("", "") + AppConfig.getInstance().mainResult.mName + StringHelper.combine("", "") + AppConfig.getInstance().mainResult.mLineList.size());
                    }
                    // 失败信息
                    if (bundle.getInt(StringHelper.combine("", "")) != 0) {
                        // For a nonzero error code: code 1059, or a reply with nShNum and uiAppend
                        // both 0, goes through restartWithCode, which also resets the title and
                        // arrow and ends loading. Other codes only go through applyCodeSelection.
                        if (report.nShNum == 0 && report.uiAppend == 0) {
                            restartWithCode(bundle.getInt(StringHelper.combine("", "")));
                        } else if (bundle.getInt(StringHelper.combine("", "")) == 1059) {
                            restartWithCode(bundle.getInt(StringHelper.combine("", "")));
                        } else {
                            applyCodeSelection(bundle.getInt(StringHelper.combine("", "")));
                        }
                    } else {
                        // Replies for another code, or for a period other than the saved active
                        // one, are not drawn.
                        if (report != null && report.uiCodeID == codeId && report.uiInterval == SettingsStore.getInstance().getActiveType().getInterval()) {
                            onDataReady(report.uiCodeID, AppConfig.getInstance().dataCount, i, i2);
                        }
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        }));

        // Handles indicator-parameter changes: clears the indicators, re-applies the request in
        // TradeCenter, then redraws through applyIndicators with the main and sub parameters.
        addSubscription(RxBus.getDefault().observe(StringHelper.combine("", ""), Bundle.class).observeOn(SchedulerProvider.main()).subscribe(new ThrowingConsumer<Bundle>() {
            @Override
            public void accept(Bundle bundle) {
                if (bundle == null)
                    return;
                try {
                    KLineRequest orderInfo = (KLineRequest) bundle.getSerializable(StringHelper.combine("", ""));
                    AppConfig.getInstance().clearIndicators();
                    TradeCenter.getInstance().applyIndicators(orderInfo);
                    applyIndicators((IndicatorParams) bundle.getSerializable(StringHelper.combine("", "")), (IndicatorParams) bundle.getSerializable(StringHelper.combine("", "")));
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }));

        // Handles live ticks for codeId only. handleEngine returns a type that onQuoteUpdate uses
        // to pick the adapter call, and the redraw runs only while resumed (or resumedFlag is set)
        // and visible.
        addSubscription(RxBus.getDefault().observe(StringHelper.combine("", ""), Bundle.class).observeOn(SchedulerProvider.main()).subscribe(new ThrowingConsumer<Bundle>() {
            @Override
            public void accept(final Bundle bundle) {

                try {
                    if (bundle != null && bundle.getInt(StringHelper.combine("", "")) == codeId) {
                        KLineBar info = (KLineBar) bundle.getSerializable(StringHelper.combine("", ""));
                        int tickType = TradeCenter.getInstance().handleEngine(info, (KLineRequest) bundle.getSerializable(StringHelper.combine("", "")));
                        if (resumedFlag || isResumed()) {
                            if (isVisible()) {
                                onQuoteUpdate(codeId, tickType);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }));

        addSubscription(RxBus.getDefault().observe(StringHelper.combine("", ""), Integer.class).observeOn(SchedulerProvider.main()).subscribe(new ThrowingConsumer<Integer>() {
            @Override
            public void accept(Integer orderInfo) {
                try {
                    // -1 keeps the current index; any other value replaces it before NativeBridge
                    // is given codeId.
                    if (orderInfo != -1)
                        indicatorIndex = orderInfo;
                    // 通知底层状态变化
                    NativeBridge.getInstance().setStatus(codeId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }));


        // This subscription and the next both rebuild the main chart's position lines through
        // updateStatsRange.
        addSubscription(RxBus.getDefault().observeEvent(StringHelper.combine("", ""), Bundle.class).observeOn(SchedulerProvider.main()).subscribe(new ThrowingConsumer<Bundle>() {
            @Override
            public void accept(final Bundle bundle) {
                try {
                    LogUtil.infoTag(LOG_TAG, StringHelper.combine("", ""));
                    updateStatsRange();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }));
        addSubscription(RxBus.getDefault().observeEvent(StringHelper.combine("", ""), Bundle.class).observeOn(SchedulerProvider.main()).subscribe(new ThrowingConsumer<Bundle>() {
            @Override
            public void accept(final Bundle bundle) {
                try {
                    updateStatsRange();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }));

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.arrow_view:
                showArrowAction();
                break;
            default:
                break;
        }
    }

    /**
     * 设置Fragment参数
     *
     * @param args 配置参数
     */
    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        // getArguments() returns the bundle just stored by super.setArguments; missing keys give
        // code 0 and period kind 2.
        codeId = getArguments().getInt(StringHelper.combine("", ""), 0);
        periodType = getArguments().getInt(StringHelper.combine("", ""), 2);
    }

    /**
     * Fragment显示状态变化回调
     *
     * @param hidden Fragment是否变隐藏状态
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A highlight is cleared on both hide and show; a reload happens only on show, and not
        // while skipHiddenLoad is set.
        clearHighlight();
        if (!hidden && !skipHiddenLoad) {
            setPeriod(SettingsStore.getInstance().getActiveType());
        }
    }

    /**
     * Builds position lines from OrderManager's summary for codeId. Each item yields a map of
     * three strings; items whose flag is 1 feed the up lists and all others feed the down lists.
     * Only the last five maps are drawn, along with the min of up, max of up2, max of down and min
     * of down2, each 0 when its list is empty. Exceptions are logged, not thrown.
     */
    public void updateStatsRange() {
        try {
            FrustrationScholarship ress = OrderManager.getInstance().buildSummary( codeId);
            // An empty summary clears any lines drawn earlier.
            if (ress.getItemCount() == 0) {
                if (klineChart != null) {
                    klineChart.setPositionLines(null,0,0,0,0);
                }
                return;
            }

            List<Float> up = new ArrayList<>();
            List<Float> up2 = new ArrayList<>();
            List<Float> down = new ArrayList<>();
            List<Float> down2 = new ArrayList<>();
            List<HashMap<String, String>> mData = new ArrayList<>();
            for (int i = 0; i < ress.getItemCount(); i++) {
                HashMap<String, String> hm = new HashMap<String, String>();
                hm.put(StringHelper.combine("", ""), ress.getItem(i).getString(StringHelper.combine("", "")));
                hm.put(StringHelper.combine("", ""), ress.getItem(i).getString(StringHelper.combine("", "")));
                hm.put(StringHelper.combine("", ""), ress.getItem(i).getString(StringHelper.combine("", "")));
                mData.add(hm);
                if (ress.getItem(i).getInt(StringHelper.combine("", "")) == 1) {
                    // A value is added only when it is non-null, non-empty and not equal to one
                    // fixed string.
                    if (ress.getItem(i).getString(StringHelper.combine("", "")) != null &&
                            ress.getItem(i).getString(StringHelper.combine("", "")).length() > 0 &&
                            !ress.getItem(i).getString(StringHelper.combine("", "")).equals(StringHelper.combine("", ""))) {
                        up.add(NumberUtils.parseFloat(ress.getItem(i).getString(StringHelper.combine("", ""))));
                    }
                    if (ress.getItem(i).getString(StringHelper.combine("", "")) != null &&
                            ress.getItem(i).getString(StringHelper.combine("", "")).length() > 0 &&
                            !ress.getItem(i).getString(StringHelper.combine("", "")).equals(StringHelper.combine("", ""))) {
                        up2.add(NumberUtils.parseFloat(ress.getItem(i).getString(StringHelper.combine("", ""))));
                    }
                } else {
                    if (ress.getItem(i).getString(StringHelper.combine("", "")) != null &&
                            ress.getItem(i).getString(StringHelper.combine("", "")).length() > 0 &&
                            !ress.getItem(i).getString(StringHelper.combine("", "")).equals(StringHelper.combine("", ""))) {
                        down.add(NumberUtils.parseFloat(ress.getItem(i).getString(StringHelper.combine("", ""))));
                    }
                    if (ress.getItem(i).getString(StringHelper.combine("", "")) != null &&
                            ress.getItem(i).getString(StringHelper.combine("", "")).length() > 0 &&
                            !ress.getItem(i).getString(StringHelper.combine("", "")).equals(StringHelper.combine("", ""))) {
                        down2.add(NumberUtils.parseFloat(ress.getItem(i).getString(StringHelper.combine("", ""))));
                    }
                }
            }
            if (mData.size() == 0) {
                return;
            }
            // Keeps the newest tail: with 8 entries, entries 3 to 7 remain.
            if (mData.size() > 5) {
                mData = mData.subList(mData.size() - 5, mData.size());
            }
            if (klineChart != null) {
                // The size-1 branch returns the single element, which is what min or max would
                // give; for up values 1.2 and 1.5 the second argument becomes 1.2.
                klineChart.setPositionLines(mData, up.size() == 0f ? 0 : up.size() > 1 ? Collections.min(up) : up.get(0),
                        up2.size() == 0f ? 0 : up2.size() > 1 ? Collections.max(up2) : up2.get(0),
                        down.size() == 0f ? 0 : down.size() > 1 ? Collections.max(down) : down.get(0),
                        down2.size() == 0f ? 0 : down2.size() > 1 ? Collections.min(down2) : down2.get(0));

            }
        } catch (Exception e) {
            LogUtil.infoTag(LOG_TAG, StringHelper.combine("", "") + e.getMessage());
        }
    }

    /**
     * 切换图表风格(精度)
     *
     * @param decimal 小数位数
     */
    public void setChartStyle(int decimal) {
        // Does nothing when the decimal count is unchanged or the adapter is not built yet;
        // otherwise it rebuilds the formatter, rescales and selects in the adapter, clears the
        // highlight and relabels at the last candle.
        if (decimal == lastIndex) {
            return;
        }
        if (chartAdapter == null) {
            return;
        }
        // 设置精度
        priceFormat = new DecimalFormatter(0, decimal);
        chartAdapter.onScaleChanged(priceFormat);
        lastIndex = decimal;
        chartAdapter.onSelect(decimal);
        // 取消选择线
        clearHighlight();
        // 重新加载
        setPointCount(AppConfig.getInstance().candles.size() + 1);
    }

    public final void clearHighlight() {
        // Passing null removes the selected-bar highlight.
        klineChart.setHighlight(null);
    }

    /**
     * 设置K线周期
     *
     * @param period 周期参数
     */
    public void setPeriod(ChartType period) {
        // The request still goes through every guard in requestDataIfVisible, so nothing is sent
        // while hidden or loading.
        this.period = period;
        requestDataIfVisible();
    }

    /**
     * 更新代码和周期
     */
    public void setCodeAndInterval(int feature, int switchPeriod) {
        // Cached candles and indicators are cleared at once so the old code is not drawn. When the
        // views are not created yet (titleView null), the method stops here and leaves the rest of
        // the setup to initViews and initData.
        codeId = feature;
        periodType = switchPeriod;

        stockInfo = OrderManager.getInstance().getById(codeId);

        AppConfig.getInstance().clearItems();
        AppConfig.getInstance().clearIndicators();

        if (titleView == null) {
            return;
        }

        if (stockInfo != null && chartAdapter != null) {
            // 设置精度
            priceFormat = new DecimalFormatter(0, stockInfo.getInt(StringHelper.combine("", "")));
            chartAdapter.onScaleChanged(priceFormat);
            lastIndex = priceFormat.decimalDigits;
        }

        // A visible fragment reloads immediately; a hidden one reloads when onHiddenChanged shows
        // it.
        if (!isHidden()) {
            requestDataIfVisible();
        }
    }

    /**
     * When true, showing the fragment does not reload; initViews and every K-line reply reset it
     * to false.
     */
    public boolean skipHiddenLoad = false;

    public void showArrowAction() {
        LogUtil.infoTag(StringHelper.combine("", ""), LOG_PREFIX + Thread.currentThread().getStackTrace()[2].getMethodName());
        if (klineChart != null) {
            clearHighlight();
            // Scrolls the main chart back to the newest bar and redraws it.
            klineChart.moveToLatest();
            klineChart.invalidate();
        }
    }

    /**
     * 可见时请求K线数据
     */
    public void requestDataIfVisible() {
        onPrepare();
        // Checks in order: hidden, no network, IdleMonitor.checkAccount() true, already loading,
        // then no period. onPrepare runs even when a check returns early.
        if (isHidden() || !NetworkUtil.isAvailable() || IdleMonitor.getInstance().checkAccount()) {
            return;
        }
        if (isLoading == true) {
            return;
        }
        if (period == null) {
            // Falls back to the saved active type when no period was set yet.
            period = SettingsStore.getInstance().getActiveType();
        }
        TradeCenter.getInstance().enabled = false;
        if (period == null || TradeCenter.getInstance().enabled) {
            return;
        }
        // Stays set until LoadTask, finishLoading or applyCodeSelection clears it, which blocks
        // repeated requests.
        isLoading = true;
        setLoadingIndicator(true);

        // Passes 0 as the last argument, where onLoadMore passes the time of tick 0.
        TradeCenter.getInstance().placeOrder(codeId, periodType, period.getInterval(), 0);

    }

    /**
     * 停止实时数据
     */
    public void stopRealtime() {
        // Forwards to the adapter only once both the chart and the adapter exist.
        if (klineChart != null && chartAdapter != null) {
            chartAdapter.onRefresh();
        }
    }

    public void finishLoading() {
        // Re-enables the touch interception that onDataReady turned off, then ends the chart's
        // loading state.
        mainView.setIntercept(true);
        klineChart.finishLoad();
        // 加载完成
        isLoading = false;

        onLoadFinished();
    }

    /**
     * Used for failed replies: blanks the title, hides the arrow while keeping its space
     * (INVISIBLE), handles the code, then ends loading.
     */
    public void restartWithCode(int negative) {
        titleView.setText("");
        arrowView.setVisibility(View.INVISIBLE);
        applyCodeSelection(negative);
        finishLoading();
    }

    public void onLoadFinished() {
    }

    public void onPrepare() {
    }

    /**
     * Colours the right axis grid and text, the left and X axis grids, and the border;
     * postInvalidate lets the redraw be requested from any thread.
     */
    public final void applyChartTheme(StockChart targetp, boolean selected) {
        ChartAxis l = targetp.getAxisLeft();
        AxisModel r = targetp.getAxisRight();
        ChartAxis bl = targetp.getXAxis();
        if (r != null) {
            r.setGridColor(getResources().getColor(R.color.color_line));
            r.setTextColor(getResources().getColor(R.color.color_text));
        }
        if (l != null) {
            l.setGridColor(getResources().getColor(R.color.color_line));
        }
        if (bl != null) {
            bl.setGridColor(getResources().getColor(R.color.color_line));
        }
        targetp.setBorderColor(ColorTheme.getInstance().lineColor);
        targetp.postInvalidate();
    }

    /**
     * Ends loading without drawing. When the code's decimal text equals one fixed string, it sets
     * TradeCenter.enabled (which blocks onLoadMore), keeps hasData true, hides the loading
     * indicator and shows a message from the cached config; any other code clears hasData.
     */
    public void applyCodeSelection(int negative) {
        isLoading = false;
        ConfigUtil.instance().getCacheConfig().optString(StringHelper.combine("", ""));
        if (StringHelper.combine("", "").equals("" + negative)) {
            TradeCenter.getInstance().enabled = true;
            hasData = true;
            setLoadingIndicator(false);
            showLoading2(ConfigUtil.instance().getCacheConfig().optString(StringHelper.combine("", "")));
        } else {
            hasData = false;
        }
        onLoadFinished();
    }

    /**
     * 刷新图表样式
     */
    public void refreshCharts(boolean s) {
        // Re-applies the labels at the remembered cursor index, then recolours the main chart
        // only.
        if (pointCount > 0) {
            setPointCount(pointCount);
        }
        applyChartTheme(klineChart, s);
    }

    /**
     * 设置加载状态指示器
     *
     * @param focused 是否加载中
     */
    public void setLoadingIndicator(boolean focused) {
        // The host activity must be an OrderBaseActivity for the cast to succeed; with no
        // activity, only a log line is written.
        if (getActivity() != null) {
            ((OrderBaseActivity) getActivity()).onRefreshState(focused);
        } else {
            LogUtil.info(StringHelper.combine("", ""));
        }
    }

    /**
     * Ignores calls for another code or before the chart exists. With candles present, the main
     * chart is hidden until UiUpdate reveals it, touch interception is off until finishLoading,
     * and the candles and both indicator results go to the adapter. LoadTask starts in every case
     * that passes the first check, even with no candles.
     */
    public void onDataReady(final int code, int length, final IndicatorParams i, final IndicatorParams i2) {
        if (klineChart == null || code != codeId) {
            return;
        }
        if (AppConfig.getInstance().candles.size() > 0) {
            hasData = true;
            klineChart.setVisibility(View.INVISIBLE);
            if (mainView != null) {
                mainView.setIntercept(false);
            }

            if (chartAdapter != null) {
                chartAdapter.onItemsLoaded(AppConfig.getInstance().candles);
                chartAdapter.onItemDeleted(AppConfig.getInstance().mainResult);
                chartAdapter.onItemAdded(AppConfig.getInstance().secondResult);
                chartAdapter.onRangeChanged(codeId, periodType, period.getInterval());
                // Marks when the full set reached the adapter; onQuoteUpdate measures its pacing
                // from here.
                lastRequestTime = System.currentTimeMillis();
            }
        }
        //启动线程来更新图表
        loadInBackground(i, i2);

    }

    /**
     * Runs LoadTask on a new plain thread; it sleeps and then posts UiUpdate back to the UI
     * thread.
     */
    public final void loadInBackground(final IndicatorParams i, final IndicatorParams i2) {
        // 启动线程来更新
        new Thread(new LoadTask(this, i, i2)).start();
    }

    public final void storeIndicators(final IndicatorParams ui, final IndicatorParams ui2) {
        // 指标名称不一致则清除旧参数并替换
        if (AppConfig.getInstance().mainParams.mName == null || !AppConfig.getInstance().mainParams.mName.equals(SettingsStore.getInstance().getHost())) {
            AppConfig.getInstance().mainParams.mParamList.clear();
            AppConfig.getInstance().mainParams = ui;
        }
        if (AppConfig.getInstance().secondParams.mName == null || !AppConfig.getInstance().secondParams.mName.equals(SettingsStore.getInstance().getUrl())) {
            AppConfig.getInstance().secondParams.mParamList.clear();
            AppConfig.getInstance().secondParams = ui2;
        }

    }

    /**
     * Relabels at the last candle index, then redraws only when no load is running and both
     * indicator results exist; isLoading is raised for the redraw and dropped afterwards.
     */
    public void applyIndicators(IndicatorParams ui, IndicatorParams ui2) {
        storeIndicators(ui, ui2);
        setPointCount(AppConfig.getInstance().candles.size() + 1);
        // 指标参数变化后重绘图表
        if (!isLoading && klineChart != null && AppConfig.getInstance().mainResult != null && AppConfig.getInstance().secondResult != null) {
            isLoading = true;
            chartAdapter.onItemDeleted(AppConfig.getInstance().mainResult);
            chartAdapter.onItemAdded(AppConfig.getInstance().secondResult);
            chartAdapter.onRedraw();
            klineChart.invalidate();
            isLoading = false;
        }
    }

    public final void relayoutArrow() {

        // Pins the arrow to the bottom-right. The right margin is read from a dimension only while
        // attached, because getResources needs a host. The bottom margin adds the viewport's
        // bottom offset to ten times the density truncated to int: an offset of 40.5 and a density
        // of 2.75 give 40 + 20 = 60 pixels. The arrow is then hidden until onArrow shows it.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);//相对父控件底部对齐，属性为true
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        if (isAdded()) {
            params.rightMargin = (int) getResources().getDimension(R.dimen.memoryonly);
        }
        params.bottomMargin = (int) klineChart.getViewPortHandler().offsetBottom() + 10 * (int) DeviceHelper.getInstance().getDensity(hostActivity);
        arrowView.setLayoutParams(params);
        arrowView.setVisibility(View.GONE);
    }

    /**
     * 收到实时行情后更新图表
     */
    public void onQuoteUpdate(final int code, int how) {
        // 如果是加载数据的状态则不进行更新
        if (!isLoading && klineChart != null && codeId == code && AppConfig.getInstance().dataCount > 0 && hasData == true) {
            // 最新一笔行情数据
            KLinePoint e = new KLinePoint();
            // Ticks are applied only when no load is running, the code matches, the data count is
            // positive and hasData is set; the bar is built from AppConfig.getLatest().
            e.name = AppConfig.getInstance().getLatest().priceTime + "";
            e.high = (float) AppConfig.getInstance().getLatest().lastPrice;//当前价
            e.open = (float) AppConfig.getInstance().getLatest().openPrice;
            e.low = (float) AppConfig.getInstance().getLatest().highPrice;
            e.close = (float) AppConfig.getInstance().getLatest().lowPrice;
            e.change = AppConfig.getInstance().getLatest().range;//跌幅
            e.amount = AppConfig.getInstance().getLatest().changePrice;//跌额
            if (chartAdapter != null) {
                // A positive type goes to onItemRemoved and zero to onItemUpdated, each after
                // refreshing both indicator results; a negative type changes no data but still
                // reaches the redraw below.
                if (how > 0) {
                    chartAdapter.onItemDeleted(AppConfig.getInstance().mainResult);
                    chartAdapter.onItemAdded(AppConfig.getInstance().secondResult);
                    chartAdapter.onItemRemoved(e);
                    setPointCount(AppConfig.getInstance().candles.size() + 1);
                } else if (how == 0) {
                    chartAdapter.onItemDeleted(AppConfig.getInstance().mainResult);
                    chartAdapter.onItemAdded(AppConfig.getInstance().secondResult);
                    chartAdapter.onItemUpdated(e);
                    setPointCount(AppConfig.getInstance().candles.size() + 1);

                }
            }
        }
        // If more than minDelayMs passed since lastRequestTime, the redraw is posted at once;
        // otherwise a thread first sleeps for the gap. With a request at 1000 ms and a tick at
        // 1060 ms, the gap of 60 is not above 100, so the redraw waits 60 ms; a tick at 1150 ms is
        // posted directly.
        lastResponseTime = System.currentTimeMillis();
        LogUtil.infoTag(StringHelper.combine("", ""), StringHelper.combine("", "") + Math.abs(lastResponseTime - lastRequestTime));
        if (Math.abs(lastResponseTime - lastRequestTime) > minDelayMs) {
            // A detached fragment has no activity to post to, so the redraw is dropped.
            if (getActivity() == null) {
                return;
            }
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // 通知视图更新图表画面
                    klineChart.refreshData();
                    klineChart.invalidate();
                }
            });
        } else {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(Math.abs(lastResponseTime - lastRequestTime));
                        if (getActivity() == null) {
                            return;
                        }
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // 通知视图更新图表画面
                                klineChart.refreshData();
                                klineChart.invalidate();
                            }
                        });
                    } catch (Exception e) {
                    }

                }
            }).start();
        }
    }

    /**
     * Remembers the index, then rebuilds the main label and afterwards the secondary one.
     */
    public void setPointCount(int length) {
        pointCount = length;
        updateLabels(length, true);
        updateLabels(length, false);
    }

    /**
     * Builds one title: the parameter defaults joined by a separator in gray, then for each line
     * its upper-cased name and value in that line's colour. Only the main (master) call writes to
     * titleView.
     */
    public final void updateLabels(int length, final boolean master) {
        // 重置以防止叠加显示
        labelRenderer.reset();
        // When AppConfig is not ready the label stays empty, and the main call still sets
        // titleView to it.
        if (AppConfig.getInstance().isReady()) {
            final IndicatorParams ui;
            final IndicatorResult e;
            if (master) {
                ui = AppConfig.getInstance().mainParams;
                e = AppConfig.getInstance().mainResult;
            } else {
                ui = AppConfig.getInstance().secondParams;
                e = AppConfig.getInstance().secondResult;
            }
            if (ui != null && ui.mParamNum > 0) {
                // 获取主副图指标名称并显示
                String msg3 = StringHelper.combine("", "");
                for (int i = 0; i < ui.mParamNum; i++) {
                    IndicatorParam t = ui.mParamList.get(i);
                    if (i != ui.mParamNum - 1) {
                        msg3 += NumberUtils.formatNumber(t.mDefaultVal) + StringHelper.combine("", "");
                    } else {
                        msg3 += NumberUtils.formatNumber(t.mDefaultVal);
                    }
                }
                msg3 += StringHelper.combine("", "");
                // 0xFF878C9C is an opaque gray in ARGB.
                labelRenderer.append(msg3, 0xFF878C9C);
            }
            if (e != null && e.mLineList.size() > 0) {
                // 指标数值
                ArrayList<IndicatorLine> mlines = e.mLineList;
                int j = 0;
                for (IndicatorLine line : mlines) {
                    String msg2 = "";
                    if (j < mlines.size()) {
                        if (StringHelper.combine("", "").equals(mlines.get(j)) && mlines.size() == 1) {
                            msg2 += e.mName.toUpperCase() + StringHelper.combine("", "");
                        } else {
                            msg2 += mlines.get(j).mName.toUpperCase() + StringHelper.combine("", "");
                        }
                        List p = line.mLineData.mLines;
                        if (p != null && p.size() > 0) {
                            // 数值序号
                            int a = length - (AppConfig.getInstance().candles.size() - p.size());
                            // Line data can be shorter than the candles, so the index is shifted
                            // by the difference and clamped. With 100 candles, 90 values and
                            // length 101, a = 101 - 10 = 91, clamped to 89, the last value; length
                            // 15 gives 5, and a negative index shows 0.
                            if (a > p.size() - 1) {
                                a = p.size() - 1;
                            }
                            double dataSiez = a < 0 ? 0 : (Double) p.get(a);

                            // Values at or beyond plus or minus 100,000,000 are shown as 0.
                            if (dataSiez >= 100000000 || dataSiez <= -100000000) {
                                dataSiez = 0;
                            }
                            // Needs priceFormat to have been built in initData, setCodeAndInterval
                            // or setChartStyle.
                            msg2 += priceFormat.format(dataSiez);
                        }
                        msg2 += "  ";
                    }
                    labelRenderer.append(msg2, line.mColor);
                    j++;
                }
            }
        }
        if (getActivity() != null) {
            // Posting lets this run from any thread; build() runs when the post executes, not when
            // it is queued.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (master) {
                        titleView.setText(labelRenderer.build());
                    }
                }
            });
        }

    }

}
