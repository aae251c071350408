/*
 * Binds rows that show a buy price, a sell price and a formatted time in a RecyclerView. The list
 * is held by reference and may be null: a null list counts as zero items, and addItems or setItems
 * create it when needed. Binding goes through the bounds-checked getItem. Any exception during
 * binding is caught, so that row is left as it was. Every row uses the same layout and the
 * PenaltyViewHolder type.
 */
package app.ui2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.filter.dates.DateUtils;
import app.text2.StringHelper;

import com.base.common.GTConfig;

import hyh.ph.bn.R;

import java.util.ArrayList;
import java.util.List;

import run.would.poetry.within.HighwayCircumstance;

/**
 * Adapter for the list of trade price items.
 */
public class PenaltyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<HighwayCircumstance.DataBeanX.DataBean> dataList;
    public Context context;
    public String emptyText = StringHelper.combine("", "");
    public int position = 0;


    public PenaltyAdapter(Context context, List<HighwayCircumstance.DataBeanX.DataBean> dataList) {
        this.context = context;
        // The caller's list is kept by reference, not copied, so setItems and addItems change that
        // same list object.
        this.dataList = dataList;
    }


    public void addItems(List<HighwayCircumstance.DataBeanX.DataBean> items) {
        if  (dataList == null)   dataList = new ArrayList<>();
        // A null items argument makes addAll throw; the adapter then refreshes the entire list
        // rather than just the inserted range.
        dataList.addAll(items);
        notifyDataSetChanged();
    }

    public HighwayCircumstance.DataBeanX.DataBean getItem(int position) {
        // Returns null for a null list or an out-of-range position such as -1 or size(), so
        // callers must check for null.
        if (dataList != null && position >= 0 && dataList.size() > position) {
            return dataList.get(position);
        }

        return null;
    }

    public void setItems(List<HighwayCircumstance.DataBeanX.DataBean>  items) {
        if  (dataList == null)  dataList = new ArrayList<>();
        // Clears in place, which also empties the list the constructor received when it is the
        // same object.
        dataList.clear();
        dataList.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        try {
            // The cast holds because onCreateViewHolder only creates PenaltyViewHolder; a mismatch
            // would be swallowed by the catch below.
            PenaltyViewHolder viewHolder  = (PenaltyViewHolder) holder;
            HighwayCircumstance.DataBeanX.DataBean item = getItem(position);
            if (item == null) {
                return;
            }

            viewHolder.priceView.setText(item.getBuy());
            viewHolder.price2View.setText(item.getSell());
            // The time is turned into a string by concatenation before being formatted, with null
            // as the second argument.
            viewHolder.timeView.setText(DateUtils.formatTimestampString(item.getTime() + StringHelper.combine("", ""), null));

        } catch (Exception exception) {
        }
    }


    @Override
    public int getItemCount() {
        return dataList == null ? 0: dataList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new PenaltyViewHolder(LayoutInflater.from(context).inflate(R.layout.penaltycomplete, viewGroup, false));
    }


    /**
     * Inner (non-static) class, so each holder keeps a reference to its adapter.
     */
    public class PenaltyViewHolder extends RecyclerView.ViewHolder {

        public TextView  timeView;
        public TextView priceView;
        public TextView price2View;

        public PenaltyViewHolder(View itemView) {
            super(itemView);

            timeView = itemView.findViewById(R.id.tvItemProductTime);
            priceView = itemView.findViewById(R.id.tvItemTradePrice);
            price2View = itemView.findViewById(R.id.tvItemTradePrice2);

            // All three text views switch to the configured default typeface only when one is set;
            // otherwise the layout's own fonts are kept.
            if (GTConfig.instance().defaultTypeface != null) {
                timeView.setTypeface(GTConfig.instance().defaultTypeface);
                priceView.setTypeface(GTConfig.instance().defaultTypeface);
                price2View.setTypeface(GTConfig.instance().defaultTypeface);
            }
        }
    }
}
