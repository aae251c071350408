/*
 * Shows a full-screen campaign dialog with amounts, titles and a date-dependent status line. The
 * constructor inflates the layout and binds every view. setScholarship then picks the first
 * campaign item, wires the action button and registers a show listener. That listener calls
 * refresh, which fills the views from the campaign. Because of this order, content appears only if
 * setScholarship is called before the dialog is shown.
 */
package app.ui2;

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
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.text2.StringHelper;

import bean.up.grass.imply.CampaignDistribute;

import com.base.common.ActivityManager;
import com.base.common.GTConfig;

import expand.market.abuse.owner.QuiteRepresent;

import famous.coverage.secretary.instance.FrustrationScholarship;

import hyh.ph.bn.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;

import run.believe.sentence.PrayChristianActivity;

/**
 * 活动信息弹窗
 */
public class AdDialog extends Dialog {

    /**
     * Cast from the constructor's Activity, so the dialog needs a FragmentActivity or construction
     * throws ClassCastException.
     */
    public FragmentActivity activity;
    public ImageView adsImageView;
    public TextView moneyView1;
    public TextView moneyView2;
    public TextView moneyView3;
    public TextView moneyView4;
    public TextView titleView;
    public TextView titleView1;
    public TextView titleView2;
    public TextView btnView1;

    /**
     * Remains null until setScholarship runs; fillContent returns without changes while it is
     * null.
     */
    public CampaignDistribute campaign;

    public AdDialog(Activity activity) {
        super(activity, R.style.dialog_loading_bar_no_frame);
        this.activity = (FragmentActivity) activity;
        // Views are inflated and bound here in the constructor, so they exist before
        // setScholarship or fillContent touch them.
        initLayout();

    }

    public final void  initViews(View contentview) {

        // 点击列表布局关闭弹窗
        contentview.findViewById(R.id.list_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


        contentview.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        adsImageView = (ImageView) contentview.findViewById(R.id.ads_imageview);
        moneyView1 = (TextView) contentview.findViewById(R.id.money_view1);
        moneyView2 = (TextView) contentview.findViewById(R.id.money_view2);
        moneyView3 = (TextView) contentview.findViewById(R.id.money_view3);
        moneyView4 = (TextView) contentview.findViewById(R.id.money_view4);
        titleView = (TextView) contentview.findViewById(R.id.title_view);
        titleView1 = (TextView) contentview.findViewById(R.id.title_view1);
        titleView2 = (TextView) contentview.findViewById(R.id.title_view2);
        btnView1 = (TextView) contentview.findViewById(R.id.btn_view1);
        // Custom typefaces are applied only when an accent typeface is configured; the default
        // typeface is then used for the title and button.
        if (GTConfig.instance().accentTypeface != null) {
            moneyView2.setTypeface(GTConfig.instance().accentTypeface);
            titleView.setTypeface(GTConfig.instance().defaultTypeface);
            btnView1.setTypeface(GTConfig.instance().defaultTypeface);
        }
    }




    public final void fillContent() {

        if (campaign == null) {
            return;
        }

        // Chooses the display style of moneyView1: an empty value selects the sized-amount branch,
        // a non-empty one the plain text branch.
        String nft = campaign.getValue(StringHelper.combine("", ""));

        if (TextUtils.isEmpty(nft)) {
            String amount = campaign.getValue(StringHelper.combine("", ""));
            SpannableStringBuilder  amountBuilder = new SpannableStringBuilder(StringHelper.combine("", "") + amount);
            AbsoluteSizeSpan  sizeSpan = new AbsoluteSizeSpan(24,  true);
            // Enlarges only the first character of the built text to 24 dip (true means dip
            // units), so the text needs at least one character.
            amountBuilder.setSpan(sizeSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            moneyView1.setText(amountBuilder);
        } else {
            moneyView1.setText(nft + StringHelper.combine("", ""));
        }

        moneyView2.setText(campaign.getValue(StringHelper.combine("", "")));
        moneyView4.setText(campaign.getValue(StringHelper.combine("", "")));
        titleView1.setText(campaign.getValue(StringHelper.combine("", "")));

        String  market = campaign.getValue(StringHelper.combine("", ""));
        // The format must match the campaign's date value; if parsing fails, moneyView3 keeps its
        // previous text.
        SimpleDateFormat  dataFormat = new SimpleDateFormat(StringHelper.combine("", ""));
        try {
            long  ctime  = dataFormat.parse(market).getTime();
            long cur = System.currentTimeMillis();
            // Past or current dates show the date-bearing string; future dates are split by whole
            // days remaining.
            if (ctime <= cur) {
                moneyView3.setText(QuiteRepresent.getAppString(R.string.assessmentsuggest, market));
            } else {
                // Integer division truncates, so 30 hours ahead gives days = 1 and the date
                // string, while 5 hours ahead gives days = 0 and the less-than-a-day string.
                long days = (ctime - cur) / (1000 * 60 * 60 * 24);
                if (days < 1) {
                    moneyView3.setText(QuiteRepresent.getAppString(R.string.photographerpiano));
                } else {
                    moneyView3.setText(QuiteRepresent.getAppString(R.string.assessmentsuggest, market));
                }

            }
        } catch (ParseException ex) {
        }
    }


    public final void initLayout() {
        LayoutInflater inflater = getLayoutInflater();
        View contentView;
        // With no inflater, nothing is inflated and the view fields stay null.
        if (inflater != null) {
            contentView = inflater.inflate(R.layout.stuffdeserve, null, false);
            initViews(contentView);

            // Adds the view with full-width, full-height parameters, matching the full-window
            // layout set in onStart.
            addContentView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void setScholarship(FrustrationScholarship scholarship) {

        // 祈祷界面下不设置内容
        Activity currentActivity = activity;
        // Returns before anything is wired, so in that activity the button stays inert and content
        // is never filled.
        if (currentActivity instanceof PrayChristianActivity) {
            return;
        }


        if (scholarship == null ) {
            return;
        }

        btnView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a page from the dialog's activity, then closes the dialog.
                ActivityManager.openPage(activity, 0.0);
                dismiss();
            }
        });

        // Only the first item of the scholarship is displayed.
        campaign = scholarship.getItem(0);
        // Replaces any earlier show listener, so the content is refilled from campaign on every
        // show.
        setOnShowListener(new OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                refresh(AdDialog.this);
            }
        });

    }

    @Override
    public void onStart() {
        // Dims the area behind the content with a semi-transparent black (alpha 0x4D of 0xFF) and
        // stretches the window to the full screen.
        getWindow().setBackgroundDrawable(new ColorDrawable(0x4D000000));
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    }

    public static void refresh(AdDialog dialog) {
        dialog.fillContent();

    }

}
