/*
 * Lists CampaignDistribute records in a RecyclerView and lets the user submit a single record from
 * its row. Records are kept in a FrustrationScholarship, which is filled by appendData or
 * replaceData and read by position through getItemAt. In the tab matched by tabType, each row's
 * button sends a request through ApiClient; on success, or on one error code, the record is
 * removed by id, and once no records remain, the list is hidden and emptyView shown.
 */
package app.floatlist;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import bean.up.grass.imply.CampaignDistribute;

import com.base.common.GTConfig;

import expand.market.abuse.owner.QuiteRepresent;

import famous.coverage.secretary.instance.FrustrationScholarship;

import hyh.ph.bn.R;

import java.util.List;

import app.api2.ApiClient;
import app.callback4.ResultCallback;
import app.text2.StringHelper;
import app.trade.page.TradeUtil;
import timeformat.DateConverter;
import number.NumberUtils;
import ui.adapter.BaseRecyclerAdapter;

public class RecordAdapter extends BaseRecyclerAdapter {
    /**
     * Created in the constructor and never reassigned, so the null checks in getItemCount and
     * getItemAt never find it null in the code shown.
     */
    public FrustrationScholarship records;
    /**
     * Fixed for the adapter's life; it decides both whether row buttons are wired and which status
     * text bindRecord shows.
     */
    public String tabType;

    public ApiClient requestHelper;
    public View emptyView;

    @Override
    public int getItemLayoutId() {
        return R.layout.lostarchitect;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, int ViewType) {
        return new RecordHolder(view);
    }

    @Override
    public int getItemCount() {
        return records != null ? records.getItemCount() : 0;
    }


    public RecordAdapter(Activity context, final String tabType, RecyclerView rv, View emptyView) {
        super(context, rv);
        this.tabType = tabType;
        records = new FrustrationScholarship();
        this.emptyView = emptyView;
        requestHelper = new ApiClient(context);
    }


    @Override
    public void initData() {

    }

    /**
     * Adds the new records to the existing ones rather than replacing them, then redraws the whole
     * list.
     */
    public void appendData(FrustrationScholarship data) {
        records.mergeFrom(data);
        notifyDataSetChanged();
    }

    public class RecordHolder extends RecyclerView.ViewHolder {
        public TextView itemIdView;
        public TextView itemTimeView;
        public TextView itemPreView;
        public TextView itemShouzhiView;
        public TextView itemStatuView;
        public TextView itemBtnView;

        public RecordHolder(View v) {
            super(v);
            itemIdView = (TextView) v.findViewById(R.id.tvItemId);
            itemTimeView = (TextView) v.findViewById(R.id.tvItemTime);
            itemPreView = (TextView) v.findViewById(R.id.tvItemPre);
            itemShouzhiView = (TextView) v.findViewById(R.id.tvItemShouzhi);
            itemStatuView = (TextView) v.findViewById(R.id.tvItemStatu);
            itemBtnView = (TextView) v.findViewById(R.id.tvItemBtn);
            if (GTConfig.instance().typeface != null) {
                itemPreView.setTypeface(GTConfig.instance().typeface);
                itemShouzhiView.setTypeface(GTConfig.instance().typeface);
                itemStatuView.setTypeface(GTConfig.instance().typeface);
                itemIdView.setTypeface(GTConfig.instance().typeface);
            }

            // Only rows in the matching tab get a click handler; in the other tab the button is
            // hidden once here and never shown again by bindRecord.
            if (tabType.equals(StringHelper.combine("",""))) {
                itemBtnView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemButtonClick(v);
                    }
                });
            } else {
                itemBtnView.setVisibility(View.GONE);
            }
        }


        public void onItemButtonClick(View v) {
            if (TradeUtil.isRapidClick()) {
                return;
            }
            // The row position comes from the tag set in bindRecord, so the button only works once
            // the row has been bound.
            int tag = (int) (itemView.getTag());

            CampaignDistribute rec = getItemAt(tag);
            if (rec == null) {
                return;
            }
            int i = v.getId();
            if (i == R.id.tvItemBtn) {
                submitDistribute(rec);

            }
        }

    }


    /**
     * Shows loading before the request, and both callbacks hide it again after showing their
     * toast, so the spinner never outlives the request.
     */
    public final void submitDistribute(final CampaignDistribute distribute) {
        host.showLoading();
        requestHelper.requestJsonObject(host, distribute.getValue(StringHelper.combine("",""))
                , new ResultCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        host.showToastPopWindow(QuiteRepresent.getAppString(R.string.yetbattery));
                        removeItemById(distribute.getValue(StringHelper.combine("","")));
                        host.hideLoading();
                    }

                    @Override
                    public void onError(String errorCode, String msg) {
                        host.showToastPopWindow(msg);
                        // Only this one error code also removes the record; other errors leave it
                        // in the list so it can be submitted again.
                        if (errorCode.equals(StringHelper.combine("",""))) {
                            removeItemById(distribute.getValue(StringHelper.combine("","")));
                        }
                        host.hideLoading();
                    }
                });

    }

    /**
     * Returns null for any position outside 0..count-1, and the click and bind paths treat that as
     * nothing to do.
     */
    public CampaignDistribute getItemAt(int pos) {
        if (records != null) {
            if (pos >= 0 && pos < records.getItemCount()) {
                return records.getItem(pos);
            }
        }
        return null;
    }

    public void removeItemById(String id) {
        // Stops at the first record whose id matches, since removing one shifts the later indexes
        // and the loop index would no longer line up.
        for (int i = 0; i < records.getItemCount(); i++) {
            CampaignDistribute rec = records.getItem(i);
            if (rec != null) {
                if (rec.getValue(StringHelper.combine("","")).equals(id)) {
                    records.removeItemAt(i);
                    notifyItemRemoved(i);
                    break;
                }
            }
        }
        // Checked even when no match was found, so an already-empty list also switches to the
        // empty view.
        if (records.getItemCount() < 1) {
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Clears the old records before merging, so the adapter shows only the records in data.
     */
    public void replaceData(FrustrationScholarship data) {
        records.reset();
        records.mergeFrom(data);
        notifyDataSetChanged();
    }


    @Override
    public void bindItem(RecyclerView.ViewHolder h, int position) {
        bindRecord(h, position);
    }

    public final void bindRecord(RecyclerView.ViewHolder h, int position) {
        RecordHolder holder = (RecordHolder) h;
        CampaignDistribute rec = getItemAt(position);
        if (rec == null) {
            return;
        }
        // Stores the adapter position so that the row's click handler can find the record again.
        holder.itemView.setTag(position);
        holder.itemIdView.setText(StringHelper.combine("","") + rec.getValue(StringHelper.combine("","")));
        String tstr = DateConverter.reformatDate(rec.getValue(StringHelper.combine("","")));
        holder.itemTimeView.setText(tstr.replaceAll(StringHelper.combine("",""), StringHelper.combine("","")));
        holder.itemPreView.setText(NumberUtils.formatDecimal(
                rec.getValue(StringHelper.combine("","")), 2));

        holder.itemShouzhiView.setText(NumberUtils.formatDecimal(rec.getValue(StringHelper.combine("",""))
                , 2));
        // In the matching tab the button is shown only for records that carry the flag; other tabs
        // show only a different status string.
        if (tabType.equals(StringHelper.combine("",""))) {
            holder.itemStatuView.setText(QuiteRepresent.getAppString(R.string.ensurecelebration));
            if (rec.hasFlag(StringHelper.combine("",""))) {
                holder.itemBtnView.setVisibility(View.VISIBLE);
            } else {
                holder.itemBtnView.setVisibility(View.GONE);
            }
        } else {
            holder.itemStatuView.setText(QuiteRepresent.getAppString(R.string.radicalmanufacturer));

        }

    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void bindItemWithPayloads(RecyclerView.ViewHolder holder, List payloads) {

    }

}
