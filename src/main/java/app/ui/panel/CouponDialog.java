/*
 * Shows a full-screen coupon dialog. The constructor inflates the layout and binds its views, and
 * bindData stores the list and type and wires the two action buttons. When data is non-null,
 * bindData also adds a show listener that loads the banner image and fills the views each time the
 * dialog appears. A list with one item fills a single-coupon layout, and any other count switches
 * to a RecyclerView backed by CouponAdapter. Tapping the outer list layout or the cancel button
 * dismisses the dialog.
 */
package app.ui.panel;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.CouponAdapter;
import app.device2.DeviceHelper;
import app.promotion.PromotionManager;
import app.text2.StringHelper;

import bean.up.grass.imply.ItemBean;

import com.base.common.ActivityManager;
import com.base.common.GTConfig;
import com.bumptech.glide.Glide;

import expand.market.abuse.owner.ResHelper;

import app.list.ItemList;

import hyh.ph.bn.R;

import run.believe.sentence.RestrictedActivity;

public class CouponDialog extends Dialog {
    /**
     * Set by casting the constructor's Activity, so passing an Activity that is not a
     * FragmentActivity throws ClassCastException before anything is inflated.
     */
    public FragmentActivity hostActivity;
    public ImageView adImage;
    public TextView moneyView1;
    public TextView moneyView2;
    public TextView moneyView3;
    public TextView titleView;
    public TextView titleView2;
    public TextView btnView1;
    public TextView btnView2;
    public RecyclerView couponList;

    public View layoutView1;
    public View layoutView2;
    public CouponAdapter couponAdapter;
    public ItemList data;
    public String dataType;

    public CouponDialog(Activity activity) {
        super(activity, R.style.dialog_loading_bar_no_frame);
        hostActivity = (FragmentActivity) activity;
        // Inflating here means every view field is bound before bindData sets click listeners on
        // btnView1 and btnView2.
        inflateLayout();
    }

    /**
     * Looks up every view the other methods use. Both dismiss paths are attached here, so they
     * work even if bindData returns early.
     */
    public final void bindViews(View view) {
        view.findViewById(R.id.list_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        adImage = view.findViewById(R.id.ads_imageview);
        moneyView1 = view.findViewById(R.id.money_view1);
        moneyView2 = view.findViewById(R.id.money_view2);
        moneyView3 = view.findViewById(R.id.money_view3);
        titleView = view.findViewById(R.id.title_view);
        titleView2 = view.findViewById(R.id.title_view2);
        btnView1 = view.findViewById(R.id.btn_view1);
        btnView2 = view.findViewById(R.id.btn_view2);
        layoutView1 = view.findViewById(R.id.layout_view1);
        layoutView2 = view.findViewById(R.id.layout_view2);
        couponList = view.findViewById(R.id.coupon_recycle_view);

        // The shared custom typeface, when present, applies only to the first two money views;
        // moneyView3 keeps the layout's font.
        if (GTConfig.instance().customTypeface != null){
            moneyView1.setTypeface(GTConfig.instance().customTypeface);
            moneyView2.setTypeface(GTConfig.instance().customTypeface);
        }
    }

    /**
     * Runs from the show listener, after bindData has stored data and dataType. The count of data
     * decides which of the two layouts is visible, and both titles always get the same text.
     */
    public final void updateContent() {
        // The chosen type gets the default title, and every other type gets a title formatted with
        // the item count, e.g. 3 for a three-item list.
        if (dataType.equals(StringHelper.combine("", ""))) {
            titleView.setText(ResHelper.getAppString(R.string.coupon_title_default));
            titleView2.setText(ResHelper.getAppString(R.string.coupon_title_default));
        } else {
            titleView.setText(ResHelper.getAppString(R.string.coupon_title_count,"" + data.getItemCount()));
            titleView2.setText(ResHelper.getAppString(R.string.coupon_title_count,"" + data.getItemCount()));
        }

        // Exactly one item uses the static layout, and exactly two uses the list with a fixed
        // height. Zero items, or three and more, also show the list but keep its layout height.
        if (data.getItemCount() == 1) {
            layoutView1.setVisibility(View.VISIBLE);
            layoutView2.setVisibility(View.GONE);
            ItemBean item = data.getItem(0);
            String preStr = item.getString(StringHelper.combine("", ""));
            // With no prefix text, the money value is shown with its leading character enlarged;
            // otherwise the prefix is shown followed by a suffix.
            if (TextUtils.isEmpty(preStr)) {
                String money = item.getString(StringHelper.combine("", ""));
                SpannableStringBuilder style = new SpannableStringBuilder(StringHelper.combine("", "") + money);
                // The span covers only index 0 to 1, so just the first character of the combined
                // text is drawn at 25 dp (true means the size is in dip).
                style.setSpan(new AbsoluteSizeSpan(25,true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                moneyView1.setText(style);
            } else {
                moneyView1.setText(preStr + StringHelper.combine("", ""));
            }
            moneyView2.setText(item.getString(StringHelper.combine("", "")));
            if (dataType.equals(StringHelper.combine("", ""))) {
                moneyView3.setText(ResHelper.getAppString(R.string.coupon_desc_default, item.getString(StringHelper.combine("", ""))));
            } else {
                moneyView3.setText(ResHelper.getAppString(R.string.coupon_desc, item.getString(StringHelper.combine("", ""))));
            }
        } else if (data.getItemCount() == 2) {
            layoutView1.setVisibility(View.GONE);
            layoutView2.setVisibility(View.VISIBLE);
            setupRecycler();
            // Both casts assume the parents are RelativeLayouts. The params objects are changed in
            // place, and the new sizes take effect on the next layout pass.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) couponList.getLayoutParams();
            // Converts dp to pixels by density. At density 3.0 the list is 480 px tall, and the
            // margins below become 54 px and 66 px.
            layoutParams.height = (int) (DeviceHelper.getInstance().getDensity(hostActivity) * 160);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) btnView2.getLayoutParams();
            params.topMargin = (int) (DeviceHelper.getInstance().getDensity(hostActivity) * 18);
            params.bottomMargin = (int) (DeviceHelper.getInstance().getDensity(hostActivity) * 22);
        } else {
            layoutView1.setVisibility(View.GONE);
            layoutView2.setVisibility(View.VISIBLE);
            setupRecycler();
        }
    }

    /**
     * If getLayoutInflater returns null, nothing is inflated and every view field stays null.
     */
    public final void inflateLayout() {
        LayoutInflater inflater = this.getLayoutInflater();
        if (inflater != null) {
            View rootView = inflater.inflate(R.layout.dialog_coupon, null, false);
            bindViews(rootView);
            // The root is added at MATCH_PARENT in both directions; onStart also stretches the
            // window so the dimmed backdrop covers the screen.
            this.addContentView(rootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * Each call builds a new layout manager and a new adapter from the current data and dataType,
     * replacing any earlier ones.
     */
    public final void setupRecycler() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(hostActivity);
        couponList.setLayoutManager(layoutManager);
        couponAdapter = new CouponAdapter(hostActivity, data, dataType);
        couponList.setAdapter(couponAdapter);
    }

    /**
     * Must be called before show. Both buttons open the coupon page through ActivityManager and
     * then dismiss the dialog.
     */
    public void bindData(ItemList data, String dataType, PromotionManager promotionManager) {
        // In a RestrictedActivity nothing is bound: the buttons get no listeners, the fields stay
        // null and no show listener is added.
        if (hostActivity instanceof RestrictedActivity) {return;}
        btnView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityManager.openCouponPage(hostActivity);
                dismiss();
            }
        });

        btnView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityManager.openCouponPage(hostActivity);
                dismiss();
            }
        });

        this.data = data;
        this.dataType = dataType;
        // When data is null, no show listener is set and the dialog appears with the layout's
        // default content.
        if (data != null) {
            this.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    // The banner address is read from the list's config bean. The placeholder
                    // covers both the loading and the failed states.
                    Glide.with(hostActivity)
                            .load(CouponDialog.this.data.config.getString(StringHelper.combine("", "")))
                            .placeholder(R.mipmap.ad_placeholder)
                            .error(R.mipmap.ad_placeholder)
                            .into(adImage);
                    // Filling the views here rather than in bindData means that each show
                    // refreshes them from the latest stored data.
                    updateContent();
                }
            });
        }
    }

    /**
     * Makes the window translucent black at alpha 0x4D (77 of 255, about 30 percent) and
     * full-screen each time the dialog starts.
     */
    @Override
    public void onStart() {
        getWindow().setBackgroundDrawable(new ColorDrawable(0x4D000000));
        this.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }
}
