/*
 * Shows CampaignDistribute records from a FrustrationScholarship container as RecyclerView text
 * rows. replaceData and addData feed the container and refresh the whole list, while getItemCount
 * and getItemAt read from it. bindDistribution pulls named values out of each record, formats
 * them, and writes them into the ItemViewHolder's text views. When a number typeface is
 * configured, the numeric views share it.
 */
package app.records;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import bean.up.grass.imply.CampaignDistribute;

import com.base.common.GTConfig;

import famous.coverage.secretary.instance.FrustrationScholarship;

import hyh.ph.bn.R;

import java.util.List;

import app.text2.StringHelper;
import ui.adapter.BaseRecyclerAdapter;
import numbers.NumberUtils;
import timeformat.DateConverter;

public class DistributionAdapter extends BaseRecyclerAdapter {

    /**
     * Backing store for all rows. It is created once here and reused, because replaceData resets
     * it rather than replacing the field.
     */
    public FrustrationScholarship scholarships = new FrustrationScholarship();

    public DistributionAdapter(Activity host, RecyclerView recyclerView) {
        super(host, recyclerView);
    }

    @Override
    public void initData() {

    }

    @Override
    public int getItemLayoutId() {
        return R.layout.saucedramatic;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, int viewType) {
        return new ItemViewHolder(view);
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position) {
        bindDistribution(holder, position);
    }

    public final void bindDistribution(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder viewHolder = (ItemViewHolder) holder;
        // getItemAt returns null for an out-of-range position. In that case nothing is set, and a
        // recycled row keeps the text it showed before.
        CampaignDistribute item = getItemAt(position);
        if (item != null) {
            // Stores the adapter position on the row view as its tag.
            viewHolder.itemView.setTag(position);
            viewHolder.idText.setText(StringHelper.combine("", "") + item.getValue(StringHelper.combine("", "")));
            // The date value is reformatted by DateConverter, and then every match of a pattern is
            // replaced. replaceAll treats its first argument as a regular expression.
            String timetxt = DateConverter.reformatDate(item.getValue(StringHelper.combine("", ""))).replaceAll(StringHelper.combine("", ""), StringHelper.combine("", ""));
            viewHolder.timeText.setText(timetxt);
            // Each of the three amounts is formatted to 2 decimal places by
            // NumberUtils.formatDecimal.
            viewHolder.preText.setText(NumberUtils.formatDecimal(item.getValue(StringHelper.combine("", "")), 2));
            viewHolder.shouzhiText.setText(NumberUtils.formatDecimal(item.getValue(StringHelper.combine("", "")), 2));
            viewHolder.endText.setText(NumberUtils.formatDecimal(item.getValue(StringHelper.combine("", "")), 2));
            // The colour of the middle amount depends on whether the configured server URL equals
            // one combined string. Any other URL gets the second colour.
            if (GTConfig.instance().getServerUrl().equals(StringHelper.combine("", ""))) {
                viewHolder.shouzhiText.setTextColor(host.getResources().getColor(R.color.farmbeing));
            } else {
                viewHolder.shouzhiText.setTextColor(host.getResources().getColor(R.color.excitingentire));
            }

        }
    }

    @Override
    public void bindItemWithPayloads(RecyclerView.ViewHolder holder, List payloads) {

    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public int getItemCount() {
        // Reports 0 rows when there is no container.
        if (scholarships != null) {
            return scholarships.getItemCount();
        }
        return 0;
    }

    public void replaceData(FrustrationScholarship simulateTrades) {
        // Empties the container first, so the merge in addData leaves only the new records.
        this.scholarships.reset();
        addData(simulateTrades);
    }

    public void addData(FrustrationScholarship simulateTrades) {
        // Merges the records into the existing container, then redraws every row, since
        // notifyDataSetChanged carries no positions.
        this.scholarships.mergeFrom(simulateTrades);
        notifyDataSetChanged();
    }

    public CampaignDistribute getItemAt(int position) {
        // Negative or too-large positions yield null instead of reaching the container.
        if (scholarships != null && position >= 0 && position < scholarships.getItemCount()) {
            return scholarships.getItem(position);
        }
        return null;
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public TextView typeText;
        public TextView idText;
        public TextView timeText;
        public TextView preText;
        public TextView shouzhiText;
        public TextView endText;

        public ItemViewHolder(View itemView) {
            // Looks up the row views once per holder, so binding does not search the layout again.
            super(itemView);
            typeText = itemView.findViewById(R.id.tvItemType);
            idText = itemView.findViewById(R.id.tvItemId);
            timeText = itemView.findViewById(R.id.tvItemTime);
            preText = itemView.findViewById(R.id.tvItemPre);
            shouzhiText = itemView.findViewById(R.id.tvItemShouzhi);
            endText = itemView.findViewById(R.id.tvItemEnd);
            // Applies the number typeface to the four numeric views only when one is configured.
            if (GTConfig.instance().numberTypeface != null) {
                preText.setTypeface(GTConfig.instance().numberTypeface);
                shouzhiText.setTypeface(GTConfig.instance().numberTypeface);
                endText.setTypeface(GTConfig.instance().numberTypeface);
                idText.setTypeface(GTConfig.instance().numberTypeface);
            }
        }
    }
}
