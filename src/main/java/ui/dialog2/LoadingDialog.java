/*
 * Shows a full-screen promotion dialog with an image, three amount texts and an action button. The
 * constructor inflates and binds the layout. setData picks the first promotion item, wires the
 * action button and installs an OnShowListener that loads the image and only then fills the texts
 * through refresh and fillData. setData therefore has to run before show for that listener to
 * fire.
 */
package ui.dialog2;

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
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.promotion.PromotionManager;
import app.text2.StringHelper;
import bean.up.grass.imply.CampaignDistribute;

import com.base.common.ActivityManager;
import com.base.common.GTConfig;
import com.bumptech.glide.Glide;

import expand.market.abuse.owner.QuiteRepresent;

import famous.coverage.secretary.instance.FrustrationScholarship;

import hyh.ph.bn.R;

import run.believe.sentence.PrayChristianActivity;

public class LoadingDialog extends Dialog {

    public TextView moneyView1;
    public TextView moneyView2;
    public TextView moneyView3;
    public ImageView adsImage;

    public TextView actionButton;
    public CampaignDistribute item;
    public FragmentActivity activity;

    public LoadingDialog(Activity av) {
        super(av, R.style.dialog_loading_bar_no_frame);
        // The cast throws ClassCastException unless av is a FragmentActivity.
        this.activity = (FragmentActivity) av;
        initView();
    }

    public final void bindViews(View view) {

        // Both the outer layout and the cancel button close the dialog.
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

        adsImage = (ImageView) view.findViewById(R.id.ads_imageview);
        moneyView1 = (TextView) view.findViewById(R.id.money_view1);
        moneyView2 = (TextView) view.findViewById(R.id.money_view2);
        moneyView3 = (TextView) view.findViewById(R.id.money_view3);
        actionButton = (TextView) view.findViewById(R.id.btn_view1);

        // The custom typeface applies only to the first two amount views; without it they keep the
        // layout's default.
        if (GTConfig.instance().K != null) {
            moneyView1.setTypeface(GTConfig.instance().K);
            moneyView2.setTypeface(GTConfig.instance().K);
        }
    }

    public final void fillData() {
        // With no item, which holds until setData has run past its early return, the views keep
        // their layout text.
        if (item != null) {
            String moneyString = item.getString(StringHelper.combine("", ""));
            // When the primary amount is empty, a fallback value is shown behind a prefix, with
            // the first character of the combined text sized at 24dp by the span over 0..1.
            if (TextUtils.isEmpty(moneyString)) {
                String fallbackString = item.getString(StringHelper.combine("", ""));
                SpannableStringBuilder style = new SpannableStringBuilder(""+StringHelper.combine("", "") + fallbackString);
                style.setSpan(new AbsoluteSizeSpan(24, true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                moneyView1.setText(style);
            } else {
                moneyView1.setText(moneyString + StringHelper.combine("", ""));
            }
            moneyView2.setText(item.getString(StringHelper.combine("", "")));
            moneyView3.setText(QuiteRepresent.getAppString(R.string.assessmentsuggest, item.getString(StringHelper.combine("", ""))));
        }

    }

    public final void initView() {
        LayoutInflater inflater = getLayoutInflater();
        // When no inflater is available the dialog gets no content and the view fields stay null.
        if (inflater != null) {
            View content = inflater.inflate(R.layout.airsuccess, null, false);
            bindViews(content);
            this.addContentView(content, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * 填充广告内容
     */
    public void setData(FrustrationScholarship flightShopListData, PromotionManager promotionManager) {
        // Returns before anything is set for this activity type, so a first call leaves item null
        // and fillData then draws nothing.
        if (activity instanceof PrayChristianActivity) {
            return;
        }

        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityManager.openSingerOccur(activity);

                dismiss();
            }
        });
        // Only the first entry of the list is shown; it is read here, while the image URL is read
        // from config at show time.
        item = flightShopListData.getItem(0);

        setOnShowListener(new OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // The same drawable serves as placeholder while loading and as the image when
                // loading fails.
                Glide.with(activity).load(flightShopListData.config.getString(StringHelper.combine("", ""))).placeholder(R.mipmap.havewrap).error(R.mipmap.havewrap).into(adsImage);
                LoadingDialog.refresh(LoadingDialog.this);
            }
        });
    }

    public static void refresh(LoadingDialog dialog) {
        dialog.fillData();
    }

    @Override
    public void onStart() {
        Window dialogWindow = getWindow();
        // 0x4d000000 is ARGB black at alpha 0x4d (77 of 255, about 30%), dimming what lies behind
        // the full-screen window.
        dialogWindow.setBackgroundDrawable(new ColorDrawable(0x4d000000));
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }
}
