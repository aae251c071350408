/*
 * Runs an order screen with two tabbed order fragments (an AssureCow under the left tab and a
 * PoliticallyDeliver under the right) and, when push is enabled in ConfigUtil, a ChartTabFragment
 * in a chart container. Launch extras give the order id and options; the order record comes from
 * OrderManager and feeds the title, the fragments and the chart. Switching tabs hides one
 * fragment, shows the other and records mCurrentTag, and most branches in the listeners, dialog
 * handlers and activity results read that tag. Fragment callbacks post the chosen order to
 * pendingOrder and messageHandler, while onOrderReady and onOrderResult open dialogs whose buttons
 * submit, switch a WoundPastActivity tab or close this screen with result 120. RxBus events keep
 * orderMode2 and the current order in step across the fragments, title and chart.
 */
package expand.fast.literature;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import bean.up.grass.imply.CampaignDistribute;

import app.dialog.CampaignDialog;
import app.calendar2.ProfitDialog;
import registry.ActivityRegistry;
import app.ui.orderactivity.OrderBaseActivity;
import app.text2.StringHelper;
import bus.RxBus;
import schedulers.UiSchedulers;
import app.log2.LogUtil;
import app.ui.touch.DebugLog;
import app.widgets.DialogClickListener;
import app.order.OrderManager;
import app.chart.tabs.ChartTabFragment;
import image.assets.AssetBitmaps;
import session.LogBuffer;
import functional.ThrowingConsumer;
import ui.quiz.AnswerFragment;

import com.base.common.ActivityManager;
import com.base.common.ConfigUtil;
import com.base.common.GTConfig;

import expand.market.abuse.owner.QuiteRepresent;

import hyh.ph.bn.R;

import move.incorporate.approximately.ie.WoundPastActivity;
import move.incorporate.ceiling.lab.PerhapsPeak;
import move.incorporate.difficulty.origin.PoliticallyDeliver;

import ixdano.remainder.FamilyStop;

import scandal.negotiation.education.CommercialAppoint;

import status.movie.concrete.successfully.AssureCow;

public class ConsumePreviousActivity extends OrderBaseActivity {
    /**
     * Tag passed to every LogUtil.infoTag and DebugLog call in this activity.
     */
    public String logTag = StringHelper.combine("","");
    /**
     * Taken from the layout by R.id.createFragment in initCreateFragment, not created here; it is
     * the fragment shown under the left tab.
     */
    public AssureCow createFragment;
    /**
     * Taken from the layout by R.id.pendingFragment in initPendingFragment; it is the fragment
     * shown under the right tab.
     */
    public PoliticallyDeliver pendingFragment;
    /**
     * Assigned only when push is enabled; while it is null, initKlineFragment returns at once and
     * no chart exists.
     */
    public FrameLayout klineContainer;
    /**
     * Stays null unless initKlineFragment got past its container check, so every use checks it for
     * null first.
     */
    public ChartTabFragment chartFragment;
    /**
     * Built lazily by onOrderReady and set back to null on dismiss, so the next call builds a new
     * dialog around the new order.
     */
    public CampaignDialog tradeDialog;
    /**
     * Built lazily by onOrderResult and set back to null on dismiss or in onDestroy, the same way
     * as tradeDialog.
     */
    public ProfitDialog confirmDialog2;
    /**
     * Holds -1 until the Integer RxBus event arrives; it is written into each order before a
     * dialog opens, and values 1 to 3 change what the trade dialog's second button does.
     */
    public int orderMode2 = -1;
    /**
     * Read from the launch bundle and written back into the fragment arguments by getFragmentArgs.
     */
    public String extraValue = "";
    /**
     * Appended to the keyed RxBus channel name and passed to openRiverFounderForResult, so only
     * the keyed events meant for this screen reach the subscriber.
     */
    public String eventKey = StringHelper.combine("","");
    /**
     * Starts from the order record and is replaced by each keyed RxBus event; it is sent along
     * when the title opens the picker screen.
     */
    public int selectedIndex =0;
    /**
     * Copies launch parameters from the intent's bundle extra into base-class fields, then
     * resolves orderInfo from orderId through OrderManager.
     */
    @Override
    public void setActivityParam() {
        super.setActivityParam();
        if (getIntent() != null) {
            Bundle bundle = getIntent().getBundleExtra(StringHelper.combine("","")
            );
            status = bundle.getInt(StringHelper.combine("","")
                    ,0);
            orderId = bundle.getInt(StringHelper.combine("",""),0);
            OrderManager orderManager = OrderManager.getInstance();
            // A missing order leaves orderInfo null; later code such as the title setup still
            // receives that null.
            orderInfo = orderManager.getById(orderId);
            if(orderInfo!=null) {
                selectedIndex = orderInfo.getInt(StringHelper.combine("","")
                );
            }else{
                showToastPopWindow(QuiteRepresent.getAppString(R.string.israeliinvite));
                // finish() only schedules the close, so the code below still reads the remaining
                // extras.
                finish();
            }
            // Read from the intent itself rather than from the bundle, defaulting to 14 when
            // absent; it is later handed to ChartTabFragment.newInstance as the line count.
            lineCount = getIntent().getIntExtra(StringHelper.combine("",""),14);
            state = bundle.getInt(StringHelper.combine("","")
            );
            extraValue = bundle.getString(StringHelper.combine("","")
            );
            autoConfirm = bundle.getBoolean(StringHelper.combine("","")
            );
            LogUtil.infoTag(logTag, StringHelper.combine("","")
                    + orderId + StringHelper.combine("",""
            ) + status + StringHelper.combine("",""
            ) + lineCount);
        }
    }

    /**
     * The find calls in this activity expect this layout to hold the createFragment and
     * pendingFragment views, plus klineFragment when push is enabled.
     */
    @Override
    public int getLayoutView() {
        return R.layout.troopsin;
    }

    @Override
    public void loadData() {
        // Both fragments are bound before either is shown, because each show method hides one and
        // shows the other, and neither may be null then.
        initCreateFragment();
        initPendingFragment();
        // A non-empty tag restored from saved state that differs from the compared tag reopens the
        // right tab; a null or empty tag, as on a fresh start, falls through to the left tab.
        if (!TextUtils.isEmpty(mCurrentTag) &&
                !mCurrentTag.equals(StringHelper.combine("",""))) {
            tabTitle.selectTab(R.id.main_top_right_tab);
            showPendingFragment();
        } else {
            tabTitle.selectTab(R.id.main_top_left_tab);
            showCreateFragment();
        }
    }

    @Override
    public void initLayoutView() {
        super.initLayoutView();
        // The chart container is made visible only when push is enabled; otherwise klineContainer
        // stays null and initKlineFragment adds no chart.
        if(ConfigUtil.instance().isPushEnabled()){
            klineContainer = (FrameLayout)findViewById(R.id.klineFragment);
            klineContainer.setVisibility(View.VISIBLE);
        }
        // Restores the tab tag that onSaveInstanceState wrote under the same key, so loadData can
        // reopen the same tab after the activity is recreated.
        if (savedInstanceState != null) {
            mCurrentTag = savedInstanceState.getString(StringHelper.combine("",""));
        }
        onSendQuote();
        mTitleBar.setAppTitle(OrderManager.getInstance().getName(orderInfo));
        mTitleBar.titleText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.besidescontemporary, 0);
        mTitleBar.setRightBitmap(AssetBitmaps.loadBitmap(this,
                PerhapsPeak.a_icon_kline), 0);
        tabTitle.setVisibility(View.VISIBLE);
        // Each tab click writes a LogBuffer entry, then switches fragments; any other view id is
        // ignored.
        tabTitle.setBtnClickListener(new DialogClickListener() {
            @Override
            public void onClick(int viewId) {
                if (viewId == R.id.main_top_left_tab) {
                    LogBuffer.getInstance().append(StringHelper.combine("","")
                    ,false,false);
                    showCreateFragment();
                } else if (viewId == R.id.main_top_right_tab) {
                    long start1 = System.currentTimeMillis();
                    LogBuffer.getInstance().append(StringHelper.combine("","")
                    ,false,false);
                    showPendingFragment();
                    long end1 = System.currentTimeMillis();

                }
            }
        });
        // Must run after klineContainer is assigned above, since that field decides whether a
        // chart is added at all.
        initKlineFragment();
    }
    /**
     * Left empty; the view data is bound through loadData and the fragment listeners.
     */
    @Override
    public void initViewData() {
    }

    /**
     * The right button fetches the order again from OrderManager rather than using orderInfo, and
     * does nothing if the lookup returns null. The title opens the picker for a result whether the
     * create or the pending fragment is current, and does nothing if neither is.
     */
    @Override
    public void onTitleButtonClick(int viewId) {
        if (viewId == R.id.title_right_btn) {
            CampaignDistribute orderInfo = OrderManager.getInstance().getById(orderId);
            if(orderInfo!=null) {
                // Passes two int fields of the fresh record and the constant 5.
                ActivityManager.openComedyUnderstandingNewTask(mContext,
                        orderInfo.getInt(StringHelper.combine("","")),
                        orderInfo.getInt(StringHelper.combine("","")), 5, null);
            }
        }else if (viewId == R.id.app_title) {
            if (mCurrentFragment != null && mCurrentFragment instanceof AssureCow) {
                ActivityManager.openRiverFounderForResult(mContext,eventKey,orderId,selectedIndex);
            }else if (mCurrentFragment != null && mCurrentFragment instanceof PoliticallyDeliver) {
                ActivityManager.openRiverFounderForResult(mContext,eventKey,orderId,selectedIndex);
            }
        }
    }

    /**
     * Gives the layout's AssureCow the shared arguments, refreshes it, and wires its callbacks to
     * the activity's title view, loading indicator and pending-order handler.
     */
    public final void initCreateFragment() {
        createFragment = (AssureCow) mFragmentManager.findFragmentById(R.id.createFragment);
        createFragment.setArguments(getFragmentArgs());
        createFragment.refreshCalculator();

        createFragment.setListener(new AnswerFragment.AnswerListener() {
            @Override
            public void onMessage(String msg) {
                // The message is shown in titleView only when it is non-empty and the current tag
                // matches neither compared tag; in every other case titleView is hidden.
                if (!"".equals(msg) && !mCurrentTag.equals(StringHelper.combine("",""))
                                && !mCurrentTag.equals(StringHelper.combine("",""))) {
                    titleView.setText(msg);
                    titleView.setVisibility(View.VISIBLE);
                } else {
                    titleView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnswerSelected(CampaignDistribute selectedOrderInfo) {
                LogUtil.info(StringHelper.combine("",""));
                // The selection is stored on pendingOrder before message 2 is posted, so the
                // handler reads the new choice.
                pendingOrder.getSelection().select(selectedOrderInfo);
                messageHandler.sendEmptyMessage(2);
            }

            @Override
            public void onAnswerSubmitted(CampaignDistribute submittedOrderInfo) {
                LogUtil.info(StringHelper.combine("",""));
                // Both flags are cleared before message 3 is posted, so the handler does not see a
                // paused or resumed state left over from before.
                paused = false;
                resumedFlag = false;
                pendingOrder.getSelection().select(submittedOrderInfo);
                messageHandler.sendEmptyMessage(3);
            }

            @Override
            public void onCleared() {
                // Hides the loading indicator that onBeforeSubmit may have shown.
                hideLoading();
            }

            @Override
            public void onBeforeSubmit() {
                if (!mCurrentTag.equals(StringHelper.combine("",""))
                        || !mCurrentTag.equals(StringHelper.combine("",""))) {
                    showLoading();

                }
            }
        });
    }

    /**
     * Wires the layout's PoliticallyDeliver the same way as the create fragment; its submit
     * callback clears only paused and leaves resumedFlag as it was.
     */
    public final void initPendingFragment() {
        pendingFragment = (PoliticallyDeliver) mFragmentManager.findFragmentById(R.id.pendingFragment);
        pendingFragment.setArguments(getFragmentArgs());
        pendingFragment.refreshLotHighlight();
        pendingFragment.setListener(new AnswerFragment.AnswerListener() {
            @Override
            public void onAnswerSelected(CampaignDistribute selectedOrderInfo) {
                // Same hand-off as the create fragment: store the selection first, then post
                // message 2.
                pendingOrder.getSelection().select(selectedOrderInfo);
                messageHandler.sendEmptyMessage(2);
            }

            @Override
            public void onAnswerSubmitted(CampaignDistribute submittedOrderInfo) {
                paused = false;
                pendingOrder.getSelection().select(submittedOrderInfo);
                messageHandler.sendEmptyMessage(3);
            }

            @Override
            public void onCleared() {
                hideLoading();
            }

            @Override
            public void onBeforeSubmit() {
                if (!mCurrentTag.equals(StringHelper.combine("",""))
                        || !mCurrentTag.equals(StringHelper.combine("",""))) {
                    showLoading();
                }
            }

            @Override
            public void onMessage(String msg) {
                if (!"".equals(msg) && !mCurrentTag.equals(StringHelper.combine("",""))
                                && !mCurrentTag.equals(StringHelper.combine("",""))) {
                    titleView.setText(msg);
                    titleView.setVisibility(View.VISIBLE);
                } else {
                    titleView.setVisibility(View.GONE);
                }

            }
        });
    }

    /**
     * Both init methods call this; it takes the intent's bundle extra and writes the current
     * orderId, state and extraValue into it before returning it.
     */
    public final Bundle getFragmentArgs() {
        Bundle bundle = getIntent().getBundleExtra(StringHelper.combine("",""));
        bundle.putInt(StringHelper.combine("",""), orderId);
        bundle.putInt(StringHelper.combine("",""), state);
        bundle.putString(StringHelper.combine("",""),extraValue);
        return bundle;
    }

    /**
     * Forwards the long-press state only to the chart, and only when a chart was created.
     */
    @Override
    public void onRefreshState(Boolean isLongPress) {
        if(chartFragment!=null){
            chartFragment.onStateChanged(isLongPress);
        }
    }
    /**
     * Ignores the call if the title bar or the order is null. Otherwise it also switches orderId
     * to the new order, so later title-button lookups use the new id.
     */
    public void updateTitle(CampaignDistribute orderInfo) {
        if (mTitleBar != null && orderInfo != null) {
            mTitleBar.setAppTitle(OrderManager.getInstance().getName(orderInfo));
            orderId = orderInfo.getInt(StringHelper.combine("",""));
        }
    }
    @Override
    public void registerRxBus() {
        // The base-class subscriptions are registered first; the two below are added through
        // bindSubscription.
        super.registerRxBus();
        // Each Integer event replaces orderMode2, which is copied into orders before the trade and
        // confirmation dialogs open.
        bindSubscription(
                RxBus.getDefault().observe(StringHelper.combine("","")
                        , Integer.class)
                        .q(UiSchedulers.mainThread())
                        .u(new ThrowingConsumer<Integer>() {
                            @Override
                            public void accept(Integer event) throws Exception {
                                LogUtil.infoTag(logTag, StringHelper.combine("","") + event);
                                orderMode2 = event;
                            }
                        })
        );

        // Only events on the channel named with this screen's eventKey arrive here; each one moves
        // the whole screen to the received order.
        bindSubscription(
                RxBus.getDefault().observeKeyed(StringHelper.combine("","")
                        + eventKey, CampaignDistribute.class)
                        .q(UiSchedulers.mainThread())
                        .u(new ThrowingConsumer<CampaignDistribute>() {
                            @Override
                            public void accept(CampaignDistribute orderInfo) throws Exception {
                                selectedIndex = orderInfo.getInt(StringHelper.combine("",""));
                                // updateTitle runs before onSendQuote, so orderId already holds
                                // the new order's id when the quote is sent.
                                updateTitle(orderInfo);
                                onSendQuote();
                                if (createFragment != null) {
                                    createFragment.applyCampaign(orderInfo);
                                }
                                if (pendingFragment != null) {
                                    pendingFragment.setCampaign(orderInfo);
                                }
                                // The chart is only created when its container exists
                                if(chartFragment!=null&&chartFragment.klineFragment!=null){
                                    chartFragment.updateParams(orderInfo.getInt(StringHelper.combine("",""))
                                    ,orderInfo.getInt(StringHelper.combine("","")));
                                }
                            }
                        })
        );
    }

    /**
     * Request 101 with result 1 or 2 passes that number to the mode method of the fragment that
     * matches the current tag. For example, result 2 with the create tag calls
     * createFragment.applyModeAndStyle(2).
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 101 && resultCode == 1) {
            if (mCurrentTag.equals(StringHelper.combine("",""))) {
                createFragment.applyModeAndStyle(1);
            } else if (mCurrentTag.equals(StringHelper.combine("",""))) {
                pendingFragment.applyTradeMode(1);
            }
        } else if (requestCode == 101 && resultCode == 2) {
            if (mCurrentTag.equals(StringHelper.combine("",""))) {
                createFragment.applyModeAndStyle(2);
            } else if (mCurrentTag.equals(StringHelper.combine("",""))) {
                pendingFragment.applyTradeMode(2);
            }
        }
        // Result 120 from any request closes this activity as well, so one child screen finishing
        // with 120 closes this screen too.
        if (resultCode == 120) {
            finish();
        }
    }

    /**
     * Sets orderMode and mCurrentTag first, because the dialog handlers and activity results read
     * the tag to choose their branch.
     */
    public void showCreateFragment() {
        long start = System.currentTimeMillis();
        orderMode = StringHelper.combine("","");
        mCurrentTag = StringHelper.combine("","");
        // The fragment manager is fetched lazily, so this works even if the base class never
        // assigned it.
        if (mFragmentManager == null) {
            mFragmentManager = getSupportFragmentManager();
        }
        mFragmentTransaction = mFragmentManager.beginTransaction();
        mCurrentFragment = createFragment;
        mFragmentTransaction.hide(pendingFragment);
        mFragmentTransaction.show(createFragment);
        // commitAllowingStateLoss lets a tab switch go through after the state has been saved
        // without throwing, but the switch may then be missing after a restore.
        mFragmentTransaction.commitAllowingStateLoss();
        long end = System.currentTimeMillis();
    }

    /**
     * Mirror of showCreateFragment: it sets the other tag and swaps which fragment is hidden and
     * which is shown.
     */
    public void showPendingFragment() {
        orderMode = StringHelper.combine("","");
        mCurrentTag = StringHelper.combine("","");
        if (mFragmentManager == null) {
            mFragmentManager = getSupportFragmentManager();
        }
        mFragmentTransaction = mFragmentManager.beginTransaction();
        mCurrentFragment = pendingFragment;
        mFragmentTransaction.hide(createFragment);
        mFragmentTransaction.show(pendingFragment);
        mFragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Dismisses any dialog still held and drops the reference, so neither one is kept past the
     * activity's destruction.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (confirmDialog2 != null) {
            confirmDialog2.dismiss();
            confirmDialog2 = null;
        }
        if (tradeDialog != null) {
            tradeDialog.dismiss();
            tradeDialog = null;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Writes mCurrentTag under the key that initLayoutView reads back on recreation.
        if (outState != null) {
            outState.putString(StringHelper.combine("",""), mCurrentTag);
            LogUtil.info(StringHelper.combine("","")
                    + mCurrentTag);
        }
    }

    /**
     * Copies orderMode2 into the order, then shows the trade dialog. The dialog is built only when
     * none is held, so a second call while one is open shows the existing dialog with the earlier
     * order.
     */
    @Override
    public void onOrderReady(final CampaignDistribute order) {
        LogBuffer.getInstance().append(StringHelper.combine("","")
        ,false,true);
        order.putInt(StringHelper.combine("","")
                , orderMode2);
        if (tradeDialog == null) {
            tradeDialog = new CampaignDialog(mContext, order, new DialogClickListener() {
                @Override
                public void onClick(int viewId) {
                    LogBuffer.getInstance().append(StringHelper.combine("","")
                    ,false,false);
                    LogUtil.infoTag(logTag, mCurrentTag + StringHelper.combine("","")
                            + autoConfirm);
                    // Close button: without autoConfirm it switches the tab of the registered
                    // WoundPastActivity to match the current tab and sets result 120; with
                    // autoConfirm it only logs. It finishes in both cases.
                    if (viewId == R.id.icon_view_close) {
                        if(!autoConfirm) {
                            // The registry key is the class's simple name plus FamilyStop.mainNum;
                            // a null lookup skips the tab switch but still sets the result.
                            WoundPastActivity activity = (WoundPastActivity) ActivityRegistry.get(
                                    WoundPastActivity.class.getSimpleName() + FamilyStop.mainNum);
                            if (mCurrentTag.equals(StringHelper.combine("",""))) {
                                if (activity != null) {
                                    LogBuffer.getInstance().append(StringHelper.combine("","")
                                    ,false,true);
                                    activity.switchTab(
                                            StringHelper.combine("","")
                                            , StringHelper.combine("","")
                                    );
                                }
                            } else if (mCurrentTag.equals(StringHelper.combine("",""))) {
                                if (activity != null) {
                                    LogBuffer.getInstance().append(StringHelper.combine("","")
                                    ,false,true);
                                    activity.switchTab(
                                            StringHelper.combine("","")
                                            , StringHelper.combine("","")
                                    );
                                }
                            }
                            setResult(120);
                        }else{
                            LogBuffer.getInstance().append(StringHelper.combine("","")
                            ,false,true);
                        }
                        finish();
                    } else if (viewId == R.id.tv_dialog_btn1) {
                        LogBuffer.getInstance().append(StringHelper.combine("","")
                        ,false,true);
                        if (mCurrentTag.equals(StringHelper.combine("",""))) {
                            if (createFragment != null) {
                                createFragment.submit();
                            }
                        } else {
                            if (pendingFragment != null) {
                                pendingFragment.submit();
                            }
                        }
                    } else if (viewId == R.id.tv_dialog_btn2) {
                        // Second button acts only when this int field of the order is 39; for any
                        // other value the click does nothing.
                        if (order.getInt(StringHelper.combine("","")
                        ) == 39) {
                            WoundPastActivity activity = (WoundPastActivity) ActivityRegistry.get(
                                    WoundPastActivity.class.getSimpleName() + FamilyStop.mainNum);
                            // With orderMode2 at 1, 2 or 3 it opens another screen for a result
                            // and finishes without setting 120. With any other value, including -1
                            // when no mode event has arrived, it switches the WoundPastActivity
                            // tab, sets 120 and finishes.
                            if (orderMode2 == 1 || orderMode2 == 2 || orderMode2 == 3) {
                                LogBuffer.getInstance().append(StringHelper.combine("","")
                                ,false,true);
                                ActivityManager.openTruthServeForResult(mContext);
                            } else {
                                if (mCurrentTag.equals(StringHelper.combine("",""))) {
                                    if (activity != null) {
                                        LogBuffer.getInstance().append(StringHelper.combine("","")
                                        ,false,true);
                                        activity.switchTab(
                                                StringHelper.combine("","")
                                                , StringHelper.combine("","")
                                        );
                                    }
                                } else if (mCurrentTag.equals(StringHelper.combine("",""))) {
                                    if (activity != null) {
                                        LogBuffer.getInstance().append(StringHelper.combine("","")
                                        ,false,true);
                                        activity.switchTab(
                                                StringHelper.combine("","")
                                                , StringHelper.combine("","")
                                        );
                                    }
                                }
                                setResult(120);
                            }
                            finish();
                        }
                    }
                }
            });
        }
        tradeDialog.show();
        // The listener is attached after show, and its null check covers the case where onDestroy
        // has already cleared the field.
        tradeDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (tradeDialog != null) {
                    tradeDialog.cancel();
                    tradeDialog = null;
                }
            }
        });
    }

    @Override
    public void onOrderResult(final CampaignDistribute order) {
        LogBuffer.getInstance().append(StringHelper.combine("","")
        ,false,true);
        // Takes the campaign branch when this order string matches, GTConfig mode is 1, and the
        // campaign has either not been shown yet or is still pending. For example, the first
        // result in mode 1 passes because campaignShown is false.
        if (StringHelper.combine("","")
                .equals(order.getString(StringHelper.combine("","")
                ))
                && (GTConfig.instance().campaignPending
                || !GTConfig.instance().campaignShown)
                && GTConfig.instance().getMode() == 1) {
            GTConfig.instance().campaignPending = true;
            // The click handler switches the registered WoundPastActivity tab to match the current
            // tab, then closes with result 120.
            final CommercialAppoint dialog = new CommercialAppoint(this, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WoundPastActivity activity = (WoundPastActivity) ActivityRegistry.get(
                            WoundPastActivity.class.getSimpleName() + FamilyStop.mainNum);
                    if (mCurrentTag.equals(StringHelper.combine("",""))) {
                        if (activity != null) {
                            activity.switchTab(
                                    StringHelper.combine("","")
                                    , StringHelper.combine("","")
                            );
                        }
                    } else if (mCurrentTag.equals(StringHelper.combine("",""))) {
                        if (activity != null) {
                            activity.switchTab(
                                    StringHelper.combine("","")
                                    , StringHelper.combine("","")
                            );
                        }
                    }
                    setResult(120);
                    finish();
                }
            }, 5);
            // Marks the campaign as shown in both the stored flag and campaignShown, then returns
            // so no confirmation dialog opens for this result.
            GTConfig.instance().setBooleanWithSuffix(StringHelper.combine("","")
            ,true);
            GTConfig.instance().campaignShown = true;
            return;
        }
        DebugLog.log(logTag, StringHelper.combine("","")
        );
        // orderMode2 is written into every order, but autoConfirm is copied only when a new dialog
        // is built.
        order.putInt(StringHelper.combine("","")
                , orderMode2);
        if (confirmDialog2 == null) {
            order.putBoolean(StringHelper.combine("","")
                    , autoConfirm);
            confirmDialog2 = new ProfitDialog(mContext, order, new DialogClickListener() {
                @Override
                public void onClick(int viewId) {
                    LogBuffer.getInstance().append(StringHelper.combine("","")
                    ,false,false);
                    // The close button and the second button behave the same way: switch the tab
                    // and set 120 unless autoConfirm is on, and finish either way.
                    if (viewId == R.id.icon_view_close) {
                        LogBuffer.getInstance().append(StringHelper.combine("","")
                        ,false,true);
                        LogUtil.infoTag(logTag, mCurrentTag + StringHelper.combine("","")
                                + autoConfirm
                        );
                        if(!autoConfirm) {
                            WoundPastActivity activity = (WoundPastActivity) ActivityRegistry.get(
                                    WoundPastActivity.class.getSimpleName() + FamilyStop.mainNum);
                            if (mCurrentTag.equals(StringHelper.combine("",""))) {
                                if (activity != null) {
                                    activity.switchTab(
                                            StringHelper.combine("","")
                                            , StringHelper.combine("","")
                                    );
                                }
                            } else if (mCurrentTag.equals(StringHelper.combine("",""))) {
                                if (activity != null) {
                                    activity.switchTab(
                                            StringHelper.combine("","")
                                            , StringHelper.combine("","")
                                    );
                                }
                            }
                            setResult(120);
                        }else{
                            LogBuffer.getInstance().append(StringHelper.combine("","")
                            ,false,true);
                        }
                        finish();
                    } else if (viewId == R.id.tv_dialog_btn2) {
                        if(!autoConfirm) {
                            WoundPastActivity activity = (WoundPastActivity) ActivityRegistry.get(
                                    WoundPastActivity.class.getSimpleName() + FamilyStop.mainNum);
                            if (mCurrentTag.equals(StringHelper.combine("",""))) {
                                if (activity != null) {
                                    LogBuffer.getInstance().append(StringHelper.combine("","")
                                    ,false,true);
                                    activity.switchTab(
                                            StringHelper.combine("","")
                                            , StringHelper.combine("","")
                                    );
                                }
                            } else if (mCurrentTag.equals(StringHelper.combine("",""))) {
                                if (activity != null) {
                                    LogBuffer.getInstance().append(StringHelper.combine("","")
                                    ,false,true);
                                    activity.switchTab(
                                            StringHelper.combine("","")
                                            , StringHelper.combine("","")
                                    );
                                }
                            }
                            setResult(120);
                        }else{
                           LogBuffer.getInstance().append(StringHelper.combine("","")
                            ,false,true);
                        }
                        finish();
                    } else if (viewId == R.id.tv_dialog_btn1) {
                        WoundPastActivity activity = (WoundPastActivity) ActivityRegistry.get(
                                WoundPastActivity.class.getSimpleName() + FamilyStop.mainNum);
                        if (mCurrentTag.equals(StringHelper.combine("",""))) {
                            if (activity != null) {
                                LogBuffer.getInstance().append(StringHelper.combine("","")
                                ,false,true);
                                activity.switchTab(
                                        StringHelper.combine("","")
                                        , StringHelper.combine("","")
                                );
                            }
                        } else if (mCurrentTag.equals(StringHelper.combine("",""))) {
                            if (activity != null) {
                                LogBuffer.getInstance().append(StringHelper.combine("","")
                                        ,false,true);
                                activity.switchTab(
                                        StringHelper.combine("","")
                                        , StringHelper.combine("","")
                                );
                            }
                        }
                        setResult(120);
                        finish();
                    }
                }
            });
        }
        confirmDialog2.show();
        confirmDialog2.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (confirmDialog2 != null) {
                    confirmDialog2.cancel();
                    confirmDialog2 = null;
                }
            }
        });
        // Clears any message that onMessage had put in titleView, now that the dialog covers the
        // order.
        titleView.setVisibility(View.GONE);
    }

    /**
     * Calls onPageHidden on each fragment that is bound.
     */
    @Override
    public void refreshOrder() {
        if (createFragment != null) {
            createFragment.onPageHidden();
        }
        if (pendingFragment != null) {
            pendingFragment.onPageHidden();
        }
    }

    /**
     * Passes the updated order to each bound fragment through that fragment's own update method.
     */
    @Override
    public void onOrderUpdated(CampaignDistribute orderInfo) {
        if (createFragment != null) {
            createFragment.onAnswerChanged(orderInfo);
        }
        if (pendingFragment != null) {
            pendingFragment.onCampaignUpdated(orderInfo);
        }
    }

    /**
     * Does nothing without a chart container. Otherwise it builds a new ChartTabFragment for the
     * current order and line count, and adds it under the name tag only when the manager holds no
     * fragment with that tag and the new one is not added yet.
     */
    public final void initKlineFragment() {
        if (klineContainer == null) {
            return;
        }

        String fragmentName = StringHelper.combine("","");
        chartFragment = ChartTabFragment.newInstance(orderId,lineCount,true);
        if (mFragmentManager == null) {
            mFragmentManager = getSupportFragmentManager();
        }
        mFragmentTransaction = mFragmentManager.beginTransaction();
        Fragment fragment = mFragmentManager.findFragmentByTag(fragmentName);
        if (fragment == null && !chartFragment.isAdded()) {
            try {
                mFragmentTransaction.add(R.id.klineFragment,
                        chartFragment, fragmentName);
            } catch (IllegalStateException e) {
            }
        }
        // The show and commit run even when the add was skipped or threw, and the container is
        // made visible again afterwards.
        mFragmentTransaction.show(chartFragment);
        mFragmentTransaction.commitAllowingStateLoss();
        klineContainer.setVisibility(View.VISIBLE);
    }
}
