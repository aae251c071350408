/*
 * RecyclerView adapter that shows a page of CampaignDistribute items taken from SelectedItems for
 * the current filterType and showPercent. A full bind either resets a row and shows only a name,
 * or fills in name, percent and price with trend colours through bindDistribute. A payload bind
 * triggered by refreshItem redraws one row from the item passed as the payload. Each row keeps its
 * item as the view tag, and a click either loads that item into the current
 * ComedyUnderstandingActivity or passes it to ActivityManager. Changing filterType or showPercent
 * reloads the whole list.
 */
package ui.quiz;

import accomplish.increasingly.insist.entertainment.ComedyUnderstandingActivity;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.click.ClickGuard;

import app.collection.SelectedItems;

import app.order.OrderManager;

import app.orders.PreferenceStore;

import app.settings.SettingsStore;

import app.text2.StringHelper;

import app.theme.TrendTheme;

import bean.up.grass.imply.CampaignDistribute;

import com.base.common.ActivityManager;
import com.base.common.ConfigUtil;
import com.base.common.GTConfig;
import com.libs.base.AppActivities;

import expand.market.abuse.owner.QuiteRepresent;

import famous.coverage.secretary.instance.FrustrationScholarship;

import hyh.ph.bn.R;

import java.util.List;

public class ProductListAdapter extends RecyclerView.Adapter {

    /**
     * True only while the payload-aware bind runs; refreshItem does nothing while it is set, so no
     * change notice is posted from inside a bind.
     */
    public boolean updating = false;
    public FrustrationScholarship dataList;
    public Context context;
    /**
     * Passed together with showPercent to SelectedItems.getPage to choose which page fills the
     * list.
     */
    public int filterType = 1;
    public boolean showPercent = true;

    public ProductListAdapter(Context context) {
        this.context = context;
        dataList = new FrustrationScholarship();
        // The initial value comes from PreferenceStore and is true when nothing is stored.
        showPercent =
            PreferenceStore.getInstance().getBoolean(StringHelper.combine("", ""), true);
        dataList.mergeFrom(SelectedItems.getInstance().getPage(filterType, showPercent));
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.getItemCount();
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Returns null for an out-of-range position or a null entry; onBindViewHolder shows such a row
     * as blank.
     */
    public CampaignDistribute getItem(int pdt) {
        if (pdt >= 0 && pdt < dataList.getItemCount() && dataList != null
                && dataList.getItem(pdt) != null) {
            return dataList.getItem(pdt);
        }

        return null;
    }

    /**
     * Finds the first item whose combined-key int equals inst and notifies only that position,
     * with the item as payload, so the three-argument onBindViewHolder updates the row in place.
     * Items after the first match are not checked.
     */
    public void refreshItem(int inst) {
        if (!updating) {
            for (int i = 0; i < dataList.getItemCount(); i++) {
                CampaignDistribute s = dataList.getItem(i);
                if (s != null) {
                    if (s.getInt(StringHelper.combine("", "")) == inst) {
                        this.notifyItemChanged(i, s);
                        return;
                    }
                }
            }
        }
    }

    /**
     * Blanks the name, percent and price text and sets colorC on both numeric fields, so a
     * recycled row keeps nothing from its previous item.
     */
    public final void resetViewHolder(ProductViewHolder msgViewHolder) {
        msgViewHolder.nameView.setText(StringHelper.combine("", ""));
        msgViewHolder.percentView.setText(StringHelper.combine("", ""));
        msgViewHolder.percentView.setTextColor(TrendTheme.getInstance().colorC);
        msgViewHolder.priceView.setText(StringHelper.combine("", ""));
        msgViewHolder.priceView.setTextColor(TrendTheme.getInstance().colorC);
    }

    /**
     * Clears the list before merging the new page, so no item from the previous filter remains,
     * then redraws every row.
     */
    public void reloadData() {
        dataList.reset();
        dataList.mergeFrom(SelectedItems.getInstance().getPage(filterType, showPercent));
        notifyDataSetChanged();
    }

    public void setFilterType(int filterType) {
        this.filterType = filterType;
        reloadData();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {

        CampaignDistribute item = getItem(i);
        ProductViewHolder msgViewHolder = (ProductViewHolder) viewHolder;

        if (item == null) {
            resetViewHolder(msgViewHolder);
        } else {
            // The click handler reads this tag back as the item the row stands for.
            msgViewHolder.itemView.setTag(item);

            // An item where either of two string fields equals its combined value is shown with
            // only a name; every other item gets the full bind.
            if (item.getString(StringHelper.combine("", ""))
                    .equals(StringHelper.combine("", ""))
                    || item.getString(StringHelper.combine("", ""))
                            .equals(StringHelper.combine("", ""))) {
                resetViewHolder(msgViewHolder);
                msgViewHolder.nameView
                        .setText(item.getString(StringHelper.combine("", "")));
            } else {
                bindDistribute(msgViewHolder, item);
            }
        }
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.ruleacross, viewGroup, false);
        return new ProductViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position,
            @NonNull List payloads) {
        updating = true;
        // An empty payload list falls back to the full bind; otherwise only the first payload, the
        // item from refreshItem, is used.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            CampaignDistribute data = (CampaignDistribute) payloads.get(0);
            ProductViewHolder msgViewHolder = (ProductViewHolder) holder;

            if (data != null) {
                msgViewHolder.itemView.setTag(data);

                bindDistribute(msgViewHolder, data);
            }
        }
        updating = false;
    }

    public class ProductViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView nameView;
        public TextView priceView;
        public TextView percentView;
        public View itemLayout;

        public ProductViewHolder(@NonNull View view) {
            super(view);
            nameView = view.findViewById(R.id.tv_product_name);
            priceView = view.findViewById(R.id.tv_product_price);
            percentView = view.findViewById(R.id.tv_product_percent);

            if (GTConfig.instance().typeface != null) {
                priceView.setTypeface(GTConfig.instance().typeface);
                percentView.setTypeface(GTConfig.instance().typeface);
            }

            itemLayout = view.findViewById(R.id.ll_product_item);
            itemLayout.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Debounced through ClickGuard; a row without an item only shows a toast with text
            // from the cache config.
            boolean isRapidClick = ClickGuard.isRapidClick();

            if (isRapidClick) {
                return;
            }

            CampaignDistribute item = (CampaignDistribute) itemView.getTag();
            if (item == null) {
                Toast.makeText(context,
                        ConfigUtil.instance().getCacheConfig().optString(
                                StringHelper.combine("", "")),
                        0).show();
                return;
            }

            Activity activity = AppActivities.getSingleton().currentActivity();
            if (activity != null) {
                // With the app in the foreground and a ComedyUnderstandingActivity current, that
                // activity is updated in place with the item and SettingsStore's kind. Otherwise
                // openComedyUnderstandingLogged gets the activity, two int fields of the item, 0
                // and the whole dataList. With no current activity, nothing happens.
                if (QuiteRepresent.isAppOnForeground()
                        && activity instanceof ComedyUnderstandingActivity) {
                    ((ComedyUnderstandingActivity) activity).applyProductAndReload(item);
                    ((ComedyUnderstandingActivity) activity)
                            .applyScreenLayout(SettingsStore.getInstance().kind);
                } else {
                    ActivityManager.openComedyUnderstandingLogged(activity,
                            item.getInt(StringHelper.combine("", "")), item.getInt(StringHelper.combine("", "")), 0,
                            dataList);
                }
            }
        }
    }

    public void bindDistribute(ProductViewHolder holder, CampaignDistribute distribute) {
        // dirt picks the percent text's trend colour: -1 when the rate starts with the first
        // prefix, otherwise 1 when a second field starts with the second prefix, otherwise 0. For
        // example, a rate matching the first prefix gives getTrendColor(-1) even if the second
        // test would also match.
        int dirt = 0;

        holder.nameView.setText(OrderManager.getInstance().getName(distribute));

        String rate = distribute.getString(StringHelper.combine("", ""));
        if (rate.startsWith(StringHelper.combine("", ""))) {
            dirt = -1;
        } else if (distribute.getString(StringHelper.combine("", ""))
                .startsWith(StringHelper.combine("", ""))) {
            dirt = 1;
        }

        holder.percentView.setText(distribute.getString(StringHelper.combine("", "")) + StringHelper.combine("", ""));
        holder.percentView.setTextColor(TrendTheme.getInstance().getTrendColor(dirt));

        holder.priceView.setText(distribute.getString(StringHelper.combine("", "")));
        // The price colour comes straight from an int field of the item, not from dirt.
        holder.priceView.setTextColor(
                TrendTheme.getInstance().getTrendColor(distribute.getInt(StringHelper.combine("", ""))));
    }

    public void setShowPercent(boolean showPercent) {
        // The new value is kept in memory only; it is not written back to PreferenceStore here.
        this.showPercent = showPercent;
        reloadData();
    }
}
