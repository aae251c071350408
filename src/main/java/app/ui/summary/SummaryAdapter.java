/*
 * Binds summary rows, each showing three strings read from a CampaignDistribute, through the hooks
 * that BaseRecyclerAdapter calls for layout, holder creation and binding. All rows come from one
 * FrustrationScholarship held in data. setData replaces it and calls notifyIfNotPartial, while
 * addData merges another one into it and redraws every row. The item count and each item are read
 * from it by position.
 */
package app.ui.summary;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.text2.StringHelper;

import bean.up.grass.imply.CampaignDistribute;

import famous.coverage.secretary.instance.FrustrationScholarship;

import hyh.ph.bn.R;

import java.util.List;

import ui.adapter.BaseRecyclerAdapter;

public class SummaryAdapter extends BaseRecyclerAdapter {

    public FrustrationScholarship data;
    public Context context;

    public SummaryAdapter(Context context, RecyclerView recyclerView) {
        super(context, recyclerView);
        this.context = context;
    }

    @Override
    public void initData() {
        notifyIfNotPartial();
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.mistakewrong;
    }

    @Override
    public int getItemCount() {
        // Reports zero rows until setData supplies a data object.
        return data != null ? data.getItemCount() : 0;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, int viewType) {
        return new SummaryViewHolder(view);
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position) {
        CampaignDistribute item = getItem(position);
        SummaryViewHolder couponHolder = (SummaryViewHolder) holder;
        if (item != null) {
            // Stores the position as the row view's tag so it can be read back from the view
            // later.
            couponHolder.itemView.setTag(position);
            bindValues(couponHolder, item);
        }
    }

    @Override
    public void bindItemWithPayloads(RecyclerView.ViewHolder holder, List payloads) {
    }

    /**
     * Merges into the existing object, so setData must have been called first. The whole list is
     * then redrawn.
     */
    public void addData(FrustrationScholarship newData) {
        data.mergeFrom(newData);
        notifyDataSetChanged();
    }

    public void setData(FrustrationScholarship newData) {
        data = newData;
        notifyIfNotPartial();
    }

    /**
     * Returns the item only when the position is in range and the item is non-null. Otherwise it
     * returns null, which bindItem skips.
     */
    public CampaignDistribute getItem(int position) {
        if (position >= 0 && position < data.getItemCount() && !(data == null) && data.getItem(position) != null) {
            return data.getItem(position);
        } else {
            return null;
        }
    }

    /**
     * Each of the three text views gets the string stored in the item under its own key.
     */
    public final void bindValues(SummaryViewHolder holder, CampaignDistribute item) {
        holder.timeText.setText(item.getString(StringHelper.combine("", "")));
        holder.moneyText.setText(item.getString(StringHelper.combine("", "")));
        holder.marginText.setText(item.getString(StringHelper.combine("", "")));
    }

    public class SummaryViewHolder extends RecyclerView.ViewHolder {
        public TextView timeText;
        public TextView moneyText;
        public TextView marginText;

        public SummaryViewHolder(View itemView) {
            super(itemView);
            timeText = itemView.findViewById(R.id.item_time);
            moneyText = itemView.findViewById(R.id.item_money);
            marginText = itemView.findViewById(R.id.item_margin);
        }
    }
}
