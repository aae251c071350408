/*
 * RecyclerView adapter for profit-calendar cells, each a TextRange whose count is shown in the
 * date view and whose text is parsed as a gain or loss. onBindViewHolder hides cells whose count
 * is zero or below, shows the count, and calls bindItemStyle with style 1 or 2 depending on
 * whether GTConfig's server URL equals a string built by StringHelper.combine. bindItemStyle shows
 * amounts only for cells whose count is at most selectedIndex and greys out the rest. setItems and
 * setSelectedIndex both rebind every row.
 */
package app.profit.calendar;

import afraid.most.around.spiritual.OppositionRock;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.model.range.TextRange;
import app.text2.StringHelper;

import com.base.common.GTConfig;

import expand.market.abuse.owner.QuiteRepresent;

import hyh.ph.bn.R;

import java.util.List;

/**
 * 盈利日历适配器
 */
public class CalendarAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    
    public Context context;
    public List<TextRange> items;
    public int selectedIndex = 0;

    public CalendarAdapter(Context context) {
        this.context = context;
    }

    /**
     * 格式化盈亏金额显示
     */
    public String formatAmount(double num) {
        String res;
        // canSmall means the absolute value is below 1000, and canLarge means it is below 100000.
        // For example, a positive 5000.0 fails canSmall but passes canLarge, so it comes back from
        // String.valueOf as "5000.0".
        boolean canSmall = num < 1000 && num > -1000;
        boolean canLarge = num < 100000 && num > -100000;

        // Zero, -0.0 and NaN all fail both sign tests and fall to the final else, which returns a
        // string built by StringHelper.combine.
        if (num < 0) {
            if (canSmall) {
                if (canLarge) {
                    // For example, -250.5 lies within both ranges and is returned as "-250.5".
                    res = String.valueOf(num);
                } else {
                    res = String.format(StringHelper.combine("", ""), num);
                    res = res.replace(StringHelper.combine("", ""), "");
                }
            } else {
                if (canLarge) {
                    res = String.valueOf(num);
                    res = res.replace(StringHelper.combine("", ""), "");
                } else {
                    res = String.format(StringHelper.combine("", ""), num);
                    res = res.replace(StringHelper.combine("", ""), "");
                }
            }
        } else if (num > 0) {
            if (canSmall) {
                if (canLarge) {
                    res = StringHelper.combine("", "") + num;
                } else {
                    res = String.format(StringHelper.combine("", ""), num);
                }
            } else {
                if (canLarge) {
                    res = String.valueOf(num);
                } else {
                    res = String.format(StringHelper.combine("", ""), num);
                }
            }
        } else {
            res = StringHelper.combine("", "");
        }

        Log.d(StringHelper.combine("", ""), StringHelper.combine("", "") + res);
        return res;
    }

    /**
     * Returns null when items is unset or the position is past its end.
     */
    public TextRange getItem(int position) {
        if (items != null && items.size() > position) {
            return items.get(position);
        }
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ProfitViewHolder(View.inflate(context, R.layout.plantcreature, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        try {
            ProfitViewHolder holder = (ProfitViewHolder) viewHolder;
            // A null item throws on item.count, and the catch leaves the holder showing whatever
            // it last had bound.
            final TextRange item = getItem(position);
            
            // A count of zero or below marks an empty cell, which is hidden and left before any
            // text is set.
            if (item.count <= 0) {
                holder.itemView.setVisibility(View.GONE);
                return;
            }
            // Holders are recycled, so a cell hidden for an earlier item must be made visible
            // again here.
            holder.itemView.setVisibility(View.VISIBLE);
            
            String url = GTConfig.instance().getServerUrl();
            holder.dateView.setText(String.format(StringHelper.combine("", ""), item.count));
            
            if (url.equals(StringHelper.combine("", ""))) {
                bindItemStyle(1, item, holder);
            } else {
                bindItemStyle(2, item, holder);
            }
        } catch (Exception e) {
        }
    }

    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
        notifyDataSetChanged();
    }

    public void setItems(List<TextRange> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public final void bindItemStyle(int type, TextRange item, ProfitViewHolder holder) {
        double result = 0.0;
        try {
            // Null or non-numeric text throws and leaves result at 0.0, so the cell is styled as
            // neither gain nor loss.
            result = Double.parseDouble(item.text);
        } catch (Exception e) {
        }

        // Cells with a count above selectedIndex show a resource string at 0.4 alpha instead of an
        // amount.
        if (item.count <= selectedIndex) {
            holder.dateView.setBackgroundResource(R.color.fulloil);
            
            if (type == 1) {
                holder.gainLossView.setText(formatAmount(result));
                
                if (result > 0) {
                    holder.itemView.setBackgroundResource(R.drawable.brandcancer);
                    holder.gainLossView.setBackgroundResource(R.drawable.proposedwound);
                } else if (result < 0) {
                    holder.itemView.setBackgroundResource(R.drawable.corporationphenomenon);
                    holder.gainLossView.setBackgroundResource(R.drawable.missionconfirm);
                } else {
                    holder.itemView.setBackgroundResource(R.drawable.bulletdepending);
                    holder.itemView.setAlpha(0.7f);
                    holder.gainLossView.setBackgroundResource(R.drawable.lightchristmas);
                }
            } else {
                holder.gainLossView.setText(formatAmount(result));
                
                // Style 2 swaps the drawable pairs of style 1: positive amounts get the pair that
                // style 1 uses for losses, and the reverse.
                if (result > 0) {
                    holder.itemView.setBackgroundResource(R.drawable.corporationphenomenon);
                    holder.gainLossView.setBackgroundResource(R.drawable.missionconfirm);
                } else if (result < 0) {
                    holder.itemView.setBackgroundResource(R.drawable.brandcancer);
                    holder.gainLossView.setBackgroundResource(R.drawable.proposedwound);
                } else {
                    holder.itemView.setBackgroundResource(R.drawable.bulletdepending);
                    holder.itemView.setAlpha(0.7f);
                    holder.gainLossView.setBackgroundResource(R.drawable.lightchristmas);
                }
            }

            // These checks run in order and later ones override earlier ones: 500 ends at size 9
            // because both of the first two tests match, 50000 ends at 9, 2000000 at 8, and 500000
            // matches none and keeps the size it already had.
            if (result < 10000 && result > -10000) {
                holder.gainLossView.setTextSize(10);
            }
            if (result < 100000 && result > -100000) {
                holder.gainLossView.setTextSize(9);
            }
            if (result > 1000000 || result < -1000000) {
                holder.gainLossView.setTextSize(8);
            }
        } else {
            holder.gainLossView.setText(QuiteRepresent.getAppString(R.string.lethelicopter));
            holder.itemView.setBackgroundResource(R.drawable.bulletdepending);
            holder.itemView.setAlpha(0.4f);
            holder.gainLossView.setBackgroundResource(R.drawable.lightchristmas);
        }
    }

    public static class ProfitViewHolder extends RecyclerView.ViewHolder {
        /**
         * Both views are found once per holder and reused by every bind.
         */
        public OppositionRock dateView;
        public OppositionRock gainLossView;

        public ProfitViewHolder(View itemView) {
            super(itemView);
            dateView = itemView.findViewById(R.id.item_profit_calendar_date);
            gainLossView = itemView.findViewById(R.id.item_profit_calendar_gain_loss);
        }
    }
}
