/*
 * A custom RelativeLayout that shows an account-status panel: a four-step progress header, a
 * campaign countdown, and up to three reward-record rows with a second countdown. It also routes
 * taps on its buttons to screens or flows based on the current state. setAccountStatus is the main
 * entry point: it reads a config JSON, paints the header for statusType -1 to 3, and for types 2
 * and 3 starts network fetches (loadCampaignStatus, getNewCustomerAutomationPageInfo) whose
 * callbacks repaint the view. loadingFlag keeps both fetch paths from overlapping, showingDetail
 * records that the campaign fetch has finished, and stepState records which countdown was chosen
 * so onClick can pick an action. onFinishInflate binds every child field and must run before any
 * other method.
 */
package run.would.poetry.earnings;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import bean.up.grass.imply.CampaignDistribute;

import com.base.common.ActivityManager;
import com.base.common.ConfigUtil;
import com.base.common.GTConfig;

import expand.market.abuse.owner.QuiteRepresent;

import app.widgets.DialogClickListener;

import app.api2.ApiClient;
import app.base3.RequestHelper;
import app.config.ConfigReader;
import app.text2.StringHelper;
import app.order.OrderManager;
import app.log2.LogUtil;
import app.device2.DeviceHelper;
import app.search.BaseActivity;
import app.ui.scholarship.LoadingDialog;
import callback.ResultCallback;
import chart.listener.ChartListener;
import flow.CampaignFlow;
import click.ClickGuard;
import env.DeviceInfo;
import numbers.NumberUtils;

import hyh.ph.bn.R;

import java.util.List;

import move.adjustment.tongue.WhatOriginal;

import org.json.JSONObject;

import scheme.guy.choice.loss.ExtensiveVoice;
import scheme.sugar.hello.helpful.AssociateEffort;
import scheme.visitor.FrustrationOperating;

public class AcrossPine extends RelativeLayout implements View.OnClickListener {
    /**
     * Loading indicator: made visible while a fetch is starting or no account data exists yet, and
     * hidden once a result or fallback layout is painted.
     */
    public AssociateEffort statusAnimView;
    public TextView statusTitleView;
    public TextView statusSubView;
    public TextView statusRightView;
    public TextView statusBtnView;
    public ImageView statusImageView;
    public TextView statusRightView2;
    public TextView statusBtnView2;

    /**
     * The three reward-record rows, filled by list index in updateAccountUpdateRows; a row with no
     * matching record stays INVISIBLE, so it keeps its layout space.
     */
    public View updateLayout1, updateLayout2, updateLayout3;
    /**
     * rootLayout1 holds the step header and status texts, and rootLayout2 holds the record rows
     * and second countdown; every branch that sets one to VISIBLE sets the other to GONE.
     */
    public View rootLayout1,rootLayout2;

    public TextView titleText1,titleText2,titleText3;
    public TextView tipsText1,tipsText2,tipsText3;
    public TextView valueText1,valueText2,valueText3;
    public TextView moneyText1,moneyText2,moneyText3;
    public SeekBar progressSeek1,progressSeek2,progressSeek3;
    public TextView timeTitle;

    /**
     * The four-step header: the text, icon and badge of step N share suffix N, and
     * setAccountStatus marks the current step by giving its text the accompanymeaning color while
     * the others get indexdescribe.
     */
    public TextView topStepText1, topStepText2, topStepText3, topStepText4;
    public TextView topStepIcon1, topStepIcon2, topStepIcon3, topStepIcon4;
    public TextView topStepRed1, topStepRed2, topStepRed3, topStepRed4;
    public SeekBar topLineSeek;

    /**
     * countdownView runs the hour-based campaign countdown driven by loadCampaignStatus;
     * countdownView2 runs the day-based upgrade or trade countdown driven by the account-data
     * methods.
     */
    public FrustrationOperating countdownView,countdownView2;

    public Context context;
    public String statusText = StringHelper.combine("", "");
    /**
     * Loaded lazily in setAccountStatus; the success path of loadCampaignStatus reads it, so
     * setAccountStatus has to run before that callback fires.
     */
    public JSONObject configJson = null;
    /**
     * The last type passed to setAccountStatus; onClick switches on it for the first button and
     * the right text view.
     */
    public int statusType = 0;
    /**
     * Text argument of the last setAccountStatus call, passed on unchanged when the first button
     * is tapped in state 0.
     */
    public String statusExtra = "";
    public String pendingText = "";
    /**
     * showCountdownState writes 0 or 3 and updateAccountUpdateRows writes 1 or 2; onClick treats 0
     * and 1 alike for the second button and launches the campaign for any other value.
     */
    public int stepState = 0; // 0: proposal countdown, 1: upgrade countdown, 2: trade countdown, 3: hidden

    /**
     * Set once a campaign-config fetch has succeeded, so later loadCampaignStatus calls repaint
     * from pageData instead of fetching again; cleared by setAccountStatus types -1, 0, 1 and 3,
     * by a failed fetch, and outside mode 1.
     */
    public boolean showingDetail = false;

    /**
     * Created lazily by whichever of getNewCustomerAutomationPageInfo, loadCampaignStatus or
     * onClick runs first; showConfirmDialog relies on one of them having run.
     */
    public ApiClient apiClient;
    /**
     * Parsed from the status fetch; while null, getNewCustomerAutomationPageInfo shows the loading
     * layout instead of cached content.
     */
    public ExtensiveVoice accountData;
    /**
     * Parsed from the campaign-config fetch, and set to null when the campaign is empty, expired
     * or the fetch fails; loadCampaignStatus reads null as "no active campaign".
     */
    public WhatOriginal pageData;
    /**
     * Optional observer, told the view id after a state-1 button tap and after the confirm
     * dialog's click.
     */
    public DialogClickListener clickListener;

    /**
     * Each constructor stores the context, which navigation calls later cast to Activity or
     * BaseActivity; child views are bound in onFinishInflate, not here.
     */
    public AcrossPine(Context context) {
        super(context);
        this.context = context;
    }

    public AcrossPine(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public AcrossPine(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    public void setBtnClick(DialogClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * Shared by both fetch paths to block a second request while one is in flight; each callback
     * clears it.
     */
    public boolean loadingFlag = false;
    /**
     * Loads account status in mode 1 and hides the view in any other mode. With no token it first
     * repaints cached data, then refreshes the token and fetches only from the refresh callback.
     * With a token it fetches at once. A call made while loadingFlag is set and data exists does
     * nothing.
     */
    private void getNewCustomerAutomationPageInfo(){
        if(null == apiClient){
            apiClient = new ApiClient(context);
        }

        // No account data yet: show the loading layout and reset loadingFlag so the fetch below is
        // allowed to start.
        if(null == accountData){
            rootLayout1.setVisibility(VISIBLE);
            rootLayout2.setVisibility(GONE);
            statusAnimView.setVisibility(VISIBLE);
            loadingFlag = false;
        }

        if(GTConfig.instance().getMode() == 1){
            if(context != null && !loadingFlag){
                if(TextUtils.isEmpty(ApiClient.getToken())){
                    // Repaints the previously fetched data so the panel is not blank while the
                    // token is refreshed.
                    if(null != accountData) {
                        showCountdownState();
                    }
                    apiClient.initOrRefresh(new ChartListener() {
                        @Override
                        public void onValueSelected(int entryIndex, String value) {

                        }

                        // Only this callback continues to the status fetch; onValueSelected leaves
                        // the view as it is.
                        @Override
                        public void onValueRemoved(int entryIndex) {
                            getNewCustomerAutomationPageInfo2();
                        }
                    });
                    // Returning here keeps the status fetch from running before a token exists;
                    // the callback above starts it instead.
                    return;
                } else {
                    getNewCustomerAutomationPageInfo2();
                }
            }
        } else {
            setVisibility(View.GONE);
        }
    }

    /**
     * Performs the status fetch: it sets loadingFlag, parses the result into accountData with
     * Gson, hides the whole view when the payload has no data object, and otherwise lets
     * showCountdownState choose the layout.
     */
    private void getNewCustomerAutomationPageInfo2() {
        loadingFlag = true;
        apiClient.fetchStatus(new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                try {
                    // The flag is cleared before parsing so that a parse exception, which is only
                    // printed, cannot leave both fetch paths locked.
                    loadingFlag = false;
                    accountData = RequestHelper.gson.fromJson(result.toString(), ExtensiveVoice.class);
                    if(null == accountData.getData()){
                        setVisibility(View.GONE);
                        return;
                    }

                    showCountdownState();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String errCode, String errMsg) {
                loadingFlag = false;
            }
        });
    }

    /**
     * configs is the header-label array built in setAccountStatus and must hold at least five
     * entries: index 2 fills badge 3 when a campaign is active, index 4 when it is not. Once
     * showingDetail is set, the method repaints from pageData without touching the network.
     * Otherwise, in mode 1 with a token and no fetch in flight, it fetches the campaign config.
     */
    public final void loadCampaignStatus(String[] configs) {
        if(showingDetail) { //说明已经显示详细
            // pageData is null here when the earlier fetch found no usable campaign, so the
            // image/sub-text layout is shown instead of the title.
            if (null == pageData) {
                statusImageView.setVisibility(VISIBLE);
                statusSubView.setVisibility(VISIBLE);
                statusTitleView.setVisibility(GONE);
                topStepRed3.setText(configs[4]);
            } else {
                statusImageView.setVisibility(GONE);
                statusSubView.setVisibility(GONE);
                statusTitleView.setVisibility(VISIBLE);
                topStepRed3.setText(configs[2]);
            }
            statusAnimView.setVisibility(GONE);
            return;
        }
        if(null == apiClient) {
            apiClient = new ApiClient(context);
        }
        if(GTConfig.instance().getMode() == 1) {
            // Without a token this does nothing at all, so the layout painted by setAccountStatus
            // stays as it was.
            if (context != null && !TextUtils.isEmpty(ApiClient.getToken())) {
                if(loadingFlag) {
                    return;
                }

                statusAnimView.setVisibility(View.VISIBLE);
                loadingFlag = true;
                apiClient.fetchConfig(new ResultCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        try {
                            loadingFlag = false;
                            pageData = RequestHelper.gson.fromJson(result.toString(), WhatOriginal.class);
                            // The campaign counts as inactive when the bonus list is missing or
                            // empty, or the countdown is negative; for example, -1 seconds is
                            // inactive, while 0 seconds passes as active with a zero-length
                            // countdown.
                            if (null == pageData.getData().getFirstDepositBonusList() || pageData.getData().getFirstDepositBonusList().isEmpty()
                                    || pageData.getData().getCountDownSeconds() < 0) {
                                // A zero duration stops any running campaign countdown before the
                                // inactive layout is shown.
                                countdownView.startHourCountdown(0);
                                pageData = null;
                                // showingDetail is set even for an inactive campaign, so later
                                // calls reuse the null pageData and show the inactive layout
                                // without fetching again.
                                showingDetail = true;
                                statusImageView.setVisibility(VISIBLE);
                                statusSubView.setVisibility(VISIBLE);
                                statusTitleView.setVisibility(GONE);
                                statusAnimView.setVisibility(GONE);
                                topStepRed3.setText(configs[4]);
                            } else {
                                // Seconds become milliseconds as a long; for example, 3,000,000 s
                                // gives 3,000,000,000 ms, which the 1000L operand keeps from
                                // overflowing int arithmetic.
                                countdownView.startHourCountdown(pageData.getData().getCountDownSeconds() * 1000L);
                                countdownView.setVisibility(View.VISIBLE);
                                showingDetail = true;
                                statusTitleView.setText(QuiteRepresent.getAppString(R.string.publiccan));
                                configJson.optString(StringHelper.combine("", ""));
                                topStepRed3.setText(configs[2]);
                                statusImageView.setVisibility(GONE);
                                statusSubView.setVisibility(GONE);
                                statusTitleView.setVisibility(VISIBLE);
                                statusAnimView.setVisibility(GONE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(String errCode, String errMsg) {
                        // A failure clears showingDetail, unlike the inactive success path, so the
                        // next call fetches again.
                        loadingFlag = false;
                        countdownView.startHourCountdown(0);
                        pageData = null;
                        showingDetail = false;
                        statusImageView.setVisibility(VISIBLE);
                        statusSubView.setVisibility(VISIBLE);
                        statusTitleView.setVisibility(GONE);
                        statusAnimView.setVisibility(GONE);
                        topStepRed3.setText(configs[4]);
                    }
                });
            }
        } else {
            // Outside mode 1 no fetch is made and the inactive layout is painted directly.
            showingDetail = false;
            statusImageView.setVisibility(View.VISIBLE);
            statusSubView.setVisibility(View.VISIBLE);
            statusTitleView.setVisibility(View.GONE);
            statusAnimView.setVisibility(View.GONE);
            topStepRed3.setText(configs[4]);
        }
    }

    /**
     * Calls the superclass directly, bypassing this class's override; because that override only
     * delegates to super, both calls currently behave the same.
     */
    public void setSuperVisibility(int visibility) {
        super.setVisibility(visibility);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
    }

    /**
     * Main entry point: mode 2 hides the view. Otherwise it loads the config if needed, builds the
     * five header-badge labels, paints the header and status layout for statusType, and then fills
     * the status texts from the dataJson object that the chosen branch picked. statusType must be
     * -1, 0, 1, 2 or 3, because only those branches assign dataJson, which the code after the
     * switch dereferences.
     */
    public void setAccountStatus(int statusType, String statusText) {
        if(GTConfig.instance().getMode() == 2) {
            setVisibility(GONE);
            return;
        }
        if (configJson == null){
            configJson = new ConfigReader().getDefaultObject();
        }
        DeviceHelper.getInstance().getDensity(QuiteRepresent.getApp());
        JSONObject dataJson = null;
        this.statusType = statusType;
        this.statusExtra = statusText;

        // A config value that contains the separator is split, and indexes 0 to 4 are read here
        // and in loadCampaignStatus, so it needs at least five parts; part five fills badge 3
        // first, and every case branch then overwrites it with part three.
        String tab3ConfigValue = configJson.optString(StringHelper.combine("", ""));
        String[] tab3TopConfig =  null;
        if(tab3ConfigValue.contains(StringHelper.combine("", ""))) {
            tab3TopConfig = tab3ConfigValue.split(StringHelper.combine("", ""));
            topStepRed3.setText(tab3TopConfig[4]);
        } else {
            // The fallback array has exactly five entries, so indexes 0 to 4 are valid whenever
            // the config lacks the separator.
            tab3TopConfig = new String[]{
                    StringHelper.combine("", ""), StringHelper.combine("", ""),
                    StringHelper.combine("", ""), StringHelper.combine("", ""),
                    StringHelper.combine("", "")
            };
        }

        // Default step labels are set before the switch; branches 2 and 3 overwrite the labels of
        // completed steps.
        topStepText1.setText(QuiteRepresent.getAppString(R.string.motortail));
        topStepText2.setText(QuiteRepresent.getAppString(R.string.externalinterest));
        topStepText3.setText(QuiteRepresent.getAppString(R.string.prescriptionprice));
        topStepText4.setText(QuiteRepresent.getAppString(R.string.completefish));

        // The current step is the one colored accompanymeaning: step 1 for types 0 and 1, step 2
        // or 3 for type 2 depending on its sub-branch, and step 4 for type 3.
        switch (statusType) {
            // Loading state: it shows the spinner and rootLayout1 but leaves step icons and colors
            // as the last call painted them.
            case -1: {
                showingDetail = false;
                countdownView.startHourCountdown(0);
                dataJson = configJson.optJSONObject(StringHelper.combine("", ""));
                statusAnimView.setVisibility(View.VISIBLE);
                rootLayout1.setVisibility(VISIBLE);
                rootLayout2.setVisibility(GONE);
                this.setVisibility(View.VISIBLE);
                topStepRed3.setText(tab3TopConfig[2]);
            }
            break;
            // Types 0 and 1 paint the same header and differ only in the step-2 badge background.
            case 0: {
                showingDetail = false;
                countdownView.startHourCountdown(0);
                dataJson = configJson.optJSONObject(StringHelper.combine("", ""));
                statusImageView.setImageResource(R.mipmap.frequentlydegree);
                topStepIcon1.setBackgroundResource(R.drawable.cheaparmy);
                topStepRed1.setBackgroundResource(R.mipmap.vesseltheir);
                topStepIcon2.setBackgroundResource(R.drawable.appearson);
                topStepRed2.setBackgroundResource(R.mipmap.fillinvestor);
                topStepIcon3.setBackgroundResource(R.drawable.appearson);
                topStepRed3.setBackgroundResource(R.mipmap.ethnicgovernment);
                topStepIcon4.setBackgroundResource(R.drawable.appearson);
                topStepRed4.setBackgroundResource(R.mipmap.ethnicgovernment);
                statusImageView.setVisibility(View.VISIBLE);
                statusSubView.setVisibility(View.VISIBLE);
                statusTitleView.setVisibility(View.GONE);

                topStepText1.setTextColor(getResources().getColor(R.color.accompanymeaning));
                topStepText2.setTextColor(getResources().getColor(R.color.indexdescribe));
                topStepText3.setTextColor(getResources().getColor(R.color.indexdescribe));
                topStepText4.setTextColor(getResources().getColor(R.color.indexdescribe));
                statusAnimView.setVisibility(View.GONE);
                rootLayout1.setVisibility(VISIBLE);
                rootLayout2.setVisibility(GONE);
                this.setVisibility(View.VISIBLE);
                topStepRed3.setText(tab3TopConfig[2]);
            }
            break;
            case 1: {
                showingDetail = false;
                countdownView.startHourCountdown(0);
                dataJson = configJson.optJSONObject(StringHelper.combine("", ""));
                statusImageView.setImageResource(R.mipmap.frequentlydegree);
                topStepIcon1.setBackgroundResource(R.drawable.cheaparmy);
                topStepRed1.setBackgroundResource(R.mipmap.vesseltheir);
                topStepIcon2.setBackgroundResource(R.drawable.appearson);
                topStepRed2.setBackgroundResource(R.mipmap.narrowapproval);
                topStepIcon3.setBackgroundResource(R.drawable.appearson);
                topStepRed3.setBackgroundResource(R.mipmap.ethnicgovernment);
                topStepIcon4.setBackgroundResource(R.drawable.appearson);
                topStepRed4.setBackgroundResource(R.mipmap.ethnicgovernment);
                statusImageView.setVisibility(View.VISIBLE);
                statusSubView.setVisibility(View.VISIBLE);
                statusTitleView.setVisibility(View.GONE);

                topStepText1.setTextColor(getResources().getColor(R.color.accompanymeaning));
                topStepText2.setTextColor(getResources().getColor(R.color.indexdescribe));
                topStepText3.setTextColor(getResources().getColor(R.color.indexdescribe));
                topStepText4.setTextColor(getResources().getColor(R.color.indexdescribe));
                statusAnimView.setVisibility(View.GONE);
                rootLayout1.setVisibility(VISIBLE);
                rootLayout2.setVisibility(GONE);
                this.setVisibility(View.VISIBLE);
                topStepRed3.setText(tab3TopConfig[2]);
            }
            break;
            case 2: {
                // dataJson is picked here only outside extended mode and outside the ClickGuard
                // period; otherwise it stays null and the else branch below runs.
                if(!GTConfig.instance().extendedMode && !ClickGuard.isWithinPeriod(System.currentTimeMillis())) {
                    dataJson = configJson.optJSONObject(StringHelper.combine("", ""));
                }
                if(null != dataJson) {
                    statusImageView.setImageResource(R.mipmap.homecontribute);
                    topStepIcon1.setBackgroundResource(R.drawable.beliefagency);
                    topStepRed1.setBackgroundResource(R.mipmap.narrowapproval);
                    topStepIcon2.setBackgroundResource(R.drawable.cheaparmy);
                    topStepRed2.setBackgroundResource(R.mipmap.vesseltheir);
                    topStepIcon3.setBackgroundResource(R.drawable.appearson);
                    topStepRed3.setBackgroundResource(R.mipmap.ethnicgovernment);
                    topStepIcon4.setBackgroundResource(R.drawable.appearson);
                    topStepRed4.setBackgroundResource(R.mipmap.ethnicgovernment);

                    topStepText1.setText(QuiteRepresent.getAppString(R.string.yeahpublish));
                    topStepText1.setTextColor(getResources().getColor(R.color.indexdescribe));
                    topStepText2.setTextColor(getResources().getColor(R.color.accompanymeaning));
                    topStepText3.setTextColor(getResources().getColor(R.color.indexdescribe));
                    topStepText4.setTextColor(getResources().getColor(R.color.indexdescribe));
                    statusImageView.setVisibility(View.VISIBLE);
                    statusSubView.setVisibility(View.VISIBLE);
                    statusTitleView.setVisibility(View.GONE);
                    statusAnimView.setVisibility(View.GONE);
                    rootLayout1.setVisibility(VISIBLE);
                    rootLayout2.setVisibility(GONE);
                    topStepRed3.setText(tab3TopConfig[2]);
                } else {
                    // This branch assigns its own dataJson, so the code after the switch gets a
                    // non-null object in both sub-branches.
                    dataJson = configJson.optJSONObject(StringHelper.combine("", ""));
                    statusImageView.setImageResource(R.mipmap.dropattribute);
                    topStepIcon1.setBackgroundResource(R.drawable.beliefagency);
                    topStepRed1.setBackgroundResource(R.mipmap.narrowapproval);
                    topStepIcon2.setBackgroundResource(R.drawable.beliefagency);
                    topStepRed2.setBackgroundResource(R.mipmap.narrowapproval);
                    topStepIcon3.setBackgroundResource(R.drawable.cheaparmy);
                    topStepRed3.setBackgroundResource(R.mipmap.elementeventually);
                    topStepIcon4.setBackgroundResource(R.drawable.appearson);
                    topStepRed4.setBackgroundResource(R.mipmap.ethnicgovernment);

                    topStepText1.setText(QuiteRepresent.getAppString(R.string.yeahpublish));
                    topStepText2.setText(QuiteRepresent.getAppString(R.string.yeahpublish));
                    topStepText1.setTextColor(getResources().getColor(R.color.indexdescribe));
                    topStepText2.setTextColor(getResources().getColor(R.color.indexdescribe));
                    topStepText3.setTextColor(getResources().getColor(R.color.accompanymeaning));
                    topStepText4.setTextColor(getResources().getColor(R.color.indexdescribe));
                    statusImageView.setVisibility(View.VISIBLE);
                    statusSubView.setVisibility(View.VISIBLE);
                    statusTitleView.setVisibility(View.GONE);
                    rootLayout1.setVisibility(VISIBLE);
                    rootLayout2.setVisibility(GONE);
                    topStepRed3.setText(tab3TopConfig[2]);
                    // Called after the badge text is set, because its cached path or callback may
                    // overwrite badge 3 and switch the title and image visibility.
                    loadCampaignStatus(tab3TopConfig);
                }
                this.setVisibility(View.VISIBLE);
            }
            break;

            // All earlier steps are shown done and step 4 is current; the view's visibility and
            // root layouts are not set here but by getNewCustomerAutomationPageInfo and its
            // callbacks.
            case 3: {
                showingDetail = false;
                countdownView.startHourCountdown(0);
                dataJson = configJson.optJSONObject(StringHelper.combine("", ""));
                statusImageView.setImageResource(R.mipmap.dropattribute);
                topStepIcon1.setBackgroundResource(R.drawable.beliefagency);
                topStepRed1.setBackgroundResource(R.mipmap.narrowapproval);
                topStepIcon2.setBackgroundResource(R.drawable.beliefagency);
                topStepRed2.setBackgroundResource(R.mipmap.narrowapproval);
                topStepIcon3.setBackgroundResource(R.drawable.beliefagency);
                topStepRed3.setBackgroundResource(R.mipmap.politicallyexception);
                topStepIcon4.setBackgroundResource(R.drawable.cheaparmy);
                topStepRed4.setBackgroundResource(R.mipmap.elementeventually);

                topStepText1.setText(QuiteRepresent.getAppString(R.string.yeahpublish));
                topStepText2.setText(QuiteRepresent.getAppString(R.string.yeahpublish));
                topStepText3.setText(QuiteRepresent.getAppString(R.string.yeahpublish));
                topStepText1.setTextColor(getResources().getColor(R.color.indexdescribe));
                topStepText2.setTextColor(getResources().getColor(R.color.indexdescribe));
                topStepText3.setTextColor(getResources().getColor(R.color.indexdescribe));
                topStepText4.setTextColor(getResources().getColor(R.color.accompanymeaning));

                getNewCustomerAutomationPageInfo();
                topStepRed3.setText(tab3TopConfig[2]);
            }
            break;

        }

        // Badges 1, 2 and 4 take their labels from the config in every state; badge 3 is set
        // inside the branches because its label depends on the campaign.
        topStepRed1.setText(tab3TopConfig[0]);
        topStepRed2.setText(tab3TopConfig[1]);
        topStepRed4.setText(tab3TopConfig[3]);

        String tpl = dataJson.optString(StringHelper.combine("", ""));
        // Colors the first occurrence of dpTxt inside tpl; for example, if dpTxt is 4 characters
        // long and found at index 6, the span covers indexes 6 to 10, and when it is not found
        // (index -1) the text stays plain.
        SpannableString ss = new SpannableString(tpl);
        String dpTxt = dataJson.optString(StringHelper.combine("", ""));
        int start = ss.toString().indexOf(dpTxt);
        if (start >= 0) {
            // INCLUSIVE_EXCLUSIVE means text inserted at the span's start would take the color and
            // text inserted at its end would not.
            ss.setSpan(new ForegroundColorSpan(Color.parseColor(StringHelper.combine("", ""))),
                    start, start + dpTxt.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        statusSubView.setText(ss);
        statusRightView.setText(dataJson.optString(StringHelper.combine("", "")));
        statusBtnView.setText(dataJson.optString(StringHelper.combine("", "")));
        statusRightView2.setText(dataJson.optString(StringHelper.combine("", "")));
    }

    /**
     * Requires accountData with a non-null data object. With a proposal list and no pending
     * proposal, the record rows show only if scheme records exist; otherwise stepState becomes 3
     * and the view hides. With no proposal list or a pending proposal, the rows and upgrade
     * countdown show until the final upgrade time passes.
     */
    public final void showCountdownState() {
        if(null != accountData.getData().getAccountEventProposalList() && !accountData.getData().hasPendingProposal()) {
            if(null != accountData.getData().getAccountSchemeRecordList() && accountData.getData().hasSchemeRecord()) {
                updateAccountUpdateRows();
                statusAnimView.setVisibility(View.GONE);
                rootLayout1.setVisibility(View.GONE);
                rootLayout2.setVisibility(VISIBLE);
                this.setVisibility(View.VISIBLE);
            } else {
                stepState = 3;
                this.setVisibility(View.GONE);
            }
        } else {
            // The rows are made visible with whatever text they last held; this path does not
            // refill them from records.
            updateLayout1.setVisibility(View.VISIBLE);
            updateLayout2.setVisibility(View.VISIBLE);
            updateLayout3.setVisibility(View.VISIBLE);
            statusAnimView.setVisibility(View.GONE);
            rootLayout1.setVisibility(View.GONE);
            rootLayout2.setVisibility(View.VISIBLE);
            statusBtnView2.setText(QuiteRepresent.getAppString(R.string.focusvalue));
            long currTime = System.currentTimeMillis();
            // Example: a final upgrade time 10,000 ms after now starts a 10,000 ms countdown; at
            // or after that time the whole view hides.
            if(currTime < accountData.getData().getFinalUpgradeTime()) {
                // 显示时间
                timeTitle.setText(QuiteRepresent.getAppString(R.string.creditonce));
                long timeMis = accountData.getData().getFinalUpgradeTime()-currTime;
                LogUtil.debug(StringHelper.combine("", "") + accountData.getData().getFinalUpgradeTime() +
                        StringHelper.combine("", "") + currTime + StringHelper.combine("", "") + timeMis);
                countdownView2.startDayCountdown(timeMis);
                this.setVisibility(View.VISIBLE);
            } else {
                // 隐藏显示
                this.setVisibility(View.GONE);
            }
            // stepState becomes 0 whether or not the view was hidden above.
            stepState = 0;
        }
    }

    /**
     * Fills up to three rows from the scheme-record list in order; records beyond the third are
     * ignored, and an empty list leaves the rows untouched. It then starts either the upgrade
     * countdown (stepState 1) or the trade countdown (stepState 2).
     */
    public final void updateAccountUpdateRows() {
        List<ExtensiveVoice.DataBean.AccountSchemeRecordListBean> accountSchemeRecordList = accountData.getData().getAccountSchemeRecordList();
        // All rows are hidden first, so with two records the third row stays INVISIBLE instead of
        // showing stale text.
        if(accountSchemeRecordList.size() > 0) {
            updateLayout1.setVisibility(View.INVISIBLE);
            updateLayout2.setVisibility(View.INVISIBLE);
            updateLayout3.setVisibility(View.INVISIBLE);

            // Set when a record of the first prize type has released at least its limit, compared
            // to 2 decimals. It carries into later iterations, so it decides the texts and colors
            // of the rows after it, and a second-type record that follows an unmet first-type
            // record loses its money text.
            boolean hasOk1 = false;
            for (int x=0; x<accountSchemeRecordList.size(); x++){
                ExtensiveVoice.DataBean.AccountSchemeRecordListBean accountSchemeRecordListBean = accountSchemeRecordList.get(x);
                String title = QuiteRepresent.getAppString(R.string.distributiontunnel);
                String tipsTxt = QuiteRepresent.getAppString(R.string.editionprinciple) +
                        NumberUtils.format(accountSchemeRecordListBean.getBonusAmountLimit(), 2);
                String moneyTxt = QuiteRepresent.getAppString(R.string.afternoonincreased,
                        NumberUtils.format(accountSchemeRecordListBean.getReleasedBonus(), 2));
                String valueTxt = QuiteRepresent.getAppString(R.string.shallprefer,
                        NumberUtils.format(accountSchemeRecordListBean.getUnfinishedLots(), 2));
                // A record whose prize type matches none of the keys keeps the default title and
                // the texts built above.
                if(accountSchemeRecordListBean.getPrizeType().equals(StringHelper.combine("", ""))) {
                    title = QuiteRepresent.getAppString(R.string.distributiontunnel);
                    if(NumberUtils.isAtLeast(accountSchemeRecordListBean.getReleasedBonus(),
                            accountSchemeRecordListBean.getBonusAmountLimit(), 2)) {
                        hasOk1 = true;
                        valueTxt = QuiteRepresent.getAppString(R.string.worthsuggest,
                                NumberUtils.format(accountSchemeRecordListBean.getBonusAmountLimit(), 2));
                    }
                } else if(accountSchemeRecordListBean.getPrizeType().equals(StringHelper.combine("", ""))) {
                    title = QuiteRepresent.getAppString(R.string.cablecotton);
                    if(!hasOk1) {
                        moneyTxt = "";
                        valueTxt = QuiteRepresent.getAppString(R.string.greatelabel);
                    }
                } else if(accountSchemeRecordListBean.getPrizeType().equals(StringHelper.combine("", ""))) {
                    title = QuiteRepresent.getAppString(R.string.ideapublicly);
                }

                // The limit text goes into moneyText and the released-bonus text into tipsText for
                // all three rows.
                if(x == 0) {
                    titleText1.setText(title);
                    moneyText1.setText(tipsTxt);
                    tipsText1.setText(moneyTxt);
                    valueText1.setText(valueTxt);
                    if(hasOk1)
                        titleText1.setTextColor(getResources().getColor(R.color.towerremain));
                    // Unlock progress is truncated toward zero for the SeekBar, for example 45.9
                    // becomes 45.
                    progressSeek1.setProgress((int)accountSchemeRecordListBean.getUnlockProgress());
                    updateLayout1.setVisibility(View.VISIBLE);
                } else if(x == 1) {
                    titleText2.setText(title);
                    moneyText2.setText(tipsTxt);
                    tipsText2.setText(moneyTxt);
                    valueText2.setText(valueTxt);
                    if(hasOk1) {
                        titleText2.setTextColor(getResources().getColor(R.color.appreciatefire));
                        moneyText2.setTextColor(getResources().getColor(R.color.errorvia));
                    }
                    progressSeek2.setProgress((int)accountSchemeRecordListBean.getUnlockProgress());
                    updateLayout2.setVisibility(View.VISIBLE);
                } else if(x == 2) {
                    titleText3.setText(title);
                    moneyText3.setText(tipsTxt);
                    tipsText3.setText(moneyTxt);
                    valueText3.setText(valueTxt);
                    // Row 3 always gets the highlight colors, while rows 1 and 2 get them only
                    // when hasOk1 is set.
                    titleText3.setTextColor(getResources().getColor(R.color.appreciatefire));
                    moneyText3.setTextColor(getResources().getColor(R.color.errorvia));
                    progressSeek3.setProgress((int)accountSchemeRecordListBean.getUnlockProgress());
                    updateLayout3.setVisibility(View.VISIBLE);
                }
            }
        }


        // Before the final upgrade time the countdown runs to that time; after it, the countdown
        // runs to the trade expiry, and a past expiry gives a negative duration that is passed on
        // as is.
        long currTime = System.currentTimeMillis();
        if(currTime < accountData.getData().getFinalUpgradeTime()){
            timeTitle.setText(QuiteRepresent.getAppString(R.string.creditonce));
            statusBtnView2.setText(QuiteRepresent.getAppString(R.string.strategyforth));
            stepState = 1;
            long timeMis = accountData.getData().getFinalUpgradeTime()-currTime;
            LogUtil.debug(StringHelper.combine("", "") + accountData.getData().getFinalUpgradeTime() +
                    StringHelper.combine("", "") + currTime + StringHelper.combine("", "") + timeMis);
            countdownView2.startDayCountdown(timeMis);

        }else{
            timeTitle.setText(QuiteRepresent.getAppString(R.string.yeahconcerned));
            statusBtnView2.setText(QuiteRepresent.getAppString(R.string.illengineering));
            stepState = 2;
            long timeMis = accountData.getData().getTradeExpireTime() - currTime;
            LogUtil.debug(StringHelper.combine("", "") + accountData.getData().getTradeExpireTime() +
                    StringHelper.combine("", "") + currTime + StringHelper.combine("", "") + timeMis);
            countdownView2.startDayCountdown(timeMis);
        }
        countdownView2.setVisibility(View.VISIBLE);
    }

    /**
     * Reports event 32, builds the dialog and its listener once, and shows it. Because the
     * listener captures viewId on creation, clickListener receives the id from the first call on
     * every later confirm. context must be an Activity.
     */
    public final void showConfirmDialog(final int viewId) {
        apiClient.reportDeviceInfo(32);

        if (null == confirmDialog) {
            confirmDialog = new LoadingDialog((Activity) context);
            confirmDialog.setCancelable(false);
            confirmDialog.setCanceledOnTouchOutside(true);
            confirmDialog.setListener(new DialogClickListener() {
                @Override
                public void onClick(int id) {
                    // Mode 2 opens a web flow; other modes run the balance check, and in both
                    // cases the optional listener is then notified.
                    if(GTConfig.instance().getMode() == 2) {
                        openPage(StringHelper.combine("", ""));
                    } else {
                        ActivityManager.verifyAndHandleBalanceAmount(context, 0.0);
                    }
                    if (null != clickListener)
                        clickListener.onClick(viewId);
                }
            });
        }
        // The ad image is reloaded on every show, not only when the dialog is created.
        confirmDialog.loadAdImage();
        confirmDialog.show();
    }

    public LoadingDialog confirmDialog = null;
    /**
     * Runs CampaignFlow without a view, with mode argument 1, for the given URL; context must be
     * an Activity.
     */
    public final void openPage(String weburl) {
        CampaignFlow cmp = new CampaignFlow((Activity)context);
        cmp.startFlowNoView(1, weburl);
    }

    /**
     * Picks the order-record id based on DeviceInfo.isEnabled and looks the record up. A missing
     * record, or one whose int field is zero, shows a toast, which requires context to be a
     * BaseActivity. Otherwise it sets launchPending and opens the new task with that record's
     * value.
     */
    public final void launchCampaign() {
        int beanId = DeviceInfo.isEnabled()?0x3232:0x363536;
        CampaignDistribute bean = OrderManager.getInstance().getById(beanId);
        if (null == bean || bean.getInt(StringHelper.combine("", ""))==0){
            ((BaseActivity)context).showToastPopWindow(QuiteRepresent.getAppString(R.string.analysisaware));
        } else {
            GTConfig.instance().launchPending = true;
            ActivityManager.openComedyUnderstandingNewTask((Activity) context,beanId,
                    bean.getInt(StringHelper.combine("", "")), 0,null);
        }
    }

    @Override
    public void onClick(View v) {
        // Rapid repeat taps are dropped before any dispatch.
        if(ClickGuard.isFastClick()){
            return;
        }

        if(null == apiClient){
            apiClient = new ApiClient(context);
        }

        int viewId = v.getId();
        // First button: type -1 does nothing, 0 opens a screen with statusExtra, 1 opens a page or
        // wage screen depending on mode, and 2 and 3 launch the campaign, except that type 2 in
        // extended mode asks for confirmation first.
        if (viewId == R.id.statu_btn_view) {
            switch (statusType) {
                case -1:
                    break;
                case 0:
                    ActivityManager.openBasePerform((Activity) this.getContext(), statusExtra);
                    apiClient.reportDeviceInfo(30);
                    break;
                case 1:
                    if(GTConfig.instance().getMode() == 2) {
                        openPage(StringHelper.combine("", ""));
                    } else {
                        ActivityManager.verifyAndOpenWageBreakfast((Activity) context);
                    }
                    if (null != clickListener)
                        clickListener.onClick(v.getId());
                    break;
                case 2:
                    if(GTConfig.instance().extendedMode) {
                        showConfirmDialog(v.getId());
                    } else {
                        apiClient.reportDeviceInfo(31);
                        launchCampaign();
                    }
                    break;
                case 3:
                {
                    apiClient.reportDeviceInfo(31);
                    launchCampaign();
                }
                break;
            }
        } else if (viewId == R.id.statu_right_view) {
            // Right text view: types 1 and 2 (outside extended mode) open the result screen, and
            // 0, 3 and extended-mode 2 open the slide screen; type -1 has no case and does
            // nothing.
            switch (statusType) {
                case 1:
                    ActivityManager.openTruthServeForResult((Activity) context);
                    break;
                case 2:
                    if(GTConfig.instance().extendedMode)
                    {
                        // Builds the slide-screen arguments from a config template plus two fixed
                        // values; the same block appears in each branch that opens this screen.
                        CampaignDistribute bean = new CampaignDistribute();
                        String tpl = ConfigUtil.instance().mConfigObject.optString(StringHelper.combine("", ""));
                        bean.putValue(StringHelper.combine("", ""), tpl);
                        bean.putValue(StringHelper.combine("", ""), "");
                        bean.putValue(StringHelper.combine("", ""), StringHelper.combine("", ""));
                        ActivityManager.openCognitiveSlideDefault((Activity) context, bean);
                    } else {
                        ActivityManager.openTruthServeForResult((Activity) context);
                    }

                    break;
                case 0:
                case 3:
                {
                    CampaignDistribute bean = new CampaignDistribute();
                    String tpl = ConfigUtil.instance().mConfigObject.optString(StringHelper.combine("", ""));
                    bean.putValue(StringHelper.combine("", ""), tpl);
                    bean.putValue(StringHelper.combine("", ""), "");
                    bean.putValue(StringHelper.combine("", ""), StringHelper.combine("", ""));
                    ActivityManager.openCognitiveSlideDefault((Activity) context, bean);
                }
                break;
            }
        } else if (viewId == R.id.statu_right_view2) {
            CampaignDistribute bean = new CampaignDistribute();
            String tpl = ConfigUtil.instance().mConfigObject.optString(StringHelper.combine("", ""));
            bean.putValue(StringHelper.combine("", ""), tpl);
            bean.putValue(StringHelper.combine("", ""), "");
            bean.putValue(StringHelper.combine("", ""), StringHelper.combine("", ""));
            ActivityManager.openCognitiveSlideDefault((Activity) context, bean);
        } else if (viewId == R.id.statu_btn_view2) {
            // stepState 0 or 1 (a countdown toward proposal or upgrade) opens the slide screen and
            // reports 33; states 2 and 3 report 34 and launch the campaign.
            if(stepState == 0 || stepState == 1) {
                apiClient.reportDeviceInfo(33);
                CampaignDistribute bean = new CampaignDistribute();
                String tpl = ConfigUtil.instance().mConfigObject.optString(StringHelper.combine("", ""));
                bean.putValue(StringHelper.combine("", ""), tpl);
                bean.putValue(StringHelper.combine("", ""), "");
                bean.putValue(StringHelper.combine("", ""), StringHelper.combine("", ""));
                ActivityManager.openCognitiveSlideDefault((Activity) context, bean);
            } else {
                apiClient.reportDeviceInfo(34);
                launchCampaign();
            }
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        rootLayout1 = findViewById(R.id.root_layout1);
        rootLayout2 = findViewById(R.id.root_layout2);

        statusAnimView = findViewById(R.id.status_anim);
        statusTitleView = findViewById(R.id.statu_title_view);
        statusSubView = findViewById(R.id.statu_sub_view);
        statusBtnView = findViewById(R.id.statu_btn_view);
        statusImageView = findViewById(R.id.statu_image_view);
        statusRightView = findViewById(R.id.statu_right_view);
        statusBtnView2 = findViewById(R.id.statu_btn_view2);
        statusRightView2 = findViewById(R.id.statu_right_view2);
        topStepText1 = findViewById(R.id.top_step_1);
        topStepText2 = findViewById(R.id.top_step_2);
        topStepText3 = findViewById(R.id.top_step_3);
        topStepText4 = findViewById(R.id.top_step_4);
        topStepIcon1 = findViewById(R.id.top_step_icon_1);
        topStepIcon2 = findViewById(R.id.top_step_icon_2);
        topStepIcon3 = findViewById(R.id.top_step_icon_3);
        topStepIcon4 = findViewById(R.id.top_step_icon_4);
        topStepRed1 = findViewById(R.id.top_step_red_1);
        topStepRed2 = findViewById(R.id.top_step_red_2);
        topStepRed3 = findViewById(R.id.top_step_red_3);
        topStepRed4 = findViewById(R.id.top_step_red_4);
        topLineSeek = findViewById(R.id.top_line_seek);
        countdownView = findViewById(R.id.v_count_time);
        countdownView2 = findViewById(R.id.v_count_time2);

        titleText1 = findViewById(R.id.tv_account_update_title1);
        titleText2 = findViewById(R.id.tv_account_update_title2);
        titleText3 = findViewById(R.id.tv_account_update_title3);

        valueText1 = findViewById(R.id.tv_account_update_value1);
        valueText2 = findViewById(R.id.tv_account_update_value2);
        valueText3 = findViewById(R.id.tv_account_update_value3);

        tipsText1 = findViewById(R.id.tv_account_update_tips1);
        tipsText2 = findViewById(R.id.tv_account_update_tips2);
        tipsText3 = findViewById(R.id.tv_account_update_tips3);

        moneyText1 = findViewById(R.id.tv_account_update_money1);
        moneyText2 = findViewById(R.id.tv_account_update_money2);
        moneyText3 = findViewById(R.id.tv_account_update_money3);

        progressSeek1 = findViewById(R.id.tv_account_update_seek1);
        progressSeek2 = findViewById(R.id.tv_account_update_seek2);
        progressSeek3 = findViewById(R.id.tv_account_update_seek3);
        // The SeekBars only display progress; disabling them stops the user from dragging the
        // values that updateAccountUpdateRows sets.
        progressSeek1.setEnabled(false);
        progressSeek2.setEnabled(false);
        progressSeek3.setEnabled(false);

        updateLayout1 = findViewById(R.id.update_layout1);
        updateLayout2 = findViewById(R.id.update_layout2);
        updateLayout3 = findViewById(R.id.update_layout3);
        timeTitle = findViewById(R.id.time_title);

        // Only these four views send taps to onClick, matching the four ids it dispatches on.
        statusBtnView.setOnClickListener(this);
        statusBtnView2.setOnClickListener(this);
        statusRightView.setOnClickListener(this);
        statusRightView2.setOnClickListener(this);
        topLineSeek.setEnabled(false);
    }
}
