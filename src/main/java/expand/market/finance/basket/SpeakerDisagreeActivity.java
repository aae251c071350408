/*
 * Shows one order's detail in a TradeOrderFragment, for the order whose id arrives in the
 * launching intent's bundle. setActivityParam reads that id and looks the order up in
 * OrderManager; loadData reuses a fragment the fragment manager already has under the tag or
 * creates one with the intent's bundle as arguments. Order updates and refresh calls are passed on
 * to that fragment once it exists. Result codes 120 and 102 from a started activity close this
 * screen.
 */
package expand.market.finance.basket;

import android.content.Intent;
import android.os.Bundle;

import app.order.OrderManager;
import app.ui.orderactivity.OrderBaseActivity;
import session.LogBuffer;
import app.text2.StringHelper;
import app.trade.order3.TradeOrderFragment;
import app.widgets.DialogClickListener;

import bean.up.grass.imply.CampaignDistribute;

import hyh.ph.bn.R;

public class SpeakerDisagreeActivity extends OrderBaseActivity {


    public TradeOrderFragment detailFragment;

    @Override
    public void onOrderUpdated(CampaignDistribute orderInfo) {
        super.onOrderUpdated(orderInfo);
        // detailFragment is only set in loadData, so updates arriving before that reach only the
        // superclass.
        if (detailFragment != null) {
            detailFragment.onAnswerChanged(orderInfo);
        }
    }


    @Override
    public void initViewData() {
    }

    @Override
    public void onOrderReady(CampaignDistribute orderInfo) {

    }

    @Override
    public void onOrderResult(CampaignDistribute orderInfo) {
    }

    @Override
    public void initLayoutView() {
        super.initLayoutView();
        LogBuffer.getInstance().append(StringHelper.combine("", ""), true, false);
        onSendQuote();
        mTitleBar.setAppTitle(R.string.conducthang);

        mTitleBar.setBtnClickListener(new DialogClickListener() {
            @Override
            public void onClick(int id) {
                if (id == R.id.title_left_btn) {
                    SpeakerDisagreeActivity.this.finish();
                }
            }
        });
    }


    /**
     * Returns null when the intent has no bundle under this key, in which case a new fragment is
     * given null arguments.
     */
    public final Bundle buildArguments() {
        Intent intent = this.getIntent();
        return intent.getBundleExtra(StringHelper.combine("", ""));
    }

    @Override
    public void refreshOrder() {
        if (detailFragment != null) {
            detailFragment.onPageHidden();
        }

    }

    @Override
    public void loadData() {
        orderMode = StringHelper.combine("", "");
        String tag = StringHelper.combine("", "");
        mCurrentTag = tag;
        // Reuse the fragment restored by the fragment manager, if any
        detailFragment = (TradeOrderFragment) mFragmentManager.findFragmentByTag(tag);
        if (detailFragment == null) {
            detailFragment = new TradeOrderFragment();
            // Arguments are set only on a newly created fragment; a fragment found by tag keeps
            // the arguments it already had.
            detailFragment.setArguments(buildArguments());
        }
        showFragment(detailFragment);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 120 is passed on to this screen's caller before closing; 102 closes without setting
        // a result; any other code leaves the screen open.
        if (resultCode == 120) {
            setResult(120);
            finish();
        } else if (resultCode == 102) {
            finish();
        }
    }

    @Override
    public void setActivityParam() {
        super.setActivityParam();
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getBundleExtra(StringHelper.combine("", ""));
            // A missing id reads as 0, and that 0 is still used for the OrderManager lookup.
            orderId = bundle.getInt(StringHelper.combine("", ""), 0);
            orderInfo = OrderManager.getInstance().getById(orderId);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onTitleButtonClick(int id) {
        super.onTitleButtonClick(id);
    }
}
