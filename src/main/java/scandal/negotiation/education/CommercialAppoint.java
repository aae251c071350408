/*
 * Step-by-step tutorial overlay, added to the activity's decor view, that highlights parts of the
 * screen beneath it. The constructor checks GTConfig.showGuide, builds the current step with
 * showStep and attaches itself. Each step inflates its own layout, gives it a MaskedDrawable
 * background with a hole around a target view found in the activity window, and places its
 * controls relative to that hole. The next button reports 35 + step through ApiClient and rebuilds
 * the overlay for the following step. finishListener runs when step 5 moves on, or when the step 2
 * buy or sell button or the step 4 action group is tapped.
 */
package scandal.negotiation.education;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Path;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.api2.ApiClient;
import app.mask.MaskedDrawable;
import app.settings2.SettingsDispatcher;
import app.text2.StringHelper;

import bean.up.grass.imply.CampaignDistribute;

import com.base.common.ActivityManager;
import com.base.common.GTConfig;

import expand.market.abuse.owner.QuiteRepresent;

import hyh.ph.bn.R;

import move.incorporate.ceiling.lab.PerhapsPeak;
import move.incorporate.expansion.talk.BarelyMess;

public class CommercialAppoint extends ConstraintLayout {

    /**
     * Decor view the overlay lives in. It is set only in the showGuide branch, after the first
     * showStep; its users are click handlers that fire later.
     */
    public ViewGroup parentView;
    public View.OnClickListener finishListener;
    public Activity activity;
    /**
     * Values 1 to 6 select a layout and a highlight. Any other value gets the default layout and
     * no highlight.
     */
    public int step;
    public ApiClient guideRecorder;

    public CommercialAppoint(Activity activity, View.OnClickListener finishListener, int step) {
        super(activity);
        this.finishListener = finishListener;
        this.step = step;
        // The field starts null in a new instance, so each overlay creates its own recorder.
        if (guideRecorder == null) {
            guideRecorder = new ApiClient(activity);
        }
        // Any exception while building the first step, such as a missing target view, is printed,
        // and the overlay is not attached.
        try {
            if (GTConfig.instance().showGuide) {
                showStep(activity);
                parentView = (ViewGroup) activity.getWindow().getDecorView();
                parentView.addView(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The close button turns the guide flag off, so later constructions show nothing. It then
     * detaches without calling finishListener.
     */
    private void dismissGuide(View v) {
        GTConfig.instance().showGuide = false;
        parentView.removeView(this);
    }

    /**
     * systemContext must be an Activity, or this cast throws ClassCastException.
     */
    public void showStep(Context systemContext) {
        activity = (Activity) systemContext;
        // Removes the previous step's view so only one step layout is attached at a time.
        removeAllViews();
        int layoutResId = R.layout.historicgift;
        switch (step) {
            case 1:
                layoutResId = R.layout.adultfriend;
                break;
            case 2:
                layoutResId = R.layout.mailarrange;
                break;
            case 3:
                layoutResId = R.layout.facultysurround;
                break;
            case 4:
                layoutResId = R.layout.sighmexican;
                break;
            case 5:
                layoutResId = R.layout.controlend;
                break;
            case 6:
                layoutResId = R.layout.percontract;
                break;
        }
        // Inflated without attaching, so it can be fully configured before the addView at the end.
        View view = LayoutInflater.from(systemContext).inflate(layoutResId, this, false);
        // Every step layout must contain iv_teach_close. The next button is optional and checked
        // for null.
        view.findViewById(R.id.iv_teach_close).setOnClickListener(v -> dismissGuide(v));
        View tvNext = view.findViewById(R.id.tv_teach_go_next);
        if (tvNext != null) tvNext.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // step is read before the increment below. Step 1 reports 36 and step 5 reports
                // 40.
                guideRecorder.reportDeviceInfo(35 + step);
                // At step 6 or higher, the overlay leaves the window and
                // verifyAndHandleBalanceAmount runs with 0.0.
                if (step >= 6) {
                    parentView.removeView(CommercialAppoint.this);
                    ActivityManager.verifyAndHandleBalanceAmount(activity, 0.0);
                }
                // Step 5 hands control to finishListener. Steps below 5 advance and rebuild with
                // the next layout.
                if (step == 5) {
                    parentView.removeView(CommercialAppoint.this);
                    finishListener.onClick(v);
                } else {
                    step++;
                    showStep(activity);
                }
            }
        });
        // getLocationInWindow coordinates match the decor view the overlay fills, so the chart's
        // window rectangle becomes the hole.
        if (step == 1) {
            MaskedDrawable maskedDrawable = new MaskedDrawable(activity.getDrawable(R.color.companyrow));
            Path path = new Path();

            View klinePeriod = activity.getWindow().findViewById(R.id.rl_kchart_view);
            int[] location = new int[2];
            klinePeriod.getLocationInWindow(location);
            path.addRect(location[0], location[1], location[0] + klinePeriod.getWidth(), location[1] + klinePeriod.getHeight(), Path.Direction.CW);
            maskedDrawable.setMaskPath(path);
            view.setBackground(maskedDrawable);
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) view.findViewById(R.id.iv_bg_constraint).getLayoutParams();
            // Example: a chart at y=200 with height 600 gives topMargin 850, placing the content
            // 50 px below the chart. The params are changed in place before addView, so the first
            // layout uses them.
            params.topMargin = location[1] + klinePeriod.getHeight() + 50;
        } else if (step == 2) {
            MaskedDrawable maskedDrawable = new MaskedDrawable(activity.getDrawable(R.color.companyrow));
            Path path = new Path();
            View klinePeriod = activity.getWindow().findViewById(R.id.chart_price_btn_container);
            int[] location = new int[2];
            klinePeriod.getLocationInWindow(location);
            // The hole is widened by 20 px on each side of the price button container.
            path.addRect(location[0] - 20, location[1], location[0] + klinePeriod.getWidth() + 20, location[1] + klinePeriod.getHeight(), Path.Direction.CW);
            maskedDrawable.setMaskPath(path);

            View guideBtns = view.findViewById(R.id.ll_teach3_action);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) guideBtns.getLayoutParams();
            // Lines the action buttons up with the top of the highlighted container.
            layoutParams.topMargin = location[1];
            guideBtns.setLayoutParams(layoutParams);

            view.setBackground(maskedDrawable);
            view.findViewById(R.id.iv_teach3_buy).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports 37, the same code the next button sends at step 2, then ends the
                    // tour.
                    guideRecorder.reportDeviceInfo(37);
                    parentView.removeView(CommercialAppoint.this);
                    finishListener.onClick(v);
                }
            });
            view.findViewById(R.id.iv_teach3_sell).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    guideRecorder.reportDeviceInfo(37);
                    parentView.removeView(CommercialAppoint.this);
                    finishListener.onClick(v);
                }
            });
        } else if (step == 3) {
            MaskedDrawable maskedDrawable = new MaskedDrawable(activity.getDrawable(R.color.companyrow));
            Path path = new Path();
            View lotLayout = activity.getWindow().findViewById(R.id.lot_layout);
            // The current lot and margin are read from the activity's own views to fill this
            // step's text.
            BarelyMess mInputLot = activity.getWindow().findViewById(R.id.morder_input_lot);
            String margin = ((TextView) activity.getWindow().findViewById(R.id.margin_view)).getText().toString();
            String lot = mInputLot.getText();
            TextView contentView = view.findViewById(R.id.tv_teach_4_content);

            SpannableString spannableString = new SpannableString(QuiteRepresent.getAppString(R.string.greenwith, lot, margin));
            // The colored span covers the fixed character range 12 to 16 of the formatted string.
            // A string shorter than 16 characters makes setSpan throw.
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor(StringHelper.combine("",""))), 12, 16, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            contentView.setText(spannableString);

            int[] location = new int[2];
            lotLayout.getLocationInWindow(location);
            // The hole is inset 40 px from the lot layout's left and right edges and runs from 60
            // to 240 px below its top. The content sits 300 px below that top.
            path.addRect(location[0] + 40, location[1] + 60, location[0] + lotLayout.getWidth() - 40, location[1] + 240, Path.Direction.CW);
            maskedDrawable.setMaskPath(path);
            view.setBackground(maskedDrawable);
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) view.findViewById(R.id.iv_bg_constraint).getLayoutParams();
            params.topMargin = location[1] + 300;
        } else if (step == 4) {
            MaskedDrawable maskedDrawable = new MaskedDrawable(activity.getDrawable(R.color.companyrow));
            Path path = new Path();
            View customConfirm = activity.getWindow().findViewById(R.id.btn_custom_confirm);
            int[] location = new int[2];
            customConfirm.getLocationInWindow(location);

            // Pads the hole 10 px around the confirm button on every side.
            path.addRect(location[0] - 10, location[1] - 10, location[0] + customConfirm.getWidth() + 10, location[1] + customConfirm.getHeight() + 10, Path.Direction.CW);
            maskedDrawable.setMaskPath(path);
            view.setBackground(maskedDrawable);

            View customBtns = view.findViewById(R.id.ll_teach5_action);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) customBtns.getLayoutParams();
            layoutParams.topMargin = location[1] - 10;
            customBtns.setLayoutParams(layoutParams);
            // The listener is on the whole action container and reports 39 (35 + 4) before ending
            // the tour.
            customBtns.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    guideRecorder.reportDeviceInfo(39);
                    parentView.removeView(CommercialAppoint.this);
                    finishListener.onClick(v);
                }
            });
        } else if (step == 6) {
            TextView contentView = view.findViewById(R.id.tv_teach_final_content);
            String content = QuiteRepresent.getAppString(R.string.brotherconventional);
            String complain = QuiteRepresent.getAppString(R.string.bordermuscle);
            String warn = QuiteRepresent.getAppString(R.string.partlyvessel);
            String risk = QuiteRepresent.getAppString(R.string.portioningredient);
            SpannableString spannableString = new SpannableString(content);
            // Spans are placed by locating each resource string inside content. A string not found
            // gives -1, and setSpan throws.
            int complainIndex = content.indexOf(complain);
            int warnIndex = content.indexOf(warn);
            int riskIndex = content.indexOf(risk);
            spannableString.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.appreciatefire)), complainIndex, complainIndex + complain.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            // Tapping the warn text opens a page through openCognitiveSlideDefault, using the
            // parameters collected here.
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    CampaignDistribute campaignDistribute = new CampaignDistribute();
                    campaignDistribute.putParam(StringHelper.combine("",""), StringHelper.combine("",""));
                    campaignDistribute.putParam(StringHelper.combine("",""), QuiteRepresent.getAppString(R.string.givetradition));
                    campaignDistribute.putParam(StringHelper.combine("",""), StringHelper.combine("",""));
                    String extraValue = StringHelper.combine("","");
                    campaignDistribute.putParam(StringHelper.combine("",""), extraValue);
                    campaignDistribute.putParam(StringHelper.combine("",""), StringHelper.combine("",""));
                    campaignDistribute.putParam(StringHelper.combine("",""), PerhapsPeak.theme_home_more_help);
                    ActivityManager.openCognitiveSlideDefault(activity, campaignDistribute);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    // Runs after super.updateDrawState, so this color replaces the default link
                    // color.
                    ds.setColor(QuiteRepresent.getApp().getResources().getColor(R.color.siteguess));
                }
            }, warnIndex, warnIndex + warn.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.appreciatefire)), complainIndex, complainIndex + complain.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // Tapping the risk text calls SettingsDispatcher.checkAndEnter with false.
                    SettingsDispatcher SettingsDispatcher = new SettingsDispatcher();
                    SettingsDispatcher.checkAndEnter(activity, false);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(QuiteRepresent.getApp().getResources().getColor(R.color.siteguess));
                }
            }, riskIndex, riskIndex + risk.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            // A transparent highlight means a tapped span shows no colored background.
            contentView.setHighlightColor(0x00000000);
            contentView.setText(spannableString);
            // LinkMovementMethod is what routes taps to the ClickableSpans.
            contentView.setMovementMethod(LinkMovementMethod.getInstance());
            // Reaching step 6 turns the flag off, so later constructions do not show the guide.
            GTConfig.instance().showGuide = false;
        }
        // Attached only after the step is fully configured.
        addView(view);
    }
}
