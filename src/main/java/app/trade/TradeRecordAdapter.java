/*
 * Lists trade records taken from OrderManager's seller list, sorted by a mode read from GTConfig
 * with default 2, and handles four row actions: details, chart, modify and cancel. A full bind in
 * bindItem(holder, pos) sets name, time, buy type and number; payload updates from onItemSelected
 * and onItemRemoved rebind only open price and profit through the shared bindItem(holder, trade).
 * Each row's position is stored as its view tag and read back by the click handlers. The cancel
 * flow confirms in a dialog, then stores the product id in pendingProductId as a lock, subscribes
 * on RxBus for a Bundle reply and sends the request through NativeBridge; the reply or a 5-second
 * timer clears the lock.
 */
package app.trade;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import no.ClickGuard;
import app.campaign4.CampaignCalculator;
import app.order.OrderManager;
import app.scheduler2.AndroidSchedulers;
import app.text2.StringHelper;
import app.theme.TrendTheme;
import app.ui.messagedialog.MessageDialog;
import app.widgets.DialogClickListener;

import bean.up.grass.imply.CampaignDistribute;

import bridge.NativeBridge;

import com.base.common.ActivityManager;
import com.base.common.ConfigUtil;
import com.base.common.GTConfig;

import dialogs.loading.LoadingDialog;

import disposable.Disposable;

import expand.market.abuse.owner.QuiteRepresent;

import famous.coverage.secretary.instance.FrustrationScholarship;

import functional.ThrowingConsumer;

import hyh.ph.bn.R;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import ixdano.remainder.FamilyStop;

import session.IdleMonitor;
import session.LogBuffer;

import ui.adapter.BaseRecyclerAdapter;

import dialogs.DialogUtil;
import network.NetworkUtil;
import bus.RxBus;
import util.time.DateFormatHelper;

public class TradeRecordAdapter extends BaseRecyclerAdapter {
    /**
     * Subscription waiting for the cancel reply; set when a cancel is confirmed and may be cleared
     * by the reply handler or the timer.
     */
    public Disposable  pendingRequest;
    public int         selectedIndex    = -1;
    // 记录正在处理评仓的商品ID，防止重复点击
    public int pendingProductId = 0;
    /**
     * Created empty so getItemCount and getTrade work before initData has filled it.
     */
    public FrustrationScholarship trades = new FrustrationScholarship();
    public Context     context;

    public TradeRecordAdapter(Context argContext, RecyclerView argTradesView) {
        super(argContext, argTradesView);
        this.context = argContext;

    }

    @Override
    public void initData() {
        // Resetting first makes initData rebuild the list instead of appending to the previous
        // contents.
        this.trades.reset();
        int sortMode = GTConfig.instance().getIntWithSuffix(StringHelper.combine("", ""), 2);//获取排序方式 默认2

        this.trades.mergeFrom(OrderManager.getInstance().sortByField(OrderManager.getInstance().sellerList, sortMode));
        this.notifyIfNotPartial();
    }


    @Override
    public int getItemLayoutId() {
        return R.layout.demonstrationnow;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, int viewType) {
        return new TradeViewHolder(view);
    }

    @Override
    public void onItemSelected(int ordId) {
        super.onItemSelected(ordId);

        // While partialUpdating is set, only the base class handling runs and no row is refreshed
        // here.
        if (partialUpdating) {
            return;
        }

        int count = trades.getItemCount();
        // Stops at the first row whose id matches and sends the trade as payload, so
        // bindItemWithPayloads rebinds just price and profit.
        for (int i = 0; i < count; i++) {
            if (trades.getItem(i).getInt(StringHelper.combine("", "")) == ordId) {
                notifyItemChanged(i, this.trades.getItem(i));
                break;
            }
        }
    }

    @Override
    public int getItemCount() {
        return trades != null ? trades.getItemCount() : 0;
    }


    @Override
    public void onItemRemoved(int ordId) {
        super.onItemRemoved(ordId);

        if (partialUpdating) {
            return;
        }
        int count = trades.getItemCount();
        // Unlike onItemSelected there is no break, so every matching row gets a payload update,
        // not only the first.
        for (int i = 0; i < count; i++) {
            boolean canProcess = trades.getItem(i).getInt(StringHelper.combine("", "")) == ordId;
            if (canProcess) {
                notifyItemChanged(i, this.trades.getItem(i));
            }
        }
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder argHolder, int argPos) {
        CampaignDistribute trade = this.getTrade(argPos);
        final TradeViewHolder holder = (TradeViewHolder) argHolder;
        // The tag is set before the null check, so click handlers can still read a position for
        // this row.
        holder.itemView.setTag(argPos);
        if (trade == null)
            return;
        holder.productName.setText(OrderManager.getInstance().getName(trade));
        holder.time.setText(DateFormatHelper.getInstance().formatDate(trade.getInt(StringHelper.combine("", ""))));

        helper.refresh();

        // A value of 1 shows the first buy-type string; any other value shows the second.
        if (trade.getInt(StringHelper.combine("", "")) == 1) {
            holder.buyType.setText(QuiteRepresent.getAppString(R.string.couldintroduce));
        } else {
            holder.buyType.setText(QuiteRepresent.getAppString(R.string.scoregrowth));
        }
        holder.buyTypeNum.setText(trade.getString(StringHelper.combine("", "")));
        // Price and profit go through the shared bindItem so full binds and payload binds show
        // them the same way.
        bindItem(holder, trade);
    }

    @Override
    public void bindItemWithPayloads(RecyclerView.ViewHolder argHolder, List argList) {
        // Only the first payload is used, and it is expected to be the CampaignDistribute sent by
        // onItemSelected or onItemRemoved.
        CampaignDistribute trade = (CampaignDistribute) argList.get(0);
        final TradeViewHolder holder = (TradeViewHolder) argHolder;
        if (trade != null)
            bindItem(holder, trade);
    }

    /**
     * One listener serves the content area and the three buttons; onClick tells them apart by view
     * id.
     */
    public class TradeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView productName;
        public TextView openPrice;
        public TextView time;
        public TextView profit;
        public TextView buyType;
        public TextView buyTypeNum;

        public View     contentLayout;
        public View     buttonLayout;
        public View     modifyButton;
        public View     chartButton;
        public View     cancelButton;

        public TradeViewHolder(View argView) {
            super(argView);
            this.productName = argView.findViewById(R.id.trade_prd_name);
            this.openPrice = argView.findViewById(R.id.trade_open_price);
            this.time = argView.findViewById(R.id.trade_time);
            this.profit = argView.findViewById(R.id.trade_profit);
            this.buyType = argView.findViewById(R.id.trade_buy_type);
            this.buyTypeNum = argView.findViewById(R.id.trade_buy_type_num);

            this.contentLayout = argView.findViewById(R.id.rl_content);
            this.buttonLayout = argView.findViewById(R.id.btn_layout);
            this.modifyButton = argView.findViewById(R.id.modify_btn);
            this.chartButton = argView.findViewById(R.id.chart_btn);
            this.cancelButton = argView.findViewById(R.id.cancel_btn);

            this.contentLayout.setOnClickListener(this);
            this.cancelButton.setOnClickListener(this);
            this.modifyButton.setOnClickListener(this);
            this.chartButton.setOnClickListener(this);
        }

        public void onCancelClick() {
            // Fast repeated taps are ignored before any lookup or dialog.
            if (ClickGuard.isFastClick()) {
                return;
            }
            try {
                // Any exception in this flow, including from a null trade, is caught below and the
                // tap then does nothing.
                int seq = (Integer) itemView.getTag();
                final CampaignDistribute trade = getTrade(seq);

                // 检查是否正在评仓中
                if (pendingProductId == trade.getInt(StringHelper.combine("", ""))) {
                    MessageDialog.create(host, "", ConfigUtil.instance().getCacheConfig().optString(StringHelper.combine("", ""))).show();
                    return ;
                }

                // With isSellSide false, canTrade needs the network and CampaignCalculator's
                // approval; otherwise nothing more happens.
                if (!checkTrade(TradeRecordAdapter.this, trade, false)) {
                    return;
                }
                String message = StringHelper.combine("", "")
                        + trade.getInt(StringHelper.combine("", ""))
                        + QuiteRepresent.getAppString(R.string.corporatenor);
                LoadingDialog dialog = DialogUtil.createDialog(host, message, ConfigUtil.instance().getCacheConfig().optString(StringHelper.combine("", "")), new DialogClickListener() {
                    @Override
                    public void onButtonClick(int buttonId) {
                        // Only the positive button acts; any other button closes the dialog
                        // without sending a request.
                        if (buttonId == R.id.action_btn_pos) {
                            LogBuffer.getInstance().append(StringHelper.combine("", ""), true, false);
                            // When offline the lock is cleared and nothing is sent, so the user
                            // can try again.
                            if (!NetworkUtil.isNetworkAvailable()) {
                                pendingProductId = 0;
                                return;
                            }

                            // 设置5秒后自动释放锁的定时器
                            new Timer().schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    // Runs on the Timer's own thread after 5000 ms and clears the
                                    // lock even when no reply has arrived, so a lost reply cannot
                                    // block that product for good.
                                    pendingProductId = 0;
                                    if (null != pendingRequest && pendingRequest.isDisposed()) {
                                        pendingRequest.dispose();
                                        pendingRequest = null;
                                    }
                                }
                            }, 5000);  // 5秒后执行

                            // 记录正在处理的商品ID
                            pendingProductId = trade.getInt(StringHelper.combine("", ""));

                            // Post-increment gives each request its own sequence number; if curSeq
                            // is 7 this request uses 7 and the next gets 8. The same seq is
                            // registered with FamilyStop and later passed with the product id to
                            // setPair.
                            int seq = FamilyStop.curSeq++;
                            FamilyStop.instance().addSeqList(seq + "", StringHelper.combine("", ""));

                            // The subscription is set up before setPair is called at the end of
                            // this block.
                            pendingRequest = RxBus.getInstance()
                                    .toObservable(StringHelper.combine("", ""), Bundle.class)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new ThrowingConsumer<Bundle>() {
                                        @Override
                                        public void accept(Bundle data) {
                                            if (null != data) {
                                                try {
                                                    int state = data.getInt(StringHelper.combine("", ""));
                                                    // State 0 clears the lock and submits the ids from
                                                    // OrderManager.collectIdsWith(0); any other state
                                                    // clears the lock and shows the config text keyed by
                                                    // the state number, for example key "3" for state 3.
                                                    if (0 == state) {
                                                        LogBuffer.getInstance().append(StringHelper.combine("",""), false, true);
                                                        // 清除锁定状态
                                                        pendingProductId = 0;
                                                        NativeBridge.getInstance().submitCampaigns(OrderManager.getInstance().collectIdsWith(0));
                                                    } else {
                                                        LogBuffer.getInstance().append(StringHelper.combine("",""), false, true);
                                                        // 清除锁定状态
                                                        pendingProductId = 0;
                                                        host.showToastPopWindow(ConfigUtil.instance().getCacheConfig().optString(state + ""));
                                                    }
                                                    if (null != pendingRequest && pendingRequest.isDisposed()) {
                                                        pendingRequest.dispose();
                                                        pendingRequest = null;
                                                    }
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        }
                                    });

                            NativeBridge.getInstance().setPair(trade.getInt(StringHelper.combine("", "")), seq);
                        }
                    }
                });
                // This entry is logged when the confirm dialog is about to show, before the user
                // answers it.
                LogBuffer.getInstance().append(StringHelper.combine("", ""), false, false);
                dialog.show();
            } catch (Exception e) {
            }
        }

        public void onChartClick() {
            if (ClickGuard.isFastClick()) {
                return;
            }
            // The checks run in order: fast tap, network, profile and account (which shows the
            // IdleMonitor dialog), then a null trade, which shows a message.
            int seq = (Integer) itemView.getTag();
            CampaignDistribute trade = getTrade(seq);
            if (!NetworkUtil.isNetworkAvailable()) {
                return;
            } else {
                if (!IdleMonitor.getInstance().hasProfile || !IdleMonitor.getInstance().hasAccount) {
                    IdleMonitor.getInstance().showDialog(host);
                    return;
                }
            }

            if (null == trade) {
                showMessage(TradeRecordAdapter.this,StringHelper.combine("",""));
                return;
            }
            // Opens the chart screen with two values from the trade, the constant 2 and the full
            // trade list.
            ActivityManager.openComedyUnderstandingNewTask(host, trade.getInt(StringHelper.combine("", "")), trade.getInt(StringHelper.combine("", "")), 2, trades);
        }

        public void onContentClick() {
            try {
                // Guards for a missing host or row view come before the fast-tap check; any later
                // exception is swallowed.
                if (host == null) {
                    return;
                }
                if (itemView == null) {
                    return;
                }
                if (ClickGuard.isFastClick()) {
                    return;
                }
                int seq = (Integer) itemView.getTag();
                CampaignDistribute trade = getTrade(seq);
                if (trade == null) {
                    return;
                }
                ActivityManager.openDebtRelationshipForResult(host, trade.getInt(StringHelper.combine("", "")));
            } catch (Exception e) {
            }
        }

        public void onModifyClick() {
            if (ClickGuard.isFastClick()) {
                return;
            }
            int seq = (Integer) itemView.getTag();
            CampaignDistribute trade = getTrade(seq);
            // With isSellSide true; a null trade fails inside canTrade, which shows a message, so
            // the modify screen never gets null.
            if (!checkTrade(TradeRecordAdapter.this, trade, true)) {
                return;
            }
            ActivityManager.openRestoreLeather(host, trade);
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.rl_content) {
                onContentClick();
            } else if (v.getId() == R.id.cancel_btn) {
                // Cancel and modify taps are logged before their handlers run, even if the
                // fast-tap guard then drops them.
                LogBuffer.getInstance().append(StringHelper.combine("", ""), true, false);
                onCancelClick();
            } else if (v.getId() == R.id.modify_btn) {
                LogBuffer.getInstance().append(StringHelper.combine("", ""), true, false);
                onModifyClick();
            } else if (v.getId() == R.id.chart_btn) {
                onChartClick();
            }
        }
    }


    /**
     * Shared by full and payload binds; it only touches open price and profit, and the lock keeps
     * two calls from writing these views at once.
     */
    public final synchronized void bindItem(TradeViewHolder holder, CampaignDistribute trade) {
        //开仓价
        holder.openPrice.setText(trade.getString(StringHelper.combine("", "")));
        //收益
        bindProfit(holder.profit, trade, trade.getInt(StringHelper.combine("", "")));
    }


    /**
     * Returns null for positions outside 0..count-1, for example -1 or count itself, and for a
     * null stored item.
     */
    public CampaignDistribute getTrade(int argPos) {
        if (argPos < 0 || argPos >= trades.getItemCount()) {
            return null;
        }
        return this.trades == null || this.trades.getItem(argPos) == null ? null : this.trades.getItem(argPos);
    }

    public void bindProfit(TextView argView, CampaignDistribute argTrade, int argValueQuoDist) {
        String profitStr;
        // A value of 1 takes the first branch, any other value the second; each sets the text and
        // styles it through TrendTheme with a number read from the trade.
        if (argValueQuoDist == 1) {
            profitStr = argTrade.getString(StringHelper.combine("", ""));
            argView.setText(profitStr);
            TrendTheme.getInstance().applyTextStyle(argView, argTrade.getInt(StringHelper.combine("", "")), 1, true);
        } else {
            profitStr = argTrade.getString(StringHelper.combine("", ""));
            argView.setText(profitStr);
            TrendTheme.getInstance().applyTextStyle(argView, argTrade.getInt(StringHelper.combine("", "")), 1, true);
        }
    }

    public final boolean canTrade(CampaignDistribute trade, boolean isSellSide) {
        // Offline returns false without a message; a null trade shows a message; otherwise
        // CampaignCalculator decides.
        if (!NetworkUtil.isNetworkAvailable()) {
            return false;
        }
        if (null == trade) {
            showToast(StringHelper.combine("",""));
            return false;
        } else {
            return CampaignCalculator.canProceed(host, trade.getInt(StringHelper.combine("", "")), trade.getInt(StringHelper.combine("", "")), isSellSide);
        }
    }

    /**
     * Static helpers that let the row holder call the adapter's checks and messages through an
     * explicit adapter reference.
     */
    public static boolean checkTrade(TradeRecordAdapter adapter, CampaignDistribute trade, boolean isSellSide) {
        return adapter.canTrade(trade, isSellSide);
    }

    public static void showMessage(TradeRecordAdapter adapter, String message) {
        adapter.showToast(message);
    }

    /**
     * Shows a MessageDialog whose text is looked up in the cached config by the given key, not a
     * toast.
     */
    public final void showToast(String messageKey) {
        MessageDialog.create(host, "", ConfigUtil.instance().getCacheConfig().optString(messageKey)).show();
    }
}
