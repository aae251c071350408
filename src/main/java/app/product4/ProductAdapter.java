/*
 * Shows product quotes from one of two sources chosen by listType: OrderManager.pruneHeld or
 * CampaignTracker.getScholarship. The source is copied into productList in the constructor and
 * again in reload. Each row shows a name, a change, a percent, a price and a trend arrow, with
 * colors and icon picked from trend values and the day or night theme. An optional header takes
 * the last position. Single rows are refreshed through payloads, and isUpdating holds off further
 * notifications while that bind runs.
 */
package app.product4;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.campaign2.CampaignTracker;
import app.order.OrderManager;
import app.text2.StringHelper;
import app.theme.TrendTheme;
import app.ui.messagedialog.MessageDialog;

import bean.up.grass.imply.DataRecord;

import click.ClickGuard;

import com.base.common.ActivityManager;
import com.base.common.ConfigUtil;
import com.base.common.GTConfig;

import app.device2.DeviceHelper;

import famous.coverage.secretary.instance.RecordList;

import hyh.ph.bn.R;

import image.assets.AssetBitmaps;

import java.util.List;

import move.incorporate.ceiling.lab.HomeIcons;

import network.NetworkUtil;

import session.IdleMonitor;

/*******************************************************************************
 * 商品列表Adapter
 */
public class ProductAdapter extends RecyclerView.Adapter {

    /**
     * Compared with a combined key both in the constructor and in reload to pick the data source;
     * it must not be null.
     */
    public String listType;

    // 上下文
    public FragmentActivity activity;

    /**
     * The adapter's own list; reload resets it and fills it again from the source.
     */
    public RecordList productList;

    /**
     * Loaded once in the constructor; getTrendIcon uses the first variant in day mode and the
     * second otherwise.
     */
    public Bitmap upIcon1, upIcon2, downIcon1, downIcon2;

    public LayoutInflater inflater;

    /**
     * When it is set, getItemCount adds one position at the end, and that position has view type
     * 1.
     */
    public View headerView;

    public RecordList sourceData;

    /**
     * True only while the payload overload of onBindViewHolder runs; during that time
     * updateItemByCode returns early and reload skips its notify.
     */
    public boolean isUpdating = false;

    public ProductAdapter(String type, Context context) {
        this.listType = type;
        this.activity = (FragmentActivity) context;
        inflater = LayoutInflater.from(context);
        if (type.equals(StringHelper.combine("", ""))) {
            sourceData = OrderManager.getInstance().pruneHeld();
        } else {
            sourceData = CampaignTracker.getScholarship();
        }
        productList = new RecordList();
        productList.mergeFrom(sourceData);

        upIcon1 = AssetBitmaps.loadBitmap(context, HomeIcons.a_home_up1);
        upIcon2 = AssetBitmaps.loadBitmap(context, HomeIcons.a_home_up2);
        downIcon1 = AssetBitmaps.loadBitmap(context, HomeIcons.a_home_down1);
        downIcon2 = AssetBitmaps.loadBitmap(context, HomeIcons.a_home_down2);
    }

    /**
     * Returns null for out-of-range positions, and that includes the header position, which is one
     * past the last product.
     */
    public DataRecord getProduct(int i) {
        if (i >= 0 && i < productList.getItemCount()) {
            if (productList != null) {
                if (productList.getItem(i) != null) {
                    return productList.getItem(i);
                }
            }
        }
        return null;
    }

    /**
     * Maps 1 to an up icon and -1 to a down icon, each in its day or night variant; 0 or any other
     * value gives null, which clears the arrow image.
     */
    public Bitmap getTrendIcon(int sign) {
        Bitmap icon = null;
        switch (sign) {
            case 1:
                if (TrendTheme.getInstance().dayMode) {
                    icon = upIcon1;
                } else {
                    icon = upIcon2;
                }
                break;
            case -1:
                if (TrendTheme.getInstance().dayMode) {
                    icon = downIcon1;
                } else {
                    icon = downIcon2;
                }
                break;
            case 0:
                break;
        }
        return icon;
    }

    /**
     * Finds the first record whose integer field equals code and notifies with that record as
     * payload, which routes to the partial bind; if nothing matches, nothing happens.
     */
    public void updateItemByCode(int code) {
        if (isUpdating) {
            return;
        }

        for (int i = 0; i < productList.getItemCount(); i++) {
            DataRecord item = productList.getItem(i);
            if (item != null) {
                if (item.getInt(StringHelper.combine("", "")) == code) {
                    notifyItemChanged(i, item);
                    break;
                }

            }
        }
    }

    @Override
    public int getItemCount() {
        // For example, 5 products with a header give 6 positions, and the header sits at position
        // 5.
        if (headerView != null) {
            if (productList != null) {
                return productList.getItemCount() + 1;
            } else {
                return 0;
            }
        } else {
            if (productList != null) {
                return productList.getItemCount();
            } else {
                return 0;
            }
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * The header is the last position and has type 1; every other row, and every row when no
     * header is set, has type 2.
     */
    @Override
    public int getItemViewType(int position) {
        if (headerView == null) {
            return 2;
        } else if (position == getItemCount() - 1) {
            return 1;
        } else {
            return 2;
        }
    }

    /**
     * Fetches the source again and replaces the contents of productList; the full notify is
     * skipped while a bind is in progress.
     */
    public void reload() {
        if (listType.equals(StringHelper.combine("", ""))) {
            sourceData = OrderManager.getInstance().pruneHeld();
        } else {
            sourceData = CampaignTracker.getScholarship();
        }
        productList.reset();
        productList.mergeFrom(sourceData);

        if (!isUpdating) {
            notifyDataSetChanged();
        }

    }

    /**
     * Fills the row with placeholder text and the neutral theme color. It is used when a record is
     * missing or matches the check in onBindViewHolder. The arrow image is left as it was.
     */
    public final void bindEmpty(ProductViewHolder holder) {
        holder.productNameView.setText(StringHelper
                .combine("", ""));
        holder.riseView.setText(StringHelper
                .combine("", ""));
        holder.percentView.setText(StringHelper
                .combine("", ""));
        holder.percentView.setTextColor(TrendTheme
                .getInstance().colorC);
        holder.riseView
                .setTextColor(TrendTheme
                        .getInstance().colorC);
        holder.priceView
                .setText(StringHelper
                        .combine("", ""));
        holder.priceView
                .setTextColor(TrendTheme
                        .getInstance().colorC);
    }

    /**
     * Notifies an insertion at the new last position, which is where getItemViewType places the
     * header.
     */
    public void setHeader(View t3) {
        headerView = t3;
        notifyItemInserted(getItemCount() - 1);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(
            ViewGroup parent, int viewType) {
        // The header view is used as it is; ProductViewHolder skips its view lookups for it.
        if (headerView != null && viewType == 1) {
            return new ProductViewHolder(headerView);
        }
        View v = inflater.inflate(R.layout.gendercompetitor, parent, false);

        return new ProductViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder,
                                 int position, List payloads) {
        // Set for the whole bind, so a reload or updateItemByCode triggered meanwhile does not
        // post another notification.
        isUpdating = true;
        // Without payloads the full bind runs; with payloads, only the first one is used, as the
        // record to show for a type 2 row.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            // 部分刷新
            if (getItemViewType(position) == 2) {
                DataRecord item = (DataRecord) payloads
                        .get(0);
                ProductViewHolder productView = (ProductViewHolder) holder;
                if (item != null) {
                    productView.itemView.setTag(item);
                    bindProduct(productView, item);
                }
            }
        }
        isUpdating = false;
    }

    /**
     * 设置item宽度
     */
    public final void setItemWidth(RelativeLayout itemLayout) {
        // The parent of itemLayout must be a LinearLayout, or this cast fails.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) itemLayout
                .getLayoutParams();
        // Splits the screen width minus 32 dp into thirds; for example, 1080 px at density 3 gives
        // (1080 - 96) / 3 = 328, and the width becomes 331.
        int width = (int) ((DeviceHelper.getInstance().getScreenWidth(activity) - 32 * DeviceHelper
                .getInstance().getDensity(activity)) / 3f);
        params.width = width + 3;
    }

    /**
     * Shows a dialog with an empty title and a message looked up by key in the cached config.
     */
    public final void showTip(String key) {
        MessageDialog.create(activity, "",
                ConfigUtil.instance().getCacheConfig().optString(key)).show();

    }

    /**
     * The record must be a CampaignDistribute for the name lookup. One trend value comes from
     * prefix checks on a string field and drives the percent color and the arrow. A second trend
     * value, from prefix checks of the same kind, colors the change view.
     */
    public void bindProduct(ProductViewHolder holder, DataRecord item) {
        holder.productNameView.setText(OrderManager
                .getInstance().getName((bean.up.grass.imply.CampaignDistribute) item));
        int trend = 0;
        if (item.getString(StringHelper.combine(
                "", "")).startsWith(
                StringHelper
                        .combine("", ""))) {
            trend = -1;
        } else if (item.getString(
                StringHelper.combine("",
                        "")).startsWith(
                StringHelper
                        .combine("", ""))) {
            trend = 1;
        }

        holder.percentView.setText(item
                .getString(StringHelper
                        .combine("", ""))
                + StringHelper.combine("", ""));
        TrendTheme.getInstance().setTrendTextColor(
                holder.percentView, trend);
        holder.arrowView
                .setImageBitmap(getTrendIcon(trend));

        // Kept separate from trend, so the change view can be colored differently from the percent
        // and the arrow.
        int trend2 = 0;

        if (item.getString(StringHelper.combine(
                "", "")).startsWith(
                StringHelper
                        .combine("", ""))) {
            trend2 = -1;
        } else if (item.getString(
                StringHelper.combine("",
                        "")).startsWith(
                StringHelper
                        .combine("", ""))) {
            trend2 = 1;
        }

        holder.riseView.setText(item
                .getString(StringHelper
                        .combine("", "")));
        TrendTheme.getInstance().setTrendTextColor(
                holder.riseView, trend2);

        holder.priceView.setText(item
                .getString(StringHelper
                        .combine("", "")));

        // A zero value colors the price with colorH; any other value is passed to applyTextStyle,
        // which styles the price from it.
        if (item.getInt(StringHelper.combine(
                "", "")) == 0) {
            holder.priceView
                    .setTextColor(TrendTheme
                            .getInstance().colorH);
        } else {
            TrendTheme.getInstance()
                    .applyTextStyle(
                            holder.priceView,
                            item.getInt(StringHelper.combine(
                                    "", "")), 1,
                            true);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder,
                                 int position) {
        // Header positions fall through without any binding.
        if (getItemViewType(position) == 2) {
            try {

                // Skips positions past the current end, for example after reload has shrunk the
                // list.
                if (getItemCount() <= position) {
                    return;
                }

                DataRecord item = getProduct(position);

                ProductViewHolder productView = (ProductViewHolder) holder;
                if (item != null) {
                    productView.itemView.setTag(item);
                    // Records whose field equals either of two combined strings are shown as
                    // placeholders that keep only the name.
                    if (!item.getString(
                            StringHelper.combine(
                                    "", "")).equals(
                            StringHelper
                                    .combine(
                                            "", ""))
                            && !item.getString(
                            StringHelper.combine(
                                    "", ""))
                            .equals(StringHelper
                                    .combine(
                                            "", ""))) {

                        bindProduct(productView, item);
                    } else {

                        bindEmpty(productView);
                        productView.productNameView
                                .setText(OrderManager
                                        .getInstance()
                                        .getName((bean.up.grass.imply.CampaignDistribute) item));

                    }
                } else {

                    // No record at this position, so the row is cleared to placeholders.
                    bindEmpty(productView);

                }
            } catch (Exception e) {
            }
        }

    }

    public class ProductViewHolder extends RecyclerView.ViewHolder {

        // 产品名称
        public TextView productNameView;
        // 涨跌
        public TextView riseView;
        // 涨跌幅
        public TextView percentView;
        // 最新价
        public TextView priceView;
        // 涨跌图标
        public ImageView arrowView;
        public RelativeLayout itemLayout;
        public View clickView;
        public View dividerView;

        /**
         * For the header view, the constructor returns right after super, so every view field
         * stays null.
         */
        public ProductViewHolder(View itemView) {
            super(itemView);
            if (itemView == headerView) {
                return;
            }
            itemLayout = (RelativeLayout) itemView
                    .findViewById(R.id.item_layout);
            percentView = (TextView) itemView
                    .findViewById(R.id.percent_view);
            productNameView = (TextView) itemView
                    .findViewById(R.id.product_name);
            priceView = (TextView) itemView
                    .findViewById(R.id.new_price);
            riseView = (TextView) itemView.findViewById(R.id.rise_view);
            dividerView = itemView
                    .findViewById(R.id.divider_view);
            arrowView = (ImageView) itemView
                    .findViewById(R.id.percent_arraw);
            // Every product row gets the one-third width computed by setItemWidth.
            ProductAdapter.this.setItemWidth(itemLayout);
            // A configured typeface is applied only to the price and percent views.
            if (GTConfig.instance().typeface != null) {
                priceView.setTypeface(GTConfig.instance().typeface);
                percentView.setTypeface(GTConfig.instance().typeface);
            }
            clickView = itemView.findViewById(R.id.item_layout);
            clickView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    onItemClick(v);
                }
            });
        }

        /**
         * Checks run in order: repeat taps that come too fast and taps while offline are dropped
         * silently, and a missing profile or account shows the session dialog instead. The record
         * comes from the tag set during binding; if there is none, a configured tip is shown.
         */
        public void onItemClick(View v) {
            if (ClickGuard.isFastClick()) {
                return;
            }
            if (!NetworkUtil.isConnected()) {
                return;
            }
            if (!IdleMonitor.getInstance().hasProfile
                    || !IdleMonitor.getInstance().hasAccount) {
                IdleMonitor.getInstance().showDialog(activity);
                return;
            }
            DataRecord item = (DataRecord) itemView
                    .getTag();
            if (item != null) {
                // Passes two integer fields of the record, the constant 4 and the whole
                // productList to the detail screen.
                ActivityManager.openProductDetail(activity,
                        item.getInt(StringHelper.combine(
                                "", "")),
                        item.getInt(StringHelper.combine(
                                "", "")), 4,
                        productList);
            } else {
                ProductAdapter.this
                        .showTip(StringHelper
                                .combine("",
                                        ""));
            }
        }
    }
}
