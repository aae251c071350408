/*
 * A RecyclerView adapter for coupon items that draws each row in one of two styles, chosen by
 * comparing mode with decoded constants. In the selectable style, a tap toggles a single selection
 * stored in selectedPosition, where -1 means none, and notifyDataSetChanged redraws every row. The
 * four-argument constructor preselects the item whose coupon id matches the given item. Binding
 * sets the background, the status icon and its size, a time or description line, the name, a type
 * label and the price text. Long price strings get a smaller text size.
 */
package app.coupon;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.device2.DeviceHelper;
import app.text2.StringHelper;

import expand.market.abuse.owner.QuiteRepresent;

import hyh.ph.bn.R$id;
import hyh.ph.bn.R$layout;
import hyh.ph.bn.R$mipmap;
import hyh.ph.bn.R$string;

import java.util.List;

import scandal.note.listen.sky.ThusEngine;

public class CouponAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    /**
     * Assigned as passed, so the adapter reads the caller's list object itself.
     */
    public List<ThusEngine.DataBeanX.DataBean> items;

    public String emptyText = StringHelper.decode("", "");
    /** Selects the item style and whether a click toggles the selection */
    public String mode;

    public CouponAdapter(Context context, List<ThusEngine.DataBeanX.DataBean> items, String mode) {
        this.context = context;
        this.items = items;
        this.mode = mode;
    }

    /**
     * Field initialisers run before constructor bodies, so the loop in the four-argument
     * constructor can overwrite this -1.
     */
    public int selectedPosition = -1;

    public CouponAdapter(Context context, List<ThusEngine.DataBeanX.DataBean> items, ThusEngine.DataBeanX.DataBean selectedItem, String mode) {
        this.context = context;
        this.items = items;
        this.mode = mode;
        if(items != null && selectedItem != null) {
            // The loop does not stop at a match, so with ids [5, 7, 5] and a selected id of 5,
            // position 2 is chosen.
            for(int i = 0; i < items.size(); i++) {
                if(items.get(i).getCouponId() == selectedItem.getCouponId()) {
                    selectedPosition = i;
                }
            }
        }
    }

    public ThusEngine.DataBeanX.DataBean getItem(int pos) {
        // Returns null for a null list, a negative position or one at or past the end.
        if(items == null || pos < 0 || items.size() <= pos) {
            return null;
        }

        return items.get(pos);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R$layout.wastesport, parent, false);
        return new CouponViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Any exception thrown while binding is caught and ignored, so views not yet set keep what
        // they showed from an earlier binding.
        try {

            CouponViewHolder couponViewHolder = (CouponViewHolder) holder;
            ThusEngine.DataBeanX.DataBean item = getItem(position);
            if(item == null) {
                return;
            }

            // The listener is replaced on each bind, and it reads the holder's layout position at
            // tap time rather than the bound position.
            couponViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    /** Only the selectable mode toggles the selection */
                    if (mode.equals(StringHelper.decode("", ""))) {
                        // Tapping the selected row clears the selection; tapping another row moves
                        // it. For example, with 2 selected, a tap on 2 gives -1 and a tap on 4
                        // gives 4.
                        if(selectedPosition == holder.getLayoutPosition()) {
                            selectedPosition = -1;
                        } else {
                            selectedPosition = holder.getLayoutPosition();
                        }
                        // Every row is rebound, so the row that lost the selection also gets its
                        // unchecked icon.
                        notifyDataSetChanged();
                    }
                }
            });

            // 48dp stays in effect when mode matches neither style.
            int iconSize =  DeviceHelper.getInstance().dpToPx(48, this.context);
            if (mode.equals(StringHelper.decode("", ""))) {
                couponViewHolder.backgroundView.setBackgroundResource(R$mipmap.craftrelief);
                couponViewHolder.statusView.setVisibility(View.VISIBLE);

                // The check icon follows the holder's layout position compared with
                // selectedPosition.
                if (holder.getLayoutPosition() == selectedPosition) {
                    couponViewHolder.statusView.setImageResource(R$mipmap.properpepper);
                } else {
                    couponViewHolder.statusView.setImageResource(R$mipmap.thingperiod);
                }
                // The selectable style uses a smaller 20dp status icon.
                iconSize =DeviceHelper.getInstance().dpToPx(20, this.context);
                String data = QuiteRepresent.getAppString(R$string.assessmentsuggest, item.getEndDate());
                couponViewHolder.couponTimeView.setText(data);
            } else if (mode.equals(StringHelper.decode("", ""))) {
                couponViewHolder.backgroundView.setBackgroundResource(R$mipmap.meancontemporary);
                couponViewHolder.statusView.setImageResource(R$mipmap.eatinto);
                couponViewHolder.statusView.setVisibility(View.VISIBLE);

                iconSize =DeviceHelper.getInstance().dpToPx(48, this.context);
                couponViewHolder.couponTimeView.setText(item.getDescription());
            }
            /** 设置对号的大小 */
            ViewGroup.LayoutParams layoutParams = couponViewHolder.statusView.getLayoutParams();
            // Width and height get the same value, so the status icon is a square of iconSize
            // pixels.
            layoutParams.width = iconSize;
            layoutParams.height = iconSize;

            // Concatenating with "" turns a null name into the text "null" instead of throwing.
            couponViewHolder.couponNameView.setText("" + item.getCouponName());

            // The coupon type picks the type label and price layout. A null type throws here, and
            // the catch above swallows it.
            if(item.getCouponType().equals(StringHelper.decode("", ""))) {
                couponViewHolder.couponTypeView.setText(QuiteRepresent.getAppString(R$string.seconddifficult));
                // The discount method decides whether the price shows a prefixed amount or a
                // percentage with a suffix.
                if(item.getDiscountMethod().equals(StringHelper.decode("", ""))) {
                    String amount = item.getDiscountAmount();
                    couponViewHolder.priceView.setText(StringHelper.decode("", "") + amount);
                    // Strings longer than 4 characters drop to 30sp. For example, "12.50" (5
                    // characters) gets 30 and "9.9" gets 33.
                    if (amount.length() > 4) {
                        couponViewHolder.priceView.setTextSize(30);
                    } else {
                        couponViewHolder.priceView.setTextSize(33);
                    }
                } else if(item.getDiscountMethod().equals(StringHelper.decode("", ""))) {
                    // The percentage value comes before the decoded suffix, unlike the amount,
                    // which comes after its prefix.
                    String discount = item.getPercentVal();
                    couponViewHolder.priceView.setText(discount + StringHelper.decode("", ""));
                    if (discount.length() > 4) {
                        couponViewHolder.priceView.setTextSize(30);
                    } else {
                        couponViewHolder.priceView.setTextSize(33);
                    }
                }
            } else if(item.getCouponType().equals(StringHelper.decode("", ""))) {
                couponViewHolder.couponTypeView.setText(QuiteRepresent.getAppString(R$string.leaderagree));
                String amount = item.getDiscountAmount();
                couponViewHolder.priceView.setText(StringHelper.decode("", "") + amount);

                // This follows the same 4-character rule as the amounts above.
                if(amount.length() > 4) {
                    couponViewHolder.priceView.setTextSize(30);
                } else {
                    couponViewHolder.priceView.setTextSize(33);
                }
            }

            couponViewHolder.priceHintView.setText("" + item.getSubTitle());

        } catch (Exception e) {

        }
    }

    /**
     * Each view is looked up once when the holder is created, and every later bind reuses it.
     */
    public class CouponViewHolder extends RecyclerView.ViewHolder {

        public TextView priceView;
        public TextView priceHintView;

        public TextView couponNameView;
        public TextView couponTypeView;
        public TextView couponTimeView;

        public ImageView backgroundView;
        public ImageView statusView;

        public CouponViewHolder(View itemView) {
            super(itemView);
            priceView = itemView.findViewById(R$id.tv_price_item);
            priceHintView = itemView.findViewById(R$id.tv_price_hint_item);
            couponNameView = itemView.findViewById(R$id.tv_coupon_name);
            couponTypeView = itemView.findViewById(R$id.tv_coupon_name_type);
            couponTimeView = itemView.findViewById(R$id.tv_coupon_name_time);
            backgroundView = itemView.findViewById(R$id.iv_bg_coupon);
            statusView = itemView.findViewById(R$id.iv_status_item);
        }
    }
}
