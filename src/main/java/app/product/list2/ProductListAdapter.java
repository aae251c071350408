/*
 * Feeds a RecyclerView with product rows stored in a FrustrationScholarship collection. Each row's
 * TailTired item view and type label are filled from named string and int fields of a
 * CampaignDistribute. updateData replaces the whole collection, and refreshItem sends a partial
 * update for one row. A payload bind goes straight to bindProduct, using the item passed as the
 * payload. A full bind first sends rows with certain string values to a reduced fill. While a
 * payload bind runs, payloadBinding is true, and updateData and refreshItem skip their notify
 * calls. Tapping a row opens a new screen with the product taken from the row's tag.
 */
package app.product.list2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.order.OrderManager;
import app.search.BaseActivity;
import app.text2.StringHelper;
import app.theme.TrendTheme;
import app.ui.messagedialog.MessageDialog;

import bean.up.grass.imply.CampaignDistribute;

import com.base.common.ActivityManager;
import com.base.common.ConfigUtil;
import com.base.common.GTConfig;

import expand.market.abuse.owner.QuiteRepresent;

import famous.coverage.secretary.instance.FrustrationScholarship;

import hyh.ph.bn.R;

import no.ClickGuard;

import java.util.List;

import run.consciousness.woman.TailTired;

public class ProductListAdapter extends RecyclerView.Adapter {

    /**
     * Set from the constructor's context, so constructing the adapter with a context that is not a
     * BaseActivity throws ClassCastException.
     */
    public BaseActivity host;
    public LayoutInflater inflater;
    public FrustrationScholarship products;
    /**
     * True only while the payload overload of onBindViewHolder is running, and reset at its end.
     */
    public boolean payloadBinding = false;

    public ProductListAdapter(Context context) {
        super();
        host = (BaseActivity) context;
        inflater = LayoutInflater.from(context);
        products = new FrustrationScholarship();
    }

    @Override
    public int getItemCount() {
        // The constructor always creates the collection, so the null branch only matters if this
        // public field is reassigned.
        return null == products ? 0 : products.getItemCount();
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so a row's id changes whenever rows above it are inserted or
        // removed.
        return position;
    }

    /**
     * Returns null for an out-of-range position or a null entry; onBindViewHolder treats that null
     * as a row to leave unfilled.
     */
    public CampaignDistribute getProduct(int position) {
        if (position >= 0 && position < products.getItemCount()
                && null != products && null != products.getItem(position)) {
            return products.getItem(position);
        }
        return null;
    }

    /**
     * Only the first non-null item whose int field equals cat is considered. If its index lies
     * within the inclusive start..end range, that row is notified; either way the scan stops
     * there. Example: with the match at index 5, start 0 and end 9 rebind row 5, while start 6
     * notifies nothing.
     */
    public void refreshItem(int cat, int start, int end) {
        if (payloadBinding) {
            return;
        }
        CampaignDistribute item;
        for (int i = 0; i < products.getItemCount(); i++) {
            item = products.getItem(i);
            if (null == item) {
                continue;
            }
            if (item.getIntField(StringHelper.codec("", "")) == cat) {
                if (i >= start && i <= end) {
                    // Passing the item as the payload routes the rebind to the payload overload,
                    // which reads payloads.get(0) instead of looking the item up by position.
                    notifyItemChanged(i, item);
                }
                return;
            }
        }
    }

    public void updateData(FrustrationScholarship mOrderStocks) {
        products.reset();
        // The adapter keeps its own collection and copies entries into it, so the data is replaced
        // even when the notification below is skipped.
        products.mergeFrom(mOrderStocks);
        if (payloadBinding) {
            return;
        }
        // Rebinds every visible row through the no-payload overload.
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.maymass, parent, false);
        return new ProductViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        // Any updateData or refreshItem call made during this bind changes data without notifying
        // the RecyclerView.
        payloadBinding = true;
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            // Only the first payload is used, and the cast expects the CampaignDistribute that
            // refreshItem sends. This path skips the string-value check that the full bind
            // applies.
            final CampaignDistribute product = (CampaignDistribute) payloads.get(0);
            ProductViewHolder vh = (ProductViewHolder) holder;
            if (null != product) {
                vh.itemView.setTag(product);
                // An exception stops filling partway, so the row keeps whatever was set before the
                // failure.
                try {
                    bindProduct(vh, product, position);
                } catch (Exception e) {
                }
            }
        }
        payloadBinding = false;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        final CampaignDistribute product = getProduct(i);
        ProductViewHolder vh = (ProductViewHolder) viewHolder;
        if (null != product) {
            vh.itemView.setTag(product);
        } else {
            bindPlaceholder(vh);
            return;
        }
        // Either of two string-field matches selects the reduced fill: enable state, sub name and
        // name only, with no prices or type label.
        if (product.getStringField(StringHelper.codec("", "")).equals(StringHelper.codec("", ""))
                || product.getStringField(StringHelper.codec("", "")).equals(StringHelper.codec("", ""))) {
            // bindPlaceholder has an empty body, so this call changes nothing in the row.
            bindPlaceholder(vh);
            vh.productItem.setEnable(product.getIntField(StringHelper.codec("", "")));
            vh.productItem.setProductSubName(OrderManager.getInstance().getName(product));
            vh.productItem.setProductName(product.getStringField(StringHelper.codec("", "")));
            return;
        }
        try {
            bindProduct(vh, product, i);
        } catch (Exception e) {
        }

    }

    public final void bindPlaceholder(ProductViewHolder vh) {
    }


    /**
     * The name comes from one field when the GTConfig mode is 0, otherwise from a formatted
     * resource combining two fields. The type label is set twice; the block near the end decides
     * its final text and visibility.
     */
    public void bindProduct(ProductViewHolder vh, CampaignDistribute product, final int position) {
        if (GTConfig.instance().getMode() == 0) {
            vh.productItem.setProductName(product.getStringField(StringHelper.codec("", "")));
        } else {
            vh.productItem.setProductName(QuiteRepresent.getAppString(R.string.civilianwine, product.getStringField(StringHelper.codec("", "")), product.getStringField(StringHelper.codec("", ""))));
        }
        vh.productItem.setProductSubName(OrderManager.getInstance().getName(product));
        vh.productItem.setEnable(product.getIntField(StringHelper.codec("", "")));
        if (product.getIntField(StringHelper.codec("", "")) == 3 || product.getIntField(StringHelper.codec("", "")) == 3) {
            vh.typeView.setSelected(true);
            vh.typeView.setText(QuiteRepresent.getAppString(R.string.societynaked));
            vh.typeView.setVisibility(View.VISIBLE);
        } else {
            vh.typeView.setVisibility(View.INVISIBLE);
        }

        // The first prefix is tested first, so a value matching both prefixes gives -1. Neither
        // prefix leaves 0.
        int pricePriority = 0;
        if (product.getStringField(StringHelper.codec("", "")).startsWith(StringHelper.codec("", ""))) {
            pricePriority = -1;
        } else if (product.getStringField(StringHelper.codec("", "")).startsWith(StringHelper.codec("", ""))) {
            pricePriority = 1;
        }

        // The same priority drives both the arrow state and the rate color, so the two always
        // agree.
        vh.productItem.setRaiseOrDown(TrendTheme.getInstance().getStateIndex(pricePriority));
        vh.productItem.setRatePrice(product.getStringField(StringHelper.codec("", "")) + StringHelper.codec("", ""));
        vh.productItem.setRatePriceColor(TrendTheme.getInstance().getArrowLabel(pricePriority));
        vh.productItem.setHightPriceColor(QuiteRepresent.getAppString(R.string.roofam, product.getStringField(StringHelper.codec("", ""))));
        vh.productItem.setLowPriceColor(QuiteRepresent.getAppString(R.string.tricktube, product.getStringField(StringHelper.codec("", ""))));

        vh.productItem.setAvgPrice(product.getStringField(StringHelper.codec("", "")));
        // Unlike the rate color, the average color takes an int field directly as the priority
        // argument.
        vh.productItem.setAvgColor(TrendTheme.getInstance().getArrowLabel(product.getIntField(StringHelper.codec("", ""))));
        // A value of 3 in either field shows one label, 0 in the first field shows another, and
        // anything else hides the label. This overrides the visibility set earlier in this method.
        if (product.getIntField(StringHelper.codec("", "")) == 3 || product.getIntField(StringHelper.codec("", "")) == 3) {
            vh.typeView.setText(QuiteRepresent.getAppString(R.string.societynaked));
            vh.typeView.setVisibility(View.VISIBLE);
        } else if (product.getIntField(StringHelper.codec("", "")) == 0) {
            vh.typeView.setText(QuiteRepresent.getAppString(R.string.overlooktherapy));
            vh.typeView.setVisibility(View.VISIBLE);
        } else {
            vh.typeView.setVisibility(View.INVISIBLE);
        }
        // Called last so the item view applies all the setters above together.
        vh.productItem.refresh();

    }

    public static void showMessage(final ProductListAdapter adapter, String title) {
        adapter.showDialog(title);
    }

    /**
     * The title is used as a key into the cached config JSON; optString gives an empty string when
     * the key is missing.
     */
    public final void showDialog(String title) {
        MessageDialog.create(host, "", ConfigUtil.instance().getCacheConfig().optString(title))
                .show();
    }

    /**
     * Inner, not static, so click handling can reach host and products of the enclosing adapter.
     */
    public class ProductViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public RelativeLayout container;
        public TailTired productItem;
        public TextView typeView;

        public ProductViewHolder(View itemView) {
            super(itemView);
            container = (RelativeLayout) itemView.findViewById(R.id.ll_product_item);
            productItem = (TailTired) itemView.findViewById(R.id.product_item);
            typeView = (TextView) itemView.findViewById(R.id.product_type);
            // Only productItem gets this listener; the container and type label do not react to
            // taps.
            productItem.setOnClickListener(this);
        }

        /**
         * Fast repeat taps are dropped by ClickGuard. The product comes from the tag set during
         * binding, and a null tag shows a message dialog instead.
         */
        public void onItemClick(View v) {
            if (ClickGuard.isFastClick()) {
                return;
            }
            final CampaignDistribute product = (CampaignDistribute) itemView.getTag();
            if (null == product) {
                showMessage(ProductListAdapter.this, StringHelper.codec("", ""));
                return;
            }
            // Passes two int fields of the product, a fixed 0 and the adapter's whole collection.
            ActivityManager.openComedyUnderstandingNewTask(host, product.getIntField(StringHelper.codec("", "")), product.getIntField(StringHelper.codec("", "")), 0, products);
        }

        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.product_item) {
                onItemClick(view);
            }
        }
    }
}
