/*
 * Shows the records that OrderManager's commitAndSum returns for one query type and status, held
 * in a FrustrationScholarship and drawn as TradeItemHolder rows. The constructor and initData both
 * load that result and then call notifyIfNotPartial. When the base adapter reports a selection,
 * the two selection callbacks look for records whose integer field equals a selected position.
 * Each match gets a notifyItemChanged with the record as payload, and bindItemWithPayloads then
 * rebinds only the type, number and price views. Both selection callbacks do nothing while
 * partialUpdating is set.
 */
package app.trade.list5;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import bean.up.grass.imply.CampaignDistribute;

import com.base.common.GTConfig;

import expand.market.abuse.owner.QuiteRepresent;

import famous.coverage.secretary.instance.FrustrationScholarship;

import hyh.ph.bn.R;

import ui.adapter.BaseRecyclerAdapter;
import app.order.OrderManager;
import app.text2.StringHelper;
import app.theme.TrendTheme;

import java.util.ArrayList;
import java.util.List;

public class TradeListAdapter extends BaseRecyclerAdapter {

    public Context context;
    public int queryType;
    public int queryStatus;
    public FrustrationScholarship records;
    public boolean groupMode;
    public String sortKey = StringHelper.combine("", "");

    public TradeListAdapter(Context context, RecyclerView rvList, int queryType, int queryStatus, boolean groupMode) {
        super(context, rvList);
        this.queryType = queryType;
        this.queryStatus = queryStatus;
        this.groupMode = groupMode;
        records = new FrustrationScholarship();
        this.context = context;
        // Fills the fresh container with the query result, so rows exist as soon as the adapter is
        // built.
        records.mergeFrom(OrderManager.getInstance().commitAndSum(queryType, queryStatus));
        this.notifyIfNotPartial();
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.prosecutorteaspoon;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, int viewType) {
        return new TradeItemHolder(view);
    }

    @Override
    public void initData() {
        // Clears the held records first, so the list shows only the new query result.
        records.reset();
        records.mergeFrom(OrderManager.getInstance().commitAndSum(queryType, queryStatus));
        this.notifyIfNotPartial();
    }

    @Override
    public void onItemSelected(int newSelectedPosition) {
        super.onItemSelected(newSelectedPosition);
        if (!partialUpdating) {
            for (int i = 0, count = records.getItemCount(); i < count; i++) {
                // Compares an integer field of each record with the selected position, not the row
                // index. If the record in row 4 holds 7 and position 7 is selected, row 4 is
                // refreshed. The break means only the first match is refreshed.
                if (records.getItem(i).getInt(StringHelper.combine("", "")) == newSelectedPosition) {
                    this.notifyItemChanged(i, records.getItem(i));
                    break;
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // Guards against a null container so the RecyclerView sees an empty list.
        return records != null ? records.getItemCount() : 0;
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position) {
        CampaignDistribute record = getDistribute(position);
        TradeItemHolder vh = (TradeItemHolder) holder;
        // Tags the row view with its adapter position at bind time.
        vh.itemView.setTag(position);
        if (record != null) {
            vh.orderIdView.setText(StringHelper.combine("", "") + record.getInt(StringHelper.combine("", "")));
            bindItemStatus(vh, record);
        }
    }

    @Override
    public void bindItemWithPayloads(RecyclerView.ViewHolder holder, List payloads) {
        // Uses only the first payload and expects it to be the record passed to notifyItemChanged
        // by the selection callbacks.
        CampaignDistribute record = (CampaignDistribute) payloads.get(0);
        TradeItemHolder vh = (TradeItemHolder) holder;
        if (record != null) {
            bindItemStatus(vh, record);
        }
    }

    @Override
    public void onSelectionChanged(ArrayList<Integer> selection) {
        super.onSelectionChanged(selection);
        // A null or empty selection list triggers no refresh.
        if (!partialUpdating && selection != null && selection.size() > 0) {
            for (int i = 0, count = records.getItemCount(); i < count; i++) {
                for (int j = 0; j < selection.size(); j++) {
                    // Checks every record against every selected value, so the cost is records
                    // times selections. A selection list that holds the same value twice notifies
                    // the same row twice.
                    if (records.getItem(i).getInt(StringHelper.combine("", "")) == selection.get(j)) {
                        this.notifyItemChanged(i, records.getItem(i));
                    }
                }
            }
        }
    }

    /**
     * Returns null for any position outside 0 to getItemCount() - 1, or when that slot holds null,
     * so callers must null-check.
     */
    public CampaignDistribute getDistribute(int position) {
        if (position < 0 || position >= records.getItemCount() ||
            records == null || records.getItem(position) == null) {
            return null;
        } else {
            return records.getItem(position);
        }
    }

    /**
     * 绑定订单的类型、数量和价格
     */
    public final synchronized void bindItemStatus(TradeItemHolder vh, CampaignDistribute record) {
        // An integer field equal to 1 selects the first label and chartColorA. Every other value,
        // including 0 or a missing field, gets the second label and chartColorB.
        if (record.getInt(StringHelper.combine("", "")) == 1) {
            vh.typeView.setText(QuiteRepresent.getAppString(R.string.reputationlaunch));
            vh.typeView.setTextColor(TrendTheme.getInstance().chartColorA);
        } else {
            vh.typeView.setText(QuiteRepresent.getAppString(R.string.hourdiscipline));
            vh.typeView.setTextColor(TrendTheme.getInstance().chartColorB);
        }
        vh.numView.setText(record.getString(StringHelper.combine("", "")));
        vh.openPriceView.setText(record.getString(StringHelper.combine("", "")));
    }

    public class TradeItemHolder extends RecyclerView.ViewHolder {
        public TextView openPriceView;
        public TextView orderIdView;
        public TextView typeView;
        public TextView numView;
        public View contentView;
        public View divider;

        public TradeItemHolder(View view) {
            super(view);
            openPriceView = view.findViewById(R.id.trade_open_price);
            orderIdView = view.findViewById(R.id.trade_order_id);
            contentView = view.findViewById(R.id.rl_content);
            typeView = view.findViewById(R.id.tv_trade_type);
            numView = view.findViewById(R.id.tv_trade_num);
            divider = view.findViewById(R.id.divide);
            // Applies the global typeface to the three numeric views only when one is configured.
            // Otherwise the layout's font stays.
            if (GTConfig.instance().typeface != null) {
                openPriceView.setTypeface(GTConfig.instance().typeface);
                numView.setTypeface(GTConfig.instance().typeface);
                orderIdView.setTypeface(GTConfig.instance().typeface);

            }
        }
    }
}
