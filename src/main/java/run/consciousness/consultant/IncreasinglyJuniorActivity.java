/*
 * An order-editing screen built on OrderBaseActivity. It hosts a ModifyOrderFragment list and,
 * when push is enabled, a chart fragment in a container above it. setActivityParam reads status
 * and orderId from the intent bundle: initLayoutView uses status to pick the title-bar label, and
 * initKlineFragment uses orderId to build the chart. Order events from the base class are
 * forwarded to the list fragment. The fragment's listener callbacks store orders in the base
 * class's pendingOrder and post messages to its handler. onOrderReady and onOrderResult show
 * dialogs whose buttons either confirm through the fragment or switch a tab of the main
 * WoundPastActivity and finish with result 120.
 */
package run.consciousness.consultant;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import bean.up.grass.imply.CampaignDistribute;

import app.dialog.CampaignDialog;

import app.chart.tabs.ChartTabFragment;

import com.base.common.ActivityManager;
import com.base.common.ConfigUtil;
import com.base.common.GTConfig;

import expand.market.abuse.owner.QuiteRepresent;

import hyh.ph.bn.R;

import trade.order.ui.ModifyOrderFragment;

import move.incorporate.approximately.ie.WoundPastActivity;

import app.ui.orderactivity.OrderBaseActivity;

import app.order.OrderManager;

import ixdano.remainder.FamilyStop;

import app.calendar2.ProfitDialog;

import ui.quiz.AnswerFragment;

import registry.ActivityRegistry;

import session.LogBuffer;

import app.probe.ImageRequest;

import app.text2.StringHelper;

import app.widgets.DialogClickListener;

public class IncreasinglyJuniorActivity extends OrderBaseActivity {

    /**
     * Recovered or created in loadData. Calls into it are null-guarded because events may arrive
     * before it exists.
     */
    public ModifyOrderFragment listFragment;

    /**
     * Bound only when push is enabled. It stays null otherwise, and initKlineFragment then does
     * nothing.
     */
    public FrameLayout klineContainer;
    public ChartTabFragment klineFragment;
    /**
     * Kept in a field so the dismiss listener and onDestroy can reach the dialog.
     */
    public ProfitDialog confirmDialog3;
    public CampaignDialog dialog;


    @Override
    public void onRefreshState(Boolean isFront) {
        // With push disabled the chart is never created, so state changes are dropped.
        if(klineFragment!=null)
        {
            klineFragment.onStateChanged(isFront);
        }
    }
    @Override
    public void onOrderUpdated(CampaignDistribute orders) {
        // The base class handles the update first, then the list fragment receives the same
        // orders.
        super.onOrderUpdated(orders);

        if (listFragment != null) {
            listFragment.onAnswerChanged(orders);
        }
    }

    @Override
    public void initLayoutView() {
        super.initLayoutView();
        if(ConfigUtil.instance().isPushEnabled()) {
            klineContainer = (FrameLayout) findViewById(R.id.klineFragment);
        }
        onSendQuote();


        // Values of status other than 0, 1 or 2 leave the left label untouched.
        if (status == 0) {
            mTitleBar.setLeftResource(QuiteRepresent.getAppString(R.string.yeahdouble));
        } else if (status == 1) {
            mTitleBar.setLeftResource(QuiteRepresent.getAppString(R.string.talentcore));
        } else if (status == 2) {
            mTitleBar.setLeftResource(QuiteRepresent.getAppString(R.string.circumstancepark));
        }

        mTitleBar.setAppTitle(R.string.peoplemouth);
        mTitleBar.setBackgroundColor(getResources().getColor(R.color.resolutiondaily));
    }



    @Override
    public void refreshOrder() {
        if (listFragment!= null) {
            listFragment.refresh();
        }
    }

    @Override
    public void onOrderResult(CampaignDistribute orders) {
        LogBuffer.getInstance().append(StringHelper.combine("", ""), false,true);
        confirmDialog3 = new ProfitDialog(mContext,orders, new DialogClickListener() {
            @Override
            public void onClick(int clickId) {
                LogBuffer.getInstance().append(StringHelper.combine("", ""), false,false);
                // For button 1, mode 1 with trading enabled on a non-partner account is decided by
                // the button's own text. If the text matches the determinehow string, the main
                // activity switches tab and refreshes its home fragment; otherwise the balance
                // check runs with amount 0.0. In every other case the main tab is switched and
                // result 120 is set.
                if (clickId == R.id.tv_dialog_btn1)
                {
                    if(GTConfig.instance().getMode()==1)
                    {
                        if(GTConfig.instance().tradeEnabled&&!GTConfig.instance().partnerAccount)
                        {
                            if(confirmDialog3.button1.getText().toString().equals(QuiteRepresent.getAppString(R.string.determinehow)))
                            {
                                // The main activity is looked up in the registry by its simple
                                // class name plus FamilyStop.mainNum. If nothing is registered
                                // under that key, only the result code is set.
                                WoundPastActivity activity = (WoundPastActivity) ActivityRegistry.find(WoundPastActivity.class.getSimpleName() + FamilyStop.mainNum);
                                if (activity != null) {
                                    activity.switchTab(StringHelper.combine("", ""),"");
                                    activity.refreshHomeFragment();

                                }
                                setResult(120);
                            }
                            else
                            {
                                // This path sets no result code, but the finish below still closes
                                // the screen.
                                ActivityManager.verifyAndHandleBalanceAmount(mContext,0.0);
                            }

                            }
                        else
                        {
                            LogBuffer.getInstance().append(StringHelper.combine("", ""), false,true);
                            WoundPastActivity activity = (WoundPastActivity) ActivityRegistry.find(WoundPastActivity.class.getSimpleName() + FamilyStop.mainNum);
                            if (activity != null) {
                                activity.switchTab(StringHelper.combine("", ""),StringHelper.combine("", ""));
                            }
                            setResult(120);
                        }
                        }
                        else
                        {
                            LogBuffer.getInstance().append(StringHelper.combine("", ""), false,true);
                            WoundPastActivity activity = (WoundPastActivity) ActivityRegistry.find(WoundPastActivity.class.getSimpleName() + FamilyStop.mainNum);
                            if (activity != null) {
                                activity.switchTab(StringHelper.combine("", ""),StringHelper.combine("", ""));
                            }
                            setResult(120);
                        }
                    // Reached by every button-1 branch, including the balance path.
                    finish();
                } else if (clickId == R.id.tv_dialog_btn2)
                {
                    LogBuffer.getInstance().append(StringHelper.combine("", ""), false,true);
                    WoundPastActivity activity = (WoundPastActivity) ActivityRegistry.find(WoundPastActivity.class.getSimpleName() + FamilyStop.mainNum);
                    if (activity != null) {
                        activity.switchTab(StringHelper.combine("", ""),StringHelper.combine("", ""));
                    }

                    setResult(120);
                    finish();
                } else if (clickId == R.id.icon_view_close)//关闭对话框
                {
                    LogBuffer.getInstance().append(StringHelper.combine("", ""), false,true);
                    WoundPastActivity activity = (WoundPastActivity) ActivityRegistry.find(WoundPastActivity.class.getSimpleName() + FamilyStop.mainNum);
                    if (activity != null) {
                        activity.switchTab(StringHelper.combine("", ""),StringHelper.combine("", ""));
                    }
                    setResult(120);
                    finish();
                }
            }
        });
        // The dialog is shown first, and the dismiss listener is attached just after.
        confirmDialog3.show();
        confirmDialog3.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

                // Clearing the field on dismissal stops onDestroy from dismissing a closed dialog
                // and lets a later result replace it.
                if (confirmDialog3 != null) {
                    confirmDialog3.cancel();
                    confirmDialog3 = null;
                }
            }
        });


    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Open dialogs are dismissed here so their windows are not left attached after the
        // activity is destroyed.
        if (confirmDialog3 != null) {
            confirmDialog3.dismiss();
        }
        if (dialog != null) {
            dialog.dismiss();
        }
    }
    @Override
    public void onOrderReady(CampaignDistribute order) {

        LogBuffer.getInstance().append(StringHelper.combine("", ""), false,true);
        dialog = new CampaignDialog(mContext,order, new DialogClickListener() {
            @Override
            public void onClick(int clickId) {
                LogBuffer.getInstance().append(StringHelper.combine("", ""), false,false);
                // Only the first button acts: it confirms through the list fragment if one exists.
                // Other clicks are just logged.
                if (clickId == R.id.tv_dialog_btn1) {
                    if (listFragment != null) {
                        LogBuffer.getInstance().append(StringHelper.combine("", ""), false,true);
                        listFragment.onConfirm();
                    }
                }
            }
        });
        dialog.show();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {

                if (dialog != null) {
                    dialog.cancel();
                    dialog = null;
                }
            }
        });
    }

    @Override
    public void loadData() {
        // The tag is set before the lookup so a fragment already held by the fragment manager
        // under it is reused as is. Otherwise a new fragment is created with the intent bundle and
        // this listener.
        orderMode = StringHelper.combine("", "");
        mCurrentTag = StringHelper.combine("", "");
        listFragment = (ModifyOrderFragment) mFragmentManager.findFragmentByTag(mCurrentTag);
        if (listFragment == null) {
            listFragment = new ModifyOrderFragment();
            listFragment.setArguments(getActivityBundle());
            listFragment.setListener(new AnswerFragment.AnswerListener() {
                @Override
                public void onMessage(String msg) {
                    if (!"".equals(msg)
                            && mCurrentTag != StringHelper.combine("", "")
                            && mCurrentTag != StringHelper.combine("", "")) {
                        titleView.setText(msg);
                        titleView.setVisibility(View.VISIBLE);
                    } else {
                        titleView.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onAnswerSelected(CampaignDistribute orders) {
                    // Selected orders are stored in pendingOrder and handed to the base handler as
                    // message 2. Submitted orders also clear resumedFlag and use message 3.
                    pendingOrder.holder().setOrder(orders);
                    messageHandler.sendEmptyMessage(2);
                }

                @Override
                public void onAnswerSubmitted(CampaignDistribute orders) {
                    resumedFlag = false;
                    pendingOrder.holder().setOrder(orders);
                    messageHandler.sendEmptyMessage(3);
                }

                @Override
                public void onBeforeSubmit() {
                    if (mCurrentTag == StringHelper.combine("", "") && mCurrentTag == StringHelper.combine("", "")) {
                        return;
                    }
                    // The loading indicator shown here is hidden again when the fragment reports
                    // onCleared.
                    showLoading();
                }

                @Override
                public void onCleared()
                {
                    hideLoading();
                }
            });

        }
        showFragment(listFragment);

    }




    @Override
    public void initViewData() {

        // This step only sets up the chart. The list fragment is prepared in loadData.
        initKlineFragment();
    }
    public final void initKlineFragment() {

        if(klineContainer==null)
        {
            return;
        }
        String tag=StringHelper.combine("", "");
        // Needs orderId from setActivityParam. A new chart fragment is built on every call.
        klineFragment=ChartTabFragment.newInstance(orderId, lineCount,true);

        // Falls back to the support fragment manager if the base class has not set one.
        if (mFragmentManager == null) {
            mFragmentManager = getSupportFragmentManager();
        }
        mFragmentTransaction = mFragmentManager.beginTransaction();
        // The fragment is added only when no fragment with this tag exists, so repeated calls do
        // not stack charts. An IllegalStateException from add is swallowed.
        if (mFragmentManager.findFragmentByTag(tag) == null) {
            if(!klineFragment.isAdded())
            {
                try {
                    mFragmentTransaction.add(R.id.klineFragment, klineFragment, tag);
                } catch (IllegalStateException e) {
                    // ignored
                }
            }
        }
        mFragmentTransaction.show(klineFragment);
        // commitAllowingStateLoss does not throw if the activity state is already saved, but the
        // change can then be lost on restore.
        mFragmentTransaction.commitAllowingStateLoss();
        klineContainer.setVisibility(View.VISIBLE);
    }

    public final Bundle getActivityBundle() {
        // The nested bundle from the intent extras, passed unchanged as the list fragment's
        // arguments.
        return getIntent().getBundleExtra(StringHelper.combine("", ""));
    }

    @Override
    public void setActivityParam() {
        super.setActivityParam();
        // Only the intent is null-checked. The nested bundle is used directly, so the launching
        // intent must carry it.
        if (getIntent() != null) {
            Bundle ListProperty = getIntent().getBundleExtra(StringHelper.combine("", ""));
             status = ListProperty.getInt(StringHelper.combine("", ""), 0);
             orderId = ListProperty.getInt(StringHelper.combine("", ""),0);
             // orderInfo reflects whatever OrderManager holds for this id at the moment this runs.
             orderInfo= OrderManager.getInstance().getById(orderId);

        }
    }

    @Override
    public void registerRxBus() {
        super.registerRxBus();
    }

    /**
     * 初始化沉浸式
     * Init immersion bar.
     */
    @Override
    public void initImmersionBar() {
        // The status bar uses the same colour as the title-bar background set in initLayoutView,
        // with dark icons, and fits system windows.
        ImageRequest.with(this).statusBarColor(R.color.resolutiondaily).fitsSystemWindows(true).statusBarDarkFont(true).init();
    }
}
