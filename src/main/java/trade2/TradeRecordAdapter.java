/*
 * Shows trade position records in a RecyclerView, one row per FindSuit.DataBeanX.DataBean in
 * items, which may be null until addItems or replaceItems creates it. onBindViewHolder fills a
 * TradeViewHolder and stores the row position as the item view's tag. The click listener set up in
 * the holder reads that tag back, fetches the record through getItem and opens its detail screen
 * through ActivityManager. getItem and getItemCount both guard against a null list, so an adapter
 * built with null shows no rows.
 */
package trade2;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.filter.dates.DateUtils;
import app.order.OrderManager;
import app.text2.StringHelper;

import bean.up.grass.imply.CampaignDistribute;

import com.base.common.ActivityManager;
import com.base.common.GTConfig;

import expand.market.abuse.owner.QuiteRepresent;

import hyh.ph.bn.R;

import java.util.ArrayList;
import java.util.List;

import click.ClickGuard;

import status.nor.participation.beach.FindSuit;

public class TradeRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public String placeholder = StringHelper.combine("","");
    public Context context;
    public int selectedPosition = 0;

    public List<FindSuit.DataBeanX.DataBean> items;

    public TradeRecordAdapter(Context context_, List<FindSuit.DataBeanX.DataBean> list) {
        this.context = context_;
        this.items = list;
    }

    /**
     * 往列表后面添加
     * @param list
     */
    public void addItems(List<FindSuit.DataBeanX.DataBean> list) {
        // Creates the backing list on demand so an adapter constructed with null can still take
        // items; the argument must be non-null, since addAll throws on null.
        if(null == items){
            items = new ArrayList<>();
        }
        items.addAll(list);
        notifyDataSetChanged();
    }

    public FindSuit.DataBeanX.DataBean getItem(int position) {
        // Returns null instead of throwing for a null list or a position outside 0 to size-1, e.g.
        // position 5 on a 5-item list; binding and clicking both return early on null.
        if (null != items && position>=0 && items.size() > position) {
            return items.get(position);
        }
        return null;
    }

    /**
     * 替换列表
     * @param list
     */
    public void replaceItems(List<FindSuit.DataBeanX.DataBean> list) {
        if(null == items){
            items = new ArrayList<>();
        }
        // Refills the existing list in place rather than keeping a reference to the argument, then
        // redraws every row.
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder_, int position) {
        try {
            TradeViewHolder holder = (TradeViewHolder) holder_;

        // The tag is the only link from a row's view back to its record; the click listener in
        // TradeViewHolder reads it back as an Integer.
        holder.itemView.setTag(position);

        FindSuit.DataBeanX.DataBean t = getItem(position);
        if(null == t){return;}

        // A direction matching the fixed string gets the fairsleep label and farmbeing colour when
        // the server URL matches its fixed string, else excitingentire. The other direction gets
        // sovietseize and the opposite colour pair.
        if (t.getDirection().equals(StringHelper.combine("",""))) {
            if (GTConfig.instance().getServerUrl().equals(StringHelper.combine("",""))) {
                holder.tradeTypeView.setTextColor(context.getResources().getColor(R.color.farmbeing));
                holder.directionView.setTextColor(context.getResources().getColor(R.color.farmbeing));
            } else {
                holder.tradeTypeView.setTextColor(context.getResources().getColor(R.color.excitingentire));
                holder.directionView.setTextColor(context.getResources().getColor(R.color.excitingentire));
            }
            holder.directionView.setText(QuiteRepresent.getAppString(R.string.fairsleep));
        } else {
            if (GTConfig.instance().getServerUrl().equals(StringHelper.combine("",""))) {
                holder.tradeTypeView.setTextColor(context.getResources().getColor(R.color.excitingentire));
                holder.directionView.setTextColor(context.getResources().getColor(R.color.excitingentire));
            } else {
                holder.tradeTypeView.setTextColor(context.getResources().getColor(R.color.farmbeing));
                holder.directionView.setTextColor(context.getResources().getColor(R.color.farmbeing));
            }
            holder.directionView.setText(QuiteRepresent.getAppString(R.string.sovietseize));
        }

        // A product registered in OrderManager under the record's tick number supplies the label;
        // otherwise the record's own display name is shown.
        CampaignDistribute product = OrderManager.getInstance().getByKey(t.getTickNo());
            if(null != product){
                holder.productView.setText(product.getLabel(StringHelper.combine("","")));
            }else {
                holder.productView.setText(t.getDisplayName());
            }
        holder.tradeTimeView.setText(DateUtils.formatTimestampString(t.getSetupTime() + "", null));
        holder.tradePriceView.setText(t.getOpenPrice());
        holder.tradeLotView.setText(t.getVolume());
        holder.openPositionIdView.setText(StringHelper.combine("","") + t.getPositionId());

        // An empty value, or one equal to the fixed marker string, shows the interestedbullet text
        // instead; the take-profit field below follows the same rule.
        if (TextUtils.isEmpty(t.getLossToValue()) || t.getLossToValue().equals(StringHelper.combine("",""))) {
            holder.lossView.setText(QuiteRepresent.getAppString(R.string.interestedbullet));
        } else {
            holder.lossView.setText(t.getLossToValue());
        }

        if (TextUtils.isEmpty(t.getProfitToValue()) || t.getProfitToValue().equals(StringHelper.combine("",""))) {
            holder.winView.setText(QuiteRepresent.getAppString(R.string.interestedbullet));
        } else {
            holder.winView.setText(t.getProfitToValue());
        }

        } catch (Exception e) {
            // Binding failures for a row are ignored
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, matching getItem's null guard.
        if(null == items){return 0;}
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TradeViewHolder viewHolder = new TradeViewHolder(LayoutInflater.from(context).inflate(R.layout.pleasespeak, parent, false));

        return viewHolder;
    }

    public class TradeViewHolder extends RecyclerView.ViewHolder {
        public TextView productView;
        public TextView directionView;
        public TextView tradeTypeView;

        public TextView tradeTimeView;
        public TextView tradePriceView;
        public TextView tradeLotView;

        public TextView winView;

        public TextView openPositionIdView;

        public TextView lossView;

        public View rootLayout;

        public TradeViewHolder(View itemView) {
            super(itemView);
            directionView = (TextView) itemView.findViewById(R.id.tvItemDirection);
            productView = (TextView) itemView.findViewById(R.id.tvItemProduct);
            tradeTypeView = (TextView) itemView.findViewById(R.id.tvItemTradeType);
            tradeTimeView = (TextView) itemView.findViewById(R.id.tvItemTradeTime);
            tradePriceView = (TextView) itemView.findViewById(R.id.tvItemTradePrice);
            tradeLotView = (TextView) itemView.findViewById(R.id.tvItemTradeLot);
            winView = (TextView) itemView.findViewById(R.id.tvWinView);
            openPositionIdView = (TextView) itemView.findViewById(R.id.tvItemOpenPositionId);
            lossView = (TextView) itemView.findViewById(R.id.tvLossView);

            rootLayout = (View) itemView.findViewById(R.id.root_layout);
            // Set once per holder, so the record is resolved at click time from the tag. This
            // keeps it correct after the holder is rebound to another row.
            rootLayout.setOnClickListener((new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicks that ClickGuard reports as blocked are dropped before any lookup.
                    if (ClickGuard.isBlocked()) {
                        return;
                    }

                    int p = (Integer) itemView.getTag();
                    FindSuit.DataBeanX.DataBean t = getItem(p);
                    if(null != t) {
                        // Casts context to Activity, so the adapter must be built with an Activity
                        // context for row clicks to work.
                        ActivityManager.openTimeAbout((Activity) context, t.getPositionId(), t.getDirection(),
                                t.getDisplayName(), t.getTickNo());
                    }
                }
            }));

            // The shared typeface, when set, is applied once per holder and only to the numeric
            // fields; product, direction, type and time keep the layout font.
            if (GTConfig.instance().typeface != null) {
                tradePriceView.setTypeface(GTConfig.instance().typeface);
                tradeLotView.setTypeface(GTConfig.instance().typeface);
                lossView.setTypeface(GTConfig.instance().typeface);
                winView.setTypeface(GTConfig.instance().typeface);
                openPositionIdView.setTypeface(GTConfig.instance().typeface);
            }
        }
    }

}
