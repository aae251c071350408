/*
 * Order screen on OrderBaseActivity that reads a status and an order id from an intent bundle,
 * fetches the order from OrderManager, and hosts one OrderFragment. The status chooses the left
 * title text and is also passed to the fragment as an argument. The fragment's listener stores
 * quick and submitted answers on pendingOrder and posts messages 2 and 3 to messageHandler. It
 * also toggles the loading indicator and the title view. The order callbacks take
 * CampaignDistribute data: updates go to the fragment, onOrderReady opens a confirm dialog and
 * onOrderResult opens a result dialog that closes the screen. Both dialogs are dismissed on
 * destroy.
 */
package scheme.detailed.latin.urban;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import bean.up.grass.imply.CampaignDistribute;

import app.dialog.CampaignDialog;
import app.trade.fragment.OrderFragment;
import app.order.OrderManager;
import app.calendar2.ProfitDialog;
import ui.quiz.AnswerFragment;
import app.text2.StringHelper;
import app.ui.orderactivity.OrderBaseActivity;
import app.widgets.DialogClickListener;

import expand.market.abuse.owner.QuiteRepresent;

import hyh.ph.bn.R;

import session.LogBuffer;

public class TerroristAttendActivity extends OrderBaseActivity {

    /**
     * This stays null until loadData runs, so the other methods check it before forwarding.
     */
    public OrderFragment contentFragment;

    /**
     * Each dialog field is cleared by its own dismiss listener, so a non-null value marks a dialog
     * that was shown and not yet dismissed.
     */
    public CampaignDialog promptDialog;
    public ProfitDialog exitDialog2;

    @Override
    public void onOrderUpdated(CampaignDistribute distribute) {
        super.onOrderUpdated(distribute);
        if (contentFragment != null) {
            contentFragment.onAnswerChanged(distribute);
        }
    }

    @Override
    public void initLayoutView() {
        super.initLayoutView();

        LogBuffer.getInstance().append(StringHelper.combine("", ""), true, false);
        onSendQuote();

        // Statuses 0, 1 and 2 choose the left title text, and any other value leaves the title as
        // the base class set it.
        if (status == 0) {
            mTitleBar.setLeftResource(QuiteRepresent.getAppString(R.string.yeahdouble));
        } else if (status == 1) {
            mTitleBar.setLeftResource(QuiteRepresent.getAppString(R.string.talentcore));
        } else if (status == 2) {
            mTitleBar.setLeftResource(QuiteRepresent.getAppString(R.string.circumstancepark));
        }

        mTitleBar.setAppTitle(R.string.tragedyexplore);
        mTitleBar.setBtnClickListener(new DialogClickListener() {
            @Override
            public void onClick(int index) {
                // Only the left title button is handled here, and other indexes are ignored.
                if (index == R.id.title_left_btn) {
                    TerroristAttendActivity.this.finish();
                }
            }
        });
    }

    @Override
    public void onOrderReady(CampaignDistribute orderInfo) {
        LogBuffer.getInstance().append(StringHelper.combine("", ""), false, true);
        promptDialog = new CampaignDialog(mContext, orderInfo, new DialogClickListener() {
            @Override
            public void onClick(int index) {
                // Only the first dialog button confirms, and only when a fragment exists.
                if (index == R.id.tv_dialog_btn1 && contentFragment != null) {
                    LogBuffer.getInstance().append(StringHelper.combine("", ""), false, false);
                    contentFragment.onConfirm();
                }
            }
        });
        promptDialog.show();
        promptDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (promptDialog != null) {
                    // Clearing the field keeps onDestroy from dismissing a dialog that is already
                    // closed.
                    promptDialog.cancel();
                    promptDialog = null;
                }
            }
        });
    }

    @Override
    public void onOrderResult(CampaignDistribute orderInfo) {
        LogBuffer.getInstance().append(StringHelper.combine("", ""), false, true);
        exitDialog2 = new ProfitDialog(mContext, orderInfo, new DialogClickListener() {
            @Override
            public void onClick(int index) {
                LogBuffer.getInstance().append(StringHelper.combine("", ""), false, true);
                // Any button index on the result dialog ends the activity.
                TerroristAttendActivity.this.finish();
            }
        });
        exitDialog2.show();
        exitDialog2.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (exitDialog2 != null) {
                    exitDialog2.cancel();
                    exitDialog2 = null;
                }
            }
        });
    }

    @Override
    public void loadData() {
        // The tag finds a fragment the FragmentManager already holds, for example after
        // recreation, so a second one is not added.
        orderMode = StringHelper.combine("", "");
        mCurrentTag = StringHelper.combine("", "");
        contentFragment = (OrderFragment) mFragmentManager.findFragmentByTag(mCurrentTag);
        if (contentFragment == null) {
            contentFragment = new OrderFragment();
            // Only a newly created fragment gets the arguments and the listener here, and a found
            // one is shown as is.
            contentFragment.setArguments(getFragmentArguments());
            contentFragment.setListener(new AnswerFragment.AnswerListener() {
                @Override
                public void onBeforeSubmit() {
                    if (mCurrentTag == StringHelper.combine("", "") &&
                            mCurrentTag == StringHelper.combine("", "")) {
                        return;
                    }
                    showLoading();
                }

                @Override
                public void onAnswerSelected(CampaignDistribute quickResult) {
                    // Stores the quick answer on the pending order, then posts message 2 for
                    // messageHandler to process.
                    pendingOrder.getResultHolder().setResult(quickResult);
                    messageHandler.sendEmptyMessage(2);
                }

                @Override
                public void onAnswerSubmitted(CampaignDistribute result) {
                    pendingOrder.getResultHolder().setResult(result);
                    // Stores the submitted answer the same way but posts message 3, so the handler
                    // can tell the two cases apart.
                    messageHandler.sendEmptyMessage(3);
                }

                @Override
                public void onMessage(String msg) {
                    // An empty message or a matching tag hides the title view, and otherwise the
                    // text is shown.
                    if ("".equals(msg) || mCurrentTag == StringHelper.combine("", "")
                            || mCurrentTag == StringHelper.combine("", "")) {
                        titleView.setVisibility(View.GONE);
                    } else {
                        titleView.setText(msg);
                        titleView.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onCleared() {
                    hideLoading();
                }
            });
        }
        showFragment(contentFragment);
    }

    @Override
    public void refreshOrder() {
        if (contentFragment != null) {
            // A refresh here only tells the fragment that its page is hidden.
            contentFragment.onPageHidden();
        }
    }

    /**
     * 获取对应的Fragment数据
     */
    public final Bundle getFragmentArguments() {
        // Puts status into the bundle read from the intent and returns that bundle as the fragment
        // arguments.
        Bundle bundle = getIntent().getBundleExtra(StringHelper.combine("", ""));

        bundle.putInt(StringHelper.combine("", ""), status);
        return bundle;
    }

    @Override
    public void setActivityParam() {
        super.setActivityParam();
        if (getIntent() != null) {
            Bundle bundle = getIntent().getBundleExtra(StringHelper.combine("", ""));
            // Status and order id default to 0 when their keys are missing, and the order is then
            // looked up by that id.
            status = bundle.getInt(StringHelper.combine("", ""), 0);
            orderId = bundle.getInt(StringHelper.combine("", ""), 0);
            orderInfo = OrderManager.getInstance().getById(orderId);
        }
    }

    @Override
    public void initViewData() {

    }

    @Override
    public void onTitleButtonClick(int index) {
        super.onTitleButtonClick(index);
    }

    @Override
    public void onDestroy() {
        // Dismisses any dialog still showing so it does not outlive the activity.
        super.onDestroy();
        if (exitDialog2 != null) {
            exitDialog2.dismiss();
        }
        if (promptDialog != null) {
            promptDialog.dismiss();
        }
    }
}
