/*
 * Shows a list of FindSuit.DataBeanX.DataBean records in a RecyclerView, one row per record, using
 * the row layout from getItemLayoutId and holders from createViewHolder. bindItem tags each row
 * with its position and holder, then hands off to bindDetails. bindDetails sets the header
 * visibility, four price texts and a time text. The records live in items, which addItems appends
 * to and replaceItems refills, each followed by notifyDataSetChanged. getItem guards every lookup,
 * so rows without a record are left unbound. A tap on a row's content area reads back the position
 * tag stored during binding.
 */
package app.adapter2;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.click.ClickGuard;
import app.filter.dates.DateUtils;
import app.text2.StringHelper;

import com.base.common.GTConfig;

import expand.market.abuse.owner.QuiteRepresent;

import hyh.ph.bn.R;

import java.util.ArrayList;
import java.util.List;

import status.nor.participation.beach.FindSuit;

import ui.adapter.BaseRecyclerAdapter;

public class TradeListAdapter extends BaseRecyclerAdapter {

    /**
     * Holds the same list object the constructor received, so addItems and replaceItems change the
     * caller's list in place; only a null list is swapped for a new ArrayList.
     */
    public List<FindSuit.DataBeanX.DataBean> items;
    public Context context;

    public TradeListAdapter(Activity context, RecyclerView recyclerView, List<FindSuit.DataBeanX.DataBean> items) {
        super(context, recyclerView);
        this.items = items;
        this.context = context;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.employmentscale;
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder viewHolder, int position) {
        FindSuit.DataBeanX.DataBean item = getItem(position);
        ItemHolder holder = (ItemHolder) viewHolder;

        if (item != null) {
            // onContentClick reads this untyped tag back to find the record, so it must be set on
            // every bind of a recycled view.
            viewHolder.itemView.setTag(position);
            // Stored under a resource-id key so the holder does not overwrite the position tag set
            // just above.
            viewHolder.itemView.setTag(R.id.task_time, holder);

            bindDetails(viewHolder, position);
        }
    }

    /**
     * The argument must not be null, because ArrayList.addAll throws on null.
     */
    public void addItems(List<FindSuit.DataBeanX.DataBean> items) {
        if (this.items == null) {
            this.items = new ArrayList<>();
        }
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public FindSuit.DataBeanX.DataBean getItem(int position) {
        // Returns null for a null list, a negative index or one past the end; with 3 items,
        // positions 0 to 2 resolve and position 3 gives null.
        if (items != null && position >= 0 && items.size() > position) {
            return items.get(position);
        }
        return null;
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    public void replaceItems(List<FindSuit.DataBeanX.DataBean> items) {
        if (this.items == null) {
            this.items = new ArrayList<>();
        }
        // Clearing before adding makes the list hold exactly the new records rather than old plus
        // new.
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public final void bindDetails(RecyclerView.ViewHolder viewHolder, int position) {
        ItemHolder holder = (ItemHolder) viewHolder;
        FindSuit.DataBeanX.DataBean item = getItem(position);
        if (item != null) {

            // Only the first row shows the header
            if (position == 0) {
                holder.titleLayout.setVisibility(View.VISIBLE);
                holder.divide.setVisibility(View.VISIBLE);
            } else {
                // Both branches are needed because holders are recycled: a view first bound at
                // position 0 would otherwise keep its header when reused for a later row.
                holder.titleLayout.setVisibility(View.GONE);
                holder.divide.setVisibility(View.GONE);
            }

            // A price is shown at size 18 only when it is non-empty and differs from the value
            // StringHelper.combine builds; otherwise a fixed string resource is shown at 16. Both
            // sizes are set explicitly because recycled views keep the last size. The same rule
            // repeats for the other three prices.
            if (!TextUtils.isEmpty(item.getLossFromValue()) && !item.getLossFromValue().equals(StringHelper.combine("", ""))) {
                holder.lossPrice2.setText(item.getLossFromValue());
                holder.lossPrice2.setTextSize(18);
            } else {
                holder.lossPrice2.setText(QuiteRepresent.getAppString(R.string.interestedbullet));
                holder.lossPrice2.setTextSize(16);
            }

            if (!TextUtils.isEmpty(item.getLossToValue()) && !item.getLossToValue().equals(StringHelper.combine("", ""))) {
                holder.lossPrice1.setText(item.getLossToValue());
                holder.lossPrice1.setTextSize(18);
            } else {
                holder.lossPrice1.setText(QuiteRepresent.getAppString(R.string.interestedbullet));
                holder.lossPrice1.setTextSize(16);
            }

            if (!TextUtils.isEmpty(item.getProfitFromValue()) && !item.getProfitFromValue().equals(StringHelper.combine("", ""))) {
                holder.winPrice2.setText(item.getProfitFromValue());
                holder.winPrice2.setTextSize(18);
            } else {
                holder.winPrice2.setText(QuiteRepresent.getAppString(R.string.interestedbullet));
                holder.winPrice2.setTextSize(16);
            }

            if (!TextUtils.isEmpty(item.getProfitToValue()) && !item.getProfitToValue().equals(StringHelper.combine("", ""))) {
                holder.winPrice1.setText(item.getProfitToValue());
                holder.winPrice1.setTextSize(18);
            } else {
                holder.winPrice1.setText(QuiteRepresent.getAppString(R.string.interestedbullet));
                holder.winPrice1.setTextSize(16);
            }

            // Concatenating with "" turns the setup time into a string before formatting. Each
            // space in the formatted result then becomes a line break, so space-separated parts
            // stack vertically.
            String time = "" + item.getSetupTime();
            time = DateUtils.formatTimestampString(time, null);
            holder.timeView.setText(time.replace(" ", "\n"));
        }
    }

    @Override
    public void bindItemWithPayloads(RecyclerView.ViewHolder holder, List payloads) {
        // The first payload must be a DataBean; an empty payload list or another type throws.
        FindSuit.DataBeanX.DataBean item = (FindSuit.DataBeanX.DataBean) payloads.get(0);
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View v, int viewType) {
        return new ItemHolder(v);
    }

    @Override
    public void initData() {
        notifyIfNotPartial();
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so a row's id changes whenever records are inserted or
        // removed before it.
        return position;
    }

    /**
     * Non-static, so onContentClick can call the adapter's getItem directly.
     */
    public class ItemHolder extends RecyclerView.ViewHolder {

        public TextView lossPrice1;
        public TextView lossPrice2;
        public TextView winPrice1;
        public TextView winPrice2;
        public View divide;
        public View contentLayout;

        public View titleLayout, titleLayout2, divide2;
        public TextView title1, title2, title3;
        public TextView timeView;

        public ItemHolder(View itemView) {
            super(itemView);

            lossPrice1 = (TextView) itemView.findViewById(R.id.loss_price1);
            lossPrice2 = (TextView) itemView.findViewById(R.id.loss_price2);
            winPrice1 = (TextView) itemView.findViewById(R.id.win_price1);
            winPrice2 = (TextView) itemView.findViewById(R.id.win_price2);
            divide = itemView.findViewById(R.id.divide);
            titleLayout = itemView.findViewById(R.id.title_layout);
            titleLayout2 = itemView.findViewById(R.id.title_layout2);
            divide2 = itemView.findViewById(R.id.divide2);
            timeView = (TextView) itemView.findViewById(R.id.time_view);

            contentLayout = itemView.findViewById(R.id.content_layout);
            contentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onContentClick(view);
                }
            });

            title1 = (TextView) itemView.findViewById(R.id.title1);
            title2 = (TextView) itemView.findViewById(R.id.title2);
            title3 = (TextView) itemView.findViewById(R.id.title3);

            // The shared typeface is applied once per holder at creation, not on each bind; the
            // divider and layout views are not text and are left out.
            if(GTConfig.instance().typeface != null) {
                lossPrice1.setTypeface(GTConfig.instance().typeface);
                lossPrice2.setTypeface(GTConfig.instance().typeface);
                winPrice1.setTypeface(GTConfig.instance().typeface);
                winPrice2.setTypeface(GTConfig.instance().typeface);
                timeView.setTypeface(GTConfig.instance().typeface);
                title1.setTypeface(GTConfig.instance().typeface);
                title2.setTypeface(GTConfig.instance().typeface);
                title3.setTypeface(GTConfig.instance().typeface);
            }

        }

        public void onContentClick(View v) {
            // Taps that ClickGuard.isFastClick reports as too quick are dropped before any lookup.
            if (ClickGuard.isFastClick()) {
                return;
            }
            // Unboxes the tag from bindItem; a row whose record was null never received that tag,
            // so the unboxing would throw.
            int position = (int) itemView.getTag();
            FindSuit.DataBeanX.DataBean item = getItem(position);
        }
    }
}
