/*
 * Shows a RecyclerView list of trade records. initData rebuilds the items collection from
 * OrderManager's temporary list, sorted by a field. Each row then binds the product name, prices,
 * time, swap, commission, lot type, lots and a coloured profit value from one item. bindItem
 * stores the row's item in the shared currentItem field before bindViews reads it, so each bind
 * depends on that field being set first.
 */
package app.trade2;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import bean.up.grass.imply.CampaignDistribute;

import expand.market.abuse.owner.QuiteRepresent;

import famous.coverage.secretary.instance.FrustrationScholarship;

import app.order.OrderManager;
import app.text2.StringHelper;
import app.text3.StringUtils;
import app.theme.TrendTheme;
import ui.adapter.BaseRecyclerAdapter;
import util.time.DateFormatHelper;

import hyh.ph.bn.R;

import java.util.List;

public class TradeListAdapter extends BaseRecyclerAdapter {
    /**
     * Set by bindItem for the row being bound and read by bindViews. It holds the last bound item,
     * not any selection.
     */
    public CampaignDistribute currentItem;
    public FrustrationScholarship items = new FrustrationScholarship();
    public Context context;

    public TradeListAdapter(Context context, RecyclerView recyclerView) {
        super(context, recyclerView);
        this.context = context;
    }

    @Override
    public void initData() {
        // The collection is cleared before merging, so repeated calls replace the rows instead of
        // appending to them.
        items.reset();
        items.mergeFrom(OrderManager.getInstance().sortByField(OrderManager.getInstance().tempList, 2));
        // Refreshes the list through the base adapter once the new items are in place.
        notifyIfNotPartial();
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.contestgovernor;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View itemView, int viewType) {
        return new TradeViewHolder(itemView);
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position) {
        // A null item leaves the holder untouched, so a recycled row keeps the content of the row
        // it last showed.
        currentItem = getItem(position);
        TradeViewHolder viewHolder = (TradeViewHolder) holder;
        if (currentItem != null) {
            bindViews(viewHolder);
        }
    }

    @Override
    public int getItemCount() {
        // An empty or missing collection gives zero rows.
        if (items != null) {
            return items.getItemCount();
        }
        return 0;
    }

    @Override
    public void bindItemWithPayloads(RecyclerView.ViewHolder holder, List payloads) {

    }

    public CampaignDistribute getItem(int position) {
        // Out-of-range positions and empty slots give null, which bindItem skips.
        if (position < 0 || position >= items.getItemCount()
                || items == null || items.getItem(position) == null) {
            return null;
        }
        return items.getItem(position);
    }

    public final void bindViews(TradeViewHolder viewHolder) {
        viewHolder.productName.setText(OrderManager.getInstance().getName(currentItem));
        viewHolder.openPrice.setText(currentItem.getString(StringHelper.combine("", "")) + "");
        viewHolder.closePrice.setText(currentItem.getString(StringHelper.combine("", "")) + "");
        // The stored integer time field is formatted through formatYearMonth before display.
        viewHolder.tradeTime.setText(DateFormatHelper.getInstance()
                .formatYearMonth(currentItem.getInt(StringHelper.combine("", ""))));
        viewHolder.swap.setText(currentItem.getString(StringHelper.combine("", "")));
        viewHolder.commission.setText(currentItem.getString(StringHelper.combine("", "")));
        TradeHelper.update();
        // A field equal to 1 selects one lot-type label; any other value selects the other label.
        if (currentItem.getInt(StringHelper.combine("", "")) == 1) {
            viewHolder.lotsType.setText(QuiteRepresent.getAppString(R.string.couldintroduce));
        } else {
            viewHolder.lotsType.setText(QuiteRepresent.getAppString(R.string.scoregrowth));
        }
        viewHolder.lots.setText(currentItem.getString(StringHelper.combine("", "")));
        // prefixIf is given the profit text and an integer field. setTrendTextColor then colours
        // the same view from an integer field.
        viewHolder.profit.setText(StringUtils.prefixIf(currentItem.getString(StringHelper
                .combine("", "")), currentItem.getInt(StringHelper.combine("", ""))));
        TrendTheme.getInstance().setTrendTextColor(viewHolder.profit,
                currentItem.getInt(StringHelper.combine("", "")));
    }

    public class TradeViewHolder extends RecyclerView.ViewHolder {

        public TextView productName;
        public TextView tradeTime;
        public TextView lots;
        public TextView lotsType;
        public TextView openPrice;
        public TextView closePrice;
        public TextView profit;
        public TextView commission;
        public TextView swap;

        /**
         * Looks up the nine text views once per inflated row so that binding does not repeat
         * findViewById.
         */
        public TradeViewHolder(View itemView) {
            super(itemView);
            productName = (TextView) itemView.findViewById(R.id.trade_prd_name);
            tradeTime = (TextView) itemView.findViewById(R.id.trade_time);
            lots = (TextView) itemView.findViewById(R.id.lotV);
            lotsType = (TextView) itemView.findViewById(R.id.lotV_type);
            openPrice = (TextView) itemView.findViewById(R.id.trade_open_price);
            closePrice = (TextView) itemView.findViewById(R.id.trade_close_price);
            profit = (TextView) itemView.findViewById(R.id.trade_profit);
            commission = (TextView) itemView.findViewById(R.id.trade_Commission);
            swap = (TextView) itemView.findViewById(R.id.trade_swap);
        }
    }
}
