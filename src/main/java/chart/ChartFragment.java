/*
 * Shows two linked candlestick charts for the instrument in codeId, a main chart and a second
 * indicator chart, with legends, order lines and a jump-to-latest arrow. startUpdate asks
 * TradeCenter for bars. The reply arrives on an RxBus subscription from onRetry and is stored in
 * the AppConfig singleton. It then flows through loadChartData, the DelayedRefresh thread and
 * RefreshRunnable back onto the UI thread, where the charts are shown. Live ticks go through
 * refreshChart, which throttles redraws. initViews must run before initData and the bus handlers,
 * which use its views and renderer.
 */
package chart;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import axis.ChartAxis;

import app.ui.base.BaseFragment;

import bridge.NativeBridge;

import bus.RxBus;

import button.IndicatorButton;

import app.dialog.DialogListener;

import chartview.KLineChart;

import com.base.common.ActivityManager;
import com.base.common.ConfigUtil;
import com.base.common.GTConfig;

import config.ChartConfig;

import crypt.StringDecoder;

import data.AppConfig;

import app.device2.DeviceHelper;

import dialogs.loading.LoadingDialog;

import app.widgets.DecimalFormatter;

import functional.ThrowingConsumer;

import header.QuoteHeaderView;

import hyh.ph.bn.R;

import icon.SettingButton;

import indicator.IndicatorParams;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import famous.coverage.secretary.instance.FrustrationScholarship;

import layout.InterceptLayout;

import line.IndicatorLine;

import ui.chart.ChartListener;

import app.log2.LogUtil;

import accomplish.increasingly.insist.entertainment.ComedyUnderstandingActivity;

import mark.ChartMark;

import model.KLinePoint;

import network.NetworkUtil;

import number.NumberUtils;

import app.order.OrderManager;

import param.IndicatorParam;

import app.type.ChartType;

import popup5.DualOptionDialog;

import bean.up.grass.imply.CampaignDistribute;

import protocol.KLineReply;

import quote.kline.KLineBar;

import renderer.ChartRenderer;

import quote.request.KLineRequest;

import result.IndicatorResult;

import scale.ValueAxis;

import schedule.UiSchedulers;

import select.ItemClickListener;

import session.IdleMonitor;

import app.settings.SettingsStore;

import span.ContentBuilder;

import state.ChartStateListener;

import app.theme2.ColorTheme;

import trade.TradeCenter;

/**
 * Also handles clicks on the two setting buttons, the two indicator-button rows and the arrow;
 * onClick dispatches them by view id.
 */
public class ChartFragment extends BaseFragment implements View.OnClickListener
{
    //LOG标签
    public static String TAG = StringDecoder.decode("", "");
    /**
     * Built once at class load from the value TAG has then, so assigning TAG later does not change
     * this prefix.
     */
    public static String LOG_PREFIX = StringDecoder.decode("", "") + TAG
            + StringDecoder.decode("", "");

    /**
     * Created in initViews as a ChartRenderer over both charts. It receives candles, indicator
     * results, scale and visibility changes. It is null until initViews runs, which is why most
     * callers check it first.
     */
    public ChartListener chartRenderer;

    public KLineChart mainChart;  //主图表
    public KLineChart viceChart;  //副图表

    /**
     * Instrument record from OrderManager for codeId. An integer read from it sets the formatter
     * precision and mainChart.decimalPlaces. If it is null, formatter setup is skipped.
     */
    public CampaignDistribute distribute;
    /**
     * Chart period whose code is sent with each history request. It is filled from SettingsStore
     * when null.
     */
    public ChartType period;
    public DecimalFormatter valueFormatter;
    /**
     * Set from the arguments or from setCodeAndInterval. The tick handler, the reply handler and
     * loadChartData compare against it, so data for other instruments is ignored.
     */
    public int codeId;
    public int interval;
    /**
     * Set when a history request is sent and cleared by DelayedRefresh, checkConfig or resetState.
     * While it is set, startUpdate and onLoadMore send nothing, and refreshChart skips feeding
     * ticks.
     */
    public boolean isLoading = false;
    /**
     * When true, showing the fragment again does not reload. It is cleared in initViews and
     * whenever a history reply arrives.
     */
    public boolean pendingLoad = false;

    /**
     * Position of the second-chart indicator in ChartConfig's name list. It is advanced by clicks
     * on viceChart and set by the settings dialog and by the Integer bus event.
     */
    public int indicatorIndex = 0;

    /**
     * resetState turns its intercept flag on, and loadChartData turns it off again once candles
     * are present.
     */
    public InterceptLayout interceptLayer;
    public View dividerView;

    public LinearLayout mainLayout;
    public RelativeLayout mainChartLayout;
    public RelativeLayout mainBtnLayout;
    public SettingButton mainSetBtn;
    public IndicatorButton mainBtn;
    public LinearLayout secondLayout;
    public View secondTopView;
    public RelativeLayout secondBtnLayout;
    public SettingButton secondSetBtn;
    public IndicatorButton secondBtn;
    public View secondBottomView;
    public TextView mainTitle;
    public TextView secondTitle;

    public TextView startTv;
    public TextView endTv;
    public ContentBuilder spanBuilder;
    public ImageView arrowView;
    public QuoteHeaderView dramaticView;
    /**
     * Holds the precision last given to valueFormatter. setRenderMode compares against it so an
     * unchanged value does nothing.
     */
    public int lastCursorIndex = 0;

    /**
     * Set once candles are loaded or checkConfig matches. refreshChart applies ticks only while it
     * is true.
     */
    public boolean hasData = false;
    /**
     * Lets the tick handler refresh while the fragment is not resumed, provided the fragment is
     * still visible.
     */
    public boolean needRefresh = false;

    /**
     * Time of the last full load in loadChartData. refreshChart measures its throttle against it
     * but never updates it.
     */
    public long lastDrawTime = 0;
    public long nowTime = 0;
    /**
     * Below this gap since lastDrawTime, refreshChart defers its redraw to a background thread
     * instead of posting it at once.
     */
    public long refreshThreshold = 100; //毫秒


    /**
     * Returns both charts to an empty, non-loading state and re-enables touch interception until
     * new candles arrive. The onReset hook runs last.
     */
    public void resetState()
    {
        interceptLayer.setIntercept(true);
        mainChart.resetChart();
        viceChart.resetChart();

        isLoading = false;
        onReset();
    }

    /**
     * Clears the legend titles and hides the arrow, then runs checkConfig before resetState, so
     * onReset runs twice on this path.
     */
    public void resetTo(int _codeId)
    {
        mainTitle.setText("");
        secondTitle.setText("");
        arrowView.setVisibility(View.INVISIBLE);

        checkConfig(_codeId);
        resetState();
    }

    /**
     * Recolors the grid lines, right-axis labels and border for night or day. Each axis is
     * null-checked on its own because a chart may lack one. postInvalidate queues the redraw so
     * this can be called from any thread.
     */
    public final void applyChartColors(KLineChart chart, boolean night) {
        ChartAxis leftAxis = chart.getAxisLeft();
        ValueAxis rightAxis = chart.getAxisRight();
        ChartAxis bottomAxis = chart.getXAxis();

        if (night) {
            if (rightAxis != null) {
                rightAxis.setGridColor(getResources().getColor(R.color.policyscientist));
                rightAxis.setLabelColor(getResources().getColor(R.color.dependshop));
            }
            if (leftAxis != null) {
                leftAxis.setGridColor(getResources().getColor(R.color.policyscientist));
            }
            if (bottomAxis != null) {
                bottomAxis.setGridColor(getResources().getColor(R.color.policyscientist));
            }
            chart.setBorderColor(getResources().getColor(R.color.policyscientist));
        } else {
            if (rightAxis != null) {
                rightAxis.setGridColor(getResources().getColor(R.color.color_line));
                rightAxis.setLabelColor(getResources().getColor(R.color.color_text));
            }
            if (leftAxis != null) {
                leftAxis.setGridColor(getResources().getColor(R.color.color_line));
            }
            if (bottomAxis != null) {
                bottomAxis.setGridColor(getResources().getColor(R.color.color_line));
            }
            chart.setBorderColor(ColorTheme.getInstance().lineColor);
        }
        chart.postInvalidate();
    }

    /**
     * Clears isLoading, then compares codeid as a decimal string with a decoded value. On a match
     * it sets TradeCenter.enabled, marks data present, hides the loading indicator and shows a
     * notice text read from the cached config. While enabled stays true, onLoadMore sends no
     * request; startUpdate clears it again. Without a match, hasData is cleared, so refreshChart
     * stops applying ticks.
     */
    public void checkConfig(int codeid)
    {
        isLoading = false;

        ConfigUtil.instance().getCacheConfig().optString(StringDecoder.decode("", ""));

        if (StringDecoder.decode("", "").equals("" + codeid))
        {
            TradeCenter.getInstance().enabled = true;
            hasData = true;
            showLoading(false);

            String notice = ConfigUtil.instance().getCacheConfig().optString(StringDecoder.decode("", ""));
            showLoading2(notice);
        }
        else
        {
            hasData = false;
        }

        onReset();
    }


    /**
     * Swaps the indicator-button backgrounds and recolors both charts. Legends are redrawn only
     * for a recorded cursor position above 0; cursorPos starts at -1.
     */
    public void setNightMode(boolean night) {
        if (night) {
            mainBtnLayout.setBackgroundResource(R.drawable.schemecapacity);
            secondBtnLayout.setBackgroundResource(R.drawable.schemecapacity);
            startTv.setTextColor(getResources().getColor(R.color.dependshop));
            endTv.setTextColor(getResources().getColor(R.color.dependshop));
        } else {
            mainBtnLayout.setBackgroundResource(R.drawable.uponvisible);
            secondBtnLayout.setBackgroundResource(R.drawable.uponvisible);
            startTv.setTextColor(getResources().getColor(R.color.dependshop));
            endTv.setTextColor(getResources().getColor(R.color.dependshop));
        }

        if (cursorPos > 0) {
            drawCursorLabels(cursorPos);
        }
        applyChartColors(mainChart, night);
        applyChartColors(viceChart, night);
    }

    /**
     * Last count passed to drawCursorLabels; -1 until the first call.
     */
    public int cursorPos = -1;

    /**
     * Forwards the loading state to the host activity. The cast is unchecked, so the host must be
     * a ComedyUnderstandingActivity. When the fragment is detached it only logs.
     */
    public void showLoading(boolean visible)
    {
        if (getActivity() != null)
        {
            ((ComedyUnderstandingActivity) getActivity()).onTabLoadStateChanged(visible);
        }
        else
        {
            LogUtil.info(StringDecoder.decode("", ""));
        }
    }


    /**
     * Entry point after a history reply; it ignores calls for another instrument or made before
     * the views exist. With candles stored, it hides the charts, lets touches through and hands
     * the candles and both indicator results to the renderer. RefreshRunnable makes the charts
     * visible again. loadDataAsync runs even with zero candles, so isLoading is cleared in that
     * case too.
     */
    public void loadChartData(int uiCodeID, int timeCode, IndicatorParams mainParams, IndicatorParams secondParams)
    {
        if (mainChart != null && uiCodeID == codeId)
        {
            int count = AppConfig.getInstance().candles.size();

            if (count > 0)
            {
                hasData = true;
                mainChart.setVisibility(View.INVISIBLE);
                if (SettingsStore.getInstance().isOtherFlag())
                {
                    // The second chart is hidden only when enabled, matching the way
                    // RefreshRunnable shows it again.
                    viceChart.setVisibility(View.INVISIBLE);
                }

                if (interceptLayer != null)
                {
                    interceptLayer.setIntercept(false);
                }

                if (chartRenderer != null)
                {
                    chartRenderer.onItemsLoaded(AppConfig.getInstance().candles);
                    chartRenderer.onItemDeleted(AppConfig.getInstance().mainResult);
                    chartRenderer.onItemAdded(AppConfig.getInstance().secondResult);
                    chartRenderer.onRangeChanged(codeId, interval, period.getCode());
                    // Records the draw time that refreshChart throttles against.
                    lastDrawTime = System.currentTimeMillis();
                }
            }

            loadDataAsync(mainParams, secondParams);
        }
    }

    /**
     * Applies the latest tick from AppConfig and then redraws. A positive iNewBarFlag passes the
     * built entry to onItemRemoved, zero passes it to onItemUpdated, and a negative flag changes
     * no data. In both data branches the indicator results are pushed first and the legends are
     * redrawn at the newest position. The redraw below runs even when the guard skipped the data
     * step.
     */
    public void refreshChart(int uiCodeID, int iNewBarFlag)
    {
        if (!isLoading && mainChart != null && codeId == uiCodeID)
        {
            if (AppConfig.getInstance().dataCount > 0 && hasData)
            {
                KLinePoint entry = new KLinePoint();
                // The point's name is the quote's priceTime written as a decimal string.
                entry.name = AppConfig.getInstance().getLatest().priceTime + "";
                entry.high = (float) AppConfig.getInstance().getLatest().lastPrice;
                entry.open = (float) AppConfig.getInstance().getLatest().openPrice;
                entry.low = (float) AppConfig.getInstance().getLatest().highPrice;
                entry.close = (float) AppConfig.getInstance().getLatest().lowPrice;
                entry.change = AppConfig.getInstance().getLatest().range;
                entry.amount = AppConfig.getInstance().getLatest().changePrice;

                if (chartRenderer != null)
                {
                    if (iNewBarFlag > 0)
                    {
                        //追加数据
                        chartRenderer.onItemDeleted(AppConfig.getInstance().mainResult);
                        chartRenderer.onItemAdded(AppConfig.getInstance().secondResult);
                        chartRenderer.onItemRemoved(entry);
                        // candles.size()+1 is one past the last bar. renderLegend clamps it to
                        // each line's last value, so the legend shows the newest bar.
                        drawCursorLabels(AppConfig.getInstance().candles.size() + 1);
                    }
                    else if (iNewBarFlag == 0)
                    {
                        //数据更新
                        chartRenderer.onItemDeleted(AppConfig.getInstance().mainResult);
                        chartRenderer.onItemAdded(AppConfig.getInstance().secondResult);
                        chartRenderer.onItemUpdated(entry);
                        drawCursorLabels(AppConfig.getInstance().candles.size() + 1);
                    }
                }
            }
        }

        // If the time since lastDrawTime is above refreshThreshold, the redraw is posted at once.
        // Otherwise a new thread sleeps for that elapsed time itself, not for the remainder.
        // Example: lastDrawTime 1000 and nowTime 1040 give a gap of 40, which is not above 100, so
        // the thread waits 40 ms and then posts the redraw.
        nowTime = System.currentTimeMillis();
        LogUtil.infoTag(StringDecoder.decode("", ""), StringDecoder.decode("", "") + Math.abs(nowTime - lastDrawTime));
        if (Math.abs(nowTime - lastDrawTime) > refreshThreshold)
        {
            if (getActivity() != null)
            {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //刷新
                        mainChart.refreshData();
                        mainChart.invalidate();
                        viceChart.refreshData();
                        viceChart.invalidate();
                    }
                });
            }
            else
            {
                // A detached fragment has no activity to post to, so nothing is redrawn.
                return;
            }
        }
        else
        { //延迟后刷新
            // Each deferred redraw starts its own thread, so several ticks inside the threshold
            // each schedule one.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(Math.abs(nowTime - lastDrawTime));
                        if (getActivity() != null)
                        {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    //刷新
                                    mainChart.refreshData();
                                    mainChart.invalidate();
                                    viceChart.refreshData();
                                    viceChart.invalidate();
                                }
                            });
                        }
                        else
                        {
                            return;
                        }
                    } catch (Exception e) {
                    }
                }
            }).start();
        }
    }


    /**
     * 检测副图表的显示状态
     */
    public final void updateDividerVisibility()
    {
        // isOtherFlag decides whether the second chart and its divider take space; GONE removes
        // them from the layout. The renderer receives the same flag.
        if (SettingsStore.getInstance().isOtherFlag())
        {
            //显示
            dividerView.setVisibility(View.VISIBLE);
            secondLayout.setVisibility(View.VISIBLE);
        }
        else
        {
            //隐藏
            secondLayout.setVisibility(View.GONE);
            dividerView.setVisibility(View.GONE);
        }

        if (chartRenderer != null)
        {
            chartRenderer.onVisibilityChanged(SettingsStore.getInstance().isOtherFlag());
        }
    }

    /**
     * Empty hook, called before each history request and in initViews.
     */
    public void onPrepare()
    {

    }

    /**
     * Sends a history request from time 0 for codeId, interval and period. It does nothing when
     * the fragment is hidden, the network is down, IdleMonitor.checkAccount returns true, or a
     * request is pending. isLoading and the loading indicator are set before the request. The
     * reply comes back through the first onRetry subscription.
     */
    public void startUpdate()
    {
        onPrepare();

        if (!isHidden() && NetworkUtil.isConnected() && !IdleMonitor.getInstance().checkAccount())
        {
            if (isLoading == true)
            {
                return;
            }

            if (period == null)
            {
                // Falls back to the saved period; if the settings have none, no request is sent.
                period = SettingsStore.getInstance().getActiveType();
            }

            // enabled is cleared just before the check, so with a non-null period the request goes
            // out and onLoadMore is allowed again.
            TradeCenter.getInstance().enabled = false;

            if (period != null && !TradeCenter.getInstance().enabled)
            {
                isLoading = true;
                showLoading(true);

                //申请数据。
                TradeCenter.getInstance().placeOrder(codeId, interval, period.getCode(), 0);
            }
        }
    }

    /**
     * Toggles the chart's high-price line and invalidates so the change shows at once. The log
     * line names a method taken from the current stack trace. setAlertLineVisible is routed here.
     */
    public void setHighPriceShown(boolean shown)
    {
        LogUtil.infoTag(StringDecoder.decode("", ""), LOG_PREFIX + Thread.currentThread().getStackTrace()[2].getMethodName() + StringDecoder.decode("", "") + shown);
        mainChart.setHighPriceShown(shown);
        mainChart.invalidate();
    }

    /**
     * Empty hook called by resetState, checkConfig and DelayedRefresh; DelayedRefresh calls it
     * from a background thread.
     */
    public void onReset()
    {

    }

    /**
     * Replaces both indicator parameter slots with new objects. updateIndicatorParams dereferences
     * these slots, so they must not be null.
     */
    public void resetPriceBuffers()
    {
        AppConfig.getInstance().mainParams = new IndicatorParams();
        AppConfig.getInstance().secondParams = new IndicatorParams();
    }

    /**
     * Toggles mainChart's loss/profit lines through setLossProfitShown, then invalidates.
     * setPositionLineVisible is routed here.
     */
    public void setShowVolume(boolean shown)
    {
        LogUtil.infoTag(StringDecoder.decode("", ""), LOG_PREFIX + Thread.currentThread().getStackTrace()[2].getMethodName() + StringDecoder.decode("", "") + shown);
        mainChart.setLossProfitShown(shown);
        mainChart.invalidate();
    }

    /**
     * Toggles mainChart's now-line through setShowNowLine. setPriceLineVisible is routed here.
     */
    public void setShowMa(boolean shown)
    {
        LogUtil.infoTag(StringDecoder.decode("", ""), LOG_PREFIX + Thread.currentThread().getStackTrace()[2].getMethodName() + StringDecoder.decode("", "") + shown);
        mainChart.setShowNowLine(shown);
        mainChart.invalidate();
    }

    /**
     * Toggles mainChart's open-price line. setOrderLineVisible is routed here.
     */
    public void setShowBoll(boolean shown)
    {
        LogUtil.infoTag(StringDecoder.decode("", ""), LOG_PREFIX + Thread.currentThread().getStackTrace()[2].getMethodName() + StringDecoder.decode("", "") + shown);
        mainChart.setOpenPriceShown(shown);
        mainChart.invalidate();
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.porchshape;
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }


    /**
     * Opens the indicator settings screen for the main indicator name from SettingsStore.getHost.
     * openSecondDetail does the same with getUrl, the second indicator name.
     */
    public void openMainDetail()
    {
        ActivityManager.openIndicatorSetting(getActivity(), SettingsStore.getInstance().getHost());
    }

    public void openSecondDetail()
    {
        ActivityManager.openIndicatorSetting(getActivity(), SettingsStore.getInstance().getUrl());
    }

    /**
     * With isPrimaryKind, it shows a two-option dialog: the pick is stored in indicatorIndex, and
     * closing the dialog calls NativeBridge.setStatus(codeId). Otherwise it opens the indicator
     * list screen. Both indicator rows share this method.
     */
    public final void showSettingsDialog()
    {
        LogUtil.infoTag(StringDecoder.decode("", ""), LOG_PREFIX + Thread.currentThread().getStackTrace()[2].getMethodName());
        if (SettingsStore.getInstance().isPrimaryKind())
        {
            DualOptionDialog dialog = new DualOptionDialog(getActivity(), new ItemClickListener() {

                @Override
                public void onItemSelected(int position, CampaignDistribute instrument)
                {
                    indicatorIndex = position;
                }
            });

            dialog.setHideListener(new DialogListener() {

                @Override
                public void onDialogAction(LoadingDialog loadingDialog)
                {
                    NativeBridge.getInstance().setStatus(codeId);
                }
            });

            if (!dialog.isShowing())
            {
                dialog.show();
            }
            else
            {
                dialog.dismiss();
            }
        }
        else
        {
            ActivityManager.openIndicatorList(getActivity());
        }
    }

    /**
     * Clicks on the main indicator row only log and open the shared dialog, just as
     * onSecondSettingsClick does.
     */
    public void onMainSettingsClick()
    {
        LogUtil.infoTag(StringDecoder.decode("", ""), LOG_PREFIX + Thread.currentThread().getStackTrace()[2].getMethodName());
        showSettingsDialog();
    }

    public void onSecondSettingsClick()
    {
        LogUtil.infoTag(StringDecoder.decode("", ""), LOG_PREFIX + Thread.currentThread().getStackTrace()[2].getMethodName());
        showSettingsDialog();
    }

    /**
     * Clears any highlight on both charts before scrolling each to the latest bar, so no highlight
     * stays on the old position.
     */
    public void onArrowClick()
    {
        LogUtil.infoTag(StringDecoder.decode("", ""), LOG_PREFIX + Thread.currentThread().getStackTrace()[2].getMethodName());

        if (mainChart != null && viceChart != null)
        {
            clearCharts();

            mainChart.animateToLatest();
            mainChart.invalidate();
            viceChart.animateToLatest();
            viceChart.invalidate();
        }
    }

    /**
     * Binds views from rootView, wires clicks, creates the renderer over both charts and installs
     * the chart listeners. initData, the formatter step in setCodeAndInterval and the bus handlers
     * use these fields. It ends by sizing the two charts from a saved flag and clearing
     * pendingLoad.
     */
    @Override
    public void initViews()
    {
        interceptLayer = (InterceptLayout) rootView.findViewById(R.id.main_rl);
        mainChart = (KLineChart) rootView.findViewById(R.id.kchart_view);
        mainChartLayout = (RelativeLayout) rootView.findViewById(R.id.rl_kchart_view);
        secondBottomView = rootView.findViewById(R.id.view_second_bottom);
        secondTopView = rootView.findViewById(R.id.view_second_top);
        viceChart = (KLineChart) rootView.findViewById(R.id.vice_chart_view);
        dividerView = rootView.findViewById(R.id.view_divider);
        mainLayout = (LinearLayout) rootView.findViewById(R.id.main_layout);
        secondLayout = (LinearLayout) rootView.findViewById(R.id.second_layout);
        mainBtn = (IndicatorButton) rootView.findViewById(R.id.main_btn);
        secondBtn = (IndicatorButton) rootView.findViewById(R.id.second_btn);
        mainTitle = (TextView) rootView.findViewById(R.id.main_title);
        secondTitle = (TextView) rootView.findViewById(R.id.second_title);
        arrowView = (ImageView) rootView.findViewById(R.id.arrow_view);
        startTv = (TextView) rootView.findViewById(R.id.start_tv);
        endTv = (TextView) rootView.findViewById(R.id.end_tv);
        mainSetBtn = (SettingButton) rootView.findViewById(R.id.main_set_btn);
        secondSetBtn = (SettingButton) rootView.findViewById(R.id.second_set_btn);
        mainBtnLayout = (RelativeLayout) rootView.findViewById(R.id.main_btn_layout);
        secondBtnLayout = (RelativeLayout) rootView.findViewById(R.id.second_btn_layout);

        mainSetBtn.setOnClickListener(this);
        secondSetBtn.setOnClickListener(this);
        mainBtnLayout.setOnClickListener(this);
        secondBtnLayout.setOnClickListener(this);
        arrowView.setOnClickListener(this);

        onPrepare();
        // Refreshes a renderer left from an earlier view before it is replaced. On first creation
        // chartRenderer is null, so this does nothing.
        clearRenderer();
        chartRenderer = new ChartRenderer(mainChart, viceChart, getActivity());
        DeviceHelper.getInstance().init(getActivity());
        DeviceHelper.getInstance().dp2px(50.0F, getActivity());

        // On the second chart, a click cycles the indicator, highlights are mirrored to the main
        // chart and touches are tracked. Its other callbacks do nothing.
        viceChart.setOnChartStateListenner(new ChartStateListener() {
            @Override
            public void onChartClick()
            {
                //切换到下一个副图指标
                indicatorIndex = (indicatorIndex + 1) % ChartConfig.getInstance().getIndicatorNames().length;
                SettingsStore.getInstance().setUrl(ChartConfig.getInstance().getIndicatorName(indicatorIndex));
                SettingsStore.getInstance().saveUrl();
                NativeBridge.getInstance().setStatus(codeId);
            }

            @Override
            public void onRangeText(String start, String end) {}

            @Override
            public void onCursorIndex(int index) {}

            @Override
            public void onCursorHidden() {}

            @Override
            public void onCursorStateChanged(boolean active) {}

            @Override
            public void onTouch(MotionEvent event)
            {
                // The static touching flag is shared by every KLineChart and stays true for every
                // action other than ACTION_UP.
                KLineChart.touching = event.getAction() != MotionEvent.ACTION_UP;
            }

            @Override
            public void onHighlight(ChartMark[] marks)
            {
                mainChart.highlightMarks(marks);
            }

            @Override
            public void onCursorData(double price, KLineBar bar) {}

            @Override
            public void onLatestHidden(boolean hidden) {}

            @Override
            public void onLoadMore(int index) {}

            @Override
            public void onVisibleRangeChanged(int start, int end) {}
        });

        // The main chart drives the range labels, the header's cursor data, the arrow and paging
        // to older bars.
        mainChart.setOnChartStateListenner(new ChartStateListener() {
            @Override
            public void onRangeText(String start, String end)
            {
                // Labels longer than 10 characters lose their first 5; a 16-character label keeps
                // its last 11. Only start is measured, so end must then be at least 5 characters
                // long.
                if (start.length() > 10)
                {
                    startTv.setText(start.substring(5));
                    endTv.setText(end.substring(5));
                }
                else
                {
                    startTv.setText(start);
                    endTv.setText(end);
                }
            }

            @Override
            public void onCursorHidden()
            {
                // When the cursor leaves, the header stops following it and shows the instrument's
                // current tick data again.
                QuoteHeaderView view = dramaticView;
                if (view != null)
                {
                    view.cursorActive = false;
                    CampaignDistribute instrument = OrderManager.getInstance().getById(codeId);
                    if (instrument != null)
                    {
                        dramaticView.setTickData(instrument);
                    }
                }
            }

            @Override
            public void onCursorStateChanged(boolean active)
            {
                QuoteHeaderView view = dramaticView;
                if (view != null)
                {
                    view.cursorActive = active;
                }
            }

            @Override
            public void onHighlight(ChartMark[] marks)
            {
                // Highlights reach the second chart only while it is shown.
                if (viceChart != null && SettingsStore.getInstance().isOtherFlag())
                {
                    viceChart.highlightMarks(marks);
                }
            }

            @Override
            public void onCursorData(double price, KLineBar bar)
            {
                QuoteHeaderView view = dramaticView;
                if (view != null)
                {
                    view.setCursorData(price, bar, valueFormatter);
                }
            }

            @Override
            public void onLatestHidden(boolean hidden)
            {
                // The arrow shows while the chart reports the latest bar hidden; clicking it calls
                // onArrowClick.
                if (hidden)
                {
                    arrowView.setVisibility(View.VISIBLE);
                }
                else
                {
                    arrowView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onLoadMore(int index)
            {
                //滑到最左侧时加载更早的数据
                if (!isLoading && NetworkUtil.isConnected())
                {
                    // Requests bars before the first stored bar by passing its priceTime, where
                    // startUpdate passes 0. It needs a stored bar, TradeCenter.enabled false and a
                    // non-null period. isLoading and the chart's loading state are cleared later
                    // by DelayedRefresh and RefreshRunnable.
                    KLineBar bar = AppConfig.getInstance().getBar(0);
                    if (bar != null && !TradeCenter.getInstance().enabled)
                    {
                        onPrepare();
                        isLoading = true;
                        showLoading(true);
                        mainChart.setLoading(true);
                        TradeCenter.getInstance().placeOrder(codeId, interval, period.getCode(), bar.priceTime);
                    }
                }
            }

            @Override
            public void onCursorIndex(int index)
            {
                // The cursor index becomes the legend position, so the titles show values at the
                // bar under the cursor.
                drawCursorLabels(index);
            }

            @Override
            public void onTouch(MotionEvent event)
            {
                KLineChart.touching = event.getAction() != MotionEvent.ACTION_UP;
            }

            @Override
            public void onChartClick() {}

            @Override
            public void onVisibleRangeChanged(int start, int end) {}
        });

        // Looked up for the codeId from the arguments; initData needs it set before it builds the
        // formatter.
        distribute = OrderManager.getInstance().getById(codeId);
        updateDividerVisibility();
        // A saved boolean selects 8:2 weights instead of 6:4 for the main and second charts,
        // applied through setLayoutWeights.
        if (GTConfig.instance().getBoolean(StringDecoder.decode("", ""), false))
        {
            setLayoutWeights(false, 8.0F, 2.0F);
        }
        else
        {
            setLayoutWeights(false, 6.0F, 4.0F);
        }
        pendingLoad = false;
    }

    /**
     * Records count as cursorPos, then rebuilds the main legend and then the second one for that
     * bar position. Both share one try block, so if the main legend throws, the second is skipped
     * and the error is only printed.
     */
    public void drawCursorLabels(int count)
    {
        this.cursorPos = count;
        try
        {
            renderLegend(count, true);
            renderLegend(count, false);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Loads the saved period, builds the formatter from the instrument's precision, restores
     * indicatorIndex from the saved second indicator name and labels both buttons. Existing
     * AppConfig data is drawn straight away through loadChartData; otherwise startUpdate sends a
     * new request. Night mode is applied last, over the freshly set views.
     */
    @Override
    public void initData()
    {
        period = SettingsStore.getInstance().getActiveType();
        spanBuilder = new ContentBuilder();

        if (distribute != null && chartRenderer != null)
        {
            valueFormatter = new DecimalFormatter(0, distribute.getInt(StringDecoder.decode("", "")));
            chartRenderer.onScaleChanged(valueFormatter);
            // Remembering this precision lets setRenderMode skip repeats.
            lastCursorIndex = valueFormatter.decimalDigits;
        }

        indicatorIndex = ChartConfig.getInstance().indexOfIndicator(SettingsStore.getInstance().getUrl());
        mainBtn.setText(SettingsStore.getInstance().getHost());
        secondBtn.setText(SettingsStore.getInstance().getUrl());

        if (AppConfig.getInstance().hasData())
        {
            loadChartData(codeId, 0, AppConfig.getInstance().mainParams, AppConfig.getInstance().secondParams);
        }
        else
        {
            startUpdate();
        }

        setNightMode(ChartConfig.nightMode);
    }

    /**
     * Builds one legend in the shared spanBuilder: first a parameter label from the indicator's
     * default values, then each line's name and its value at bar position count. The text is
     * posted to the UI thread for mainTitle or secondTitle depending on isMainLegend. With no
     * AppConfig data, the cleared builder is posted, which empties that title.
     */
    public final void renderLegend(int count, final boolean isMainLegend)
    {
        spanBuilder.clear();

        if (AppConfig.getInstance().hasData())
        {
            IndicatorParams ot = isMainLegend ? AppConfig.getInstance().mainParams :
                    AppConfig.getInstance().secondParams;
            IndicatorResult v = isMainLegend ? AppConfig.getInstance().mainResult :
                    AppConfig.getInstance().secondResult;
            int index = 0;

            if (ot != null && ot.mParamNum > 0)
            {
                String colorLabel = StringDecoder.decode("", "");
                // The decoded separator goes after every value except the last, so three
                // parameters give three values and two separators.
                for (int i = 0; i < ot.mParamNum; i++)
                {
                    IndicatorParam param = ot.mParamList.get(i);
                    if (i != ot.mParamNum - 1)
                    {
                        colorLabel += NumberUtils.formatValue(param.mDefaultVal) + StringDecoder.decode("", "");
                    }
                    else
                    {
                        colorLabel += NumberUtils.formatValue(param.mDefaultVal);
                    }
                }

                colorLabel += StringDecoder.decode("", "");

                // Night mode is read only from a ComedyUnderstandingActivity host; any other host
                // counts as day.
                ComedyUnderstandingActivity activity = null;
                FragmentActivity act = getActivity();
                boolean isNightMode = false;
                if (act instanceof ComedyUnderstandingActivity)
                {
                    activity = (ComedyUnderstandingActivity) act;
                    isNightMode = activity.isNightMode();
                }

                if (isNightMode)
                {
                    spanBuilder.append(colorLabel, -7893860);
                }
                else
                {
                    spanBuilder.append(colorLabel, -7893860);
                }
            }

            if (v != null && v.mLineList.size() > 0)
            {
                ArrayList<IndicatorLine> lines = v.mLineList;
                for (IndicatorLine line : lines)
                {
                    String text = "";
                    if (index < lines.size())
                    {
                        if (StringDecoder.decode("", "").equals(lines.get(index)) && lines.size() == 1)
                        {
                            text = v.mName.toUpperCase() + StringDecoder.decode("", "");
                        }
                        else
                        {
                            text = lines.get(index).mName.toUpperCase() + StringDecoder.decode("", "");
                        }

                        List<Double> lineVals = line.mLineData.mLines;
                        if (lineVals != null && lineVals.size() > 0)
                        {
                            // Maps the bar position onto the line's own data, which can be shorter
                            // than the candle list. With 100 candles, 90 line values and count
                            // 101, the index is 101-10 = 91, clamped to 89, the newest value. A
                            // count of 5 gives -5, which is shown as 0.
                            int sIndex = count - (AppConfig.getInstance().candles.size() - lineVals.size());
                            if (sIndex > lineVals.size() - 1)
                            {
                                sIndex = lineVals.size() - 1;
                            }

                            double val;
                            if (sIndex < 0)
                            {
                                val = 0;
                            }
                            else
                            {
                                val = lineVals.get(sIndex);
                            }
                            // Values of magnitude 100,000,000 or more are shown as 0.
                            if (val >= 100000000 || val <= -100000000)
                            {
                                val = 0;
                            }

                            text += valueFormatter.format(val);
                        }

                        text += "  ";
                    }

                    // Each line's text takes that line's own color.
                    spanBuilder.append(text, line.mColor);
                    index++;
                }
            }
        }

        if (getActivity() != null)
        {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (isMainLegend)
                    {
                        mainTitle.setText(spanBuilder.build());
                    }
                    else
                    {
                        secondTitle.setText(spanBuilder.build());
                    }
                }
            });
        }
    }

    /**
     * Registers six RxBus subscriptions through addSubscription, each handled on the main thread:
     * history replies, indicator changes, live ticks, an indicator index, and two sticky events
     * that rebuild order lines. Each handler catches and prints its own exceptions, so a bad
     * bundle only skips that event.
     */
    @Override
    public void onRetry()
    {
        addSubscription(
                RxBus.getDefault().toObservable(StringDecoder.decode("", ""), Bundle.class)
                        .observeOn(UiSchedulers.mainThread())
                        .subscribe(new ThrowingConsumer<Bundle>() {
                            @Override
                            public void accept(Bundle bundle) {
                                if (bundle == null) return;
                                try {
                                    // For a history reply, the handler clears pendingLoad and then
                                    // unpacks the reply header, both parameter sets, the bar list
                                    // and the original request from the bundle.
                                    pendingLoad = false;

                                    Serializable sl = bundle.getSerializable(StringDecoder.decode("", ""));
                                    KLineReply info = (KLineReply) sl;

                                    sl = bundle.getSerializable(StringDecoder.decode("", ""));
                                    IndicatorParams mainParam = (IndicatorParams) sl;
                                    sl = bundle.getSerializable(StringDecoder.decode("", ""));
                                    IndicatorParams otherParam = (IndicatorParams) sl;
                                    ArrayList items = (ArrayList) bundle.getSerializable(StringDecoder.decode("", ""));
                                    sl = bundle.getSerializable(StringDecoder.decode("", ""));
                                    KLineRequest im = (KLineRequest) sl;

                                    // Bars are stored only when the request is present. A uiAppend
                                    // of 0 empties the stored bars first; otherwise the items are
                                    // added to them. Indicator results are then cleared and
                                    // rebuilt through TradeCenter.applyIndicators.
                                    if (im != null)
                                    {
                                        if (info.uiAppend == 0)
                                        {
                                            //清空数据
                                            AppConfig.getInstance().clear();
                                        }

                                        AppConfig.getInstance().clearIndicators();
                                        AppConfig.getInstance().addAll(items);

                                        LogUtil.info(StringDecoder.decode("", "") + AppConfig.getInstance().dataCount);
                                        TradeCenter.getInstance().applyIndicators(im);

                                        LogUtil.info(StringDecoder.decode("", "") + AppConfig.getInstance().mainResult.mName + StringDecoder.decode("", "")
                                                + AppConfig.getInstance().mainResult.mLineList.size());
                                    }

                                    // A nonzero code in the bundle takes a reset path instead of
                                    // drawing. resetTo runs when the reply has nShNum 0 and
                                    // uiAppend 0, or when another bundle int equals 1059;
                                    // otherwise checkConfig runs.
                                    int nCodeId = bundle.getInt(StringDecoder.decode("", ""));

                                    if (nCodeId != 0)
                                    {
                                        if (info.nShNum == 0 && info.uiAppend == 0)
                                        {
                                            resetTo(bundle.getInt(StringDecoder.decode("", "")));
                                        }
                                        else if (bundle.getInt(StringDecoder.decode("", "")) == 1059)
                                        {
                                            resetTo(bundle.getInt(StringDecoder.decode("", "")));
                                        }
                                        else
                                        {
                                            checkConfig(bundle.getInt(StringDecoder.decode("", "")));
                                        }
                                    }
                                    else
                                    {
                                        if (info != null)
                                        {
                                            // Draws only when the reply is for this instrument and
                                            // for the period now saved in SettingsStore, so a
                                            // reply that arrives after a period switch is dropped.
                                            if (info.uiCodeID == codeId && info.uiInterval == SettingsStore.getInstance().getActiveType().getCode())
                                            {
                                                loadChartData(info.uiCodeID, AppConfig.getInstance().dataCount, mainParam, otherParam);
                                            }
                                        }
                                    }
                                }
                                catch (Exception e)
                                {
                                    e.printStackTrace();
                                }
                            }
                        }));

        addSubscription(
                RxBus.getDefault().toObservable(StringDecoder.decode("", ""), Bundle.class)
                        .observeOn(UiSchedulers.mainThread())
                        .subscribe(new ThrowingConsumer<Bundle>() {
                            @Override
                            public void accept(Bundle bundle) {
                                if (bundle == null) return;

                                try {
                                    // Indicator change: rebuilds the indicator results for the
                                    // given request and hands the new parameters to onDataReady.
                                    // The stored bars are kept.
                                    Serializable sl = bundle.getSerializable(StringDecoder.decode("", ""));
                                    KLineRequest im = (KLineRequest) sl;

                                    AppConfig.getInstance().clearIndicators();
                                    TradeCenter.getInstance().applyIndicators(im);

                                    sl = bundle.getSerializable(StringDecoder.decode("", ""));
                                    IndicatorParams mainParam = (IndicatorParams) sl;

                                    sl = bundle.getSerializable(StringDecoder.decode("", ""));
                                    IndicatorParams otherParam = (IndicatorParams) sl;

                                    onDataReady(mainParam, otherParam);
                                }
                                catch (Exception e)
                                {
                                    e.printStackTrace();
                                }
                            }
                        }));

        addSubscription(
                RxBus.getDefault().toObservable(StringDecoder.decode("", ""), Bundle.class)
                        .observeOn(UiSchedulers.mainThread())
                        .subscribe(new ThrowingConsumer<Bundle>() {
                            @Override
                            public void accept(Bundle bundle) {
                                try {
                                    if (bundle == null) return;

                                    // Live tick: dropped unless it is for codeId. handleEngine
                                    // takes the bar and the request and returns the flag that
                                    // refreshChart branches on.
                                    int nCodeId = bundle.getInt(StringDecoder.decode("", ""));

                                    if (nCodeId != codeId) return;

                                    Serializable sl = bundle.getSerializable(StringDecoder.decode("", ""));
                                    KLineBar bar = (KLineBar) sl;

                                    sl = bundle.getSerializable(StringDecoder.decode("", ""));
                                    KLineRequest im = (KLineRequest) sl;

                                    int iNewBarFlag = TradeCenter.getInstance().handleEngine(bar, im);
                                    // Redraws only while visible, and only while resumed unless
                                    // needRefresh is set.
                                    if (needRefresh == true || ChartFragment.this.isResumed())
                                    {
                                        if (ChartFragment.this.isVisible())
                                        {
                                            refreshChart(codeId, iNewBarFlag);
                                        }
                                    }
                                }
                                catch (Exception e)
                                {
                                    e.printStackTrace();
                                }
                            }
                        }));

        addSubscription(
                RxBus.getDefault().toObservable(StringDecoder.decode("", ""), Integer.class)
                        .observeOn(UiSchedulers.mainThread())
                        .subscribe(new ThrowingConsumer<Integer>() {
                            @Override
                            public void accept(Integer weight) {
                                try {
                                    // An index of -1 keeps indicatorIndex but still calls
                                    // NativeBridge.setStatus.
                                    if (weight != -1)
                                    {
                                        indicatorIndex = weight;
                                    }
                                    NativeBridge.getInstance().setStatus(codeId);
                                }
                                catch (Exception e)
                                {
                                    e.printStackTrace();
                                }
                            }
                        }));

        addSubscription(
                RxBus.getDefault().toObservableSticky(StringDecoder.decode("", ""), Bundle.class)
                        .observeOn(UiSchedulers.mainThread())
                        .subscribe(new ThrowingConsumer<Bundle>() {
                            @Override
                            public void accept(Bundle bundle) {
                                try {
                                    // Sticky subscription whose bundle is not read; the event only
                                    // triggers a rebuild of the order lines.
                                    LogUtil.infoTag(TAG, StringDecoder.decode("", ""));
                                    updateChartData();
                                }
                                catch (Exception e)
                                {
                                    e.printStackTrace();
                                }
                            }
                        }));

        addSubscription(
                RxBus.getDefault().toObservableSticky(StringDecoder.decode("", ""), Bundle.class)
                        .observeOn(UiSchedulers.mainThread())
                        .subscribe(new ThrowingConsumer<Bundle>() {
                            @Override
                            public void accept(Bundle bundle) {
                                try {
                                    // Same rebuild as the previous subscription, without the log
                                    // line.
                                    updateChartData();
                                }
                                catch (Exception e)
                                {
                                    e.printStackTrace();
                                }
                            }
                        }));
    }

    /**
     * Dispatches by view id to the five click targets registered in initViews; other ids are
     * ignored.
     */
    @Override
    public void onClick(View v)
    {
        if (v.getId() == R.id.main_set_btn)
        {
            openMainDetail();
        }
        else if (v.getId() == R.id.second_set_btn)
        {
            openSecondDetail();
        }
        else if (v.getId() == R.id.main_btn_layout)
        {
            onMainSettingsClick();
        }
        else if (v.getId() == R.id.second_btn_layout)
        {
            onSecondSettingsClick();
        }
        else if (v.getId() == R.id.arrow_view)
        {
            onArrowClick();
        }
    }


    @Override
    public void onHiddenChanged(boolean hidden)
    {
        super.onHiddenChanged(hidden);

        // Clears highlights on every change, which needs both charts to exist. When the fragment
        // is shown again, it reloads with the saved period unless pendingLoad is set.
        clearCharts();
        if (!hidden)
        {
            if (pendingLoad) return;
            setPeriodAndLoad(SettingsStore.getInstance().getActiveType());
        }
    }

    @Override
    public void setArguments(Bundle args)
    {
        super.setArguments(args);
        // Reads codeId (default 0) and interval (default 2) from the attached bundle, which
        // therefore must not be null.
        codeId = getArguments().getInt(StringDecoder.decode("", ""), 0);
        interval = getArguments().getInt(StringDecoder.decode("", ""), 2);
    }

    public void clearRenderer()
    {
        // Needs mainChart as well as a renderer, unlike clearChartState, which calls the same
        // onRefresh after logging.
        if (mainChart != null && chartRenderer != null)
        {
            chartRenderer.onRefresh();
        }
    }

    public void clearChartState()
    {
        LogUtil.infoTag(StringDecoder.decode("", ""), LOG_PREFIX + Thread.currentThread().getStackTrace()[2].getMethodName());
        if (chartRenderer != null)
        {
            chartRenderer.onRefresh();
        }
    }

    /**
     * Switches the instrument: stores codeId and interval, looks up the instrument and empties the
     * shared AppConfig bars and indicators. Before initViews, while mainBtn is still null, it
     * stops there and leaves loading to initData. Otherwise it rebuilds the formatter and requests
     * data if the fragment is visible.
     */
    public void setCodeAndInterval(int codeId, int interval)
    {
        this.codeId = codeId;
        this.interval = interval;

        this.distribute = OrderManager.getInstance().getById(codeId);
        AppConfig.getInstance().clear();
        AppConfig.getInstance().clearIndicators();

        if (mainBtn == null) return;

        if (distribute != null && chartRenderer != null)
        {
            valueFormatter = new DecimalFormatter(0, distribute.getInt(StringDecoder.decode("", "")));
            chartRenderer.onScaleChanged(valueFormatter);
            lastCursorIndex = valueFormatter.decimalDigits;
        }

        if (!isHidden())
        {
            startUpdate();
        }
    }

    /**
     * Applies new indicator parameters and redraws the legends at the newest bar. Then, if no load
     * is pending and both results exist, it pushes the results to the renderer, resets it and
     * redraws both charts. isLoading is held true only during these synchronous calls.
     */
    public void onDataReady(IndicatorParams mainParam, IndicatorParams otherParam)
    {
        updateDividerVisibility();
        updateIndicatorParams(mainParam, otherParam);
        drawCursorLabels(AppConfig.getInstance().candles.size() + 1);

        if (!isLoading == true && viceChart != null && mainChart != null)
        {
            if (AppConfig.getInstance().mainResult != null && AppConfig.getInstance().secondResult != null)
            {
                isLoading = true;
                chartRenderer.onItemDeleted(AppConfig.getInstance().mainResult);
                chartRenderer.onItemAdded(AppConfig.getInstance().secondResult);
                chartRenderer.onReset();

                mainChart.invalidate();
                viceChart.invalidate();

                isLoading = false;
            }
        }
    }

    // The chart settings under the names the chart screen sets them by.
    public void setChartRatio(boolean singleIndex, float mainWeight, float otherWeight)
    {
        setLayoutWeights(singleIndex, mainWeight, otherWeight);
    }

    public void setPositionLineVisible(boolean shown)
    {
        setShowVolume(shown);
    }

    public void setOrderLineVisible(boolean shown)
    {
        setShowBoll(shown);
    }

    public void setPriceLineVisible(boolean shown)
    {
        setShowMa(shown);
    }

    public void setAlertLineVisible(boolean shown)
    {
        setHighPriceShown(shown);
    }

    public void reloadLineSettings()
    {
        // Order lines are rebuilt from OrderManager's current entries.
        updateChartData();
    }

    public void setLayoutWeights(boolean singleIndex, float mainWeight, float otherWeight)
    {
        // singleIndex is only logged. Height 0 with a weight lets LinearLayout split the space by
        // weight. mainWeight goes to mainChartLayout and secondTopView, otherWeight to viceChart
        // and secondBottomView.
        LogUtil.infoTag(TAG, singleIndex + StringDecoder.decode("", "") + mainWeight + StringDecoder.decode("", "") + otherWeight);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, mainWeight);
        mainChartLayout.setLayoutParams(params);
        secondTopView.setLayoutParams(params);

        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, otherWeight);
        viceChart.setLayoutParams(params2);
        secondBottomView.setLayoutParams(params2);
    }

    public final void loadDataAsync(final IndicatorParams mainParam, final IndicatorParams otherParam)
    {
        // The thread ends the load after 200 ms, and the params reach updateIndicatorParams on the
        // UI thread.
        new Thread(new DelayedRefresh(this, mainParam, otherParam)).start();
    }

    public final void clearCharts()
    {
        // Both charts must exist here; callers reach this from clicks, precision changes and
        // visibility changes.
        mainChart.setHighlight(null);
        viceChart.setHighlight(null);
    }


    public void setPeriodAndLoad(ChartType period)
    {
        this.period = period;
        // startUpdate still does nothing while a request is pending, so the new period is used by
        // the next request.
        startUpdate();
    }

    /**
     * Draws the instrument's orders on mainChart. Each entry's three string fields go into a map,
     * at most the five newest maps are kept, and four price levels are derived from entries split
     * by an integer flag equal to 1 or not. Prices that are null, empty or equal to a decoded
     * string are skipped before parsing. With no orders, the chart's order data is cleared. Errors
     * are logged and the previous order lines are left in place.
     */
    public void updateChartData()
    {
        try {
            FrustrationScholarship entryModel = OrderManager.getInstance().buildSummary(this.codeId);
            if (entryModel.getItemCount() == 0) {  //没有订单时清空图上的订单
                if (mainChart != null) {
                    mainChart.setOrderData(null, 0, 0, 0, 0);
                }
                return;
            }
            List<Float> highBatchBuyPrice = new ArrayList<>();
            List<Float> highBatchSellPrice = new ArrayList<>();
            List<Float> lowBatchBuyPrice = new ArrayList<>();
            List<Float> lowBatchSellPrice = new ArrayList<>();

            List<HashMap<String, String>> lists = new ArrayList<>();
            for (int i = 0; i < entryModel.getItemCount(); i++)
            {
                HashMap<String, String> map = new HashMap<>();
                map.put(StringDecoder.decode("", ""), entryModel.getItem(i).getString(StringDecoder.decode("", "")));
                map.put(StringDecoder.decode("", ""), entryModel.getItem(i).getString(StringDecoder.decode("", "")));
                map.put(StringDecoder.decode("", ""), entryModel.getItem(i).getString(StringDecoder.decode("", "")));
                lists.add(map);

                if (entryModel.getItem(i).getInt(StringDecoder.decode("", "")) == 1) {
                    if (entryModel.getItem(i).getString(StringDecoder.decode("", "")) != null && entryModel.getItem(i).getString(StringDecoder.decode("", "")).length() > 0 && !entryModel.getItem(i).getString(StringDecoder.decode("", "")).equals(StringDecoder.decode("", ""))) {
                        highBatchBuyPrice.add(NumberUtils.parseFloat(entryModel.getItem(i).getString(StringDecoder.decode("", ""))));
                    }
                    if (entryModel.getItem(i).getString(StringDecoder.decode("", "")) != null && entryModel.getItem(i).getString(StringDecoder.decode("", "")).length() > 0 && !entryModel.getItem(i).getString(StringDecoder.decode("", "")).equals(StringDecoder.decode("", ""))) {
                        highBatchSellPrice.add(NumberUtils.parseFloat(entryModel.getItem(i).getString(StringDecoder.decode("", ""))));
                    }
                }
                else {
                    if (entryModel.getItem(i).getString(StringDecoder.decode("", "")) != null && entryModel.getItem(i).getString(StringDecoder.decode("", "")).length() > 0 && !entryModel.getItem(i).getString(StringDecoder.decode("", "")).equals(StringDecoder.decode("", ""))) {
                        lowBatchBuyPrice.add(NumberUtils.parseFloat(entryModel.getItem(i).getString(StringDecoder.decode("", ""))));
                    }
                    if (entryModel.getItem(i).getString(StringDecoder.decode("", "")) != null && entryModel.getItem(i).getString(StringDecoder.decode("", "")).length() > 0 && !entryModel.getItem(i).getString(StringDecoder.decode("", "")).equals(StringDecoder.decode("", ""))) {
                        lowBatchSellPrice.add(NumberUtils.parseFloat(entryModel.getItem(i).getString(StringDecoder.decode("", ""))));
                    }
                }
            }

            if (lists.size() == 0) return;

            if (lists.size() > 5) {
                // subList keeps the tail, e.g. 7 maps become indices 2 to 6. The result is a view
                // of lists, not a copy.
                lists = lists.subList(lists.size() - 5, lists.size());  //只显示最新5个订单
            }
            // Each level is 0 for an empty list, and otherwise the min or max shown. For example,
            // topBatchBuyPrice from [1.2, 1.1] is 1.1. The single-element branch gives the same
            // result as min or max would.
            float topBatchBuyPrice = highBatchBuyPrice.size() == 0 ? 0 : (highBatchBuyPrice.size() > 1 ? Collections.min(highBatchBuyPrice) : highBatchBuyPrice.get(0));
            float bottomBatchSellPrice = highBatchSellPrice.size() == 0 ? 0 : (highBatchSellPrice.size() > 1 ? Collections.max(highBatchSellPrice) : highBatchSellPrice.get(0));
            float topBatchStopProfit = lowBatchBuyPrice.size() == 0 ? 0 : (lowBatchBuyPrice.size() > 1 ? Collections.max(lowBatchBuyPrice) : lowBatchBuyPrice.get(0));
            float bottomBatchStopProfit = lowBatchSellPrice.size() == 0 ? 0 : (lowBatchSellPrice.size() > 1 ? Collections.min(lowBatchSellPrice) : lowBatchSellPrice.get(0));

            if (mainChart != null) {
                mainChart.setOrderData(lists,
                        topBatchBuyPrice, bottomBatchSellPrice, topBatchStopProfit, bottomBatchStopProfit);
            }
        }
        catch (Exception e)
        {
            LogUtil.infoTag(TAG, StringDecoder.decode("", "") + e.getMessage());
        }
    }

    /**
     * Changes the formatter precision. For a value different from lastCursorIndex, e.g. 2 to 3, it
     * rebuilds the formatter with 3, tells the renderer, clears highlights and redraws the legends
     * at the newest bar. The same value again does nothing.
     */
    public void setRenderMode(int i)
    {
        if (i != lastCursorIndex && chartRenderer != null)
        {
            valueFormatter = new DecimalFormatter(0, i);
            chartRenderer.onScaleChanged(valueFormatter);
            lastCursorIndex = i;
            chartRenderer.onSelect(i);
            clearCharts();
            drawCursorLabels(AppConfig.getInstance().candles.size() + 1);
        }
    }

    // 供 RefreshRunnable 调用
    public static void applyParamsStatic(ChartFragment f, IndicatorParams mainParam, IndicatorParams otherParam)
    {
        f.updateIndicatorParams(mainParam, otherParam);
    }

    public static void layoutArrowStatic(ChartFragment f)
    {
        f.layoutArrowView();
    }

    /**
     * A stored parameter set is replaced only when its name is null or differs from the indicator
     * now selected in SettingsStore. If the name matches, the stored set is kept and the incoming
     * one is ignored. The old list is cleared before the replacement, which also empties it for
     * any other holder of that object. Both buttons are then relabelled.
     */
    public final void updateIndicatorParams(IndicatorParams mainParam, IndicatorParams otherParam)
    {
        if (AppConfig.getInstance().mainParams.mName == null || !AppConfig.getInstance().mainParams.mName.equals(SettingsStore.getInstance().getHost()))
        {
            AppConfig.getInstance().mainParams.mParamList.clear();
            AppConfig.getInstance().mainParams = mainParam;
        }
        if (AppConfig.getInstance().secondParams.mName == null || !AppConfig.getInstance().secondParams.mName.equals(SettingsStore.getInstance().getUrl()))
        {
            AppConfig.getInstance().secondParams.mParamList.clear();
            AppConfig.getInstance().secondParams = otherParam;
        }

        mainBtn.setText(SettingsStore.getInstance().getHost());
        secondBtn.setText(SettingsStore.getInstance().getUrl());
    }

    /**
     * Pins the arrow to the bottom-right of its parent, above the chart's bottom offset, and hides
     * it until onLatestHidden shows it. The resource margin needs an attached fragment.
     */
    public final void layoutArrowView()
    {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        if (isAdded())
        {
            layoutParams.rightMargin = (int) getResources().getDimension(R.dimen.memoryonly);
        }

        // Density is truncated before multiplying, so a bottom offset of 40 at density 2.75 gives
        // 40 + 10*2 = 60 px.
        layoutParams.bottomMargin = (int) mainChart.getViewPortHandler().bottomOffset() + 10 * (int) DeviceHelper.getInstance().getDensity(hostActivity);

        arrowView.setLayoutParams(layoutParams);
        arrowView.setVisibility(View.GONE);
    }

    /**
     * Header that receives cursor and tick data from the main chart's callbacks. It may stay null,
     * which those callbacks check.
     */
    public void setDramaticView(QuoteHeaderView dramaticView)
    {
        this.dramaticView = dramaticView;
    }
}
