/*
 * Fills list rows from DataBean records, each row comparing three current values with their
 * previous values and showing the record's update time. Rows come from bindItem, which tags the
 * row with its position and hands off to bindItem5 for the text; getItem is the bounds-checked
 * accessor both use. The beans list is shared state: addItems appends to it and replaceItems
 * empties and refills it, each followed by a full notifyDataSetChanged. A row's click handler
 * reads the position back from the tag that bindItem sets.
 */
package app.landscape;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ui.adapter.BaseRecyclerAdapter;

import clickguard.ClickGuard;

import com.base.common.GTConfig;

import expand.market.abuse.owner.QuiteRepresent;

import hyh.ph.bn.R;

import java.util.ArrayList;
import java.util.List;

import status.nor.cable.strike.LandscapeExpectation;

import app.text2.StringHelper;

import timeformat.DateConverter;

public class LandscapeAdapter extends BaseRecyclerAdapter{

    public Context context;

    /**
     * Holds the list passed to the constructor, not a copy, so addItems and replaceItems also
     * change the caller's list; it may be null, which counts as empty.
     */
    public List<LandscapeExpectation.DataBeanX.DataBean> beans;


    public LandscapeAdapter(Activity context, RecyclerView rv, List<LandscapeExpectation.DataBeanX.DataBean> beans) {
        super(context,rv);
        this.beans = beans;
        this.context=context;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.indicationexpression;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, int viewType) {
        return new ViewHolder(view);
    }

    @Override
    public void initData() {
        notifyIfNotPartial();
    }

    /**
     * Looks up each row view once and, when GTConfig provides a typeface, applies it to all seven
     * TextViews.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView timeView;
        public TextView titleAfter1;
        public TextView title1;
        public TextView titleAfter2;
        public TextView title2;
        public TextView title3;
        public TextView titleAfter3;
        public View titleLayout;
        public View divider;
        public View contentLayout;
        public ViewHolder(View itemView) {
            super(itemView);
            this.titleAfter1 = itemView.findViewById(R.id.tv_title_after1);
            this.title1 = itemView.findViewById(R.id.tv_title_1);
            this.titleAfter2 = itemView.findViewById(R.id.tv_title_after2);
            this.title2 = itemView.findViewById(R.id.tv_title_2);
            this.titleAfter3 = itemView.findViewById(R.id.tv_title_after3);
            this.title3 = itemView.findViewById(R.id.tv_title_3);
            this.titleLayout = itemView.findViewById(R.id.title_layout2);
            this.divider = itemView.findViewById(R.id.divide2);
            this.timeView = itemView.findViewById(R.id.time_view);
            contentLayout=itemView.findViewById(R.id.content_layout);
            // Only the content_layout area reacts to clicks, not the whole row.
            contentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick(v);
                }
            });
            if (GTConfig.instance().typeface!=null)
            {
                titleAfter1.setTypeface(GTConfig.instance().typeface);
                title1.setTypeface(GTConfig.instance().typeface);
                titleAfter2.setTypeface(GTConfig.instance().typeface);
                title2.setTypeface(GTConfig.instance().typeface);
                timeView.setTypeface(GTConfig.instance().typeface);
                titleAfter3.setTypeface(GTConfig.instance().typeface);
                title3.setTypeface(GTConfig.instance().typeface);
            }

        }

        public void onItemClick(View view) {
            if (ClickGuard.isFastClick()){
                return;
            }
            // The position comes from the tag set in bindItem rather than from the adapter
            // position.
            int position= ((Integer)itemView.getTag()).intValue();
            LandscapeExpectation.DataBeanX.DataBean item = getItem(position);


        }
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder h, int position) {
                // The tag is set only for rows whose item exists, and bindItem5 fetches the item
                // again by the same position.
                LandscapeExpectation.DataBeanX.DataBean dataBean= getItem(position);
                ViewHolder holder= ((ViewHolder) h);
        if (dataBean != null) {
            holder.itemView.setTag(position);
            bindItem5(h,position);

        }


    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return beans != null ? beans.size() : 0;
    }






   public void addItems(List<LandscapeExpectation.DataBeanX.DataBean> data){

        // The list is created lazily; data must be non-null, since addAll with a null collection
        // throws NullPointerException.
        if(this.beans == null){
            this.beans = new ArrayList<LandscapeExpectation.DataBeanX.DataBean>();
        }
        this.beans.addAll(data);
        notifyDataSetChanged();
   }

    public LandscapeExpectation.DataBeanX.DataBean getItem(int position) {
        // Returns null instead of throwing for a null list or any position outside 0 to size-1;
        // with three items, positions -1 and 3 both give null.
        if (beans != null && position >= 0 && beans.size()>position){
            return beans.get(position);
        }
        return null;
    }



    /**
     * When beans is still the constructor's list, that caller-owned list is emptied and refilled
     * as well.
     */
    public void replaceItems(List<LandscapeExpectation.DataBeanX.DataBean> data){

        if(this.beans == null){
            this.beans = new ArrayList<LandscapeExpectation.DataBeanX.DataBean>();
        }
        this.beans.clear();
        this.beans.addAll(data);
        notifyDataSetChanged();

    }
    /**
     * Re-checks the item itself, so a position with no item returns early and leaves the row
     * showing whatever it held before.
     */
    public final void bindItem5(final RecyclerView.ViewHolder h, int position) {
        LandscapeAdapter.ViewHolder holder= ((LandscapeAdapter.ViewHolder) h);

        LandscapeExpectation.DataBeanX.DataBean datas = getItem(position);
        if (null == datas) {
            return;
        }
        // Each of the six fields follows one rule: an empty value, or one equal to
        // StringHelper.combine("", ""), shows the interestedbullet placeholder at 14sp, while a
        // real value is shown at 16sp. Both text and size are set in every branch, so a recycled
        // row keeps nothing from its previous item. The titleAfter views take the current values
        // and the title views the previous ones.
        if(TextUtils.isEmpty(datas.getTriggerPercentage())||datas.getTriggerPercentage().equals(StringHelper.combine("", ""))){
            holder.titleAfter1.setText(QuiteRepresent.getAppString(R.string.interestedbullet));
            holder.titleAfter1.setTextSize(14);
        }else {
            holder.titleAfter1.setText(datas.getTriggerPercentage());
            holder.titleAfter1.setTextSize(16);
        }
        if(TextUtils.isEmpty(datas.getPreviousTriggerPercentage())||datas.getPreviousTriggerPercentage().equals(StringHelper.combine("", ""))){
            holder.title1.setText(QuiteRepresent.getAppString(R.string.interestedbullet));
            holder.title1.setTextSize(14);
        }else {
            holder.title1.setText(datas.getPreviousTriggerPercentage());
            holder.title1.setTextSize(16);
        }
        if(TextUtils.isEmpty(datas.getTransferPercentage())||datas.getTransferPercentage().equals(StringHelper.combine("", ""))){
            holder.titleAfter2.setText(QuiteRepresent.getAppString(R.string.interestedbullet));
            holder.titleAfter2.setTextSize(14);
        }else {
            holder.titleAfter2.setText(datas.getTransferPercentage());
            holder.titleAfter2.setTextSize(16);
        }
        if(TextUtils.isEmpty(datas.getPreviousTransferPercentage())||datas.getPreviousTransferPercentage().equals(StringHelper.combine("", ""))){
            holder.title2.setText(QuiteRepresent.getAppString(R.string.interestedbullet));
            holder.title2.setTextSize(14);
        }else {
            holder.title2.setText(datas.getPreviousTransferPercentage());
            holder.title2.setTextSize(16);
        }
        if(TextUtils.isEmpty(datas.getDailyTransferUpperLimit())||datas.getDailyTransferUpperLimit().equals(StringHelper.combine("", ""))){
            holder.titleAfter3.setText(QuiteRepresent.getAppString(R.string.interestedbullet));
            holder.titleAfter3.setTextSize(14);
        }else {
            holder.titleAfter3.setText(datas.getDailyTransferUpperLimit());
            holder.titleAfter3.setTextSize(16);
        }
        if(TextUtils.isEmpty(datas.getPreviousDailyTransferUpperLimit())||datas.getPreviousDailyTransferUpperLimit().equals(StringHelper.combine("", ""))){
            holder.title3.setText(QuiteRepresent.getAppString(R.string.interestedbullet));
            holder.title3.setTextSize(14);
        }else {
            holder.title3.setText(datas.getPreviousDailyTransferUpperLimit());
            holder.title3.setTextSize(16);
        }
        // A status transition overrides one side's values with a fixed label
        if (datas.getPreviousStatus()==1&&datas.getStatus()==2){
            // Previous status 1 with status 2 puts the slipstop label at 14sp on the three
            // previous-side views, while the current side keeps what the rules above set; the
            // reverse transition below replaces the current side instead. Any other pair, such as
            // 1 then 1, leaves all six views as set above, and this only works because it runs
            // after those rules.
            holder.title1.setText(QuiteRepresent.getAppString(R.string.slipstop));
            holder.title1.setTextSize(14);
            holder.title2.setText(QuiteRepresent.getAppString(R.string.slipstop));
            holder.title2.setTextSize(14);
            holder.title3.setText(QuiteRepresent.getAppString(R.string.slipstop));
            holder.title3.setTextSize(14);
        }else if (datas.getPreviousStatus()==2&&datas.getStatus()==1){
            holder.titleAfter1.setText(QuiteRepresent.getAppString(R.string.slipstop));
            holder.titleAfter1.setTextSize(14);
            holder.titleAfter2.setText(QuiteRepresent.getAppString(R.string.slipstop));
            holder.titleAfter2.setTextSize(14);
            holder.titleAfter3.setText(QuiteRepresent.getAppString(R.string.slipstop));
            holder.titleAfter3.setTextSize(14);
        }
        // Each space in the reformatted update date becomes a line break, stacking its
        // space-separated parts in timeView.
        String text = DateConverter.reformatDate(datas.getUpdateDate());
        String replace = text.replace(StringHelper.combine("", ""), StringHelper.combine("", ""));
        holder.timeView.setText(replace.replace(" ","\n"));


    }

    @Override
    public void bindItemWithPayloads(RecyclerView.ViewHolder h, List payloads) {
        LandscapeExpectation.DataBeanX.DataBean newItem =(LandscapeExpectation.DataBeanX.DataBean) payloads.get(0);

    }
}
