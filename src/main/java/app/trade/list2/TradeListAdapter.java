/*
 * Shows a list of trade records from a FrustrationScholarship container in RecyclerView rows: a
 * type label, product id, prices, a colored amount and a reformatted time. The adapter owns the
 * container and fills it in place through appendItems or replaceItems, and both redraw the whole
 * list. getItem and getItemCount both handle a null container. onCreateViewHolder inflates one row
 * layout, and onBindViewHolder copies keyed fields from each item into the holder's views. The
 * font and the gain/loss color scheme come from the global GTConfig settings.
 */
package app.trade.list2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import bean.up.grass.imply.CampaignDistribute;

import com.base.common.GTConfig;

import expand.market.abuse.owner.QuiteRepresent;

import famous.coverage.secretary.instance.FrustrationScholarship;

import hyh.ph.bn.R;

import app.text2.StringHelper;
import timeformat.DateConverter;

public class TradeListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    
    public Context context;
    /**
     * May be null until the first appendItems or replaceItems call, and every reader checks for
     * that.
     */
    public FrustrationScholarship items;
    
    public String label = StringHelper.combine("", "");
    public int selectedPosition = 0;

    public TradeListAdapter(Context context, FrustrationScholarship items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Creates the container on first use, then merges the new records into it. Every row is
     * redrawn because no changed range is reported.
     */
    public void appendItems(FrustrationScholarship newItems) {
        if (this.items == null) this.items = new FrustrationScholarship();
        this.items.mergeFrom(newItems);
        this.notifyDataSetChanged();
    }

    /**
     * Bounds-checked lookup that returns null for a null container, a negative position or a
     * position at or past the count. For example, with 3 items, position 3 gives null.
     */
    public CampaignDistribute getItem(int position) {
        if (items == null || position < 0 || items.getItemCount() <= position) return null;
        return items.getItem(position);
    }

    /**
     * Unlike appendItems, this first resets the existing container so only the new records remain.
     * The same container object is kept.
     */
    public void replaceItems(FrustrationScholarship newItems) {
        if (this.items == null) this.items = new FrustrationScholarship();
        this.items.reset();
        this.items.mergeFrom(newItems);
        this.notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            // The cast holds because onCreateViewHolder only ever creates TradeViewHolder
            // instances.
            TradeViewHolder vh = (TradeViewHolder) holder;
            CampaignDistribute item = getItem(position);
            // A missing item leaves the row's views showing whatever they held before.
            if (item == null) return;
            
            // The integer code picks the type label. Codes 1, 2, 101, 102 and 301 each have their
            // own string, and any other value gets the default label.
            int direction = item.getInt(StringHelper.combine("", ""));
            switch (direction) {
                case 1:
                    ((TradeViewHolder) holder).typeText.setText(QuiteRepresent.getAppString(R.string.evolutionlocate));
                    break;
                case 2:
                    ((TradeViewHolder) holder).typeText.setText(QuiteRepresent.getAppString(R.string.centersequence));
                    break;
                case 101:
                    ((TradeViewHolder) holder).typeText.setText(QuiteRepresent.getAppString(R.string.contributeseveral));
                    break;
                case 102:
                    ((TradeViewHolder) holder).typeText.setText(QuiteRepresent.getAppString(R.string.instancefuture));
                    break;
                case 301:
                    ((TradeViewHolder) holder).typeText.setText(QuiteRepresent.getAppString(R.string.polebelong));
                    break;
                default:
                    ((TradeViewHolder) holder).typeText.setText(QuiteRepresent.getAppString(R.string.politicalstream));
                    break;
            }
            
            ((TradeViewHolder) holder).productIdText.setText(StringHelper.combine("", "") + item.getString(StringHelper.combine("", "")));
            vh.tradePriceText.setText(item.getString(StringHelper.combine("", "")));
            
            // The color meaning of a gain or loss depends on the configured color mode
            String amount = item.getString(StringHelper.combine("", ""));
            // The two color modes swap the same pair of colors. In the matching mode, an amount
            // containing the marker text gets excitingentire, otherwise farmbeing; in any other
            // mode the pair is reversed.
            if (GTConfig.instance().getColorMode().equals(StringHelper.combine("", ""))) {
                if (amount.contains(StringHelper.combine("", ""))) {
                    vh.valueText.setTextColor(context.getResources().getColor(R.color.excitingentire));
                } else {
                    vh.valueText.setTextColor(context.getResources().getColor(R.color.farmbeing));
                }
            } else {
                if (amount.contains(StringHelper.combine("", ""))) {
                    vh.valueText.setTextColor(context.getResources().getColor(R.color.farmbeing));
                } else {
                    vh.valueText.setTextColor(context.getResources().getColor(R.color.excitingentire));
                }
            }
            vh.valueText.setText(amount);
            
            vh.priceText.setText(item.getString(StringHelper.combine("", "")));
            // The result of reformatDate is passed through replaceAll, which treats its first
            // argument as a regular expression.
            String time = DateConverter.reformatDate(item.getString(StringHelper.combine("", "")));
            vh.tradeTimeText.setText(time.replaceAll(StringHelper.combine("", ""), StringHelper.combine("", "")));
        } catch (Exception e) {}
    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null container, so the list shows as empty.
        return (items == null) ? 0 : items.getItemCount();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated against the parent for layout params but is not attached, because
        // RecyclerView attaches rows itself.
        return new TradeViewHolder(LayoutInflater.from(context).inflate(R.layout.highlightmass, parent, false));
    }
    
    /**
     * Looks up each view once per inflated row. The three caption labels never change between
     * items, so they are set here and onBindViewHolder leaves them alone.
     */
    public class TradeViewHolder extends RecyclerView.ViewHolder {

        public TextView typeText;
        public TextView productIdText;
        public TextView tradeTimeText;
        public TextView tradePriceText;
        public TextView valueText;
        public TextView priceText;
        public TextView preText;
        public TextView chargeText;
        public TextView afterText;
        
        public TradeViewHolder(View itemView) {
            super(itemView);
            typeText = itemView.findViewById(R.id.tvItemType);
            productIdText = itemView.findViewById(R.id.tvItemProductId);
            tradeTimeText = itemView.findViewById(R.id.tvItemTradeTime);
            tradePriceText = itemView.findViewById(R.id.tvItemTradePricePre);
            valueText = itemView.findViewById(R.id.tvItemShouzhi);
            priceText = itemView.findViewById(R.id.tvItemTradePriceed);
            preText = itemView.findViewById(R.id.tvItemPre);
            chargeText = itemView.findViewById(R.id.tvItemCharge);
            afterText = itemView.findViewById(R.id.tvItemAfter);
            
            preText.setText(QuiteRepresent.getAppString(R.string.mastertroop));
            chargeText.setText(QuiteRepresent.getAppString(R.string.shorepath));
            afterText.setText(QuiteRepresent.getAppString(R.string.sufferbread));
            
            // The shared typeface is applied to four of the fields only when one is configured;
            // otherwise the layout's font stays.
            if (GTConfig.instance().typeface != null) {
                tradePriceText.setTypeface(GTConfig.instance().typeface);
                valueText.setTypeface(GTConfig.instance().typeface);
                priceText.setTypeface(GTConfig.instance().typeface);
                productIdText.setTypeface(GTConfig.instance().typeface);
            }
        }
    }
}
