/*
 * Binds a list of CampaignDistribute records to RecyclerView rows, with a constructor-chosen type
 * that decides the row title and whether the num and address fields are filled. All data lives in
 * one FrustrationScholarship held for the adapter's life: addItems merges a batch into it,
 * replaceItems calls reset before merging, and both trigger a full redraw. BaseRecyclerAdapter
 * calls createViewHolder to build an ItemHolder per row and bindItem to fill it, which hands off
 * to bindDistribute. Every shown field is read from the record through j with a fixed key built by
 * StringHelper.combine.
 */
package ui.distribution;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import bean.up.grass.imply.CampaignDistribute;

import com.base.common.GTConfig;

import expand.market.abuse.owner.QuiteRepresent;

import famous.coverage.secretary.instance.FrustrationScholarship;

import hyh.ph.bn.R;

import java.util.List;

import app.text2.StringHelper;
import numbers.NumberUtils;
import timeformat.DateConverter;
import ui.adapter.BaseRecyclerAdapter;

/**
 * <p>
 *  record adapter
 * </p>
 */
public class DistributeAdapter extends BaseRecyclerAdapter {

    /**
     * Row variant fixed in the constructor; values 1 and 2 select the title text and fill num and
     * address, and any other value skips both.
     */
    public int type=0;
    /**
     * This class never reassigns it; addItems and replaceItems change its contents in place, so
     * getItemCount and getItem always read the current data.
     */
    public FrustrationScholarship items = new FrustrationScholarship();
    public DistributeAdapter(Activity mContext, RecyclerView mRecyclerView,int type) {
        super(mContext, mRecyclerView);
        this.type=type;
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an id names a slot rather than a particular record and shifts when
        // the data changes.
        return position;
    }

    @Override
    public void initData() {
    }

    @Override
    public int getItemCount() {
        // The field is public and could be set to null from outside; in that case the list shows
        // zero rows instead of throwing.
        return items != null ? items.getItemCount() : 0;
    }
    public void addItems(FrustrationScholarship items) {
        // Contrast with replaceItems, which calls reset first; here the batch is merged into what
        // is already held, then every row is rebound.
        this.items.mergeFrom(items);
        notifyDataSetChanged();
    }
    public CampaignDistribute getItem(int position) {
        // Out-of-range positions return null instead of throwing; with 5 items, position 5 or -1
        // gives null and bindDistribute leaves the row untouched.
        if (items != null && position>=0 && position<items.getItemCount()) {
            return items.getItem(position);
        }
        return null;
    }

    public void replaceItems(FrustrationScholarship items) {
        // Calling reset before mergeFrom is what makes this the replacing counterpart of addItems.
        this.items.reset();
        this.items.mergeFrom(items);
        notifyDataSetChanged();
    }

    public final void bindDistribute(RecyclerView.ViewHolder holder, int position) {
        final ItemHolder itemHolder = (ItemHolder) holder;
        final CampaignDistribute order = getItem(position);
        if (order != null) {
            // The tag carries the adapter position for any code that later reads it off the row
            // view.
            itemHolder.itemView.setTag(position);

            itemHolder.typeView.setText(order.j(StringHelper.combine("","")));
            String dateOpen = DateConverter.reformatDate( order.j(StringHelper.combine("","")));
            // The date string is first reformatted by DateConverter, then replaceAll is applied;
            // its first argument is a regular expression, not a literal.
            itemHolder.timeView.setText(dateOpen.replaceAll(StringHelper.combine("",""),StringHelper.combine("","")));
            // NumberUtils formats the charge to 2 decimal places.
            itemHolder.chargeView.setText(NumberUtils.formatDecimal(order.j(StringHelper.combine("","")), 2));
            // Types 1 and 2 both fill num (2 decimals) and address; for any other type these two
            // views are not written by this method.
            if(type==1) {
                itemHolder.numView.setText(NumberUtils.formatDecimal(order.j(StringHelper.combine("","")), 2));
                itemHolder.addressView.setText(order.j(StringHelper.combine("","")));
            }else if(type==2) {
                itemHolder.numView.setText(NumberUtils.formatDecimal(order.j(StringHelper.combine("","")), 2));
                itemHolder.addressView.setText(order.j(StringHelper.combine("","")));
            }
            String status=order.j(StringHelper.combine("",""));
            // isEmpty also covers null, so equals is only called on a real string; a null, empty
            // or unmatched status leaves statusView unchanged by this call.
            if(!TextUtils.isEmpty(status)){
                // Each fixed key maps to one string resource, and the first matching branch wins.
                if(status.equals(StringHelper.combine("",""))){
                    itemHolder.statusView.setText(QuiteRepresent.getAppString(R.string.letterpresent));
                }else if(status.equals(StringHelper.combine("",""))){
                    itemHolder.statusView.setText(QuiteRepresent.getAppString(R.string.unitblack));
                }else if(status.equals(StringHelper.combine("",""))){
                    itemHolder.statusView.setText(QuiteRepresent.getAppString(R.string.garlicdisease));
                }else if(status.equals(StringHelper.combine("",""))){
                    itemHolder.statusView.setText(QuiteRepresent.getAppString(R.string.appealmess));
                }else if(status.equals(StringHelper.combine("",""))){
                    itemHolder.statusView.setText(QuiteRepresent.getAppString(R.string.uglydistribute));
                }
            }
        }
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.eliminateundergo;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, int viewType) {
        return new ItemHolder(view);
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position) {
        bindDistribute(holder, position);
    }

    @Override
    public void bindItemWithPayloads(RecyclerView.ViewHolder holder, List payloads) {

    }

    /**
     * Inner rather than static so the constructor can read the adapter's type, which is already
     * set because holders are built after the adapter exists.
     */
    public class ItemHolder extends RecyclerView.ViewHolder {

        public TextView typeView;
        public TextView addressView;
        public TextView timeView;
        public TextView numView;
        public TextView chargeView;
        public TextView statusView;
        public TextView titleView;

        public ItemHolder(View itemView) {
            super(itemView);
            typeView=(TextView) itemView.findViewById(R.id.tvItemType);
            addressView=(TextView) itemView.findViewById(R.id.tvItemAddress);
            timeView=(TextView) itemView.findViewById(R.id.tvItemTime);
            numView=(TextView) itemView.findViewById(R.id.tvItemNum);
            chargeView=(TextView) itemView.findViewById(R.id.tvItemCharge);
            statusView=(TextView) itemView.findViewById(R.id.tvItemStatus);
            titleView=(TextView) itemView.findViewById(R.id.tvItem_title1);
            // Only types 1 and 2 change the title; other types keep the layout's own title text.
            if(type==1){
                titleView.setText(QuiteRepresent.getAppString(R.string.terroristrest));
            }else if(type==2){
                titleView.setText(QuiteRepresent.getAppString(R.string.asidelegend));
            }
            // When GTConfig has a custom typeface it is applied to the num, charge and address
            // fields only.
            if(GTConfig.instance().customTypeface!=null){
                numView.setTypeface(GTConfig.instance().customTypeface);
                chargeView.setTypeface(GTConfig.instance().customTypeface);
                addressView.setTypeface(GTConfig.instance().customTypeface);
            }
        }
    }

}
