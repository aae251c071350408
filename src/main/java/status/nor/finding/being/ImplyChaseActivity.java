/*
 * Shows one campaign record fetched by source type: an image scaled to the screen width and
 * labelled texts for point, comments, trend, support and resistance. BaseActivity hooks drive it.
 * initLayoutView reads sourceType from the intent, binds the views and applies the theme, and then
 * initViewData calls loadData. A successful load stores the first item as campaign, and
 * bindCampaignData fills and reveals the content; a null result, a thrown exception or a failed
 * request shows netErrorLayout instead. Retries come from a tap on the error layout or from an
 * RxBus event, and both go through errorClick.
 */
package status.nor.finding.being;

import accomplish.increasingly.border.scale.DamageTape;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.search.BaseActivity;
import app.callback4.RemoteConfig;
import callback.ResultCallback;
import app.device2.DeviceHelper;
import network.NetworkUtil;
import rx.RxBus;
import scheduler.SchedulerProvider;
import app.network2.ApiService;
import app.resources.AppSettings;
import app.signin.SignInHelper;
import app.text2.StringHelper;
import app.theme.TrendTheme;

import bean.up.grass.imply.CampaignDistribute;

import com.base.common.GTConfig;
import com.bumptech.glide.Glide;

import expand.market.abuse.owner.QuiteRepresent;

import famous.coverage.secretary.instance.FrustrationScholarship;

import functional.ThrowingConsumer;

import hyh.ph.bn.R$color;
import hyh.ph.bn.R$id;
import hyh.ph.bn.R$layout;
import hyh.ph.bn.R$mipmap;
import hyh.ph.bn.R$string;

import run.feeling.analyst.WonderfulSake;

import scheme.sugar.hello.helpful.AssociateEffort;

public class ImplyChaseActivity extends BaseActivity {


    public LinearLayout contentLayout;
    public ImageView imageIcon;
    public ImageView imageDefault;
    public TextView pointTitle;
    public TextView commentTitle;
    public TextView comment2Title;
    public TextView trendTitle;
    public TextView supportTitle;
    public TextView resistanceTitle;
    public TextView pointContent;
    public TextView commentContent;
    public TextView comment2Content;
    public TextView trendContent;
    public TextView supportContent;
    public TextView resistanceContent;
    public AssociateEffort animView;
    public WonderfulSake netErrorLayout;
    public DamageTape countDownLayout;
    public boolean nightMode;
    public CampaignDistribute campaign;
    /**
     * Passed to fetchByType; it is 0 when there is no intent or the intent lacks the extra.
     */
    public int sourceType;

    @Override
    public int getLayoutView() {
        return R$layout.partsenate;
    }

    @Override
    public void registerRxBus() {
      // Events are observed on the main thread, so errorClick can touch views directly.
      bindSubscription(RxBus.getInstance().toObservable(StringHelper.combine("",""), Bundle.class).observeOn(SchedulerProvider.mainThread()).subscribe(new ThrowingConsumer<Bundle>() {
            @Override
            public void accept(Bundle bundle) {
                try {
                    // Retries only while the error layout is showing, so an event during normal
                    // display does nothing.
                    if (netErrorLayout != null && netErrorLayout.getVisibility() == View.VISIBLE) {
                        errorClick(netErrorLayout);

                    }
                } catch (Exception e) {
                    // Exceptions from the retry are printed and not rethrown.
                    e.printStackTrace();
                }
            }
        }));
    }



    @Override
    public void initLayoutView() {

        if (getIntent() != null) {
            // Read before initViewData calls loadData, which sends this value.
            sourceType = getIntent().getIntExtra(StringHelper.combine("",""),0);
        }

        contentLayout = findViewById(R$id.content_layout);
        imageIcon = findViewById(R$id.image_icon);
        imageDefault = findViewById(R$id.image_default);
        pointTitle = findViewById(R$id.tv_point);
        commentTitle = findViewById(R$id.tv_comment);
        comment2Title = findViewById(R$id.tv_comment2);
        trendTitle = findViewById(R$id.tv_trend);
        supportTitle = findViewById(R$id.tv_support);
        resistanceTitle = findViewById(R$id.tv_resistance);
        pointContent = findViewById(R$id.tv_point_content);
        commentContent = findViewById(R$id.tv_comment_content);
        comment2Content = findViewById(R$id.tv_comment2_content);
        trendContent = findViewById(R$id.tv_trend_content);
        supportContent = findViewById(R$id.tv_support_content);
        resistanceContent = findViewById(R$id.tv_resistance_content);
        animView = findViewById(R$id.anim_view);
        netErrorLayout = findViewById(R$id.net_error_layout);
        countDownLayout = findViewById(R$id.count_down_layout);
        // Tapping the error layout retries the load.
        netErrorLayout.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                errorClick(v);
            }
        });

        // The title text comes from a string resource through QuiteRepresent.
        mTitleBar.setAppTitle(QuiteRepresent.getAppString(R$string.identifyplease));

        // Stored for bindCampaignData, which picks the image variant by this value.
        nightMode = AppSettings.nightMode;

        ViewGroup.LayoutParams layoutParam = imageIcon.getLayoutParams();
        float width = DeviceHelper.getInstance().getScreenWidth(mContext);
        //738, 500
        layoutParam.width = (int) width;
        // Keeps a 738:500 aspect ratio at full screen width. The division is in float, so a width
        // of 1080 gives 1080 / 738 * 500 = 731.7, which is truncated to 731.
        layoutParam.height = (int) (width / 738 * 500);

        // Runs after every view is bound, because applyTheme writes to each of them.
        applyTheme(nightMode);
    }

    /**
     * 应用主题包括Day模式和Night模式
     *
     * @param nightMode true表示夜间模式
     */
    public void applyTheme(boolean nightMode) {
        // Overwrites the field so later calls to bindCampaignData use the new mode.
        this.nightMode = nightMode;
        if (nightMode) {
            // The window background and the status bar share one color per mode.
            getWindow().getDecorView().setBackgroundColor(getResources().getColor(R$color.ontoclothing));
            getWindow().setStatusBarColor(getResources().getColor(R$color.ontoclothing));

            // The title bar icon is tinted from TrendTheme: colorE at night and colorB by day.
            mTitleBar.iconView.setColorValue(TrendTheme.getInstance().colorE, TrendTheme.getInstance().colorE);
            mTitleBar.titleView.setTextColor(getResources().getColor(R$color.framenut));

            contentLayout.setBackgroundColor(getResources().getColor(R$color.ontoclothing));

            mTitleBar.setBackgroundColor(getResources().getColor(R$color.ontoclothing));
            imageDefault.setBackgroundColor(getResources().getColor(R$color.gunevaluation));
            imageDefault.setImageResource(R$mipmap.runningtool);



            pointTitle.setTextColor(getResources().getColor(R$color.framenut));
            commentTitle.setTextColor(getResources().getColor(R$color.framenut));
            comment2Title.setTextColor(getResources().getColor(R$color.framenut));

            trendTitle.setTextColor(getResources().getColor(R$color.framenut));
            supportTitle.setTextColor(getResources().getColor(R$color.framenut));
            resistanceTitle.setTextColor(getResources().getColor(R$color.framenut));
            // Content texts use the same color in both modes; only titles, backgrounds and icons
            // differ.
            pointContent.setTextColor(getResources().getColor(R$color.gunevaluation));
            commentContent.setTextColor(getResources().getColor(R$color.gunevaluation));
            comment2Content.setTextColor(getResources().getColor(R$color.gunevaluation));

            trendContent.setTextColor(getResources().getColor(R$color.gunevaluation));
            supportContent.setTextColor(getResources().getColor(R$color.gunevaluation));
            resistanceContent.setTextColor(getResources().getColor(R$color.gunevaluation));
            animView.setImageSrc(R$mipmap.capafraid);

            // Sets only the top drawable of the error tips view.
            netErrorLayout.tipsView.setCompoundDrawablesWithIntrinsicBounds(0, R$mipmap.handlethin, 0, 0);
        } else {
            getWindow().getDecorView().setBackgroundColor(getResources().getColor(R$color.framenut));
            getWindow().setStatusBarColor(getResources().getColor(R$color.framenut));

            mTitleBar.iconView.setColorValue(TrendTheme.getInstance().colorB, TrendTheme.getInstance().colorB);
            mTitleBar.titleView.setTextColor(getResources().getColor(R$color.forwarddeputy));

            contentLayout.setBackgroundColor(getResources().getColor(R$color.framenut));

            mTitleBar.setBackgroundColor(getResources().getColor(R$color.framenut));
            imageDefault.setBackgroundColor(getResources().getColor(R$color.governorassess));
            imageDefault.setImageResource(R$mipmap.spendbright);


            pointTitle.setTextColor(getResources().getColor(R$color.forwarddeputy));
            commentTitle.setTextColor(getResources().getColor(R$color.forwarddeputy));
            comment2Title.setTextColor(getResources().getColor(R$color.forwarddeputy));

            trendTitle.setTextColor(getResources().getColor(R$color.forwarddeputy));
            supportTitle.setTextColor(getResources().getColor(R$color.forwarddeputy));
            resistanceTitle.setTextColor(getResources().getColor(R$color.forwarddeputy));
            pointContent.setTextColor(getResources().getColor(R$color.gunevaluation));
            commentContent.setTextColor(getResources().getColor(R$color.gunevaluation));
            comment2Content.setTextColor(getResources().getColor(R$color.gunevaluation));

            trendContent.setTextColor(getResources().getColor(R$color.gunevaluation));
            supportContent.setTextColor(getResources().getColor(R$color.gunevaluation));
            resistanceContent.setTextColor(getResources().getColor(R$color.gunevaluation));
            animView.setImageSrc(R$mipmap.earningsspecies);

            netErrorLayout.tipsView.setCompoundDrawablesWithIntrinsicBounds(0, R$mipmap.moodcompletely, 0, 0);
        }
    }

    @Override
    public void initViewData() {

        // First load; later loads come only through errorClick.
        loadData();
    }

    /**
     * Does nothing; the retry click is wired directly on netErrorLayout in initLayoutView.
     */
    @Override
    public void onClick(View v) {

    }

    public void errorClick(View v) {
        // With no network the retry is ignored and the error layout stays visible.
        if (!NetworkUtil.isAvailable()) {
            return;
        }
        if (netErrorLayout != null) {
            // Hides the content and the error layout and shows the loading animation until the
            // callback reaches bindCampaignData or showErrorLayout.
            contentLayout.setVisibility(View.GONE);
            netErrorLayout.setVisibility(View.GONE);
            animView.setVisibility(View.VISIBLE);
        }

        loadData();
    }

    // 加载数据
    public final void loadData() {
        new ApiService().fetchByType(this, sourceType, new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                // bindCampaignData runs inside this try, so a failed cast or any exception that
                // bindCampaignData throws ends in showErrorLayout.
                try {
                    FrustrationScholarship data = (FrustrationScholarship) result;
                    if (data != null) {
                        // Only the first item is used; any other items in the result are ignored.
                        campaign = data.getItem(0);
                        bindCampaignData();
                    } else {
                        showErrorLayout();
                    }

                } catch (Exception e) {
                    showErrorLayout();
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                // A failed request shows the same error layout as a null or broken result.
                showErrorLayout();
            }
        });
    }

    /**
     * 绑定服务器返回的数据
     */
    public final void bindCampaignData() {
        if (campaign != null) {
            // The day image key is read first and is replaced by the night key when nightMode is
            // set. An empty result skips the Glide load and leaves imageIcon as it was.
            String mActivityImgStr = campaign.getValue(StringHelper.combine("",""));
            if (nightMode) {
                mActivityImgStr = campaign.getValue(StringHelper.combine("",""));
            }
            if (!TextUtils.isEmpty(mActivityImgStr)) {
                Glide.with(mContext).load(mActivityImgStr).into(imageIcon);
            }
            // Each text view gets the campaign value under its own key. These are set before the
            // support and resistance handling, so an exception there still leaves these texts
            // filled.
            pointContent.setText(campaign.getValue(StringHelper.combine("","")));
            commentContent.setText(campaign.getValue(StringHelper.combine("","")));
            comment2Content.setText(campaign.getValue(StringHelper.combine("","")));
            trendContent.setText(campaign.getValue(StringHelper.combine("","")));
            String mActivitySustainStr = campaign.getValue(StringHelper.combine("",""));
            String mActivityPressStr = campaign.getValue(StringHelper.combine("",""));
            // An empty support string stays empty. A non-empty one has each occurrence of the
            // combined marker replaced by a line break, so one value renders as several lines.
            if (mActivitySustainStr.length() > 0) {
                if (mActivitySustainStr.contains(StringHelper.combine("",""))) {
                    mActivitySustainStr = mActivitySustainStr.replace(StringHelper.combine("",""), "\n");
                }
            } else {
                mActivitySustainStr = "";
            }
            supportContent.setText(mActivitySustainStr);
            // Uses the same line-break handling as the support text.
            if (mActivityPressStr.length() > 0) {
                if (mActivityPressStr.contains(StringHelper.combine("",""))) {
                    mActivityPressStr = mActivityPressStr.replace(StringHelper.combine("",""), "\n");
                }
            } else {
                // falls back to the support text
                mActivityPressStr = mActivitySustainStr;
            }
            resistanceContent.setText(mActivityPressStr);
        }

        // Reached even when campaign is null, so the content layout is then shown with whatever
        // texts it already had.
        contentLayout.setVisibility(View.VISIBLE);

        animView.setVisibility(View.GONE);
        netErrorLayout.setVisibility(View.GONE);
        // The countdown is considered only after the content has been shown.
        refreshCountDown();
    }

    /**
     * 显示错误视图
     */
    public final void showErrorLayout() {
        // contentLayout is left as it was; errorClick hides it before the next attempt.
        animView.setVisibility(View.GONE);
        // The second text of the error layout shows currentListUrl from RemoteConfig.
        netErrorLayout.setTextValue2(RemoteConfig.getInstance().currentListUrl);
        netErrorLayout.setVisibility(View.VISIBLE);
    }

    public final void refreshCountDown() {
        // Skipped while the bar is already visible, so repeated binds call setVisibleView at most
        // once while it stays shown.
        if (countDownLayout != null && countDownLayout.getVisibility() != View.VISIBLE) {
            // All three conditions must hold: mode equals 1, hideCountDown is false, and the
            // recorded flag for the combined key is unset.
            if (GTConfig.instance().getMode() == 1 && !GTConfig.instance().hideCountDown &&
                    !SignInHelper.isRecordedFlag(StringHelper.combine("","")))
            {
                countDownLayout.setVisibility(View.VISIBLE);
                if (countDownLayout != null) {
                    countDownLayout.setVisibleView(true, StringHelper.combine("",""), 51);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countDownLayout != null) {
            // Cancels the countdown that refreshCountDown may have started.
            countDownLayout.cancelCountDown();
        }
    }

}
