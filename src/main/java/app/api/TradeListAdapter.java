/*
 * Lists campaign records as trade rows in a RecyclerView. initData copies CampaignManager's
 * records into campaignList, sorted by OrderManager on a configured field. It then rebuilds the
 * manager's index so that onSelectionChanged can map changed entries to row positions and refresh
 * only those rows. A refresh passes the record as a payload, so only the variable content is
 * rebound. Each holder keeps its row position in the item view's tag, and the click handlers use
 * it to look the record up again through getDistribute before opening another screen through
 * ActivityManager.
 */
package app.api;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import bean.up.grass.imply.CampaignDistribute;

import com.base.common.ActivityManager;
import com.base.common.ConfigUtil;
import com.base.common.GTConfig;

import app.campaign4.CampaignCalculator;
import app.order.OrderManager;
import app.text2.StringHelper;
import app.text3.StringUtils;
import app.theme.TrendTheme;
import app.ui.messagedialog.MessageDialog;
import campaign.CampaignManager;
import click.ClickGuard;
import network.NetworkUtil;
import session.IdleMonitor;
import session.LogBuffer;
import ui.adapter.BaseRecyclerAdapter;
import util.time.DateFormatHelper;

import expand.market.abuse.owner.QuiteRepresent;

import famous.coverage.secretary.instance.FrustrationScholarship;

import hyh.ph.bn.R;

import java.util.ArrayList;
import java.util.List;

public class TradeListAdapter extends BaseRecyclerAdapter {

    public String configKey = StringHelper.combine("", "");
    /**
     * The same instance is reset and refilled on each initData rather than replaced, so every
     * holder and call reads the current rows.
     */
    public FrustrationScholarship campaignList = new FrustrationScholarship();
    public Context context;

    public TradeListAdapter(Context context, RecyclerView recyclerView) {
        super(context, recyclerView);
        this.context = context;
        // decides whether items use the compact or the full layout
        this.canBind = GTConfig.instance().getBooleanRaw(StringHelper.combine("", ""), true);
    }

    @Override
    public void initData() {
        campaignList.reset();
        // The sort field comes from configuration, with 2 passed as the default.
        int sortField = GTConfig.instance().getIntWithSuffix(StringHelper.combine("", ""), 2);
        campaignList.mergeFrom(OrderManager.getInstance().sortByField(
                FrustrationScholarship.of(CampaignManager.getInstance().records), sortField));
        // The index must be rebuilt after the merge so that CampaignManager.indexOf returns
        // positions in campaignList's new order; otherwise selection refreshes would target the
        // wrong rows.
        CampaignManager.getInstance().rebuildIndex(campaignList);
        this.notifyIfNotPartial();
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows rather than throwing.
        return (campaignList != null) ? campaignList.getItemCount() : 0;
    }

    @Override
    public void onSelectionChanged(ArrayList<Integer> changedIndexes) {
        // While a partial update is in progress, selection changes are ignored and no row is
        // refreshed.
        if (this.partialUpdating) {
            return;
        }
        if (changedIndexes != null && changedIndexes.size() > 0) {
            int cnt = changedIndexes.size();
            int index;
            for (int i = 0; i < cnt; i++) {
                // Translates each changed entry into a row position through the index built in
                // initData.
                index = CampaignManager.getInstance().indexOf(changedIndexes.get(i));
                // Negative results and positions at or past the end of campaignList are skipped,
                // so a stale entry after the list shrinks cannot trigger a refresh out of range.
                if (index >= 0 && index < campaignList.getItemCount()) {
                    // The record is passed as the payload that bindItemWithPayloads reads back as
                    // payloads.get(0).
                    this.notifyItemChanged(index, campaignList.getItem(index));
                }
            }
        }
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position) {
        TradeListAdapter.TradeViewHolder tHoler = (TradeListAdapter.TradeViewHolder) holder;
        CampaignDistribute distribute = getDistribute(position);
        // The position is stored on the row so that TradeViewHolder's click handlers can find the
        // record again.
        tHoler.itemView.setTag(position);
        if (distribute != null) {
            tHoler.prdName.setText(OrderManager.getInstance().getName(distribute));
            bindContent(tHoler, distribute);
        }
    }

    @Override
    public void bindItemWithPayloads(RecyclerView.ViewHolder holder, List payloads) {
        // Relies on the first payload being the CampaignDistribute sent by onSelectionChanged; the
        // product name is left as it was bound by bindItem.
        CampaignDistribute distribute = (CampaignDistribute) payloads.get(0);
        TradeListAdapter.TradeViewHolder tHoler = (TradeListAdapter.TradeViewHolder) holder;
        if (distribute != null) {
            bindContent(tHoler, distribute);
        }
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.presentationwrite;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View itemView, int viewType) {
        return new TradeViewHolder(itemView);
    }

    /**
     * Returns false silently when there is no network, and shows an error message for a missing
     * record. Otherwise, CampaignCalculator.canProceed decides, using two values from the record
     * and a false flag.
     */
    public final boolean canTrade(CampaignDistribute distribute) {
        if (!NetworkUtil.isNetworkAvailable()) {
            return false;
        }
        if (distribute == null) {
            showError(StringHelper.combine("", ""));
            return false;
        }
        boolean isOpen = CampaignCalculator.canProceed(host, distribute.h(StringHelper.combine("", "")),
                distribute.h(StringHelper.combine("", "")), false);
        return isOpen;
    }

    public CampaignDistribute getDistribute(int position) {
        // Out-of-range positions give null; for example, with 5 rows, position 5 returns null, and
        // callers treat null as "no record".
        if (position < 0 || position >= campaignList.getItemCount()) {
            return null;
        }
        return (campaignList != null && campaignList.getItem(position) != null)
                ? campaignList.getItem(position) : null;
    }

    public void bindPriceText(TextView tv, CampaignDistribute distribute) {
        if (distribute == null) {
            return;
        }
        // A field value of exactly 1 selects which record fields supply the price text and the
        // trend value used for styling.
        if (distribute.h(StringHelper.combine("", "")) == 1) {
            tv.setText(distribute.j(StringHelper.combine("", "")));
            TrendTheme.getInstance()
                    .applyTextStyle(tv, distribute.h(StringHelper.combine("", "")), 1, true);
        } else {
            tv.setText(distribute.j(StringHelper.combine("", "")));
            TrendTheme.getInstance()
                    .applyTextStyle(tv, distribute.h(StringHelper.combine("", "")), 1, true);
        }
    }

    public final void showError(String tip) {
        // tip is a key into the cached configuration; the dialog shows the value stored under that
        // key, with an empty title.
        MessageDialog.create(host, "", ConfigUtil.instance().getCacheConfig().optString(tip)).show();
    }

    /**
     * Synchronized on the adapter, so a full bind and a payload bind cannot interleave for
     * different rows.
     */
    public final synchronized void bindContent(TradeViewHolder holder,
                                                CampaignDistribute distribute) {
        bindMonitor.record();

        // A value of 1 selects the first label. The two label backgrounds are swapped depending on
        // whether the server URL matches a configured value, so each label's colour differs
        // between servers.
        if (distribute.h(StringHelper.combine("", "")) == 1) {

            holder.saleType.setText(QuiteRepresent.getAppString(R.string.reputationlaunch));
            if (GTConfig.instance().getServerUrl().equals(StringHelper.combine("", ""))) {

                holder.saleType.setBackgroundResource(R.drawable.distinguishcrew);
            } else {

                holder.saleType.setBackgroundResource(R.drawable.permanentsport);
            }

        } else {

            holder.saleType.setText(QuiteRepresent.getAppString(R.string.hourdiscipline));
            if (GTConfig.instance().getServerUrl().equals(StringHelper.combine("", ""))) {

                holder.saleType.setBackgroundResource(R.drawable.permanentsport);
            } else {

                holder.saleType.setBackgroundResource(R.drawable.distinguishcrew);
            }
        }
        holder.time.setText(DateFormatHelper.getInstance().formatYearMonth(distribute.h(StringHelper.combine("", ""))));
        // Appending "" makes the argument a String, so setText shows the number as text;
        // setText(int) would instead look it up as a resource id.
        holder.orderNum.setText(distribute.h(StringHelper.combine("", "")) + "");

        // canBind comes from configuration in the constructor. Each branch sets the visibility of
        // both view groups explicitly, because holders are recycled and may still show the other
        // layout from a previous bind.
        if (canBind) {
            holder.easyTitle1.setVisibility(View.VISIBLE);
            holder.easyTitle2.setVisibility(View.VISIBLE);
            holder.easyValue1.setVisibility(View.VISIBLE);
            holder.easyValue2.setVisibility(View.VISIBLE);

            holder.majorValue1.setVisibility(View.GONE);
            holder.majorValue2.setVisibility(View.GONE);
            holder.saleNum2.setVisibility(View.GONE);

            holder.saleNum.setText(distribute.j(StringHelper.combine("", "")));
            holder.openPrice.setText(distribute.j(StringHelper.combine("", "")));
            holder.profit.setText(StringUtils.prefixIf(distribute.j(StringHelper.combine("", "")), distribute.h(StringHelper.combine("", ""))));
            holder.profitRate.setText(distribute.j(StringHelper.combine("", ""))+StringHelper.combine("", ""));

            TrendTheme.getInstance().setTrendTextColor(holder.profit, distribute.h(StringHelper.combine("", "")));
            // The close price goes through bindPriceText, which picks its fields and styling from
            // the record's flag.
            bindPriceText(holder.closePrice, distribute);

        } else {
            holder.easyTitle1.setVisibility(View.GONE);
            holder.easyTitle2.setVisibility(View.GONE);
            holder.easyValue1.setVisibility(View.GONE);
            holder.easyValue2.setVisibility(View.GONE);

            holder.majorValue1.setVisibility(View.VISIBLE);
            holder.majorValue2.setVisibility(View.VISIBLE);
            holder.saleNum2.setVisibility(View.VISIBLE);

            // The full layout shows the quantity inside a formatted string resource instead of the
            // bare value used by the compact layout.
            holder.saleNum2.setText(QuiteRepresent.getAppString(R.string.educationhard, distribute.j(StringHelper.combine("", ""))));
            holder.profit2.setText(StringUtils.prefixIf(distribute.j(StringHelper.combine("", "")), distribute.h(StringHelper.combine("", ""))));
            holder.profitRate2.setText(distribute.j(StringHelper.combine("", ""))+StringHelper.combine("", ""));
            holder.openPrice2.setText(distribute.j(StringHelper.combine("", "")));
            bindPriceText(holder.closePrice2, distribute);
            TrendTheme.getInstance().setTrendTextColor(holder.profit2, distribute.h(StringHelper.combine("", "")));
        }

    }

    /**
     * Holds the view references for both row layouts and acts as the single click listener for the
     * row's content area and its three buttons.
     */
    public class TradeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView prdName;
        public TextView openPrice;
        public TextView closePrice;
        public TextView time;
        public TextView profit;
        public TextView profitRate;
        public View contentView;

        public TextView saleType;
        public TextView saleNum;
        public TextView orderNum;
        public View divider;

        public View closeButton;
        public View modifyButton;
        public View chartButton;

        public View easyTitle1;
        public View easyTitle2;
        public View easyValue1;
        public View easyValue2;

        public View majorValue1;
        public View majorValue2;
        public TextView saleNum2;
        public TextView openPrice2;
        public TextView closePrice2;
        public TextView profit2;
        public TextView profitRate2;

        public TradeViewHolder(View itemView) {
            super(itemView);
            prdName = (TextView) itemView.findViewById(R.id.trade_prd_name);
            openPrice = (TextView) itemView.findViewById(R.id.trade_open_price);
            closePrice = (TextView) itemView.findViewById(R.id.trade_close_price);
            time = (TextView) itemView.findViewById(R.id.trade_time);
            profit = (TextView) itemView.findViewById(R.id.trade_profit);
            profitRate = (TextView) itemView.findViewById(R.id.trade_profit_rate);
            contentView = itemView.findViewById(R.id.rl_content);

            saleType = (TextView) itemView.findViewById(R.id.tv_trade_sale_type);
            saleNum = (TextView) itemView.findViewById(R.id.tv_trade_sale_num);
            orderNum = (TextView) itemView.findViewById(R.id.trade_prd_order_num);
            divider = itemView.findViewById(R.id.divide);

            closeButton = itemView.findViewById(R.id.close_btn);
            modifyButton = itemView.findViewById(R.id.modify_btn);
            chartButton = itemView.findViewById(R.id.chart_btn);

            // All four views share this holder as their listener; onClick dispatches on the view
            // id.
            contentView.setOnClickListener(this);
            closeButton.setOnClickListener(this);
            modifyButton.setOnClickListener(this);
            chartButton.setOnClickListener(this);

            easyTitle1 = itemView.findViewById(R.id.easy_title_layout1);
            easyTitle2 = itemView.findViewById(R.id.easy_title_layout2);
            easyValue1 = itemView.findViewById(R.id.easy_value_layout1);
            easyValue2 = itemView.findViewById(R.id.easy_value_layout2);

            majorValue1 = itemView.findViewById(R.id.major_value_layout1);
            majorValue2 = itemView.findViewById(R.id.major_value_layout2);
            saleNum2 = (TextView) itemView.findViewById(R.id.tv_trade_sale_num2);
            openPrice2 = (TextView) itemView.findViewById(R.id.trade_open_price2);
            closePrice2 = (TextView) itemView.findViewById(R.id.trade_close_price2);
            profit2 = (TextView) itemView.findViewById(R.id.trade_profit2);
            profitRate2 = (TextView) itemView.findViewById(R.id.trade_profit_rate2);

        }

        public void onChartClick(View view) {
            // ClickGuard.isFastClick drops rapid repeated taps, so only one screen opens.
            if (ClickGuard.isFastClick()) {
                return;
            }
            // Reads the position stored by bindItem; getDistribute returns null if the list has
            // since changed size.
            int position = (Integer) itemView.getTag();
            CampaignDistribute distribute = getDistribute(position);
            if (!NetworkUtil.isNetworkAvailable()) {
                return;
            }
            // The chart requires both the profile and account flags; otherwise, IdleMonitor's
            // dialog is shown and nothing opens.
            if (!IdleMonitor.getInstance().hasProfile || !IdleMonitor.getInstance().hasAccount) {
                IdleMonitor.getInstance().showDialog(host);
                return;
            }
            if (distribute == null) {
                showError(StringHelper.combine("", ""));
                return;
            }
            // Opens the chart screen in a new task with mode 2, handing over the whole
            // campaignList along with two fields of the record.
            ActivityManager.openComedyUnderstandingNewTask(host, distribute.h(StringHelper.combine("", "")),
                    distribute.h(StringHelper.combine("", "")), 2, campaignList);
        }

        public void onCloseClick(View view) {
            if (ClickGuard.isFastClick()) {
                return;
            }
            int position = (Integer) itemView.getTag();
            CampaignDistribute distribute = getDistribute(position);
            if (distribute == null) {
                return;
            }
            // Close and content clicks open the same screen with mode 0, without the network check
            // that modify clicks go through.
            ActivityManager.openClothingPureForResult(host, distribute.h(StringHelper.combine("", "")),
                    distribute.h(StringHelper.combine("", "")), 0);
        }

        public void onContentClick(View view) {
            if (ClickGuard.isFastClick()) {
                return;
            }
            int position = (Integer) itemView.getTag();
            CampaignDistribute distribute = getDistribute(position);
            if (distribute == null) {
                return;
            }
            ActivityManager.openClothingPureForResult(host, distribute.h(StringHelper.combine("", "")),
                    distribute.h(StringHelper.combine("", "")), 0);
        }

        public void onModifyClick(View view) {
            if (ClickGuard.isFastClick()) {
                return;
            }
            int position = (Integer) itemView.getTag();
            CampaignDistribute distribute = getDistribute(position);

            // canTrade also handles a null record, so no separate null check is needed before the
            // record is used.
            if (!canTrade(distribute)) {
                return;
            }
            // Mode 1 distinguishes a modify request from the mode 0 used for close and content
            // clicks.
            ActivityManager.openClothingPureForResult(host, distribute.h(StringHelper.combine("", "")),
                    distribute.h(StringHelper.combine("", "")), 1);
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.rl_content) {
                onContentClick(v);
            } else if (v.getId() == R.id.close_btn) {
                // Only the close button writes a log entry before its handler runs.
                LogBuffer.getInstance().append(StringHelper.combine("", ""), true, false);
                onCloseClick(v);
            } else if (v.getId() == R.id.modify_btn) {
                onModifyClick(v);
            } else if (v.getId() == R.id.chart_btn) {
                onChartClick(v);
            }
        }
    }

}
