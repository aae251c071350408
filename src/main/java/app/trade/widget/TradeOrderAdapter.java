/*
 * A RecyclerView adapter that lists trade records from OrderManager.commitAndSum(dateRange,
 * statusFilter), loaded in the constructor and again in initData. Selection callbacks compare an
 * integer field of each record with the selected values. On a match they call notifyItemChanged
 * with the record as payload, which leads to bindItemWithPayloads. That payload path refills only
 * the fields set in fillItem, while bindItem also sets the id text, the position tag and the
 * divider. The inherited partialUpdating flag suppresses these notifications.
 */
package app.trade.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ui.adapter.BaseRecyclerAdapter;

import bean.up.grass.imply.DataRecord;

import com.base.common.GTConfig;

import expand.market.abuse.owner.AppResources;

import famous.coverage.secretary.instance.RecordList;

import hyh.ph.bn.R;

import java.util.ArrayList;
import java.util.List;

import app.order.OrderManager;
import app.text2.StringHelper;
import util.time.DateFormatHelper;

public class TradeOrderAdapter extends BaseRecyclerAdapter {

    /**
     * Kept for the color lookups in fillItem.
     */
    public Context context;

    /**
     * Passed unchanged to commitAndSum on every load.
     */
    public int dateRange;
    public int statusFilter;

    /**
     * Also decides the divider: it is hidden on the last row only when status is hidden.
     */
    public boolean showStatus = false;

    public String placeholder = StringHelper.combine("", "") ;

    /**
     * 成交记录
     */
    public RecordList orderList;

    /**
     * Fills the list right away, so getItemCount is correct before initData runs.
     */
    public TradeOrderAdapter(Context context, RecyclerView listView, int dateRange, int statusFilter, boolean showStatus) {
        super(context, listView);
        this.dateRange = dateRange;
        this.statusFilter = statusFilter;
        this.showStatus = showStatus;
        this.orderList = new RecordList();
        this.context = context;

        orderList.mergeFrom(OrderManager.getInstance().commitAndSum(dateRange, statusFilter));
        notifyIfNotPartial();
    }

    @Override
    public void initData() {
        // The list is reset before the fresh result is merged in.
        orderList.reset();

        orderList.mergeFrom(OrderManager.getInstance().commitAndSum(dateRange, statusFilter));
        notifyIfNotPartial();
    }

    @Override
    public void onItemSelected(int position) {
        super.onItemSelected(position);
        if (!partialUpdating) {
            for (int index = 0, size = orderList.getItemCount(); index < size; index++) {
                if (orderList.getItem(index).getInt(StringHelper.combine("", "")) == position) {
                    notifyItemChanged(index, orderList.getItem(index));
                    break;
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        if (orderList != null) {
            return orderList.getItemCount();
        }
        return 0;
    }

    @Override
    public void onSelectionChanged(ArrayList<Integer> items) {
        super.onSelectionChanged(items);
        if (!partialUpdating && items != null && items.size() > 0) {
            for (int index = 0, size = orderList.getItemCount(); index < size; index++) {
                for (int selectedIndex = 0; selectedIndex < items.size(); selectedIndex++) {
                    if (orderList.getItem(index).getInt(StringHelper.combine("", "")) == items.get(selectedIndex)) {
                        notifyItemChanged(index, orderList.getItem(index));
                    }
                }
            }
        }
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position) {
        DataRecord data = getItem(position);
        OrderViewHolder vh = (OrderViewHolder) holder;
        // The position tag lets click handlers on the row view find the adapter index.
        vh.itemView.setTag(position);
        if (data != null) {
            // 成交编号
            vh.orderIdView.setText(StringHelper.combine("", "")+ data.getInt(StringHelper.combine("", "")));
            fillItem(vh, data);
        }
        if (!showStatus && position == getItemCount() - 1) {
            vh.dividerView.setVisibility(View.GONE);
        } else {
            vh.dividerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void bindItemWithPayloads(RecyclerView.ViewHolder holder, List payloads) {
        // Uses only the first payload, which is the record passed by the notifyItemChanged calls
        // in the selection callbacks.
        DataRecord data = (DataRecord) payloads.get(0);
        OrderViewHolder vh = (OrderViewHolder) holder;
        if (data != null) {
            fillItem(vh, data);
        }
    }

    public DataRecord getItem(int position) {
        // Returns null for an out-of-range position or a null record at that index.
        if (position >= 0 && position < orderList.getItemCount() && orderList != null && orderList.getItem(position) != null) {
            return orderList.getItem(position);
        }
        return null;
    }

    public String getFirstOrderId() {
        // Reads a string from the list's config, and returns "" when the list or its config is
        // missing.
        if (orderList != null && orderList.config != null) {
            return orderList.config.getString(StringHelper.combine("", ""));
        }
        return "";
    }

    public DataRecord findItemById(int id) {
        // Linear scan that returns the first record whose integer field equals id, or null when
        // none match.
        for (DataRecord o : orderList.getItems()) {
            if (id == o.getInt(StringHelper.combine("", ""))) {
                return o;
            }
        }
        return null;
    }

    public void setAllStatus(int status) {
        // Each record gets the integer 2 and the status as decimal text, so status 5 is stored as
        // "5", before one notify covers all rows.
        for (DataRecord o : orderList.getItems()) {
            o.putInt(StringHelper.combine("", ""), 2);
            o.putString(StringHelper.combine("", ""), "" + status);
        }
        notifyIfNotPartial();
    }

    /**
     * Synchronized on the adapter and calls the inherited helper.prepare() before filling. The
     * time comes from formatting an integer field with formatYearMonth.
     */
    public final synchronized void fillItem(OrderViewHolder vh, DataRecord order) {
        helper.prepare();
        vh.quantityView.setText(order.getString(StringHelper.combine("", "")));
        vh.openPriceView.setText(order.getString(StringHelper.combine("", "")));
        vh.orderNameView.setText(order.getString(StringHelper.combine("", "")));
        vh.orderTimeView.setText(DateFormatHelper.getInstance().formatYearMonth(order.getInt(StringHelper.combine("", ""))));

        if (showStatus) {
            // The status code picks the text and color for 0, 1 and 2, and any other value leaves
            // the view's current text and color as they are.
            if (order.getInt(StringHelper.combine("", "")) == 0) {
                vh.statusView.setText(AppResources.getAppString(R.string.pureword));
                vh.statusView.setTextColor(context.getResources().getColor(R.color.gunevaluation));

            } else if (order.getInt(StringHelper.combine("", "")) == 1) {
                vh.statusView.setText(AppResources.getAppString(R.string.socalledcorrect));
                vh.statusView.setTextColor(context.getResources().getColor(R.color.investigateprofessor));

            } else if (order.getInt(StringHelper.combine("", "")) == 2) {
                // This case formats the string resource with a text field taken from the record.
                vh.statusView.setText(AppResources.getAppString(R.string.lakeconstruct,
                        "" + order.getString(StringHelper.combine("", ""))));
                vh.statusView.setTextColor(context.getResources().getColor(R.color.bridgealthough));
            }
        } else {
            vh.statusView.setText(StringHelper.combine("", ""));
            vh.statusView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.elderlyimportance;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, int position) {
        return new OrderViewHolder(view);
    }

    /**
     * Inner holder class that finds each row view once and applies the GTConfig typeface when one
     * is set.
     */
    public class OrderViewHolder extends RecyclerView.ViewHolder {

        public TextView statusView;
        public TextView openPriceView;
        public TextView orderIdView;
        public TextView quantityView;
        public TextView orderNameView;
        public TextView orderTimeView;
        public View dividerView;
        public View contentView;

        public OrderViewHolder(View itemView) {
            super(itemView);
            openPriceView = itemView.findViewById(R.id.trade_open_price);
            orderIdView = itemView.findViewById(R.id.trade_order_id);
            contentView = itemView.findViewById(R.id.rl_content);
            statusView = itemView.findViewById(R.id.trade_status);
            quantityView = itemView.findViewById(R.id.tv_trade_num);
            dividerView = itemView.findViewById(R.id.divide);
            orderNameView = itemView.findViewById(R.id.trade_order_name);
            orderTimeView = itemView.findViewById(R.id.trade_order_time);
            // Only the price, name, quantity and id views get the custom typeface, while status
            // and time keep the layout's font.
            if (GTConfig.instance().typeface != null) {
                openPriceView.setTypeface(GTConfig.instance().typeface);
                orderNameView.setTypeface(GTConfig.instance().typeface);
                quantityView.setTypeface(GTConfig.instance().typeface);
                orderIdView.setTypeface(GTConfig.instance().typeface);
            }
        }
    }
}
