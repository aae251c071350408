/*
 * Shows a full-screen reward dialog over a FragmentActivity. The constructor inflates and binds
 * the layout, and setCampaign stores the campaign and wires the two action buttons. When the
 * dialog appears, a show listener loads the ad image with Glide and fills the content from the
 * campaign's item count: exactly one item fills the money texts, any other count fills a coupon
 * RecyclerView. Both action buttons go through openTarget, which picks a destination from the
 * GTConfig mode, and then dismiss. setCampaign must run before show() so the listener is in place
 * when the dialog appears.
 */
package promo.dialog;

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
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bean.up.grass.imply.CampaignDistribute;

import com.base.common.ActivityManager;
import com.base.common.GTConfig;
import com.bumptech.glide.Glide;

import expand.market.abuse.owner.QuiteRepresent;

import famous.coverage.secretary.instance.FrustrationScholarship;

import adapter.CouponAdapter;

import app.device2.DeviceHelper;
import app.promotion.PromotionManager;
import app.text2.StringHelper;
import flow.CampaignFlow;

import hyh.ph.bn.R;

import run.believe.sentence.PrayChristianActivity;

public class RewardDialog extends Dialog {
    public ImageView adImageView;
    public TextView firstMoneyView;
    public TextView secondMoneyView;
    public TextView thirdMoneyView;
    public TextView firstActionButton;
    public TextView secondActionButton;

    public View firstLayout;
    public View secondLayout;

    public RecyclerView couponList;
    public CouponAdapter couponAdapter;
    /**
     * Stays null until setCampaign assigns it, and refreshContent and the show listener read it
     * without a null check.
     */
    public FrustrationScholarship campaign;
    /**
     * The same object as the constructor's context, used for Glide, screen density, the coupon
     * adapter and navigation.
     */
    public FragmentActivity host;

    public RewardDialog(Activity context) {
        super(context, R.style.dialog_loading_bar_no_frame);
        // The cast throws ClassCastException if the caller passes an Activity that is not a
        // FragmentActivity.
        host = (FragmentActivity) context;
        // Inflating here means the button fields already exist when setCampaign attaches listeners
        // to them.
        inflateLayout();
    }

    public final void bindViews(View view) {
        view.findViewById(R.id.list_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RewardDialog.this.dismiss();
            }
        });

        view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RewardDialog.this.dismiss();
            }
        });

        adImageView = (ImageView) view.findViewById(R.id.ads_imageview);
        firstMoneyView = (TextView) view.findViewById(R.id.money_view1);
        secondMoneyView = (TextView) view.findViewById(R.id.money_view2);
        thirdMoneyView = (TextView) view.findViewById(R.id.money_view3);
        firstActionButton = (TextView) view.findViewById(R.id.btn_view1);
        secondActionButton = (TextView) view.findViewById(R.id.btn_view2);
        firstLayout = view.findViewById(R.id.layout_view1);
        secondLayout = view.findViewById(R.id.layout_view2);
        couponList = (RecyclerView) view.findViewById(R.id.coupon_recycle_view);

        // The custom typeface goes only on the first two money views, and only when GTConfig has
        // one; the rest keep the layout's font.
        if (GTConfig.instance().typeface != null) {
            firstMoneyView.setTypeface(GTConfig.instance().typeface);
            secondMoneyView.setTypeface(GTConfig.instance().typeface);
        }
    }

    // One item shows the money layout, more items show the coupon list
    public final void refreshContent() {
        // A count of zero or above two falls through to the last branch, which shows the coupon
        // list without resizing it.
        if (campaign.getItemCount() == 1) {

            firstLayout.setVisibility(View.VISIBLE);
            secondLayout.setVisibility(View.GONE);
            CampaignDistribute record = campaign.getItem(0);
            String money = record.getValue(StringHelper.combine("", ""));
            if (TextUtils.isEmpty(money)) {
                money = record.getValue(StringHelper.combine("", ""));
                SpannableStringBuilder style = new SpannableStringBuilder(StringHelper.combine("", "") + money);
                // The true flag makes 35 a dip size, and the span covers index 0 to 1, so only the
                // first character is enlarged.
                style.setSpan(new AbsoluteSizeSpan(35, true), 0,
                        1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                firstMoneyView.setText(style);
            } else {
                firstMoneyView.setText(money + StringHelper.combine("", ""));
            }

            String currency = record.getValue(StringHelper.combine("", ""));
            secondMoneyView.setText(currency);

            // The record value fills the format argument of the assessmentsuggest string resource.
            String title2 = QuiteRepresent.getAppString(R.string.assessmentsuggest, record.getValue(StringHelper.combine("", "")));
            thirdMoneyView.setText(title2);
        } else if (campaign.getItemCount() == 2) {

            firstLayout.setVisibility(View.GONE);
            secondLayout.setVisibility(View.VISIBLE);
            initCouponList();

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) couponList.getLayoutParams();
            // The list height is 160 dp converted to pixels, so at density 2.0 it is 320 px.
            params.height = (int) (DeviceHelper.getInstance().getDensity(host) * (98.0f + 62.0f));
            params = (RelativeLayout.LayoutParams) secondActionButton.getLayoutParams();
            // The margins scale the same way: 18 dp and 22 dp give 36 px and 44 px at density 2.0.
            params.topMargin = (int) (DeviceHelper.getInstance().getDensity(host) * 18.0f);
            params.bottomMargin = (int) (DeviceHelper.getInstance().getDensity(host) * 22.0f);
        } else {
            firstLayout.setVisibility(View.GONE);
            secondLayout.setVisibility(View.VISIBLE);
            initCouponList();
        }
    }

    public final void inflateLayout() {
        LayoutInflater inflater = getLayoutInflater();
        // If no inflater is returned, bindViews never runs, the view fields stay null, and later
        // calls on them would throw.
        if (inflater != null) {
            View view = inflater.inflate(R.layout.abortiondependent, null, false);
            bindViews(view);
            addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public final void initCouponList() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(host);
        couponList.setLayoutManager(linearLayoutManager);
        // A new adapter is built on each refresh, so every show lists the campaign as it stands at
        // that moment.
        couponAdapter = new CouponAdapter(host, campaign, StringHelper.combine("", ""));
        couponList.setAdapter(couponAdapter);
    }

    public void setCampaign(FrustrationScholarship campaign, PromotionManager promotionManager) {
        // For this host the method returns early, so neither the campaign nor the button listeners
        // nor the show listener are set.
        if (host instanceof PrayChristianActivity) {
            return;
        }

        firstActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RewardDialog.openTargetOf(RewardDialog.this);
                RewardDialog.this.dismiss();
            }
        });

        secondActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RewardDialog.openTargetOf(RewardDialog.this);
                RewardDialog.this.dismiss();
            }
        });

        this.campaign = campaign;
        // The field is assigned even when null, but the show listener is only added for a non-null
        // campaign, so refreshContent never runs without one.
        if (campaign != null) {
            setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    // The same mipmap serves as placeholder and error image, so the ad slot is
                    // never left empty while loading or on failure.
                    Glide.with(RewardDialog.this.host).load(RewardDialog.this.campaign.config.getValue(StringHelper.combine("", ""))).placeholder(R.mipmap.havewrap).error(R.mipmap.havewrap).into(RewardDialog.this.adImageView);
                    RewardDialog.refreshContentOf(RewardDialog.this);
                }
            });
        }
    }

    public final void openTarget() {
        // Mode 0 opens the timed activity, mode 2 runs the campaign flow with no view, and any
        // other mode goes to the balance check with 0.0.
        if (GTConfig.instance().getMode() == 0) {
            ActivityManager.openPrayChristianTimed(host, 200, 1);
        } else if (GTConfig.instance().getMode() == 2) {
            CampaignFlow flow = new CampaignFlow(host);
            flow.startFlowNoView(1, StringHelper.combine("", ""));
        } else {
            ActivityManager.verifyAndHandleBalanceAmount(host, 0.0);
        }
    }

    @Override
    public void onStart() {
        // The window background is black with alpha 0x4d, about 30 percent opaque, so it dims the
        // screen behind the dialog.
        getWindow().setBackgroundDrawable(new ColorDrawable(0x4d000000));
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    }

    /**
     * These static helpers only forward to the instance methods; the click and show listeners call
     * through them.
     */
    public static void openTargetOf(RewardDialog dialog) {
        dialog.openTarget();
    }

    public static void refreshContentOf(RewardDialog dialog) {
        dialog.refreshContent();
    }
}
