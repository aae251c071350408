/*
 * Shows an account summary panel: it inflates its layout into itself, binds the text and image
 * views, and fills them from the profile object held by OrderManager. Each constructor runs
 * initViews, which binds the views before refreshData reads them, so refreshData must not run
 * earlier. refreshData stores the profile in the account field, which showStopDialog later reads.
 * The margin level string also sets a needle image's angle and a status label. Taps on the two
 * titles open prompt dialogs, and the deposit link picks a flow from the configured mode.
 */
package run.would.poetry.trace;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.search.BaseActivity;
import bean.up.grass.imply.CampaignDistribute;

import click.ClickGuard;

import com.base.common.ActivityManager;
import com.base.common.GTConfig;
import com.libs.base.AppActivities;

import app.ui.prompt.PromptDialog;

import expand.market.abuse.owner.QuiteRepresent;

import flow.CampaignFlow;

import hyh.ph.bn.R;

import number.NumberUtils;
import app.order.OrderManager;
import app.text2.StringHelper;
import app.text3.StringUtils;
import app.theme.TrendTheme;

public class MeetingHer extends RelativeLayout implements View.OnClickListener {
    public TextView stopTitle;
    public TextView levelTitle;
    /**
     * Fields from here to toDepositView are set once by initViews and assumed non-null afterwards.
     */
    public TextView equityValue;//净值
    public TextView balanceValue;//余额
    public TextView availMarginValue;//可用保证金
    public TextView lockMoneyValue;//冻结保证金
    public TextView profitValue;//浮动盈亏
    public TextView stopLossRatioValue;//强平线
    public ImageView levelImage1;
    public TextView levelValue;
    public ImageView levelImage2;
    public ImageView simulationImage;
    public TextView assetLevelView;
    public ViewGroup accountAnimLayout;
    public TextView toDepositView;

    /**
     * Kept so onClick can cast it to Activity when starting the deposit flow.
     */
    public Context context;
    /**
     * Rebuilt on each showStopDialog call, whereas hintDialog is built once and reused.
     */
    public PromptDialog dialog;
    public PromptDialog hintDialog;
    /**
     * Snapshot of OrderManager's profile, replaced on every refreshData call; it may be null.
     */
    public CampaignDistribute account;

    public MeetingHer(final Context context) {
        super(context);
        this.context = context;
        initViews(context);
    }

    public MeetingHer(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews(context);
    }


    public MeetingHer(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews(context);
    }

    @SuppressLint({"StringFormatInvalid", "SetTextI18n"})
    private void setMarginLevelView(String levelValueStr) {
        if (levelValueStr.equals(StringHelper.combine("", "")) || levelValueStr.equals(StringHelper.combine("", ""))) {
            // rotation() animates to an absolute angle, not by an offset, so repeated refreshes
            // don't build up.
            levelImage2.animate().rotation(0);
            levelValue.setText(QuiteRepresent.getAppString(R.string.detailtest));
            assetLevelView.setTextColor(Color.parseColor(StringHelper.combine("", "")));
        } else {
            // The level is parsed only after the text produced by StringHelper.combine is stripped
            // out of it.
            double levelValueDb = NumberUtils.parseNumber(levelValueStr.replace(StringHelper.combine("", ""), ""));
            if (levelValueDb <= 60) {
                levelImage2.animate().rotation(247.5f);
                levelValue.setText(QuiteRepresent.getAppString(R.string.particularlycreation));
                assetLevelView.setTextColor(Color.parseColor(StringHelper.combine("", "")));
            } else if (levelValueDb <= 100) {
                levelImage2.animate().rotation(202.5f);
                levelValue.setText(QuiteRepresent.getAppString(R.string.musclewhether));
                assetLevelView.setTextColor(Color.parseColor(StringHelper.combine("", "")));
            } else if (levelValueDb <= 200) {
                levelImage2.animate().rotation(157.5f);
                levelValue.setText(QuiteRepresent.getAppString(R.string.quicklyconservative));
                assetLevelView.setTextColor(Color.parseColor(StringHelper.combine("", "")));
            } else if (levelValueDb <= 300) {
                levelImage2.animate().rotation(112.5f);
                levelValue.setText(QuiteRepresent.getAppString(R.string.quicklyconservative));
                assetLevelView.setTextColor(Color.parseColor(StringHelper.combine("", "")));
            } else if (levelValueDb <= 1000) {
                levelImage2.animate().rotation(67.5f);
                levelValue.setText(QuiteRepresent.getAppString(R.string.secureidentify));
                assetLevelView.setTextColor(Color.parseColor(StringHelper.combine("", "")));
            } else {
                levelImage2.animate().rotation(22.5f);
                levelValue.setText(QuiteRepresent.getAppString(R.string.secureidentify));
                assetLevelView.setTextColor(Color.parseColor(StringHelper.combine("", "")));
            }

        }
        // Runs for every branch, so the raw, unparsed string is always shown in the level text.
        assetLevelView.setText(QuiteRepresent.getAppString(R.string.boardvery, levelValueStr));
    }

    public final void hideAnimLayout() {
        // The visibility is changed only when it is VISIBLE, so an INVISIBLE layout stays as it
        // is.
        if (accountAnimLayout.getVisibility() == View.VISIBLE) {
            accountAnimLayout.setVisibility(View.GONE);
        }
    }

    @SuppressLint("StringFormatInvalid")
    public final void initViews(Context context) {
        // attachToRoot is true, so the inflated views become children of this layout, and
        // findViewById on the returned view searches them.
        View view = LayoutInflater.from(context).inflate(R.layout.associationlife, this, true);
        equityValue = view.findViewById(R.id.equity_value);
        balanceValue = view.findViewById(R.id.balance_value);
        levelTitle = view.findViewById(R.id.level_title);
        stopTitle = view.findViewById(R.id.stop_title);
        availMarginValue = view.findViewById(R.id.avail_margin_value);
        profitValue = view.findViewById(R.id.profit_value);
        lockMoneyValue = view.findViewById(R.id.lock_money_vlaue);
        stopLossRatioValue = view.findViewById(R.id.stop_loss_ratio_value);
        levelValue = view.findViewById(R.id.level_value);
        levelImage1 = view.findViewById(R.id.leve1_image1);
        levelImage2 = view.findViewById(R.id.leve1_image2);

        simulationImage = view.findViewById(R.id.ivSimulation);
        assetLevelView = view.findViewById(R.id.asset_level_view);
        accountAnimLayout = view.findViewById(R.id.accountAnimLayout);
        toDepositView = view.findViewById(R.id.tv_to_deposit);

        // The shared typeface is applied only to the value views, not to the titles, and only when
        // GTConfig holds one.
        if (GTConfig.instance().typeface != null) {
            equityValue.setTypeface(GTConfig.instance().typeface);
            balanceValue.setTypeface(GTConfig.instance().typeface);
            availMarginValue.setTypeface(GTConfig.instance().typeface);
            lockMoneyValue.setTypeface(GTConfig.instance().typeface);
            profitValue.setTypeface(GTConfig.instance().typeface);
            stopLossRatioValue.setTypeface(GTConfig.instance().typeface);
            levelValue.setTypeface(GTConfig.instance().typeface);
        }

        refreshData();
        hideSimulation();

        // Listeners are attached after the first refresh, so a failed refresh still leaves the
        // titles clickable.
        stopTitle.setOnClickListener(this);
        levelTitle.setOnClickListener(this);
        toDepositView.setOnClickListener(this);
    }

    public void hideSimulation() {
        simulationImage.setVisibility(View.GONE);
    }

    @SuppressLint({"StringFormatInvalid", "SetTextI18n"})
    public void showStopDialog() {
        String percent = account == null ? "" : account.getString(StringHelper.combine("", ""));
        if (percent.equals("")) {
            percent = StringHelper.combine("", "");
        }
        String str = QuiteRepresent.getAppString(R.string.otherinspire) + percent;
        String hint = QuiteRepresent.getAppString(R.string.vasttomorrow);
        PromptDialog.Builder builder = new PromptDialog.Builder();
        builder.setTitle(QuiteRepresent.getAppString(R.string.morningguess));
        builder.setContent(str + "\n" + hint);
        builder.setButton2Text(QuiteRepresent.getAppString(R.string.professorargue));
        // The cast requires the current activity to be a BaseActivity, or a ClassCastException is
        // thrown.
        BaseActivity activity = (BaseActivity) AppActivities.getSingleton().currentActivity();
        if (activity != null) {
            dialog = builder.build(activity);
        }
        // When there is no current activity, the dialog built on an earlier call, if any, is shown
        // instead.
        if (dialog != null) {
            dialog.show();
        }
    }

    public void showLevelDialog() {

        // Built only on the first call that finds a current activity; later calls show the same
        // instance.
        if (hintDialog == null) {
            String str = QuiteRepresent.getAppString(R.string.towerorientation);
            PromptDialog.Builder builder = new PromptDialog.Builder();
            builder.setTitle(QuiteRepresent.getAppString(R.string.employforest));
            builder.setContent(str);
            builder.setButton2Text(QuiteRepresent.getAppString(R.string.professorargue));
            BaseActivity activity = (BaseActivity) AppActivities.getSingleton().currentActivity();
            if (activity != null) {
                hintDialog = builder.build(activity);
            }
        }
        if (hintDialog != null) {
            hintDialog.show();
        }
    }

    @SuppressLint("SetTextI18n")
    public void refreshData() {
        try {
            account = OrderManager.getInstance().profile;
            // Mode 0, or a null profile, skips the branch below and falls through to the reset
            // block at the end.
            if (GTConfig.instance().getMode() == 0) {
                hideAnimLayout();
            }
            if (GTConfig.instance().getMode() != 0 && account != null) {
                // The lock and stop-loss values depend only on whether the profile is available,
                // and the other values also need the flag.
                if (account.isAvailable()) {
                    if (account == null) {
                        return;
                    }
                    lockMoneyValue.setText(account.getString(StringHelper.combine("", "")));
                    stopLossRatioValue.setText(account.getString(StringHelper.combine("", "")));
                } else {
                    lockMoneyValue.setText(StringHelper.combine("", ""));
                    stopLossRatioValue.setText(StringHelper.combine("", ""));
                }
                if (account.isAvailable() && OrderManager.getInstance().isFlagged(StringHelper.combine("", ""))) {
                    balanceValue.setText(account.getString(StringHelper.combine("", "")));
                    equityValue.setText(account.getString(StringHelper.combine("", "")));
                    availMarginValue.setText(account.getString(StringHelper.combine("", "")));
                    profitValue.setText(account.getString(StringHelper.combine("", "")));

                    // This overwrites the plain text set just above, so the prefixed form is what
                    // stays on screen.
                    profitValue.setText(StringUtils.prefixIf(account.getString(StringHelper.combine("", "")), account.getInt(StringHelper.combine("", ""))));
                    // A zero trend int gets the neutral colorB; any other value is coloured by
                    // TrendTheme from that int.
                    if (account.getInt(StringHelper.combine("", "")) == 0) {
                        profitValue.setTextColor(TrendTheme.getInstance().colorB);
                    } else {
                        TrendTheme.getInstance().setTrendTextColor(profitValue, account.getInt(StringHelper.combine("", "")));
                    }
                    hideAnimLayout();
                    setMarginLevelView(account.getString(StringHelper.combine("", "")));//保证金比例
                } else {
                    equityValue.setText(StringHelper.combine("", ""));
                    availMarginValue.setText(StringHelper.combine("", ""));
                    profitValue.setText(StringHelper.combine("", ""));

                    balanceValue.setText(StringHelper.combine("", ""));

                    levelValue.setText(StringHelper.combine("", ""));
                    levelImage2.animate().rotation(0);
                }
                // Returning here means the reset below runs only in mode 0 or when no profile is
                // loaded.
                return;

            }
            availMarginValue.setText(StringHelper.combine("", ""));
            profitValue.setText(StringHelper.combine("", ""));
            lockMoneyValue.setText(StringHelper.combine("", ""));
            equityValue.setText(StringHelper.combine("", ""));
            balanceValue.setText(StringHelper.combine("", ""));
            stopLossRatioValue.setText(StringHelper.combine("", ""));
            levelValue.setText(StringHelper.combine("", ""));
        } catch (Exception e) {
        }
    }


    @Override
    public void onClick(View v) {
        // While guarded, clicks are dropped entirely, so no dialog or flow starts.
        if (ClickGuard.isGuarded()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.stop_title) {
            showStopDialog();
        } else if (id == R.id.level_title) {
            showLevelDialog();
        } else if (id == R.id.tv_to_deposit) {
            // Mode 2 starts the campaign flow, which requires context to be an Activity; every
            // other mode goes to the balance check with an amount of 0.0.
            if (GTConfig.instance().getMode() == 2) {
                new CampaignFlow((Activity) context).startFlowNoView(1, StringHelper.combine("", ""));
            } else {
                ActivityManager.verifyAndHandleBalanceAmount(context, 0.0);
            }
        }
    }
}
