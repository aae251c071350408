/*
 * Binds a list of trade records to rows inflated from one layout and keeps that list as the
 * adapter's only data. Each bind picks a direction label and colour from the record's trade type,
 * its direction and the app-wide colour mode in GTConfig. It then shows a product name from
 * OrderManager, falling back to the record's own name, along with formatted times, prices, lot,
 * ids, interest and a coloured win/loss value. A null list counts as empty. addItems and setItems
 * create the list when needed and refresh every row with notifyDataSetChanged.
 */
package app.orders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import bean.up.grass.imply.CampaignDistribute;

import com.base.common.GTConfig;

import app.filter.dates.DateUtils;

import expand.market.abuse.owner.QuiteRepresent;

import hyh.ph.bn.R$color;
import hyh.ph.bn.R$id;
import hyh.ph.bn.R$layout;
import hyh.ph.bn.R$string;

import java.util.ArrayList;
import java.util.List;

import app.order.OrderManager;

import scheme.guy.reader.earth.InfluenceMedical;

import app.text2.StringHelper;

/**
 * Every read of items goes through getItem or getItemCount, which treat a null list or an
 * out-of-range position as no data.
 */
public class OrderListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    /**
     * Held by reference, not copied: setItems and addItems change this same object, so a list
     * passed to the constructor is changed as well. It may be null until the first addItems or
     * setItems call.
     */
    public List<InfluenceMedical.DataBeanX.DataBean> items;
    public String placeholder = StringHelper.combine("", "");
    public int lastPosition = 0;

    /**
     * Caches the eleven TextViews of one row so binding avoids repeated findViewById lookups.
     */
    public class OrderViewHolder extends RecyclerView.ViewHolder {
        public TextView closePriceText;
        public TextView directionText;
        public TextView lixiText;
        public TextView openPendingIdText;
        public TextView openPriceText;
        public TextView openTimeText;
        public TextView positionIdText;
        public TextView productText;
        public TextView tradeLotText;
        public TextView tradeTimeText;
        public TextView winLossText;

        /**
         * Every id must exist in the inflated layout, or the field stays null and the matching
         * setText in onBindViewHolder throws.
         */
        public OrderViewHolder(View view) {
            super(view);
            this.directionText = (TextView) view.findViewById(R$id.tvItemDirection);
            this.productText = (TextView) view.findViewById(R$id.tvItemProduct);
            this.tradeTimeText = (TextView) view.findViewById(R$id.tvItemTradeTime);
            this.closePriceText = (TextView) view.findViewById(R$id.tvItemClosePrice);
            this.openPriceText = (TextView) view.findViewById(R$id.tvItemOpenPrice);
            this.positionIdText = (TextView) view.findViewById(R$id.tvItempositionId);
            this.tradeLotText = (TextView) view.findViewById(R$id.tvItemTradeLot);
            this.winLossText = (TextView) view.findViewById(R$id.tvItemWinLoss);
            this.openTimeText = (TextView) view.findViewById(R$id.tvItemOpenTime);
            this.openPendingIdText = (TextView) view.findViewById(R$id.tvItemOpenPendingId);
            this.lixiText = (TextView) view.findViewById(R$id.tvItemlixi);
            // The shared typeface goes only to the numeric and id fields, and only when GTConfig
            // holds one. Direction, product and trade time keep the layout's font.
            if (GTConfig.instance().typeface != null) {
                this.closePriceText.setTypeface(GTConfig.instance().typeface);
                this.openPriceText.setTypeface(GTConfig.instance().typeface);
                this.positionIdText.setTypeface(GTConfig.instance().typeface);
                this.tradeLotText.setTypeface(GTConfig.instance().typeface);
                this.winLossText.setTypeface(GTConfig.instance().typeface);
                this.openTimeText.setTypeface(GTConfig.instance().typeface);
                this.openPendingIdText.setTypeface(GTConfig.instance().typeface);
                this.lixiText.setTypeface(GTConfig.instance().typeface);
            }
        }
    }

    /**
     * The list may be null; getItemCount then reports 0 rows.
     */
    public OrderListAdapter(Context context, List<InfluenceMedical.DataBeanX.DataBean> list) {
        this.context = context;
        this.items = list;
    }

    /**
     * Appends to the current list and redraws every row, not only the new range.
     */
    public void addItems(List<InfluenceMedical.DataBeanX.DataBean> list) {
        if (this.items == null) {
            this.items = new ArrayList<>();
        }
        // list must be non-null, because ArrayList.addAll throws NullPointerException on null.
        this.items.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Returns null rather than throwing for a null list, a negative index or an index at or past
     * the end. For example, with 3 items, i = 3 gives null.
     */
    public InfluenceMedical.DataBeanX.DataBean getItem(int i) {
        List<InfluenceMedical.DataBeanX.DataBean> list = this.items;
        if (list == null || i < 0 || list.size() <= i) {
            return null;
        }
        return this.items.get(i);
    }

    @Override
    public int getItemCount() {
        List<InfluenceMedical.DataBeanX.DataBean> list = this.items;
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    /**
     * Replaces the contents in place instead of swapping the reference. If list is the adapter's
     * own items object, clear() empties it before addAll, so the adapter ends up empty.
     */
    public void setItems(List<InfluenceMedical.DataBeanX.DataBean> list) {
        if (this.items == null) {
            this.items = new ArrayList<>();
        }
        // list must be non-null; the clear runs first, so a null list leaves the adapter empty and
        // then throws.
        this.items.clear();
        this.items.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the row itself. The parent is still
        // passed so the layout's params resolve against it.
        return new OrderViewHolder(LayoutInflater.from(this.context).inflate(R$layout.someonefollow, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // Any exception during binding ends it silently. Fields set before the failure keep their
        // new values, and later fields keep what the recycled holder last showed. For example, a
        // null direction or win/loss throws at equals or contains.
        try {
            OrderViewHolder orderViewHolder = (OrderViewHolder) viewHolder;
            InfluenceMedical.DataBeanX.DataBean dataBean = getItem(i);
            // A position with no record leaves the holder's previous contents unchanged.
            if (dataBean == null) {
                return;
            }
            // The trade type selects the label's first word: 1 gives meancause, 2 weddingsheet, 4
            // sportwaste, 16 considerear, 32 grantanywhere. Any other value leaves directionText
            // untouched, still showing recycled text and colour.
            int g = dataBean.getTradeType();
            if (g != 1) {
                if (g != 2) {
                    if (g == 4) {
                        // In every trade-type branch the same rule applies: a direction equal to
                        // this string gets the menuinstead suffix, and any other direction gets
                        // biologicalboom.
                        if (dataBean.getDirection().equals(StringHelper.combine("", ""))) {
                            // The colour mode swaps the two colours. A matching mode with a
                            // matching direction gives farmbeing, and otherwise excitingentire.
                            // With a non-matching direction the pair is reversed. For example,
                            // type 16, matching direction and matching mode show farmbeing text
                            // reading considerear, a space, then menuinstead.
                            if (GTConfig.instance().getColorMode().equals(StringHelper.combine("", ""))) {
                                orderViewHolder.directionText.setTextColor(this.context.getResources().getColor(R$color.farmbeing));
                            } else {
                                orderViewHolder.directionText.setTextColor(this.context.getResources().getColor(R$color.excitingentire));
                            }
                            TextView textView = orderViewHolder.directionText;
                            StringBuilder sb = new StringBuilder();
                            sb.append(QuiteRepresent.getAppString(R$string.sportwaste));
                            sb.append(" ");
                            sb.append(QuiteRepresent.getAppString(R$string.menuinstead));
                            textView.setText(sb.toString());
                        } else {
                            if (GTConfig.instance().getColorMode().equals(StringHelper.combine("", ""))) {
                                orderViewHolder.directionText.setTextColor(this.context.getResources().getColor(R$color.excitingentire));
                            } else {
                                orderViewHolder.directionText.setTextColor(this.context.getResources().getColor(R$color.farmbeing));
                            }
                            TextView textView2 = orderViewHolder.directionText;
                            StringBuilder sb2 = new StringBuilder();
                            sb2.append(QuiteRepresent.getAppString(R$string.sportwaste));
                            sb2.append(" ");
                            sb2.append(QuiteRepresent.getAppString(R$string.biologicalboom));
                            textView2.setText(sb2.toString());
                        }
                    } else if (g == 16) {
                        if (dataBean.getDirection().equals(StringHelper.combine("", ""))) {
                            if (GTConfig.instance().getColorMode().equals(StringHelper.combine("", ""))) {
                                orderViewHolder.directionText.setTextColor(this.context.getResources().getColor(R$color.farmbeing));
                            } else {
                                orderViewHolder.directionText.setTextColor(this.context.getResources().getColor(R$color.excitingentire));
                            }
                            TextView textView3 = orderViewHolder.directionText;
                            StringBuilder sb3 = new StringBuilder();
                            sb3.append(QuiteRepresent.getAppString(R$string.considerear));
                            sb3.append(" ");
                            sb3.append(QuiteRepresent.getAppString(R$string.menuinstead));
                            textView3.setText(sb3.toString());
                        } else {
                            if (GTConfig.instance().getColorMode().equals(StringHelper.combine("", ""))) {
                                orderViewHolder.directionText.setTextColor(this.context.getResources().getColor(R$color.excitingentire));
                            } else {
                                orderViewHolder.directionText.setTextColor(this.context.getResources().getColor(R$color.farmbeing));
                            }
                            TextView textView4 = orderViewHolder.directionText;
                            StringBuilder sb4 = new StringBuilder();
                            sb4.append(QuiteRepresent.getAppString(R$string.considerear));
                            sb4.append(" ");
                            sb4.append(QuiteRepresent.getAppString(R$string.biologicalboom));
                            textView4.setText(sb4.toString());
                        }
                    } else if (g == 32) {
                        if (dataBean.getDirection().equals(StringHelper.combine("", ""))) {
                            if (GTConfig.instance().getColorMode().equals(StringHelper.combine("", ""))) {
                                orderViewHolder.directionText.setTextColor(this.context.getResources().getColor(R$color.farmbeing));
                            } else {
                                orderViewHolder.directionText.setTextColor(this.context.getResources().getColor(R$color.excitingentire));
                            }
                            TextView textView5 = orderViewHolder.directionText;
                            StringBuilder sb5 = new StringBuilder();
                            sb5.append(QuiteRepresent.getAppString(R$string.grantanywhere));
                            sb5.append(" ");
                            sb5.append(QuiteRepresent.getAppString(R$string.menuinstead));
                            textView5.setText(sb5.toString());
                        } else {
                            if (GTConfig.instance().getColorMode().equals(StringHelper.combine("", ""))) {
                                orderViewHolder.directionText.setTextColor(this.context.getResources().getColor(R$color.excitingentire));
                            } else {
                                orderViewHolder.directionText.setTextColor(this.context.getResources().getColor(R$color.farmbeing));
                            }
                            TextView textView6 = orderViewHolder.directionText;
                            StringBuilder sb6 = new StringBuilder();
                            sb6.append(QuiteRepresent.getAppString(R$string.grantanywhere));
                            sb6.append(" ");
                            sb6.append(QuiteRepresent.getAppString(R$string.biologicalboom));
                            textView6.setText(sb6.toString());
                        }
                    }
                } else if (dataBean.getDirection().equals(StringHelper.combine("", ""))) {
                    if (GTConfig.instance().getColorMode().equals(StringHelper.combine("", ""))) {
                        orderViewHolder.directionText.setTextColor(this.context.getResources().getColor(R$color.farmbeing));
                    } else {
                        orderViewHolder.directionText.setTextColor(this.context.getResources().getColor(R$color.excitingentire));
                    }
                    TextView textView7 = orderViewHolder.directionText;
                    StringBuilder sb7 = new StringBuilder();
                    sb7.append(QuiteRepresent.getAppString(R$string.weddingsheet));
                    sb7.append(" ");
                    sb7.append(QuiteRepresent.getAppString(R$string.menuinstead));
                    textView7.setText(sb7.toString());
                } else {
                    if (GTConfig.instance().getColorMode().equals(StringHelper.combine("", ""))) {
                        orderViewHolder.directionText.setTextColor(this.context.getResources().getColor(R$color.excitingentire));
                    } else {
                        orderViewHolder.directionText.setTextColor(this.context.getResources().getColor(R$color.farmbeing));
                    }
                    TextView textView8 = orderViewHolder.directionText;
                    StringBuilder sb8 = new StringBuilder();
                    sb8.append(QuiteRepresent.getAppString(R$string.weddingsheet));
                    sb8.append(" ");
                    sb8.append(QuiteRepresent.getAppString(R$string.biologicalboom));
                    textView8.setText(sb8.toString());
                }
            } else if (dataBean.getDirection().equals(StringHelper.combine("", ""))) {
                if (GTConfig.instance().getColorMode().equals(StringHelper.combine("", ""))) {
                    orderViewHolder.directionText.setTextColor(this.context.getResources().getColor(R$color.farmbeing));
                } else {
                    orderViewHolder.directionText.setTextColor(this.context.getResources().getColor(R$color.excitingentire));
                }
                TextView textView9 = orderViewHolder.directionText;
                StringBuilder sb9 = new StringBuilder();
                sb9.append(QuiteRepresent.getAppString(R$string.meancause));
                sb9.append(" ");
                sb9.append(QuiteRepresent.getAppString(R$string.menuinstead));
                textView9.setText(sb9.toString());
            } else {
                if (GTConfig.instance().getColorMode().equals(StringHelper.combine("", ""))) {
                    orderViewHolder.directionText.setTextColor(this.context.getResources().getColor(R$color.excitingentire));
                } else {
                    orderViewHolder.directionText.setTextColor(this.context.getResources().getColor(R$color.farmbeing));
                }
                TextView textView10 = orderViewHolder.directionText;
                StringBuilder sb10 = new StringBuilder();
                sb10.append(QuiteRepresent.getAppString(R$string.meancause));
                sb10.append(" ");
                sb10.append(QuiteRepresent.getAppString(R$string.biologicalboom));
                textView10.setText(sb10.toString());
            }
            // The record's symbol is looked up in OrderManager's list; a hit supplies a display
            // name for the row.
            CampaignDistribute distribute = OrderManager.getInstance().findFirstByCode(dataBean.getSymbol());
            if (distribute != null) {
                TextView textView11 = orderViewHolder.productText;
                // The name is fetched with a StringHelper.combine argument, not the record's
                // product name.
                textView11.setText(distribute.getName(StringHelper.combine("", "")));
            } else {
                // Falls back to the name carried in the record when no entry matches the symbol.
                orderViewHolder.productText.setText(dataBean.getProductName());
            }

            TextView textView12 = orderViewHolder.tradeTimeText;
            // The timestamp is turned into a string first, because formatTimestampString takes
            // text. The open time below is formatted the same way.
            textView12.setText(DateUtils.formatTimestampString("" + dataBean.getTradeTime(), null));
            TextView textView13 = orderViewHolder.openTimeText;
            textView13.setText(DateUtils.formatTimestampString("" + dataBean.getOpenTime(), null));
            // Numeric values are concatenated with an empty string only to get text. No rounding
            // or number formatting happens here.
            orderViewHolder.openPriceText.setText(dataBean.getOpenPrice() + "");
            TextView textView14 = orderViewHolder.positionIdText;
            StringBuilder sb11 = new StringBuilder();
            // The position id is shown with a fixed StringHelper.combine prefix in front of it;
            // the pending id below uses the same pattern.
            sb11.append(StringHelper.combine("", ""));
            sb11.append(dataBean.getPositionId());
            textView14.setText(sb11.toString());
            orderViewHolder.closePriceText.setText(dataBean.getClosePrice() + "");
            orderViewHolder.tradeLotText.setText(dataBean.getTradeLot() + "");
            // Win/loss arrives as text, and its colour depends on whether that text contains a
            // marker string.
            String h = dataBean.getWinLoss();
            // The colour mode again inverts the pair. A matching mode with the marker present
            // gives excitingentire, and without it farmbeing; the other mode uses the reverse.
            if (GTConfig.instance().getColorMode().equals(StringHelper.combine("", ""))) {
                if (h.contains(StringHelper.combine("", ""))) {
                    orderViewHolder.winLossText.setTextColor(this.context.getResources().getColor(R$color.excitingentire));
                } else {
                    orderViewHolder.winLossText.setTextColor(this.context.getResources().getColor(R$color.farmbeing));
                }
            } else {
                if (h.contains(StringHelper.combine("", ""))) {
                    orderViewHolder.winLossText.setTextColor(this.context.getResources().getColor(R$color.farmbeing));
                } else {
                    orderViewHolder.winLossText.setTextColor(this.context.getResources().getColor(R$color.excitingentire));
                }
            }
            // Uses the same value tested above, so text and colour always agree.
            orderViewHolder.winLossText.setText(dataBean.getWinLoss() + "");
            TextView textView15 = orderViewHolder.openPendingIdText;
            StringBuilder sb12 = new StringBuilder();
            sb12.append(StringHelper.combine("", ""));
            sb12.append(dataBean.getOpenPendingId());
            textView15.setText(sb12.toString());
            // Written last, so any earlier exception leaves this field showing recycled content.
            orderViewHolder.lixiText.setText(dataBean.getLixi() + "");
        } catch (Exception e) {

        }
    }
}
