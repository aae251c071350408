/*
 * Shows trade order records in a RecyclerView, one proofdrag row per
 * EmployDanger.DataBeanX.DataBean. setItems replaces the list contents and addItems extends them,
 * and both refresh every row. Binding maps type and direction to a colored label and looks up the
 * product name through OrderManager by tick number. It also maps status and expiry type to labels
 * and, for one status, shows a comment reason in place of the executed price. Every comparison
 * target comes from StringHelper.combine, and any exception during binding is ignored.
 */
package app.trade.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.filter.dates.DateUtils;
import app.order.OrderManager;
import app.text2.StringHelper;
import app.text3.StringUtils;

import bean.up.grass.imply.CampaignDistribute;

import com.base.common.GTConfig;

import expand.market.abuse.owner.QuiteRepresent;

import hyh.ph.bn.R;

import java.util.ArrayList;
import java.util.List;

import status.nor.finding.restore.EmployDanger;

public class TradeRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public List<EmployDanger.DataBeanX.DataBean> items;
    public String str = StringHelper.combine("", "");

    public class TradeViewHolder extends RecyclerView.ViewHolder {
        public TextView direction;
        public TextView product;
        public TextView tradeType;
        public TextView tradeTime;
        public TextView tradePrice;
        public TextView successPrice;
        public TextView tradeLot;
        public TextView successId;
        public TextView openPendingId;
        public TextView validityId;
        public TextView successPriceTitle;

        public TradeViewHolder(View view) {
            super(view);
            direction = view.findViewById(R.id.tvItemDirection);
            product = view.findViewById(R.id.tvItemProduct);
            tradeType = view.findViewById(R.id.tvItemTradeType);
            tradeTime = view.findViewById(R.id.tvItemTradeTime);
            tradePrice = view.findViewById(R.id.tvItemTradePrice);
            successPrice = view.findViewById(R.id.tvItemSuccessPrice);
            tradeLot = view.findViewById(R.id.tvItemTradeLot);
            successId = view.findViewById(R.id.tvItemSuccessId);
            openPendingId = view.findViewById(R.id.tvItemOpenPendingId);
            validityId = view.findViewById(R.id.tvItemyouxiaoqiId);
            successPriceTitle = view.findViewById(R.id.success_price_title);

            // When the shared GTConfig typeface is set, it is applied only to the price, lot and
            // id fields; direction, product, type, time and title keep the layout font.
            if (GTConfig.instance().typeface != null) {
                tradePrice.setTypeface(GTConfig.instance().typeface);
                successPrice.setTypeface(GTConfig.instance().typeface);
                tradeLot.setTypeface(GTConfig.instance().typeface);
                successId.setTypeface(GTConfig.instance().typeface);
                openPendingId.setTypeface(GTConfig.instance().typeface);
                validityId.setTypeface(GTConfig.instance().typeface);
            }
        }
    }

    public int count;

    /**
     * The list is stored by reference, so addItems and setItems later change the caller's list
     * object.
     */
    public TradeRecordAdapter(Context context, List<EmployDanger.DataBeanX.DataBean> items) {
        this.context = context;
        this.count =0;
        this.items = items;
    }

    /**
     * If the adapter holds no list, a new ArrayList is created before appending; a null argument
     * throws from addAll.
     */
    public void addItems(List<EmployDanger.DataBeanX.DataBean> items) {
        if (this.items == null) {
            this.items = new ArrayList<>();
        }
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Returns null instead of throwing for a null list or a negative or out-of-range position.
     */
    public EmployDanger.DataBeanX.DataBean getItem(int position) {
        if (items != null && position >= 0 && items.size() > position) {
            return items.get(position);
        }
        return null;
    }

    /**
     * Clears and refills the held list in place rather than swapping it, then redraws every row.
     */
    public void setItems(List<EmployDanger.DataBeanX.DataBean> items) {
        if (this.items == null) {
            this.items = new ArrayList<>();
        }
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Any exception, for example from a null field on the item, is swallowed, and the views
        // not yet set keep the text from the row's previous binding.
        try {
            TradeViewHolder tradeHolder = (TradeViewHolder) holder;
            EmployDanger.DataBeanX.DataBean item = getItem(position);
            if (item == null) {
                return;
            }

            // Each of two type values picks one of two direction labels. Within each, the colors
            // farmbeing and excitingentire swap depending on whether the configured server URL
            // equals a given value, so the same direction can appear in either color. A type that
            // matches neither leaves the direction view untouched.
            String type = item.getType();
            if (type.equals(StringHelper.combine("", ""))) {
                if (item.getDirection().equals(StringHelper.combine("", ""))) {
                    if (GTConfig.instance().getServerUrl().equals(StringHelper.combine("", ""))) {
                        tradeHolder.direction.setTextColor(context.getResources().getColor(R.color.farmbeing));
                    } else {
                        tradeHolder.direction.setTextColor(context.getResources().getColor(R.color.excitingentire));
                    }
                    tradeHolder.direction.setText(QuiteRepresent.getAppString(R.string.philosophycable));
                } else {
                    if (GTConfig.instance().getServerUrl().equals(StringHelper.combine("", ""))) {
                        tradeHolder.direction.setTextColor(context.getResources().getColor(R.color.excitingentire));
                    } else {
                        tradeHolder.direction.setTextColor(context.getResources().getColor(R.color.farmbeing));
                    }
                    tradeHolder.direction.setText(QuiteRepresent.getAppString(R.string.forceprecisely));
                }
            } else if (type.equals(StringHelper.combine("", ""))) {
                if (item.getDirection().equals(StringHelper.combine("", ""))) {
                    if (GTConfig.instance().getServerUrl().equals(StringHelper.combine("", ""))) {
                        tradeHolder.direction.setTextColor(context.getResources().getColor(R.color.farmbeing));
                    } else {
                        tradeHolder.direction.setTextColor(context.getResources().getColor(R.color.excitingentire));
                    }
                    tradeHolder.direction.setText(QuiteRepresent.getAppString(R.string.alsoshoot));
                } else {
                    if (GTConfig.instance().getServerUrl().equals(StringHelper.combine("", ""))) {
                        tradeHolder.direction.setTextColor(context.getResources().getColor(R.color.excitingentire));
                    } else {
                        tradeHolder.direction.setTextColor(context.getResources().getColor(R.color.farmbeing));
                    }
                    tradeHolder.direction.setText(QuiteRepresent.getAppString(R.string.sentenceenforcement));
                }
            }

            // Prefers the value from the first OrderManager record whose code matches the tick
            // number, and falls back to the item's own name.
            CampaignDistribute byCode = OrderManager.getInstance().findFirstByCode(item.getTickNo());
            if (byCode != null) {
                tradeHolder.product.setText(byCode.get(StringHelper.combine("", "")));
            } else {
                tradeHolder.product.setText(item.getName());
            }

            // Four status values map to labels; any other status leaves tradeType as it was last
            // bound.
            String status = item.getStatus();
            if (status.equals(StringHelper.combine("", ""))) {
                tradeHolder.tradeType.setText(QuiteRepresent.getAppString(R.string.pretendappend));
            } else if (status.equals(StringHelper.combine("", ""))) {
                tradeHolder.tradeType.setText(QuiteRepresent.getAppString(R.string.glassorganization));
            } else if (status.equals(StringHelper.combine("", ""))) {
                tradeHolder.tradeType.setText(QuiteRepresent.getAppString(R.string.fatleaf));
            } else if (status.equals(StringHelper.combine("", ""))) {
                tradeHolder.tradeType.setText(QuiteRepresent.getAppString(R.string.hillmoon));
            }

            // Concatenating with "" turns the request time, price and volume into text; a null
            // would appear as the word null.
            tradeHolder.tradeTime.setText(DateUtils.formatTimestampString("" + item.getRequesttime(), null));
            tradeHolder.tradePrice.setText("" + item.getRequestprice());
            tradeHolder.tradeLot.setText("" + item.getRequestvolume());

            // A blank or zero deal id shows fixed text; otherwise the id is appended to a prefix
            // string.
            if (StringUtils.isBlank(item.getDealid()) || item.getDealid() == 0) {
                tradeHolder.successId.setText(StringHelper.combine("", ""));
            } else {
                String dealId = StringHelper.combine("", "");
                tradeHolder.successId.setText(dealId + item.getDealid());
            }

            tradeHolder.openPendingId.setText(StringHelper.combine("", "") + item.getOrderid());

            // Only two expiry types get a label; any other keeps the previous text.
            if (item.getExpiretype().equals(StringHelper.combine("", ""))) {
                tradeHolder.validityId.setText(QuiteRepresent.getAppString(R.string.soilpurchase));
            } else if (item.getExpiretype().equals(StringHelper.combine("", ""))) {
                tradeHolder.validityId.setText(QuiteRepresent.getAppString(R.string.graduallysecure));
            }

            if (StringUtils.isBlank(item.getExecprice()) || item.getExecprice().equals(StringHelper.combine("", ""))) {
                tradeHolder.successPrice.setText(StringHelper.combine("", ""));
            } else {
                tradeHolder.successPrice.setText("" + item.getExecprice());
            }

            // The size is reset to 15 on every bind because rows are recycled, and an earlier row
            // may have shrunk it to 13.
            tradeHolder.successPrice.setTextSize(15.0F);

            // For one status, the executed-price column is retitled and shows the comment reason
            // instead. A 6-character reason stays at 15sp, while a 7-character one drops to 13sp.
            if (item.getStatus().equals(StringHelper.combine("", ""))) {
                tradeHolder.successPriceTitle.setText(QuiteRepresent.getAppString(R.string.kitchenstraight));

                if (StringUtils.isBlank(item.getCommentReason())) {
                    tradeHolder.successPrice.setText(StringHelper.combine("", ""));
                } else {
                    String reason = item.getCommentReason().toString();
                    tradeHolder.successPrice.setText(reason);
                    if (reason.length() > 6) {
                        tradeHolder.successPrice.setTextSize(13.0F);
                    }
                }
            } else {
                tradeHolder.successPriceTitle.setText(QuiteRepresent.getAppString(R.string.conteststeel));
            }

        } catch (Exception ignored) {
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return items == null ? 0 : items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated against the parent with attachToRoot false, so the parent's layout
        // params apply and RecyclerView attaches the row itself.
        return new TradeViewHolder(LayoutInflater.from(context).inflate(R.layout.proofdrag, parent, false));
    }
}
