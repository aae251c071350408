/*
 * Shows trade records in a RecyclerView, one row per bean, and each row is built by a single view
 * holder type. The list is set in the constructor and changed through appendItems or replaceItems,
 * and each change redraws the whole list. While binding, a row's numeric type code becomes a label
 * from string resources. The profit-or-amount value is colored, and which of two colors it gets
 * depends on both the value's text and the configured server URL. The numeric fields get the
 * shared typeface from GTConfig when one is set.
 */
package app.channel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.base.common.GTConfig;

import app.filter.dates.DateUtils;

import expand.market.abuse.owner.QuiteRepresent;

import hyh.ph.bn.R;

import java.util.ArrayList;
import java.util.List;

import run.tent.explosion.ShockSurvivor;

import app.text2.StringHelper;

public class RecordListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{


    public Context context;
    /**
     * Holds the same list object that was passed to the constructor, so appendItems and
     * replaceItems also change the caller's list; it may be null until one of them creates a new
     * list.
     */
    public List<ShockSurvivor.DataBeanX.DataBean> items;

    public String footerText = StringHelper.combine("", "");
    public int lastPosition = 0;

    public RecordListAdapter(Context context, List<ShockSurvivor.DataBeanX.DataBean> beans) {
        this.context = context;
        this.items = beans;
    }

    /**
     * Creates the list on first use when the constructor got null, adds the new beans at the end
     * and redraws the whole list rather than only the inserted range.
     */
    public void appendItems(java.util.List<ShockSurvivor.DataBeanX.DataBean> dataBeanList) {
        if (items == null) {
            items = new ArrayList<ShockSurvivor.DataBeanX.DataBean>();
        }
        items.addAll(dataBeanList);
        notifyDataSetChanged();
    }

    /**
     * Returns null for any position outside 0..size-1 or when there is no list, so
     * onBindViewHolder can skip rows that have no bean.
     */
    public ShockSurvivor.DataBeanX.DataBean getItem(int position) {
        if (items != null && position >= 0 && items.size() > position) {
            return items.get(position);
        }
        return null;
    }

    /**
     * Clears and refills the held list in place, so the list object stays the same and the
     * caller's reference still sees the new contents.
     */
    public void replaceItems(java.util.List<ShockSurvivor.DataBeanX.DataBean> newData) {
        if (items == null) {
            items = new ArrayList<ShockSurvivor.DataBeanX.DataBean>();
        }
        items.clear();
        items.addAll(newData);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Any exception while binding is caught and ignored. A profit string that
        // Double.parseDouble cannot read therefore stops the binding at that point, and the fields
        // after it keep whatever the recycled view showed before.
        try {
            RecordViewHolder vh = (RecordViewHolder) holder;

            ShockSurvivor.DataBeanX.DataBean bean = getItem(position);
            if (bean == null) {
                return;
            }

            // Maps each known type code to its own string resource, for example 503 to
            // R.string.eyenothing and -130 to R.string.increaseprocedure; any code not listed gets
            // the combined default string.
            switch (bean.getType()) {
                case 100:
                    vh.typeView.setText(QuiteRepresent.getAppString(R.string.wheneveraudience));
                    break;
                case 102:
                    vh.typeView.setText(QuiteRepresent.getAppString(R.string.okgalaxy));
                    break;
                case 101:
                    vh.typeView.setText(QuiteRepresent.getAppString(R.string.tallcritical));
                    break;

                case 200:
                    vh.typeView.setText(QuiteRepresent.getAppString(R.string.initiallycontribute));
                    break;
                case 201:
                    vh.typeView.setText(QuiteRepresent.getAppString(R.string.depthshrug));
                    break;

                case 503:
                    vh.typeView.setText(QuiteRepresent.getAppString(R.string.eyenothing));
                    break;
                case 504:
                    vh.typeView.setText(QuiteRepresent.getAppString(R.string.technologyanymore));
                    break;

                case 501:
                    vh.typeView.setText(QuiteRepresent.getAppString(R.string.streamrecipe));
                    break;

                case -130:
                    vh.typeView.setText(QuiteRepresent.getAppString(R.string.increaseprocedure));
                    break;
                case -132:
                    vh.typeView.setText(QuiteRepresent.getAppString(R.string.episodeengage));
                    break;
                case -133:
                    vh.typeView.setText(QuiteRepresent.getAppString(R.string.sauceconsultant));
                    break;

                case 1001:
                    vh.typeView.setText(QuiteRepresent.getAppString(R.string.boyfriendbasis));
                    break;
                case 1002:
                    vh.typeView.setText(QuiteRepresent.getAppString(R.string.agosustain));
                    break;

                case 300:
                    vh.typeView.setText(QuiteRepresent.getAppString(R.string.reportstanding));
                    break;

                case 351:
                    vh.typeView.setText(QuiteRepresent.getAppString(R.string.descriptionseries));
                    break;

                case 81:
                    vh.typeView.setText(QuiteRepresent.getAppString(R.string.retiredry));
                    break;

                default:
                    vh.typeView.setText(StringHelper.combine("", ""));
                    break;
            }
            vh.productIdView.setText(StringHelper.combine("", "") + bean.getProductId());
            vh.pricePreView.setText(bean.getPricePre());

            // Shows profit when it parses to a nonzero number and falls back to amount otherwise.
            // For example, profit "0.00" parses to 0, so the amount is shown instead.
            String shouzhi;
            if (Double.parseDouble(bean.getProfit()) != 0) {
                shouzhi = bean.getProfit();
            } else {
                shouzhi = bean.getAmount();
            }

            // The two branches use the same contains test but swap the two colors, so a value
            // drawn in excitingentire under one server URL is drawn in farmbeing under any other.
            if(GTConfig.instance().getServerUrl().equals(StringHelper.combine("", ""))){
                if (shouzhi.contains(StringHelper.combine("", ""))) {
                    vh.shouzhiView.setTextColor(context.getResources().getColor(R.color.excitingentire));
                } else {
                    vh.shouzhiView.setTextColor(context.getResources().getColor(R.color.farmbeing));
                }
            }else{
                if (shouzhi.contains(StringHelper.combine("", ""))) {
                    vh.shouzhiView.setTextColor(context.getResources().getColor(R.color.farmbeing));
                } else {
                    vh.shouzhiView.setTextColor(context.getResources().getColor(R.color.excitingentire));
                }
            }
            vh.shouzhiView.setText(shouzhi);
            vh.priceEdView.setText(bean.getPriceEd());
            // The timestamp is turned into a string by concatenation before formatting, and null
            // is passed as the second argument.
            vh.tradeTimeView.setText(DateUtils.formatTimestampString(bean.getTradeTime() + "", null));

        }catch(Exception e) {
        }
    }

    @Override
    public int getItemCount() {
        // A missing list counts as zero rows, so the RecyclerView shows nothing before data
        // arrives.
        return items==null?0:items.size();
    }

    /**
     * Ignores viewType and always inflates the same layout, which is what lets onBindViewHolder
     * cast every holder to RecordViewHolder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecordViewHolder(LayoutInflater.from(context).inflate(R.layout.highlightmass, parent, false));
    }

    /**
     * Looks up the six row views once per inflated layout, so binding only sets their text and
     * color.
     */
    public class RecordViewHolder extends RecyclerView.ViewHolder {
        public TextView typeView;
        public TextView productIdView;
        public TextView shouzhiView;
        public TextView tradeTimeView;
        public TextView pricePreView;
        public TextView priceEdView;

        public RecordViewHolder(View itemView) {
            super(itemView);

            typeView = itemView.findViewById(R.id.tvItemType);
            productIdView = itemView.findViewById(R.id.tvItemProductId);
            tradeTimeView = itemView.findViewById(R.id.tvItemTradeTime);
            pricePreView = itemView.findViewById(R.id.tvItemTradePricePre);
            shouzhiView = itemView.findViewById(R.id.tvItemShouzhi);
            priceEdView = itemView.findViewById(R.id.tvItemTradePriceed);
            // Only the four numeric fields get the custom typeface; the type label and trade time
            // keep the layout's font.
            if (GTConfig.instance().typeface != null) {
                pricePreView.setTypeface(GTConfig.instance().typeface);
                shouzhiView.setTypeface(GTConfig.instance().typeface);
                priceEdView.setTypeface(GTConfig.instance().typeface);
                productIdView.setTypeface(GTConfig.instance().typeface);
            }
        }
    }
}
