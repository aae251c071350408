/*
 * Screen where the user converts a point balance in steps of a fixed unit. It reads the balance
 * and unit from the launching intent, fetches fresh values from the server, and keeps the submit
 * button and computed value in step with what is typed. parseLimits turns the balanceText and
 * unitText strings into balance and unit, and the input checks, the fill-all button and the live
 * result all depend on those two numbers. Submit either shows a confirmation dialog or validates
 * the input and calls submitExchange, which swaps the form for a success or audit view. The
 * loading flag blocks repeated submits, and submitted decides the result code sent back on exit.
 */
package status.nor.port.emphasize;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.api2.ApiClient;

import bean.up.grass.imply.CampaignDistribute;

import callback.ResultCallback;

import com.base.common.ActivityManager;
import com.base.common.CommonDialog2;
import com.base.common.GTConfig;
import com.libs.base.AppActivities;

import consume.ConsumeStatus;

import timeformat.DateConverter;

import device.DeviceInfo;

import expand.market.abuse.owner.QuiteRepresent;

import hyh.ph.bn.R;

import input.ClearButtonBinder;

import app.json.JsonUtils;

import move.incorporate.approximately.ie.WoundPastActivity;

import numbers.NumberUtils;

import app.order.OrderManager;

import org.json.JSONException;
import org.json.JSONObject;

import ixdano.remainder.FamilyStop;

import poor.cable.power.announce.ExistSon;

import registry.ActivityRegistry;

import app.settings2.SettingsDispatcher;

import app.text2.StringHelper;

import text.StringUtils;

import app.search.BaseActivity;

import app.widgets.DialogClickListener;

/**
 * Registered as the click listener for its own buttons, so onClick below tells them apart by view
 * id.
 */
public class WeighBlameActivity extends BaseActivity {

    // 控件定义
    public View scrollLayout;
    /**
     * Submit button; refreshSubmitState resets its text, clickability and background, and its text
     * is cleared while a request runs.
     */
    public TextView signInButton;
    public ProgressBar signInProgress;
    /**
     * Input for the number of points to convert; its text drives refreshSubmitState and
     * validateAndSubmit.
     */
    public ExistSon exchangePoint;
    public View exchangePointLayout;
    /**
     * Fill-all control, shown only while the input is empty.
     */
    public View exchangeAll;
    public TextView exchangeUnit;
    public TextView exchangeTips;
    /**
     * Shows the input divided by unit.
     */
    public TextView exchangeValue;

    public CommonDialog2 dialog;

    /**
     * Created at the end of initLayoutView; loadUserInfo and submitExchange skip their requests
     * while it is null.
     */
    public ApiClient presenter;
    //发起请求标记
    public boolean loading = false;

    /**
     * Raw balance and unit strings, first read from the intent and later replaced by the server
     * response; parseLimits turns them into the floats below.
     */
    public String balanceText = StringHelper.combine("", "");
    public String unitText = StringHelper.combine("", "");
    /**
     * Parsed numbers used by every check; they stay 0 when parseLimits rejects the text.
     */
    public float balance = 0f;
    public float unit = 0f;
    /**
     * Cleared when the server config disables conversion; refreshSubmitState then forces the
     * button into its disabled look.
     */
    public boolean enabled = true;
    /**
     * Set once a submit reply arrives in JSON form; finishWithResult then sets result code 311
     * before finishing.
     */
    public boolean submitted = false;

    @Override
    public int getLayoutView() {
        return R.layout.negotiateuniversal;
    }

    @Override
    public void initLayoutView() {
        //获取数据
        this.balanceText = getIntent().getStringExtra(StringHelper.combine("", ""));
        this.unitText = getIntent().getStringExtra(StringHelper.combine("", ""));
        // 数据转换
        parseLimits();
        // 初始化控件
        scrollLayout = findViewById(R.id.scroll_layout);
        // parseLimits runs before the views are bound because it touches only fields.
        signInButton = (TextView) findViewById(R.id.sign_in_button);
        signInProgress = (ProgressBar) findViewById(R.id.sign_in_progress);
        exchangePoint = (ExistSon) findViewById(R.id.exchange_point);
        exchangePointLayout = findViewById(R.id.exchange_point_layout);
        exchangeAll = findViewById(R.id.exchange_all);
        exchangeUnit = (TextView) findViewById(R.id.exchange_unit);
        exchangeTips = (TextView) findViewById(R.id.exchange_tips);
        exchangeValue = (TextView) findViewById(R.id.exchange_value);
        // Both buttons route to this activity's onClick.
        signInButton.setOnClickListener(this);
        exchangeAll.setOnClickListener(this);
        mTitleBar.setAppTitle(R.string.origindeer);
        // Only the left title button is handled, and it exits through finishWithResult so the
        // result code matches a back press.
        mTitleBar.setBtnClickListener(new DialogClickListener() {

            @Override
            public void onButtonClick(int id) {
                if (id == R.id.title_left_btn) {
                    exitActivity(WeighBlameActivity.this);
                }
            }

        });
        // The clear-button binder reports through this handler: one code re-runs
        // refreshSubmitState, and the other two set and clear the selected state of the input
        // layout.
        ClearButtonBinder.bind(exchangePoint, R.id.exchange_point_clean, new Handler() {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 100302:
                        refreshState(WeighBlameActivity.this);
                        break;
                    case 100303:
                        exchangePointLayout.setSelected(true);
                        break;
                    case 100304:
                        exchangePointLayout.setSelected(false);
                        break;
                    default:
                        break;
                }
            }
        });
        // Hint and unit label embed the raw strings as they are at this point, which are the
        // intent values.
        exchangePoint.setHint(QuiteRepresent.getAppString(R.string.taxattorney, balanceText));
        exchangeUnit.setText(QuiteRepresent.getAppString(R.string.anyuniverse, unitText));
        exchangeTips.setText(unitText);

        // 实例化ApiClient
        presenter = new ApiClient(this);
        // 刷新确认按钮状态
        refreshSubmitState();
    }

    @Override
    public void initViewData() {
        // Starts the server fetch, which needs the presenter that initLayoutView creates.
        loadUserInfo();
    }

    /**************************************************
     * 栏目-自定义方法
     **************************************************/
    // 退出处理
    public final void finishWithResult() {
        // Back key, title button and result exit buttons all end here, so the caller sees 311 only
        // after a submit reply was received.
        if (!submitted) {
            // 如果未提交成功
            finish();
        } else {
            // 设置返回参数
            setResult(311);
            finish();
        }
    }

    // 进入充值流程
    public final void goToRecharge() {
        // The product id depends on DeviceInfo.isVariant, and the chosen constant is passed
        // unchanged to OrderManager and openRecharge.
        int tab_id = DeviceInfo.isVariant() ? 12850
                : 3552566;
        CampaignDistribute product = OrderManager.getInstance()
                .findProduct(tab_id);
        // Recharge opens only when the product exists and its integer field is non-zero; otherwise
        // a toast is shown. rechargeOpened is set on the shared GTConfig before the page opens.
        if (product != null && product.getInt(StringHelper.combine("", "")) != 0) {
            GTConfig.instance().rechargeOpened = true;
            ActivityManager.openRecharge(
                    WeighBlameActivity.this, tab_id,
                    product.getInt(StringHelper.combine("", "")),
                    0, null);
        } else {
            showToastPopWindow(QuiteRepresent.getAppString(R.string.analysisaware));
        }
    }

    // 显示转换结果（审核中）
    public final void showAuditResult() {
        // 设置栏目名
        mTitleBar.setAppTitle(R.string.lengthappearance);
        // 初始化控件
        View resultView = ((ViewStub) findViewById(R.id.exchange_result_audit))
                .inflate();
        // A ViewStub can be inflated only once, so this view and the success view each expect a
        // single call.
        TextView viewButton = (TextView) resultView.findViewById(R.id.back_button);
        TextView customButton = (TextView) resultView.findViewById(R.id.custom_click);
        customButton.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        viewButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                exitActivity(WeighBlameActivity.this);
            }

        });
        // The link hands off to SettingsDispatcher.enterApp with this activity.
        customButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                (new SettingsDispatcher()).enterApp(WeighBlameActivity.this);
            }

        });
        // 模块切换
        scrollLayout.setVisibility(View.GONE);
    }

    // 显示转换结果（成功）
    public final void showSuccessResult(CampaignDistribute order) {
        // 设置栏目名
        mTitleBar.setAppTitle(R.string.lengthappearance);
        // 初始化控件
        View resultView = ((ViewStub) findViewById(R.id.exchange_result_suc))
                .inflate();
        TextView backButton = (TextView) resultView.findViewById(R.id.next_button);
        TextView goButton = (TextView) resultView.findViewById(R.id.back_button);
        TextView descButton = (TextView) resultView.findViewById(R.id.back_button_tips);
        // Three button layouts are chosen in order: instant mode first, then the stored boolean
        // flag, otherwise a recharge offer with the extra tip shown.
        final boolean sub_instant = GTConfig.instance().instantMode;
        final boolean isPurchased = GTConfig.instance().getBooleanWithSuffix(
                StringHelper.combine("", ""),
                false);
        if (sub_instant) {
            backButton.setText(QuiteRepresent.getAppString(R.string.decideplatform));
            goButton.setText(QuiteRepresent.getAppString(R.string.lossessentially));
            descButton.setVisibility(View.GONE);
        } else if (isPurchased) {
            backButton.setText(QuiteRepresent.getAppString(R.string.solidsomebody));
            goButton.setText(QuiteRepresent.getAppString(R.string.lossessentially));
            descButton.setVisibility(View.GONE);
        } else {
            backButton.setText(QuiteRepresent.getAppString(R.string.solidsomebody));
            goButton.setText(QuiteRepresent.getAppString(R.string.adviseevolve));
            descButton.setVisibility(View.VISIBLE);
        }
        // 充值（关闭）
        goButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The click handler repeats the same order as the labels above: only the last case
                // recharges, the first two exit.
                if (sub_instant) {
                    exitActivity(WeighBlameActivity.this);
                } else if (isPurchased) {
                    exitActivity(WeighBlameActivity.this);
                } else {
                    goRecharge(WeighBlameActivity.this);
                }
            }

        });
        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // In instant mode page 5 opens; otherwise the main activity, if registered under
                // its simple name plus FamilyStop.mainNum, switches tab, and AppActivities pops
                // every activity except WoundPastActivity.
                if (sub_instant) {
                    ActivityManager.openPage(WeighBlameActivity.this, 5);
                } else {
                    WoundPastActivity mWoundPastActivity = (WoundPastActivity) ActivityRegistry
                            .find(WoundPastActivity.class
                                    .getSimpleName() + FamilyStop.mainNum);
                    if (mWoundPastActivity != null) {
                        // 切换标签页
                        mWoundPastActivity.switchTab(
                                StringHelper.combine("", ""),
                                "");
                    }
                    // 删除非main页面
                    AppActivities.getSingleton().popAllActivityExceptOne(
                            WoundPastActivity.class.getName());
                }
            }

        });
        // 显示转换结果详情
        TextView orderId = (TextView) resultView.findViewById(R.id.result_order_id);
        TextView points = (TextView) resultView.findViewById(R.id.result_order_point);
        TextView cash = (TextView) resultView.findViewById(R.id.result_order_usd);
        TextView date = (TextView) resultView.findViewById(R.id.result_order_time);
        // Details are filled only when an order was passed; with null the labels keep their layout
        // text.
        if (order != null) {
            orderId.setText(order.getString(StringHelper.combine("", "")));
            points.setText(order.getString(StringHelper.combine("", ""))
                    + QuiteRepresent.getAppString(R.string.eggteen));
            cash.setText(StringHelper.combine("", "")
                    + order.getString(StringHelper.combine("", ""))
                    + QuiteRepresent.getAppString(R.string.nothingjapanese));
            // The date string is reformatted by DateConverter and then has every occurrence of one
            // substring replaced with another.
            date.setText(

                    DateConverter.reformatDate(order.getString(StringHelper.combine("", "")))
                            .replace(StringHelper.combine("", ""),
                                    StringHelper.combine("", "")));
        }
        // 模块切换
        this.scrollLayout.setVisibility(View.GONE);
    }

    // 判断计算
    public final void updateExchangeValue(String value) {
        // 检查输入信息
        if (TextUtils.isEmpty(value)) {
            // Empty input leaves exchangeValue untouched.
            return;
        }
        // Text matching neither pattern is ignored, so the last shown value stays.
        if (!StringUtils.isPatternMatch(value) && !StringUtils.isFullMatch(value)) {
            return;
        }
        // 取得转换值
        float result = StringUtils.toFloat(value) / unit;
        // 计算转换结果值
        if (result > 0f) {
            // Example: input 500 with unit 100 gives 5 before formatting; a zero or negative
            // quotient shows 0 instead.
            exchangeValue.setText(NumberUtils.formatDecimal(result, 2));
        } else {
            exchangeValue
                    .setText(NumberUtils.formatDecimal(0f, 2));
        }
    }

    // 刷新显示
    public final void refreshSubmitState() {
        // 检查输入信息
        String value = exchangePoint.getText().toString().trim();

        // 初始化提交按钮
        signInButton.setText(QuiteRepresent.getAppString(R.string.innerfantasy));

        // Non-empty text makes the button clickable and hides fill-all; empty text does the
        // reverse and resets the computed value.
        if (!TextUtils.isEmpty(value)) {
            signInButton.setClickable(true);
            signInButton.setBackgroundResource(R.drawable.shallgiant);
            exchangeAll.setVisibility(View.GONE);
            // 计算显示
            updateExchangeValue(value);
        } else {
            signInButton.setClickable(false);
            signInButton.setBackgroundResource(R.drawable.reservationsevere);
            exchangeAll.setVisibility(View.VISIBLE);
            // 初始化显示
            exchangeValue
                    .setText(NumberUtils.formatDecimal(0f, 2));
        }
        // 如果不可转换
        if (!enabled) {
            // The disabled check runs last so it overrides the clickable state set above, whatever
            // the input holds.
            signInButton.setText(QuiteRepresent.getAppString(R.string.painterhot));
            signInButton.setClickable(false);
            signInButton.setBackgroundResource(R.drawable.reservationsevere);
        }

    }

    // 解析转换数据
    public final void parseLimits() {
        // 检查信息
        if ((TextUtils.isEmpty(balanceText) && TextUtils.isEmpty(unitText))
                || (!StringUtils.isPatternMatch(this.balanceText) && !StringUtils
                .isFullMatch(unitText))) {
            // Returns early when both strings are empty, or when balanceText fails the pattern and
            // unitText fails the full match; balance and unit then keep their previous values.
            return;
        }
        // 计算最小值
        this.balance = StringUtils.toFloat(balanceText);
        // unit becomes the divisor in updateExchangeValue and in the fill-all calculation.
        this.unit = StringUtils.toFloat(unitText);
    }

    // 获取当前积分和转换配置
    public final void loadUserInfo() {
        // Copied to a local so the null check and the call use the same reference.
        ApiClient presenter = this.presenter;
        if (presenter != null) {
            presenter.fetchUserInfo(new ResultCallback() {

                @Override
                public void onSuccess(Object result) {
                    String response = (String) result;
                    // Only JSON-wrapped responses are parsed; other replies and JSON errors are
                    // dropped silently.
                    if (JsonUtils.isJsonWrapped(response)) {
                        try {
                            JSONObject object = new JSONObject(response);
                            if (!object.isNull(StringHelper.combine("", ""))) {
                                JSONObject data = object.getJSONObject(StringHelper.combine("", ""));
                                balanceText = data.optString(StringHelper.combine("", ""));
                                // The unit arrives as a number and is turned back into text with
                                // formatNumber before reloadLimits reparses both strings;
                                // getDouble throws if the key is missing or not numeric, which
                                // ends parsing after balanceText was already replaced.
                                double unitValue = data.getDouble(StringHelper.combine("", ""));
                                unitText = NumberUtils.formatNumber(unitValue, 0);
                                reloadLimits(WeighBlameActivity.this);
                                // The config object is optional; when present, a flag equal to 1
                                // keeps conversion enabled, and refreshState reapplies the button
                                // state.
                                if (!data.isNull(StringHelper.combine("", ""))) {
                                    JSONObject config = data.getJSONObject(StringHelper.combine("", ""));
                                    enabled = config.optInt(StringHelper.combine("", "")) == 1;
                                    refreshState(WeighBlameActivity.this);
                                }
                            }
                        } catch (JSONException e) {
                        }
                    }
                }

                // Failures are ignored and the screen keeps the values it already parsed.
                @Override
                public void onFailure(String statusCode, String desc) {
                }
            });
        }
    }

    /**************************************************
     * 页面-生命周期方法
     **************************************************/
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 检查用户操作
        if (resultCode == 10) {
            // Result code 10 from a child page is passed straight back, and this screen closes
            // too.
            setResult(10);
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 退出处理
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key is consumed so the result code logic in finishWithResult applies.
            finishWithResult();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**************************************************
     * View.OnClickListener
     **************************************************/
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.sign_in_button) {
            // Ignores taps while a submit is in flight.
            if (loading) {
                return;
            }
            // Unless ConsumeStatus.cState equals 2, the confirmation dialog is shown instead of
            // submitting.
            if (ConsumeStatus.cState != 2) {
                // 显示提示框
                showConfirmDialog();
            } else {
                // 检查并提交
                validateAndSubmit();
            }
        } else if (view.getId() == R.id.exchange_all) {
            // Fill-all refuses when the balance is below one unit and shows the minimum instead.
            if (balance < unit) {
                // 显示提示文字
                showToastPopWindow(QuiteRepresent.getAppString(R.string.economistclean, unitText));
                return;
            }
            // Rounds the balance down to a whole multiple of unit: balance 1250 and unit 100 give
            // count 12, then 1200, which is written into the input with the cursor at the end.
            int count = (int) (balance / unit);
            count = (int) (unit * count);
            String value = String.valueOf(count);
            exchangePoint.setText(value);
            exchangePoint.setSelection(value.length());
            refreshSubmitState();
        }
    }

    // 检查信息并提交到服务器
    public void validateAndSubmit() {
        // 检查信息
        String error = "";
        String question = exchangePoint.getText().toString();
        // Checks run only on pattern-matching text and reject, in order, values below one unit,
        // above the balance, or not a multiple of unit; with unit 100 and balance 1000, 50 fails
        // the first, 1200 the second and 250 the third.
        if (!TextUtils.isEmpty(question) && StringUtils.isPatternMatch(question)) {
            float value = StringUtils.toFloat(question);
            if (value < unit) {
                error = QuiteRepresent.getAppString(R.string.economistclean, unitText);

            } else if (value > balance) {
                error = QuiteRepresent.getAppString(R.string.reasontask);
            } else if (value % unit != 0) {
                error = QuiteRepresent.getAppString(R.string.quickis, unitText);
            }
        }
        // 显示提示文字
        if (!TextUtils.isEmpty(error)) {
            showToastPopWindow(error);
            return;
        }
        //完成提交
        if (StringUtils.isPatternMatch(question)) {
            // Submission needs the pattern match again, so non-matching text gets neither an error
            // toast nor a request; the text is parsed as an int for the request.
            submitExchange(Integer.parseInt(question));
        }
    }

    @Override
    public void showLoading() {
        // 显示提交数据进度条并屏蔽提交按钮
        signInProgress.setVisibility(View.VISIBLE);
        // Clearing the text and setting loading stop onClick from submitting twice; hideLoading
        // restores both.
        signInButton.setText("");
        loading = true;
    }

    @Override
    public void hideLoading() {
        // 隐藏提交数据进度条并打开提交按钮
        signInProgress.setVisibility(View.INVISIBLE);
        signInButton.setText(QuiteRepresent.getAppString(R.string.innerfantasy));
        loading = false;
    }

    /**************************************************
     * 数量转换
     **************************************************/
    public final void submitExchange(int points) {
        // 获取订单对象
        final CampaignDistribute order = new CampaignDistribute();
        // 显示等待界面
        showLoading();
        //执行请求
        if (null != presenter) {
            // hideLoading runs first on both callback paths, so the button is usable again
            // whatever the reply holds.
            presenter.fetchByType2(points, new ResultCallback() {

                @Override
                public void onSuccess(Object result) {
                    String postResult = (String) result;
                    // 隐藏等待界面
                    hideLoading();
                    // 判断请求结果
                    if (JsonUtils.isJsonWrapped(postResult)) {
                        // submitted is set for any JSON-wrapped reply, even when its data object
                        // is missing or parsing fails afterwards.
                        submitted = true;
                        JSONObject object;
                        try {
                            object = new JSONObject(postResult);
                            if (!object.isNull(StringHelper.combine("", ""))) {
                                object = object
                                        .getJSONObject(StringHelper.combine("", ""));
                                // JsonUtils copies the data object's fields into the order created
                                // above; one field equal to a fixed string selects the success
                                // view, and any other value selects the audit view.
                                JsonUtils.fillFromJsonFlat(order, object);
                                if (order.getString(StringHelper.combine("", ""))
                                        .equals(StringHelper.combine("", ""))) {
                                    // 完成转换
                                    showSuccessResult(order);
                                } else {
                                    // 转换请求
                                    showAuditResult();
                                }
                            }
                        } catch (JSONException e) {
                        }
                    }
                }

                @Override
                public void onFailure(String statusCode, String desc) {
                    // 隐藏等待界面
                    hideLoading();
                    // The server description is shown as-is in a toast.
                    String message = desc;
                    // 显示提示文字
                    showToastPopWindow(message);
                }
            });
        }
    }

    /**
     * 显示确认提示框
     */
    public final void showConfirmDialog() {
        CommonDialog2.Builder builder = new CommonDialog2.Builder();
        builder.setIconRes(R.mipmap.timebeach);
        builder.setTitle(QuiteRepresent.getAppString(R.string.examinesatisfy));
        builder.setContent(QuiteRepresent.getAppString(R.string.whatstatement));
        builder.setButton1Text(QuiteRepresent.getAppString(R.string.strugglecitizen));
        // The dialog is kept in the field so the listener can dismiss it.
        dialog = builder.build(this);
        dialog.setOnButtonClickListener(new DialogClickListener() {
            @Override
            public void onButtonClick(int id) {
                // Only the first button reacts: it dismisses the dialog and opens another page for
                // a result, passing 10.
                if (id == R.id.tv_dialog_btn1) {
                    dialog.dismiss();
                    ActivityManager.openPageForResult(WeighBlameActivity.this, "",
                            10, StringHelper.combine("", ""));
                }
            }
        });
        dialog.show();
    }

    /**
     * Static forwarders used by the anonymous handlers above; each calls the matching instance
     * method on the given activity.
     */
    public static void exitActivity(WeighBlameActivity activity) {
        activity.finishWithResult();
    }

    public static void refreshState(WeighBlameActivity activity) {
        activity.refreshSubmitState();
    }

    public static void reloadLimits(WeighBlameActivity activity) {
        activity.parseLimits();
    }

    public static void showSuccess(WeighBlameActivity activity, CampaignDistribute order) {
        activity.showSuccessResult(order);
    }

    public static void showAudit(WeighBlameActivity activity) {
        activity.showAuditResult();
    }

    public static void goRecharge(WeighBlameActivity activity) {
        activity.goToRecharge();
    }

}
