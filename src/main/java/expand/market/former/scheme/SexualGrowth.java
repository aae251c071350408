/*
 * Renders a user asset panel as a custom RelativeLayout: it inflates its layout into itself, shows
 * a balance, a gauge arrow and level text taken from OrderManager's profile, and routes taps on
 * its buttons to dialogs, payment flows or other screens. Behaviour branches on GTConfig's account
 * mode, read fresh on each call; in mode 0 the balance shows a placeholder and the guest buttons
 * appear. refreshBalance feeds updateBalance and also stores the profile in campaign, which
 * showTipDialog later reads. setDepositTipsView records depositState, which the order-tips tap in
 * onClick uses to pick its action.
 */
package expand.market.former.scheme;

import afraid.most.around.spiritual.OppositionRock;

import app.search.BaseActivity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.api2.ApiClient;

import bean.up.grass.imply.CampaignDistribute;

import click.ClickGuard;

import com.base.common.ActivityManager;
import com.base.common.GTConfig;
import com.libs.base.AppActivities;

import device.DeviceInfo;

import dialog.DialogUtil;

import expand.market.abuse.owner.QuiteRepresent;

import flow.CampaignFlow;

import hyh.ph.bn.R;

import move.incorporate.approximately.ie.WoundPastActivity;

import number.NumberUtils;

import app.order.OrderManager;

import app.ui.prompt.PromptDialog;

import app.text2.StringHelper;

/**
 * 用户状态视图控件
 */

public class SexualGrowth extends RelativeLayout implements View.OnClickListener {

    public LayoutInflater inflater;
    public View rootView;
    public Context context;
    public TextView balanceText;
    public ImageView image1;
    public ImageView arrowImage;
    public TextView levelText;
    public View titleView;
    public TextView withdrawText;
    public TextView depositText;
    public TextView assetTitle;
    public ProgressBar signInProgress;
    /**
     * Built on first use by showTipDialog and reused afterwards, so its message reflects campaign
     * as it was at that first build.
     */
    public PromptDialog tipDialog;
    public PromptDialog levelDialog;
    /**
     * Profile snapshot taken on each refreshBalance call; null until then, or whenever
     * OrderManager holds no profile.
     */
    public CampaignDistribute campaign;
    public View tipsLayout;
    public View tipsLayout2;
    public View depositLayout;
    public OppositionRock orderTips;
    public OppositionRock accountSwitch;
    /**
     * Chooses the action for the order-tips tap: 0 runs handleLogin, 1 startCampaignActivity, 2
     * onRechargeClick, and any other value does nothing. Only setDepositTipsView changes it.
     */
    public int depositState = 0;
    public int pendingState = 0;
    public View orderLayout;
    public View orderCloseView;
    public LinearLayout guestButtons;
    public LinearLayout realButtons;
    public OppositionRock loginText;
    public OppositionRock registerText;

    /**
     * Each constructor stores the context before building views, because the click handlers later
     * cast it to Activity or BaseActivity.
     */
    public SexualGrowth(Context context) {
        super(context);
        this.context = context;
        initViews(context);
    }

    public SexualGrowth(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews(context);
    }

    public SexualGrowth(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews(context);
    }

    public final void initViews(Context context) {
				//转换视图
        this.inflater = LayoutInflater.from(context);
        // With attachToRoot true, inflate returns this view itself, so rootView is this layout and
        // the lookups below search its inflated children.
        this.rootView = this.inflater.inflate(R.layout.waterimagine, this, true);
        this.balanceText = (TextView) this.rootView.findViewById(R.id.equity_value);
        this.image1 = (ImageView) this.rootView.findViewById(R.id.leve1_image1);
        this.arrowImage = (ImageView) this.rootView.findViewById(R.id.leve1_image2);
        this.levelText = (TextView) this.rootView.findViewById(R.id.asset_level_view);

        this.titleView = rootView.findViewById(R.id.demo_title_view);
        this.withdrawText = (TextView) this.rootView.findViewById(R.id.tv_me_main_withdraw);
        this.depositText = (TextView) this.rootView.findViewById(R.id.tv_me_main_deposit);
        this.assetTitle = (TextView) this.rootView.findViewById(R.id.tv_asset_title);
        this.signInProgress = (ProgressBar)  this.rootView.findViewById(R.id.sign_in_progress);
        this.tipsLayout = this.rootView.findViewById(R.id.asset_tips_layout);
        this.tipsLayout2 = this.rootView.findViewById(R.id.asset_tips_layout2);
        this.depositLayout = this.rootView.findViewById(R.id.tv_me_deposit_layout);
        this.orderTips = (OppositionRock) this.rootView.findViewById(R.id.tv_order_tips);
        this.accountSwitch = (OppositionRock) this.rootView.findViewById(R.id.tv_account_switch);
        this.orderLayout = this.rootView.findViewById(R.id.tv_order_layout);
        this.orderCloseView = this.rootView.findViewById(R.id.tv_order_close);
        this.guestButtons = (LinearLayout) this.rootView.findViewById(R.id.guest_btn_layout);
        this.realButtons = (LinearLayout) this.rootView.findViewById(R.id.real_btn_layout);
        this.loginText = (OppositionRock)  this.rootView.findViewById(R.id.tv_me_main_login);
        this.registerText = (OppositionRock)  this.rootView.findViewById(R.id.tv_me_main_register);
        // The custom typeface applies only to the balance text, and only when GTConfig has one
        // loaded.
        if (GTConfig.instance().typeface != null) {
            this.balanceText.setTypeface(GTConfig.instance().typeface);
        }
        // The first balance render uses a stored boolean flag, defaulting to showing the amount
        // when it was never saved.
        refreshBalance(
                GTConfig.instance().getBooleanRaw(
                        StringHelper.combine(
                                "",
                                ""), true
                )
        );
        updateButtons();
        //点击事件
        this.withdrawText.setOnClickListener(this);
        this.assetTitle.setOnClickListener(this);
        this.depositLayout.setOnClickListener(this);
        this.orderTips.setOnClickListener(this);
        this.orderCloseView.setOnClickListener(this);
        this.accountSwitch.setOnClickListener(this);
    }

    /**
     * Shows one of three button sets by mode: 0 shows the guest buttons and hides the account
     * switch, leaving titleView as it was; 2 shows titleView, the real-account buttons and the
     * switch; any other mode shows the same but hides titleView.
     */
    public void updateButtons() {
        if(GTConfig.instance().getMode() == 0) {
            this.accountSwitch.setVisibility(View.GONE);
            this.guestButtons.setVisibility(View.VISIBLE);
            this.realButtons.setVisibility(View.GONE);
        } else if(GTConfig.instance().getMode() == 2) {
            this.titleView.setVisibility(View.VISIBLE);
            this.guestButtons.setVisibility(View.GONE);
            this.realButtons.setVisibility(View.VISIBLE);
            this.accountSwitch.setVisibility(View.VISIBLE);
        } else {
            this.titleView.setVisibility(View.GONE);
            this.guestButtons.setVisibility(View.GONE);
            this.realButtons.setVisibility(View.VISIBLE);
            this.accountSwitch.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Rotates the gauge arrow and colours levelText according to availableValue, then writes the
     * value into the boardvery string, or a placeholder when showAmount is false.
     */
    public final void updateBalance(String availableValue, boolean showAmount) {
        // A value matching the fixed marker resets the arrow to 0 degrees instead of being parsed.
        if (availableValue.equals(StringHelper.combine("","")) || availableValue.equals(StringHelper.combine("", ""))) {

            this.arrowImage.animate().rotation(0f);
            this.levelText.setTextColor(Color.parseColor(StringHelper.combine("", "")));
            this.levelText.setText(showAmount ? QuiteRepresent.getAppString(R.string.boardvery, availableValue) : QuiteRepresent.getAppString(R.string.boardvery, StringHelper.combine("", "")));
        } else {
            // A fixed substring is stripped before parsing, so the remaining text must be numeric
            // for the bands below to mean anything.
            String value = availableValue.replace(StringHelper.combine("", ""), "");
            double val = NumberUtils.toDouble(value);
            // Bands step the arrow 45 degrees each, from 247.5 at 60 or less down to 22.5 above
            // 1000; for example "150" parses to 150.0, fails the 60 and 100 tests and lands in the
            // 200 band at 157.5 degrees.
            if (val <= 60.0) {
                this.arrowImage.animate().rotation(247.5f);
                this.levelText.setTextColor(Color.parseColor(StringHelper.combine("", "")));
            } else if (val <= 100.0) {
                this.arrowImage.animate().rotation(202.5f);
                this.levelText.setTextColor(Color.parseColor(StringHelper.combine("", "")));
            } else if (val <= 200.0) {
                this.arrowImage.animate().rotation(157.5f);
                this.levelText.setTextColor(Color.parseColor(StringHelper.combine("", "")));
            } else if (val <= 300.0) {
                this.arrowImage.animate().rotation(112.5f);
                this.levelText.setTextColor(Color.parseColor(StringHelper.combine("", "")));

            } else if (val <= 1000.0) {
                this.arrowImage.animate().rotation(67.5f);
                this.levelText.setTextColor(Color.parseColor(StringHelper.combine("", "")));

            } else {
                this.arrowImage.animate().rotation(22.5f);
                this.levelText.setTextColor(Color.parseColor(StringHelper.combine("", "")));
            }
            this.levelText.setText(showAmount ? QuiteRepresent.getAppString(R.string.boardvery, availableValue) : QuiteRepresent.getAppString(R.string.boardvery, StringHelper.combine("", "")));
        }
    }

    /**
     * 资产显示开关
     *
     * @param showAmount
     */
    public void updateAssetTitle(boolean showAmount) {
        // Skips all work in mode 0 or before assetTitle exists, so the trailing icon and balance
        // stay unchanged there.
        int accountMode = GTConfig.instance().getMode();
        if (this.assetTitle != null && accountMode != 0) {
            if (showAmount) {
                this.assetTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.temporarybomb, 0);
            } else {
                this.assetTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.fundamentalinitially, 0);
            }
            // Fills GTConfig's cached equity from the profile only while it is still empty, so an
            // existing value is never overwritten here.
            if ("".equals(GTConfig.instance().equity)) {
                GTConfig.instance().equity = OrderManager.getInstance().profile.getText(StringHelper.combine("", ""));
            }
            refreshBalance(showAmount);
        }
    }

    /**
     * 显示提示弹窗
     */
    public void showTipDialog() {
        // Builds the dialog lazily; the limit comes from campaign, which refreshBalance must
        // already have set, and an empty limit is replaced by a fixed default.
        if (this.tipDialog == null) {
            String limit = campaign.getText(StringHelper.combine("", ""));
            if (limit.equals("")) {
                limit = StringHelper.combine("", "");
            }
            String msg = QuiteRepresent.getAppString(R.string.otherinspire) + limit;
            String msg2 = QuiteRepresent.getAppString(R.string.vasttomorrow);
            PromptDialog.Builder builder = new PromptDialog.Builder();
            builder.setTitle(QuiteRepresent.getAppString(R.string.morningguess));
            builder.setContent((msg + "\n" + msg2));
            builder.setButton2Text(QuiteRepresent.getAppString(R.string.professorargue));
            BaseActivity baseActivity = (BaseActivity) AppActivities.getSingleton().currentActivity();
            Activity activity = baseActivity;
            // Without a current activity the dialog is not built and nothing shows; the next call
            // tries again.
            if (activity != null) {
                this.tipDialog = builder.build(baseActivity);
            }
        }
        if (this.tipDialog != null) {
            this.tipDialog.show();
        }
    }

    /**
     * 显示资产等级弹窗
     */
    public void showLevelDialog() {
        // Same build-once-and-cache pattern as showTipDialog, but with fixed text and no
        // dependence on campaign.
        if (this.levelDialog == null) {
            String msg2 = QuiteRepresent.getAppString(R.string.towerorientation);
            PromptDialog.Builder builder = new PromptDialog.Builder();
            builder.setTitle(QuiteRepresent.getAppString(R.string.employforest));
            builder.setContent(msg2);
            builder.setButton2Text(QuiteRepresent.getAppString(R.string.professorargue));
            BaseActivity baseActivity = (BaseActivity) AppActivities.getSingleton().currentActivity();
            Activity act = baseActivity;
            if (act != null) {
                this.levelDialog = builder.build(baseActivity);
            }
        }
        if (this.levelDialog != null) {
            this.levelDialog.show();
        }
    }

    /**
     * In mode 2 starts the campaign flow of type 1 without a view; in other modes hands off to
     * verifyAndHandleBalanceAmount with a zero amount. context must be an Activity.
     */
    public final void onRechargeClick() {
        if (GTConfig.instance().getMode() == 2) {
            CampaignFlow rechargeFlow = new CampaignFlow((Activity) this.context);
            rechargeFlow.startFlowNoView(1, StringHelper.combine("", ""));
        } else {
            ActivityManager.verifyAndHandleBalanceAmount(this.context, 0.0);
        }
    }

    /**
     * Picks one of two fixed distribute ids by DeviceInfo.isEnabled(), then looks that entry up in
     * OrderManager.
     */
    public final void startCampaignActivity() {
        int distributeId;
        if (DeviceInfo.isEnabled()) {
            distributeId = 12850;
        } else {
            distributeId = 3552566;
        }
        CampaignDistribute campaignDistribute = OrderManager.getInstance().getById(distributeId);
        // A missing entry, or one whose integer field reads 0, gets a toast instead of navigation;
        // context must then be a BaseActivity.
        if (campaignDistribute == null || campaignDistribute.getInt(StringHelper.combine("", "")) == 0) {
            ((BaseActivity) this.context).showToastPopWindow(QuiteRepresent.getAppString(R.string.analysisaware));
        } else {
            ActivityManager.openComedyUnderstandingNewTask((Activity) this.context, distributeId, campaignDistribute.getValue(StringHelper.combine("", "")), 0, null);
        }
    }

    /**
     * Without a token, shows a message when context is a BaseActivity and stops either way; with
     * one, reports device info with code 3 and then opens the next screen.
     */
    public final void handleLogin() {
        String userToken = ApiClient.getToken();
        if (TextUtils.isEmpty(userToken)) {
            if (this.context instanceof BaseActivity) {
                DialogUtil.showMessage((BaseActivity) this.context, QuiteRepresent.getAppString(R.string.recognizedanger));
                return;
            }
            return;
        }
        new ApiClient(this.context).reportDeviceInfo(3);
        ActivityManager.openTrackSituation((Activity) this.context, "");
    }

    /**
     * Re-reads the profile into campaign on every call, then picks the balance text: a placeholder
     * in mode 0 or with no profile, the profile value (masked when showAmount is false) when the
     * profile is valid and flagged, otherwise a placeholder.
     */
    public void refreshBalance(boolean showAmount) {
        // Any exception inside leaves the views as they were and is not reported to the caller.
        try {
            this.campaign = OrderManager.getInstance().profile;
            if (GTConfig.instance().getMode() == 0 || campaign == null) {
                this.balanceText.setText(StringHelper.combine("", ""));
                // Mode 0 also hides the order-tips row; setDepositTipsView can show it again.
                updateBalance(StringHelper.combine("", ""), true);
                orderLayout.setVisibility(View.GONE);
                return;
            }
            if (this.campaign.isValid() && OrderManager.getInstance().isFlagged(StringHelper.combine("", ""))) {
                this.balanceText.setText(showAmount ? this.campaign.getText(StringHelper.combine("", "")) : StringHelper.combine("", ""));
                // The gauge always receives the real value with showAmount true, so only
                // balanceText is masked.
                updateBalance(this.campaign.getText(StringHelper.combine("", "")), true);
            } else {
                this.balanceText.setText(StringHelper.combine("", ""));
                updateBalance(StringHelper.combine("", ""), true);
            }

        } catch (Exception e) {
        }
    }

    @Override
    public void onClick(View view) {
        //防止重复点击
        if (ClickGuard.isFastClick()) {
            // A tap that ClickGuard rejects as too quick does nothing at all.
            return;
        }
        int viewId = view.getId();
        if (viewId == R.id.stop_title) {
            showTipDialog();
        } else if (viewId == R.id.level_title) {
            showLevelDialog();
        } else if (viewId == R.id.tv_account_switch) {
            ((WoundPastActivity) this.context).refreshHomeFragment();
        } else if (viewId == R.id.tv_asset_title) {
            // Toggling the amount display is allowed only when OrderManager reports hasMultiple().
            if (!OrderManager.getInstance().hasMultiple()) {
                return;
            }
            boolean showAmount = GTConfig.instance().getBooleanRaw(
                    StringHelper.combine("", ""), true
            );
            // The flag is flipped, the views are updated, then the new value is saved, so the next
            // read returns it.
            showAmount = !showAmount;
            updateAssetTitle(showAmount);
            GTConfig.instance().setBooleanValue(
                    StringHelper.combine("", ""), showAmount
            );
        } else if (viewId == R.id.tv_me_deposit_layout || viewId == R.id.tv_me_main_withdraw) {
            // In mode 2 both deposit and withdraw start flow type 1, each with its own fixed key;
            // other modes split withdraw into the wallet check and deposit into the balance check.
            if (GTConfig.instance().getMode() == 2) {
                CampaignFlow rechargeFlow = new CampaignFlow((Activity) this.context);
                if(viewId == R.id.tv_me_main_withdraw){
                    //提现
                    rechargeFlow.startFlowNoView(1, StringHelper.combine("", ""));
                }else{
                    //充值
                    rechargeFlow.startFlowNoView(1, StringHelper.combine("", ""));
                }
            } else if (viewId == R.id.tv_me_main_withdraw) {
                ActivityManager.verifyAndOpenWalletDefault(
                        (Activity) this.context,
                        this.withdrawText,
                        this.signInProgress
                );
            } else {
                ActivityManager.verifyAndHandleBalanceAmount(this.context, 0.0);
            }
        } else if (viewId == R.id.tv_order_tips) {
            if (this.depositState == 0) {
                handleLogin();
            } else if (this.depositState == 1) {
                startCampaignActivity();
            } else if (this.depositState == 2) {
                onRechargeClick();
            }
        } else if (viewId == R.id.tv_order_close) {
            // Closing marks the tips closed in GTConfig and hides the row; only in state 0 is the
            // closed state also synced through ApiClient with false.
            GTConfig.instance().orderTipsClosed = true;
            this.orderLayout.setVisibility(View.GONE);
            if (this.depositState == 0 && this.context instanceof Activity) {
                new ApiClient(this.context).syncFlag((Activity) this.context, false, null);
            }
        }
    }

    /**
     * Records mode into depositState even when hiding; showing also clears the closed flag and
     * syncs true through ApiClient when context is an Activity. Does nothing before orderLayout
     * exists.
     */
    public void setDepositTipsView(boolean visible, int mode) {
        if (this.orderLayout != null) {
            this.orderLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
            this.depositState = mode;
            if (visible) {
                GTConfig.instance().orderTipsClosed = false;
                if (this.context instanceof Activity) {
                    new ApiClient(this.context).syncFlag((Activity) this.context, true, null);
                }
            }
        }
    }
}
