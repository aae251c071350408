/*
 * Order-entry screen for one instrument: the user picks the buy or sell side, enters a lot size by
 * typing or from a quick-pick row, and can turn on stop-loss/take-profit and a reverse-close
 * value, while margin, equity and a floating profit hint are kept current. setArguments reads the
 * instrument and side and seeds the default lot, initViews binds views and builds the calculators,
 * and initData fills the side-specific result data and the lot ranges. Typing and quote updates
 * are posted to messageHandler as messages 5006 and 5002, which refresh the stop panel, margin and
 * validation on the main thread. isAnswerValid validates and packs the order into payload and
 * currentItem under a fresh sequence index, advance passes payload to NativeBridge, and
 * onAnswerResult accepts the reply only when its task id matches that index.
 */
package status.movie.concrete.successfully;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.orderactivity.OrderBaseActivity;
import bean.up.grass.imply.CampaignDistribute;
import bridge.NativeBridge;
import bus.RxBus;
import app.trade.profit.ProfitCalculator;
import app.campaign4.CampaignCalculator;
import com.base.common.ConfigUtil;
import com.base.common.GTConfig;
import com.libs.base.AppActivities;
import app.device2.DeviceHelper;
import app.order.dialog.OrderDepositDialog;
import expand.market.abuse.owner.QuiteRepresent;
import famous.coverage.secretary.instance.FrustrationScholarship;
import famous.etc.loose.SecretRow;
import ui.quiz.AnswerFragment;
import functional.ThrowingConsumer;
import hyh.ph.bn.R;
import app.tradelist.SoftKeyboardWatcher;
import app.ui.touch.DebugLog;
import app.log2.LogUtil;
import app.ui.messagedialog.MessageDialog;
import move.incorporate.expansion.talk.BarelyMess;
import number.NumberUtils;
import app.order.OrderManager;
import org.json.JSONException;
import ixdano.remainder.FamilyStop;
import app.pricing.PriceConfig;
import app.ui.prompt.PromptDialog;
import run.teacher.heavy.MerelySort;
import run.would.sky.MemberSki;
import scandal.negotiation.amazing.burden.ExperimentRecent;
import scheduler.MainScheduler;
import session.LogBuffer;
import app.signin.SignInHelper;
import app.text2.StringHelper;
import app.summary.RecordSummary;
import app.theme.TrendTheme;
import util.time.DateFormatHelper;

/**
 * Relies on inherited state (questionId, pageNumber, resultItem, selectedItem, controller,
 * payload, currentItem, listener) that several methods read and rewrite; pageNumber 1 is the buy
 * side and 2 the sell side, as selectBuy and selectSell pass them.
 */
public class AssureCow extends AnswerFragment {

    /**
     * Created in initViews and rebuilt by refreshCalculator; the null checks elsewhere cover bus
     * events and campaign changes that can arrive before initViews has run.
     */
    public ProfitCalculator lotCalculator;
    public MerelySort seekBarLayout;
    public MemberSki titleView9;// 交易手数位置标题
    public TextView marginView;// 需要保证金
    public TextView assetView;// 账户净值
    public TextView priceChangeView;// 浮动盈亏
    public CheckBox offsetCheckbox;// 设置反向平仓
    /**
     * Written only by the seek bar listener installed in setupSeekListener, then copied into
     * payload and parsed as an int in isAnswerValid.
     */
    public String seekValue;
    public LinearLayout lotListLayout;// 交易手数 数据列表
    public LinearLayout sellPriceLayout;// 出售价格 项布局
    public LinearLayout buyPriceLayout;// 购买价格 项布局
    public TextView bidPriceTitle;// 出售价格标题
    public TextView askPriceTitle;// 购买价格标题
    public LinearLayout proPriceLayout;// 盈亏价格布局
    public CheckBox lossWinCheckbox;// 止损止盈 选择框
    public ExperimentRecent bottomView;// 止损、止盈布局
    public PromptDialog alertDialog;
    public OrderDepositDialog selectionDialog;
    public RecordSummary scholarshipProvider;
    public FrustrationScholarship scholarship;
    public TextView expirePriceView;// 成交点差类型布局
    public TextView expirePointView;// 成交点差布局
    public String quoteText;

    public String logTag = StringHelper.combine("", "");

    /**
     * Bound in initViews and looked up again in buildMarginValue; most refresh paths read its
     * text, so it has to be bound before they run.
     */
    public BarelyMess lotInput = null;

    /**
     * Per-instrument reverse-close default read from GTConfig in loadCampaignData and handed to
     * the seek bar in updateRange.
     */
    public String pendingValue = "";
    /**
     * Which input last gained focus: 2 lot, 3 take-profit, 4 stop-loss; set in onFocusChange and
     * read when the soft keyboard hides so only that field is clamped.
     */
    public int focusTarget = 0;

    /**
     * Index of the highlighted quick-pick lot, with -1 meaning none; selectedText keeps that
     * item's text so typing a different value can drop the highlight.
     */
    public int selectedIndex = -1;
    public String selectedText = "";
    /**
     * Lot passed in through the arguments; when non-empty it replaces both the default and the
     * last-used lot in loadCampaignData.
     */
    public String initialValue = "";

    /**
     * Switches the form to another instrument; a null argument is ignored. loadCampaignData runs
     * before lotCalculator.load and initData because it is what rewrites questionId and the
     * default lot they then use.
     */
    public void applyCampaign(CampaignDistribute s) {
        if (s != null) {
            selectedItem = s;
            // Hands the native side the id list OrderManager collects for an int taken from the
            // new item.
            NativeBridge.getInstance().submitCampaigns(OrderManager.getInstance()
                    .collectIdsWith(selectedItem.getInt(StringHelper.combine("", ""))));
            loadCampaignData();
            if (lotCalculator != null) {
                lotCalculator.load(questionId, resultItem);
            }
            initData();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.jobok;
    }

    /**
     * Binds every view and wires the listeners, then creates pendingItem, the controller and the
     * calculator and applies the side styling; initData depends on all of these, so it has to come
     * after.
     */
    @Override
    public void initViews() {
        super.initViews();
        DebugLog.log(logTag, StringHelper.combine("", ""));
        // 交易手数位置标题
        titleView9 = rootView.findViewById(R.id.morder_title_lot);
        // 交易手数位置
        lotInput = rootView.findViewById(R.id.morder_input_lot);
        // 需要保证金
        marginView = rootView.findViewById(R.id.margin_view);
        // 账户净值
        assetView = rootView.findViewById(R.id.asset_view);
        // 浮动盈亏
        priceChangeView = rootView.findViewById(R.id.price_change_view);
        // 设置反向平仓 开关
        offsetCheckbox = rootView.findViewById(R.id.offset_checkbox);
        // 反向平仓浮动块
        seekBarLayout = rootView.findViewById(R.id.seekbar_layout);
        // 交易手数 数据列表
        lotListLayout = rootView.findViewById(R.id.lot_list_layout);
        // 止损、止盈选择框
        lossWinCheckbox = rootView.findViewById(R.id.ivLossWin);
        // 买卖价格数值：出售价格项布局
        sellPriceLayout = (LinearLayout) rootView.findViewById(R.id.sell_price_layout);
        // 买卖价格数值：购买价格项布局
        buyPriceLayout = (LinearLayout) rootView.findViewById(R.id.buy_price_layout);
        // 买卖价格数值：出售价格标题
        bidPriceTitle = (TextView) rootView.findViewById(R.id.current_bid_price_title);
        // 买卖价格数值：出售价格的数值
        subtitleView = (TextView) rootView.findViewById(R.id.current_bid_price);
        // 买卖价格数值：购买价格的数值
        titleView = (TextView) rootView.findViewById(R.id.current_ask_price);
        // 买卖价格数值：购买价格标题
        askPriceTitle = (TextView) rootView.findViewById(R.id.current_ask_price_title);
        // 买卖价格数值：盈亏价格布局
        proPriceLayout = (LinearLayout) rootView.findViewById(R.id.pro_price);
        // 止损；止盈布局
        bottomView = rootView.findViewById(R.id.bottom_view);
        // The fragment itself handles these clicks; onClick tells them apart by view id.
        sellPriceLayout.setOnClickListener(this);
        buyPriceLayout.setOnClickListener(this);
        // << 止损止盈tips
        rootView.findViewById(R.id.ivLossWin_tips).setOnClickListener(this);
        // << 反向平仓tips
        rootView.findViewById(R.id.input_offset_title).setOnClickListener(this);
        // Tapping this text opens the detail dialog through onClick and showScholarshipDialog.
        rootView.findViewById(R.id.morder_input_lot_left_text).setOnClickListener(this);
        // 成交点差类型布局
        expirePriceView = (TextView) rootView.findViewById(R.id.morder_title_expire_price);
        // 成交点差布局
        expirePointView = (TextView) rootView.findViewById(R.id.morder_title_expire_point);
        // 点差类型切换处理：（报价、点数）切换显示
        bottomView.setPriceTypeView(expirePriceView, expirePointView);
        // Initial side highlight: pageNumber 1 selects buy and any other value selects sell,
        // whereas setMode later tests for 2 and treats every other value as buy.
        if (pageNumber == 1) {
            buyPriceLayout.setSelected(true);
            sellPriceLayout.setSelected(false);
        } else {
            buyPriceLayout.setSelected(false);
            sellPriceLayout.setSelected(true);
        }
        // 买卖价格使用价格字体
        if (GTConfig.instance().priceTypeface != null) {
            titleView.setTypeface(GTConfig.instance().priceTypeface);
            subtitleView.setTypeface(GTConfig.instance().priceTypeface);
        }
        if (GTConfig.instance().numberTypeface != null) {
            marginView.setTypeface(GTConfig.instance().numberTypeface);
            assetView.setTypeface(GTConfig.instance().numberTypeface);
            priceChangeView.setTypeface(GTConfig.instance().numberTypeface);
        }
        // The lot input's after-text listener drives all live refreshes, and its focus listener
        // feeds onFocusChange so keyboard-hide clamping knows the field.
        lotInput.setLongClickable(false);
        lotInput.setAfterTextChangedListener(inputWatcher);
        lotInput.getNumericInput().setOnFocusChangeListener(this);
        // 默认止损止盈不显示，点击选择按钮显示
        bottomView.setVisibility(View.GONE);
        bottomView.setFocusChange(this);
        bottomView.setErrorCheckLisenter(new ExperimentRecent.ErrorCheckListener() {
            @Override
            public void onErrorCheck() {
                validateFor(AssureCow.this);
            }
        });
        titleView9.setTitleView(R.string.nervousme);
        titleView9.setTitleViewVisible(View.GONE);
        // 反向平仓开关
        offsetCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton c, boolean b) {
                if (b) {
                    seekBarLayout.setData(seekValue);
                    seekBarLayout.setVisibility(View.VISIBLE);
                } else {
                    seekBarLayout.setVisibility(View.GONE);
                }
            }
        });
        // 止损止盈选择框
        lossWinCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    bottomView.setVisibility(View.VISIBLE);
                    expirePriceView.setVisibility(View.VISIBLE);
                    expirePointView.setVisibility(View.VISIBLE);
                } else {
                    bottomView.setVisibility(View.GONE);
                    expirePriceView.setVisibility(View.GONE);
                    expirePointView.setVisibility(View.GONE);
                }
            }
        });
        // 交易手数处理
        pendingItem = new CampaignDistribute();
        // sequence 10 is the request code passed to NativeBridge.lookupValue in advance and
        // registered with FamilyStop in isAnswerValid.
        sequence = 10;
        controller = new PriceConfig();
        // Built with the questionId and resultItem current at this point; refreshCalculator makes
        // a new one when those change.
        lotCalculator = new ProfitCalculator(questionId, resultItem);
        // Goes through the wrapper that swallows exceptions, so a side-styling failure does not
        // stop view setup.
        applyModeAndStyle(pageNumber);
    }

    /**
     * Runs on every text change of the lot field and of any field that shares this listener;
     * removing message 5006 before resending collapses a burst of keystrokes into a single pending
     * refresh.
     */
    public final SecretRow.TextChangeListener inputWatcher = new SecretRow.TextChangeListener() {
        @Override
        public void onAfterTextChanged(EditText view, Editable s) {
            // messageHandler is set to null in onDestroy, so late text events post nothing.
            if (messageHandler != null) {
                messageHandler.removeMessages(5006);
                messageHandler.sendEmptyMessage(5006);
            }
            // Lot-specific work: margin and hint are refreshed at once, and the quick-pick
            // highlight is cleared when the text no longer matches the clicked item, e.g. after
            // clicking "0.5" then typing "0.55" the index goes from 1 to -1 and every item is
            // repainted normal.
            if (view == lotInput.getNumericInput()) {
                refreshMargin(AssureCow.this);
                refreshHint(AssureCow.this);
                final String inputLot = view.getText().toString();
                if (selectedIndex != -1 && !selectedText.equals(inputLot)) {
                    selectedIndex = -1;
                    highlightLots(AssureCow.this);
                }
            }
            validateFor(AssureCow.this);
        }
    };

    /**
     * Handler on the main thread that serialises refreshes: 5006 follows a quote or lot change,
     * 5002 is the full refresh posted by refresh(); any exception is swallowed so a refresh on
     * unbound views does not crash.
     */
    @SuppressLint("HandlerLeak")
    public Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                switch (msg.what) {
                    // 报价或手数变化
                    case 5006:
                        // Stop panel limits are recomputed with the current lot before the titles,
                        // margin and error state are refreshed.
                        bottomView.refreshProductInfo(controller, lotInput.getValueString(),
                                resultItem);
                        refreshTitles();
                        refreshMargin(AssureCow.this);
                        validateFor(AssureCow.this);
                        break;
                    // 刷新界面
                    case 5002:
                        // Passes false so the ranges are updated without overwriting the lot the
                        // user already entered.
                        updateRangeFor(AssureCow.this, false);
                        if (lotInput != null) {
                            refreshMargin(AssureCow.this);
                        }
                        bottomView.refreshProductInfo(controller,
                                lotInput.getText(), resultItem);
                        break;
                }
            } catch (Exception exception) {
                // ignore
            }
        }
    };

    /**
     * Order matters: resultItem is refilled for the current side first, because the stop panel
     * defaults, the lot ranges (which with true also write the default lot and rebuild the
     * quick-pick row) and the hint all read it.
     */
    @Override
    public void initData() {
        refreshTitles();
        CampaignCalculator.fillDistributeResult(selectedItem, resultItem, controller, pageNumber);
        bottomView.setDefaultLoss(questionId);
        bottomView.setProductInfo(controller, lotInput.getValueString(), resultItem);
        setupSeekListener();
        updateRange(true);
        registerTradeListener();
        refreshHintText();
    }

    /**
     * Builds the floating profit hint from the side's price and the current lot; the view is
     * updated only when computeScore returns non-empty text, so the previous hint stays otherwise.
     * Nothing happens until both resultItem and selectedItem exist.
     */
    public final void refreshHintText() {
        String name = "";
        if (resultItem != null && selectedItem != null) {
            name = resultItem.getString(StringHelper.combine("", ""));
            // Picks the price field by side: one key when pageNumber is 1, another for the sell
            // side.
            String basePrice = pageNumber == 1 ? selectedItem.getString
                    (StringHelper.combine("", "")) :
                    selectedItem.getString(StringHelper.combine("", ""));
            String hint = computeScore(basePrice, lotInput.getText(), name);
            if (!TextUtils.isEmpty(hint)) {
                priceChangeView.setText(QuiteRepresent.getAppString(R.string.frontphotographer,
                        name,
                        hint));
            }
        }
    }

    /**
     * Rebuilds the calculator for the current instrument and reruns the whole initData sequence.
     */
    public void refreshCalculator() {
        lotCalculator = new ProfitCalculator(questionId, resultItem);
        initData();
    }

    /**
     * Reloads the existing calculator for the current questionId and redraws the margin; does
     * nothing before initViews has created it.
     */
    public void reloadCalculator(int type) {
        if (lotCalculator != null) {
            LogUtil.i(StringHelper.combine("", ""),
                    StringHelper.combine("", "") + questionId);
            lotCalculator.load(questionId, resultItem);
            refreshMarginView();
        }
    }

    /**
     * setMode updates this.pageNumber first, so applyMode receives the new side; exceptions are
     * swallowed, e.g. when called before the views are bound.
     */
    public void applyModeAndStyle(int pageNumber) {
        try {
            setMode(pageNumber);
            applyMode(this.pageNumber);
        } catch (Exception e) {
            // ignore
        }
    }

    /**
     * Shows the loading state and posts 5002, removing any queued one first so repeated refreshes
     * run once.
     */
    @Override
    public void refresh() {
        super.refresh();
        showLoading();
        if (messageHandler != null) {
            messageHandler.removeMessages(5002);
            messageHandler.sendEmptyMessage(5002);
        }
    }

    /**
     * Subscriptions are added from setArguments, before initViews, which is why the handlers check
     * lotCalculator and catch every exception; all of them are observed on the main scheduler.
     */
    @Override
    public void registerEvents() {
        addSubscription(RxBus.get().observe(StringHelper.combine("", ""), Bundle.class)
                .observeOn(MainScheduler.get())
                .subscribe(new ThrowingConsumer<Bundle>() {
                    @Override
                    public void accept(Bundle bundle) {
                        try {
                            if (bundle != null) {
                                reloadCalculator(bundle.getInt(StringHelper.combine("", "")));
                                // Rebuilds the quick-pick row with false so the entered lot is
                                // left as it is.
                                buildLotListFor(AssureCow.this, false);
                            }
                        } catch (Exception e) {
                            // ignore
                        }
                    }
                }));
        addSubscription(RxBus.get().observeSticky(StringHelper.combine("", ""), Bundle.class)
                .observeOn(MainScheduler.get())
                .subscribe(new ThrowingConsumer<Bundle>() {
                    @Override
                    public void accept(Bundle bundle) {
                        try {
                            if (lotCalculator != null) {
                                refreshMargin(AssureCow.this);
                            }
                        } catch (Exception e) {
                            // ignore
                        }
                    }
                }));
        addSubscription(RxBus.get().observeSticky(StringHelper.combine("", ""), CampaignDistribute.class)
                .observeOn(MainScheduler.get())
                .subscribe(new ThrowingConsumer<CampaignDistribute>() {
                    @Override
                    public void accept(CampaignDistribute s) {
                        try {
                            if (lotCalculator != null) {
                                refreshMargin(AssureCow.this);
                            }
                        } catch (Exception e) {
                            // ignore
                        }
                    }
                }));
    }

    /**
     * super.onClick runs first, then the id decides between the detail dialog, the two tip dialogs
     * and the side switch.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.morder_input_lot_left_text) {
            showScholarshipDialog();
        } else if (v.getId() == R.id.input_offset_title) {
            showOffsetTips();
        } else if (v.getId() == R.id.ivLossWin_tips) {
            showLossWinTips();
        } else if (v.getId() == R.id.sell_price_layout) { // 卖价
            // The side switch runs before the log entry is appended.
            selectSell();
            LogBuffer.getInstance().append(StringHelper.combine("", ""), false, false);
        } else if (v.getId() == R.id.buy_price_layout) { // 买价
            selectBuy();
            LogBuffer.getInstance().append(StringHelper.combine("", ""), false, false);
        }
    }

    /**
     * Drops queued 5006/5002 messages and nulls the handler so the text watcher and refresh stop
     * posting, dismisses whichever dialogs were last shown, and releases the stop panel.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        messageHandler.removeCallbacksAndMessages(null);
        messageHandler = null;
        if (alertDialog != null) {
            alertDialog.dismiss();
            alertDialog = null;
        }
        if (selectionDialog != null) {
            selectionDialog.dismiss();
            selectionDialog = null;
        }
        if (bottomView != null) {
            bottomView.release();
        }
    }

    /**
     * The stop panel handles focus first, then the form is revalidated and focusTarget records the
     * field for keyboard-hide clamping.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        bottomView.handleFocusChange(v, hasFocus);
        validateInput();
        if (v == bottomView.getWinInput()) {
            focusTarget = 3;
        } else if (v == bottomView.getLossInput()) {
            focusTarget = 4;
        } else if (v == lotInput.getNumericInput()) {
            focusTarget = 2;
            // Focusing the lot field clears any quick-pick highlight so the selection cannot
            // disagree with what is typed next.
            if (hasFocus && selectedIndex != -1) {
                selectedIndex = -1;
                highlightLotItems();
            }
        }
    }

    /**
     * When the fragment becomes visible again it resyncs with the shared
     * OrderBaseActivity.current: a different order id switches instrument, a different state
     * switches side.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        DebugLog.log(logTag, StringHelper.combine("", ""));
        if (!hidden) {//不隐藏
            DebugLog.log(logTag, StringHelper.combine("", ""));
            if (OrderBaseActivity.current != null &&
                    questionId
                            != OrderBaseActivity.current.orderId) {//合约id不同，则切换到相应合约
                questionId = OrderBaseActivity.current.orderId;
                selectedItem = OrderManager.getInstance().getById(questionId);
                // applyCampaign also loads the defaults, submits ids, reloads the calculator and
                // reruns initData for the new instrument.
                applyCampaign(OrderManager.getInstance().getById(questionId));
            }
            if (OrderBaseActivity.current != null &&
                    pageNumber != OrderBaseActivity.current.state) {//买卖模式不同，则切换买卖模式
                DebugLog.log(logTag, StringHelper.combine("", ""));
                applyModeAndStyle(OrderBaseActivity.current.state);
            }
            validateInput();
        }
    }

    /**
     * Reads the instrument id, the side (default 1, buy) and an optional initial lot. An unknown
     * instrument finishes the host activity; otherwise the defaults are loaded and the bus
     * subscriptions registered.
     */
    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        DebugLog.log(logTag, StringHelper.combine("", ""));
        if (args != null) {
            //交易品种
            questionId = args.getInt(StringHelper.combine("", ""));
            selectedItem = OrderManager.getInstance().getById(questionId);
            pageNumber = args.getInt(StringHelper.combine("", ""), 1);
            initialValue = args.getString(StringHelper.combine("", ""));
            if (selectedItem == null) {
                if (getActivity() != null) {
                    getActivity().finish();
                }
            } else {
                loadCampaignData();
                registerEvents();
            }
        }
    }

    /**
     * validateInput returns true on error, hence the early false. On success the order fields go
     * into payload and the display fields into currentItem; a JSONException stops the filling but
     * the method still returns true.
     */
    @Override
    public boolean isAnswerValid() {
        if (validateInput()) {
            return false;
        }
        if (!CampaignCalculator.canProceed(getActivity(), selectedItem.getInt(StringHelper.combine("", "")),
                selectedItem.getInt(StringHelper.combine("", "")), true)) {
            return false;
        }
        try {
            payload.put(StringHelper.combine("", ""), questionId);
            payload.put(StringHelper.combine("", ""), pageNumber);
            if (pageNumber == 1) {
                payload.put(StringHelper.combine("", ""),
                        selectedItem.getString(StringHelper.combine("", "")));
            } else {
                payload.put(StringHelper.combine("", ""),
                        selectedItem.getString(StringHelper.combine("", "")));
            }
            // Post-increment gives each submission its own id: with curSeq at 7, index becomes 7
            // and curSeq 8; onAnswerResult matches replies against this index.
            index = FamilyStop.curSeq++;
            FamilyStop.instance().addSeqList(index + "", sequence + "");
            // The lot is sent formatted to two decimals.
            String pendingLot = NumberUtils.format(lotInput.getText(), 2);
            String lossText = bottomView.getLossPrice();
            String winText = bottomView.getWinPrice();
            String lossPtText = bottomView.getLossPoint();
            String winPtText = bottomView.getWinPoint();
            payload.put(StringHelper.combine("", ""), pendingLot);
            payload.put(StringHelper.combine("", ""), lossText);
            payload.put(StringHelper.combine("", ""), winText);
            payload.put(StringHelper.combine("", ""), 1);
            payload.put(StringHelper.combine("", ""), seekValue);
            payload.put(StringHelper.combine("", ""), 1);
            payload.put(StringHelper.combine("", ""), 0);
            payload.put(StringHelper.combine("", ""), index);
            currentItem.putBoolean(StringHelper.combine("", ""), bottomView.getPointType());
            String losspts = lossPtText;
            // The point texts get an extra suffix appended when they end with a given string, and
            // only when non-empty.
            if (!TextUtils.isEmpty(lossPtText) && lossPtText.endsWith(StringHelper.combine("", ""))) {
                losspts = lossPtText + StringHelper.combine("", "");
            }
            String winpts = winPtText;
            if (!TextUtils.isEmpty(winPtText) && winPtText.endsWith(StringHelper.combine("", ""))) {
                winpts = winPtText + StringHelper.combine("", "");
            }
            currentItem.putString(StringHelper.combine("", ""), losspts);
            currentItem.putString(StringHelper.combine("", ""), winpts);
            currentItem.putString(StringHelper.combine("", ""), lossText);
            currentItem.putString(StringHelper.combine("", ""), winText);
            currentItem.putString(StringHelper.combine("", ""), StringHelper.combine("", ""));
            currentItem.putString(StringHelper.combine("", ""), questionType);
            currentItem.putInt(StringHelper.combine("", ""), questionId);
            currentItem.putInt(StringHelper.combine("", ""), pageNumber);
            // seekValue is parsed here as an int, so it needs to hold integer text by submission
            // time.
            currentItem.putInt(StringHelper.combine("", ""), Integer.parseInt(seekValue));
            currentItem.putString(StringHelper.combine("", ""),
                    payload.optString(StringHelper.combine("", "")));
            currentItem.putString(StringHelper.combine("", ""), NumberUtils.format(payload.optString(StringHelper.combine("", "")),
                            resultItem.getInt(StringHelper.combine("", ""))));
        } catch (JSONException e) {
            // ignore
        }
        return true;
    }

    /**
     * After the parent resets the answer, the side styling and button text are reapplied for the
     * current pageNumber.
     */
    @Override
    public void restoreAnswer() {
        super.restoreAnswer();
        applyMode(this.pageNumber);
    }

    /**
     * Replies are ignored unless taskId equals the index assigned in isAnswerValid and the data is
     * present, so stale replies from earlier submissions do nothing.
     */
    @Override
    public void onAnswerResult(int taskId, int seq, final CampaignDistribute retData) {
        // 请求id相同，并且返回数据不为null
        if (index == taskId && retData != null) {
            currentItem.putInt(StringHelper.combine("", ""), seq);
            currentItem.putString(StringHelper.combine("", ""), questionType);
            currentItem.putString(StringHelper.combine("", ""), quoteText);
            currentItem.putString(StringHelper.combine("", ""),
                    retData.getString(StringHelper.combine("", "")));
            currentItem.putString(StringHelper.combine("", ""), NumberUtils.format(retData.getString(StringHelper.combine("", "")), resultItem.getInt(StringHelper.combine("", ""))));
            String dateStr = DateFormatHelper.getInstance().formatYearMonth(retData.getInt(StringHelper.combine("", "")));

            currentItem.putString(StringHelper.combine("", ""), dateStr);
            String losspts = "";
            String winpts = "";
            // A stop value that parses to zero is stored as an empty string and not saved; a
            // non-zero one is stored and its text read back for savePoints.
            if (NumberUtils.isZero(
                    NumberUtils.parse(retData.getString(StringHelper.combine("", ""))))) {
                currentItem.putString(StringHelper.combine("", ""), "");
            } else {
                currentItem.putString(StringHelper.combine("", ""), retData.getString(StringHelper.combine("", "")));
                losspts = currentItem.getString(StringHelper.combine("", ""));
            }
            if (NumberUtils.isZero(NumberUtils.parse(retData.getString(StringHelper.combine("", ""))))) {
                currentItem.putString(StringHelper.combine("", ""), "");
            } else {
                currentItem.putString(StringHelper.combine("", ""), retData.getString(StringHelper.combine("", "")));
                winpts = currentItem.getString(StringHelper.combine("", ""));
            }
            if (bottomView != null) {
                bottomView.savePoints(questionId, losspts, winpts);
            }

            // Clears the global ordering flag before the listener is told, then the form is reset
            // and the new-user bonus request is made.
            GTConfig.instance().ordering = false;
            if (listener != null) {
                listener.onAnswerSelected(currentItem);
            }
            restoreAnswer();
            SignInHelper.claimNewUserBonus(getActivity());
        }
    }

    /**
     * A quote for the displayed instrument refills resultItem for the current side and posts 5006;
     * a quote for any other instrument only refreshes the hint. controller is null until
     * initViews, so early quotes just update selectedItem.
     */
    @Override
    public void onAnswerChanged(CampaignDistribute s) {
        super.onAnswerChanged(s);
        DebugLog.log(logTag, StringHelper.combine("", ""));
        if (s != null) {
            if (questionId == s.getInt(StringHelper.combine("", ""))) {
                selectedItem = s;
                if (controller != null) {
                    CampaignCalculator.fillDistributeResult(s, resultItem, this.controller, this.pageNumber);
                    if (messageHandler != null) {
                        messageHandler.removeMessages(5006);
                        messageHandler.sendEmptyMessage(5006);
                    }
                }

            } else {
                refreshHintText();
            }
        }
    }

    /**
     * Logs the side, records the symbol as traded and saves the lot as the last-used lot, which
     * loadCampaignData reads back when default lots are off.
     */
    @Override
    public void advance() {
        if (pageNumber == 1) {
            LogBuffer.getInstance().append(StringHelper.combine("", ""), false, true);
        } else {
            LogBuffer.getInstance().append(StringHelper.combine("", ""), false, true);
        }
        DebugLog.log(logTag,
                StringHelper.combine("", "") + sequence +
                StringHelper.combine("", "") + payload.toString());
        GTConfig.instance().markSymbolTraded(questionId);
        GTConfig.instance().saveLastLot(questionId, payload.optString(StringHelper.combine("", "")));
        DebugLog.log(logTag, StringHelper.combine("", "") + AppActivities.getSingleton().toString());
        // Passes the request code and payload JSON to the native side; a non-zero result clears
        // the listener, resets the form and shows a message from the cached config.
        int result = NativeBridge.getInstance().lookupValue(sequence, payload.toString());
        if (result != 0) {
            if (listener != null) {
                listener.onCleared();
            }
            restoreAnswer();
            MessageDialog.showMessage(getActivity(), ConfigUtil.instance().cacheConfig.optString(StringHelper.combine("", "")));
        }
    }

    /**
     * Static forwarders to instance methods, called from the anonymous listeners and handlers with
     * the fragment as target.
     */
    public static void refreshMargin(AssureCow target) {
        target.refreshMarginView();
    }

    public static void refreshHint(AssureCow target) {
        target.refreshHintText();
    }

    public static void highlightLots(AssureCow target) {
        target.highlightLotItems();
    }

    public static boolean validateFor(AssureCow target) {
        return target.validateInput();
    }

    public static void updateRangeFor(AssureCow target, boolean fromPrice) {
        target.updateRange(fromPrice);
    }

    public static void buildLotListFor(AssureCow target, boolean reset) {
        target.buildLotList(reset);
    }

    /**
     * Repaints every quick-pick child, selected style for selectedIndex and normal for the rest;
     * each child is cast to TextView as built in buildLotList.
     */
    public final void highlightLotItems() {
        if (lotListLayout != null && lotListLayout.getChildCount() > 0) {
            for (int i = 0; i < lotListLayout.getChildCount(); ++i) {
                TextView align = (TextView) lotListLayout.getChildAt(i);
                if (selectedIndex == i) {
                    align.setTextColor(TrendTheme.getInstance().selectedTextColor);
                    align.setBackgroundResource(R.drawable.embracetypically);
                } else {
                    align.setTextColor(TrendTheme.getInstance().normalTextColor);
                    align.setBackgroundResource(R.drawable.buildadvise);
                }
            }
        }
    }

    /**
     * Needs a non-null selectedItem; pushes the instrument into the shared activity state, then
     * caches names, ids and the summary provider.
     */
    public final void loadCampaignData() {
        if (OrderBaseActivity.current != null) {
            OrderBaseActivity.current.orderId = selectedItem.getInt(StringHelper.combine("", ""));
            OrderBaseActivity.current.orderInfo = OrderManager.getInstance().getById(questionId);
        }
        questionType = OrderManager.getInstance().getName(selectedItem);
        quoteText = OrderManager.getInstance().getDistName(selectedItem);
        questionId = selectedItem.getInt(StringHelper.combine("", ""));
        subjectId = selectedItem.getInt(StringHelper.combine("", ""));
        scholarshipProvider = new RecordSummary(questionId, subjectId);
        showLoading();
        // Default lot precedence: a non-empty initialValue wins; otherwise the resultItem default
        // when useDefaultLot is on, else the last saved lot with that default as fallback.
        if (TextUtils.isEmpty(initialValue)) {
            if (GTConfig.instance().useDefaultLot) {
                token = resultItem.getString(StringHelper.combine("", ""));
            } else {
                token = GTConfig.instance().getLastLot(questionId, resultItem.getString(StringHelper.combine("", "")));
            }
        } else {
            token = initialValue;
        }
        pendingValue = GTConfig.instance().getOffsetValue(questionId, resultItem.getString(StringHelper.combine("", "")));
    }

    /**
     * Returns early when the fragment is not attached; the text is written only when the views,
     * resultItem and calculator all exist.
     */
    public final void refreshMarginView() {
        if (!isAdded()) {
            return;
        }
        String cost = buildMarginValue();
        if (marginView != null && resultItem != null && lotCalculator != null) {
            marginView.setText(cost);
            String assetText = buildAssetText();
            assetText = "" + assetText;
            assetView.setText(assetText);
        }
    }

    // 更新手数的最小值、最大值和步长
    public final void updateRange(boolean resetToMin) {
        try {
            double min = NumberUtils.parseDouble(resultItem.getString(StringHelper.combine("", "")));
            double max = NumberUtils.parseDouble(resultItem.getString(StringHelper.combine("", "")));
            double step = NumberUtils.parseDouble(resultItem.getString(StringHelper.combine("", "")));
            lotInput.setMin(min);
            lotInput.setMax(max);
            lotInput.setMinSteps(step);
            lotInput.setDigits(resultItem.getString(StringHelper.combine("", "")));
            titleView9.setRangeViewNoBracket(QuiteRepresent.getAppString(R.string.policeoccupation),
                    QuiteRepresent.getAppString(R.string.aheadcontribution, NumberUtils.format(String.valueOf(min), NumberUtils.defaultDigits)),
                    QuiteRepresent.getAppString(R.string.aheadcontribution, NumberUtils.format(String.valueOf(max), NumberUtils.defaultDigits)));

            int checkedNum = NumberUtils.parseInt(resultItem.getString(StringHelper.combine("", "")));
            seekBarLayout.setDataValue(checkedNum, resetToMin, pendingValue);
            // Only a reset overwrites the input with the default lot to two decimals and puts the
            // cursor at the end.
            if (resetToMin) {
                lotInput.setText(NumberUtils.format(this.token, 2));
                lotInput.getNumericInput().setSelection(lotInput.getText().length());
            }
            // 处理手数交互list
            buildLotList(resetToMin);
        } catch (Exception e) {
            // ignore
        }
    }

    /**
     * Stores the side in the field and in the shared activity state, highlights the matching
     * layout (2 sell, anything else buy), then recomputes resultItem for that side before the stop
     * panel, margin and hint read it.
     */
    public final void setMode(int pageNumber1) {
        this.pageNumber = pageNumber1;
        if (OrderBaseActivity.current != null) {
            OrderBaseActivity.current.state = pageNumber1;
        }
        if (pageNumber == 2) {
            buyPriceLayout.setSelected(false);
            sellPriceLayout.setSelected(true);
        } else {
            buyPriceLayout.setSelected(true);
            sellPriceLayout.setSelected(false);
        }
        CampaignCalculator.fillDistributeResult(selectedItem, resultItem, controller, this.pageNumber);
        bottomView.setProductInfo(controller, lotInput.getValueString(),
                resultItem);
        refreshMarginView();
        refreshHintText();
    }

    public void selectBuy() {
        applyModeAndStyle(1);
    }

    public void selectSell() {
        applyModeAndStyle(2);
    }


    // 设置反向平仓浮动块
    public final void setupSeekListener() {
        seekBarLayout.setOnValueChangedListener(new MerelySort.OnValueChangedListener() {
            @Override
            public void onValueChanged(String value) {
                seekValue = value;
            }
        });
        selectionDialog = new OrderDepositDialog(hostActivity2,
                QuiteRepresent.getAppString(R.string.holidayestablish), questionType, quoteText);
    }

    // 构建快捷手数列表
    public final void buildLotList(boolean adjustInput) {
        if (GTConfig.instance().getDisplayMode() != 0 && resultItem != null) {
            try {
                String fetchedMap = resultItem.getString(StringHelper.combine("", ""));
                String[] array = null;
                if (!TextUtils.isEmpty(fetchedMap) && fetchedMap.contains(StringHelper.combine("", ""))) {
                    array = fetchedMap.split(StringHelper.combine("", ""));
                }
                if (array != null && array.length >= 1) {
                    selectedIndex = 0;
                    lotListLayout.removeAllViews();
                    for (int i = 0; i < array.length; ++i) {
                        final int index = i;
                        final String item = array[i];
                        TextView align = new TextView(hostActivity2);
                        align.setTextSize(14f);
                        align.setGravity(Gravity.CENTER);
                        if (GTConfig.instance().numberTypeface != null) {
                            align.setTypeface(GTConfig.instance().numberTypeface);
                        }
                        if (selectedIndex == i && item.equals(lotInput.getText())) {
                            align.setTextColor(TrendTheme.getInstance().selectedTextColor);
                            align.setBackgroundResource(R.drawable.embracetypically);
                        } else {
                            align.setTextColor(TrendTheme.getInstance().normalTextColor);
                            align.setBackgroundResource(R.drawable.buildadvise);
                        }
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                        params.weight = 1.0f;
                        // Every item except the last gets a 10dp right gap, e.g. density 3.0 gives
                        // 30px.
                        if (i < array.length - 1) {
                            params.rightMargin = (int) (DeviceHelper.getInstance().getDensity(hostActivity2) * 10.0f);
                        }
                        align.setLayoutParams(params);
                        align.setText(item);
                        align.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // A click copies the item into the lot input, moves the cursor to
                                // the end and records the index and text that inputWatcher and
                                // onFocusChange compare against.
                                lotInput.setText(item);
                                lotInput.getNumericInput().setSelection(lotInput.getText().length());
                                selectedIndex = index;
                                selectedText = item;
                                highlightLotItems();
                            }
                        });
                        lotListLayout.addView(align);
                    }
                    lotListLayout.setVisibility(View.VISIBLE);
                    return;
                }
                lotListLayout.setVisibility(View.GONE);
            } catch (Exception e) {
                // ignore
            }
        } else if (adjustInput) {
            lotInput.setText(StringHelper.combine("", ""));
            lotInput.getNumericInput().setSelection(lotInput.getText().length());
            lotListLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The builder's dialog replaces alertDialog, so onDestroy dismisses the latest one.
     */
    public void showLossWinTips() {
        PromptDialog.Builder builder = new PromptDialog.Builder();
        builder.setTitle(QuiteRepresent.getAppString(R.string.signpresident));
        builder.setContent(QuiteRepresent.getAppString(R.string.groupfourth));
        builder.setButton2Text(QuiteRepresent.getAppString(R.string.professorargue));
        alertDialog = builder.build(getActivity());
        alertDialog.show();
    }

    /**
     * The provider is created lazily; a null summary keeps the previous one, nothing is shown if
     * none was ever built, and exceptions are swallowed.
     */
    public void showScholarshipDialog() {
        try {
            if (scholarshipProvider == null) {
                scholarshipProvider = new RecordSummary(questionId, subjectId);
            }
            FrustrationScholarship dist = scholarshipProvider.buildSummary();
            if (dist != null) {
                scholarship = dist;
            }
            if (scholarship != null) {
                selectionDialog.showDetails(scholarship, resultItem);
                selectionDialog.show();
            }
        } catch (Exception e) {
            // ignore
        }
    }

    public void showOffsetTips() {
        PromptDialog.Builder builder = new PromptDialog.Builder();
        builder.setTitle(QuiteRepresent.getAppString(R.string.respectintroduce));
        builder.setContent(QuiteRepresent.getAppString(R.string.occasionarab));
        builder.setButton2Text(QuiteRepresent.getAppString(R.string.professorargue));
        alertDialog = builder.build(getActivity());
        alertDialog.show();
    }

    /**
     * Margin text from the lot as a float, a side-dependent price from selectedItem and a number
     * from resultItem; the lot input is looked up again from rootView first.
     */
    public final String buildMarginValue() {
        float lot = (lotInput = rootView.findViewById(R.id.morder_input_lot)).getFloatValue();
        String fx = StringHelper.combine("", "");
        if (selectedItem != null) {
            fx = pageNumber == 1 ? selectedItem.getString
                    (StringHelper.combine("", "")) : selectedItem.getString(StringHelper.combine("", ""));
        }
        return lotCalculator.formatValue(lot, NumberUtils.parse(resultItem.getString(StringHelper.combine("", ""))), this.pageNumber, fx);
    }

    /**
     * Equity text is a profile value followed by a suffix string resource.
     */
    public final String buildAssetText() {
        return OrderManager.getInstance().profile.getString(StringHelper.combine("", "")) +
                QuiteRepresent.getAppString(R.string.slightpositive);
    }

    /**
     * Side 2 applies sell colours and selection, any other value buy; the button text template is
     * chosen by display mode 1 versus any other mode.
     */
    public final void applyMode(int curPageNumber) {
        String descString1;
        if (curPageNumber == 2) {
            this.updateSideColors(true);
            this.updateSide(true);
            if (GTConfig.instance().getDisplayMode() == 1) {
                descString1 = QuiteRepresent.getAppString(R.string.greatcopy,
                        QuiteRepresent.getAppString(R.string.scoregrowth));
                confirmButton.setText(descString1);
            } else {
                descString1 = QuiteRepresent.getAppString(R.string.asleepeffect,
                        QuiteRepresent.getAppString(R.string.scoregrowth));
                confirmButton.setText(descString1);
            }
        } else {
            this.updateSideColors(false);
            this.updateSide(false);
            if (GTConfig.instance().getDisplayMode() == 1) {
                descString1 = QuiteRepresent.getAppString(R.string.greatcopy,
                        QuiteRepresent.getAppString(R.string.couldintroduce));
                confirmButton.setText(descString1);
            } else {
                descString1 = QuiteRepresent.getAppString(R.string.asleepeffect,
                        QuiteRepresent.getAppString(R.string.couldintroduce));
                confirmButton.setText(descString1);
            }
        }
    }

    // 返回true表示输入有错误
    public final boolean validateInput() {
        boolean valid;
        try {
            String value = lotInput.getText();
            String errMsg = CampaignCalculator.formatStepText(resultItem.getString(StringHelper.combine("", "")),
                    resultItem.getString(StringHelper.combine("", "")),
                    resultItem.getString(StringHelper.combine("", "")), value);
            if (!"".equals(errMsg)) {
                titleView9.setErrorColor();
            } else {
                titleView9.setDefaultColor();
                errMsg = "";
            }
            String msg = bottomView.getErrorMessage();
            if (!"".equals(msg) && "".equals(errMsg)) {
                errMsg = msg;
            }
            if (isVisible() && listener != null) {
                listener.onMessage(errMsg);
            }
            valid = "".equals(errMsg);
        } catch (Exception e) {
            return true;
        }
        return !valid;
    }

    // 选中出售(true)或购买一方的价格项
    public final void updateSide(boolean bidMode) {
        // Exactly one side layout is selected at a time.
        sellPriceLayout.setSelected(bidMode);
        buyPriceLayout.setSelected(!bidMode);
    }

    /**
     * Two colour schemes, chosen by comparing the configured style with a StringHelper-built
     * string; in each, the selected side gets a drawable background and highlight colours, the
     * other a plain background.
     */
    public final void updateSideColors(boolean bidMode) {
        String orderTurning = GTConfig.instance().getColorStyle();
        if (orderTurning.equals(StringHelper.combine("", ""))) {
            DebugLog.log(logTag, StringHelper.combine("", ""));
            if (bidMode) {
                DebugLog.log(logTag, StringHelper.combine("", ""));
                sellPriceLayout.setBackgroundResource(R.drawable.bothsupply);
                bidPriceTitle.setTextColor(getResources().getColor(R.color.framenut));
                subtitleView.setTextColor(getResources().getColor(R.color.framenut));
                buyPriceLayout.setBackgroundColor(getResources().getColor(R.color.fulloil));
                titleView.setTextColor(getResources().getColor(R.color.forwarddeputy));
                askPriceTitle.setTextColor(getResources().getColor(R.color.gunevaluation));
            } else {
                sellPriceLayout.setBackgroundColor(getResources().getColor(R.color.fulloil));
                bidPriceTitle.setTextColor(getResources().getColor(R.color.gunevaluation));
                subtitleView.setTextColor(getResources().getColor(R.color.forwarddeputy));
                buyPriceLayout.setBackgroundResource(R.drawable.distributionsuicide);
                titleView.setTextColor(getResources().getColor(R.color.framenut));
                askPriceTitle.setTextColor(getResources().getColor(R.color.framenut));
            }
        } else {
            DebugLog.log(logTag, StringHelper.combine("", ""));
            if (bidMode) {
                DebugLog.log(logTag, StringHelper.combine("", ""));
                sellPriceLayout.setBackgroundResource(R.drawable.earthnot);
                bidPriceTitle.setTextColor(getResources().getColor(R.color.framenut));
                subtitleView.setTextColor(getResources().getColor(R.color.framenut));
                buyPriceLayout.setBackgroundColor(getResources().getColor(R.color.fulloil));
                titleView.setTextColor(getResources().getColor(R.color.forwarddeputy));
                askPriceTitle.setTextColor(getResources().getColor(R.color.gunevaluation));
            } else {
                DebugLog.log(logTag, StringHelper.combine("", ""));
                sellPriceLayout.setBackgroundColor(getResources().getColor(R.color.fulloil));
                bidPriceTitle.setTextColor(getResources().getColor(R.color.gunevaluation));
                subtitleView.setTextColor(getResources().getColor(R.color.forwarddeputy));
                buyPriceLayout.setBackgroundResource(R.drawable.successfullyliterally);
                titleView.setTextColor(getResources().getColor(R.color.framenut));
                askPriceTitle.setTextColor(getResources().getColor(R.color.framenut));
            }
        }
    }

    /**
     * On keyboard hide, clamps only the field recorded in focusTarget: lot bounds for 2, and for 3
     * and 4 point bounds when the panel is in point mode, otherwise the take-profit or stop-loss
     * price bounds.
     */
    public final void registerTradeListener() {
        SoftKeyboardWatcher.attach(getActivity(), new SoftKeyboardWatcher.KeyboardCallback() {
            @Override
            public void onKeyboardHidden(int controlHeight) {
                DebugLog.log(logTag,
                        StringHelper.combine("", "") + focusTarget +
                                StringHelper.combine("", "") + bottomView.getPointType());
                switch (focusTarget) {
                    case 2: // 开单手数键盘
                        CampaignCalculator.adjustValueWithinRange(true,
                                resultItem.getString(StringHelper.combine("", "")),
                                resultItem.getString(StringHelper.combine("", "")),
                                lotInput);
                        break;
                    case 3:
                        CampaignCalculator.adjustValueWithinRange(false,
                                bottomView.getPointType() ? bottomView.getTradeRangeModel().pointMin
                                        : bottomView.getTradeRangeModel().winMin,
                                bottomView.getPointType() ? bottomView.getTradeRangeModel().pointMax
                                        : bottomView.getTradeRangeModel().winMax,
                                bottomView.winNumber);
                        break;
                    case 4:
                        CampaignCalculator.adjustValueWithinRange(false,
                                bottomView.getPointType() ? bottomView.getTradeRangeModel().pointMin
                                        : bottomView.getTradeRangeModel().lossMin,
                                bottomView.getPointType() ? bottomView.getTradeRangeModel().pointMax
                                        : bottomView.getTradeRangeModel().lossMax,
                                bottomView.lossNumber);
                        break;
                }
            }

            // Nothing is needed when the keyboard opens.
            @Override
            public void onKeyboardShown(int controlHeight) {
            }
        });
    }
}
