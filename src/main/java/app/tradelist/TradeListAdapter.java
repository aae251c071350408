/*
 * Binds a list of trade records to RecyclerView rows, inflating one layout per row. Each row shows
 * direction, product, trade type, time, price, lot, fee, position and trade ids, and margin. Text
 * colors depend on the record's direction and the configured server URL. Tapping a row opens a
 * detail screen through ActivityManager only for close types 64 and 160, and the forced tag is
 * shown under exactly the same conditions.
 */
package app.tradelist;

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

import status.truly.supposed.russian.BoyfriendEra;

public class TradeListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    /**
     * setItems and addItems change this list in place, so a list passed to the constructor is
     * modified by them; a null list is replaced by a new ArrayList on first use.
     */
    public List<BoyfriendEra.DataBeanX.DataBean> items;
    public String placeholder = StringHelper.combine("", "");
    public int mode = 0;


    public TradeListAdapter(Context context, List<BoyfriendEra.DataBeanX.DataBean> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Adds the new records after the existing rows, then redraws every row through
     * notifyDataSetChanged.
     */
    public void addItems(List<BoyfriendEra.DataBeanX.DataBean> items) {
        if (this.items == null) {
            this.items = new ArrayList<BoyfriendEra.DataBeanX.DataBean>();
        }
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Returns null for a negative index, an index at or past the size, or a missing list, instead
     * of throwing.
     */
    public BoyfriendEra.DataBeanX.DataBean getItem(int position) {
        if (items != null && position >= 0 && items.size() > position) {
            return items.get(position);
        }
        return null;
    }

    /**
     * Replaces the content while keeping the same list object, then redraws all rows.
     */
    public void setItems(List<BoyfriendEra.DataBeanX.DataBean> items) {
        if (this.items == null) {
            this.items = new ArrayList<BoyfriendEra.DataBeanX.DataBean>();
        }
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.findingthemselves, parent, false);
        return new TradeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // An exception thrown while binding ends the binding of this row without any report, so
        // the views not yet set keep what a recycled holder last showed.
        try {
            TradeViewHolder viewHolder = (TradeViewHolder) holder;
            BoyfriendEra.DataBeanX.DataBean bean = getItem(position);
            if (bean == null) {
                return;
            }
            // Direction alone picks the label text; the server URL comparison only picks which of
            // the two colors the direction and type texts get, so a matching URL swaps the colors
            // for both directions.
            if (bean.getDirection().equals(StringHelper.combine("", ""))) {
                if (GTConfig.instance().getServerUrl().equals(StringHelper.combine("", ""))) {
                    viewHolder.tradeType.setTextColor(context.getResources().getColor(R.color.farmbeing));
                    viewHolder.direction.setTextColor(context.getResources().getColor(R.color.farmbeing));
                } else {
                    viewHolder.tradeType.setTextColor(context.getResources().getColor(R.color.excitingentire));
                    viewHolder.direction.setTextColor(context.getResources().getColor(R.color.excitingentire));
                }
                viewHolder.direction.setText(QuiteRepresent.getAppString(R.string.fairsleep));
            } else {
                if (GTConfig.instance().getServerUrl().equals(StringHelper.combine("", ""))) {
                    viewHolder.tradeType.setTextColor(context.getResources().getColor(R.color.excitingentire));
                    viewHolder.direction.setTextColor(context.getResources().getColor(R.color.excitingentire));
                } else {
                    viewHolder.tradeType.setTextColor(context.getResources().getColor(R.color.farmbeing));
                    viewHolder.direction.setTextColor(context.getResources().getColor(R.color.farmbeing));
                }
                viewHolder.direction.setText(QuiteRepresent.getAppString(R.string.sovietseize));
            }
            // The display name from OrderManager's lookup by product code is preferred, and the
            // record's own product name is used when no match is found.
            CampaignDistribute pro = OrderManager.getInstance().findFirstByCode(bean.getProductCode());
            if (pro != null) {
                viewHolder.product.setText(pro.getDisplayName(StringHelper.combine("", "")));
            } else {
                viewHolder.product.setText(bean.getProductName());
            }
            // Builds the type label from a base string plus a prefix chosen by the open/close
            // flag; for example, flag 2 yields the weddingsheet string followed by the
            // inviteappend string, and any flag other than 1, 2 or 4 leaves the base string alone.
            if (bean.getTradeCategory().equals(StringHelper.combine("", ""))) {
                String openCloseInt = QuiteRepresent.getAppString(R.string.inviteappend);
                if (bean.getOpenCloseFlag() == 1) {
                    openCloseInt = QuiteRepresent.getAppString(R.string.meancause) + openCloseInt;
                } else if (bean.getOpenCloseFlag() == 2) {
                    openCloseInt = QuiteRepresent.getAppString(R.string.weddingsheet) + openCloseInt;
                } else if (bean.getOpenCloseFlag() == 4) {
                    openCloseInt = QuiteRepresent.getAppString(R.string.sportwaste) + openCloseInt;
                }
                viewHolder.tradeType.setText(openCloseInt);
            } else {
                // In the other category, only flags 16 and 32 add a prefix to the base string.
                String openCloseInt = QuiteRepresent.getAppString(R.string.peoplemouth);
                if (bean.getOpenCloseFlag() == 16) {
                    openCloseInt = QuiteRepresent.getAppString(R.string.considerear) + openCloseInt;
                } else if (bean.getOpenCloseFlag() == 32) {
                    openCloseInt = QuiteRepresent.getAppString(R.string.grantanywhere) + openCloseInt;
                }
                viewHolder.tradeType.setText(openCloseInt);
            }
            // The timestamp and the numeric fields are shown as their plain string conversion,
            // with no further number formatting.
            viewHolder.tradeTime.setText(DateUtils.formatTimestampString(bean.getTradeTime() + "", null));
            viewHolder.tradePrice.setText(bean.getTradePrice() + "");
            viewHolder.tradeLot.setText(bean.getTradeLot() + "");
            viewHolder.handlingFee.setText(bean.getHandlingFee() + "");
            viewHolder.openPositionId.setText(StringHelper.combine("", "") + bean.getOpenPositionId());// 开仓编号
            viewHolder.tradeId.setText(StringHelper.combine("", "") + bean.getTradeId());
            viewHolder.openMargin.setText(bean.getOpenMargin());
            // A new listener is set on every bind because holders are reused, and it captures this
            // bind's record so a tap acts on the row currently shown.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Close type 64 opens only when both the forced-close id and the
                        // forced-close detail are non-empty, type 160 always opens, and every
                        // other type ignores the tap; an exception while opening is dropped.
                        if (bean.getCloseType() == 64 && (TextUtils.isEmpty(bean.getForcedCloseId()) || TextUtils.isEmpty(bean.getForcedCloseDetail()))) {
                            return;
                        }
                        // 只有类型 64 和 160 的记录可以点击
                        if (bean.getCloseType() != 64 && bean.getCloseType() != 160) {
                            return;
                        }
                        ActivityManager.openFiveAcknowledge(context, bean);
                    } catch (Exception e) {
                    }
                }
            });
            // Every branch sets the visibility, so a recycled holder never keeps the tag from an
            // earlier record; the conditions match the click rules above.
            if (bean.getCloseType() == 64) {//强平平仓记录
                if (TextUtils.isEmpty(bean.getForcedCloseDetail()) || TextUtils.isEmpty(bean.getForcedCloseId())) {
                    viewHolder.forcedTag.setVisibility(View.GONE);
                } else {
                    viewHolder.forcedTag.setVisibility(View.VISIBLE);
                }
            } else if (bean.getCloseType() == 160) {
                viewHolder.forcedTag.setVisibility(View.VISIBLE);
            } else {
                viewHolder.forcedTag.setVisibility(View.GONE);
            }
        } catch (Exception e) {

        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return items == null ? 0 : items.size();
    }

    /**
     * Finds each row's views once, when the holder is created, so binding does not search the view
     * tree again.
     */
    public class TradeViewHolder extends RecyclerView.ViewHolder {
        public TextView direction;
        public TextView product;
        public TextView tradeType;
        public TextView tradeTime;
        public TextView tradePrice;
        public TextView tradeLot;
        public TextView handlingFee;
        public TextView openPositionId;
        public TextView forcedTag;
        public TextView openMargin;
        public TextView tradeId;

        public TradeViewHolder(View itemView) {
            super(itemView);
            direction = itemView.findViewById(R.id.tvItemDirection);
            product = itemView.findViewById(R.id.tvItemProduct);
            tradeType = itemView.findViewById(R.id.tvItemTradeType);
            tradeTime = itemView.findViewById(R.id.tvItemTradeTime);
            tradePrice = itemView.findViewById(R.id.tvItemTradePrice);
            tradeLot = itemView.findViewById(R.id.tvItemTradeLot);
            handlingFee = itemView.findViewById(R.id.tvItemHandlingFee);
            openPositionId = itemView.findViewById(R.id.tvItemOpenPositionId);
            tradeId = itemView.findViewById(R.id.tvItemTradeId);
            forcedTag = (TextView) itemView.findViewById(R.id.trade_forced);
            openMargin = (TextView) itemView.findViewById(R.id.tvItemOpenMargin);

            // When a typeface is configured, it is applied to the numeric fields only; direction,
            // product, type and time keep the layout's font.
            if (GTConfig.instance().typeface!=null){
                tradePrice.setTypeface(GTConfig.instance().typeface);
                tradeLot.setTypeface(GTConfig.instance().typeface);
                tradeId.setTypeface(GTConfig.instance().typeface);
                handlingFee.setTypeface(GTConfig.instance().typeface);
                openPositionId.setTypeface(GTConfig.instance().typeface);
                openMargin.setTypeface(GTConfig.instance().typeface);
            }
        }
    }

}
