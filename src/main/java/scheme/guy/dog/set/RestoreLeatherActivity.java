/*
 * Order screen that hosts an OrderInputFragment and answers its outcomes with one of two dialogs.
 * The order id comes from the launching intent's bundle and is looked up in OrderManager. The
 * fragment's listener writes each answer or submission into pendingOrder and posts message 2 or 3
 * to messageHandler. pendingMode is set from an RxBus Integer event. It is copied into each
 * dialog's data and decides where the second dialog button leads. Each dialog field is cleared by
 * its dismiss listener, and any dialog still held is dismissed in onDestroy.
 */
package scheme.guy.dog.set;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import image.assets.AssetBitmaps;
import bean.up.grass.imply.CampaignDistribute;
import bus.RxBus;
import com.base.common.ActivityManager;
import com.base.common.GTConfig;
import app.dialog.CampaignDialog;
import famous.coverage.secretary.instance.FrustrationScholarship;
import functional.ThrowingConsumer;
import hyh.ph.bn.R;
import move.incorporate.approximately.ie.WoundPastActivity;
import move.incorporate.ceiling.lab.PerhapsPeak;
import app.order.OrderManager;
import ixdano.remainder.FamilyStop;
import app.calendar2.ProfitDialog;
import ui.quiz.AnswerFragment;
import registry.ActivityRegistry;
import schedulers.UiSchedulers;
import session.LogBuffer;
import app.text2.StringHelper;
import app.trade.order2.OrderInputFragment;
import app.ui.orderactivity.OrderBaseActivity;
import app.widgets.DialogClickListener;

public class RestoreLeatherActivity extends OrderBaseActivity {
    /**
     * Set only in loadData, so the other methods check it for null before using it.
     */
    public OrderInputFragment detailFragment;
    /**
     * Stays -1 until the RxBus subscription delivers a value; -1 matches none of the 1 to 3
     * branches, so the confirm dialog's second button then takes the dashboard path and the result
     * dialog's second button only finishes.
     */
    public int pendingMode = -1;

    /**
     * Non-null only between creation and dismissal, because the dismiss listeners reset them to
     * null.
     */
    public ProfitDialog promptDialog;
    public CampaignDialog confirmDialog4;

    public final Bundle getDetailArguments() {
        Bundle bundle = getIntent().getBundleExtra(StringHelper.combine("", ""));
        return bundle;
    }

    @Override
    public void setActivityParam() {
        super.setActivityParam();
        if (getIntent() != null) {
            // Falls back to order id 0 when the bundle holds no such int; orderInfo is then
            // whatever OrderManager returns for that id.
            orderId = getIntent().getBundleExtra(StringHelper.combine("", ""))
                .getInt(StringHelper.combine("", ""), 0);
            orderInfo = OrderManager.getInstance().getById(orderId);
        }

    }


    @Override
    public void initLayoutView() {
        super.initLayoutView();
        onSendQuote();
        mTitleBar.setLeftResource(R.string.downart);

        mTitleBar.setAppTitle(R.string.breathterror);
        //K线图标
        Bitmap bitmap = AssetBitmaps.loadBitmap(this, PerhapsPeak.a_icon_kline);
        mTitleBar.setRightBitmap(bitmap,0);
        // The left title button closes the screen; the right one, showing the icon loaded above,
        // opens another screen in a new task with orderId, an int read from orderInfo and the
        // fixed argument 2.
        mTitleBar.setBtnClickListener(new DialogClickListener() {
            @Override
            public void onClick(int methodWords) {
                if (methodWords == R.id.title_left_btn) {
                    finish();
                } else if (methodWords == R.id.title_right_btn) {
                    ActivityManager.openComedyUnderstandingNewTask(RestoreLeatherActivity.this, orderId,
                        orderInfo.getInt(StringHelper.combine("", "")), 2, new FrustrationScholarship());
                }
            }
        });
    }


    @Override
    public void refreshOrder() {
        if (detailFragment != null) {
            detailFragment.refresh();
        }
    }

    @Override
    public void onOrderResult(final CampaignDistribute result) {
        LogBuffer.getInstance().append(StringHelper.combine("", ""), false, false);
        // pendingMode is stored in the result data before the dialog is built, so the dialog
        // receives it along with the rest.
        result.putInt(StringHelper.combine("", ""), pendingMode);

        promptDialog = new ProfitDialog(mContext, result, new DialogClickListener() {
            @Override
            public void onClick(int methodWords) {
                LogBuffer.getInstance().append(StringHelper.combine("", ""), false, true);
                // Close only finishes; the first button also asks the registered dashboard to
                // switch tabs before finishing.
                if (methodWords == R.id.icon_view_close) {
                    LogBuffer.getInstance().append(StringHelper.combine("", ""), false, true);
                    finish();
                } else if (methodWords == R.id.tv_dialog_btn1) {
                    LogBuffer.getInstance().append(StringHelper.combine("", ""), false, true);
                    WoundPastActivity dashboard = (WoundPastActivity) ActivityRegistry.get(
                        WoundPastActivity.class.getSimpleName() + FamilyStop.mainNum);
                    if (dashboard != null) {
                        dashboard.switchTab(StringHelper.combine("", ""),
                            StringHelper.combine("", ""));
                    }
                    finish();
                } else if (methodWords == R.id.tv_dialog_btn2) {
                    // Acts only when GTConfig's mode is 1: pendingMode 1 opens
                    // verifyAndOpenWageBreakfast, 2 or 3 calls verifyAndHandleBalanceAmount with
                    // 0.0, any other value opens nothing, and the activity then finishes. With
                    // another config mode the click does nothing here.
                    if (GTConfig.instance().getMode() == 1) {
                        if (pendingMode == 1) {
                            LogBuffer.getInstance().append(StringHelper.combine("", ""), false, true);

                            ActivityManager.verifyAndOpenWageBreakfast(mContext);
                        } else if (pendingMode == 2
                            || pendingMode == 3) {
                            LogBuffer.getInstance().append(StringHelper.combine("", ""), false, true);
                            ActivityManager.verifyAndHandleBalanceAmount(mContext, 0.0);
                        }
                        finish();
                    }
                }
            }
        });
        promptDialog.show();
        // Attached after show(); it cancels the dialog and drops the reference so onDestroy does
        // not dismiss it again.
        promptDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (promptDialog != null) {
                    promptDialog.cancel();
                    promptDialog = null;
                }
            }
        });
    }

    @Override
    public void initViewData() {

    }

    @Override
    public void onOrderReady(final CampaignDistribute isReady) {
        LogBuffer.getInstance().append(StringHelper.combine("", ""), false, true);
        // Like the result dialog, this confirm dialog carries pendingMode in its data.
        isReady.putInt(StringHelper.combine("", ""), pendingMode);
        confirmDialog4 = new CampaignDialog(mContext, isReady, new DialogClickListener() {
            @Override
            public void onClick(int methodWords) {
                LogBuffer.getInstance().append(StringHelper.combine("", ""), false, false);
                if (methodWords == R.id.icon_view_close) {
                    LogBuffer.getInstance().append(StringHelper.combine("", ""), false, true);
                    finish();
                } else if (methodWords == R.id.tv_dialog_btn1) {
                    LogBuffer.getInstance().append(StringHelper.combine("", ""), false, true);
                    // Submits the fragment's input without finishing the activity.
                    if (detailFragment != null) {
                        detailFragment.submit();
                    }
                } else if (methodWords == R.id.tv_dialog_btn2) {
                    // The event id is read back from the dialog data and only 39 is handled.
                    // pendingMode 1, 2 or 3 opens a screen for result. Any other value, including
                    // the initial -1, switches the dashboard tab and sets result code 120. The
                    // activity finishes in both cases.
                    int eventId = isReady.getInt(StringHelper.combine("", ""));
                    if (eventId == 39) {
                        if (pendingMode == 1
                            || pendingMode == 2
                            || pendingMode == 3) {
                            LogBuffer.getInstance().append(StringHelper.combine("", ""), false, true);
                            ActivityManager.openTruthServeForResult(mContext);
                        } else {
                            LogBuffer.getInstance().append(StringHelper.combine("", ""), false, true);
                            WoundPastActivity dashboard = (WoundPastActivity) ActivityRegistry.get(
                                WoundPastActivity.class.getSimpleName() + FamilyStop.mainNum);
                            if (dashboard != null) {
                                dashboard.switchTab(StringHelper.combine("", ""),
                                    StringHelper.combine("", ""));
                            }
                            setResult(120);
                        }
                        finish();
                    }
                }
            }
        });
        confirmDialog4.show();
        confirmDialog4.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (confirmDialog4 != null) {
                    confirmDialog4.cancel();
                    confirmDialog4 = null;
                }
            }
        });
    }

    @Override
    public void loadData() {
        // The tag is set before the lookup, since findFragmentByTag searches by mCurrentTag.
        mCurrentTag = StringHelper.combine("", "");
        orderMode = StringHelper.combine("", "");
        detailFragment = (OrderInputFragment) mFragmentManager.findFragmentByTag(mCurrentTag);
        // A fragment already registered under the tag is reused as it is; arguments and the
        // listener are attached only to a newly created one.
        if (detailFragment == null) {
            detailFragment = new OrderInputFragment();
            detailFragment.setArguments(getDetailArguments());
            detailFragment.setListener(new AnswerFragment.AnswerListener() {
                @Override
                public void onAnswerSelected(CampaignDistribute orderResult) {
                    // Both callbacks merge the fragment's data into pendingOrder before posting,
                    // so the handler sees the updated order: a selection posts 2, a submission
                    // posts 3.
                    pendingOrder.getData().update(orderResult);
                    messageHandler.sendEmptyMessage(2);
                }

                @Override
                public void onAnswerSubmitted(CampaignDistribute result) {
                    pendingOrder.getData().update(result);
                    messageHandler.sendEmptyMessage(3);
                }

                @Override
                public void onMessage(String message) {
                    // The message is shown in titleView only when it is non-empty and the tag
                    // checks pass; otherwise titleView is hidden.
                    if (!"".equals(message) && mCurrentTag
                        != StringHelper.combine("", "") && mCurrentTag != StringHelper.combine(
                        "", "")) {
                        titleView.setText(message);
                        titleView.setVisibility(View.VISIBLE);
                    } else {
                        titleView.setVisibility(View.GONE);
                    }
                }
                @Override
                public void onBeforeSubmit() {
                    // Returns without the loading indicator when both tag checks match; otherwise
                    // shows it until onCleared hides it.
                    if (mCurrentTag == StringHelper.combine("", "")
                        && mCurrentTag == StringHelper.combine("", "")) {
                        return;
                    }
                    showLoading();
                }

                @Override
                public void onCleared() {
                    hideLoading();
                }
            });
        }
        showFragment(detailFragment);
    }

    @Override
    public void onOrderUpdated(CampaignDistribute result) {
        // Base handling runs first, then the change is forwarded to the fragment if it exists.
        super.onOrderUpdated(result);
        if (detailFragment != null) {
            detailFragment.onAnswerChanged(result);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (promptDialog != null) {
            promptDialog.dismiss();
        }
        if (confirmDialog4 != null) {
            confirmDialog4.dismiss();
        }
    }

    @Override
    public void registerRxBus() {
        super.registerRxBus();
        // Each Integer event on this key is delivered on the main thread and overwrites
        // pendingMode; the subscription is registered through bindSubscription.
        bindSubscription(RxBus.getDefault()
            .toObservable(StringHelper.combine("", ""), Integer.class)
            .observeOn(UiSchedulers.mainThread())
            .subscribe(new ThrowingConsumer<Integer>() {
                @Override
                public void accept(Integer o) {
                    pendingMode = o;
                }
            }));
    }

    @Override
    public void onTitleButtonClick(int resId) {
        super.onTitleButtonClick(resId);
    }
}
