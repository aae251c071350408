/*
 * Android screen that shows the user's account grade across three tier tiles, the current balance,
 * and the amount still needed for the tier's threshold. initLayoutView binds the views, derives
 * accountLevel from a cached string in OrderManager and splits a config string into accountValues.
 * initViewData then uses that level to highlight a tier and parse the threshold, and onLoaded
 * fetches the balance and computes rebate from threshold and balance. initViewData and loadBalance
 * read accountLevel, accountValues and threshold, so they depend on initLayoutView having run
 * first. Clicking the action text opens a balance flow or submits an upgrade request, while the
 * tier tiles only change the preview.
 */
package expand.market.think.know;

import static app.text2.StringHelper.combine;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseActivity;
import callback.ResultCallback;
import core.CoreActivity;
import app.grade.picker.GradeAdapter;
import app.order.OrderManager;
import app.probe.ImageRequest;
import app.trade.page.TradeUtil;
import app.ui.prompt.PromptDialog;
import widget.OnBtnclickListener;
import app.device2.DeviceHelper;
import app.log2.LogUtil;
import image.assets.AssetBitmaps;

import bean.up.grass.imply.CampaignDistribute;

import com.base.common.ActivityManager;
import com.base.common.ConfigUtil;
import com.base.common.GTConfig;
import com.libs.base.AppActivities;

import expand.market.abuse.owner.QuiteRepresent;
import expand.market.again.mystery.ChinesePublication;

import hyh.ph.bn.R;

import move.incorporate.ceiling.lab.PerhapsPeak;

import org.json.JSONObject;

import number.NumberUtils;

public class PictureFunctionActivity extends BaseActivity {

    /**
     * Set by loadBalance from NumberUtils.difference(threshold, balance), and only for levels
     * below 2. It stays 0.0 until the balance has loaded, so an early click on the action text
     * goes to submitRequest instead of the balance flow.
     */
    public double rebate = 0.0;
    public double balance = 0.0;//当前余额
    /**
     * Parsed from accountValues[3], [4] or [5] for levels -1, 0 and 1; it stays 0.0 for levels 2
     * and 3.
     */
    public double threshold = 0.0;

    /**
     * Entries 0 to 2 label the mini, normal and vip tiles, and entries 3 to 5 are their
     * thresholds. The config string must split into at least six parts, or the indexed reads throw
     * ArrayIndexOutOfBoundsException.
     */
    public String[] accountValues;//账户等级字符串数组

    /**
     * When true, a click on the action text below level 2 only shows a toast and goes no further.
     */
    public boolean busy = false;

    public String logTag = combine("", "");

    /**
     * Takes a value from -1 to 3, where -1, 0 and 1 match the mini, normal and vip tiles and 2 and
     * 3 both show the vip tile. It keeps its previous value, initially 0, when no marker in the
     * cached string matches.
     */
    public int accountLevel = 0;

    public RecyclerView listView;

    public TextView conditionText;

    public TextView payDepositText;

    public ImageView vipImage;

    public TextView gradeMiniText;

    public TextView gradeNormalText;

    public TextView gradeVipText;

    public TextView gradeMiddleText;

    public TextView gradeMiddleSubText;

    public ImageView gradeMiniImage;

    public ImageView gradeNormalImage;

    public ImageView gradeVipImage;

    public ChinesePublication titleBar;
    public View statusView;

    public TextView gradeTitleText;

    public TextView gradeText;

    public LinearLayout gradeMiniLayout;

    public LinearLayout gradeNormalLayout;

    public LinearLayout gradeVipLayout;

    public TextView gradeIntoText;

    public GradeAdapter adapter;

    @Override
    public int getLayoutView() {
        return R.layout.illustratebottle;
    }

    @Override
    public void initImmersionBar() {
        ImageRequest.with(this)
                .init();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Clears the highlight and check image from all three tiles; each select method marks only its
     * own tile, so callers reset first or highlights pile up.
     */
    public final void resetGradeViews() {
        gradeMiniLayout.setBackgroundResource(R.drawable.seniorneither);
        gradeNormalLayout.setBackgroundResource(R.drawable.seniorneither);
        gradeVipLayout.setBackgroundResource(R.drawable.seniorneither);

        gradeMiniImage.setVisibility(View.GONE);
        gradeNormalImage.setVisibility(View.GONE);
        gradeVipImage.setVisibility(View.GONE);
        gradeVipImage.setVisibility(View.GONE);
    }

    /**
     * Fills the middle texts for the mini tier, using accountValues[3] as the format argument.
     */
    public final void selectGradeMini() {
        gradeMiniLayout.setBackgroundResource(R.drawable.activeprove);
        gradeMiddleText.setText(QuiteRepresent.getAppString(R.string.typicalshoulder));
        gradeMiddleSubText.setText(QuiteRepresent.getAppString(R.string.crowdpage, accountValues[3]));
        gradeMiniImage.setVisibility(View.VISIBLE);
    }

    /**
     * Uses accountValues[4] for both format arguments of the normal tier's subtitle.
     */
    public final void selectGradeNormal() {
        gradeNormalLayout.setBackgroundResource(R.drawable.activeprove);
        gradeMiddleText.setText(QuiteRepresent.getAppString(R.string.thereforepay));
        gradeMiddleSubText.setText(QuiteRepresent.getAppString(R.string.sinceseed, accountValues[4], accountValues[4]));
        gradeNormalImage.setVisibility(View.VISIBLE);
    }

    /**
     * Uses accountValues[5] for both format arguments of the vip tier's subtitle.
     */
    public final void selectGradeVip() {
        gradeVipLayout.setBackgroundResource(R.drawable.activeprove);
        gradeMiddleText.setText(QuiteRepresent.getAppString(R.string.refuseoriginal));
        gradeMiddleSubText.setText(QuiteRepresent.getAppString(R.string.comparemood, accountValues[5], accountValues[5]));
        gradeVipImage.setVisibility(View.VISIBLE);
    }

    /**
     * Registers the activity itself as click listener for the action text and the three tiles, so
     * those clicks reach onViewClicked through onClick.
     */
    @Override
    public void initLayoutView() {
        listView = (RecyclerView) findViewById(R.id.list_view);
        conditionText = (TextView) findViewById(R.id.tv_account_condition);
        payDepositText = (TextView) findViewById(R.id.tv_account_pay_deposit);
        vipImage = (ImageView) findViewById(R.id.tv_account_vip);
        gradeMiniText = (TextView) findViewById(R.id.tv_account_grade_mini);
        gradeNormalText = (TextView) findViewById(R.id.tv_account_grade_normal);
        gradeVipText = (TextView) findViewById(R.id.tv_account_grade_vip);
        gradeMiddleText = (TextView) findViewById(R.id.tv_account_grade_middle);
        gradeMiddleSubText = (TextView) findViewById(R.id.tv_account_grade_middle_sub);
        gradeMiniImage = (ImageView) findViewById(R.id.iv_account_grade_mini);
        gradeNormalImage = (ImageView) findViewById(R.id.iv_account_grade_normal);
        gradeVipImage = (ImageView) findViewById(R.id.iv_account_grade_vip);
        titleBar = (ChinesePublication) findViewById(R.id.title_bar);
        statusView = findViewById(R.id.statu_view_height);
        gradeTitleText = (TextView) findViewById(R.id.tv_account_grade_title);
        gradeText = (TextView) findViewById(R.id.tv_account_grade);
        gradeMiniLayout = (LinearLayout) findViewById(R.id.rl_account_grade_mini);
        gradeNormalLayout = (LinearLayout) findViewById(R.id.rl_account_grade_normal);
        gradeVipLayout = (LinearLayout) findViewById(R.id.rl_account_grade_vip);
        gradeIntoText = (TextView) findViewById(R.id.tv_account_grade_into);
        gradeIntoText.setOnClickListener(this);
        gradeMiniLayout.setOnClickListener(this);
        gradeNormalLayout.setOnClickListener(this);
        gradeVipLayout.setOnClickListener(this);

        vipImage.setImageBitmap(AssetBitmaps.loadBitmap(QuiteRepresent.getApp(), PerhapsPeak.lk_vip));

        // Must run after statusView is bound above, since it reads that view's layout params.
        adjustStatusBarHeight();

        titleBar.setAppTitle(QuiteRepresent.getAppString(R.string.technologyplan)); // 设置标题
        titleBar.appTitleView.setTextColor(getResources().getColor(R.color.framenut));
        titleBar.setLeftColorValue(0, 0);
        titleBar.setLeftResource(R.mipmap.limitedsenator, 0); // 设置左边返回按钮的图标
        titleBar.setRightResource(R.mipmap.storeseriously, 0);
        // The left button closes the screen; the right one builds a map of keys from config and
        // strings, then opens it through ActivityManager.
        titleBar.setBtnClickListener(new OnBtnclickListener() {
            @Override
            public void OnClick(int id) {
                if (id == R.id.title_left_btn) {
                    finish();
                } else if (id == R.id.title_right_btn) {
                    CampaignDistribute webInfo = new CampaignDistribute();
                    String servicesString = combine("", "") +
                            ConfigUtil.instance().mConfigObject.optInt(combine("", ""));
                    webInfo.put(combine("", ""), combine("", ""));
                    webInfo.put(combine("", ""), QuiteRepresent.getAppString(R.string.candidateclass));
                    webInfo.put(combine("", ""), combine("", ""));
                    webInfo.put(combine("", ""), "");
                    webInfo.put(combine("", ""), servicesString);
                    webInfo.put(combine("", ""), combine("", ""));
                    ActivityManager.openCognitiveSlideDefault(PictureFunctionActivity.this, webInfo);
                }
            }
        });

        String titleText = QuiteRepresent.getAppString(R.string.beliefcorn) + combine("", "")+QuiteRepresent.getAppString(R.string.scholarshipcrack)+combine("", "");
        // Html.fromHtml parses the joined string as HTML markup, so tags inside the string
        // resources style the title.
        gradeTitleText.setText(Html.fromHtml(titleText));

        // Prefixing "" makes a null cache entry become the text "null", so the contains checks
        // below never hit a null reference.
        String data = "" + OrderManager.getInstance().cache.get(combine("", ""));
        // Checks run from the highest level down, so a string that matches several markers gets
        // the first level that matches.
        if (data.contains(combine("", ""))) {
            accountLevel = 3;
        } else if (data.contains(combine("", "")) ||
                data.contains(combine("", ""))) {
            accountLevel = 2;
        } else if (data.contains(combine("", ""))) {
            accountLevel = 1;
        } else if (data.contains(combine("", ""))) {
            // With the flag off, a user who matches this marker falls to level -1, the mini tier,
            // instead of 0.
            if (GTConfig.instance().normalGradeEnabled) {
                accountLevel = 0;
            } else {
                accountLevel = -1;
            }
        }

        // String.split treats its argument as a regular expression, and empty trailing parts are
        // dropped, which can shorten the array.
        accountValues = ConfigUtil.instance().getPrimaryConfigString().split(combine("", ""));
        gradeMiniText.setText("" + accountValues[0]);
        gradeNormalText.setText("" + accountValues[1]);
        gradeVipText.setText("" + accountValues[2]);

        // The adapter starts at the real level, and tile clicks later change only the adapter's
        // level through setLevel.
        adapter = new GradeAdapter(this, listView, accountLevel);
        listView.setLayoutManager(new GridLayoutManager(this, 4));
        listView.setAdapter(adapter);
    }

    @Override
    public void initViewData() {
        // Each case sets the grade label, highlights one tile and, for levels below 2, parses the
        // threshold; the entry must be integer text or parseInt throws NumberFormatException.
        // Levels 2 and 3 show the vip image and hide the deposit text, so loadBalance leaves
        // rebate at 0.
        switch (accountLevel) {
            case 0:
                gradeText.setText(QuiteRepresent.getAppString(R.string.representativerepublican));
                selectGradeNormal();
                threshold = Integer.parseInt(accountValues[4]);
                payDepositText.setVisibility(View.VISIBLE);
                break;
            case 1:
                gradeText.setText(QuiteRepresent.getAppString(R.string.insteadvalley));
                selectGradeVip();
                threshold = Integer.parseInt(accountValues[5]);
                payDepositText.setVisibility(View.VISIBLE);
                break;
            case 2:
                gradeText.setText(QuiteRepresent.getAppString(R.string.principlescience));
                vipImage.setVisibility(View.VISIBLE);
                selectGradeVip();
                gradeIntoText.setText(QuiteRepresent.getAppString(R.string.territorycomparison));
                payDepositText.setVisibility(View.GONE);
                break;
            case 3:
                gradeText.setText(QuiteRepresent.getAppString(R.string.economicreality));
                vipImage.setVisibility(View.VISIBLE);
                selectGradeVip();
                gradeIntoText.setText(QuiteRepresent.getAppString(R.string.territorycomparison));
                payDepositText.setVisibility(View.GONE);
                break;
            case -1:
                gradeText.setText(QuiteRepresent.getAppString(R.string.nevercode));
                selectGradeMini();
                threshold = Integer.parseInt(accountValues[3]);
                gradeIntoText.setText(QuiteRepresent.getAppString(R.string.dusttear));
                payDepositText.setVisibility(View.VISIBLE);
                break;

        }

    }

    /**
     * Sizes the placeholder view to the device status bar height reported by DeviceHelper, so the
     * content under it starts below the status bar.
     */
    public final void adjustStatusBarHeight() {
        ViewGroup.LayoutParams linearParams = statusView.getLayoutParams();
        linearParams.height = DeviceHelper.getInstance().getStatusBarHeight(statusView);
        statusView.setLayoutParams(linearParams);
    }

    /**
     * The dialog is built once against whichever activity AppActivities reports as current, not
     * necessarily this one, and is then reused. If no activity is current, nothing is built or
     * shown, and the next call tries again.
     */
    public void showConfirmDialog() {
        if (dialog == null) {
            PromptDialog.Builder builder = new PromptDialog.Builder();
            builder.setContent(QuiteRepresent.getAppString(R.string.exceptsingle));
            builder.setButton2Text(QuiteRepresent.getAppString(R.string.professorargue));
            CoreActivity hostActivity = (CoreActivity) AppActivities.getSingleton().currentActivity();
            if (hostActivity != null)
                dialog = builder.build(hostActivity);
        }

        if (dialog != null) {
            dialog.show();
        }
    }

    /**
     * Created lazily by showConfirmDialog and kept for later calls.
     */
    public PromptDialog dialog;

    /**
     * Blocks duplicate upgrade submissions while one is in flight; both callbacks clear it.
     */
    public boolean requesting = false;

    /**
     * The dialog call is wrapped in a catch, so the flag and loading indicator are reset even if
     * showing the dialog throws.
     */
    public final void submitRequest() {
        if (requesting) return;
        requesting = true;
        showLoading();
        session.applyUpgrade(new ResultCallback() {
            @Override
            public void onSuccess(Object obj) {
                try {
                    showConfirmDialog();
                } catch (Exception e) {
                }
                requesting = false;
                hideLoading();
            }

            @Override
            public void onFailure(String code, String error) {
                showToastPopWindow(error);
                requesting = false;
                hideLoading();
            }
        });
    }

    /**
     * The balance is fetched only at this point, so rebate and the deposit text stay at their
     * defaults until the fetch succeeds.
     */
    @Override
    public void onLoaded() {
        loadBalance();
    }

    /**
     * Parses the response as JSON and shows the balance, then, for levels below 2, fills the
     * deposit text and action text from rebate. For example, a rebate of 180 prints 180 between
     * the two strings, and any rebate of 0 or less prints "0". Level -1 always uses the same
     * action text; levels 0 and 1 switch it depending on whether rebate is positive. A parse error
     * or a failed request leaves balance, rebate and the texts unchanged.
     */
    public final void loadBalance() {
        session.fetchBalance(new ResultCallback() {
            @Override
            public void onSuccess(Object obj) {
                try {
                    LogUtil.infoTag(logTag, combine("", "") + obj.toString());
                    JSONObject object = new JSONObject(obj.toString());
                    balance = object.getDouble(combine("", ""));//获取当前余额

                    conditionText.setText(QuiteRepresent.getAppString(R.string.observationstatus) + balance + QuiteRepresent.getAppString(R.string.nothingjapanese));//设置当前余额

                    if (accountLevel<2) {
                        rebate = NumberUtils.difference(threshold, balance);
                        if (accountLevel == -1) {
                            if (rebate > 0) {
                                payDepositText.setText(QuiteRepresent.getAppString(R.string.planttemporary) + rebate + QuiteRepresent.getAppString(R.string.slightpositive));
                                gradeIntoText.setText(QuiteRepresent.getAppString(R.string.dusttear));
                            } else {
                                payDepositText.setText(QuiteRepresent.getAppString(R.string.planttemporary) + "0" + QuiteRepresent.getAppString(R.string.slightpositive));
                                gradeIntoText.setText(QuiteRepresent.getAppString(R.string.dusttear));
                            }
                        } else {
                            if (rebate > 0) {
                                payDepositText.setText(QuiteRepresent.getAppString(R.string.nonethelessdesk) + rebate + QuiteRepresent.getAppString(R.string.slightpositive));
                                gradeIntoText.setText(QuiteRepresent.getAppString(R.string.reportrelation));
                            } else {
                                payDepositText.setText(QuiteRepresent.getAppString(R.string.nonethelessdesk) + "0" + QuiteRepresent.getAppString(R.string.slightpositive));
                                gradeIntoText.setText(QuiteRepresent.getAppString(R.string.benchrecommendation));
                            }
                        }
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(String code, String error) {
            }
        });
    }

    /**
     * Rapid repeat clicks are ignored. On the action text, levels 2 and up open the balance flow
     * with 0.0, a positive rebate opens it with that amount, and otherwise the upgrade request is
     * sent. Tile clicks only preview a tier: accountLevel, threshold and rebate stay the same, so
     * the action text still acts on the real level.
     */
    public void onViewClicked(View v) {
        if (TradeUtil.isRapidClick()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.tv_account_grade_into) {
            if (accountLevel >= 2) {
                ActivityManager.verifyAndHandleBalanceAmount(mContext, 0.0);
            } else if (busy) {
                showToastPopWindow(QuiteRepresent.getAppString(R.string.cablesegment));
            } else if (rebate > 0) {
                ActivityManager.verifyAndHandleBalanceAmount(mContext, rebate);
            } else {
                submitRequest();
            }
        } else if (id == R.id.rl_account_grade_mini) {
            resetGradeViews();
            selectGradeMini();
            if (adapter != null) adapter.setLevel(-1);
        } else if (id == R.id.rl_account_grade_normal) {
            resetGradeViews();
            selectGradeNormal();
            if (adapter != null) adapter.setLevel(0);
        } else if (id == R.id.rl_account_grade_vip) {
            resetGradeViews();
            selectGradeVip();
            if (adapter != null) adapter.setLevel(1);

        }
    }

    /**
     * All registered clicks go to onViewClicked.
     */
    @Override
    public void onClick(View v) {
        onViewClicked(v);
    }
}
