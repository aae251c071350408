/*
 * Lets the user create or edit a price alert for one item: it shows the item's live ask and bid
 * quotes, checks a typed target point against them, and sends the alert through the session.
 * initLayoutView reads the intent extras, settles itemId (falling back to loadDefaultItemId),
 * looks up campaignData in OrderManager and then calls loadPointDetails and loadCurrentDetail.
 * initViewData and initPriceWatcher hook text changes and keyboard hiding to updatePriceHint. The
 * RxBus subscriptions swap in new campaignData from pushes or from the item picker. The shared
 * fields priceValid, tabMode and entryType decide what validation runs and whether a tap on the
 * submit button sends anything.
 */
package status.movie.celebrate.himself;

import accomplish.increasingly.ReachLaunch;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import base.BaseActivity;

import bean.up.grass.imply.CampaignDistribute;

import bridge.NativeBridge;

import callback.ResultCallback;

import click.ClickGuard;

import com.base.common.ActivityManager;
import com.base.common.ConfigUtil;
import com.base.common.GTConfig;

import expand.market.abuse.owner.QuiteRepresent;

import famous.coverage.secretary.instance.FrustrationScholarship;

import functional.ThrowingConsumer;

import hyh.ph.bn.R;

import app.json.JsonUtils;

import app.tradelist.SoftKeyboardWatcher;

import app.home.menu.MenuDispatcher;

import move.incorporate.head.defeat.ScoreViolence;

import network.NetworkUtil;

import number.NumberUtils;

import app.order.OrderManager;

import org.json.JSONObject;

import ixdano.remainder.FamilyStop;

import rxbus.RxBus;

import schedulers.MainScheduler;

import scheme.guy.power.army.StickSize;

import app.signin.SignInHelper;

import app.text2.StringHelper;

import app.theme.TrendTheme;

/**
 * Screen state lives in public fields shared by the layout setup, the validators, the click
 * handler and the bus callbacks, so each method reads what the others last wrote.
 */
public class GroupLabActivity extends BaseActivity {
    public TextView askPriceView;
    public TextView bidPriceView;
    public TextView signInButton;
    public ProgressBar refreshWarning;
    /**
     * Compared with warningView.direction to choose which quote a target is checked against and
     * which side the input view is set to when editing.
     */
    public static final String BUY_TYPE = StringHelper.combine("", "");
    public static final String SELL_TYPE = StringHelper.combine("", "");
    /**
     * The two values tabMode can take; only PRICE_TAB runs point validation, requires a point and
     * submits.
     */
    public static int PRICE_TAB = 1;
    public static int POSITION_TAB = 2;
    public RelativeLayout contentLayout;
    public String askPrice = "";
    public String bidPrice = "";
    /**
     * Comes from the intent, or from loadDefaultItemId when that gives 0. loadCurrentDetail
     * overwrites it from campaignData, and picker pushes overwrite it again.
     */
    public int itemId = 0;
    /**
     * When true, closeActivity hands a result back to the caller instead of opening another
     * screen.
     */
    public boolean fromIntent = false;
    /**
     * Starts equal to PRICE_TAB, so the first switchTab(PRICE_TAB) from initLayoutView returns at
     * once and the starting tab look comes from the layout.
     */
    public int tabMode = 1;
    public ReachLaunch warningView;
    public TextView nameTitleView;
    public TextView subnameTitleView;
    public TextView typePriceView;
    public TextView typePositionView;
    /**
     * Only set when entryType is 1. submitOrder sends its id, and sends an empty id when it is
     * null.
     */
    public StickSize.DataBean dataBean;
    public String itemKey = "";
    public int storedItemId = 0;
    /**
     * Restored from dataBean when editing and re-read from warningView on each submit tap, so the
     * value sent is the one on screen at submit time.
     */
    public int noticeType = 1;
    /**
     * entryType 0 allows tab switching and item picking. entryType 1 edits an existing alert with
     * the item locked. Values other than 1 and 2 take the new-alert path in initLayoutView.
     */
    public int entryType = 0;
    /**
     * Submission gate: onViewClick returns without a message while this is false. It is set by
     * updatePriceHint and forced true when editing.
     */
    public boolean priceValid = false;
    /**
     * Passed to the picker screen and appended to the picker's RxBus topic, so this screen reacts
     * only to the picker it opened.
     */
    public String eventKey = StringHelper.combine("", "");
    public String quoteKey = StringHelper.combine("", "");
    public int sourceId = 0;
    public CampaignDistribute campaignData;
    public String pageTag = StringHelper.combine("", "");
    /**
     * Post-incremented from FamilyStop.curSeq before each getIntOr call, so each request made here
     * gets a fresh number.
     */
    public int sequenceNo = 0;
    /**
     * Flat copy of the range JSON from loadPointDetails. It is cleared before each refill so keys
     * from a previous item do not linger. submitOrder reads two strings from it, and the input
     * step comes from one of its ints.
     */
    public CampaignDistribute draftData = new CampaignDistribute();

    public final void refreshPoint() {
        if (tabMode == PRICE_TAB) {
            warningView.getPoint();
        }
    }

    /**
     * Returns early for the current tab, so repeated taps cost nothing. Otherwise it swaps the
     * bold face and the colorK/colorC colours between the two labels.
     */
    public final void switchTab(int tab) {
        if (tab == tabMode) return;
        tabMode = tab;
        if (tab == PRICE_TAB) {
            warningView.setVisibility(View.VISIBLE);
            typePriceView.setTextColor(TrendTheme.getInstance().colorK);
            typePositionView.setTextColor(TrendTheme.getInstance().colorC);
            typePriceView.setTypeface(Typeface.DEFAULT_BOLD);
            typePositionView.setTypeface(Typeface.DEFAULT);
            // Re-reads the stored item by itemId when returning to the price tab, so the quotes
            // used for validation are current.
            campaignData = OrderManager.getInstance().getById(itemId);
        } else {
            warningView.setVisibility(View.GONE);
            typePriceView.setTextColor(TrendTheme.getInstance().colorC);
            typePositionView.setTextColor(TrendTheme.getInstance().colorK);
            typePriceView.setTypeface(Typeface.DEFAULT);
            typePositionView.setTypeface(Typeface.DEFAULT_BOLD);
        }
    }

    // Buy alerts compare the entered point with the ask price, sell alerts with the bid price.
    public void updatePriceHint() {
        try {
            String pointStr = "";
            // Outside the price tab pointStr stays empty and none of the checks below run.
            if (tabMode == PRICE_TAB) pointStr = warningView.getPoint();
            if (tabMode == PRICE_TAB) {
                // An empty point clears the hint and blocks submission before any number is
                // parsed.
                if (TextUtils.isEmpty(pointStr)) {
                    warningView.priceWarnHint.setText("");
                    priceValid = false;
                    return;
                }
                if (warningView.direction.equals(BUY_TYPE)) {
                    // priceDirection 1 requires the target to be strictly above the quote, and 2
                    // requires it at or below. Example: ask 1.2000 with point 1.2100 under
                    // condition 1 is valid and the hint shows the point. Point 1.1900 is invalid
                    // and the hint shows the ask price instead. An equal point is invalid for 1
                    // and valid for 2.
                    if (warningView.priceDirection == 1) {
                        if (NumberUtils.toDouble(pointStr) > NumberUtils.toDouble(askPrice)) {
                            warningView.priceWarnHint.setText(Html.fromHtml(StringHelper.combine("", "") + QuiteRepresent.getAppString(R.string.brightbelieve) + StringHelper.combine("", "") + pointStr + StringHelper.combine("", "")));
                            warningView.priceWarnHint.setTextColor(getResources().getColor(R.color.collectdaily));
                            priceValid = true;
                        } else {
                            warningView.priceWarnHint.setTextColor(getResources().getColor(R.color.bridgealthough));
                            warningView.priceWarnHint.setText(StringHelper.combine("", "") + askPrice);
                            priceValid = false;
                        }
                    } else if (warningView.priceDirection == 2) {
                        if (NumberUtils.toDouble(pointStr) > NumberUtils.toDouble(askPrice)) {
                            warningView.priceWarnHint.setTextColor(getResources().getColor(R.color.bridgealthough));
                            warningView.priceWarnHint.setText(StringHelper.combine("", "") + askPrice);
                            warningView.priceWarnHint.setTextColor(getResources().getColor(R.color.bridgealthough));
                            priceValid = false;
                        } else {
                            warningView.priceWarnHint.setText(Html.fromHtml(StringHelper.combine("", "") + QuiteRepresent.getAppString(R.string.brightbelieve) + StringHelper.combine("", "") + pointStr + StringHelper.combine("", "")));
                            warningView.priceWarnHint.setTextColor(getResources().getColor(R.color.collectdaily));
                            priceValid = true;
                        }
                    }
                } else if (warningView.direction.equals(SELL_TYPE)) {
                    if (warningView.priceDirection == 1) {
                        if (NumberUtils.toDouble(pointStr) > NumberUtils.toDouble(bidPrice)) {
                            warningView.priceWarnHint.setText(Html.fromHtml(StringHelper.combine("", "") + QuiteRepresent.getAppString(R.string.brightbelieve) + StringHelper.combine("", "") + pointStr + StringHelper.combine("", "")));
                            warningView.priceWarnHint.setTextColor(getResources().getColor(R.color.collectdaily));
                            priceValid = true;
                        } else {
                            warningView.priceWarnHint.setText(StringHelper.combine("", "") + bidPrice);
                            warningView.priceWarnHint.setTextColor(getResources().getColor(R.color.bridgealthough));
                            priceValid = false;
                        }
                    } else if (warningView.priceDirection == 2) {
                        if (NumberUtils.toDouble(pointStr) > NumberUtils.toDouble(bidPrice)) {
                            warningView.priceWarnHint.setText(StringHelper.combine("", "") + bidPrice);
                            warningView.priceWarnHint.setTextColor(getResources().getColor(R.color.bridgealthough));
                            priceValid = false;
                        } else {
                            warningView.priceWarnHint.setText(Html.fromHtml(StringHelper.combine("", "") + QuiteRepresent.getAppString(R.string.brightbelieve) + StringHelper.combine("", "") + pointStr + StringHelper.combine("", "")));
                            warningView.priceWarnHint.setTextColor(getResources().getColor(R.color.collectdaily));
                            priceValid = true;
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any exception here, such as a null direction reaching equals, clears the hint and
            // blocks submission instead of leaving a stale verdict.
            warningView.priceWarnHint.setText("");
            priceValid = false;
        }
        refreshPoint();
    }

    @Override
    public int getLayoutView() {
        return R.layout.athleticstomach;
    }

    @Override
    public void initLayoutView() {
        askPriceView = (TextView) findViewById(R.id.current_ask_price);
        bidPriceView = (TextView) findViewById(R.id.current_bid_price);
        signInButton = (TextView) findViewById(R.id.sign_in_button);
        refreshWarning = (ProgressBar) findViewById(R.id.sign_in_progress);
        contentLayout = (RelativeLayout) findViewById(R.id.content_layout);
        nameTitleView = (TextView) findViewById(R.id.tv_name_title);
        subnameTitleView = (TextView) findViewById(R.id.tv_subname_title);
        typePriceView = (TextView) findViewById(R.id.tv_type_price);
        typePositionView = (TextView) findViewById(R.id.tv_type_position);
        warningView = (ReachLaunch) findViewById(R.id.warning_view_price);
        typePriceView.setOnClickListener(this);
        typePositionView.setOnClickListener(this);
        nameTitleView.setOnClickListener(this);
        subnameTitleView.setOnClickListener(this);
        signInButton.setOnClickListener(this);
        mTitleBar.setAppTitle(R.string.poundpaper);
        if (GTConfig.instance().numberTypeface != null) {
            askPriceView.setTypeface(GTConfig.instance().numberTypeface);
            bidPriceView.setTypeface(GTConfig.instance().numberTypeface);
        }
        // Each extra falls back to 0 or false when it is absent, which selects the new-alert path
        // with no preset item.
        itemId = getIntent().getIntExtra(StringHelper.combine("", ""), 0);
        fromIntent = getIntent().getBooleanExtra(StringHelper.combine("", ""), false);
        entryType = getIntent().getIntExtra(StringHelper.combine("", ""), 0);
        if (entryType != 1 && entryType != 2) {
            priceValid = false;
            switchTab(PRICE_TAB);
            // An itemId of 0 means the caller named no item, so the first usable item from the
            // menu is chosen.
            if (itemId == 0) {
                loadDefaultItemId();
            }
        } else if (entryType == 1) {
            // Edit mode rebuilds direction, condition and notification type from the parcelled
            // alert. It disables and strips the title controls so the item cannot be changed, and
            // treats the stored price as already valid.
            dataBean = getIntent().getExtras().getParcelable(StringHelper.combine("", ""));
            warningView.direction = dataBean.getDirect();
            warningView.priceDirection = dataBean.getCondition();
            noticeType = dataBean.getNotifyType();
            warningView.setSelectNotic(noticeType);
            subnameTitleView.setClickable(false);
            nameTitleView.setClickable(false);
            subnameTitleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            if (warningView.direction.equals(BUY_TYPE)) {
                warningView.setBuy();
            } else {
                warningView.setSell();
            }
            if (warningView.priceDirection == 1) {
                warningView.setPriceUp();
            } else {
                warningView.setPriceDown();
            }
            priceValid = true;
            switchTab(PRICE_TAB);
        }
        // Runs after itemId is settled. loadPointDetails needs itemId and direction, and
        // loadCurrentDetail does nothing without campaignData.
        campaignData = OrderManager.getInstance().getById(itemId);
        loadPointDetails();
        loadCurrentDetail();
        // Read after loadCurrentDetail, which is what fills storedItemId. It keeps 0 if
        // campaignData was not found.
        sourceId = storedItemId;
        // The stored price is filled in only after loadCurrentDetail has set the input's digit
        // rules.
        if (entryType == 1 && !TextUtils.isEmpty(dataBean.getPrice())) {
            warningView.setPoint(dataBean.getPrice() + "");
        }
        refreshPoint();
    }

    @Override
    public void initViewData() {
        initPriceWatcher();
        // Takes the next sequence number before asking the bridge about the current itemKey.
        sequenceNo = FamilyStop.curSeq++;
        NativeBridge.getInstance().getIntOr(itemKey, sequenceNo);
        // Every edit of the point revalidates the hint and redraws the quotes. refreshQuoteViews
        // may call updatePriceHint again, but updatePriceHint never calls back, so there is no
        // loop.
        warningView.setAfterTextChangedListener(new ReachLaunch.OnChangeListener() {
            @Override
            public void onChanged() {
                updatePriceHint();
                refreshQuoteViews();
            }
        });
    }

    @Override
    public void onLoaded() {
    }

    public final void initPriceWatcher() {
        // Hiding the keyboard revalidates the point, so the hint matches the final input. Showing
        // it does nothing.
        SoftKeyboardWatcher.attach(this,
                new SoftKeyboardWatcher.KeyboardCallback() {
                    @Override
                    public void onKeyboardShown(int kbHeight) {
                    }

                    @Override
                    public void onKeyboardHidden(int kbHeight) {
                        updatePriceHint();
                    }
                });
    }

    /**
     * Undoes showSubmitting: re-enables the button, hides the spinner and restores the label.
     * Callers use it on every failure path so the button never stays locked.
     */
    public void resetSignInButton() {
        if (signInButton != null) {
            signInButton.setClickable(true);
            refreshWarning.setVisibility(View.INVISIBLE);
            signInButton.setText(QuiteRepresent.getAppString(R.string.screamcapability));
        }
    }

    public void closeActivity() {
        // fromIntent callers get RESULT_OK with the current tabMode. Other entries open the next
        // screen, and only when a context is held.
        if (fromIntent) {
            setResult(RESULT_OK, new Intent().putExtra(StringHelper.combine("", ""), tabMode));
        } else {
            if (null != mContext) {
                ActivityManager.openLimitedWeight(mContext);
            }
        }
        resetSignInButton();
        finish();
    }

    // Picks the first non-zero item id from the menu categories, skipping category 14.
    public final void loadDefaultItemId() {
        // Returns with itemId still 0 when the menu is missing or no category yields a non-zero
        // id.
        FrustrationScholarship tree = MenuDispatcher.loadMenuForMode();
        if (tree == null) return;
        else {
            for (int i = 0; i < tree.getItemCount(); i++) {
                CampaignDistribute item = tree.getItem(i);
                if (item != null) {
                    String tid = item.getString(StringHelper.combine("", ""));
                    // Category ids are compared as strings, so "14" is skipped before its filtered
                    // list is loaded.
                    if (tid.equals(String.valueOf(14))) continue;
                    FrustrationScholarship filteredTree = OrderManager.getInstance().loadFiltered(tid);
                    if (filteredTree != null && filteredTree.getItemCount() > 0) {
                        // Only the first entry of each filtered list is tried. If its id is 0 the
                        // search moves on to the next category.
                        int id = ((CampaignDistribute) filteredTree.getItems().get(0)).getInt(StringHelper.combine("", ""));
                        if (id != 0) {
                            itemId = id;
                            return;
                        }
                    }
                }
            }
        }
    }

    public final void loadCurrentDetail() {
        // Without campaignData, or before views are bound, it returns and leaves the titles and
        // digit rules untouched.
        if (campaignData == null || subnameTitleView == null) {
            return;
        }
        // Sends the id set collected for itemId to the bridge before the quote fields are read and
        // shown.
        NativeBridge.getInstance().submitCampaigns(OrderManager.getInstance().collectIdsWith(itemId));
        refreshQuoteViews();
        itemId = campaignData.getInt(StringHelper.combine("", ""));
        storedItemId = campaignData.getInt(StringHelper.combine("", ""));
        nameTitleView.setText(OrderManager.getInstance().getName(campaignData));
        itemKey = campaignData.getString(StringHelper.combine("", ""));
        subnameTitleView.setText(itemKey);
        // Digit rules come from the item's data. The first argument is an item integer plus 9, for
        // example 5 gives 14, and the second is fixed at 8.
        warningView.pointInput.setDigits(campaignData.getInt(StringHelper.combine("", "")) + 9,
                8, campaignData.getInt(StringHelper.combine("", "")));
    }

    public void refreshQuoteViews() {
        // Quotes are refreshed from campaignData every time, so a push that replaces campaignData
        // shows up on the next call.
        askPrice = campaignData.getString(StringHelper.combine("", ""));
        bidPrice = campaignData.getString(StringHelper.combine("", ""));
        if (askPriceView != null && warningView != null) {
            askPriceView.setText(askPrice);
            TrendTheme.getInstance().applyArrowStyle(askPriceView, campaignData.getInt(StringHelper.combine("", "")), campaignData.getInt(StringHelper.combine("", "")), false, false);
            bidPriceView.setText(bidPrice);
            TrendTheme.getInstance().applyArrowStyle(bidPriceView, campaignData.getInt(StringHelper.combine("", "")), campaignData.getInt(StringHelper.combine("", "")), false, false);
            // Hands both quotes to the input view along with the labels.
            warningView.setNorValue(askPrice, bidPrice);
        }
        // Revalidates only for entry types 0 and 1 and only when something is typed, so a blank
        // field shows no warning as quotes tick.
        if ((entryType == 0 || entryType == 1) && warningView.pointInput.getText().length() > 0) {
            updatePriceHint();
        }
    }

    @Override
    public void onSendQuote() {
        // Sends the ids selected by quoteKey to the bridge.
        NativeBridge.getInstance().submitCampaigns(OrderManager.getInstance().filterIds(quoteKey));
    }

    @Override
    public void onResume() {
        super.onResume();
        // The input view's dialog is offered again on each resume once the layout is bound.
        if (warningView != null) {
            warningView.showWarnDialog();
        }
    }

    public void onViewClick(View view) {
        // Taps that ClickGuard reports as too fast are dropped before any branch runs.
        if (ClickGuard.isFastClick()) {
            return;
        }
        int id = view.getId();
        if (id == R.id.tv_type_price) {
            // Tab switching and item picking are only allowed for entry type 0, so an edited alert
            // keeps its tab and item.
            if (entryType == 0) {
                switchTab(PRICE_TAB);
            }
        } else if (id == R.id.tv_type_position) {
            if (entryType == 0) {
                switchTab(POSITION_TAB);
            }
        } else if (id == R.id.tv_name_title || id == R.id.tv_subname_title) {
            if (entryType == 0) {
                // The picker's choice returns through the RxBus topic suffixed with eventKey,
                // handled at the end of registerRxBus.
                ActivityManager.openRiverFounderForResult(mContext, eventKey, itemId, sourceId);
            }
        } else if (id == R.id.sign_in_button) {
            if (tabMode == PRICE_TAB) {
                String pointStr = warningView.getPoint();
                // The notification type is captured before the empty check, so the latest choice
                // is kept even when the tap is rejected.
                noticeType = warningView.getNoticType();
                if (TextUtils.isEmpty(pointStr)) {
                    warningView.priceWarnHint.setText(QuiteRepresent.getAppString(R.string.tableas));
                    return;
                }
            }
            // An invalid point gives no message here, because updatePriceHint has already shown
            // the reason in the hint.
            if (!priceValid) return;
            // The button is locked before the network check, so each early exit below must call
            // resetSignInButton.
            showSubmitting();
            try {
                if (!NetworkUtil.isNetworkAvailable()) {
                    showToastPopWindow(QuiteRepresent.getAppString(R.string.avoidalter));
                    resetSignInButton();
                    return;
                }
                submitOrder();
            } catch (Exception e) {
                resetSignInButton();
            }
        }
    }

    @Override
    public void onClick(View view) {
        onViewClick(view);
    }

    public void showSubmitting() {
        signInButton.setClickable(false);
        refreshWarning.setVisibility(View.VISIBLE);
        signInButton.setText("");
    }

    public final void submitOrder() {
        if (tabMode == PRICE_TAB) {
            // A new alert sends an empty id and an edit sends the stored one. Point, direction,
            // condition and notification type come from the input view, and two range strings come
            // from draftData.
            session.submitFormData(dataBean != null ? dataBean.getId() : "",
                    itemId + "", warningView.getPoint(), warningView.direction,
                    warningView.priceDirection, noticeType, draftData.getString(StringHelper.combine("", "")),
                    draftData.getString(StringHelper.combine("", "")),
                    campaignData.getInt(StringHelper.combine("", "")) + "", new ResultCallback() {
                        @Override
                        public void onSuccess(Object result) {
                            try {
                                SignInHelper.claimFlaggedReward(GroupLabActivity.this, StringHelper.combine("", ""), 16);
                                // The success payload is parsed with gson only for its message,
                                // shown before the screen closes.
                                ScoreViolence forecastBean = gson.fromJson(result.toString(), ScoreViolence.class);
                                showToastPopWindow(forecastBean.msg);
                                closeActivity();
                            } catch (Exception e) {
                            }
                        }

                        @Override
                        public void onFailure(String errCode, String errMsg) {
                            // On failure the button is unlocked and the server's message is shown.
                            resetSignInButton();
                            showToastPopWindow(errMsg);
                        }
                    });
        }
    }

    // Loads the range settings for the current direction (1 = buy, 2 = sell) and sets the input step.
    public void loadPointDetails(){
        try {
            // The direction is sent as 1 for buy and 2 for anything else.
            String result = NativeBridge.getInstance().getRange(itemId, BUY_TYPE.equals(warningView.direction) ? 1 : 2);
            // Only JSON-wrapped results replace draftData. Any other reply, or an exception,
            // leaves the previous values in place.
            if (JsonUtils.isJsonWrapped(result)) {
                JSONObject json = new JSONObject(result);
                draftData.clear();
                JsonUtils.fillFromJsonFlat(draftData, json);
            }
        } catch (Exception e) {
        }
        if(null != warningView) {
            // The step is ten to the minus n. For example, n = 2 gives 0.01 and n = 0 gives 1.
            warningView.setMinSteps(Math.pow(10.0, -draftData.getInt(StringHelper.combine("", ""))));
        }
    }

    /*推送*/

    @Override
    public void registerRxBus() {
        super.registerRxBus();
        // Quote pushes on the main thread replace campaignData only when their id matches itemId,
        // so pushes for other items are ignored.
        bindSubscription(RxBus.getDefault().observe(StringHelper.combine("", ""),  CampaignDistribute.class)
                .observeOn(MainScheduler.mainThread())
                .subscribe(new ThrowingConsumer<CampaignDistribute>() {
                    @Override
                    public void accept(CampaignDistribute data) {
                        try {
                            if (warningView != null && data.getInt(StringHelper.combine("", "")) == itemId) {
                                campaignData = data;
                                refreshQuoteViews();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }));
        bindSubscription(RxBus.getDefault().observe(StringHelper.combine("", ""),  CampaignDistribute.class)
                .observeOn(MainScheduler.mainThread())
                .subscribe(new ThrowingConsumer<CampaignDistribute>() {
                    @Override
                    public void accept(CampaignDistribute data) {
                        try {
                            if (warningView != null && data.getInt(StringHelper.combine("", "")) == itemId) {
                                campaignData = data;
                                refreshQuoteViews();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }));

        // Close events end the screen through closeActivity, which also returns the result when
        // fromIntent is set.
        bindSubscription(RxBus.getDefault().observe(StringHelper.combine("", ""),  Bundle.class)
                .observeOn(MainScheduler.mainThread())
                .subscribe(new ThrowingConsumer<Bundle>() {
                    @Override
                    public void accept(Bundle data) {
                        try {
                            closeActivity();
                            resetSignInButton();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }));
        bindSubscription(RxBus.getDefault().observe(StringHelper.combine("", ""),  Bundle.class)
                .observeOn(MainScheduler.mainThread())
                .subscribe(new ThrowingConsumer<Bundle>() {
                    @Override
                    public void accept(Bundle data) {
                        try {
                            // Error events carry an int code, which is looked up as a string key
                            // in the cached config to get the toast text.
                            showToastPopWindow(ConfigUtil.instance().getCacheConfig().optString(data.getInt(StringHelper.combine("", "")) + ""));
                            resetSignInButton();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }));
        bindSubscription(RxBus.getDefault().observe(StringHelper.combine("", ""),  Bundle.class)
                .observeOn(MainScheduler.mainThread())
                .subscribe(new ThrowingConsumer<Bundle>() {
                    @Override
                    public void accept(Bundle data) {
                        try {
                            closeActivity();
                            resetSignInButton();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }));
        bindSubscription(RxBus.getDefault().observe(StringHelper.combine("", ""),  Bundle.class)
                .observeOn(MainScheduler.mainThread())
                .subscribe(new ThrowingConsumer<Bundle>() {
                    @Override
                    public void accept(Bundle data) {
                        try {
                            showToastPopWindow(ConfigUtil.instance().getCacheConfig().optString(data.getInt(StringHelper.combine("", "")) + ""));
                            resetSignInButton();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }));

        // Picker results switch the screen to a new item. They clear the point and hint, reload
        // ranges and details, then request data with a fresh sequence number.
        bindSubscription(RxBus.getDefault().observe(StringHelper.combine("", "") + eventKey, CampaignDistribute.class)
                .observeOn(MainScheduler.mainThread())
                .subscribe(new ThrowingConsumer<CampaignDistribute>() {
                    @Override
                    public void accept(CampaignDistribute distribute) {
                        if (distribute != null) {
                            try {
                                itemId = distribute.getInt(StringHelper.combine("", ""));
                                sourceId = distribute.getInt(StringHelper.combine("", ""));
                                campaignData = distribute;
                                warningView.setPoint("");
                                warningView.priceWarnHint.setText("");
                                // Ranges load after itemId changes. reloadData then sets the new
                                // itemKey before getIntOr uses it, so this order must be kept.
                                loadPointDetails();
                                reloadData(GroupLabActivity.this);
                                sequenceNo = FamilyStop.curSeq++;
                                NativeBridge.getInstance().getIntOr(itemKey, sequenceNo);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }));
    }

    /**
     * Static entry point so the anonymous bus callback can rerun loadCurrentDetail on this
     * activity.
     */
    public static void reloadData(GroupLabActivity activity) {
        activity.loadCurrentDetail();
    }
}
