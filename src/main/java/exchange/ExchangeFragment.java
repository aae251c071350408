/*
 * Runs a form where the user picks a receiving account and an address, enters an amount, gets a
 * fee quote from the server and submits it through a sign-in dialog. loadInfo fetches the page
 * data, and showInfo fills the limits, the account and address lists and a first preselection.
 * Account and address choices go through showAccountPicker/applyAddress and
 * pickAddress/applyAccount. Changes to the amount restart a countdown on a Timer that ends in
 * queryCharge on the main thread, and hiding the keyboard also calls it. The quote and the form
 * values are collected in draft, which showSignInDialog hands on, while loading and lastQuery keep
 * quotes from overlapping or repeating.
 */
package exchange;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import bean.up.grass.imply.CampaignDistribute;

import com.base.common.ActivityManager;
import com.base.common.CommonDialog2;

import expand.market.abuse.owner.QuiteRepresent;

import famous.coverage.secretary.instance.FrustrationScholarship;
import famous.etc.loose.SecretRow;

import hyh.ph.bn.R;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

import move.incorporate.approximately.ie.WoundPastActivity;

import io.reactivex.functions.Consumer;

import app.ui.base.BaseFragment;

import org.json.JSONArray;
import org.json.JSONObject;

import ixdano.remainder.FamilyStop;

import poor.cable.power.announce.ExistSon;

import app.signin2.SignInDialog;

import run.feeling.analyst.WonderfulSake;

import scheme.sugar.hello.helpful.AssociateEffort;

import status.call.shine.daily.EnhanceSeek;

import app.api2.ApiClient;
import callback.ResultCallback;
import app.callback4.RemoteConfig;
import app.campaign3.CampaignDialog;
import app.device2.DeviceHelper;
import app.text2.StringHelper;
import app.widgets.DialogClickListener;
import app.json.JsonUtils;
import app.settings2.SettingsDispatcher;
import app.tradelist.SoftKeyboardWatcher;
import guard.ClickGuard;
import number.NumberUtils;
import input.ClearButtonBinder;
import bus.RxBus;
import registry.ActivityRegistry;
import text.StringUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * 选择收款账户、按输入金额查询手续费并提交的表单页面。
 */
public class ExchangeFragment extends BaseFragment implements OnClickListener {
    /** Told the result of the exchange (the screen that holds this page sets it). */
    public app.callback4.LoginResultListener listener;

    /**
     * Only stores the reference; the shown code never calls it.
     */
    public void setListener(app.callback4.LoginResultListener listener) {
        this.listener = listener;
    }

    /**
     * 网络请求服务
     */
    public ApiClient exchangeService;
    /**
     * View references found in initViews; they stay null until initViews runs.
     */
    public TextView accountTypeText;
    public TextView accountAddText;
    public TextView totalMoneyText;
    public ExistSon addressInput;
    public TextView exchangeUnitText;
    public TextView chargeText;
    public TextView exchangeValueText;
    public SecretRow moneyInput;
    public View inputMoneyLayout;
    public TextView moneyAllButton;
    public TextView totalTransferText;
    public TextView signInButton;
    public ProgressBar signInProgress;
    public View btnLayout;
    public CampaignDialog accountPicker;
    public CampaignDialog addressPicker;
    public TextView resultTitle;
    public ImageView resultIcon;
    public View resultView;
    public WonderfulSake netErrorLayout;
    public SignInDialog infoDialog;
    public View contentLayout;
    public AssociateEffort animView;
    /**
     * True from showLoading to hideLoading, while a fee query is in flight; it blocks a second
     * query and a submit during that time.
     */
    public boolean loading = false;
    /**
     * Last fee parsed by updateAmounts, subtracted from the entered amount.
     */
    public float chargeRate;
    public String label = StringHelper.combine("", "");
    /**
     * Parsed as the rate in updateAmounts and shown and stored by showInfo; the shown code never
     * reassigns it.
     */
    public String rateText = StringHelper
            .combine("", "");
    /**
     * Collects every value the sign-in dialog receives: the rate (showInfo), the fee and amounts
     * (updateAmounts) and the account, address and amounts again (submit). It is created once in
     * initData and never cleared, so keys keep their last written values.
     */
    public CampaignDistribute draft = null;
    /**
     * Replaced by showInfo only when the server array is non-empty, so an empty reply keeps the
     * previous list.
     */
    public FrustrationScholarship accountList = null;
    public FrustrationScholarship addressList = null;
    public CampaignDistribute selectedItem;
    /**
     * Rebuilt on each pickAddress call from the addressList entries that match the chosen account.
     */
    public FrustrationScholarship filteredList = null;
    /**
     * Limits read by showInfo; maxAmount fills the input on the "all" button and is the divisor in
     * queryCharge's percentage check.
     */
    public String minAmount = "";
    public String maxAmount = "";
    /**
     * Runs countdownTask off the main thread; releaseResources cancels it and sets it to null,
     * after which startCountdown schedules nothing.
     */
    public Timer timer = new Timer();
    public TimerTask countdownTask;
    /**
     * Amount of the last successful fee query; queryCharge skips a request for the same text, and
     * it is reset to empty when the input empties so that retyping the same amount asks again.
     */
    public String lastQuery = "";
    /**
     * Read from the arguments in initViews; updateLayoutHeight picks the content height from it.
     */
    public String source = "";
    /**
     * Receives message 18 from countdownTask on the timer thread and runs the fee query on the
     * handler's thread; the task is cancelled first so its repeating schedule stops after one
     * delivery.
     */
    public Handler uiHandler = new Handler(new WeakReference<>(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 18) {
                cancelCountdown();
                queryCharge();
            }
            return true;
        }
    }).get());

    @Override
    public void initViews() {
        // getArguments() must be non-null here; the fragment has to be created with arguments.
        source = getArguments().getString(
                StringHelper.combine("", ""), "");
        animView = (AssociateEffort) rootView.findViewById(R.id.anim_view);
        contentLayout = rootView.findViewById(R.id.layout_content);
        accountTypeText = (TextView) rootView.findViewById(R.id.account_type);
        accountAddText = (TextView) rootView.findViewById(R.id.account_add);
        addressInput = (ExistSon) rootView
                .findViewById(R.id.input_address);
        totalMoneyText = (TextView) rootView.findViewById(R.id.total_moeny);
        exchangeUnitText = (TextView) rootView.findViewById(R.id.exchange_unit);
        chargeText = (TextView) rootView.findViewById(R.id.charge_view);
        exchangeValueText = (TextView) rootView
                .findViewById(R.id.exchange_value);
        moneyInput = (SecretRow) rootView
                .findViewById(R.id.input_money);
        inputMoneyLayout = rootView.findViewById(R.id.input_money_layout);
        btnLayout = rootView.findViewById(R.id.btn_layout);
        moneyAllButton = (TextView) rootView.findViewById(R.id.money_all_btn);
        totalTransferText = (TextView) rootView
                .findViewById(R.id.total_transfer);
        signInButton = (TextView) rootView.findViewById(R.id.sign_in_button);
        signInProgress = (ProgressBar) rootView
                .findViewById(R.id.sign_in_progress);
        // Content and buttons stay hidden until showInfo has data to show.
        contentLayout.setVisibility(View.GONE);
        btnLayout.setVisibility(View.GONE);
        signInButton.setOnClickListener(this);
        accountTypeText.setOnClickListener(this);
        accountAddText.setOnClickListener(this);
        moneyAllButton.setOnClickListener(this);
        addressInput.setOnClickListener(this);
        totalTransferText.setOnClickListener(this);
        netErrorLayout = (WonderfulSake) rootView.findViewById(R.id.net_error_layout);
        // Tapping the error layout retries the whole page load.
        netErrorLayout.setClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                loadInfo();
            }
        });
        // The binder reports through this handler: code 100302 re-evaluates the submit button and
        // the countdown, and 100303 and 100304 switch the amount row's selected state on and off.
        ClearButtonBinder.bind(moneyInput, R.id.input_money_clean, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 100302:
                        refreshSignInState();
                        break;
                    case 100303:
                        inputMoneyLayout.setSelected(true);
                        break;
                    case 100304:
                        inputMoneyLayout.setSelected(false);
                        break;
                }
            }
        });
    }

    @Override
    public void initData() {
        // The address field takes no typing or long-press, so its text only comes from the
        // pickers, a preselection or a returned result.
        addressInput.setLongClickable(false);
        addressInput.setKeyListener(null);
        moneyInput.setDigits(15, 12, 2);
        // The client must exist before loadInfo runs in the next steps, and draft before anything
        // writes to it.
        exchangeService = new ApiClient(getActivity());
        draft = new CampaignDistribute();
        // With an empty amount this disables the button and clears the fee and result views before
        // data arrives.
        refreshSignInState();
        loadInfo();
        registerNetworkListener();
    }

    @Override
    public int getLayoutId() {
        return R.layout.drivertechnique;
    }

    @Override
    public void onRetry() {
        // Each Bundle delivered on this RxBus channel triggers a full reload; an exception from
        // loadInfo is printed and stays inside the consumer, so the subscription stays alive.
        addSubscription(RxBus.getInstance()
                .toObservable(StringHelper.combine("", ""), Bundle.class)
                .q(AndroidSchedulers.mainThread())
                .u(new Consumer<Bundle>() {
                    @Override
                    public void accept(Bundle bundle) {
                        try {
                            loadInfo();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // With result 213 the returned parcelable fills both the account name and the address;
        // data must carry that extra.
        if (resultCode == 213) {
            if (data != null) {
                CampaignDistribute item = (CampaignDistribute) data
                        .getParcelableExtra(StringHelper.combine("", ""));
                accountTypeText.setText(item.getValue(StringHelper.combine("", "")));
                addressInput.setText(item.getValue(StringHelper.combine("", "")));
            }
        } else if (requestCode == 215
                && resultCode == 401) {
            loadInfo();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Taps that ClickGuard reports as rapid are dropped before any branch runs.
        if (ClickGuard.isRapidClick())
            return;
        if (id == R.id.sign_in_button) {
            // A submit while a fee query runs is ignored, because the fee views may still hold the
            // old quote.
            if (!loading) {
                submit();
            }
        } else if (id == R.id.account_type) {
            showAccountPicker();
        } else if (id == R.id.account_add) {
            String zhName = accountTypeText.getText().toString();
            // An account type must be chosen first; otherwise only the hint text is shown.
            if (TextUtils.isEmpty(zhName)) {
                showLoading2(QuiteRepresent.getAppString(R.string.participantinvestor));
                return;
            }
            ActivityManager.openClothingIngredientForResult(
                    hostActivity, zhName, "");
        } else if (id == R.id.input_address) {
            String zhName = accountTypeText.getText().toString();
            String typeId = addressInput.getText().toString();
            if (TextUtils.isEmpty(zhName)) {
                showLoading2(QuiteRepresent.getAppString(R.string.participantinvestor));
                return;
            }
            pickAddress(zhName);
        } else if (id == R.id.money_all_btn) {
            // Fills the maximum and queries at once, without waiting for the countdown.
            moneyInput.setText(maxAmount);
            queryCharge();
        } else if (id == R.id.total_transfer) {
            ActivityManager.openCampaignAdaptForResult(hostActivity,
                    EnhanceSeek.WalletType.NORMAL);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        releaseResources();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Becoming visible again stops a pending countdown, so no query fires from an input change
        // made before hiding.
        if (!hidden) {
            cancelCountdown();
        }
    }

    /**
     * Handles a choice in the account picker: stores it, shows its name, clears the address, then
     * fills in the first address entry with the same name that has both required values. With no
     * match, or no addressList, the address stays empty and must be picked.
     */
    private void applyAddress(CampaignDistribute item) {
        selectedItem = item;
        if (item != null) {
            String zhName = item.getValue(StringHelper.combine(
                    "", ""));
            this.accountTypeText.setText(zhName);
            this.addressInput.setText("");
            if (this.addressList != null) {
                final int count = this.addressList.getItemCount();
                for (int j = 0; j < count; j++) {
                    CampaignDistribute addressItem = this.addressList.getItem(j);
                    if (addressItem.getValue(StringHelper.combine("", "")).equals(zhName)
                            && addressItem.hasValue(StringHelper.combine("", ""))
                            && addressItem.hasValue(StringHelper.combine("", ""))) {
                        this.addressInput.setText(addressItem.getValue(StringHelper.combine("", "")));
                        break;
                    }
                }
            }
        }
    }

    /**
     * 请求并加载页面数据。
     */
    public void loadInfo() {
        // Null checks let this run before initViews, and again from the retry paths, showing only
        // the loading animation while the request runs.
        if (animView != null)
            animView.setVisibility(View.VISIBLE);
        if (netErrorLayout != null) {
            this.netErrorLayout.setVisibility(View.GONE);
        }
        if (btnLayout != null) {
            btnLayout.setVisibility(View.GONE);
        }
        exchangeService.fetchTokenData(this.hostActivity , new ResultCallback() {
            @Override
            public void onSuccess(Object obj) {
                showInfo(obj);
            }

            @Override
            public void onError(String code, String msg) {
                showError(msg);
            }
        });
    }

    /**
     * 根据来源调整内容区域高度。
     */
    public final void updateLayoutHeight() {
        // Assumes contentLayout sits in a LinearLayout, since its params are cast to
        // LinearLayout.LayoutParams.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) contentLayout
                .getLayoutParams();
        layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
        if (source.equals(StringHelper.combine("", ""))) {
            // The height is the screen minus 176 dp turned into pixels: a 1920-pixel screen at
            // density 3.0 gives 1920 - 528 = 1392.
            layoutParams.height = DeviceHelper.getInstance().getScreenHeight(
                    hostActivity)
                    - (int) (DeviceHelper.getInstance().getDensity(
                    hostActivity) * 176.0F);
        } else {
            layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        }
        contentLayout.setLayoutParams(layoutParams);
    }


    /**
     * @param fee 充值手续费
     */
    public final void updateAmounts(String fee) {
        //充值手续费
        chargeText.setText(fee);
        // Kept in a field so the fee is the value subtracted below and stored in draft.
        chargeRate = NumberUtils.parseNumber(fee);
        String moneyText = moneyInput.getText().toString();
        //充值金额
        float moneyValue = NumberUtils.parseNumber(moneyText);
        float rateValue = NumberUtils.parseNumber(rateText);
        //实际充值金额
        float realValue = (moneyValue - chargeRate) * rateValue;
        //格式化实际充值金额
        String realValueText = NumberUtils.formatDecimal(realValue, 2);
        exchangeValueText.setText(realValueText);
        // The fee, the raw input and the formatted result go into draft so the sign-in dialog gets
        // the same numbers shown on screen.
        draft.putValue(StringHelper.combine("", ""), fee);
        draft.putValue(StringHelper.combine("", ""), moneyText);
        draft.putValue(StringHelper.combine("", ""), realValueText);

    }

    public final boolean hasAmount() {
        // Checks only that text exists; "0" or a non-numeric entry counts as an amount.
        return !TextUtils.isEmpty(moneyInput.getText().toString());
    }

    public final void clearAmounts() {
        // Clears the display only; values already written to draft stay.
        chargeText.setText("");
        exchangeValueText.setText("");
    }

    public void cancelCountdown() {
        if (countdownTask != null) {
            countdownTask.cancel();
            countdownTask = null;
        }
    }

    /**
     * Called from onDestroy: stops the timer and task and drops queued handler messages so nothing
     * runs the query after the views are gone. Setting timer to null also makes any later
     * startCountdown schedule nothing.
     */
    public void releaseResources() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (countdownTask != null) {
            countdownTask.cancel();
            countdownTask = null;
        }
        if (uiHandler != null) {
            uiHandler.removeCallbacksAndMessages(null);
            uiHandler = null;
        }
    }


    /**
     * Handles a successful page load. A null reply does nothing, leaving the loading animation
     * visible.
     */
    public final void showInfo(Object obj) {
        if (obj != null) {
            JSONObject data = (JSONObject) obj;
            if (netErrorLayout != null) {
                netErrorLayout.setVisibility(View.GONE);
            }
            if (animView != null)
                animView.setVisibility(View.GONE);
            if (btnLayout != null) {
                btnLayout.setVisibility(View.VISIBLE);
            }
            exchangeUnitText.setText(String.format(
                    StringHelper.combine("", ""),
                    StringHelper.combine("", ""),
                    rateText));
            draft.putValue(
                    QuiteRepresent.getAppString(R.string.selectfield),
                    rateText);
            // Limits are updated only when the nested object is present; without it minAmount and
            // maxAmount keep their previous values, and a missing field inside falls back to a
            // default string.
            if (!data
                    .isNull(StringHelper.combine("", ""))) {
                JSONObject object = data.optJSONObject(StringHelper
                        .combine("", ""));
                if (!object
                        .isNull(StringHelper.combine("", ""))) {
                    minAmount = String.valueOf(object
                            .optDouble(StringHelper
                                    .combine("", "")));
                } else {
                    minAmount = StringHelper.combine("", "");
                }
                if (!object
                        .isNull(StringHelper.combine("", ""))) {
                    maxAmount = String.valueOf(object.optDouble(StringHelper
                            .combine("", "")));
                } else {
                    maxAmount = StringHelper.combine("", "");
                }
            }

            totalMoneyText
                    .setText(QuiteRepresent
                            .getAppString(
                                    R.string.convictionapparent,
                                    maxAmount));
            if (data.optJSONArray(StringHelper
                    .combine("", "")) != null) {
                JSONArray array = data.optJSONArray(StringHelper
                        .combine("", ""));
                if (array.length() > 0) {
                    accountList = new FrustrationScholarship();
                    JsonUtils.addScholarshipStrings(accountList, array);
                }
            }
            // Both fields are cleared before the new address list may preselect, so a reload never
            // leaves a previous choice shown.
            accountTypeText.setText("");
            addressInput.setText("");
            if (data.optJSONArray(StringHelper
                    .combine("", "")) != null) {
                JSONArray array = data.optJSONArray(StringHelper
                        .combine("", ""));
                if (array.length() > 0) {
                    addressList = new FrustrationScholarship();
                    JsonUtils.addScholarshipStrings(addressList, array);
                    if (this.addressList != null) {
                        int size = this.addressList.getItemCount();
                        // The first entry with both required values preselects both the account
                        // name and the address; if none qualifies the fields stay empty.
                        for (int i = 0; i < size; i++) {
                            CampaignDistribute item = this.addressList
                                    .getItem(i);
                            if (item != null
                                    && item.hasValue(StringHelper
                                    .combine("", ""))
                                    && item.hasValue(StringHelper
                                    .combine("", ""))) {
                                accountTypeText
                                        .setText(item
                                                .getValue(StringHelper
                                                        .combine(
                                                                "",
                                                                "")));
                                addressInput
                                        .setText(item
                                                .getValue(StringHelper
                                                        .combine(
                                                                "",
                                                                "")));
                                break;
                            }
                        }
                    }
                }
            }
            if (contentLayout != null) {
                contentLayout.setVisibility(View.VISIBLE);
            }
            if (btnLayout != null) {
                btnLayout.setVisibility(View.VISIBLE);
            }
            // Runs after the content is visible so the height suits the current source.
            updateLayoutHeight();
        }
    }

    /**
     * A message containing the given key switches to the result view; any other error shows the
     * retry layout and, only while the fragment is resumed, visible and attached, the message text
     * itself. An empty message shows no text.
     */
    public final void showError(String msg) {
        if (animView != null)
            animView.setVisibility(View.GONE);
        contentLayout.setVisibility(View.GONE);
        btnLayout.setVisibility(View.GONE);
        if (msg.contains(StringHelper.combine("", ""))) {
            showResultView();
        } else {
            if (this.netErrorLayout != null) {
                this.netErrorLayout.setTextValue2(RemoteConfig.getInstance()
                        .currentPopupUrl);
                this.netErrorLayout.setVisibility(View.VISIBLE);
            }
            if (!isResumed() || !isVisible() || getActivity() == null)
                return;
            if (msg.equals("")) {
                return;
            }
            showLoading2(msg);
        }
    }

    /**
     * 显示错误信息
     */
    public final void showResultView() {
        try {
            // The stub inflates only on the first call; later calls only make the view visible
            // again (0 is View.VISIBLE, 8 is View.GONE).
            if (this.resultView == null) {
                this.resultView = ((ViewStub) this.rootView.findViewById(R.id.user_info_result_layout)).inflate();
                this.resultView.findViewById(R.id.back_button).setVisibility(8);
                this.resultView.findViewById(R.id.result_content).setVisibility(8);
                this.resultTitle = (TextView) this.resultView.findViewById(R.id.result_title);
                this.resultTitle.setTextSize(15.0f);
                this.resultIcon = (ImageView) this.resultView.findViewById(R.id.result_icon);
                ((TextView) this.resultView.findViewById(R.id.custom_click)).setOnClickListener(new OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        // The result view's action hands control to SettingsDispatcher.enterApp
                        // with the host activity.
                        new SettingsDispatcher().enterApp(ExchangeFragment.this.hostActivity);
                    }
                });
            } else {
                this.resultView.setVisibility(0);
            }
            this.resultTitle.setText(QuiteRepresent.getAppString(R.string.heavencolor));
            this.resultIcon.setImageResource(R.mipmap.targetgap);
        } catch (Exception unused) {
        }
    }


    /**
     * Lists the addresses stored under the given account name. With none, a screen is opened for
     * result to add one instead of showing an empty picker.
     */
    public final void pickAddress(String zhName) {
        filteredList = new FrustrationScholarship();
        if (this.addressList != null) {
            final int count = this.addressList.getItemCount();
            for (int j = 0; j < count; j++) {
                CampaignDistribute item = this.addressList.getItem(j);
                if (item.getValue(StringHelper.combine("", "")).equals(
                        zhName)) {
                    filteredList.addItem(item);
                }
            }
        }
        if (filteredList.getItemCount() < 1) {
            ActivityManager.openHuntingEasilyForResult(hostActivity, zhName,
                    null, StringHelper.combine("", ""));
            return;
        }
        // A new dialog is built on every call, so it always shows the current filtered list.
        addressPicker = new CampaignDialog(
                ExchangeFragment.this.hostActivity,
                QuiteRepresent
                        .getAppString(R.string.hotelpresidential),
                filteredList,
                2,
                new CampaignDialog.OnCampaignSelectedListener() {
                    @Override
                    public void onCampaignSelected(CampaignDistribute item) {
                        applyAccount(item);
                    }

                });
        addressPicker.show();
    }


    public final void showAccountPicker() {
        // The dialog is built once and reused, so it keeps the list reference it got on first
        // opening even if showInfo later replaces accountList.
        if (accountPicker == null) {
            accountPicker = new CampaignDialog(
                    hostActivity,
                    QuiteRepresent
                            .getAppString(R.string.decisionemployee),
                    accountList,
                    1,
                    new CampaignDialog.OnCampaignSelectedListener() {
                        @Override
                        public void onCampaignSelected(CampaignDistribute item) {
                            applyAddress(item);
                        }
                    });
        }
        accountPicker.show();
    }

    /**
     * Handles a choice in the address picker: an entry lacking the required value is refused with
     * a hint, otherwise its name and address fill both fields.
     */
    private void applyAccount(CampaignDistribute item) {
        if (item != null) {
            if (!item.hasValue(StringHelper
                    .combine("", ""))) {
                showLoading2(QuiteRepresent
                        .getAppString(R.string.positiveroom));
                return;
            }
            accountTypeText.setText(item.getValue(StringHelper
                    .combine("", "")));
            addressInput.setText(item.getValue(StringHelper
                    .combine("", "")));
        }
    }


    public final void showSignInDialog() {
        if (this.exchangeService != null) {
            // Reports with code 19 before the dialog opens; skipped when the client is not yet
            // created.
            this.exchangeService.reportDeviceInfo(19);
        }
        // The dialog gets the shared draft, so it must be filled by updateAmounts and submit
        // first.
        this.infoDialog = new SignInDialog(hostActivity, QuiteRepresent.getAppString(R.string.awarenessblock), draft, StringHelper.combine("", ""), new SignInDialog.ResultListener() {
            @Override
            public void onSuccess(String str) {
                // Empty texts are not shown; an error text is also shown only while the fragment
                // is resumed, visible and attached.
                if (!"".equals(str)) {
                    ExchangeFragment.this.showLoading2(str);
                }
            }

            @Override
            public void onError(String str) {
                if (ExchangeFragment.this.isResumed() && ExchangeFragment.this.isVisible() && ExchangeFragment.this.getActivity() != null && !"".equals(str)) {
                    ExchangeFragment.this.showLoading2(str);
                }
            }
        });
        this.infoDialog.show();
    }

    public final void showConfirmDialog(final String type) {
        CommonDialog2.Builder builder = new CommonDialog2.Builder();
        // Starts from a default text and replaces it with one of two others depending on which key
        // the type matches.
        String content = QuiteRepresent.getAppString(R.string.mexicandramatically);
        if (type.equals(StringHelper.combine("", ""))) {
            content = QuiteRepresent.getAppString(R.string.provincecolleague);
        } else if (!type.equals(StringHelper.combine("", "")) && !type.equals(StringHelper.combine("", ""))) {
            if (type.equals(StringHelper.combine("", ""))) {
                content = QuiteRepresent.getAppString(R.string.thickthrow);
            }
        } else {
            content = QuiteRepresent.getAppString(R.string.thickthrow);
        }
        builder.setContent(content);
        builder.setButton1Text(QuiteRepresent.getAppString(R.string.ensurecrew));
        builder.setButton2Text(QuiteRepresent.getAppString(R.string.soulride));
        final CommonDialog2 dialog = builder.build(hostActivity);
        dialog.setClickListener(new DialogClickListener() {

            @Override
            public void onClick(int id) {
                // The second button only closes the dialog; any other button also switches a tab
                // in the registered activity, found by class name plus FamilyStop.mainNum, then
                // sets result 213 and finishes the host activity.
                if (id == R.id.tv_dialog_btn2) {
                    dialog.dismiss();
                } else {

                    dialog.dismiss();
                    WoundPastActivity necessaryActivity = (WoundPastActivity) ActivityRegistry.findActivity(WoundPastActivity.class.getSimpleName() + FamilyStop.mainNum);
                    // Which tab arguments are passed depends on the type, as when the text was
                    // chosen; if no activity is registered under that name the tab switch is
                    // skipped but the host still finishes.
                    if (!type.equals(StringHelper.combine("", "")) && !type.equals(StringHelper.combine("", ""))) {
                        if (necessaryActivity != null) {
                            necessaryActivity.switchTab(StringHelper.combine("",""),"");
                        }
                    } else if (necessaryActivity != null) {
                        necessaryActivity.switchTab(StringHelper.combine("",""),StringHelper.combine("",""));
                    }

                    ExchangeFragment.this.hostActivity.setResult(213);
                    ExchangeFragment.this.hostActivity.finish();

                }
            }
        });
        // Not cancelable, so the user must press one of the two buttons.
        dialog.setCancelable(false);
        dialog.show();
    }


    /**
     * Checks that an account and an address are set, writes the form values into draft, and opens
     * the sign-in dialog only when an amount exists.
     */
    public final void submit() {
        String amount = chargeText.getText().toString();
        String money = moneyInput.getText().toString();
        String realValue = exchangeValueText.getText().toString();
        String bankName = accountTypeText.getText().toString();
        String address = addressInput.getText().toString();
        if (TextUtils.isEmpty(bankName)) {
            showLoading2(QuiteRepresent.getAppString(R.string.participantinvestor));
            return;
        }
        if (TextUtils.isEmpty(address)) {
            showLoading2(QuiteRepresent.getAppString(R.string.folkeven));
            return;
        }
        draft.putValue(StringHelper.combine("", ""),
                bankName);
        draft.putValue(StringHelper.combine("", ""), address
        );
        draft.putValue(StringHelper.combine("", ""),
                amount);
        // The amount goes into draft through formatFixed with 2, while updateAmounts stored the
        // raw text under its key.
        draft.putValue(StringHelper.combine("", ""),
                NumberUtils.formatFixed(money, 2));
        draft.putValue(StringHelper.combine("", ""), realValue);
        // With no amount the method returns silently, after draft has already been updated.
        if (!hasAmount()) {
            return;
        }
        showSignInDialog();
    }

    /**
     * Pairs with hideLoading; the button text is emptied so only the spinner shows while loading
     * is true.
     */
    public void showLoading() {
        signInProgress.setVisibility(View.VISIBLE);
        signInButton.setText("");
        loading = true;
    }

    public final void refreshSignInState() {
        // A non-empty amount enables the button and restarts the countdown, so the fee query runs
        // only after typing pauses.
        if (!TextUtils.isEmpty(moneyInput.getText().toString())) {
            signInButton.setClickable(true);
            signInButton.setBackgroundResource(R.drawable.shallgiant);
            startCountdown();
        } else {
            signInButton.setClickable(false);
            signInButton.setBackgroundResource(R.drawable.reservationsevere);
            lastQuery = "";
            clearAmounts();
        }
    }

    /**
     * Replaces any pending task so only one countdown exists. Each input change restarts the 3000
     * ms delay: typing "1", "10", "100" a second apart queries once, three seconds after the last
     * key.
     */
    public final void startCountdown() {
        if (countdownTask != null) {
            countdownTask.cancel();
            countdownTask = null;
        }
        countdownTask = new TimerTask() {
            @Override
            public void run() {
                // Runs on the timer thread, so it only posts to uiHandler, which cancels the task
                // and queries on its own thread.
                uiHandler.sendEmptyMessage(18);
            }
        };
        if (timer != null) {
            timer.schedule(countdownTask, 3000, 1000);
        }
    }

    public final void registerNetworkListener() {
        // The watcher's keyboard-hidden callback starts a fee query at once; the shown callback
        // does nothing.
        SoftKeyboardWatcher.attach(hostActivity, new SoftKeyboardWatcher.KeyboardCallback() {
            @Override
            public void onKeyboardHidden(int keyboardHeight) {
                queryCharge();
            }

            @Override
            public void onKeyboardShown(int keyboardHeight) {
            }
        });

    }

    /**
     * Skips while a query runs or when the input equals the last queried text, and clears the
     * results for an empty input. Otherwise it asks for the fee for the current amount, updates
     * the amounts and may open the confirmation dialog.
     */
    public final void queryCharge() {
        final String currentInput = moneyInput.getText().toString();
        if (loading || lastQuery.equals(currentInput)) return;
        if (!hasAmount()) {
            lastQuery = "";
            clearAmounts();
            return;
        }
        showLoading();
        exchangeService.fetchByName(hostActivity, currentInput,
                new ResultCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        if (data != null) {
                            JSONObject object = (JSONObject) data;
                            String fee = object.optString(StringHelper
                                    .combine("", ""));
                            //更新手续费及实际金额
                            updateAmounts(fee);

                            // Recorded only on success, so a failed or empty reply lets the same
                            // amount be queried again.
                            lastQuery = currentInput;
                            signInButton.setClickable(true);
                            signInButton.setBackgroundResource(R.drawable.shallgiant);
                            String type = "";
                            JSONArray addressArray = object.optJSONArray(StringHelper
                                    .combine("", ""));
                            if (addressArray != null && addressArray.length() > 0) {
                                // Each address entry's name may replace type depending on the keys
                                // it and the current type match, so the last qualifying entry
                                // wins.
                                for (int i = 0; i < addressArray.length(); i++) {
                                    JSONObject addressObject = addressArray
                                            .optJSONObject(i);
                                    String addressZhName = addressObject
                                            .optString(StringHelper
                                                    .combine("", ""));
                                    if (addressZhName.equals(StringHelper
                                            .combine("", ""))
                                            || (!addressZhName
                                            .equals(StringHelper
                                                    .combine("", ""))
                                            && !addressZhName
                                            .equals(StringHelper.combine("", "")) && !addressZhName
                                            .equals(StringHelper.combine("", ""))
                                            ? !type.equals(StringHelper.combine("", ""))
                                            && !type.equals(StringHelper.combine("", ""))
                                            && !type.equals(StringHelper.combine("", ""))
                                            && !type.equals(StringHelper.combine("", ""))
                                            : !type.equals(StringHelper.combine("", "")))) {
                                        type = addressZhName;
                                    }
                                }
                            }

                            if (type.equals(StringHelper
                                    .combine("", ""))
                                    || type.equals(StringHelper
                                    .combine("", ""))
                                    || type.equals(StringHelper.combine("",""))
                                    || type.equals(StringHelper
                                    .combine("", ""))) {
                                showConfirmDialog(type);
                            } else {
                                // The amount as a percentage of maxAmount: 45 with a maximum of
                                // 150 gives 45 * 100 / 150 = 30.0.
                                double percentage = NumberUtils
                                        .parseNumber(moneyInput.getText()
                                                .toString()) * 100.0F / StringUtils.toFloat(maxAmount);
                                // The dialog opens when isGreaterThan or isLessThan, given scale
                                // 2, reports the percentage against 30.0.
                                if (NumberUtils.isGreaterThan(
                                        percentage,
                                        30.0,
                                        2) || NumberUtils
                                        .isLessThan(percentage,
                                                30.0, 2)) {
                                    showConfirmDialog(StringHelper
                                            .combine("", ""));
                                }
                            }
                        }
                        // Called on every success path, including a null reply, so loading is
                        // always reset.
                        hideLoading();
                    }

                    @Override
                    public void onError(String errorCode, String msg) {
                        if (isResumed() && isVisible() && getActivity() != null && !"".equals(msg)) {
                            // Removes the error code, wrapped in the given prefix and suffix, from
                            // the message before showing it.
                            String errorMsg = msg
                                    .replace(StringHelper
                                            .combine("", "")
                                            + errorCode + StringHelper
                                            .combine("", ""),
                                            "");
                            showLoading2(errorMsg);
                            // After a failed quote the button stays disabled until a later query
                            // succeeds or the input changes.
                            signInButton.setClickable(false);
                            signInButton.setBackgroundResource(R.drawable.reservationsevere);
                        }
                        hideLoading();
                    }
                });
    }

    /**
     * Restores the button label and clears loading so queries and submits can run again.
     */
    public void hideLoading() {
        signInProgress.setVisibility(View.INVISIBLE);
        signInButton.setText(QuiteRepresent
                .getAppString(R.string.awarenessblock));
        loading = false;
    }

}
