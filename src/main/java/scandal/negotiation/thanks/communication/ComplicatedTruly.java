/*
 * Shows an account asset card and keeps its text, icons and visibility in step with the account
 * mode, the selected wallet tab and the stored show/hide-amount preference. Construction inflates
 * the layout, binds the child views, then applies tab styling, the equity text and the mode-based
 * visibility. Clicks then go through onClick. The walletType field is shared state: setWalletType
 * restyles the tabs, and updateEquityText reads it to choose between the profile value and the
 * balanceUt string that setBalanceUt fills. depositTipsMode, set by setDepositTipsView, decides
 * which action the order-tips banner runs and whether closing it syncs a flag.
 */
package scandal.negotiation.thanks.communication;

import afraid.most.around.spiritual.OppositionRock;

import app.search.BaseActivity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.api2.ApiClient;

import bean.up.grass.imply.CampaignDistribute;

import click.ClickGuard;

import com.base.common.ActivityManager;
import com.base.common.GTConfig;

import device.DeviceInfo;

import dialog.DialogUtil;

import expand.market.abuse.owner.QuiteRepresent;

import flow.CampaignFlow;

import hyh.ph.bn.R;

import number.NumberUtils;

import app.order.OrderManager;

import org.json.JSONObject;

import status.call.shine.daily.EnhanceSeek;

import app.text2.StringHelper;

public class ComplicatedTruly extends RelativeLayout implements View.OnClickListener {
    public TextView equityValue;
    public TextView assetLevelView;
    public View demoTitleView;
    public View realButtonLayout;
    public OppositionRock withdrawButton;
    public OppositionRock depositButton;
    public OppositionRock transferButton;
    public TextView assetTitle;
    public ProgressBar signInProgress;
    public ProgressBar transferProgress;
    public View assetTipsLayout;
    public View assetTipsLayoutTwo;
    public View orderLayout;
    public OppositionRock orderTips;
    public View orderClose;
    public TextView tabOne;
    public View tabLayout;
    public TextView tabTwo;
    public View tabDivider;
    public OppositionRock tabDetail;
    public View levelLayout;
    public OppositionRock interestValueOne;
    public OppositionRock interestValueTwo;
    public ImageView levelImageOne;
    public ImageView levelImageTwo;


    /**
     * Selects the banner action in onClick: 0 opens the order page, 1 the transaction flow and 2
     * the asset detail; any other value makes a banner tap do nothing. Only setDepositTipsView
     * writes it, so it stays 0 until that is called.
     */
    public int depositTipsMode = 0;

    /**
     * Drives both the tab styling in refreshTabStyle and which balance source updateEquityText
     * shows; change it through setWalletType so the tabs are restyled too.
     */
    public EnhanceSeek.WalletType walletType = EnhanceSeek.WalletType.NORMAL;
    public int tipsCount = 0;
    public Context context;
    public LayoutInflater layoutInflater;
    public View depositLayout;

    /**
     * Replaced from OrderManager's profile on every updateEquityText call, so it is only as fresh
     * as the last render.
     */
    public CampaignDistribute campaignInfo;
    public View rootView;

    /**
     * These start empty so a non-NORMAL wallet shows the placeholder text until setBalanceUt has
     * run.
     */
    public String balanceUt = "";
    public String balanceUtSecond = "";
    public String balanceUtThird = "";

    /**
     * The two branches mirror each other: NORMAL makes tab one bold and shows the level gauge
     * while hiding the detail link and interest rows; every other wallet type does the reverse. It
     * touches bound views, so it must only run after initViews has looked them up.
     */
    public final void refreshTabStyle() {
        if (walletType == EnhanceSeek.WalletType.NORMAL) {
            tabOne.setTextColor(getResources().getColor(R.color.accompanymeaning));
            tabOne.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tabTwo.setTextColor(getResources().getColor(R.color.controversialjourney));
            tabTwo.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            assetTitle.setText(QuiteRepresent.getAppString(R.string.convictiondeeply));
            tabDetail.setVisibility(GONE);
            levelLayout.setVisibility(VISIBLE);
            interestValueOne.setVisibility(GONE);
            interestValueTwo.setVisibility(GONE);
        } else {
            tabOne.setTextColor(getResources().getColor(R.color.controversialjourney));
            tabOne.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tabTwo.setTextColor(getResources().getColor(R.color.accompanymeaning));
            tabTwo.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            assetTitle.setText(QuiteRepresent.getAppString(R.string.skilldetail));
            tabDetail.setVisibility(VISIBLE);
            levelLayout.setVisibility(GONE);
            interestValueOne.setVisibility(VISIBLE);
            interestValueTwo.setVisibility(VISIBLE);
        }
    }

    /**
     * Each constructor stores the context and then calls initViews, so the card is fully built
     * whether it is created in code or from XML. The context is kept because the click handlers
     * later cast it to Activity or BaseActivity.
     */
    public ComplicatedTruly(Context context) {
        super(context);
        this.context = context;
        initViews(context);
    }

    public ComplicatedTruly(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews(context);
    }

    public ComplicatedTruly(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews(context);
    }


    /**
     * Inflating with attachToRoot true adds the layout under this view, so the lookups below
     * search this card's own children.
     */
    public final void initViews(Context context) {
        layoutInflater = LayoutInflater.from(context);
        rootView = layoutInflater.inflate(R.layout.wageprison, this, true);

        equityValue = (TextView) rootView.findViewById(R.id.equity_value);
        levelImageOne = (ImageView) rootView.findViewById(R.id.leve1_image1);
        levelImageTwo = (ImageView) rootView.findViewById(R.id.leve1_image2);
        assetLevelView = (TextView) rootView.findViewById(R.id.asset_level_view);
        demoTitleView = rootView.findViewById(R.id.demo_title_view);
        realButtonLayout = rootView.findViewById(R.id.real_btn_layout);
        withdrawButton = (OppositionRock) rootView.findViewById(R.id.tv_me_main_withdraw);
        depositButton = (OppositionRock) rootView.findViewById(R.id.tv_me_main_deposit);
        transferButton = (OppositionRock) rootView.findViewById(R.id.tv_me_main_transfer);
        assetTitle = (TextView) rootView.findViewById(R.id.tv_asset_title);
        signInProgress = (ProgressBar) rootView.findViewById(R.id.sign_in_progress);
        transferProgress = (ProgressBar) rootView.findViewById(R.id.transfer_progress);
        assetTipsLayout = rootView.findViewById(R.id.asset_tips_layout);
        assetTipsLayoutTwo = rootView.findViewById(R.id.asset_tips_layout2);
        depositLayout = rootView.findViewById(R.id.tv_me_deposit_layout);
        orderTips = (OppositionRock) rootView.findViewById(R.id.tv_order_tips);
        orderLayout = rootView.findViewById(R.id.tv_order_layout);
        orderClose = rootView.findViewById(R.id.tv_order_close);
        tabOne = (TextView) rootView.findViewById(R.id.dtv_tab_1);
        tabTwo = (TextView) rootView.findViewById(R.id.dtv_tab_2);
        tabLayout =  rootView.findViewById(R.id.ll_tab);
        tabDivider = rootView.findViewById(R.id.dtv_tab_dv);
        tabDetail = (OppositionRock) rootView.findViewById(R.id.dtv_tab_detail2);
        levelLayout = rootView.findViewById(R.id.level_layout);
        interestValueOne = (OppositionRock) rootView.findViewById(R.id.tv_interest_value1);
        interestValueTwo = (OppositionRock) rootView.findViewById(R.id.tv_interest_value2);

        // The underline bit is ORed into the existing paint flags so that any flags already set on
        // the view are kept.
        tabDetail.setPaintFlags(tabDetail.getPaintFlags() |
                Paint.UNDERLINE_TEXT_FLAG);
        // The custom number typeface is applied only when the config supplies one; otherwise the
        // layout's font stays.
        if (GTConfig.instance().numberTypeface != null) {
            equityValue.setTypeface(GTConfig.instance().numberTypeface);
        }

        // These three calls come after all the lookups because each of them writes to bound views.
        // The stored preference defaults to true, so on first use the amount is shown.
        refreshTabStyle();

        updateEquityText(GTConfig.instance().getBoolean(StringHelper.combine("", ""), true));
        updateLayoutVisibility();

        // The deposit click target is depositLayout rather than depositButton. assetTitle is
        // registered because tapping it toggles amount visibility.
        withdrawButton.setOnClickListener(this);
        assetTitle.setOnClickListener(this);
        depositLayout.setOnClickListener(this);
        orderTips.setOnClickListener(this);
        orderClose.setOnClickListener(this);
        tabOne.setOnClickListener(this);
        tabTwo.setOnClickListener(this);
        transferButton.setOnClickListener(this);
        tabDetail.setOnClickListener(this);
    }

    /**
     * Account mode 2 shows the demo title and hides the real-account buttons, the divider and the
     * second tab. The other modes show them. The tab row is visible in both cases.
     */
    public void updateLayoutVisibility() {
        if (GTConfig.instance().getAccountMode() == 2) {
            demoTitleView.setVisibility(VISIBLE);
            tabLayout.setVisibility(VISIBLE);
            realButtonLayout.setVisibility(GONE);
            tabDivider.setVisibility(GONE);
            tabTwo.setVisibility(GONE);
        } else {
            demoTitleView.setVisibility(GONE);
            realButtonLayout.setVisibility(VISIBLE);
            tabLayout.setVisibility(VISIBLE);
            tabDivider.setVisibility(VISIBLE);
            tabTwo.setVisibility(VISIBLE);
        }
    }
    /**
     * equityStr must be non-null because equals is called on it. If it matches either marker
     * string, the gauge needle resets to 0 degrees. Otherwise the marker text is stripped, the
     * rest is parsed as a double and banded. withPrefix chooses whether equityStr itself or a
     * fixed string fills the boardvery template.
     */
    public final void updateLevelIndicator(String equityStr,boolean withPrefix) {
        if (equityStr.equals(StringHelper.combine("", "")) ||
                equityStr.equals(StringHelper.combine("", ""))) {
            levelImageTwo.animate().rotation((float) (0.00));
            assetLevelView.setTextColor(Color.parseColor(StringHelper.combine("", "")));
            assetLevelView.setText(withPrefix ?
                    QuiteRepresent.getAppString(R.string.boardvery, equityStr) : QuiteRepresent.getAppString(R.string.boardvery,
                            StringHelper.combine("", "")));
        } else {
            double levelValue = NumberUtils.parseDouble(
                    equityStr.replace(StringHelper.combine("", ""), ""));

            // Bands are tested from lowest upward, so each value lands in the first band it fits,
            // and a boundary such as exactly 60 belongs to the lower band. The angle steps down by
            // 45 degrees per band: for example, 150 falls in the up-to-200 band and the needle
            // rotates to 157.5, while anything above 1000 gets 22.5.
            if (levelValue <= 60) {
                levelImageTwo.animate().rotation((float) (247.50));
                assetLevelView.setTextColor(Color.parseColor(StringHelper.combine("", "")));
            } else if (levelValue <= 100) {
                levelImageTwo.animate().rotation((float) (202.50));
                assetLevelView.setTextColor(Color.parseColor(StringHelper.combine("", "")));
            } else if (levelValue <= 200) {
                levelImageTwo.animate().rotation((float) (157.50));
                assetLevelView.setTextColor(Color.parseColor(StringHelper.combine("", "")));
            } else if (levelValue <= 300) {
                levelImageTwo.animate().rotation((float) (112.50));
                assetLevelView.setTextColor(Color.parseColor(StringHelper.combine("", "")));
            } else if (levelValue <= 1000) {
                levelImageTwo.animate().rotation((float) (67.50));
                assetLevelView.setTextColor(Color.parseColor(StringHelper.combine("", "")));
            } else {
                levelImageTwo.animate().rotation((float) (22.50));
                assetLevelView.setTextColor(Color.parseColor(StringHelper.combine("", "")));
            }
            assetLevelView.setText(withPrefix ?
                    QuiteRepresent.getAppString(R.string.boardvery, equityStr) : QuiteRepresent.getAppString(R.string.boardvery,
                            StringHelper.combine("", "")));

        }
    }
    /**
     * showDollar picks between the real value and masked text, and between the two icons on the
     * title. Nothing happens if the views were never bound. Mode 0 or a missing profile shows
     * placeholder text without touching the icon.
     */
    public void updateEquityText(boolean showDollar) {
        int trainMode = GTConfig.instance().getAccountMode();

        if (assetTitle != null) {
            campaignInfo = OrderManager.getInstance().profile;
            if (trainMode == 0 || campaignInfo == null) {
                equityValue.setText(StringHelper.combine("", ""));
            } else {
                //显示金额
                if (showDollar) {
                    assetTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                            R.mipmap.temporarybomb, 0);
                } else {
                    assetTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                            R.mipmap.fundamentalinitially, 0);
                }
                // The cache is filled only when it is exactly the empty string, so a value already
                // cached is never overwritten here.
                if ("".equals(GTConfig.instance().cachedProfileValue)) {
                    GTConfig.instance().cachedProfileValue = campaignInfo.getString(StringHelper.combine("", ""));
                }

                // The demo path and the NORMAL wallet path do the same thing: they need a valid
                // profile and the order flag set before they show the amount and move the level
                // gauge. When either check fails, placeholder text is shown instead.
                if (trainMode == 2) {
                    if (campaignInfo.isValid() == true &&
                            OrderManager.getInstance().isFlagged(StringHelper.combine("", ""))) {
                        equityValue.setText(showDollar?campaignInfo.getString(StringHelper.combine("", ""))
                                : StringHelper.combine("", ""));
                        updateLevelIndicator(campaignInfo.getString(StringHelper.combine("", "")),true);
                    } else {
                        equityValue.setText(StringHelper.combine("", ""));
                    }
                } else {

                    if (walletType == EnhanceSeek.WalletType.NORMAL) {
                        if (campaignInfo.isValid() == true &&
                                OrderManager.getInstance().isFlagged(StringHelper.combine("", ""))) {
                            equityValue.setText(showDollar?campaignInfo.getString(StringHelper.combine("", ""))
                                    : StringHelper.combine("", ""));
                            updateLevelIndicator(campaignInfo.getString(StringHelper.combine("", "")),true);
                        } else {
                            equityValue.setText(StringHelper.combine("", ""));
                        }
                    } else {
                        // The non-NORMAL wallet shows the balanceUt string that setBalanceUt
                        // cached. It does not update the level gauge.
                        if (TextUtils.isEmpty(balanceUt)) {
                            equityValue.setText(StringHelper.combine("", ""));
                        } else {
                            equityValue.setText(showDollar?balanceUt
                                    : StringHelper.combine("", ""));
                        }
                    }
                }

            }
        }
    }

    /**
     * In account mode 2 this starts the campaign flow without a view. Otherwise it hands off to
     * the balance check with 0. The cast requires the card to live in an Activity context.
     */
    public final void openAssetDetail() {
        if (GTConfig.instance().getAccountMode() == 2) {
            CampaignFlow campaignFlow = new CampaignFlow((Activity) context);
            campaignFlow.startFlowNoView(1, StringHelper.combine("", ""));
        } else {
            ActivityManager.verifyAndHandleBalanceAmount(context,0);
        }
    }
    /**
     * The id looked up depends on whether the device reports a test environment. The transaction
     * screen opens only when that entry exists and its integer field is non-zero. Otherwise a
     * toast is shown, which needs the context to be a BaseActivity.
     */
    public final void openTransactionFlow(){
        int accountType;
        if (DeviceInfo.isTestEnvironment()) {
            accountType = 12850;
        } else {
            accountType = 3617588;
        }
        CampaignDistribute distribute = OrderManager.getInstance().getById(accountType);
        if (distribute != null && distribute.getInt(StringHelper.combine("", "")) != 0) {
            ActivityManager.openComedyUnderstandingNewTask((Activity)context,
                    accountType,distribute.getInt(StringHelper.combine("", ""))
                    ,0,null);
        } else {
            ((BaseActivity)context).showToastPopWindow(QuiteRepresent.getAppString(R.string.analysisaware));
        }
    }

    /**
     * Without a token, a dialog is shown, but only when the host is a BaseActivity; otherwise the
     * tap is silently ignored. With a token, device info is reported with code 3 before the order
     * page opens.
     */
    public final void openOrderPage() {
        if (TextUtils.isEmpty(ApiClient.getToken())) {
            if (context instanceof BaseActivity) {
                DialogUtil.showDialog((BaseActivity) context, QuiteRepresent.getAppString(R.string.recognizedanger));
            }
        } else {
            new ApiClient(context).reportDeviceInfo(3);
            ActivityManager.openTrackSituation((Activity) context, "");
        }
    }

    @Override
    public void onClick(View view) {
        // Rapid repeat taps are dropped here, before any branch runs, so no action can fire twice.
        if (ClickGuard.isFastClick()) return;
        int viewId = view.getId();
        if (viewId == R.id.tv_asset_title) {
            // The amount toggle works only when OrderManager reports multiple entries; otherwise
            // the tap on the title is ignored.
            if (!OrderManager.getInstance().hasMultiple()) {
                return;
            }
            // The stored flag is read, the inverse is rendered and then the inverse is saved, so
            // true renders masked and stores false. The next tap reverses it again.
            boolean showDollar = GTConfig.instance().getBoolean(StringHelper.combine("", ""), true);
            updateEquityText(!showDollar);
            GTConfig.instance().setBooleanValue(StringHelper.combine("", ""),
                    !showDollar);
        } else if (viewId == R.id.tv_me_deposit_layout ||
                viewId == R.id.tv_me_main_withdraw||
                viewId == R.id.tv_me_main_transfer||
                viewId == R.id.dtv_tab_detail2) {
            // In demo mode all four buttons start the same campaign flow with action 1, differing
            // only in the string passed. Real accounts go to the wallet helpers with the current
            // walletType.
            if(GTConfig.instance().getAccountMode() == 2) {
                CampaignFlow campaignFlow = new CampaignFlow((Activity) context);
                if (viewId == R.id.tv_me_main_withdraw){
                    campaignFlow.startFlowNoView(1, StringHelper.combine("", ""));
                } else if(viewId == R.id.tv_me_deposit_layout){
                    campaignFlow.startFlowNoView(1, StringHelper.combine("", ""));
                }else if(viewId == R.id.dtv_tab_detail2){
                    campaignFlow.startFlowNoView(1, StringHelper.combine("", ""));
                }else {
                    campaignFlow.startFlowNoView(1, StringHelper.combine("", ""));
                }
            }else {
                if (viewId == R.id.tv_me_main_withdraw) {
                    // Withdraw alone passes the button and the progress bar, so the helper can
                    // show progress on this card while it verifies.
                    ActivityManager.verifyAndOpenWallet((Activity) context, withdrawButton, signInProgress,
                            walletType, StringHelper.combine("", ""));

                } else if(viewId == R.id.tv_me_deposit_layout){
                    ActivityManager.verifyAndHandleBalanceWithType(context, walletType,
                            StringHelper.combine("", ""));
                }else if (viewId == R.id.dtv_tab_detail2){
                    ActivityManager.verifyAndOpenPayment((Activity) context, walletType, StringHelper.combine("", ""));
                }else {
                    ActivityManager.verifyAndOpenPayment((Activity) context, walletType, StringHelper.combine("", ""));
                }
            }
        } else if (viewId == R.id.tv_order_tips) {
            // The same banner view runs one of three actions depending on the mode that was stored
            // when the banner was shown.
            if (depositTipsMode == 0) {
                openOrderPage();
            } else if(depositTipsMode == 1) {
                openTransactionFlow();
            } else if(depositTipsMode == 2){
                openAssetDetail();
            }

        } else if (viewId == R.id.tv_order_close) {
            // Closing records the dismissal in the shared config and hides the banner. The flag is
            // synced back as false only for mode 0 and only when the host is an Activity.
            GTConfig.instance().tipsDismissed = true;
            orderLayout.setVisibility(GONE);
            if (depositTipsMode == 0 && context instanceof Activity) {
                ApiClient apiClient = new ApiClient(context);
                apiClient.syncFlag((Activity) context, false, null);
            }
        } else if (viewId == R.id.dtv_tab_1) {
            // setWalletType restyles the tabs but does not re-render the amount, so each tab click
            // follows it with updateEquityText using the stored preference.
            setWalletType(EnhanceSeek.WalletType.NORMAL);
            updateEquityText(GTConfig.instance().getBoolean(StringHelper.combine("", ""), true));
        } else if (viewId == R.id.dtv_tab_2) {
            setWalletType(EnhanceSeek.WalletType.UT);
            updateEquityText(GTConfig.instance().getBoolean(StringHelper.combine("", ""), true));
        }
    }

    /**
     * A null object is ignored and the previous values are kept. For each key that is present and
     * not null, the double is stringified, so 12.5 becomes "12.5" and 3 becomes "3.0". A
     * non-numeric value turns into "NaN", because optDouble returns NaN.
     */
    public void setBalanceUt(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        if (!jsonObject.isNull(StringHelper.combine("", ""))) {
            balanceUt = String.valueOf(jsonObject.optDouble(StringHelper.combine("", "")));
        } else {
            balanceUt = StringHelper.combine("", "");
        }
        if (!jsonObject.isNull(StringHelper.combine("", ""))) {
            balanceUtSecond = String.valueOf(jsonObject.optDouble(StringHelper.combine("", "")));
        } else {
            balanceUtSecond = StringHelper.combine("", "");
        }
        if (!jsonObject.isNull(StringHelper.combine("", ""))) {
            balanceUtThird = String.valueOf(jsonObject.optDouble(StringHelper.combine("", "")));
        } else {
            balanceUtThird = StringHelper.combine("", "");
        }
        // Only the second and third values are written to views here. balanceUt is read later by
        // updateEquityText, and this method does not refresh equityValue itself.
        interestValueOne.setText(QuiteRepresent.getAppString(R.string.guiltybusy,balanceUtSecond)
                + StringHelper.combine("", ""));
        interestValueTwo.setText(QuiteRepresent.getAppString(R.string.shapeaccording, balanceUtThird));
    }

    /**
     * This does nothing before the views are bound. The mode is stored even when hiding, so a
     * later banner tap or close uses it. Showing the banner clears the dismissed flag and, from an
     * Activity, syncs the flag as true.
     */
    public void setDepositTipsView(boolean isShow,int mode) {
        if (orderLayout != null) {
            orderLayout.setVisibility(isShow ? VISIBLE : GONE);
            depositTipsMode = mode;
            if(isShow){
                GTConfig.instance().tipsDismissed = false;
                if (context instanceof Activity) {
                    ApiClient apiClient = new ApiClient(context);
                    apiClient.syncFlag((Activity) context, true, null);
                }
            }
        }
    }

    /**
     * Only the tab styling follows the new type. Callers must call updateEquityText themselves if
     * the shown amount should switch too.
     */
    public void setWalletType(EnhanceSeek.WalletType walletType) {
        this.walletType = walletType;
        refreshTabStyle();
    }

    public EnhanceSeek.WalletType getWalletType() {
        return walletType;
    }
}
