/*
 * Shows an account asset panel. After inflation, onFinishInflate() binds the balance, profit,
 * force-rate and margin-level views, and refresh() fills them from the shared OrderManager
 * profile. Whether the balance is shown depends on a boolean kept in GTConfig: refresh() reads it,
 * and a tap on the eye toggle flips it through updateVisibility(). The margin level also turns a
 * dial image to one of six angles and recolors its text. Tapping the force or level title opens a
 * PromptDialog on the current activity.
 */
package accomplish.increasingly.insist.agree;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.search.BaseActivity;
import app.widgets.DialogClickListener;
import app.order.OrderManager;
import app.theme.TrendTheme;
import app.ui.prompt.PromptDialog;
import flow.CampaignFlow;
import clicks.ClickGuard;
import numbers.NumberUtils;
import strings.StringDecoder;

import bean.up.grass.imply.CampaignDistribute;

import com.base.common.ActivityManager;
import com.base.common.GTConfig;
import com.libs.base.AppActivities;

import expand.market.abuse.owner.QuiteRepresent;

import hyh.ph.bn.R;

public class ResponsibilityAssessment extends LinearLayout implements View.OnClickListener {

    public ImageView visibilityToggle;
    public TextView balanceView;
    public TextView balanceTitle;
    public TextView profitView;
    public TextView forceView;
    public TextView levelView;
    public TextView levelTitleView;
    public TextView forceTitleView;
    public TextView balanceUnit;
    public PromptDialog forceDialog;
    public PromptDialog levelDialog;
    public Context context;
    public DialogClickListener clickListener;
    /**
     * Last profile read by refresh(); showForceDialog() does nothing while it is null.
     */
    public CampaignDistribute accountInfo;
    public String unit = StringDecoder.decode("", "");
    /**
     * Set by setAccountType(), but updateVisibility() replaces it with the GTConfig mode on every
     * call; the value 0 leaves the balance views untouched there.
     */
    public int accountType = 0;

    public ImageView levelImage1;
    public ImageView levelDial;

    public ResponsibilityAssessment(Context context) {
        super(context);
        this.context = context;
    }

    public ResponsibilityAssessment(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public ResponsibilityAssessment(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }


    /**
     * Only 1 selects the first title; any other value, including 0, gets the second. balanceTitle
     * is bound in onFinishInflate(), so calling this earlier throws NullPointerException.
     */
    public void setAccountType(int accountType) {
        this.accountType = accountType;

        if (accountType == 1) {
            balanceTitle.setText(QuiteRepresent.getAppString(R.string.marriagesource));
        } else {
            balanceTitle.setText(QuiteRepresent.getAppString(R.string.pickmanager));
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        visibilityToggle = findViewById(R.id.asset_show_view);
        levelImage1 = findViewById(R.id.leve1_image1);
        levelDial = findViewById(R.id.leve1_image2);
        // Only the toggle and the two title views get this listener here, and onClick() dispatches
        // on their ids.
        visibilityToggle.setOnClickListener(this);

        this.balanceView = (TextView) this.findViewById(R.id.asset_balance_view);
        this.balanceUnit = (TextView) this.findViewById(R.id.asset_balance_unit);
        this.balanceTitle = (TextView) this.findViewById(R.id.asset_balance_title);

        this.profitView = (TextView) this.findViewById(R.id.asset_profit_view);
        this.forceTitleView = this.findViewById(R.id.force_title_view);
        this.forceView = (TextView) this.findViewById(R.id.asset_force_view);
        this.levelView = (TextView) this.findViewById(R.id.asset_level_view);
        this.levelTitleView = this.findViewById(R.id.asset_level_title);

        forceTitleView.setOnClickListener(this);
        levelTitleView.setOnClickListener(this);

        // The custom typeface is applied to the three numeric views only when GTConfig supplies
        // one; otherwise they keep the layout's font.
        if (GTConfig.instance().typeface != null) {
            this.balanceView.setTypeface(GTConfig.instance().typeface);
            this.profitView.setTypeface(GTConfig.instance().typeface);
            this.forceView.setTypeface(GTConfig.instance().typeface);

        }
    }


    public void refresh() {
        // Any exception from the profile or the views is caught and dropped, so the views keep
        // whatever was set before the failure.
        try {
            // The profile is re-read on every call and cached, so the force dialog shows the same
            // data the panel last displayed.
            CampaignDistribute accountInfo = OrderManager.getInstance().profile;
            this.accountInfo = accountInfo;
            // With no profile, every value gets placeholder text and the unit is cleared; the dial
            // keeps its last angle.
            if (accountInfo == null) {
                balanceView.setText(StringDecoder.decode("", ""));
                balanceUnit.setText("");
                profitView.setText(StringDecoder.decode("", ""));
                forceView.setText(StringDecoder.decode("", ""));
                levelView.setText(StringDecoder.decode("", ""));
                return;
            }

            if (!accountInfo.isValid()) {
                forceView.setText(StringDecoder.decode("", ""));
            } else {
                if (this.accountInfo == null) {
                    return;
                }
                forceView.setText(accountInfo.getString(StringDecoder.decode("", "")));
            }

            // Balance, profit and margin level are filled only for a valid profile that also
            // passes this flag check; otherwise the branch below falls back to placeholders.
            if (accountInfo.isValid() && OrderManager.getInstance().isFlagged(StringDecoder.decode("", ""))) {
                // The stored visibility defaults to true, so with no saved preference the balance
                // is shown.
                boolean visibility = GTConfig.instance().getBooleanRaw(StringDecoder.decode("", ""), true);
                updateVisibility(visibility);
                profitView.setText(accountInfo.getString(StringDecoder.decode("", "")));

                // A trend of zero gets the theme's colorB; any other trend value is handed to
                // TrendTheme, which sets the color itself.
                if (accountInfo.getTrend(StringDecoder.decode("", "")) == 0) {
                    profitView.setTextColor(TrendTheme.getInstance().colorB);
                } else {
                    TrendTheme.getInstance().setTrendTextColor(profitView, accountInfo.getTrend(StringDecoder.decode("", "")));
                }

                setMarginLevelView(accountInfo.getString(StringDecoder.decode("", "")));

            } else {
                profitView.setText(StringDecoder.decode("", ""));
                balanceView.setText(StringDecoder.decode("", ""));
                balanceUnit.setText("");
                levelView.setText(StringDecoder.decode("", ""));
            }

        } catch (Exception e) {
        }
    }

    /**
     * Expects OrderManager's profile to be non-null. If the balance parses as a double, it is
     * passed to NumberUtils.format with precision argument 2; otherwise, for example with "1,000",
     * whose comma makes Double.valueOf throw, the raw string is returned unchanged.
     */
    private String getBalance() {
        String balance = OrderManager.getInstance().profile.getString(StringDecoder.decode("", ""));
        try {
            double balance2 = Double.valueOf(balance);
            balance = NumberUtils.format(balance2, 2);
        } catch (Throwable e) {
        }
        return balance;
    }

    /**
     * 根据保证金水平设置指针角度和文字颜色
     */
    private void setMarginLevelView(String marginLevelStr) {
        // Either of two fixed strings resets the dial to 0 degrees and shows the raw text in a
        // fixed color, without parsing.
        if (marginLevelStr.equals(StringDecoder.decode("", "")) || marginLevelStr.equals(StringDecoder.decode("", ""))) {
            levelDial.animate().rotation(0);
            levelView.setTextColor(Color.parseColor(StringDecoder.decode("", "")));
            levelView.setText(QuiteRepresent.getAppString(R.string.boardvery, marginLevelStr));
            return;
        }
        // A marker substring is stripped before parsing. The bands below are checked in ascending
        // order, so the first upper bound reached wins.
        double levelDoule = NumberUtils.parseDouble(marginLevelStr.replace(StringDecoder.decode("", ""), ""));
        // Each band turns the dial 45 degrees less, from 247.5 for 60 or below down to 22.5 above
        // 1000. For example, 150 fails the 60 and 100 checks, matches 200 and gives 157.5. Exactly
        // 100 still gives 202.5 because the bounds are inclusive.
        if (levelDoule <= 60.0) {
            levelDial.animate().rotation(247.5F);
            levelView.setTextColor(Color.parseColor(StringDecoder.decode("", "")));
        } else if (levelDoule <= 100.0) {
            levelDial.animate().rotation(202.5F);
            levelView.setTextColor(Color.parseColor(StringDecoder.decode("", "")));
        } else if (levelDoule <= 200.0) {
            levelDial.animate().rotation(157.5F);
            levelView.setTextColor(Color.parseColor(StringDecoder.decode("", "")));
        } else if (levelDoule <= 300.0) {
            levelDial.animate().rotation(112.5F);
            levelView.setTextColor(Color.parseColor(StringDecoder.decode("", "")));
        } else if (levelDoule <= 1000.0) {
            levelDial.animate().rotation(67.5F);
            levelView.setTextColor(Color.parseColor(StringDecoder.decode("", "")));
        } else {
            levelDial.animate().rotation(22.5F);
            levelView.setTextColor(Color.parseColor(StringDecoder.decode("", "")));
        }
        // The format resource receives the original string, not the parsed number.
        levelView.setText(QuiteRepresent.getAppString(R.string.boardvery, marginLevelStr));
    }

    /**
     * Does nothing until the views are bound, or while the GTConfig mode is 0. When visible, the
     * formatted balance appears only if hasMultiple() is true; the hidden state swaps the icon and
     * clears the unit.
     */
    public final void updateVisibility(boolean visibility) {
        // Because this overwrites accountType on each call, a value from setAccountType() lasts
        // only until the next refresh or toggle.
        this.accountType = GTConfig.instance().getMode();
        if (visibilityToggle != null && balanceView != null && accountType != 0) {
            if (visibility) {
                visibilityToggle.setImageResource(R.mipmap.temporarybomb);
                balanceView.setText(OrderManager.getInstance().hasMultiple() ? getBalance() : StringDecoder.decode("", ""));
                balanceUnit.setText(QuiteRepresent.getAppString(R.string.slightpositive));
            } else {
                visibilityToggle.setImageResource(R.mipmap.fundamentalinitially);
                balanceView.setText(OrderManager.getInstance().hasMultiple() ? StringDecoder.decode("", "") : StringDecoder.decode("", ""));
                balanceUnit.setText("");
            }

            // accountCache is filled from the profile only while it equals the empty string, so
            // the first value written stays until something else resets it.
            if ("".equals(GTConfig.instance().accountCache)) {
                GTConfig.instance().accountCache = OrderManager.getInstance().profile.getString(StringDecoder.decode("", ""));
            }
        }
    }

    /**
     * A new dialog is built on each call so the rate is current. If no activity is current, the
     * previously built dialog, if any, is shown instead. The current activity is cast to
     * BaseActivity, so any other activity type throws ClassCastException.
     */
    public void showForceDialog() {
        if (accountInfo == null) {
            return;
        }
        String forceRate = accountInfo.getString(StringDecoder.decode("", ""));
        // An empty rate is replaced by a decoded fallback before it is appended to the title.
        if (forceRate.equals("")) {
            forceRate = StringDecoder.decode("", "");
        }

        String title = QuiteRepresent.getAppString(R.string.otherinspire) + forceRate;
        String subTitle = QuiteRepresent.getAppString(R.string.vasttomorrow);

        PromptDialog.Builder builder = new PromptDialog.Builder();
        builder.setTitle(QuiteRepresent.getAppString(R.string.morningguess));
        builder.setContent(title + "\n" + subTitle);
        builder.setButton2Text(QuiteRepresent.getAppString(R.string.professorargue));

        BaseActivity activity = (BaseActivity) AppActivities.getSingleton().currentActivity();
        if (activity != null) {
            forceDialog = builder.build(activity);
        }

        if (forceDialog != null) {
            forceDialog.show();
        }
    }

    /**
     * Unlike the force dialog, this one has fixed text, so it is built once and reused. If the
     * build fails because no activity is current, it is retried on the next call.
     */
    public void showLevelDialog() {
        if (levelDialog == null) {
            String title = QuiteRepresent.getAppString(R.string.towerorientation);

            PromptDialog.Builder builder = new PromptDialog.Builder();
            builder.setTitle(QuiteRepresent.getAppString(R.string.employforest));
            builder.setContent(title);
            builder.setButton2Text(QuiteRepresent.getAppString(R.string.professorargue));

            BaseActivity activity = (BaseActivity) AppActivities.getSingleton().currentActivity();
            if (activity != null) {
                levelDialog = builder.build(activity);
            }
        }

        if (levelDialog != null) {
            levelDialog.show();
        }
    }

    /**
     * The listener is called back only from the deposit branch of onClick(), after the deposit
     * action has started.
     */
    public void setBtnClick(DialogClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(View v) {
        // ClickGuard drops rapid repeat taps before any branch runs.
        if (ClickGuard.isFastClick()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.asset_deposit_view) {
            // Mode 2 starts a CampaignFlow without a view, so context must be an Activity or the
            // cast throws. Other modes hand an amount of 0.0 to ActivityManager.
            if (GTConfig.instance().getMode() == 2) {
                CampaignFlow flow = new CampaignFlow((Activity) context);
                flow.startFlowNoView(1, StringDecoder.decode("", ""));
            } else {
                ActivityManager.verifyAndHandleBalanceAmount(context, 0.0);
            }

            if (clickListener != null) {
                clickListener.onButtonClick(v.getId());
            }
        } else if (id == R.id.asset_show_view) {
            // The toggle is ignored unless hasMultiple() is true, which matches
            // updateVisibility(): only in that case does it show a real balance.
            if (!OrderManager.getInstance().hasMultiple()) {
                return;
            }
            // The view is updated with the flipped value before it is written back, and both reads
            // default to true when nothing is stored.
            boolean assetVisibility = GTConfig.instance().getBooleanRaw(StringDecoder.decode("", ""), true);
            updateVisibility(!assetVisibility);
            GTConfig.instance().setBooleanValue(StringDecoder.decode("", ""), !assetVisibility);
        } else if (id == R.id.force_title_view) {
            showForceDialog();
        } else if (id == R.id.asset_level_title) {
            showLevelDialog();
        }
    }
}
