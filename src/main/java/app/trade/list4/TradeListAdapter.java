/*
 * Shows a page of orders for one tab, loaded from OrderManager.commitAndSum with the tab index and
 * page size given at construction and loaded again on each initData. Selection callbacks from
 * BaseRecyclerAdapter become payload updates: each item whose integer key matches a selected value
 * is re-notified with itself as payload, so bindItemWithPayloads redraws only the order fields
 * through bindOrder. Full binds also set the order label and the divider. Item notifications are
 * skipped while the inherited partialUpdating flag is set, and bulk changes go through
 * notifyIfNotPartial.
 */
package app.trade.list4;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.order.OrderManager;
import app.text2.StringHelper;
import ui.adapter.BaseRecyclerAdapter;

import bean.up.grass.imply.CampaignDistribute;

import com.base.common.GTConfig;

import expand.market.abuse.owner.QuiteRepresent;

import famous.coverage.secretary.instance.FrustrationScholarship;

import hyh.ph.bn.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TradeListAdapter extends BaseRecyclerAdapter {
    public Context context;
    public FrustrationScholarship dataSet;
    public int tabIndex;
    public int pageSize;
    public boolean showDivider;

    public String fieldKey = StringHelper.combine("", "");

    public TradeListAdapter(Context context, RecyclerView recyclerView, int type, int total, boolean hasSeparator) {
        super(context, recyclerView);
        this.tabIndex = type;
        this.pageSize = total;
        this.showDivider = hasSeparator;
        dataSet = new FrustrationScholarship();
        this.context = context;
        // The first page is loaded here, so the list has rows before initData is ever called.
        dataSet.mergeFrom(OrderManager.getInstance().commitAndSum(type, total));
        notifyIfNotPartial();
    }

    @Override
    public void initData() {
        // The reset before the merge replaces the page rather than appending to it.
        dataSet.reset();
        dataSet.mergeFrom(OrderManager.getInstance().commitAndSum(this.tabIndex, this.pageSize));
        notifyIfNotPartial();
    }

    @Override
    public void onItemSelected(int position) {
        super.onItemSelected(position);
        // While a partial update is under way, item-level notifications are left out.
        if(partialUpdating) return;
        for(int i = 0, size = dataSet.getItemCount(); i < size; i++){
            // The selected value is matched against an integer field of each item, not its list
            // index; e.g. a selection of 7 refreshes the row whose field holds 7, wherever it
            // sits. Only the first match is refreshed.
            if(dataSet.getItem(i).getInt(StringHelper.combine("", "")) == position){
                notifyItemChanged(i, dataSet.getItem(i));
                break;
            }
        }
    }

    @Override
    public void onSelectionChanged(ArrayList<Integer> selectedItems) {
        super.onSelectionChanged(selectedItems);
        if(partialUpdating) return;
        // Unlike onItemSelected, every matching row is refreshed here, once for each selected
        // value it matches.
        if(selectedItems != null && selectedItems.size() > 0){
            for(int i = 0, size = dataSet.getItemCount(); i < size; i++){
                for(int j = 0; j < selectedItems.size(); j++){
                    if(dataSet.getItem(i).getInt(StringHelper.combine("", "")) == selectedItems.get(j)){
                        // Passing the item as payload sends the rebind through
                        // bindItemWithPayloads instead of bindItem.
                        notifyItemChanged(i, dataSet.getItem(i));
                    }
                }
            }
        }
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.essentialolympic;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View itemView, int viewType) {
        return new TradeViewHolder(itemView);
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position) {
        CampaignDistribute order = getItem(position);
        TradeViewHolder viewHolder = (TradeViewHolder) holder;
        // The tag is set even when the order is null.
        viewHolder.itemView.setTag(position);
        if(order != null) {
            String orderDes = QuiteRepresent.getAppString(R.string.drugservice) + StringHelper.combine("", "") + order.getInt(StringHelper.combine("", ""));
            viewHolder.orderIdText.setText(orderDes);
            bindOrder(viewHolder, order);
        }
        // With showDivider false only the last row hides its divider; e.g. with 5 items position 4
        // hides it. Every other row sets it visible, which also restores recycled views.
        if (!showDivider && position == getItemCount() - 1) {
            viewHolder.dividerView.setVisibility(View.GONE);
        } else {
            viewHolder.dividerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return dataSet != null ? dataSet.getItemCount() : 0;
    }

    @Override
    public void bindItemWithPayloads(RecyclerView.ViewHolder holder, List payloads) {
        // Only the first payload is read, and it has to be the CampaignDistribute that the
        // selection callbacks send.
        CampaignDistribute order = (CampaignDistribute) payloads.get(0);
        TradeViewHolder viewHolder = (TradeViewHolder) holder;
        if(order != null) {
            bindOrder(viewHolder, order);
        }
    }

    /**
     * Synchronized on the adapter; helper.prepare() runs before every bind.
     */
    public final synchronized void bindOrder(TradeViewHolder viewHolder, CampaignDistribute order){
        helper.prepare();
        viewHolder.tradeNumText.setText(order.getString(StringHelper.combine("", "")));
        viewHolder.openPriceText.setText(order.getString(StringHelper.combine("", "")));

        // showDivider also decides whether a status is shown: when set, codes 0, 1 and 2 each get
        // their own text and colour and any other code leaves the views unchanged; when not set
        // the status text is cleared and hidden.
        if (showDivider) {
            if (order.getInt(StringHelper.combine("", "")) == 0) {
                viewHolder.statusText.setText(QuiteRepresent.getAppString(R.string.verycholesterol));
                viewHolder.statusText.setTextColor(context.getResources().getColor(R.color.gunevaluation));
                viewHolder.closePriceText.setText(StringHelper.combine("", ""));
            } else if (order.getInt(StringHelper.combine("", "")) == 1) {
                viewHolder.statusText.setText(QuiteRepresent.getAppString(R.string.objectivefruit));
                viewHolder.statusText.setTextColor(context.getResources().getColor(R.color.investigateprofessor));
                viewHolder.closePriceText.setText(order.getString(StringHelper.combine("", "")));
            } else if (order.getInt(StringHelper.combine("", "")) == 2) {
                viewHolder.closePriceText.setText(StringHelper.combine("", ""));
                // Code 2 puts a string value of the order into a formatted resource text.
                viewHolder.statusText.setText(QuiteRepresent.getAppString(R.string.environmentalalbum, "" + order.getString(StringHelper.combine("", ""))));
                viewHolder.statusText.setTextColor(context.getResources().getColor(R.color.bridgealthough));
            }
        } else {
            viewHolder.closePriceText.setText(StringHelper.combine("", ""));
            viewHolder.statusText.setText(StringHelper.combine("", ""));
            viewHolder.statusText.setVisibility(View.GONE);
        }
    }

    public CampaignDistribute getItem(int position){
        // Gives null for out-of-range positions and for null entries.
        if(position >= 0 && position < dataSet.getItemCount() && dataSet != null && dataSet.getItem(position) != null) {
            return dataSet.getItem(position);
        }
        return null;
    }

    public String getFirstItemKey(){
        // The key is read from the data set's config, not from an item; without a config an empty
        // string is returned.
        if(dataSet != null && dataSet.config != null) {
            return dataSet.config.getString(StringHelper.combine("", ""));
        }
        return "";
    }

    public CampaignDistribute findItemByKey(int pk){
        // Linear scan comparing pk with an integer field of each item; the first match is
        // returned, or null when none matches.
        Iterator<CampaignDistribute> iter = dataSet.getItems().iterator();
        while(iter.hasNext()){
            CampaignDistribute c = iter.next();
            if(pk == c.getInt(StringHelper.combine("", ""))){
                return c;
            }
        }
        return null;
    }

    public void markAllStatus(int status){
        Iterator<CampaignDistribute> iter = dataSet.getItems().iterator();
        while(iter.hasNext()){
            CampaignDistribute c = iter.next();
            // Every item gets the integer 2 in one field and the status, as text, in a string
            // field.
            c.putInt(StringHelper.combine("", ""), 2);
            c.putString(StringHelper.combine("", ""), "" + status);
        }
        notifyIfNotPartial();
    }

    public class TradeViewHolder extends RecyclerView.ViewHolder {
        public TextView openPriceText;
        public TextView closePriceText;
        public TextView orderIdText;
        public TextView tradeNumText;
        public TextView statusText;
        public View contentView;
        public View dividerView;

        public TradeViewHolder(View view) {
            super(view);

            openPriceText = (TextView) view.findViewById(R.id.trade_open_price);
            orderIdText = (TextView) view.findViewById(R.id.trade_order_id);
            contentView = view.findViewById(R.id.rl_content);
            statusText = (TextView) view.findViewById(R.id.trade_status);
            tradeNumText = (TextView) view.findViewById(R.id.tv_trade_num);
            dividerView = view.findViewById(R.id.divide);
            closePriceText = (TextView) view.findViewById(R.id.trade_close_price);

            // The shared GTConfig typeface is applied only when one is set; otherwise the layout's
            // font stays.
            if(GTConfig.instance().typeface != null){
                openPriceText.setTypeface(GTConfig.instance().typeface);
                closePriceText.setTypeface(GTConfig.instance().typeface);
                tradeNumText.setTypeface(GTConfig.instance().typeface);
                orderIdText.setTypeface(GTConfig.instance().typeface);
            }
        }
    }

}
