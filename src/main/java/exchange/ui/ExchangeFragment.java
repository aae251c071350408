/*
 * Runs a screen that exchanges points for money: initData loads the account, balance, exchange
 * rate and receiving bank accounts through ApiClient, fills the views and reveals the content, or
 * shows an error or result layout if loading fails. Typing an amount enables the submit button and
 * restarts a timer whose message makes mHandler stop the timer and ask the server for the fee;
 * hiding the soft keyboard starts the same query. The fee reply updates the fee and converted
 * amount and may open a dialog chosen by a returned code. Submit copies the shown values into the
 * shared tracker and passes it to listener, and onDestroy releases the timer, task and handler.
 */
package exchange.ui;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import bean.up.grass.imply.CampaignDistribute;

import com.base.common.ActivityManager;
import com.base.common.CommonDialog2;
import com.base.common.GTConfig;

import expand.market.abuse.owner.QuiteRepresent;
import expand.market.ensure.IdeaPower;

import famous.etc.loose.SecretRow;

import hyh.ph.bn.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import move.incorporate.approximately.ie.WoundPastActivity;

import app.callback4.LoginResultListener;
import app.callback4.RemoteConfig;
import app.callback4.ResultCallback;

import app.ui.base.BaseFragment;

import org.json.JSONArray;
import org.json.JSONObject;

import ixdano.remainder.FamilyStop;

import run.feeling.analyst.WonderfulSake;

import scheme.sugar.hello.helpful.AssociateEffort;

import status.call.shine.daily.EnhanceSeek;

import app.api2.ApiClient;
import app.bank.BankSelectDialog;
import app.text2.StringHelper;
import app.settings2.SettingsDispatcher;
import app.registry.ActivityRegistry;
import app.device2.DeviceHelper;
import app.text3.StringUtils;
import app.util.NumberUtils;
import app.guard.ClickGuard;
import app.tradelist.SoftKeyboardWatcher;
import app.widgets.DialogClickListener;
import app.clear.ClearButtonBinder;

import static app.text.TextCombiner.combine;

/**
 *  积分兑现 - 充值
 *  主界面
 *
 */
public  class ExchangeFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Receives the tracker when submit runs with a non-empty amount; while null, submit still
     * writes the tracker but nothing is notified.
     */
    public LoginResultListener listener;

    // 手续费
    public float                   chargeAmount;
    public                   String label                = combine( "", "" );
    /**
     * True from showLoading to hideLoading while a fee query is running; onClick ignores the
     * submit button and queryExchangeRate returns early during that time.
     */
    public                   boolean loading              = false;
    /**
     * Rate text from the load response, empty until loaded; updateAmounts parses it as the
     * multiplier for the converted amount.
     */
    public                   String  exchangeRate         = "";
    public AssociateEffort                   animView;
    // 内容布局
    public View                    contentLayout;
    // 提交数据
    public CampaignDistribute       tracker               = null;
    // 收款银行卡列表
    public List<IdeaPower> accounts            = null;
    /**
     * Clicking this view opens the UT wallet screen through ActivityManager.
     */
    public TextView                ut_charge;
    //用户主账号
    public TextView                account_no;
    // 银行选择弹出框
    public BankSelectDialog        bankSelectDialog;
    /**
     * Shown by onLoadError; its retry button calls loadData again.
     */
    public WonderfulSake               netErrorLayout;
    //兑换
    public TextView                exchangeUnit;
    //转换后金额
    public TextView                exchangeValue;
    //手续费
    public TextView                transQuantity;
    // 输入的积分
    public SecretRow inputFundPass;
    // 接收银行卡信息
    public TextView                accountBank;
    //接收人
    public TextView                accountName;
    // 总额
    public TextView                totalMoney;
    //选择的银行卡
    public IdeaPower selectedBank;
    //按钮
    public TextView                single_charge;
    /**
     * Hidden in initViews and onLoadError, shown only once onDataLoaded has filled the content.
     */
    public View                    buttonLayout;
    /**
     * Inflated from a ViewStub on the first showResultView call and reused afterwards, together
     * with resultIcon and tv_title.
     */
    public View                    resultView;
    public ImageView               resultIcon;
    public TextView                tv_title;
    //积分输入栏
    public View                    layout_bg;
    /**
     * Created in initData; loadData and queryExchangeRate dereference it, so both need initData to
     * have run first.
     */
    public ApiClient api;
    public ProgressBar             progressBar;
    //选中的收款账号
    public String                  accountId    = "";
    //余额文本
    public String              balanceText;
    /**
     * The currently scheduled repeating task, or null when no countdown is pending.
     */
    public TimerTask task;
    /**
     * One timer for the fragment's lifetime; releaseResources cancels and nulls it, and
     * startCountdown checks for null before scheduling.
     */
    public Timer               mTimer       = new Timer();
    private static final int  FETCH_CHARGE_AMOUNT_INFO = 18;
    // 内部消息处理器，收到定时消息后拉取手续费信息
    public Handler             mHandler     = new Handler( new WeakReference<Handler.Callback>( new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // The first fetch message cancels the repeating task, so one countdown yields one fee
            // query unless updateButtonState starts a new countdown.
            if (msg.what == FETCH_CHARGE_AMOUNT_INFO) {
                cancelCountdown();
                queryExchangeRate();
            }
            // Returning true marks every message as handled, including ones with other codes.
            return true;
        }
    } ).get() );
    /**
     * Amount of the last successful fee query; querying the same amount again is skipped, and an
     * empty input resets it.
     */
    public                   String lastQuery     = "";
    /**
     * Message codes acted on by the handler given to ClearButtonBinder: refresh the button, or
     * switch the input border between selected and unselected.
     */
    private static final int  UI_HANDLER_UPDATE_BUTTON = 100302;
    private static final int  UI_HANDLER_COLOR_BORDER = 100303;
    private static final int  UI_HANDLER_GRAY_BORDER = 100304;
    /**
     * Read from the fragment arguments in initViews; adjustContentHeight uses it to pick the
     * height offset.
     */
    public String             sourceType = "";
    @Override
    public int getLayoutId() {

        return R.layout.responsecreate;
    }

    @Override
    public void initViews() {
        // getArguments is dereferenced directly, so the fragment must be created with an arguments
        // bundle; the default is an empty string.
        sourceType = getArguments().getString(combine("",""),"");
        animView = rootView.findViewById(R.id.anim_view);
        contentLayout = rootView.findViewById(R.id.layout_content);
        account_no = rootView.findViewById(R.id.account_no);
        accountBank = rootView.findViewById(R.id.account_bank);
        accountName = rootView.findViewById(R.id.account_name);
        totalMoney = rootView.findViewById(R.id.total_moeny);
        exchangeUnit = rootView.findViewById(R.id.exchange_unit);
        transQuantity = rootView.findViewById(R.id.charge_view);
        exchangeValue = rootView.findViewById(R.id.exchange_value);
        inputFundPass = rootView.findViewById(R.id.input_money);
        layout_bg = rootView.findViewById(R.id.input_money_layout);
        buttonLayout = rootView.findViewById(R.id.btn_layout);
        ut_charge = rootView.findViewById(R.id.total_transfer);
        single_charge = rootView.findViewById(R.id.sign_in_button);
        progressBar = rootView.findViewById(R.id.sign_in_progress);

        // Content and button stay hidden until onDataLoaded succeeds, so no partly filled form is
        // shown.
        contentLayout.setVisibility(View.GONE);
        buttonLayout.setVisibility(View.GONE);
        // 初始化按钮监听
        single_charge.setOnClickListener(this);
        accountBank.setOnClickListener(this);
        ut_charge.setOnClickListener(this);
        netErrorLayout = rootView.findViewById(R.id.net_error_layout);

        // Retry from the network error layout repeats the whole page load.
        rootView.findViewById(R.id.net_error_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadData();
            }
        });
        // The clear-button binder reports input changes and focus through these messages on the
        // main looper.
        ClearButtonBinder.bind(inputFundPass, R.id.input_money_clean, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case UI_HANDLER_UPDATE_BUTTON:

                        // Re-checks the input, which also restarts the fee countdown whenever the
                        // text is non-empty.
                        updateButtonState();
                        break;
                    case UI_HANDLER_COLOR_BORDER:
                        // The selected state lets the input layout's background show a highlighted
                        // border.
                        layout_bg.setSelected( true );
                        break;
                    case UI_HANDLER_GRAY_BORDER:
                        layout_bg.setSelected( false );
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void initData() {

        inputFundPass.setDigits( 15, 12, 2 );
        // ApiClient and the tracker must exist before loadData runs and before any field is
        // written to the tracker.
        api = new ApiClient( getActivity() );
        tracker = new CampaignDistribute();
        // With the input still empty this disables the submit button and starts no countdown.
        updateButtonState();
        loadData();
        registerKeyboardListener();
    }

    // 加载页面数据
    public void loadData() {
        // Shows the loading animation and hides any earlier error layout before the request
        // starts.
        if (animView != null) {
            animView.setVisibility( View.VISIBLE );
        }
        if (netErrorLayout != null) {
            netErrorLayout.setVisibility( View.GONE );
        }
        api.fetchTokenRecords( hostActivity, new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                onDataLoaded( result );
            }

            @Override
            public void onFailure(String code, String msg) {
                onLoadError( msg );
            }
        } );
    }

    public final void onDataLoaded(Object result) {
        if (result != null) {
            // A non-null result is assumed to be a JSONObject; any other type would throw
            // ClassCastException here.
            JSONObject json = (JSONObject) result;
            if (netErrorLayout != null) {
                netErrorLayout.setVisibility( View.GONE );
            }
            if (animView != null) {
                animView.setVisibility( View.GONE );
            }

            if (json.optJSONObject( combine("","") ) != null) {
                // The rate is stored only when non-empty, so an empty value keeps the previous
                // rate, unit text and tracker entry.
                if (!TextUtils.isEmpty( json.optJSONObject( combine("","") ).optString( QuiteRepresent.getAppString( R.string.observerchallenge ) ) )) {
                    exchangeRate = json.optJSONObject( combine("","") ).optString( QuiteRepresent.getAppString( R.string.observerchallenge ) );
                    // parseDoubleOrDefault falls back to 0.00 if the rate text cannot be parsed as
                    // a number.
                    exchangeUnit.setText( String.format( combine("","") , parseDoubleOrDefault( exchangeRate, 0.00 ) ) );
                    tracker.put( QuiteRepresent.getAppString( R.string.observerchallenge ), exchangeRate );
                }
            }

            if (json.optJSONArray( combine("","") ) != null) {
                JSONArray capitals = json.optJSONArray( combine("","") );
                // Only the first element of this array is used, for the masked account number and
                // the balance.
                if (capitals.length() > 0) {
                    JSONObject capital = capitals.optJSONObject( 0 );
                    String maskAccount = StringHelper.maskByLength( GTConfig.instance().account );
                    account_no.setText( maskAccount );
                    // optDouble yields NaN when the field is missing, and balanceText is later
                    // parsed for the percentage check in queryExchangeRate.
                    balanceText = String.format( combine("","") ,capital.optDouble( combine("","") ) );
                    totalMoney.setText( QuiteRepresent.getAppString( R.string.latinimmigrant, balanceText ) );
                    tracker.put( combine("",""), maskAccount );
                }
            }

            if (json.optJSONArray( combine("","") ) != null) {
                JSONArray accountsJson = json.optJSONArray( combine("","") );
                if (accountsJson.length() > 0) {
                    accounts = new ArrayList<IdeaPower>();
                    // Iterates from the last JSON element to the first, so accounts holds them in
                    // reverse order; when several entries are flagged, the one processed last
                    // (lowest JSON index) ends up as selectedBank.
                    for (int i = accountsJson.length() - 1; i >= 0; i--) {
                        JSONObject accountJson = accountsJson.optJSONObject( i );

                        IdeaPower account = new IdeaPower( accountJson.optString( combine("","") )
                                , accountJson.optString( combine("","") ) );
                        account.setBankAccountNumber(
                                accountJson.optString( combine("","") ) );
                        account.setBankAccountName(
                                accountJson.optString( combine("","") ) );
                        accounts.add( account );
                        if (accountJson.optBoolean( combine("","") )) {
                            selectedBank = account;
                            showSelectedAccount();
                        }
                    }
                    // Without a flagged entry the first list item, which is the last JSON element,
                    // is selected; a selection kept from an earlier load skips this fallback.
                    if (selectedBank == null) {
                        selectedBank = accounts.get( 0 );
                        showSelectedAccount();
                    }
                }
            }
            if (contentLayout != null) {
                contentLayout.setVisibility( View.VISIBLE );
            }
            if (buttonLayout != null) {
                buttonLayout.setVisibility( View.VISIBLE );
            }
            // Sized only after the content has been made visible in the success path.
            adjustContentHeight();

        }
    }

    public final void onLoadError(String msg) {
        if (animView != null) {
            animView.setVisibility( View.GONE );
        }
        // Unlike the animation and error layout, these two views are used without a null check, so
        // initViews must have run.
        contentLayout.setVisibility( View.GONE);
        buttonLayout.setVisibility( View.GONE );

        // A message containing the marker text opens the inflated result page; any other failure
        // shows the retry layout and, when the fragment is visible and the message non-empty,
        // passes the message to showLoading2.
        if (msg.contains( combine("","") )) {
            showResultView(  );
        } else {
            if (netErrorLayout != null) {
                netErrorLayout.setTextValue2( RemoteConfig.getInstance().errorTip );
                netErrorLayout.setVisibility( View.VISIBLE );
            }
            if (isResumed() && isVisible() && getActivity() != null && !"".equals( msg )) {
                showLoading2( msg );
            }
        }
    }

    /**
     * Parses through NumberUtils.parseFloat, so the result has float precision widened to double;
     * only NumberFormatException falls back to defaultValue, other exceptions propagate.
     */
    public final double parseDoubleOrDefault(String value, Double defaultValue) {
        try {
            return NumberUtils.parseFloat( value );
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    // 显示加载失败结果页
    public final void showResultView() {
        // Any exception while inflating or filling the result layout is caught and ignored,
        // leaving the screen unchanged.
        try {
            // A ViewStub can be inflated only once, so later calls just make the inflated view
            // visible again.
            if (resultView == null) {
                ViewStub statusVs = rootView.findViewById( R.id.user_info_result_layout );
                resultView = statusVs.inflate();
                resultView.findViewById( R.id.back_button ).setVisibility( View.GONE );
                resultView.findViewById( R.id.result_content ).setVisibility( View.GONE );
                // 标题初始化
                tv_title = resultView.findViewById( R.id.result_title );
                tv_title.setTextSize( 15.0f );
                resultIcon = resultView.findViewById( R.id.result_icon );
                TextView tv_find = resultView.findViewById( R.id.custom_click );
                tv_find.setOnClickListener( new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The result page's action link opens the app settings screen through
                        // SettingsDispatcher.
                        SettingsDispatcher moveDispatcher = new SettingsDispatcher();
                        moveDispatcher.enterApp( hostActivity );
                    }
                } );
            } else {
                resultView.setVisibility( View.VISIBLE );
            }
            // Title and icon are set on every call, including the first one right after inflation.
            tv_title.setText( QuiteRepresent.getAppString( R.string.fighterblame ) );
            resultIcon.setImageResource( R.mipmap.targetgap);
        } catch (Exception e) {

        }
    }

    // 显示选择的银行卡
    public final void showSelectedAccount() {
        // Shows the holder name and bank name followed by the formatted account number, and
        // records the raw number both in accountId for fee queries and in the tracker.
        if (selectedBank != null) {
            accountName.setText( selectedBank.getName() );
            accountId = selectedBank.getBankAccountNumber();
            String maskedAccount = StringHelper.formatAccountNumber( accountId );
            String bankInfo = selectedBank.getBankAccountName() + maskedAccount;
            accountBank.setText( bankInfo );
            tracker.put( combine("",""), accountId );
        }
    }

    // 显示收款账户列表
    public final void showAccountPicker() {
        // The dialog is built once from the accounts and selectedBank current at the first call
        // and reused on every later call.
        if (bankSelectDialog == null) {
            bankSelectDialog = new BankSelectDialog( hostActivity, QuiteRepresent.getAppString( R.string.versusabout ) ,accounts, selectedBank,
                    new BankSelectDialog.OnBankSelectListener() {
                        @Override
                        public void onSelected(IdeaPower account) {
                            selectAccount( account );
                        }
                    } );
        }
        bankSelectDialog.show();
    }

    private void selectAccount(IdeaPower account) {
        selectedBank = account;
        showSelectedAccount();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged( hidden );
        // Becoming visible again cancels any pending countdown, so no fee query fires from earlier
        // typing.
        if (!hidden) {
            cancelCountdown();
        }
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        // Rapid repeat clicks are dropped before dispatching on the view id.
        if (ClickGuard.isFastDoubleClick()) {
            return;
        }

        if (id == R.id.sign_in_button) {
            // Submitting is blocked while a fee query is in flight, so the fee and converted
            // amount match the current input.
            if (!loading) {
                submit();
            }
        } else if (id == R.id.account_bank) {
            showAccountPicker();
        } else if (id == R.id.total_transfer) {
            ActivityManager.startWallet(hostActivity, EnhanceSeek.WalletType.UT);
        }
    }

    // 提交兑换数据
    public final void submit() {

        // 手续费
        String money = transQuantity.getText().toString();
        // The submitted amount is the raw input text; the fee, converted amount, bank and name are
        // read back from the views filled by the fee query and account selection.
        String amount = inputFundPass.getText().toString();
        // 兑换后金额
        String exchange = exchangeValue.getText().toString();
        // 开卡银行
        String bank = accountBank.getText().toString();
        // 接收人
        String name = accountName.getText().toString();
        // Every field is written into the tracker before the empty check, so an empty submit still
        // overwrites these entries but notifies no one.
        tracker.put( combine("",""), bank );
        tracker.put( combine("",""), name );
        tracker.put( combine("",""), money );
        // The amount is stored formatted to two decimals through NumberUtils.formatString.
        tracker.put(combine("",""), NumberUtils.formatString( amount, 2 ));
        tracker.put( combine("",""), exchange );
        // 未输入积分时不提交
        if (TextUtils.isEmpty( amount )) {
            return;
        }


        if (listener != null) {
            listener.onResult( tracker );
        }
    }

    public void setListener(LoginResultListener listener) {
        this.listener = listener;
    }

    // 显示提示对话框
    public final void showResultDialog(  final String type ) {
        CommonDialog2.Builder builder = new CommonDialog2.Builder();
        String content = QuiteRepresent.getAppString( R.string.mexicandramatically );
        // The default text is replaced for one code by one message and for three other codes by a
        // shared message.
        if (type.equals( combine("","") )) {
            content = QuiteRepresent.getAppString( R.string.provincecolleague);
        } else if (type.equals( combine("","") ) || type.equals( combine("","") ) || type.equals( combine("","") )) {
            content = QuiteRepresent.getAppString( R.string.thickthrow );
        }
        builder.setContent( content );
        builder.setButton1Text( QuiteRepresent.getAppString( R.string.ensurecrew ) );
        builder.setButton2Text( QuiteRepresent.getAppString( R.string.soulride ) );
        final CommonDialog2 dialog = builder.build( hostActivity );
        dialog.setClickListener( new DialogClickListener() {
            @Override
            public void onClickButton(int id) {
                // The second button only closes the dialog; the first also switches a tab on the
                // registered main activity and finishes the host.
                if (id == R.id.tv_dialog_btn2) {
                    dialog.dismiss();
                } else {
                    dialog.dismiss();
                    // Looks up the main activity in ActivityRegistry by its simple class name plus
                    // FamilyStop.mainNum; when it is not registered, the tab switch is skipped but
                    // the host still finishes.
                    WoundPastActivity activity = (WoundPastActivity) (ActivityRegistry.get( WoundPastActivity.class.getSimpleName() + FamilyStop.mainNum ));


                    if (type.equals( combine("","") ) || type.equals( combine("","") )) {
                        if (activity != null) {
                            activity.switchTab( combine("",""), combine("","") );
                        }
                    } else {
                        if (activity != null) {
                            activity.switchTab( combine("","") , "" );
                        }
                    }
                    hostActivity.setResult( 213 );
                    hostActivity.finish();
                }
            }
        } );
        // Not cancelable, so the dialog can only be closed through one of its two buttons.
        dialog.setCancelable( false );
        dialog.show();
    }

    // 显示加载动画
    public void showLoading() {
        // The button text is blanked while the spinner overlays it, and loading blocks new queries
        // and submits.
        progressBar.setVisibility( View.VISIBLE );
        single_charge.setText( "" );
        loading = true;
    }

    // 隐藏加载动画
    public void hideLoading() {
        progressBar.setVisibility( View.INVISIBLE );
        single_charge.setText( QuiteRepresent.getAppString( R.string.manufacturerthus ) );
        loading = false;
    }

    // 根据输入更新按钮状态
    public final void updateButtonState() {
        String phone = inputFundPass.getText().toString();

        // Any non-empty input enables the button and restarts the countdown, so each edit pushes
        // the fee query back to three seconds after the last change.
        if (!TextUtils.isEmpty( phone )) {
            single_charge.setClickable( true );
            single_charge.setBackgroundResource( R.drawable.shallgiant );
            startCountdown();
        } else {
            single_charge.setClickable( false );
            single_charge.setBackgroundResource( R.drawable.reservationsevere );
        }
    }

    // 开始倒计时
    public final void startCountdown() {
        // Cancelling first keeps at most one scheduled task, since each edit replaces the previous
        // one.
        cancelCountdown();
        task = new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer thread and only posts a message, so the UI work happens on
                // mHandler's thread.
                mHandler.sendEmptyMessage( FETCH_CHARGE_AMOUNT_INFO );
            }
        };
        if (mTimer != null) {
            // First run after 3000 ms, then every 1000 ms until cancelled; the handler cancels on
            // the first message, so typing "100" and pausing gives one query about three seconds
            // later.
            mTimer.schedule( task, 3 * 1000, 1 * 1000 );
        }
    }

    public void cancelCountdown() {
        if (task != null) {
            task.cancel();
            task = null;
        }
    }

    // 拉取充值信息处理
    public final void queryExchangeRate() {

        final String amount = inputFundPass.getText().toString();
        // Skips while a query is running or when the amount equals the last successful one; hiding
        // the keyboard twice on "100" sends a single request.
        if (loading || lastQuery.equals( amount )) {
            return;
        }
        // 初始提示状态
        if (TextUtils.isEmpty( amount )) {
            // Clearing lastQuery lets the same amount be queried again after the field was
            // emptied.
            lastQuery = "";
            // 清空充值积分
            clearAmounts();
            return;
        }
        // Sets loading before the request so concurrent triggers from the timer or the keyboard
        // return early.
        showLoading();
        api.submitWithConfig( hostActivity, amount, accountId, new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                if (result != null) {
                    JSONObject json = (JSONObject) result;
                    // 更新手续费和兑换后金额
                    updateAmounts( json.optString( combine("","") ) );
                    // lastQuery is updated only on success, so a failed amount is queried again on
                    // the next trigger.
                    lastQuery = amount;
                    // 充值按钮可用
                    single_charge.setClickable(true );
                    single_charge.setBackgroundResource(R.drawable.shallgiant );
                    String returnCode = "";
                    // Scans the returned items and keeps a single code, letting some codes replace
                    // an earlier pick and not others; the kept code decides the dialog below.
                    JSONArray returnCodes = json.optJSONArray( combine("","") );
                    if (returnCodes != null && returnCodes.length() > 0) {
                        for (int i = 0; i < returnCodes.length(); i++) {
                            JSONObject item = returnCodes.optJSONObject( i );
                            String code = item.optString( combine("","") );
                            if (code.equals( combine("","") ) || (!code.equals( combine("","") ) && !code.equals( combine("","") ) && !code.equals( combine("","") )
                                    ? !returnCode.equals( combine("","") ) && !returnCode.equals( combine("","") ) && !returnCode.equals( combine("","") ) && !returnCode.equals( combine("","") )
                                    : !returnCode.equals( combine("","") ))) {
                                returnCode = code;
                            }
                        }
                    }
                    // Four codes open the result dialog directly; otherwise the input is taken as
                    // a percentage of balanceText, e.g. 300 of a 1000 balance gives 30.0, and
                    // compared with 30.0 at two decimals to decide on a dialog.
                    if (returnCode.equals( combine("","") ) || returnCode.equals( combine("","") ) || returnCode.equals( combine("","") ) || returnCode.equals( combine("","") )) {
                        showResultDialog(  returnCode );
                    } else {
                        double exchangePointRate = NumberUtils.parseFloat( inputFundPass.getText().toString() ) * 100.0f / NumberUtils.parseFloat( balanceText );

                        if (NumberUtils.isGreater( exchangePointRate, 30.0, 2 ) || NumberUtils.isLess( exchangePointRate, 30.0, 2 )) {
                            showResultDialog( combine("","") );
                        }
                    }
                }
                // Reached for every success reply, including a null result, so loading is cleared
                // and the button text restored.
                hideLoading();
            }

            @Override
            public void onFailure(String code, String msg) {
                // The error is shown and the button disabled only while the fragment is resumed
                // and visible with a non-empty message; the code wrapper is stripped from the text
                // first.
                if (isResumed() && isVisible() && getActivity() != null && !"".equals( msg )) {
                    String returnCode = msg.replace( combine("","") + code + combine("","") , "" );
                    // 显示错误提示
                    showLoading2( returnCode );

                    single_charge.setClickable( false );
                    single_charge.setBackgroundResource(R.drawable.reservationsevere );
                }

                hideLoading();
            }
        } );
    }

    // 更新手续费及兑换后金额
    public final void updateAmounts(String amount) {
        // The converted amount is floor((input − fee) × rate): input 100, fee 2, rate 6.55 gives
        // 98 × 6.55 ≈ 641.9, floored to 641 and formatted with two decimals.
        transQuantity.setText( amount );
        chargeAmount = NumberUtils.parseFloat( amount );
        String totalAmountStr = inputFundPass.getText().toString();
        float totalAmount = NumberUtils.parseFloat( totalAmountStr );
        float rate = NumberUtils.parseFloat( exchangeRate );
        double value = Math.floor( (totalAmount - chargeAmount) * rate );
        String exchange = NumberUtils.formatDecimal( value, 2 );
        exchangeValue.setText( exchange );
        // 记录提交数据
        tracker.put( combine("",""), amount );
        tracker.put( combine("",""), totalAmountStr );
        tracker.put( combine("",""), exchange );
    }

    // 扫描积分清空
    public final void clearAmounts() {
        // Clears only the views; the fee, amount and exchange entries stay in the tracker until
        // the next update or submit.
        transQuantity.setText( "" ); // 充值积分

        exchangeValue.setText( "" ); // 兑换后金额
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Timer, task and handler are released here so no fee query is posted after the fragment
        // is destroyed.
        releaseResources();
    }

    public  void releaseResources() {
        // Cancelling the Timer also discards its scheduled task, and the null lets startCountdown
        // skip scheduling afterwards.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }

        if (task != null) {
            task.cancel();
            task = null;
        }

        if (mHandler != null) {
            // Passing null removes every pending message and callback on this handler, including a
            // fetch message already posted.
            mHandler.removeCallbacksAndMessages( null );
            mHandler = null;
        }
    }

    public final void adjustContentHeight() {
        // Assumes contentLayout sits in a LinearLayout; the height is the screen height minus 176
        // dp or 132 dp, e.g. a 2000 px screen at density 3 gives 2000 − 528 = 1472 or 2000 − 396 =
        // 1604.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) contentLayout.getLayoutParams();
        params.width = LinearLayout.LayoutParams.MATCH_PARENT;
            if (sourceType.equals( combine("","") )) {
                int screenHeight = DeviceHelper.getInstance().getScreenHeight( hostActivity )
                        - (int) (DeviceHelper.getInstance().getDensity( hostActivity ) * 176.0f);
                params.height = screenHeight;
            } else {
                int screenHeight = DeviceHelper.getInstance().getScreenHeight( hostActivity )
                        - (int) (DeviceHelper.getInstance().getDensity( hostActivity ) * 132.0f);
                params.height = screenHeight;
            }
        contentLayout.setLayoutParams( params );
    }
    public final void registerKeyboardListener() {
        // Hiding the keyboard queries the fee right away instead of waiting for the countdown;
        // showing it does nothing.
        SoftKeyboardWatcher.attach( hostActivity, new SoftKeyboardWatcher.KeyboardCallback() {
            @Override
            public void onKeyboardHidden(int height) {

                queryExchangeRate();
            }

            @Override
            public void onKeyboardShown(int heightDiff) {
            }
        } );
    }

}
