/*
 * Shows trade orders in a RecyclerView list, one row per order bean. The list comes from
 * OrderManager filtered by category and subCategory, and mode picks both the sort step and the row
 * layout: mode 1 hides the action buttons and shows extra title rows. Rows are drawn in bindItem
 * and partly redrawn through bindRow when a payload arrives. Clicks in each row find their order
 * through the position stored as the item view's tag, and the checkbox adds or removes order ids
 * in OrderManager's shared limitedIds map.
 */
package app.trade.list3;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.campaign4.CampaignCalculator;
import app.order.OrderManager;
import app.text2.StringHelper;
import app.text3.StringUtils;
import app.theme.TrendTheme;
import app.ui.messagedialog.MessageDialog;
import app.ui.prompt.PromptDialog;
import bean.up.grass.imply.CampaignDistribute;

import com.base.common.ActivityManager;
import com.base.common.ConfigUtil;
import com.base.common.GTConfig;

import expand.market.abuse.owner.QuiteRepresent;

import famous.coverage.secretary.instance.FrustrationScholarship;

import bus.RxBus;
import click.ClickGuard;
import network.NetworkUtil;
import session.IdleMonitor;
import ui.adapter.BaseRecyclerAdapter;
import util.time.DateFormatHelper;

import hyh.ph.bn.R;

import java.util.List;

public class TradeOrderAdapter extends BaseRecyclerAdapter {
        /**
         * Backing list for every row. In mode 1 it is replaced by the object sortNonEmpty returns;
         * otherwise the same instance is filled through mergeFrom.
         */
        public FrustrationScholarship orderList;

    public String configKey = StringHelper.combine("", "");
    /**
     * Row index of the last chart, close or modify click; the chart handler reads its order back
     * through this field.
     */
    public int selectedPosition = 0;
    public int pendingPosition = -1;
    public int loadState = 0;
    public long lastRefreshTime = 0;
    /**
     * category and subCategory filter the orders and are passed to collectMatching; mode 1 selects
     * sortNonEmpty and the read-only row layout, and any other value uses the configured sort and
     * shows the buttons.
     */
    public int category, subCategory, mode;

    public Context context;

    public TradeOrderAdapter(Context context, RecyclerView recyclerView, int category, int subCategory, int mode) {
        super(context, recyclerView);
        this.category = category;
        this.subCategory = subCategory;
        this.mode = mode;
        orderList = new FrustrationScholarship();
        this.context = context;

        // Clears the shared checkbox selection so that no ids from an earlier list stay checked in
        // the new one.
        OrderManager.getInstance().limitedIds.clear();
        FrustrationScholarship _orderList = OrderManager.getInstance().collectMatching(category, subCategory);
        if (mode == 1) {
            orderList = OrderManager.getInstance().sortNonEmpty(_orderList);
        }else {
            // The sort field comes from GTConfig, with 2 passed as the second argument, and is
            // handed to sortByField.
            int sort = GTConfig.instance().getIntWithSuffix(StringHelper.combine("",""),2);
            orderList.mergeFrom(OrderManager.getInstance().sortByField(_orderList, sort));
        }
        // Load steps are the same as initData's, except that the list here is freshly created and
        // needs no reset.
        notifyIfNotPartial();

    }


    @Override
    public void initData(){
        // Empties the current list before it is refilled, so a reload in the merge branch does not
        // add the orders a second time.
        orderList.reset();
        OrderManager.getInstance().limitedIds.clear();
        FrustrationScholarship _orderList = OrderManager.getInstance().collectMatching(category, subCategory);
        if (mode == 1) {
            orderList = OrderManager.getInstance().sortNonEmpty(_orderList);
        }else {
            int sort = GTConfig.instance().getIntWithSuffix(StringHelper.combine("",""),2);
            orderList.mergeFrom(OrderManager.getInstance().sortByField(_orderList, sort));
        }
        notifyIfNotPartial();
    }

    @Override
    public void onItemSelected(int position) {
        super.onItemSelected(position);
        // Skipped while a partial update runs; the rebinding below would clash with it.
        if (partialUpdating) {
            return;
        }
        // The position argument is matched against an int field of each order and not against the
        // row index; only the first match is refreshed, with the bean as payload so
        // bindItemWithPayloads redraws just that row.
        for (int i = 0, count = orderList.getItemCount(); i < count; i++) {
            if (orderList.getItem(i).getInt(StringHelper.combine("","")) == position) {
                notifyItemChanged(i, orderList.getItem(i));
                break;
            }
        }

    }


    @Override
    public int getItemCount() {
        // Reports zero rows while the list is null, so the RecyclerView shows an empty list.
        return orderList != null ? orderList.getItemCount() : 0;
    }

    @Override
    public void onItemRemoved(int pos) {
        if (partialUpdating) return;
        // Only a removal whose position equals this adapter's category redraws the whole list; any
        // other value is ignored.
        if (category == pos) {
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.sophisticatedchocolate;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, int i) {
        return new OrderViewHolder(view);
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position) {
        CampaignDistribute orderBean = getItemAt(position);
        OrderViewHolder viewHolder = (OrderViewHolder) holder;
        // The row position is stored as the tag, and every click handler in OrderViewHolder reads
        // its order back from it.
        viewHolder.itemView.setTag(position);
        if (orderBean != null) {
            viewHolder.prdNameView.setText(OrderManager.getInstance().getName(orderBean));
            viewHolder.orderIdView.setText(StringHelper.combine("","") + orderBean.getInt(StringHelper.combine("","")));
            // Shows a 1-based row number: position 0 displays "1".
            viewHolder.orderNumView.setText(position + 1 + "");

            bindRow(viewHolder, orderBean);

        }
    }

    @Override
    public void bindItemWithPayloads(RecyclerView.ViewHolder holder, List payloads) {
        // Only the first payload is used; it must be a CampaignDistribute, as onItemSelected
        // sends. Name, id and row number are left as they are, and bindRow redraws the rest.
        CampaignDistribute orderBean = (CampaignDistribute) payloads.get(0);
        OrderViewHolder viewHolder = (OrderViewHolder) holder;
        if (orderBean != null)
            bindRow(viewHolder, orderBean);
    }

    /**
     * Checks, in order, the network, a null order, and CampaignCalculator.canProceed on two int
     * fields of the order; the first failure returns false. Only a null order shows an error
     * dialog here.
     */
    public final boolean checkTradeAllowed(CampaignDistribute selectedBean) {
        // 1. 网络验证
        if (!NetworkUtil.isAvailable()) {
            return false;
        }

        // 2. 验空
        if (selectedBean == null) {
            showErrorDialog(StringHelper.combine("", ""));
            return false;
        }

        // 3. 交易验证
        boolean isTradeAllowed = CampaignCalculator.canProceed(host,
                selectedBean.getInt(StringHelper.combine("", "")),
                selectedBean.getInt(StringHelper.combine("", "")),
                false);

        return isTradeAllowed;
    }

    public CampaignDistribute getItemAt(int position) {
        // Returns null outside 0 to count-1. For example, with 5 orders both -1 and 5 give null,
        // so callers must check the result.
        if (position < 0 || position >= orderList.getItemCount()) {
            return null;
        }
        if (orderList == null || orderList.getItem(position) == null) {
            return null;
        }
        return orderList.getItem(position);
    }

    /**
     * The int field compared with 1 selects which bean text is shown; both paths style the view
     * through TrendTheme with 1 and true.
     */
    public void bindPriceText(TextView priceTextView, CampaignDistribute orderBean) {
        if (orderBean.getInt(StringHelper.combine("","")) == 1) {
            priceTextView.setText(orderBean.getString(StringHelper.combine("","")));
            TrendTheme.getInstance().applyTextStyle(priceTextView, orderBean.getInt(StringHelper.combine("","")), 1, true);
        } else {
            priceTextView.setText(orderBean.getString(StringHelper.combine("","")));
            TrendTheme.getInstance().applyTextStyle(priceTextView, orderBean.getInt(StringHelper.combine("","")), 1, true);
        }
    }

    public final void showErrorDialog(String msg) {
        // msg is not displayed directly: it is a key looked up in the cached config, and the value
        // found is the dialog body.
        MessageDialog.create(host, "",
                        ConfigUtil.instance().getCacheConfig().optString(msg))
                .show();
    }

    /**
     * Static entry point used by the view holder's close and modify handlers; it only calls
     * checkTradeAllowed on the given adapter.
     */
    public static boolean isTradeAllowed(TradeOrderAdapter adapter, CampaignDistribute selectedBean) {
        return adapter.checkTradeAllowed(selectedBean);
    }

    public static void showErrorMessage(TradeOrderAdapter adapter, String msg) {
        adapter.showErrorDialog(msg);
    }

    /**
     * Holds the views of one row and handles its five clickable views in one onClick. It also
     * keeps its own lazily built confirm dialog.
     */
    public class OrderViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView checkIcon;
        public TextView orderIdView;
        public TextView prdNameView;
        public TextView openPriceView;
        public TextView closePriceView;
        public TextView timeView;
        public TextView profitView;
        public TextView profitRateView;
        public View contentLayout;
        public TextView saleTypeView;
        public TextView saleNumView;
        public TextView orderNumView;
        public View closeButton;
        public View modifyButton;
        public View chartButton;
        public TextView openLossView;
        public TextView openWinView;
        public View btnLayout;
        public View titleLayout;
        public View titleValueLayout;
        /**
         * Built on the first call to showConfirmDialog and reused by this holder after that.
         */
        public PromptDialog dialog;

        public OrderViewHolder(View itemView) {
            super(itemView);
            checkIcon = itemView.findViewById(R.id.tv_check);
            orderIdView = itemView.findViewById(R.id.trade_order_id);
            prdNameView = itemView.findViewById(R.id.trade_prd_name);
            openPriceView = itemView.findViewById(R.id.trade_open_price);
            closePriceView = itemView.findViewById(R.id.trade_close_price);
            timeView = itemView.findViewById(R.id.trade_time);
            profitView = itemView.findViewById(R.id.trade_profit);
            profitRateView = itemView.findViewById(R.id.trade_profit_rate);
            contentLayout = itemView.findViewById(R.id.rl_content);
            saleTypeView = itemView.findViewById(R.id.tv_trade_sale_type);
            saleNumView = itemView.findViewById(R.id.tv_trade_sale_num);
            orderNumView = itemView.findViewById(R.id.trade_prd_order_num);
            closeButton = itemView.findViewById(R.id.close_btn);
            modifyButton = itemView.findViewById(R.id.modify_btn);
            chartButton = itemView.findViewById(R.id.chart_btn);
            openLossView = itemView.findViewById(R.id.trade_open_loss);
            openWinView = itemView.findViewById(R.id.trade_open_win);
            btnLayout = itemView.findViewById(R.id.btn_layout);
            titleLayout = itemView.findViewById(R.id.title_layout3);
            titleValueLayout = itemView.findViewById(R.id.title_value_layout3);
            // The holder is the listener for all five views, and onClick dispatches by view id.
            contentLayout.setOnClickListener(this);
            closeButton.setOnClickListener(this);
            modifyButton.setOnClickListener(this);
            chartButton.setOnClickListener(this);
            checkIcon.setOnClickListener(this);

            // The shared typeface is applied only to the price, amount, id, profit and loss/win
            // views, and only when GTConfig has one set.
            if (GTConfig.instance().typeface != null) {
                openPriceView.setTypeface(GTConfig.instance().typeface);
                closePriceView.setTypeface(GTConfig.instance().typeface);
                saleNumView.setTypeface(GTConfig.instance().typeface);
                profitRateView.setTypeface(GTConfig.instance().typeface);
                profitView.setTypeface(GTConfig.instance().typeface);
                orderIdView.setTypeface(GTConfig.instance().typeface);
                openLossView.setTypeface(GTConfig.instance().typeface);
                openWinView.setTypeface(GTConfig.instance().typeface);
            }

        }

        public void onChartClick(View view) {
            // Each handler first drops rapid repeat taps through ClickGuard.
            if (ClickGuard.isFastClick()) {
                return;
            }
            int pos = (int) itemView.getTag();
            selectedPosition = pos;
            CampaignDistribute selectedBean = getItemAt(selectedPosition);
            if(!NetworkUtil.isAvailable()){
                return;
            }
            // Opening the chart needs both hasProfile and hasAccount; otherwise IdleMonitor shows
            // its own dialog and no screen opens.
            if(IdleMonitor.getInstance().hasProfile &&
                    IdleMonitor.getInstance().hasAccount){
                if (selectedBean == null) {
                    showErrorDialog(StringHelper.combine("", ""));
                    return;
                }
                // Passes two int fields of the order, 2, and the whole order list to the opened
                // screen.
                ActivityManager.openComedyUnderstandingNewTask(host,
                        getItemAt(selectedPosition).getInt(StringHelper.combine("","")),getItemAt(selectedPosition).getInt(StringHelper.combine("","")),2,orderList);
            }else{
                IdleMonitor.getInstance().showDialog(host);
            }
        }

        public void onCheckClick() {
            if (ClickGuard.isFastClick()) {
                return;
            }
            int pos = (int) itemView.getTag();
            CampaignDistribute selectedBean = getItemAt(pos);
            if (selectedBean != null) {
                String orderId = selectedBean.getString(StringHelper.combine("", ""));
                // Toggles the order id in the shared limitedIds map. Unchecking the last remaining
                // id is refused with a toast, and checking a new id when 10 are already held opens
                // the confirm dialog instead. For example, with 10 checked an unchecked row shows
                // the dialog, and with 1 checked that row cannot be cleared.
                if (OrderManager.getInstance().limitedIds.containsKey(orderId)) {
                    if (OrderManager.getInstance().limitedIds.size() <= 1) {
                        host.showToastPopWindow(QuiteRepresent.getAppString(R.string.minutekiller));
                        return;
                    }
                    OrderManager.getInstance().limitedIds.remove(orderId);
                } else {
                    if (OrderManager.getInstance().limitedIds.size() >= 10) {
                        showConfirmDialog();
                        return;
                    }
                    OrderManager.getInstance().limitedIds.put(orderId, selectedBean.getInt(StringHelper.combine("", "")));
                }
                // Rebinds this row so bindRow swaps the check icon, then posts an empty bundle on
                // RxBus so listeners can react to the changed selection.
                notifyItemChanged(pos);
                Bundle bundle = new Bundle();
                RxBus.getInstance().post(StringHelper.combine("",""), bundle);
            }
        }

        public void onCloseClick(View view) {
            if (ClickGuard.isFastClick()) {
                return;
            }
            int pos = (int) itemView.getTag();
            CampaignDistribute selectedBean = getItemAt(pos);
            selectedPosition = pos;
            // A null order or failed check stops here, so the close screen only opens for an
            // existing, tradable order.
            boolean isTradeAllowed = isTradeAllowed(TradeOrderAdapter.this,selectedBean);

            if (!isTradeAllowed) return;
            ActivityManager.openIncreasinglyJunior(host, selectedBean, 2);
        }

        public void onContentClick() {
            if (ClickGuard.isFastClick()) {
                return;
            }
            int pos = (int) itemView.getTag();
            CampaignDistribute selectedBean = getItemAt(pos);
            if (selectedBean == null) return;
            // Opens the order's detail screen for a result, keyed by one int field of the order.
            ActivityManager.openAppearDeviceForResult(host,
                    selectedBean.getInt(StringHelper.combine("", "")));
        }

        /**
         * 修改点击
         *
         * @param view
         */
        public void onModifyClick(View view) {
            if (ClickGuard.isFastClick()) {
                return;
            }
            int pos = (int) itemView.getTag();
            selectedPosition = pos;

            CampaignDistribute selectedBean = getItemAt(pos);
            // Uses the same gate as close; a null order returns false there before the bean is
            // passed on.
            boolean isTradeAllowed = isTradeAllowed(TradeOrderAdapter.this,selectedBean);
            if (!isTradeAllowed) return;

            ActivityManager.openTerroristAttend(host, selectedBean, 2);
        }

        public final void showConfirmDialog() {
            if (dialog == null) {
                PromptDialog.Builder promptBuilder = new PromptDialog.Builder();
                // Text depends on mode: 0 uses one string and every other mode uses another. The
                // mode is read only on the first build, because the dialog is cached afterwards.
                promptBuilder.setContent(mode == 0 ?
                        QuiteRepresent.getAppString(R.string.assaultlifestyle) : QuiteRepresent.getAppString(R.string.newsah));
                promptBuilder.setButton2Text(QuiteRepresent.getAppString(R.string.professorargue));
                dialog = promptBuilder.build(host);
            }
            // A dialog that is already visible is not shown a second time.
            if (!dialog.isShowing()) {
                dialog.show();
            }
        }



        @Override
        public void onClick(View v) {
            // Dispatches by view id to the matching handler; ids other than these five do nothing.
            if (v.getId() == R.id.rl_content) {
                onContentClick();
            } else if (v.getId() == R.id.close_btn) {
                onCloseClick(v);
            } else if (v.getId() == R.id.modify_btn) {
                onModifyClick(v);
            } else if (v.getId() == R.id.chart_btn) {
                onChartClick(v);
            } else if (v.getId() == R.id.tv_check) {
                onCheckClick();
            }
        }
    }

    /**
     * Fills every row field that can change. It serves both full binds and payload rebinds, so the
     * check icon, texts and layout visibility all come from the order and the adapter state. It is
     * synchronized on the adapter.
     */
    public final synchronized void bindRow(OrderViewHolder viewHolder, CampaignDistribute orderBean) {
        // Resets the inherited helper before each row is bound.
        helper.reset();


        String orderId = orderBean.getString(StringHelper.combine("",""));
        // The check icon follows membership of the order id in limitedIds, which onCheckClick
        // changes.
        if (OrderManager.getInstance().limitedIds.containsKey(orderId)) {
            viewHolder.checkIcon.setImageResource(R.mipmap.properpepper);
        } else {
            viewHolder.checkIcon.setImageResource(R.mipmap.thingperiod);
        }

        // The int field equal to 1 picks one sale label and any other value picks the other. The
        // two backgrounds swap between branches depending on whether the server URL matches a
        // configured value.
        if (orderBean.getInt(StringHelper.combine("","")) == 1) {
            viewHolder.saleTypeView.setText(QuiteRepresent.getAppString(R.string.reputationlaunch));
            if(GTConfig.instance().getServerUrl().equals(StringHelper.combine("",""))){
                viewHolder.saleTypeView.setBackgroundResource(R.drawable.distinguishcrew);
            }else{
                viewHolder.saleTypeView.setBackgroundResource(R.drawable.permanentsport);
            }

        } else {
            viewHolder.saleTypeView.setText(QuiteRepresent.getAppString(R.string.hourdiscipline));
            if(GTConfig.instance().getServerUrl().equals(StringHelper.combine("",""))){
                viewHolder.saleTypeView.setBackgroundResource(R.drawable.permanentsport);
            }else{
                viewHolder.saleTypeView.setBackgroundResource(R.drawable.distinguishcrew);
            }
        }
        viewHolder.saleNumView.setText(orderBean.getString(StringHelper.combine("","")));
        viewHolder.openPriceView.setText(orderBean.getString(StringHelper.combine("","")));
        // Profit text is passed through prefixIf with an int field of the order, and the same kind
        // of field sets the trend colour below.
        viewHolder.profitView.setText(StringUtils.prefixIf(orderBean.getString(StringHelper.combine("","")), orderBean.getInt(StringHelper.combine("",""))));
        viewHolder.profitRateView.setText(orderBean.getString(StringHelper.combine("","")) + StringHelper.combine("",""));
        viewHolder.timeView.setText(DateFormatHelper.getInstance().formatYearMonth(orderBean.getInt(StringHelper.combine("",""))));

        TrendTheme.getInstance().setTrendTextColor(viewHolder.profitView, orderBean.getInt(StringHelper.combine("",""))) ;

        bindPriceText(viewHolder.closePriceView, orderBean);

        // Mode 1 is read-only: the buttons are hidden and the title rows shown. The loss and win
        // texts fall back to a shared placeholder string when the bean value is null, empty or
        // equal to a set string.
        if(mode == 1){
            viewHolder.btnLayout.setVisibility(View.GONE);
            viewHolder.titleLayout.setVisibility(View.VISIBLE);
            viewHolder.titleValueLayout.setVisibility(View.VISIBLE);
            if(orderBean.getString(StringHelper.combine("","")) != null
                && orderBean.getString(StringHelper.combine("","")).length() > 0
                && !orderBean.getString(StringHelper.combine("","")).equals(StringHelper.combine("",""))){
                viewHolder.openLossView.setText(orderBean.getString(StringHelper.combine("","")));
            }else{
                viewHolder.openLossView.setText(QuiteRepresent.getAppString(R.string.speakerpour));
            }
            if(orderBean.getString(StringHelper.combine("","")) != null
                    && orderBean.getString(StringHelper.combine("","")).length() > 0
                    && !orderBean.getString(StringHelper.combine("","")).equals(StringHelper.combine("",""))){
                viewHolder.openWinView.setText(orderBean.getString(StringHelper.combine("","")));
            }else {
                viewHolder.openWinView.setText(QuiteRepresent.getAppString(R.string.speakerpour));
            }

        }else {
            // Any mode other than 1 shows the action buttons and hides the title rows.
            viewHolder.btnLayout.setVisibility(View.VISIBLE);
            viewHolder.titleLayout.setVisibility(View.GONE);
            viewHolder.titleValueLayout.setVisibility(View.GONE);
        }
    }

}
