/*
 * A RecyclerView adapter that lists the records OrderManager.filterByPair returns for the given
 * page and pageSize, held in a FrustrationScholarship. The constructor and initData both fill it,
 * and initData resets it first. Each row shows an order id value and a name from OrderManager.
 * Binding stores the row position as the item view's tag. A click on the content area reads that
 * tag back, looks the record up again, and passes the position and record to the listener. Clicks
 * that ClickGuard treats as too fast are dropped.
 */
package app.campaign;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.order.OrderManager;
import app.text2.StringHelper;
import ui.adapter.BaseRecyclerAdapter;

import bean.up.grass.imply.CampaignDistribute;

import famous.coverage.secretary.instance.FrustrationScholarship;

import hyh.ph.bn.R$id;
import hyh.ph.bn.R$layout;

import listener.ItemClickListener;

import click.ClickGuard;

import java.util.ArrayList;
import java.util.List;

public class CampaignListAdapter extends BaseRecyclerAdapter {

    /**
     * Created in the constructor and never set to null in this class.
     */
    public FrustrationScholarship dataSet;
    public int page;
    public int pageSize;
    public String hint = StringHelper.decode("", "");
    public ItemClickListener selectListener;

    /**
     * page and pageSize are kept, so that initData can repeat the same query later.
     */
    public CampaignListAdapter(Context context, RecyclerView recyclerView, int page, int pageSize, ItemClickListener listener) {
        super(context, recyclerView);
        this.page = page;
        this.pageSize = pageSize;
        this.selectListener = listener;
        dataSet = new FrustrationScholarship();
        dataSet.mergeFrom(OrderManager.getInstance().filterByPair(page, pageSize));
        notifyIfNotPartial();
    }

    @Override
    public void initData() {
        // Resetting before the merge means a reload does not build on the records from the
        // previous load.
        dataSet.reset();
        dataSet.mergeFrom(OrderManager.getInstance().filterByPair(page, pageSize));
        notifyIfNotPartial();
    }

    @Override
    public int getItemCount() {
        // Reports an empty list instead of throwing when dataSet is absent.
        if (dataSet != null) {
            return dataSet.getItemCount();
        }
        return 0;
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position) {
        CampaignDistribute bean = getDistribute(position);
        CampaignViewHolder campaignViewHolder = (CampaignViewHolder) holder;
        // The tag is rewritten on every bind, so a recycled holder always carries the position it
        // currently shows, which onItemClick depends on.
        campaignViewHolder.itemView.setTag(position);

        if (bean != null) {
            // 订单编号
            campaignViewHolder.orderIdView.setText(StringHelper.decode("", "") + bean.getValue(StringHelper.decode("", "")));
            // The name comes from OrderManager rather than from a field read directly here.
            campaignViewHolder.nameView.setText(OrderManager.getInstance().getName(bean));
        }
    }

    @Override
    public void bindItemWithPayloads(RecyclerView.ViewHolder holder, List payloads) {
        CampaignDistribute bean = (CampaignDistribute)payloads.get(0);
        CampaignViewHolder campaignViewHolder = (CampaignViewHolder) holder;
    }

    /**
     * Returns null when the position is outside 0 to count minus 1 or the slot holds null; for
     * example, with 3 records, position 3 gives null. Callers skip the row in that case.
     */
    public CampaignDistribute getDistribute(int position) {
        if (position >= 0 && position < dataSet.getItemCount()) {
            if (dataSet != null && dataSet.getItem(position) != null) {
                return dataSet.getItem(position);
            }
        }
        return null;
    }

    @Override
    public int getItemLayoutId() {
        return R$layout.christmaschannel;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View v, int viewType) {
        return new CampaignViewHolder(v);
    }

    @Override
    public void onItemSelected(int position) {
        super.onItemSelected(position);
    }

    @Override
    public void onSelectionChanged(ArrayList<Integer> selected) {
        super.onSelectionChanged(selected);
    }

    /**
     * An inner, non-static class, so its click handler can reach getDistribute and selectListener
     * on the adapter.
     */
    public class CampaignViewHolder extends RecyclerView.ViewHolder {

        public TextView nameView;
        public TextView orderIdView;
        public View contentView;

        public CampaignViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R$id.pro_name_view);
            orderIdView = itemView.findViewById(R$id.trade_order_id);

            contentView = itemView.findViewById(R$id.rl_content);
            // Only the rl_content view takes clicks, not the whole item view.
            contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick();
                }
            });
        }


        public void onItemClick() {
            // Drops repeated taps that ClickGuard reports as too close together.
            if(ClickGuard.isFastClick()) {
                return;
            }
            // Reads the position that bindItem stored as the tag.
            int position = (int) itemView.getTag();
            CampaignDistribute campaignDistribute = getDistribute(position);
            // If the record cannot be found or no listener is set, the click does nothing.
            if(campaignDistribute != null) {
                if(selectListener != null) {
                    selectListener.onItemClick(position, campaignDistribute);
                }
            }
        }
    }

}
