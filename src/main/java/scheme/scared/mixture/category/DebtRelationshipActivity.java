/*
 * Shows one order, looked up in OrderManager by an id from the launching Intent, and lets the user
 * modify it or ask to cancel it. initLayoutView finishes the activity at once if the order is
 * missing. initViewData fills the labels, and registerRxBus refreshes the profit and loss fields
 * from bus events. A confirmed cancel records the order's value in submitting, takes a sequence
 * number, subscribes for the reply and only then calls NativeBridge.setPair. A 5-second timer
 * clears submitting so a lost reply does not block later attempts.
 */
package scheme.scared.mixture.category;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import bean.up.grass.imply.CampaignDistribute;

import bridge.NativeBridge;

import bus.RxBus;

import app.campaign4.CampaignCalculator;

import com.base.common.ActivityManager;
import com.base.common.ConfigUtil;
import com.base.common.GTConfig;

import dialogs.DialogUtil;

import expand.market.abuse.owner.QuiteRepresent;

import famous.coverage.secretary.instance.FrustrationScholarship;

import guard.ClickGuard;

import hyh.ph.bn.R;

import image.assets.AssetBitmaps;

import java.util.Timer;
import java.util.TimerTask;

import io.reactivex.disposables.Disposable;

import app.ui.messagedialog.MessageDialog;

import move.incorporate.ceiling.lab.PerhapsPeak;

import net.NetworkUtil;

import app.order.OrderManager;

import ixdano.remainder.FamilyStop;

import app.ui.prompt.PromptDialog;

import app.text2.StringHelper;

import app.theme.TrendTheme;

import util.time.DateFormatHelper;

import trade.BaseActivity;

import app.widgets.DialogClickListener;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

public class DebtRelationshipActivity extends BaseActivity {

    public TextView saleTypeView;
    public TextView saleNumView;
    public TextView prdNameView;
    public TextView openPriceView;
    public TextView orderExpiryView;
    public TextView timeView;
    public TextView profitView;
    public TextView openLossView;
    public TextView openWinView;
    public TextView orderIdView;
    /**
     * Subscription waiting for the reply to the current cancel request.
     */
    public Disposable timerSubscription;
    public CampaignDistribute distribute;
    /**
     * Read from the order once at start-up. directionCode also filters the second bus stream in
     * registerRxBus.
     */
    public int directionCode;
    public int sideCode;
    public int distributeId;
    public String decodedText = StringHelper.decode("", "");
    /**
     * 0 means no cancel is pending. Otherwise it holds the value read from the order when the
     * cancel was sent, and dealClick compares against it to refuse a second cancel.
     */
    public int submitting = 0;
    /**
     * Built on first use by showHelpDialog and reused after that.
     */
    public PromptDialog dialog;
    @Override
    public int getLayoutView() {
        return R.layout.easilyattention;
    }

    @Override
    public void initLayoutView() {
        hasOrderDialog = true;
        distributeId = getIntent().getIntExtra(StringHelper.decode("", ""), 0);
        distribute = OrderManager.getInstance().getDistribute(distributeId);
        // Returns before any view lookups when the order is missing. initViewData checks
        // distribute for null for the same reason.
        if (distribute == null){
            finish();
            return;
        }
        directionCode = distribute.getInt(StringHelper.decode("", ""));
        sideCode = distribute.getInt(StringHelper.decode("", ""));
        saleTypeView = findViewById(R.id.tv_trade_sale_type);
        saleNumView = findViewById(R.id.tv_trade_sale_num);
        prdNameView = findViewById(R.id.trade_prd_name);
        openPriceView = findViewById(R.id.trade_open_price);
        orderExpiryView = findViewById(R.id.trade_order_expiry);
        timeView = findViewById(R.id.trade_time);
        profitView = findViewById(R.id.trade_profit);
        openLossView = findViewById(R.id.trade_open_loss);
        openWinView = findViewById(R.id.trade_open_win);
        orderIdView = findViewById(R.id.trade_order_id);
        findViewById(R.id.modify_btn).setOnClickListener(this);
        findViewById(R.id.cancel_btn).setOnClickListener(this);
        orderExpiryView.setOnClickListener(this);
        // A configured typeface is applied to the numeric fields only. Otherwise the views keep
        // their layout font.
        if (GTConfig.instance().typeface!=null){
            openPriceView.setTypeface(GTConfig.instance().typeface);
            profitView.setTypeface(GTConfig.instance().typeface);
            saleNumView.setTypeface(GTConfig.instance().typeface);
            orderIdView.setTypeface(GTConfig.instance().typeface);
            openLossView.setTypeface(GTConfig.instance().typeface);
            openWinView.setTypeface(GTConfig.instance().typeface);
            orderExpiryView.setTypeface(GTConfig.instance().typeface);
        }
    }

    @Override
    public void initViewData() {
        mTitleBar.setAppTitle(QuiteRepresent.getAppString(R.string.borderhour));
        mTitleBar.setRightBitmap(AssetBitmaps.loadBitmap(this, PerhapsPeak.a_icon_kline), 0);
        mTitleBar.setBtnClickListener(new DialogClickListener() {
            @Override
            public void onButtonClick(int buttonID) {
                if (buttonID == R.id.title_left_btn) {
                    finish();
                } else if (buttonID == R.id.title_right_btn) {
                    // Opens another screen in a new task, passing both codes read from the order
                    // and the constant 2.
                    ActivityManager.openComedyUnderstandingNewTask(DebtRelationshipActivity.this, directionCode, sideCode, 2,new FrustrationScholarship());
                }
            }
        });

        if (distribute != null) {
            prdNameView.setText(OrderManager.getInstance().getName(distribute));
            // The order id label is a prefix string followed by an integer field of the order.
            orderIdView.setText(StringHelper.decode("", "") + distribute.getInt(StringHelper.decode("", "")));
            fillDetails(distribute);
        }
    }

    /**
     * Both buttons first pass the ClickGuard fast-click check and then canTrade. Cancel also
     * refuses while a cancel for this order is still pending, and shows a configured message
     * instead.
     */
    public void dealClick(View view) {
        if (view.getId() == R.id.modify_btn) {
            if (ClickGuard.isFastClick()) return;
            //可交易性
            if (!canTrade(distribute)) return;
            ActivityManager.openRestoreLeather(this, distribute);
        } else if (view.getId() == R.id.cancel_btn) {
            if (ClickGuard.isFastClick()) return;
            if (submitting == distribute.getInt(StringHelper.decode("", ""))){
                MessageDialog.create(this, "", ConfigUtil.instance().getCacheConfig().optString(StringHelper.decode("", ""))).show();
                return;
            }
            //可交易性
            if (!canTrade(distribute)) return;
            confirmCancel();
        }
    }

    public final void confirmCancel() {
        try {
            // Any exception while building or showing the dialog is caught and dropped, so a
            // failure here shows nothing.
            DialogUtil.confirm(DebtRelationshipActivity.this, StringHelper.decode("", "") + distribute.getInt(StringHelper.decode("", ""))+ QuiteRepresent.getAppString(R.string.corporatenor), ConfigUtil.instance().getCacheConfig().optString(StringHelper.decode("", "")), new DialogClickListener() {
                @Override
                public void onButtonClick(int buttonID) {
                    if (buttonID == R.id.action_btn_pos) {
                        // When offline, the pending mark is cleared and no request is sent.
                        if (!NetworkUtil.isAvailable()) {
                            submitting = 0;
                            return;
                        }
                        // After 5000 ms the timer clears submitting whether or not a reply came,
                        // so the cancel button works again.
                        Timer timer = new Timer();
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                submitting = 0;
                                if (timerSubscription!=null && timerSubscription.isDisposed()){
                                    timerSubscription.dispose();
                                    timerSubscription = null;
                                }
                            }
                        },5000L);
                        // The pending mark is set before sending, so a fast second tap hits the
                        // check in dealClick.
                        submitting = distribute.getInt(StringHelper.decode("", ""));
                        // Takes the shared counter and advances it, so each request gets its own
                        // number. For example, if curSeq is 7, this request uses 7 and the next
                        // one gets 8.
                        int seqId = FamilyStop.curSeq;
                        FamilyStop.curSeq = seqId + 1;
                        FamilyStop.instance().addSeqList("" + seqId, StringHelper.decode("", ""));
                        // The reply listener is attached before setPair sends the request, so a
                        // fast reply cannot arrive before the listener exists.
                        timerSubscription = RxBus.getInstance().observe(StringHelper.decode("", ""), Bundle.class)
                                .q(AndroidSchedulers.mainThread()).u(new Consumer<Bundle>() {
                                    @Override
                                    public void accept(Bundle bundle) {
                                        try {
                                            if (bundle == null) return;
                                            int type = bundle.getInt(StringHelper.decode("", ""));
                                            int firstErrorCode = type;
                                            // Type 0 means success: it submits the ids collected
                                            // from OrderManager with 0 and closes the screen. Any
                                            // other value is used as a key into the cached config.
                                            // For example, code 12 shows optString("12").
                                            if (type == 0) {
                                                submitting = 0;
                                                NativeBridge nativeBridge = NativeBridge.getInstance();
                                                nativeBridge.submitCampaigns(OrderManager.getInstance().collectIdsWith(0));
                                                finish();
                                            } else {
                                                submitting = 0;
                                                showToastPopWindow(ConfigUtil.instance().getCacheConfig().optString("" + firstErrorCode));
                                            }
                                            if (timerSubscription!=null&& timerSubscription.isDisposed()){
                                                timerSubscription.dispose();
                                                timerSubscription = null;
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                        NativeBridge nativeBridge = NativeBridge.getInstance();
                        // The request goes out last, pairing an order field with the sequence
                        // number recorded above.
                        nativeBridge.setPair(distribute.getInt(StringHelper.decode("", "")), seqId);
                    }
                }
            }).show();
        }catch (Exception e){}
    }

    /**
     * Returns false without a message when offline. For a null order it shows a message. Otherwise
     * the decision is left to CampaignCalculator.canProceed, using two order fields and false.
     */
    public final boolean canTrade(CampaignDistribute distribute) {
        if (!NetworkUtil.isAvailable()) {
            return false;
        }
        if (distribute == null) {
            showToast(StringHelper.decode("", ""));
            return false;
        }
        return CampaignCalculator.canProceed(this, distribute.getInt(StringHelper.decode("", "")), distribute.getInt(StringHelper.decode("", "")), false);
    }

    public void showHelpDialog() {
        if (dialog == null) {
            PromptDialog.Builder builder = new PromptDialog.Builder();
            builder.setTitle(QuiteRepresent.getAppString(R.string.concentrationwhere));
            builder.setContent(QuiteRepresent.getAppString(R.string.despiteabandon));
            builder.setButton2Text(QuiteRepresent.getAppString(R.string.professorargue));
            dialog = builder.build(this);
        }
        // Later calls reuse the same dialog, so its texts are read only once.
        dialog.show();
    }

    public final void fillDetails(CampaignDistribute order) {
        // The side label text depends on this field. The background drawable for each side swaps
        // depending on whether the server URL matches a fixed decoded value, so the same side uses
        // opposite colours on the two servers.
        if (order.getInt(StringHelper.decode("", "")) == 1){
            saleTypeView.setText(QuiteRepresent.getAppString(R.string.reputationlaunch));
            if (GTConfig.instance().getServerUrl().equals(StringHelper.decode("", ""))){
                saleTypeView.setBackgroundResource(R.drawable.distinguishcrew);
            }else {
                saleTypeView.setBackgroundResource(R.drawable.permanentsport);
            }
        }else {
            saleTypeView.setText(QuiteRepresent.getAppString(R.string.hourdiscipline));
            if (GTConfig.instance().getServerUrl().equals(StringHelper.decode("", ""))){
                saleTypeView.setBackgroundResource(R.drawable.permanentsport);
            }else {
                saleTypeView.setBackgroundResource(R.drawable.distinguishcrew);
            }
        }
        saleNumView.setText(order.getString(StringHelper.decode("", "")));

        // The expiry label shows one of two fixed strings, chosen by another integer field of the
        // order.
        if (order.getInt(StringHelper.decode("", "")) == 1){
            orderExpiryView.setText(QuiteRepresent.getAppString(R.string.soilpurchase));
        }else {
            orderExpiryView.setText(QuiteRepresent.getAppString(R.string.graduallysecure));
        }

        openPriceView.setText(order.getString(StringHelper.decode("", "")));
        // The time is stored as an integer field and formatted by DateFormatHelper.
        timeView.setText(DateFormatHelper.getInstance().formatYearMonth(order.getInt(StringHelper.decode("", ""))));

        // The profit and loss part is split out because the bus listeners refresh it on its own.
        updateProfitLoss(order);
    }

    /**
     * Sets the text from an order string field, then styles it by an order integer field.
     */
    public void setPriceText(TextView view, CampaignDistribute order) {
        if (order.getInt(StringHelper.decode("", "")) == 1) {
            view.setText(order.getString(StringHelper.decode("", "")));
            TrendTheme.getInstance().applyTextStyle(view, order.getInt(StringHelper.decode("", "")), 1, true);
        } else {
            view.setText(order.getString(StringHelper.decode("", "")));
            TrendTheme.getInstance().applyTextStyle(view, order.getInt(StringHelper.decode("", "")), 1, true);
        }
    }

    /**
     * msg is a config key, not display text. The message shown is the cached config value for that
     * key, in a MessageDialog.
     */
    public final void showToast(String msg) {
        MessageDialog.create(this, "", ConfigUtil.instance().getCacheConfig().optString(msg)).show();
    }

    @Override
    public void registerRxBus() {
        // Neither listener reads the event's payload for the order. Both fetch it again by
        // distributeId, and they keep the old order when it is gone.
        bindSubscription(RxBus.getInstance().observeSticky(StringHelper.decode("", ""), Bundle.class).q(AndroidSchedulers.mainThread()).u(new Consumer<Bundle>() {
            @Override
            public void accept(Bundle bundle) {
                try {
                    CampaignDistribute order = OrderManager.getInstance().getDistribute(distributeId);
                    if (order == null) return;
                    distribute = order;
                    updateProfitLoss(order);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }));
        bindSubscription(RxBus.getInstance().observe(StringHelper.decode("", ""), Bundle.class).q(AndroidSchedulers.mainThread()).u(new Consumer<Bundle>() {
            @Override
            public void accept(Bundle bundle) {
                try {
                    // Events whose value does not equal this order's directionCode are ignored.
                    int ccy = bundle.getInt(StringHelper.decode("", ""));
                    if (ccy != directionCode) return;
                    CampaignDistribute order = OrderManager.getInstance().getDistribute(distributeId);
                    if (order == null) return;
                    distribute = order;
                    updateProfitLoss(order);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }));
    }

    /**
     * Synchronized so the two bus listeners and fillDetails do not interleave their updates. Each
     * of the loss and win fields shows the order's string only when it is non-null, non-empty and
     * not equal to a fixed decoded value. Otherwise it shows a placeholder string, and both views
     * are always left visible.
     */
    public final synchronized void updateProfitLoss(CampaignDistribute order){
        setPriceText(profitView, order);
        if (order.getString(StringHelper.decode("", "")) != null && order.getString(StringHelper.decode("", "")).length() > 0 && !order.getString(StringHelper.decode("", "")).equals(StringHelper.decode("", ""))) {
            openLossView.setText(order.getString(StringHelper.decode("", "")));
            openLossView.setVisibility(View.VISIBLE);
        } else {
            openLossView.setText(QuiteRepresent.getAppString(R.string.speakerpour));
            openLossView.setVisibility(View.VISIBLE);
        }
        if (order.getString(StringHelper.decode("", "")) != null && order.getString(StringHelper.decode("", "")).length() > 0 && !order.getString(StringHelper.decode("", "")).equals(StringHelper.decode("", ""))) {
            openWinView.setText(order.getString(StringHelper.decode("", "")));
            openWinView.setVisibility(View.VISIBLE);
        } else {
            openWinView.setText(QuiteRepresent.getAppString(R.string.speakerpour));
            openWinView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of 120 from a child screen is passed on to this activity's caller, and
        // this activity finishes too, so the whole chain closes.
        if (resultCode == 120) {
            setResult(120);
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        // Modify and cancel go through dealClick's checks. Tapping the expiry label opens the help
        // dialog.
        if (v.getId() == R.id.modify_btn || v.getId() == R.id.cancel_btn) {
            dealClick(v);
        } else if (v.getId() == R.id.trade_order_expiry) {
            showHelpDialog();
        }
    }
}
