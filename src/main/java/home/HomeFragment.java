/*
 * Drives a home screen whose look depends on the account mode from GTConfig: mode 0 shows a guest
 * panel, and other modes show the user, status and header panels. initViews finds and wires the
 * views and builds two item lists. initData starts the campaign submission, badge and list loads.
 * onRetry registers bus handlers that re-run those loads when events arrive. onResume and
 * onHiddenChanged refresh wallet config, promotions and, in mode 1, three guarded network
 * requests. Those requests share busy flags and tip state that the list builders read when they
 * redraw.
 */
package home;

import afraid.most.around.spiritual.OppositionRock;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.search.BaseActivity;

import app.api2.ApiClient;

import app.ui.upgrade.UpgradeFragmentBase;

import bean.up.grass.imply.CampaignDistribute;

import bridge.NativeBridge;

import bus.RxBus;

import callback.ResultCallback;

import com.base.common.ActivityManager;
import com.base.common.ConfigUtil;
import com.base.common.GTConfig;

import app.config2.ConfigSyncTask;

import app.records.AppConstants;

import functional.ThrowingConsumer;

import app.ui.touch.DebugLog;

import app.device2.DeviceHelper;

import dialog2.ListDialog;

import expand.market.abuse.owner.QuiteRepresent;
import expand.market.again.theme.SandPort;

import famous.coverage.secretary.instance.FrustrationScholarship;

import flow.CampaignFlow;

import guard.ClickGuard;

import hyh.ph.bn.R;

import image.assets.AssetBitmaps;

import java.util.ArrayList;
import java.util.List;

import app.json.JsonUtils;

import listener.ItemClickListener;

import app.log2.LogUtil;

import mask.MaskUtils;

import move.incorporate.ceiling.lab.PerhapsPeak;

import app.order.OrderManager;

import org.json.JSONException;
import org.json.JSONObject;

import app.promotion.PromotionManager;

import run.choice.procedure.TryCritic;

import scandal.negotiation.thanks.communication.ComplicatedTruly;

import schedulers.MainSchedulers;

import app.settings2.SettingsDispatcher;

import app.text2.StringHelper;

import text.StringUtils;

import app.trade.page.TradeUtil;

/**
 * Also acts as the single click listener for the title buttons, guest panel, login and register
 * buttons and task banner, dispatching by view id in onClick.
 */
public class HomeFragment extends UpgradeFragmentBase implements View.OnClickListener {
    /**
     * Tag passed to DebugLog and LogUtil calls throughout the class.
     */
    public String logTag = StringHelper.combine("", "");
    public TextView titleView, subTitleView, leftButton, primaryButton, secondaryButton, taskText;
    public TextView leftTips, redCountView;
    public OppositionRock loginButton, registerButton;
    public ImageView rightButton1, rightButton2, arrowButton, taskIcon;
    public LinearLayout listLayout, horizontalListLayout;
    public View statusViewHeight;
    public View titleLayout;
    public View loadingLayout;
    public BaseActivity host;
    /**
     * Mirrors the switch shown by the left title button; only mode 1 changes the button text from
     * it.
     */
    public boolean isChecked;
    /**
     * Shared by both list builders and their item click handlers, which call its handleAction;
     * created once in initViews.
     */
    public SettingsDispatcher itemRepository;
    /**
     * Passed as the first argument to every loadScholarshipList call; a fresh, unpopulated
     * instance made in initViews.
     */
    public FrustrationScholarship selectedCategory;
    public ArrayList<FrustrationScholarship> categoryList;
    /**
     * Refreshed from a GTConfig boolean in refreshGuestButtons and used there to pick which guest
     * buttons and texts to show.
     */
    public boolean loggedIn = false;

    /**
     * Rebuilds both item lists from two loadScholarshipList calls. Each call's result is used only
     * if it is non-empty, and then only its first entry's items. Callers re-run this after any
     * change to showRedTips or to config values the builders read, so the tips redraw.
     */
    public void loadTaskLists() {
        List<CampaignDistribute> _childs;
        ArrayList<FrustrationScholarship> depositList = SettingsDispatcher.loadScholarshipList(
                selectedCategory,
                StringHelper.combine("", ""));
        // An empty list leaves the previous top-list rows in place, because populateTopList, which
        // clears the layout, is not called.
        if (depositList.size() > 0) {
            FrustrationScholarship category = depositList.get(0);
            _childs = category.getItems();
            populateTopList(getBaseActivity(), itemRepository, _childs);
        }
        // 加载水平列表数据（h_linearLayout）
        ArrayList<FrustrationScholarship> taskList = SettingsDispatcher.loadScholarshipList(
                selectedCategory,
                StringHelper.combine("", ""));
        // Same rule as above for the horizontal list: no entries means no clear and no rebuild.
        if (taskList.size() > 0) {
            FrustrationScholarship category = taskList.get(0);
            _childs = category.getItems();
            populateHorizontalList(getBaseActivity(), itemRepository, _childs);
        }
    }

    /**
     * Caches the activity lazily; if the fragment is not attached, getActivity returns null, host
     * stays null, and the cast is retried on the next call.
     */
    public final BaseActivity getBaseActivity() {
        if (host == null) {
            host = (BaseActivity) getActivity();
        }
        return host;
    }

    /**
     * Created in initData; later calls pass true from the bus handler and false from onResume and
     * onHiddenChanged to requestConfig.
     */
    public ConfigSyncTask walletController = null;
    /**
     * Created in initViews; refreshAdStatus skips work while it is still null.
     */
    public PromotionManager adController = null;

    /**
     * Requests wallet data and pushes the JSON result into the header's balance and equity text.
     * It runs only in mode 1, with a known host and a non-empty API token. fetchingBalance blocks
     * overlapping requests until the callback fires.
     */
    public void fetchBalance() {
        LogUtil.debug(StringHelper.combine("", "")
                + GTConfig.instance().getMode());
        // The same three-part precondition guards checkDeposit and checkAccount, so none of the
        // three requests is sent outside mode 1 or without a token.
        if (GTConfig.instance().getMode() != 1 || host == null || TextUtils.isEmpty(ApiClient.getToken())) {
            return;
        }
        // Drops the call while a previous balance request is still open; the flag is cleared on
        // both success and error.
        if (fetchingBalance) {
            return;
        }
        fetchingBalance = true;
        // 请求获取用户钱包信息
        ApiClient ar = new ApiClient(host);
        // The request key comes from an app string resource resolved at call time.
        String url = QuiteRepresent.getAppString(R.string.indiantell);
        ar.requestByKey(hostActivity, url, new ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                fetchingBalance = false;
                // The callback assumes the client hands back a JSONObject; any other type would
                // throw ClassCastException here.
                JSONObject result = (JSONObject) data;
                // headLayout may not be found yet, so the result is discarded rather than stored
                // when it is null.
                if (headLayout != null) {
                    // 更新净值数据
                    headLayout.setBalanceUt(result);
                    headLayout.updateEquityText(GTConfig.instance().getBooleanRaw(
                            StringHelper.combine("", ""), true));
                }
            }

            @Override
            public void onError(String traceId, String message) {
                // Only the busy flag is reset on error; the header keeps whatever balance it
                // showed before.
                fetchingBalance = false;
            }
        });
    }

    // State flags
    public int accountType = 0;
    /**
     * Read by populateTopList to decide whether one item shows its red tip; set by checkAccount
     * and cleared by the reset and init bus handlers.
     */
    public boolean showRedTips = false;
    /**
     * Busy flag for checkAccount, so at most one such request is in flight.
     */
    public boolean balanceRequesting = false;
    /**
     * Written from the deposit status result in checkDeposit and cleared together with showRedTips
     * on reset or init events.
     */
    public boolean depositTipsShown = false;
    /**
     * Busy flag for checkDeposit, cleared by both callbacks.
     */
    public boolean depositRequesting = false;
    public boolean fetchingBalance = false;

    /**
     * Must run before any method that touches the views, because every view field is assigned here
     * or in the three init helpers it calls. Order matters: initGuestViews and initUserViews
     * assign the layouts that later refreshes use, and initTaskLayout needs rootView and the
     * activity for resources.
     */
    @Override
    public void initViews() {
        listLayout = (LinearLayout) rootView.findViewById(R.id.linearLayout);
        horizontalListLayout = (LinearLayout) rootView.findViewById(R.id.h_linearLayout);
        // Caches the mode for setPolePicked and updateKycStatus; updateGuestView later re-reads
        // it.
        accountType = GTConfig.instance().getMode();
        rightButton1 = (ImageView) rootView.findViewById(R.id.title_right_btn);
        rightButton2 = (ImageView) rootView.findViewById(R.id.title_right_btn2);
        redCountView = (TextView) rootView.findViewById(R.id.item_redcount);
        leftButton = (TextView) rootView.findViewById(R.id.title_left_btn);
        leftTips = (TextView) rootView.findViewById(R.id.title_left_tips);
        statusViewHeight = rootView.findViewById(R.id.statu_view_height);
        titleLayout = rootView.findViewById(R.id.title_layout);
        loadingLayout = rootView.findViewById(R.id.loading_progress_layout);
        rightButton1.setOnClickListener(this);
        rightButton2.setOnClickListener(this);
        leftButton.setOnClickListener(this);
        // initGuestViews calls refreshGuestButtons, so the guest button texts are already set when
        // it returns.
        initGuestViews(rootView);
        initUserViews(rootView);
        initTaskLayout();
        adController = new PromotionManager(getBaseActivity());
        itemRepository = new SettingsDispatcher();
        selectedCategory = new FrustrationScholarship();
        // Both list builds below repeat the loadTaskLists logic inline, each using only the first
        // entry of its result when non-empty.
        categoryList = SettingsDispatcher.loadScholarshipList(
                selectedCategory,
                StringHelper.combine("", ""));
        if (categoryList.size() > 0) {
            FrustrationScholarship category = categoryList.get(0);
            populateTopList(getBaseActivity(), itemRepository, category.getItems());
        }
        categoryList = SettingsDispatcher.loadScholarshipList(
                selectedCategory,
                StringHelper.combine("", ""));
        if (categoryList.size() > 0) {
            FrustrationScholarship category = categoryList.get(0);
            populateHorizontalList(getBaseActivity(), itemRepository, category.getItems());
        }
        // Sizes the status bar spacer last, once statusViewHeight has been found above.
        adjustStatusHeight();
    }

    /**
     * Called from onCreateView after onRetry, so the bus handlers already exist when the first
     * list load runs.
     */
    @Override
    public void initData() {
        onPageReady();
        updateRedCount();
        // Created here rather than in initViews, so the wallet refreshes in onResume and
        // onHiddenChanged do nothing until initData has run.
        walletController = new ConfigSyncTask(getActivity());
        loadTaskLists();
    }

    public CampaignFlow loadingDialog3;
    public ComplicatedTruly headLayout;
    public TryCritic userLayout;
    public SandPort statusLayout;

    /**
     * Registers five bus subscriptions through addSubscription. Each handler wraps its work in
     * try/catch, except the last one, which declares throws Exception. Two use observeSticky, so
     * they can also react to an event posted before registration.
     */
    @Override
    public void onRetry() {
        DebugLog.log(logTag, StringHelper.combine("", ""));
        // Any CampaignDistribute event re-runs onFirstVisible, which refreshes the header equity
        // text.
        addSubscription(RxBus.getInstance()
                .observe(StringHelper.combine("", ""), CampaignDistribute.class)
                .q(MainSchedulers.mainThread())
                .u(new ThrowingConsumer<CampaignDistribute>() {
                    @Override
                    public void accept(CampaignDistribute profile) {
                        try {
                            onFirstVisible();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }));

        // On this event the handler refreshes the user panel's account state and forces a wallet
        // config request with true. Both steps happen only while the fragment is still added.
        addSubscription(RxBus.getInstance()
                .observe(StringHelper.combine("", ""), Boolean.class)
                .q(MainSchedulers.mainThread())
                .u(new ThrowingConsumer<Boolean>() {
                    @Override
                    public void accept(Boolean isInit) {
                        try {
                            LogUtil.infoTag(StringHelper.combine("", ""),
                                    StringHelper.combine("", "")
                                            + isAdded()
                                            + StringHelper.combine("", "")
                                            + OrderManager.getInstance().profile.getValueByKey(
                                            StringHelper.combine("", "")));
                            // 更新用户当前信息
                            if (userLayout != null && isAdded()) {
                                userLayout.setAccountStaus();
                            }
                            if (walletController != null && isAdded()) {
                                walletController.requestConfig(true);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }));
        // Sticky handler. When the payload is true it clears both tip flags, hides the deposit
        // tip, rebuilds the lists and re-applies the guest or user layout. It also finishes the
        // pending state that requestLoad sets.
        addSubscription(RxBus.getInstance()
                .observeSticky(StringHelper.combine("", ""), Boolean.class)
                .q(MainSchedulers.mainThread())
                .u(new ThrowingConsumer<Boolean>() {
                    @Override
                    public void accept(Boolean isInit) {
                        try {
                            LogUtil.infoTag(logTag, StringHelper.combine("", "")
                                    + GTConfig.instance().getMode());
                            // Unboxes the Boolean, so a null payload would throw and be swallowed
                            // by the catch below.
                            if (isInit) {
                                showRedTips = false;
                                depositTipsShown = false;
                                if (headLayout != null) {
                                    headLayout.setDepositTipsView(false, 0);
                                }
                                loadTaskLists();
                                updateGuestView();
                            }
                            // refreshPending is set by requestLoad; it is consumed once here so
                            // the one-shot popup shows at most once per load.
                            if (GTConfig.instance().refreshPending) {
                                if (isVisible() && GTConfig.instance().getMode() == 2) {
                                    showOnce(getBaseActivity(), headLayout);
                                }
                                GTConfig.instance().refreshPending = false;
                            }
                            // A loading flow started by requestLoad that is still busy when this
                            // event arrives ends with the login error dialog, and its reference is
                            // then dropped.
                            if (loadingDialog3 != null && loadingDialog3.busy) {
                                showLoginError();
                                loadingDialog3.busy = false;
                                loadingDialog3 = null;
                            }
                            if (isPageVisible()) {
                                refreshAdStatus();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }));
        // Reset event: when true, it refreshes equity text, hides the deposit tip and clears both
        // tip flags before rebuilding the lists, so the rows redraw without red tips.
        addSubscription(RxBus.getInstance()
                .observe(StringHelper.combine("", ""), Boolean.class)
                .q(MainSchedulers.mainThread())
                .u(new ThrowingConsumer<Boolean>() {
                    @Override
                    public void accept(Boolean isReset) {
                        try {
                            if (isReset) {
                                LogUtil.infoTag(logTag, StringHelper.combine("", ""));
                                if (headLayout != null) {
                                    headLayout.updateEquityText(GTConfig.instance().getBooleanRaw(
                                            StringHelper.combine("", ""), true));
                                    headLayout.setDepositTipsView(false, 0);
                                }
                                showRedTips = false;
                                depositTipsShown = false;
                                loadTaskLists();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }));
        // Sticky handler that triggers fetchBalance on every event regardless of payload;
        // fetchBalance's own guards decide whether a request is sent.
        addSubscription(RxBus.getInstance()
                .observeSticky(StringHelper.combine("", ""), Boolean.class)
                .q(MainSchedulers.mainThread())
                .u(new ThrowingConsumer<Boolean>() {
                    @Override
                    public void accept(Boolean isInit) throws Exception {
                        fetchBalance();
                    }
                }));
    }

    /**
     * The root view is inflated once and reused across later calls. onRetry and initData run on
     * every call, though, so each call registers its subscriptions again via addSubscription.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle inState) {
        if (rootView == null) {
            // Inflated with a null parent, so layout params from the root of the layout file are
            // not applied against a container.
            rootView = inflater.inflate(getLayoutId(), null);
            initViews();
        }
        onRetry();
        initData();
        return rootView;
    }

    /**
     * No-argument constructor needed for the framework to recreate the fragment.
     */
    public HomeFragment() {
    }

    /**
     * Builds the view eagerly from the given activity. created is always still false here, because
     * field initializers run before this body and onCreate has not run yet. So initViews always
     * runs in this constructor.
     */
    public HomeFragment(BaseActivity _host) {
        if (created == false) {
            host = _host;
            rootView = LayoutInflater.from(_host).inflate(getLayoutId(), null);
            initViews();
        }
    }

    /**
     * Set only in onCreate; read only by the activity constructor above.
     */
    public boolean created = false;

    @Override
    public void onCreate(Bundle inState) {
        super.onCreate(inState);
        created = true;
    }

    /**
     * When the fragment becomes shown again, it repeats most of the onResume refresh: campaign
     * submission, equity text, wallet config, promotions, mode-1 requests and the red count badge.
     * Every exception is swallowed, so a failure stops the remaining steps silently.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        try {
            // Reads isHidden rather than the hidden argument; after super.onHiddenChanged both
            // reflect the new state.
            if (!isHidden()) {
                onPageReady();
                if (headLayout != null) {
                    headLayout.updateEquityText(GTConfig.instance().getBooleanRaw(
                            StringHelper.combine("", ""), true));
                }
                if (walletController != null) {
                    walletController.requestConfig(false);
                }
                refreshAdStatus();
                refreshIfLogged();
                updateRedCount();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Reloads the promotion slot from AppConstants each time the page is shown or the sticky init
     * event fires while visible.
     */
    public final void refreshAdStatus() {
        if (adController != null) {
            adController.loadCampaign(AppConstants.PROMOTION_SLOT);
        }
    }

    /**
     * Shows the badge only when a stored counter is positive and the mode is not 0. For example, a
     * count of 3 in mode 1 shows it, while the same count in mode 0 hides it. A click on the
     * second right title button sets the counter to zero.
     */
    public void updateRedCount() {
        if (GTConfig.instance().getIntOrZero(StringHelper.combine("", "")) > 0
                && GTConfig.instance().getMode() != 0) {
            redCountView.setVisibility(View.VISIBLE);
        } else {
            redCountView.setVisibility(View.GONE);
        }
    }

    /**
     * Asks the server for deposit status and maps it to the header's deposit tip. When the share
     * setting is off, or the mode-1 and token precondition fails, nothing is sent. Concurrent
     * calls are dropped while depositRequesting is set.
     */
    public void checkDeposit() {
        if (!ConfigUtil.instance().isShareEnabled()) {
            return;
        }
        LogUtil.debug(StringHelper.combine("", "")
                + GTConfig.instance().getMode());
        if (GTConfig.instance().getMode() != 1 || host == null || TextUtils.isEmpty(ApiClient.getToken())) {
            return;
        }
        if (depositRequesting) {
            return;
        }
        depositRequesting = true;
        new ApiClient(host).fetchStatus(getBaseActivity(), new ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                JSONObject result = (JSONObject) data;
                LogUtil.debug(StringHelper.combine("", "")
                        + result.toString());
                // The busy flag is cleared before parsing, so a parse failure below still allows
                // the next request.
                depositRequesting = false;
                boolean balanceZero = false;
                try {
                    // Without this field the method leaves the tip and depositTipsShown unchanged.
                    if (!result.isNull(StringHelper.combine("", ""))) {
                        JSONObject orderInfo = result.optJSONObject(
                                StringHelper.combine("", ""));
                        // Two integer counts are summed, and missing fields read as 0 through
                        // optInt. With values 1 and 0 the sum 1 > 0 shows the tip; with 0 and 0 it
                        // falls through to the other branches.
                        if (orderInfo.optInt(StringHelper.combine("", ""))
                                + orderInfo.optInt(StringHelper.combine("",
                                "")) > 0) {
                            balanceZero = true;
                        }
                        boolean balanceZero2 =
                                orderInfo.optBoolean(StringHelper.combine("", ""));
                        // When overrideDeposit is set, the server's boolean field replaces the
                        // count-based decision entirely.
                        if (GTConfig.instance().overrideDeposit) {
                            balanceZero = balanceZero2;
                        }
                        LogUtil.debug(StringHelper.combine("", "")
                                + depositTipsShown
                                + StringHelper.combine("", "")
                                + balanceZero);
                        depositTipsShown = balanceZero;
                        if (headLayout != null) {
                            // The second argument to setDepositTipsView selects a tip variant: 0
                            // here, while the cash branch below uses 2 or 1.
                            if (balanceZero == true) {
                                headLayout.orderTips.setEncodeText(R.string.knifecountry);
                                headLayout.setDepositTipsView(true, 0);
                            } else {
                                if (GTConfig.instance().overrideDeposit) {
                                    headLayout.setDepositTipsView(false, 0);
                                } else if (GTConfig.instance().depositEnabled
                                        && !GTConfig.instance().depositNotified) {
                                    CampaignDistribute currentProfile =
                                            OrderManager.getInstance().profile;
                                    // An unknown profile or a missing cash value returns early and
                                    // leaves the current tip visibility untouched.
                                    if (currentProfile == null
                                            || TextUtils.isEmpty(currentProfile.getValueByKey(
                                            StringHelper.combine("", "")))) {
                                        return;
                                    }
                                    // The cash value is converted by StringUtils.toFloat. For
                                    // example, "3.2" is below 5 and selects variant 2 with one
                                    // text, while "12" selects variant 1 with another.
                                    float cashFloat =
                                            StringUtils.toFloat(currentProfile.getValueByKey(
                                                    StringHelper.combine("", "")));
                                    if (cashFloat < 5) {
                                        headLayout.orderTips.setEncodeText(R.string.attributepath);
                                        headLayout.setDepositTipsView(true, 2);
                                    } else {
                                        headLayout.orderTips.setEncodeText(R.string.impressfurniture);
                                        headLayout.setDepositTipsView(true, 1);
                                    }
                                } else {
                                    headLayout.setDepositTipsView(false, 0);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Only the busy flag is reset; the tip state is not changed on error.
            @Override
            public void onError(String traceId, String message) {
                depositRequesting = false;
            }
        });
    }

    /**
     * Fetches a raw string, and when it is JSON-wrapped with the needed field, updates showRedTips
     * and redraws the lists. It uses the same mode-1 and token guard as the other requests, and
     * balanceRequesting prevents overlap.
     */
    public void checkAccount() {
        LogUtil.debug(StringHelper.combine("", "")
                + GTConfig.instance().getMode());
        if (GTConfig.instance().getMode() != 1 || host == null || TextUtils.isEmpty(ApiClient.getToken())) {
            return;
        }
        if (balanceRequesting == true) {
            return;
        }
        balanceRequesting = true;
        new ApiClient(host).reportDefault(new ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                // The result is cast to String, unlike the JSONObject results of the other two
                // requests.
                String result = (String) data;
                LogUtil.debug(StringHelper.combine("", "")
                        + result);
                balanceRequesting = false;
                // Non-JSON responses are only logged and ignored, with the busy flag already
                // cleared.
                if (JsonUtils.isJsonWrapped(result)) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        if (!jsonObject.isNull(StringHelper.combine("", ""))) {
                            boolean balanceZero = jsonObject.optBoolean(
                                    StringHelper.combine("", ""));
                            // Despite its name this is true when the value is unchanged. For
                            // example, showRedTips false and response false gives true and skips
                            // the rebuild; response true gives false, which stores true and
                            // reloads the lists.
                            boolean depositChanged = (showRedTips == balanceZero) ? true : false;
                            LogUtil.debug(StringHelper.combine("", "")
                                    + showRedTips
                                    + StringHelper.combine("", "")
                                    + balanceZero
                                    + StringHelper.combine("", "")
                                    + depositChanged);
                            // 只有值发生变化时才更新列表
                            if (depositChanged == false) {
                                showRedTips = balanceZero;
                                loadTaskLists();
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(String traceId, String message) {
                balanceRequesting = false;
            }
        });
    }

    /**
     * Passes the visibility to the status panel, and then outside mode 0 refreshes the user panel
     * and the deposit tip. It uses headLayout and statusLayout without null checks, so initViews
     * must have run first.
     */
    public void onAccountStatus(int visibility) {
        LogUtil.infoTag(logTag, StringHelper.combine("", "") + visibility);
        statusLayout.setAccountStatus(
                visibility,
                StringHelper.combine("", ""));
        if (GTConfig.instance().getMode() == 0) {
            return;
        }
        if (userLayout != null && isAdded()) {
            userLayout.setAccountStaus();
        }
        // The cash-based tip is only considered while the deposit tip row is hidden, no override
        // is active, deposits are enabled and the user has not yet been notified.
        if (headLayout.orderLayout.getVisibility() == View.GONE
                && GTConfig.instance().overrideDeposit == false
                && GTConfig.instance().depositEnabled
                && !GTConfig.instance().depositNotified) {
            CampaignDistribute currentProfile = OrderManager.getInstance().profile;
            if (currentProfile == null
                    || TextUtils.isEmpty(currentProfile.getValueByKey(
                    StringHelper.combine("", "")))) {
                return;
            }
            float cashFloat = StringUtils.toFloat(currentProfile.getValueByKey(
                    StringHelper.combine("", "")));
            // The same threshold as in checkDeposit: cash below 5 selects variant 2, and otherwise
            // variant 1.
            if (cashFloat < 5) {
                headLayout.orderTips.setEncodeText(R.string.attributepath);
                headLayout.setDepositTipsView(true, 2);
            } else {
                headLayout.orderTips.setEncodeText(R.string.impressfurniture);
                headLayout.setDepositTipsView(true, 1);
            }
        }
        // Re-checks the visibility after the branch above, so a tip just shown here also gets the
        // hint on the second tips layout.
        if (headLayout.orderLayout.getVisibility() == View.VISIBLE) {
            showHint(headLayout.assetTipsLayoutTwo);
        }
    }

    /**
     * Stores the switch and relabels the left title button, only when the cached accountType is 1;
     * in other modes only the field changes.
     */
    public void setPolePicked(boolean isUniversalLogin) {
        isChecked = isUniversalLogin;
        if (accountType == 1) {
            if (isChecked) {
                leftButton.setText(QuiteRepresent.getAppString(R.string.polepick));
            } else {
                leftButton.setText(QuiteRepresent.getAppString(R.string.hundredinvestigator));
            }
        }
    }

    /**
     * Reads a stored login flag and sets the guest panel's buttons accordingly. The title and
     * subtitle get the same texts in both branches; only the arrow, the primary button's
     * visibility and the button labels differ.
     */
    public final void refreshGuestButtons() {
        loggedIn = GTConfig.instance().getBooleanRaw(StringHelper.combine("", ""), false);
        if (loggedIn == true) {
            arrowButton.setVisibility(View.GONE);
            primaryButton.setVisibility(View.VISIBLE);
            primaryButton.setText(QuiteRepresent.getAppString(R.string.searchcertainly));
            secondaryButton.setText(QuiteRepresent.getAppString(R.string.diseasedirt));
            titleView.setText(QuiteRepresent.getAppString(R.string.titleorigin));
            subTitleView.setText(QuiteRepresent.getAppString(R.string.allianceprosecutor));
        } else {
            // When not logged in, the primary button is hidden but its text is still set, so it is
            // ready if the flag flips.
            arrowButton.setVisibility(View.VISIBLE);
            primaryButton.setVisibility(View.GONE);
            primaryButton.setText(QuiteRepresent.getAppString(R.string.writewhether));
            secondaryButton.setText(QuiteRepresent.getAppString(R.string.searchcertainly));
            titleView.setText(QuiteRepresent.getAppString(R.string.titleorigin));
            subTitleView.setText(QuiteRepresent.getAppString(R.string.allianceprosecutor));
        }
    }

    public View taskLayout;

    /**
     * Keeps the task banner in sync with GTConfig.taskEnabled; initTaskLayout applies the same
     * rule on creation.
     */
    public void updateTaskVisibility() {
        if (GTConfig.instance().taskEnabled) {
            taskLayout.setVisibility(View.VISIBLE);
        } else {
            taskLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Runs the three mode-1 requests only once the user panel exists; each request also re-checks
     * the mode, host and token itself.
     */
    public void refreshIfLogged() {
        if (userLayout != null && GTConfig.instance().getMode() == 1) {
            checkAccount(); // 更新红色提示
            checkDeposit(); // 更新提示状态
            fetchBalance(); // 更新钱包数据
        }
    }

    /**
     * One-shot prompt: when the stored flag is true it is cleared before the wallet screen opens.
     * A second call therefore does nothing until the flag is set again elsewhere.
     */
    public final void handleWalletPrompt() {
        boolean promptShown = GTConfig.instance().getBooleanWithSuffix(
                StringHelper.combine("", ""), false);
        if (promptShown == true) {
            GTConfig.instance().setBooleanWithSuffix(
                    StringHelper.combine("", ""), false);
            // Uses the header's wallet type, so headLayout must be non-null when the flag is set.
            ActivityManager.verifyAndOpenWallet(
                    hostActivity,
                    null,
                    null,
                    headLayout.getWalletType(),
                    StringHelper.combine("", ""));
        }
    }

    /**
     * Only mode 1, by the cached accountType, refreshes the KYC status view; it runs during
     * initUserViews right after the user panel is found.
     */
    public void updateKycStatus() {
        if (userLayout != null && accountType == 1) {
            userLayout.setKYCStatus();
        }
    }

    /**
     * On each resume while shown, it re-applies the guest or user layout first and then the
     * refreshes, ending with the one-shot wallet prompt.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) {
            updateGuestView();

            if (walletController != null) {
                walletController.requestConfig(false);
            }
            refreshAdStatus();
            if (headLayout != null) {
                headLayout.updateEquityText(GTConfig.instance().getBooleanRaw(
                        StringHelper.combine("", ""), true));
            }
            refreshIfLogged();
            handleWalletPrompt();
        }
    }

    /**
     * Sets the spacer's height to the status bar height reported by DeviceHelper, keeping the
     * title below the system bar.
     */
    public final void adjustStatusHeight() {
        ViewGroup.LayoutParams layoutParams = statusViewHeight.getLayoutParams();
        layoutParams.height = DeviceHelper.getInstance().getStatusBarHeight(statusViewHeight);
        statusViewHeight.setLayoutParams(layoutParams);
    }

    /**
     * Sets up the task banner: colored text, an icon from the app's bitmap assets, a click handler
     * and visibility from taskEnabled.
     */
    public final void initTaskLayout() {
        taskLayout = rootView.findViewById(R.id.task_layout);
        taskText = (TextView) rootView.findViewById(R.id.task_layout_text);
        taskIcon = (ImageView) rootView.findViewById(R.id.task_layout_icon);
        String content = QuiteRepresent.getAppString(R.string.effectvolunteer);
        SpannableString ss = new SpannableString(content);
        ForegroundColorSpan span = new ForegroundColorSpan(getBaseActivity().getResources().getColor(
                R.color.appreciatefire));
        // The color span covers index 2 to the end, so the first two characters keep the default
        // color. A string shorter than two characters makes setSpan throw because start would
        // exceed end.
        ss.setSpan(span, 2, content.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        taskText.setText(ss);
        taskIcon.setImageBitmap(AssetBitmaps.loadBitmap(
                QuiteRepresent.getApp(),
                PerhapsPeak.activity_img_kyc));
        taskLayout.setOnClickListener(this);
        if (GTConfig.instance().taskEnabled) {
            taskLayout.setVisibility(View.VISIBLE);
        } else {
            taskLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Looks up the user-mode panels, login and register buttons, then refreshes KYC state and
     * wires the two buttons to this fragment's onClick.
     */
    public final void initUserViews(View rootView) {
        userLayout = (TryCritic) rootView.findViewById(R.id.real_user_layout);
        statusLayout = (SandPort) rootView.findViewById(R.id.real_statu_layout);
        // Uses this.rootView rather than the parameter; initViews passes the same object, so both
        // lookups hit the same tree.
        headLayout = (ComplicatedTruly) this.rootView.findViewById(R.id.real_head_layout);
        loginButton = (OppositionRock) rootView.findViewById(R.id.tv_me_main_login);
        registerButton = (OppositionRock) rootView.findViewById(R.id.tv_me_main_register);
        updateKycStatus();
        loginButton.setOnClickListener(this);
        registerButton.setOnClickListener(this);
    }

    /**
     * Finds the guest panel views, wires their clicks to onClick and fills the buttons via
     * refreshGuestButtons. The panel is shown by default until updateGuestView decides by mode.
     */
    public final void initGuestViews(View rootView) {
        guestLayout = rootView.findViewById(R.id.guest_layout);
        guestButtonLayout = rootView.findViewById(R.id.guest_btn_layout);
        titleView = (TextView) rootView.findViewById(R.id.title_view);
        subTitleView = (TextView) rootView.findViewById(R.id.sub_title_view);
        arrowButton = (ImageView) rootView.findViewById(R.id.iv_button);
        primaryButton = (TextView) rootView.findViewById(R.id.button1);
        secondaryButton = (TextView) rootView.findViewById(R.id.button2);
        primaryButton.setOnClickListener(this);
        secondaryButton.setOnClickListener(this);
        arrowButton.setOnClickListener(this);
        guestLayout.setOnClickListener(this);
        refreshGuestButtons();
        guestLayout.setVisibility(View.VISIBLE);
    }

    public View guestLayout, guestButtonLayout;

    /**
     * Refreshes the header equity text from a stored boolean defaulting to true; the first bus
     * handler in onRetry also calls this.
     */
    @Override
    public void onFirstVisible() {
        super.onFirstVisible();
        if (headLayout != null) {
            headLayout.updateEquityText(GTConfig.instance().getBooleanRaw(
                    StringHelper.combine("", ""), true));
        }
    }

    // 游客模式界面刷新
    public final void updateGuestView() {
        // Re-reads the mode on every call, so accountType follows GTConfig instead of the value
        // cached in initViews.
        accountType = GTConfig.instance().getMode();
        DebugLog.log(logTag, StringHelper.combine("", "") + accountType);
        // Mode 0 shows only the guest views and resets the listed GTConfig flags, turning the task
        // banner flag on. Those flags then steer the deposit tip and task banner logic elsewhere.
        if (accountType == 0) {
            guestLayout.setVisibility(View.VISIBLE);
            guestButtonLayout.setVisibility(View.VISIBLE);
            statusLayout.setVisibility(View.GONE);
            userLayout.setVisibility(View.GONE);
            titleLayout.setVisibility(View.GONE);
            headLayout.setVisibility(View.GONE);
            GTConfig.instance().depositEnabled = false;
            GTConfig.instance().depositNotified = false;
            GTConfig.instance().guestMode = false;
            GTConfig.instance().taskEnabled = true;
            GTConfig.instance().guestDisplay = false;
            refreshGuestButtons();
        } else {
            // Any non-zero mode shows the user panels and fills the name with a masked account
            // name from MaskUtils.
            guestLayout.setVisibility(View.GONE);
            guestButtonLayout.setVisibility(View.GONE);
            statusLayout.setVisibility(View.VISIBLE);
            titleLayout.setVisibility(View.VISIBLE);
            userLayout.setVisibility(View.VISIBLE);
            headLayout.setVisibility(View.VISIBLE);
            userLayout.nameView.setText(QuiteRepresent.getAppString(
                    R.string.consistcapacity,
                    MaskUtils.maskByLength(
                            GTConfig.instance().accountName)));
            // Mode 1 restores the stored switch, defaulting to true, and labels the left button
            // from it, as setPolePicked does.
            if (accountType == 1) {
                isChecked = GTConfig.instance().getBooleanWithSuffix(
                        StringHelper.combine("", ""),
                        true);
                if (isChecked) {
                    leftButton.setText(QuiteRepresent.getAppString(R.string.polepick));
                } else {
                    leftButton.setText(QuiteRepresent.getAppString(R.string.hundredinvestigator));
                }
            } else if (accountType == 2) {
                // Mode 2 gets a fixed left button label and shows the type label on the user
                // panel; other non-zero modes set neither.
                leftButton.setText(QuiteRepresent.getAppString(R.string.thoughtadmission));
                userLayout.typeView.setText(QuiteRepresent.getAppString(R.string.mirrorbest));
                userLayout.typeView.setVisibility(View.VISIBLE);
            }
        }
        // Lets the header re-apply its own layout visibility after the mode-driven changes above.
        if (headLayout != null) {
            headLayout.updateLayoutVisibility();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.usefulsea;
    }

    /**
     * Handles every view that registered this fragment as click listener, dispatching by id. Rapid
     * repeat clicks are dropped before any branch runs.
     */
    @Override
    public void onClick(View v) {
        int vid = v.getId();
        if (TradeUtil.isRapidClick()) {
            return;
        }
        // Opens the login screen with the two fixed arguments 202 and 2.
        if (vid == R.id.tv_me_main_login) {
            ActivityManager.openPrayChristianTimed(
                    hostActivity,
                    202,
                    2);
        } else if (vid == R.id.tv_me_main_register
                || vid == R.id.guest_layout) {
            // The register button and the guest panel share this branch: it reports device info
            // with code 50 and then opens the next screen.
            new ApiClient(host).reportDeviceInfo(50);
            ActivityManager.openBasePerform(getActivity(), StringHelper.combine("", ""));
        } else if (vid == R.id.title_left_btn) {
            onGuestClick();
        } else if (vid == R.id.title_right_btn2) {
            // Enters the screen behind the second right button, then zeroes the stored counter and
            // hides the badge, matching the updateRedCount rule.
            SettingsDispatcher settingsDispatcher = new SettingsDispatcher();
            settingsDispatcher.enterApp(getActivity());
            GTConfig.instance().setIntValue(StringHelper.combine("", ""), 0); // 置零
            redCountView.setVisibility(View.GONE);
        } else if (vid == R.id.title_right_btn) {
            ActivityManager.openEmissionEconomyForResult(
                    getActivity(),
                    StringHelper.combine("", ""),
                    QuiteRepresent.getAppString(R.string.courthard),
                    QuiteRepresent.getAppString(R.string.boyfriendevaluate));
        } else if (vid == R.id.task_layout) {
            // Mode 2 starts a campaign flow without a view, while other modes report code 43 and
            // open a different screen.
            if (GTConfig.instance().getMode() == 2) {
                CampaignFlow controller = new CampaignFlow(getBaseActivity());
                controller.startFlowNoView(
                        1,
                        StringHelper.combine("", ""));
            } else {
                new ApiClient(host).reportDeviceInfo(43);
                ActivityManager.openTruthServeWithValue(
                        getBaseActivity(),
                        StringHelper.combine("", ""));
            }
        }
    }

    /**
     * Starts a loading flow bound to loadingLayout. It does nothing while that layout is visible,
     * which prevents overlapping flows. It sets refreshPending and keeps the flow in
     * loadingDialog3 so the sticky init handler can finish or fail it.
     */
    public void requestLoad() {
        if (loadingLayout.getVisibility() == View.VISIBLE) {
            return;
        }
        LogUtil.infoTag(logTag, StringHelper.combine("", "")
                + GTConfig.instance().launchCount);
        // Stores the current flag value as the login flag before the flow starts.
        GTConfig.instance().setLoginFlag(GTConfig.instance().isFlagSet());
        loadingDialog3 = new CampaignFlow(getBaseActivity());
        GTConfig.instance().refreshPending = true;
        // Mode 1 starts the flow with type 2; every other mode uses type 1.
        if (GTConfig.instance().getMode() == 1) {
            loadingDialog3.startFlow(2, StringHelper.combine("", ""), loadingLayout);
        } else {
            loadingDialog3.startFlow(1, StringHelper.combine("", ""), loadingLayout);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Submits the ids that OrderManager collects with argument 0 to the native bridge; it runs
     * from initData and whenever the page is shown again.
     */
    @Override
    public void onPageReady() {
        NativeBridge.getInstance()
                .submitCampaigns(OrderManager.getInstance().collectIdsWith(0));
    }

    /**
     * 动态加载列表
     */
    public final void populateHorizontalList(
            final BaseActivity host,
            final SettingsDispatcher itemRepository,
            final List<CampaignDistribute> inputChilds) {
        // 清空当前布局中的所有子视图
        horizontalListLayout.removeAllViews();

        // One inflated row per input item, in list order. An empty list just leaves the layout
        // cleared.
        for (int i = 0; i < inputChilds.size(); i++) {
            final CampaignDistribute child = inputChilds.get(i);

            //加载item布局
            View item = LayoutInflater.from(horizontalListLayout.getContext()).inflate(R.layout.illnessherself, horizontalListLayout, false);
            ((TextView) item.findViewById(R.id.item_title)).setText(child.getValueByKey(StringHelper.combine("", "")));
            TextView redTipsTv = (TextView) item.findViewById(R.id.item_red_tips);
            TextView newTipsTv = (TextView) item.findViewById(R.id.item_new_tips);
            final String tag = child.getValueByKey(StringHelper.combine("", ""));
            // The row's tag holds the item's key, and the same key picks the icon through
            // iconForKey.
            item.setTag(tag);

            // Tapping a row runs the repository action. For one kind of item, it also sets a
            // stored flag the first time and reloads the lists so the row's tip updates.
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (TradeUtil.isRapidClick()) {
                        return;
                    }
                    itemRepository.handleAction(
                            host,
                            child,
                            QuiteRepresent.getAppString(R.string.suddengame));
                    if (child.getValueByKey(StringHelper.combine("", ""))
                            .equals(StringHelper.combine("", ""))) {
                        if (GTConfig.instance()
                                .getBooleanRaw(StringHelper.combine("", ""), false) == false) {
                            GTConfig.instance().setBooleanValue(
                                    StringHelper.combine("", ""),
                                    true);
                            // Guarded by the flag check, so the reload happens only on the first
                            // tap, not every tap.
                            loadTaskLists();
                        }
                    }
                }

            });
            ImageView imageView = (ImageView) item.findViewById(R.id.item_icon);
            String bitmapName = iconForKey(tag);
            Bitmap iconBitmap = AssetBitmaps.loadBitmap(QuiteRepresent.getApp(), bitmapName);
            imageView.setImageBitmap(iconBitmap);
            horizontalListLayout.addView(item);
            // Both tips are hidden first, so a reused key never keeps a stale tip; the checks
            // below re-enable one.
            newTipsTv.setVisibility(View.GONE);
            redTipsTv.setVisibility(View.GONE);
            // Tip rules depend on item field values: one kind follows GTConfig.redTipEnabled,
            // another shows a count badge.
            if (!child.getValueByKey(StringHelper.combine("", ""))
                    .equals(StringHelper.combine("", ""))) {
                if (child.getValueByKey(StringHelper.combine("", ""))
                        .equals(StringHelper.combine("", ""))) {
                    if (GTConfig.instance().redTipEnabled) {
                        redTipsTv.setVisibility(View.VISIBLE);
                    } else {
                        redTipsTv.setVisibility(View.GONE);
                    }
                } else if (child.getValueByKey(StringHelper.combine("", ""))
                        .equals(StringHelper.combine("", ""))) {
                    // The badge count is the sum of two stored counters. For example, 2 and 1 give
                    // 3, which is shown in mode 1 or 2; a sum of 0, or mode 0, leaves it hidden.
                    int showMessageCount =
                            GTConfig.instance().getIntOrZero(StringHelper.combine("", ""))
                                    + GTConfig.instance().getIntOrZero(StringHelper.combine("", ""));
                    if (showMessageCount > 0
                            && GTConfig.instance().getMode() != 0) {
                        newTipsTv.setVisibility(View.VISIBLE);
                        ClickGuard.showCount(showMessageCount, newTipsTv);
                    }
                }
            }
        }
    }

    /**
     * Builds the vertical list the same way as the horizontal one. It also hides the last row's
     * divider, and it checks more tip rules, including the showRedTips flag set by checkAccount.
     */
    public final void populateTopList(
            final BaseActivity host,
            final SettingsDispatcher itemRepository,
            final List<CampaignDistribute> inputChilds) {
        // 清空当前布局中的所有子视图
        listLayout.removeAllViews();

        for (int i = 0; i < inputChilds.size(); i++) {
            final CampaignDistribute child = inputChilds.get(i);
            //加载item布局
            View item = LayoutInflater.from(listLayout.getContext()).inflate(R.layout.carefulinternal, listLayout, false);
            ((TextView) item.findViewById(R.id.item_title)).setText(child.getValueByKey(StringHelper.combine("", "")));
            TextView redTipsTv = (TextView) item.findViewById(R.id.item_red_tips);
            TextView newTipsTv = (TextView) item.findViewById(R.id.item_new_tips);
            // Only the final row drops its divider; a single-item list hides it on that one row.
            if (i == inputChilds.size() - 1) {
                item.findViewById(R.id.view_divide).setVisibility(View.GONE);
            }
            final String tag = child.getValueByKey(StringHelper.combine("", ""));

            ImageView imageView = (ImageView) item.findViewById(R.id.iv_mine_item_icon);
            String bitmapName = iconForKey(tag);
            Bitmap iconBitmap = AssetBitmaps.loadBitmap(QuiteRepresent.getApp(), bitmapName);
            imageView.setImageBitmap(iconBitmap);

            item.setTag(tag);

            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (TradeUtil.isRapidClick()) {
                        return;
                    }
                    itemRepository.handleAction(
                            host,
                            child,
                            QuiteRepresent.getAppString(R.string.suddengame));
                    if (child.getValueByKey(StringHelper.combine("", ""))
                            .equals(StringHelper.combine("", ""))) {
                        if (GTConfig.instance()
                                .getBooleanRaw(StringHelper.combine("", ""), false) == false) {
                            GTConfig.instance().setBooleanValue(
                                    StringHelper.combine("", ""),
                                    true);
                            loadTaskLists();
                        }
                    }
                }

            });
            // The row is added before its tips are set; the views are updated in place afterwards.
            listLayout.addView(item);

            // Only the new-tip is reset here; the red tip is set in every branch of the next
            // check.
            newTipsTv.setVisibility(View.GONE);
            // Until the stored flag is set by the first tap, this kind of item shows a new-tip
            // text; after that its red tip follows showRedTips.
            if (child.getValueByKey(StringHelper.combine("", ""))
                    .equals(StringHelper.combine("", ""))) {
                if (GTConfig.instance()
                        .getBooleanRaw(StringHelper.combine("", ""), false) == false) {
                    newTipsTv.setText(QuiteRepresent.getAppString(R.string.boomfinal));
                    newTipsTv.setVisibility(View.VISIBLE);
                } else {
                    if (showRedTips == true) {
                        redTipsTv.setVisibility(View.VISIBLE);
                    } else {
                        redTipsTv.setVisibility(View.GONE);
                    }
                }
            } else {
                redTipsTv.setVisibility(View.GONE);
            }
            // This second chain can override the first. For example, a row matching the
            // redTipEnabled branch has its red tip set again from that flag.
            if (child.getValueByKey(StringHelper.combine("", ""))
                    .equals(StringHelper.combine("", ""))) {
                newTipsTv.setText(StringHelper.combine("", ""));
                newTipsTv.setVisibility(View.VISIBLE);
            } else if (child.getValueByKey(StringHelper.combine("", ""))
                    .equals(StringHelper.combine("", ""))) {
                if (GTConfig.instance().redTipEnabled) {
                    redTipsTv.setVisibility(View.VISIBLE);
                } else {
                    redTipsTv.setVisibility(View.GONE);
                }
            } else if (child.getValueByKey(StringHelper.combine("", ""))
                    .equals(StringHelper.combine("", ""))) {
                // Same two-counter sum and mode rule as in the horizontal list.
                int showMessageCount =
                        GTConfig.instance().getIntOrZero(StringHelper.combine("", ""))
                                + GTConfig.instance().getIntOrZero(StringHelper.combine("", ""));
                if (showMessageCount > 0
                        && GTConfig.instance().getMode() != 0) {
                    newTipsTv.setVisibility(View.VISIBLE);
                    ClickGuard.showCount(showMessageCount, newTipsTv);
                }
            } else if (child.getValueByKey(StringHelper.combine("", ""))
                    .equals(StringHelper.combine("", ""))) {
                // Same single-counter rule as updateRedCount: positive and not mode 0 shows the
                // red tip.
                if (GTConfig.instance().getIntOrZero(StringHelper.combine("", "")) > 0
                        && GTConfig.instance().getMode() != 0) {
                    redTipsTv.setVisibility(View.VISIBLE);
                } else {
                    redTipsTv.setVisibility(View.GONE);
                }
            }

        }
    }

    /**
     * 根据key 获取对应的图片资源名
     */
    public final String iconForKey(String key) {
        // Maps an item key to a bitmap asset name by comparing keys in order; the first match
        // wins.
        if (key.equals(StringHelper.combine("", ""))) {
            return PerhapsPeak.theme_system_menu9;
        } else if (key.equals(StringHelper.combine("", ""))) {
            return PerhapsPeak.theme_system_customer_service;
        } else if (key.equals(StringHelper.combine("", ""))) {
            return PerhapsPeak.theme_system_menu3;
        } else if (key.equals(StringHelper.combine("", ""))) {
            return PerhapsPeak.theme_system_menu2;
        } else if (key.equals(StringHelper.combine("", ""))) {
            return PerhapsPeak.theme_system_menu8;
        } else if (key.equals(StringHelper.combine("", ""))) {
            return PerhapsPeak.theme_system_menu6;
        } else if (key.equals(StringHelper.combine("", ""))) {
            return PerhapsPeak.theme_system_menu5;
        } else if (key.equals(StringHelper.combine("", ""))) {
            return PerhapsPeak.theme_system_event_centor;
        } else if (key.equals(StringHelper.combine("", ""))) {
            return PerhapsPeak.theme_system_feedback;
        } else {
            // Unknown keys fall back to the same asset as the first branch, so a row always gets
            // an icon name.
            return PerhapsPeak.theme_system_menu9;
        }
    }

    /**
     * Opens a list dialog from the left title button. Choosing an item without the checked flag
     * starts the loading flow via requestLoad; a null item does nothing.
     */
    public void onGuestClick() {
        ListDialog.showDialog(
                getBaseActivity(),
                new ItemClickListener() {
                    @Override
                    public void onItemClick(int position, CampaignDistribute child) {
                        if (child != null) {
                            if (child.hasFlag(
                                    StringHelper.combine("",
                                            "")) == false) {
                                requestLoad();
                            }
                        }
                    }
                });
    }

    /**
     * Shown by the sticky init handler when a loading flow started by requestLoad is still busy.
     */
    public final void showLoginError() {
        showLoading2(QuiteRepresent.getAppString(R.string.obviouslydeliver));
    }
}
