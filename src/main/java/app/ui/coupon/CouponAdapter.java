/*
 * Shows a list of coupon beans as RecyclerView rows, each inflated from one item layout and bound
 * through CouponViewHolder. The list is either the one passed to the constructor or is grown by
 * appendItems and reset by replaceItems, and both redraw every row. At bind time the adapter-wide
 * type string picks the row background and status badge. Each bean's coupon type and discount
 * method pick the label and price format, and tapping a row opens a screen for that coupon's id.
 */
package app.ui.coupon;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.text2.StringHelper;

import com.base.common.ActivityManager;

import expand.market.abuse.owner.QuiteRepresent;

import hyh.ph.bn.R;

import java.util.ArrayList;
import java.util.List;

import scandal.note.listen.sky.ThusEngine.DataBeanX.DataBean;

public class CouponAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public String tag = StringHelper.combine("", "");
    public int page = 0;
    public Context context;
    public List<DataBean> items;
    /**
     * Compared with equals in onBindViewHolder to choose the row's background and status image, so
     * it is expected to be set.
     */
    public String type;

    /**
     * Keeps the given list by reference without copying, so the adapter and the caller share it. A
     * null list is allowed and reads as zero rows.
     */
    public CouponAdapter(Context context, List<DataBean> list, String type) {
        StringHelper.combine("", "");
        this.context = context;
        this.items = list;
        this.type = type;
    }

    /**
     * Adds the new items after the current ones, creating the backing list first when none was
     * given, then asks the RecyclerView to redraw every row.
     */
    public void appendItems(List<DataBean> list) {
        if (items == null) {
            items = new ArrayList<>();
        }
        items.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Returns null instead of throwing when there is no list or the position is outside 0..size-1.
     * onBindViewHolder then leaves the row unbound.
     */
    public DataBean getItem(int position) {
        if (items != null && position >= 0 && items.size() > position) {
            return items.get(position);
        }
        return null;
    }

    /**
     * Empties the backing list in place and refills it. Because that list may be the one passed to
     * the constructor, the caller's list changes too.
     */
    public void replaceItems(List<DataBean> list) {
        if (items == null) {
            items = new ArrayList<>();
        }
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, because RecyclerView adds the row view to the parent
        // itself.
        View view = LayoutInflater.from(context).inflate(R.layout.furniturecelebrate, parent, false);
        return new CouponViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Any exception while binding is swallowed, so a row keeps only the values set before the
        // failure.
        try {
            CouponViewHolder couponViewHolder = (CouponViewHolder) holder;
            final DataBean bean = getItem(position);
            if (bean == null) return;
            // The click runs later, outside this try, and casts context to Activity, so the
            // adapter must be built with an Activity context. Request code 0 is passed for the
            // result.
            couponViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ActivityManager.openSatisfactionPieForResult((Activity) context, bean.getCouponId(), 0);
                }
            });
            // The type branches are tested in order and the first equal string wins. With no
            // match, the background and status image keep what the recycled holder last showed.
            if (type.equals(StringHelper.combine("", ""))) {
                couponViewHolder.backgroundView.setBackgroundResource(R.mipmap.craftrelief);
                couponViewHolder.statusImage.setVisibility(View.GONE);
            } else if (type.equals(StringHelper.combine("", ""))) {
                couponViewHolder.backgroundView.setBackgroundResource(R.mipmap.meancontemporary);
                // An expired bean shows one badge and any other bean shows the other.
                couponViewHolder.statusImage.setImageResource(bean.isExpireStatus() ? R.mipmap.yesterdayterrorism : R.mipmap.exhibitionpsychological);
                couponViewHolder.statusImage.setVisibility(View.VISIBLE);
            } else if (type.equals(StringHelper.combine("", ""))) {
                couponViewHolder.backgroundView.setBackgroundResource(R.mipmap.meancontemporary);
                couponViewHolder.statusImage.setImageResource(R.mipmap.europeanluck);
                couponViewHolder.statusImage.setVisibility(View.VISIBLE);
            }
            // Appending "" turns a null coupon name into the text "null" instead of throwing, and
            // the subtitle below is handled the same way.
            couponViewHolder.couponNameText.setText(bean.getCouponName() + "");
            couponViewHolder.couponTimeText.setText(QuiteRepresent.getAppString(R.string.assessmentsuggest, bean.getEndDate()));
            // The coupon type picks the label. For one type, the discount method then chooses
            // between an amount with leading text and a percentage with trailing text.
            if (bean.getCouponType().equals(StringHelper.combine("", ""))) {
                couponViewHolder.couponTypeText.setText(QuiteRepresent.getAppString(R.string.seconddifficult));
                if (bean.getDiscountMethod().equals(StringHelper.combine("", ""))) {
                    String price = bean.getDiscountAmount();
                    couponViewHolder.priceText.setText(StringHelper.combine("", "") + price);
                    // Longer prices get a smaller font. "12345" has length 5 and gets size 30,
                    // while "99.9" has length 4 and gets 33.
                    if (price.length() > 4) {
                        couponViewHolder.priceText.setTextSize(30);
                    } else {
                        couponViewHolder.priceText.setTextSize(33);
                    }
                } else if (bean.getDiscountMethod().equals(StringHelper.combine("", ""))) {
                    String price = bean.getPercentVal();
                    couponViewHolder.priceText.setText(price + StringHelper.combine("", ""));
                    if (price.length() > 4) {
                        couponViewHolder.priceText.setTextSize(30);
                    } else {
                        couponViewHolder.priceText.setTextSize(33);
                    }
                }
            } else if (bean.getCouponType().equals(StringHelper.combine("", ""))) {
                couponViewHolder.couponTypeText.setText(QuiteRepresent.getAppString(R.string.leaderagree));
                String price = bean.getDiscountAmount();
                couponViewHolder.priceText.setText(StringHelper.combine("", "") + price);
                if (price.length() > 4) {
                    couponViewHolder.priceText.setTextSize(30);
                } else {
                    couponViewHolder.priceText.setTextSize(33);
                }
            }
            couponViewHolder.priceHintText.setText(bean.getSubTitle() + "");
        } catch (Exception e) {
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, which matches the null checks in getItem.
        return items == null ? 0 : items.size();
    }

    /**
     * Looks up the row's seven child views once per inflated row, so binding does not search the
     * view tree again.
     */
    public class CouponViewHolder extends RecyclerView.ViewHolder {
        public TextView priceText;
        public TextView priceHintText;
        public TextView couponNameText;
        public TextView couponTypeText;
        public TextView couponTimeText;
        public ImageView backgroundView;
        public ImageView statusImage;

        public CouponViewHolder(View itemView) {
            super(itemView);
            priceText = itemView.findViewById(R.id.tv_price_item);
            priceHintText = itemView.findViewById(R.id.tv_price_hint_item);
            couponNameText = itemView.findViewById(R.id.tv_coupon_name);
            couponTypeText = itemView.findViewById(R.id.tv_coupon_name_type);
            couponTimeText = itemView.findViewById(R.id.tv_coupon_name_time);
            backgroundView = itemView.findViewById(R.id.iv_bg_coupon);
            statusImage = itemView.findViewById(R.id.iv_status_item);
        }
    }

}
