/*
 * Shows records that the caller supplies through replaceRecords or appendRecords, since initData
 * loads nothing. Each record is bound into a TradeRecordHolder whose three title and value columns
 * depend on listType. A record flagged by a boolean field carries a JSON array of sub-records,
 * which fillSubItems inflates as nested rows in the row's sub layout. A submit click on a row or
 * sub-row runs onItemSubmit, then showConfirmDialog, then requestSubmit, then submitDistribute.
 * That last step posts to a URL read from the record and reports the result to the
 * ItemClickListener. Dialogs, toasts and the loading indicator all go through the inherited host.
 */
package app.trade.order4;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import bean.up.grass.imply.CampaignDistribute;

import com.base.common.CommonDialog2;
import com.base.common.GTConfig;

import expand.market.abuse.owner.QuiteRepresent;

import famous.coverage.secretary.instance.FrustrationScholarship;

import hyh.ph.bn.R;

import ui.adapter.BaseRecyclerAdapter;
import app.api2.ApiClient;
import callback.ResultCallback;
import app.json.JsonUtils;
import listener.ItemClickListener;
import number.NumberUtils;
import app.trade.page.TradeUtil;
import app.settings2.SettingsDispatcher;
import app.text2.StringHelper;
import timeformat.DateConverter;
import app.widgets.DialogClickListener;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class TradeSubmitAdapter extends BaseRecyclerAdapter {
    public View headerView;
    public FrustrationScholarship records;
    public String listType;
    /**
     * One client per adapter, created from the host activity and reused for every submit.
     */
    public ApiClient tradeClient;
    /**
     * Receives onItemClick(0, record) after a successful submit, or after one specific error code.
     */
    public ItemClickListener selectListener;

    public TradeSubmitAdapter(Activity host, String listType, RecyclerView rvList, View headerView, ItemClickListener listener) {
        super(host, rvList);
        this.listType = listType;
        this.headerView = headerView;
        records = new FrustrationScholarship();
        tradeClient = new ApiClient(host);
        selectListener = listener;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.pointcite;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, int viewType) {
        return new TradeRecordHolder(view);
    }

    /**
     * Loads nothing, because rows only arrive through replaceRecords or appendRecords.
     */
    @Override
    public void initData() {

    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position) {
        bindItemView(holder, position);
    }

    @Override
    public void bindItemWithPayloads(RecyclerView.ViewHolder holder, List payloads) {

    }

    @Override
    public int getItemCount() {
        return records != null ? records.getItemCount() : 0;
    }

    @Override
    public long getItemId(int position) {
        // Item ids equal positions, so an id names a slot rather than a particular record.
        return position;
    }

    /**
     * 清空已有数据后替换为新数据
     */
    public void replaceRecords(FrustrationScholarship records) {
        this.records.reset();
        this.records.mergeFrom(records);
        this.notifyDataSetChanged();
    }

    /**
     * Adds to the rows already held and then redraws the whole list, unlike replaceRecords, which
     * clears first.
     */
    public void appendRecords(FrustrationScholarship records) {
        this.records.mergeFrom(records);
        this.notifyDataSetChanged();
    }

    public CampaignDistribute getRecord(int position) {
        if (records != null) {
            // Any position outside 0 to getItemCount() - 1 yields null.
            if (position >= 0 && position < records.getItemCount()) {
                return records.getItem(position);
            }
        }
        return null;
    }

    public final void bindItemView(RecyclerView.ViewHolder holder, int position) {
        TradeRecordHolder itemView = (TradeRecordHolder) holder;

        CampaignDistribute record = getRecord(position);
        if (record != null) {
            // Tags the row with its position, which onButtonClick reads back to find the record. A
            // null record leaves the tag unset.
            itemView.itemView.setTag(position);
            itemView.idView.setText(StringHelper.combine("", "") + record.getString(StringHelper.combine("", "")));
            // The reformatted date then goes through replaceAll, which treats its first argument
            // as a regular expression.
            String regTime = DateConverter.reformatDate(record.getString(StringHelper.combine("", "")));
            itemView.timeView.setText(regTime.replaceAll(StringHelper.combine("", ""), StringHelper.combine("", "")));

            // For the matching list type, columns one and two show numbers rounded to 2 decimals
            // and column three a fixed string. For any other type, all three columns show numbers
            // rounded to 2 decimals.
            if (listType.equals(StringHelper.combine("", ""))) {
                itemView.titleView1.setText(QuiteRepresent.getAppString(R.string.creationgas));
                itemView.titleView2.setText(QuiteRepresent.getAppString(R.string.mealcorporate));
                itemView.titleView3.setText(QuiteRepresent.getAppString(R.string.consensuspage));
                itemView.valueView1.setText(NumberUtils.formatDecimals(record.getString(StringHelper.combine("", "")), 2));
                itemView.valueView2.setText(NumberUtils.formatDecimals(record.getString(StringHelper.combine("", "")), 2));
                itemView.valueView3.setText(QuiteRepresent.getAppString(R.string.brushvoter));
            } else {
                itemView.titleView1.setText(QuiteRepresent.getAppString(R.string.creationgas));
                itemView.titleView2.setText(QuiteRepresent.getAppString(R.string.culturalstart));
                itemView.titleView3.setText(QuiteRepresent.getAppString(R.string.mealcorporate));
                itemView.valueView1.setText(NumberUtils.formatDecimals(record.getString(StringHelper.combine("", "")), 2));
                itemView.valueView2.setText(NumberUtils.formatDecimals(record.getString(StringHelper.combine("", "")), 2));
                itemView.valueView3.setText(NumberUtils.formatDecimals(record.getString(StringHelper.combine("", "")), 2));
            }
            // When this boolean field is true, another string field is parsed as a JSON array of
            // sub-records. Only a non-empty array shows the sub layout, tips, third value and type
            // views.
            if (record.getBoolean(StringHelper.combine("", ""))) {
                String subItemsJson = record.getString(StringHelper.combine("", ""));
                try {
                    JSONArray subItemsArray = new JSONArray(subItemsJson);
                    int itemsCount = subItemsArray.length();
                    if (itemsCount > 0) {
                        FrustrationScholarship subItems = new FrustrationScholarship();
                        // Copies the array's entries into a fresh container whose item list feeds
                        // fillSubItems.
                        JsonUtils.addScholarshipStrings(subItems, subItemsArray);
                        fillSubItems(itemView.subTitleLayout, subItems.getItems());
                        itemView.subTitleLayout.setVisibility(View.VISIBLE);
                        // The tips text is formatted from the sub-item count and a rounded value.
                        // For example, 3 sub-items pass "3" as the first argument.
                        itemView.tipsView.setText(QuiteRepresent.getAppString(R.string.facemovie, itemsCount + "", NumberUtils.formatDecimals(record.getString(StringHelper.combine("", "")), 2)));
                        itemView.tipsView.setVisibility(View.VISIBLE);
                        itemView.valueView3.setVisibility(View.VISIBLE);
                        itemView.typeView.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                // Unflagged rows hide the sub layout, tips and type views. The third value column
                // is left as it is.
                itemView.subTitleLayout.setVisibility(View.GONE);
                itemView.tipsView.setVisibility(View.GONE);
                itemView.typeView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Holders are recycled, so removeAllViews must run first. Without it, sub-rows bound for an
     * earlier record would stay under this one. Each sub-record is inflated without attaching,
     * filled, and then appended in list order.
     */
    public final void fillSubItems(LinearLayout subTitleLayout, List<CampaignDistribute> subItems) {
        subTitleLayout.removeAllViews();
        for (int i = 0; i < subItems.size(); i++) {
            CampaignDistribute subItem = subItems.get(i);
            LayoutInflater mInflater = LayoutInflater.from(subTitleLayout.getContext());
            View item = mInflater.inflate(R.layout.takehang, subTitleLayout, false);
            TextView tvItemId = item.findViewById(R.id.tvItemId);
            TextView tvItemTime = item.findViewById(R.id.tvItemTime);
            TextView tvItemView1 = item.findViewById(R.id.tvItemView1);
            TextView tvItemView2 = item.findViewById(R.id.tvItemView2);
            TextView tvItemView3 = item.findViewById(R.id.tvItemView3);
            TextView tvItemTitle1 = item.findViewById(R.id.tvItemTitle1);
            TextView tvItemTitle2 = item.findViewById(R.id.tvItemTitle2);
            TextView tvItemTitle3 = item.findViewById(R.id.tvItemTitle3);
            TextView tvItemBtn1 = item.findViewById(R.id.tvItemBtn);
            TextView tvItemBtn2 = item.findViewById(R.id.tvItemBtn2);
            TextView tvItemType = item.findViewById(R.id.tvItemType);
            View title_layout2 = item.findViewById(R.id.title_layout2);

            // A null sub-record still adds a row, but with its fields unbound.
            if (subItem != null) {
                tvItemId.setText(StringHelper.combine("", "") + subItem.getString(StringHelper.combine("", "")));
                String regTime = DateConverter.reformatDate(subItem.getString(StringHelper.combine("", "")));
                tvItemTime.setText(regTime.replaceAll(StringHelper.combine("", ""), StringHelper.combine("", "")));

                if (listType.equals(StringHelper.combine("", ""))) {
                    tvItemTitle1.setText(QuiteRepresent.getAppString(R.string.creationgas));
                    tvItemTitle2.setText(QuiteRepresent.getAppString(R.string.mealcorporate));
                    tvItemTitle3.setText(QuiteRepresent.getAppString(R.string.consensuspage));
                    tvItemView1.setText(NumberUtils.formatDecimals(subItem.getString(StringHelper.combine("", "")), 2));
                    tvItemView2.setText(NumberUtils.formatDecimals(subItem.getString(StringHelper.combine("", "")), 2));
                    // The integer status chooses the third column. Status 1 shows a string and the
                    // submit button, while 0, 2 and any other value show their own strings and
                    // hide the button.
                    if (subItem.getInt(StringHelper.combine("", "")) == 1) {
                        tvItemView3.setText(QuiteRepresent.getAppString(R.string.brushvoter));
                        tvItemBtn1.setVisibility(View.VISIBLE);
                        // When this boolean is true, the button is shown disabled with a different
                        // text and background, so clicks are ignored. Otherwise it is enabled.
                        if (subItem.getBoolean(StringHelper.combine("", ""))) {
                            tvItemBtn1.setText(QuiteRepresent.getAppString(R.string.kickprogram));
                            tvItemBtn1.setBackgroundResource(R.drawable.reservationsevere);
                            tvItemBtn1.setEnabled(false);
                        } else {
                            tvItemBtn1.setText(QuiteRepresent.getAppString(R.string.lovelypsychological));
                            tvItemBtn1.setBackgroundResource(R.drawable.shallgiant);
                            tvItemBtn1.setEnabled(true);

                        }
                    } else if (subItem.getInt(StringHelper.combine("", "")) == 0) {
                        tvItemView3.setText(QuiteRepresent.getAppString(R.string.ensurecelebration));
                        tvItemBtn1.setVisibility(View.GONE);
                    } else if (subItem.getInt(StringHelper.combine("", "")) == 2) {
                        tvItemView3.setText(QuiteRepresent.getAppString(R.string.buttonmission));
                        tvItemBtn1.setVisibility(View.GONE);
                    } else {
                        tvItemView3.setText(QuiteRepresent.getAppString(R.string.radicalmanufacturer));
                        tvItemBtn1.setVisibility(View.GONE);
                    }
                    tvItemTitle2.setVisibility(View.VISIBLE);
                    tvItemView2.setVisibility(View.VISIBLE);


                } else {
                    tvItemTitle1.setText(QuiteRepresent.getAppString(R.string.creationgas));
                    tvItemTitle2.setText(QuiteRepresent.getAppString(R.string.culturalstart));
                    tvItemTitle3.setText(QuiteRepresent.getAppString(R.string.mealcorporate));
                    tvItemView1.setText(NumberUtils.formatDecimals(subItem.getString(StringHelper.combine("", "")), 2));
                    tvItemView2.setText(NumberUtils.formatDecimals(subItem.getString(StringHelper.combine("", "")), 2));
                    tvItemView3.setText(NumberUtils.formatDecimals(subItem.getString(StringHelper.combine("", "")), 2));
                    // INVISIBLE hides the second column but keeps its space, so the other columns
                    // do not shift as they would with GONE.
                    tvItemTitle2.setVisibility(View.INVISIBLE);
                    tvItemView2.setVisibility(View.INVISIBLE);
                }
            }
            // Stores the sub-record on the button so the shared click listener can read it back
            // from the view.
            tvItemBtn1.setTag(subItem);
            // Buttons are wired only for the matching list type. Other types hide the whole button
            // row.
            if (listType.equals(StringHelper.combine("", ""))) {
                title_layout2.setVisibility(View.VISIBLE);
                tvItemBtn1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Returns early when TradeUtil reports a rapid click, so one tap gives at
                        // most one confirm dialog.
                        if (TradeUtil.isRapidClick()) {
                            return;
                        }
                        CampaignDistribute record = (CampaignDistribute) v.getTag();
                        // Passes true so submitDistribute reads the sub-record's URL field.
                        onItemSubmit(TradeSubmitAdapter.this, record, true);
                    }
                });
                tvItemBtn2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (TradeUtil.isRapidClick()) {
                            return;
                        }
                        // The second button opens SettingsDispatcher's enterApp screen for the
                        // host instead of submitting.
                        new SettingsDispatcher().enterApp(host);
                    }
                });
            } else {
                title_layout2.setVisibility(View.GONE);
            }
            subTitleLayout.addView(item);
        }
    }

    public static void onItemSubmit(TradeSubmitAdapter adapter, CampaignDistribute record, boolean isSubItem) {
        // Static entry point that just shows the confirm dialog on the given adapter.
        adapter.showConfirmDialog(record, isSubItem);
    }

    public final void showConfirmDialog(final CampaignDistribute record, final boolean isSubItem) {

        // Only button1 is given text. Any other click id leaves the dialog open and submits
        // nothing.
        CommonDialog2.Builder builder = new CommonDialog2.Builder();
        builder.setTitle(QuiteRepresent.getAppString(R.string.owncoach));
        builder.setContent(QuiteRepresent.getAppString(R.string.searchbesides));
        String button1Text = QuiteRepresent.getAppString(R.string.boyskill);
        builder.setButton1Text(button1Text);
        final CommonDialog2 dialog = builder.build(host);
        dialog.setClickListener(new DialogClickListener() {
            @Override
            public void onClick(int id) {
                if (id == R.id.tv_dialog_btn1) {
                    // The request starts before the dialog is dismissed. Loading is shown by
                    // submitDistribute and hidden in its callbacks.
                    requestSubmit(TradeSubmitAdapter.this, record, isSubItem);
                    dialog.dismiss();
                }
            }
        });
        dialog.show();
    }

    public static void requestSubmit(TradeSubmitAdapter adapter, CampaignDistribute record, boolean isSubItem) {
        adapter.submitDistribute(record, isSubItem);
    }

    public final void submitDistribute(CampaignDistribute record, boolean isSubItem) {
        // Shows loading before the request. Both the success and error callbacks hide it again.
        host.showLoading();
        String url;
        // Sub-rows and top-level rows read their URL from separate fields, chosen by isSubItem.
        if (isSubItem) {
            url = record.getString(StringHelper.combine("", ""));
        } else {
            url = record.getString(StringHelper.combine("", ""));
        }
        tradeClient.postWithActivity(host, url, new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                // On success, shows the fixed toast, hides loading and passes position 0 with the
                // submitted record to the listener. The row index is not sent.
                host.showToastPopWindow(QuiteRepresent.getAppString(R.string.millionthree));
                host.hideLoading();
                if (selectListener != null) {
                    selectListener.onItemClick(0, record);
                }
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                host.showToastPopWindow(errorMessage);
                // Every error shows the server message. Only an error code equal to this value
                // also notifies the listener, like a success.
                if (errorCode.equals(StringHelper.combine("", ""))) {
                    if (selectListener != null) {
                        selectListener.onItemClick(0, record);
                    }
                }
                host.hideLoading();
            }
        });
    }

    /**
     * As an inner class, the holder reads the adapter's listType when it is built. Button wiring
     * is therefore fixed per holder, and a later change to listType does not rewire existing
     * holders.
     */
    public class TradeRecordHolder extends RecyclerView.ViewHolder {
        public TextView idView;
        public TextView timeView;
        public TextView valueView1;
        public TextView valueView2;
        public TextView valueView3;
        public TextView titleView1;
        public TextView titleView2;
        public TextView titleView3;
        public TextView buttonView1;
        public TextView buttonView2;
        public TextView tipsView;
        public TextView typeView;
        public View titleLayout;
        public LinearLayout subTitleLayout;

        public TradeRecordHolder(View view) {
            super(view);
            idView = view.findViewById(R.id.tvItemId);
            timeView = view.findViewById(R.id.tvItemTime);
            valueView1 = view.findViewById(R.id.tvItemView1);
            valueView2 = view.findViewById(R.id.tvItemView2);
            valueView3 = view.findViewById(R.id.tvItemView3);
            titleView1 = view.findViewById(R.id.tvItemTitle1);
            titleView2 = view.findViewById(R.id.tvItemTitle2);
            titleView3 = view.findViewById(R.id.tvItemTitle3);
            buttonView1 = view.findViewById(R.id.tvItemBtn);
            buttonView2 = view.findViewById(R.id.tvItemBtn2);
            tipsView = view.findViewById(R.id.tvItemTips);
            typeView = view.findViewById(R.id.tvItemType);
            titleLayout = view.findViewById(R.id.title_layout2);
            subTitleLayout = view.findViewById(R.id.sub_title_layout);

            if (GTConfig.instance().typeface != null) {
                valueView1.setTypeface(GTConfig.instance().typeface);
                valueView2.setTypeface(GTConfig.instance().typeface);
                valueView3.setTypeface(GTConfig.instance().typeface);
                idView.setTypeface(GTConfig.instance().typeface);
            }
            // Wires both buttons only for the matching list type. Other types hide the button row.
            if (listType.equals(StringHelper.combine("", ""))) {
                titleLayout.setVisibility(View.VISIBLE);
                buttonView1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onButtonClick(v);
                    }
                });
                buttonView2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onButtonClick(v);
                    }
                });
            } else {
                titleLayout.setVisibility(View.GONE);
            }
        }

        /**
         * Skips rapid repeat clicks. It then reads the position tagged in bindItemView, and a null
         * record does nothing. Otherwise the view id decides: tvItemBtn submits the row with
         * isSubItem false, and tvItemBtn2 opens the settings screen.
         */
        public void onButtonClick(View v) {
            if (TradeUtil.isRapidClick()) {
                return;
            }
            int position = (int) itemView.getTag();
            CampaignDistribute record = TradeSubmitAdapter.this.getRecord(position);
            if (record != null) {
                if (v.getId() == R.id.tvItemBtn) {
                    onItemSubmit(TradeSubmitAdapter.this, record, false);
                } else if (v.getId() == R.id.tvItemBtn2) {
                    new SettingsDispatcher().enterApp(host);
                }
            }

        }
    }
}
