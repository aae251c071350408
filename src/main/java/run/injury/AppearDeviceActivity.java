/*
 * Shows the details of a single held order, looked up by an id from the launching Intent in
 * OrderManager's list. initLayoutView reads that id, closes the screen if no order is found, binds
 * the text views and click listeners, and initViewData sets up the title bar and fills the views
 * through fillDistribution, which ends with updateProfitViews. registerRxBus subscribes to three
 * bus streams whose handlers, on the main thread, fetch the order again by distributeId, replace
 * the distribute field and refresh the profit views. The modify and quick-close buttons route
 * through onClick to dealClick, which debounces the tap and checks checkTradeable before opening
 * the next screen. A result code of 120 from a child screen is passed back and this screen closes.
 */
package run.injury;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.search.BaseActivity;
import bean.up.grass.imply.CampaignDistribute;
import bus.RxBus;
import click.ClickGuard;
import com.base.common.ActivityManager;
import com.base.common.ConfigUtil;
import com.base.common.GTConfig;
import app.ui.messagedialog.MessageDialog;
import expand.market.abuse.owner.QuiteRepresent;
import famous.coverage.secretary.instance.FrustrationScholarship;
import format.SignFormat;
import functional.ThrowingConsumer;
import hyh.ph.bn.R$drawable;
import hyh.ph.bn.R$id;
import hyh.ph.bn.R$layout;
import hyh.ph.bn.R$string;
import image.assets.AssetBitmaps;
import app.widgets.DialogClickListener;
import move.incorporate.ceiling.lab.PerhapsPeak;
import network.NetworkUtil;
import app.order.OrderManager;
import rx.UiSchedulers;
import app.text2.StringHelper;
import app.theme.TrendTheme;
import util.time.DateFormatHelper;
import app.campaign4.CampaignCalculator;

/**
 * 查看持仓订单
 */
public class AppearDeviceActivity extends BaseActivity {

    public TextView saleTypeText;             //销售类型
    public TextView saleNumText;                //销售数量
    public TextView productNameText;          //产品名

    public TextView openPriceText;            //开仓价格
    public TextView closePriceText;           //收盘价格

    public TextView timeText;           //开仓时间

    public TextView profitText;              //当前盈亏
    public TextView profitRateText;          //盈亏比

    public TextView openLossText;         //开仓亏损
    public TextView openWinText;         //开仓盈利

    public TextView orderIdText;

    public TextView swapText;                //掉期费
    public TextView commissionText;          // 佣金

    public TextView submitText;                //一键平仓（快速平仓）文本
    /**
     * Read from the launching Intent (0 when absent) and used as the lookup key into OrderManager
     * for the first load and every later refresh.
     */
    public int distributeId;                   //订单号

    /**
     * Copied from the order in initLayoutView; one bus stream compares incoming bundle values with
     * it, and the chart button passes it on.
     */
    public int orderNo;
    public int ticketType;

    /**
     * Current snapshot of the order; each bus handler replaces it with a fresh lookup, so clicks
     * always act on the latest copy.
     */
    public CampaignDistribute distribute;

    public String stringKey = StringHelper.combine("", "");

    public void dealClick(View v) {
        if (v.getId() == R$id.modify_btn) {
            // Drops taps that arrive too quickly after the previous one, so the follow-up screen
            // is not opened twice.
            if (ClickGuard.isFastClick()) return;
            if (!checkTradeable(distribute)) {
                return;
            }
            // Passes the current order and the value 2 on to the modify screen; only reached once
            // checkTradeable has passed.
            ActivityManager.openTerroristAttend(this, distribute, 2);

        } else if (v.getId() == R$id.oneKeySubmit) {
            if (ClickGuard.isFastClick()) return;
            if (!checkTradeable(distribute)) {
                return;
            }
            ActivityManager.openIncreasinglyJunior(this, distribute, 2);
        }
    }

    @Override
    public void registerRxBus() {
        // Sticky stream whose handler ignores the bundle contents and simply reloads the order by
        // distributeId.
        bindSubscription(RxBus.get()
                .toStickyObservable(StringHelper.combine("", ""), Bundle.class)
                .observeOn(UiSchedulers.main())
                .subscribe(new ThrowingConsumer<Bundle>() {
                    @Override
                    public void accept(Bundle bundle) {
                        try {
                            // A null result leaves the views and the distribute field unchanged.
                            CampaignDistribute findDistribution = OrderManager.getInstance().findInList(distributeId);
                            if (findDistribution != null) {
                                distribute = findDistribution;
                                refreshActivity(AppearDeviceActivity.this, findDistribution);
                            }
                        } catch (Exception e) {
                            // The exception is caught inside the handler, so a failed refresh does
                            // not reach the stream as an error.
                            e.printStackTrace();
                        }
                    }
                })
        );

        bindSubscription(RxBus.get()
                .toObservable(StringHelper.combine("", ""), Bundle.class)
                .observeOn(UiSchedulers.main())
                .subscribe(new ThrowingConsumer<Bundle>() {
                    @Override
                    public void accept(Bundle bundle) {
                        try {
                            // Bundle.getInt returns 0 when the key is missing, so a bundle without
                            // it matches only an orderNo of 0.
                            int distributeNo = bundle.getInt(StringHelper.combine("", ""));
                            // This stream filters on orderNo, but the reload still looks the order
                            // up by distributeId.
                            if (distributeNo == orderNo) {
                                CampaignDistribute findDistribution = OrderManager.getInstance().findInList(distributeId);
                                if (findDistribution != null) {
                                    distribute = findDistribution;
                                    refreshActivity(AppearDeviceActivity.this, findDistribution);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                })
        );

        bindSubscription(RxBus.get()
                .toObservable(StringHelper.combine("", ""), Bundle.class)
                .observeOn(UiSchedulers.main())
                .subscribe(new ThrowingConsumer<Bundle>() {
                    @Override
                    public void accept(Bundle bundle) {
                        try {
                            int distributeNo = bundle.getInt(StringHelper.combine("", ""));
                            // Same as the stream above, except the bundle value is compared with
                            // distributeId instead of orderNo.
                            if (distributeNo == distributeId) {
                                CampaignDistribute findDistribution = OrderManager.getInstance().findInList(distributeId);
                                if (findDistribution != null) {
                                    distribute = findDistribution;
                                    refreshActivity(AppearDeviceActivity.this, findDistribution);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                })
        );
    }

    //仓位信息显示
    public static void refreshActivity(AppearDeviceActivity activity, CampaignDistribute distribute) {
        // Static entry point used by the bus handlers; it only delegates to updateProfitViews on
        // the given activity.
        activity.updateProfitViews(distribute);
    }

    /**
     * Returns false without any message when the network is unavailable, shows an error dialog
     * when the order is null, and otherwise leaves the decision to CampaignCalculator.canProceed
     * with two int fields of the order and false.
     */
    public final boolean checkTradeable(CampaignDistribute distribute) {
        if (!NetworkUtil.isAvailable()) {
            return false;
        }
        if (distribute == null) {
            showErrorDialog(StringHelper.combine("", ""));
            return false;
        }
        return CampaignCalculator.canProceed(this, distribute.getInt(StringHelper.combine("", "")), distribute.getInt(StringHelper.combine("", "")), false);
    }

    public final void fillDistribution(CampaignDistribute distribute) {
        //填充部分控件
        if (distribute.getInt(StringHelper.combine("", "")) == 1) {
            // An int field equal to 1 takes this branch, which the comments in bindValueView mark
            // as buy; any other value falls to the sell branch.
            saleTypeText.setText(QuiteRepresent.getAppString(R$string.reputationlaunch));
            // The two branches use the same pair of drawables in opposite order, so which
            // background goes with buy or sell depends on the configured color style.
            if (GTConfig.instance().getColorStyle().equals(StringHelper.combine("", ""))) {
                saleTypeText.setBackgroundResource(R$drawable.distinguishcrew);
            } else {
                saleTypeText.setBackgroundResource(R$drawable.permanentsport);
            }
        } else {
            saleTypeText.setText(QuiteRepresent.getAppString(R$string.hourdiscipline));
            if (GTConfig.instance().getColorStyle().equals(StringHelper.combine("", ""))) {
                saleTypeText.setBackgroundResource(R$drawable.permanentsport);
            } else {
                saleTypeText.setBackgroundResource(R$drawable.distinguishcrew);
            }
        }
        //销售数量
        saleNumText.setText(distribute.getString(StringHelper.combine("", "")));
        //掉期费
        swapText.setText(distribute.getString(StringHelper.combine("", "")));
        //佣金
        commissionText.setText(distribute.getString(StringHelper.combine("", "")));
        //开仓点位
        openPriceText.setText(distribute.getString(StringHelper.combine("", "")));
        // The time is stored as an int field of the order and formatted by
        // DateFormatHelper.formatYearMonth.
        timeText.setText(DateFormatHelper.getInstance().formatYearMonth(distribute.getInt(StringHelper.combine("", ""))));
        // Finishes by filling the profit, rate, latest price and open loss/win views, so a single
        // call fills every field.
        updateProfitViews(distribute);
    }

    /**
     * Both branches set the text from a string field and apply TrendTheme styling using an int
     * field of the order, with 1 and true.
     */
    public void bindValueView(TextView textView, CampaignDistribute distribute) {
        if (distribute.getInt(StringHelper.combine("", "")) == 1) { //buy
            //最新价
            textView.setText(distribute.getString(StringHelper.combine("", "")));
            TrendTheme.getInstance().applyTextStyle(textView, distribute.getInt(StringHelper.combine("", "")), 1, true);

        } else { //sell
            //最新价
            textView.setText(distribute.getString(StringHelper.combine("", "")));

            TrendTheme.getInstance().applyTextStyle(textView, distribute.getInt(StringHelper.combine("", "")), 1, true);
        }
    }


    public final void showErrorDialog(String errorMsg) {
        // The argument is used as a key into the cached config, and the string found there is
        // shown as the message with an empty title.
        MessageDialog dialog = MessageDialog.create(this, "", ConfigUtil.instance().getCacheConfig().optString(errorMsg));
        dialog.show();
    }

    //初始化私有数据和控件
    @Override
    public void initLayoutView() {
        // Inherited flag set before anything else in setup.
        hasOrderDialog = true;
        //订单号
        distributeId = getIntent().getIntExtra(StringHelper.combine("", ""), 0);
        // A null result here finishes the activity before any view is bound; initViewData guards
        // on distribute and submitText being non-null, which keeps it off unbound views if it runs
        // after this early return.
        distribute = OrderManager.getInstance().findInList(distributeId);

        if (distribute == null) {
            finish();
            return;
        } else {
            // orderNo and ticketType are read only when the order exists and are later used for
            // bus filtering and the chart screen.
            orderNo = distribute.getInt(StringHelper.combine("", ""));
            ticketType = distribute.getInt(StringHelper.combine("", ""));
        }

        //销售类型
        saleTypeText = findViewById(R$id.tv_trade_sale_type);
        //销售数量
        saleNumText = findViewById(R$id.tv_trade_sale_num);
        //产品名
        productNameText = findViewById(R$id.trade_prd_name);
        //开仓点位
        openPriceText = findViewById(R$id.trade_open_price);
        //最新价
        closePriceText = findViewById(R$id.trade_close_price);
        //时间
        timeText = findViewById(R$id.trade_time);
        //盈亏
        profitText = findViewById(R$id.trade_profit);
        //盈亏比
        profitRateText = findViewById(R$id.trade_profit_rate);
        //开仓亏损
        openLossText = findViewById(R$id.trade_open_loss);
        //开仓盈利
        openWinText = findViewById(R$id.trade_open_win);
        //订单号
        orderIdText = findViewById(R$id.trade_order_id);
        //掉期费
        swapText = findViewById(R$id.trade_Swap);
        //佣金
        commissionText = findViewById(R$id.trade_Commission);
        //一键提交文本
        submitText = findViewById(R$id.oneKeySubmit);
        // Both buttons use this activity as their listener, so taps arrive in onClick and are
        // passed on to dealClick.
        findViewById(R$id.modify_btn).setOnClickListener(this);

        submitText.setOnClickListener(this);

        // When a shared typeface is set, it goes to the price, amount, profit, id and fee views;
        // the type, product name and time views keep the layout's font.
        if (GTConfig.instance().typeface != null) {
            openPriceText.setTypeface(GTConfig.instance().typeface);
            closePriceText.setTypeface(GTConfig.instance().typeface);
            saleNumText.setTypeface(GTConfig.instance().typeface);
            profitRateText.setTypeface(GTConfig.instance().typeface);
            profitText.setTypeface(GTConfig.instance().typeface);
            orderIdText.setTypeface(GTConfig.instance().typeface);
            swapText.setTypeface(GTConfig.instance().typeface);
            commissionText.setTypeface(GTConfig.instance().typeface);
            openLossText.setTypeface(GTConfig.instance().typeface);
            openWinText.setTypeface(GTConfig.instance().typeface);
        }
    }

    //初始化界面显示
    @Override
    public void initViewData() {
        mTitleBar.setAppTitle(QuiteRepresent.getAppString(R$string.inquiryseat));
        mTitleBar.setRightBitmap(AssetBitmaps.loadBitmap(this, PerhapsPeak.a_icon_kline), 0);
        mTitleBar.setRightResource2(AssetBitmaps.loadBitmap(this, PerhapsPeak.a_icon_chart_cal), 0);
        mTitleBar.setBtnClickListener(new DialogClickListener() {
            @Override
            public void onBtnClick(int clickId) {
                // The left button closes the screen, the first right button opens the chart for
                // orderNo and ticketType, and the second right button opens a screen with the
                // current order.
                if (clickId == R$id.title_left_btn) {
                    finish();
                } else if (clickId == R$id.title_right_btn) {
                    //K线分析
                    ActivityManager.openComedyUnderstandingNewTask(AppearDeviceActivity.this, orderNo, ticketType, 2, new FrustrationScholarship());
                } else if (clickId == R$id.title_right_btn2) {
                    ActivityManager.openDemonstrateBelieve(AppearDeviceActivity.this, distribute);
                }
            }
        });

        if (submitText != null) {
            // A quick-close mode of 1 picks one format string and any other value picks another;
            // both are filled with the same inner string.
            if (GTConfig.instance().getQuickCloseMode() == 1) {
                submitText.setText(QuiteRepresent.getAppString(R$string.greatcopy, QuiteRepresent.getAppString(R$string.cooperationlegend)));
            } else {
                submitText.setText(QuiteRepresent.getAppString(R$string.asleepeffect, QuiteRepresent.getAppString(R$string.cooperationlegend)));
            }
        }

        if (distribute != null) {
            productNameText.setText(OrderManager.getInstance().getName(distribute));
            //订单号
            orderIdText.setText(StringHelper.combine("", "") + distribute.getInt(StringHelper.combine("", "")));
            fillDistribution(distribute);
        }
    }

    /**
     * Called from fillDistribution and from every bus refresh; the profit text gets a sign prefix
     * chosen from an int field, and the same int sets its trend color.
     */
    public final synchronized void updateProfitViews(CampaignDistribute distribute) {
        //盈亏
        profitText.setText(SignFormat.prefixIf(distribute.getString(StringHelper.combine("", "")), distribute.getInt(StringHelper.combine("", ""))));
        //盈亏比
        profitRateText.setText(distribute.getString(StringHelper.combine("", "")) + StringHelper.combine("", ""));
        TrendTheme.getInstance().setTrendTextColor(profitText, distribute.getInt(StringHelper.combine("", "")));
        //最新价
        bindValueView(closePriceText, distribute);


        // The open-loss view shows the order's value only when it is non-null, non-empty and
        // differs from one value built by StringHelper.combine; otherwise it shows a fallback
        // string, and the view stays visible either way.
        if (distribute.getString(StringHelper.combine("", "")) != null && distribute.getString(StringHelper.combine("", "")).length() > 0 && !distribute.getString(StringHelper.combine("", "")).equals(StringHelper.combine("", ""))) {
            openLossText.setText(distribute.getString(StringHelper.combine("", "")));
            openLossText.setVisibility(View.VISIBLE);
        } else {
            openLossText.setText(QuiteRepresent.getAppString(R$string.speakerpour));
            openLossText.setVisibility(View.VISIBLE);
        }

        // Same rule as the open-loss view, applied to the open-win value.
        if (distribute.getString(StringHelper.combine("", "")) != null && distribute.getString(StringHelper.combine("", "")).length() > 0 && !distribute.getString(StringHelper.combine("", "")).equals(StringHelper.combine("", ""))) {
            openWinText.setText(distribute.getString(StringHelper.combine("", "")));
            openWinText.setVisibility(View.VISIBLE);
        } else {
            openWinText.setText(QuiteRepresent.getAppString(R$string.speakerpour));
            openWinText.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A child screen that ends with 120 makes this screen return 120 to its own caller and
        // close, so the code passes up the stack.
        if (resultCode == 120) {
            setResult(120);
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        // Only the two bound button ids are handled; any other view id is ignored.
        if (v.getId() == R$id.modify_btn) {
            dealClick(v);
        } else if (v.getId() == R$id.oneKeySubmit) {
            dealClick(v);
        }
    }

    @Override
    public int getLayoutView() {
        // Layout inflated by the base activity; the ids looked up in initLayoutView must exist in
        // it.
        return R$layout.powerdeath;
    }
}
