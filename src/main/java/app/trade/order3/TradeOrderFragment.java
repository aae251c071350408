/*
 * Runs an order-entry page. setArguments reads the ids from the bundle, and loadOrderData fills
 * pendingItem, selectedItem, scholarship and orderTitle, closing the activity when required data
 * is missing; this must happen before initData, which dereferences pendingItem. initViews wires
 * the bottom panel, and initData then fills the labels and default results and binds a keyboard
 * watcher. Edits, answer changes and page hiding post messages to handler, which redraws the
 * panel, while updatePriceText reports the panel's error message to the listener. isAnswerValid
 * gates submission, and advance saves the entered points and opens the next screen for a result.
 */
package app.trade.order3;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.search.BaseActivity;
import bean.up.grass.imply.CampaignDistribute;

import app.campaign4.CampaignCalculator;

import campaign.CampaignManager;

import com.base.common.ActivityManager;
import com.base.common.GTConfig;
import com.libs.base.AppActivities;

import app.ui.touch.DebugLog;

import expand.market.abuse.owner.QuiteRepresent;

import famous.coverage.secretary.instance.FrustrationScholarship;
import famous.etc.loose.SecretRow;

import hyh.ph.bn.R;

import app.tradelist.SoftKeyboardWatcher;

import move.incorporate.approximately.ie.WoundPastActivity;

import app.order.OrderManager;

import ixdano.remainder.FamilyStop;

import app.pricing.PriceConfig;

import app.ui.prompt.PromptDialog;

import ui.quiz.AnswerFragment;

import registry.ActivityRegistry;

import scandal.negotiation.amazing.burden.ExperimentRecent;

import session.LogBuffer;

import app.text2.StringHelper;

import app.widgets.DialogClickListener;

/**
 * 下单
 */
public class TradeOrderFragment extends AnswerFragment{

    public TextView productNameView;
    public TextView tradeOrderIdView;
    public ExperimentRecent bottomPanel;
    public TextView expirePriceView;
    public TextView expirePointView;
    public String logTag = StringHelper.combine("", "");
    /**
     * Starts empty so the replace chain in initData can run even when loadOrderData finds no
     * config; when a config exists, loadOrderData overwrites this value and advance forwards it.
     */
    public String orderTitle = "";
    public String distName;
    public FrustrationScholarship scholarship;

    @Override
    public int getLayoutId() {
        return R.layout.golfaside;
    }

    /**
     * The checks run in order and stop at the first failure: the panel commits its input, any
     * error message blocks, a missing distribute for questionId and pageNumber shows the exit
     * dialog, and finally canProceed is given two integers read from pendingItem.
     */
    @Override
    public boolean isAnswerValid() {
        LogBuffer.getInstance().append(StringHelper.combine("", ""), false, true);
        bottomPanel.commitInput();
        if (updatePriceText()){
            return false;
        }
        if (CampaignManager.getInstance().findDistribute(questionId, pageNumber) == null){
            showOrderDialog();
            return false;
        }
        if (!CampaignCalculator.canProceed(getActivity(), pendingItem.getInt(StringHelper.combine("", "")), pendingItem.getInt(StringHelper.combine("", "")), false)){
            return false;
        }
        return true;
    }

    /**
     * Stays 0 until a field gains focus; 3 marks the win input and 4 the loss input, and the
     * keyboard watcher clamps whichever field matches. Focus moving to any other view keeps the
     * last value.
     */
    public int focusedInput = 0;

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        bottomPanel.onInputFocusChange(v, hasFocus);
        updatePriceText();
        DebugLog.log(logTag,StringHelper.combine("", "")+ v.getId());
        if (v == bottomPanel.getWinInput()){
            focusedInput = 3;
        } else if (v == bottomPanel.getLossInput()) {
            focusedInput = 4;
        }
    }

    /**
     * Removing any pending 5002 before sending one leaves a single panel redraw queued after
     * restoreAnswer.
     */
    @Override
    public void onPageHidden() {
        super.onPageHidden();
        restoreAnswer();
        if (handler != null) {
            handler.removeMessages(5002);
            handler.sendEmptyMessage(5002);
        }
    }

    /**
     * Once handler is null, the null checks in the other callbacks stop queuing work after
     * destruction.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        handler = null;
        if (bottomPanel != null) {
            bottomPanel.release();
        }
    }

    /**
     * Only an item whose id matches questionId replaces selectedItem. When a controller exists,
     * the defaults are refilled into resultItem and a 5006 message redraws the panel, hides
     * progress and revalidates. Null or mismatched items are ignored.
     */
    @Override
    public void onAnswerChanged(CampaignDistribute item) {
        super.onAnswerChanged(item);
        if (item != null && questionId == item.getInt(StringHelper.combine("", ""))){
            selectedItem = item;
            if (controller != null) {
                CampaignCalculator.fillDistributeResultDefault(item, resultItem, controller, pendingItem.getInt(StringHelper.combine("", "")));
                if (handler != null) {
                    handler.removeMessages(5006);
                    handler.sendEmptyMessage(5006);
                }
            }
        }
    }

    /**
     * 刷新底部面板
     */
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler(){
        // The Handler was built without an explicit looper, so it runs on the looper of the thread
        // that created the fragment; message codes other than the two below are ignored.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                // 0x138A equals 5002, the code onPageHidden sends; it only redraws the panel.
                case 0x138A:
                    bottomPanel.refresh(controller, token, resultItem);

                    break;
                // 0x138E equals 5006, sent by onAnswerChanged and priceChangeListener; besides the
                // redraw, it hides progress and rechecks the input.
                case 0x138E:
                    bottomPanel.refresh(controller, token, resultItem);
                    setProgressVisible(false);
                    refreshPrices(TradeOrderFragment.this);
                    break;
            }
        }
    };
    /**
     * Each edit drops any queued 5006 before sending a new one, so a burst of edits leaves one
     * pending redraw, and the input is validated now as well as again when the message is handled.
     */
    public final SecretRow.TextChangeListener priceChangeListener = new SecretRow.TextChangeListener() {
        @Override
        public void onAfterTextChanged(EditText editView, Editable s) {
            if (handler!=null) {
                handler.removeMessages(0x138E);
                handler.sendEmptyMessage(0x138E);
            }
            refreshPrices(TradeOrderFragment.this);
        }
    };

    /**
     * The confirm label depends on whether the GTConfig mode is 1, and hideLoading repeats the
     * same choice. controller is created here, before initData and onAnswerChanged use it.
     */
    @Override
    public void initViews() {
        super.initViews();
        productNameView = rootView.findViewById(R.id.proNameView);
        tradeOrderIdView = (TextView) rootView.findViewById(R.id.trade_order_id);
        bottomPanel = (ExperimentRecent) rootView.findViewById(R.id.bottom_view);
        expirePriceView = (TextView) rootView.findViewById(R.id.morder_title_expire_price);
        expirePointView = (TextView) rootView.findViewById(R.id.morder_title_expire_point);
        bottomPanel.setPriceTypeView(expirePriceView, expirePointView);
        confirmButton.setBackgroundResource(R.drawable.shallgiant);
        if (GTConfig.instance().getMode()==1){
            confirmButton.setText(QuiteRepresent.getAppString(R.string.greatcopy, QuiteRepresent.getAppString(R.string.sustainprogress)));
        } else {
            confirmButton.setText(QuiteRepresent.getAppString(R.string.asleepeffect, QuiteRepresent.getAppString(R.string.sustainprogress)));
        }
        bottomPanel.setFocusChange(this);
        bottomPanel.setErrorCheckLisenter(new ExperimentRecent.ErrorCheckListener() {
            @Override
            public void onErrorCheck() {
                refreshPrices(TradeOrderFragment.this);
            }
        });
        controller = new PriceConfig();
        sequence = 14;
        bottomPanel.setFromType(ExperimentRecent.FromType.ORDER);
    }

    /**
     * The title comes from orderTitle after three literal replacements, and the id label loses its
     * drawables and click handling. Defaults are filled into resultItem before setProductInfo
     * hands them to the panel, and the keyboard watcher is bound last.
     */
    @Override
    public void initData() {
        questionType = OrderManager.getInstance().getName(pendingItem);
        distName = OrderManager.getInstance().getDistName(pendingItem);
        if (TextUtils.isEmpty(distName)){
            distName = OrderManager.getInstance().getDistName(selectedItem);
        }
        token = pendingItem.getString(StringHelper.combine("", ""));
        productNameView.setText(questionType);
        String text = orderTitle.replace(StringHelper.combine("", ""), StringHelper.combine("", "")).replace(StringHelper.combine("", ""), StringHelper.combine("", "")).replace(StringHelper.combine("", ""), StringHelper.combine("", ""));
        tradeOrderIdView.setText(text);
        tradeOrderIdView.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
        tradeOrderIdView.setClickable(false);
        CampaignCalculator.fillDistributeResultDefault(selectedItem, resultItem, controller, pendingItem.getInt(StringHelper.combine("", "")));
        bottomPanel.setDefaultLoss(questionId);
        bottomPanel.setProductInfo(controller, token, resultItem, pendingItem.getString(StringHelper.combine("", "")));
        setProgressVisible(true);
        bindTradeRangeListener();
    }

    /**
     * Reapplies the confirm label after the superclass hides loading, using the same mode test as
     * initViews.
     */
    @Override
    public void hideLoading() {
        super.hideLoading();
        if (GTConfig.instance().getMode()==1){
            confirmButton.setText(QuiteRepresent.getAppString(R.string.greatcopy, QuiteRepresent.getAppString(R.string.sustainprogress)));
        } else {
            confirmButton.setText(QuiteRepresent.getAppString(R.string.asleepeffect, QuiteRepresent.getAppString(R.string.sustainprogress)));
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden){
            updatePriceText();
        }
    }

    /**
     * 校验输入，有错误信息时返回 true
     */
    public final boolean updatePriceText(){
        String lossMessage = bottomPanel.getErrorMessage();
        // The message reaches the listener only while the fragment is visible and a listener is
        // set; the return value does not depend on this.
        if (isVisible()&& listener != null) {
            listener.onMessage(lossMessage);
        }
        // Any message other than the empty string counts as an error, null included.
        return !"".equals(lossMessage);
    }

    /**
     * 重新校验输入
     */
    public static boolean refreshPrices(TradeOrderFragment fragment){
        return fragment.updatePriceText();
    }

    /**
     * The dialog is built once and then reused. If there is no current activity it stays null,
     * nothing is shown, and the next call tries again. Its button sets result code 120 on
     * hostActivity2 and finishes it.
     */
    public void showOrderDialog() {
        if (orderDialog == null) {
            String content = QuiteRepresent.getAppString(R.string.coffeetravel);
            PromptDialog.Builder builder = new PromptDialog.Builder();
            builder.setTitle(QuiteRepresent.getAppString(R.string.transitionjustify));
            builder.setContent(content);
            builder.setButton2Text(QuiteRepresent.getAppString(R.string.loversection));
            final BaseActivity activity = (BaseActivity) AppActivities.getSingleton().currentActivity();
            if(activity!=null) {
                orderDialog = builder.build(activity);
                orderDialog.setClickListener(new DialogClickListener() {
                    @Override
                    public void onClick(int which) {
                        hostActivity2.setResult(120);
                        hostActivity2.finish();
                    }
                });
            }
        }
        if (orderDialog != null) {
            orderDialog.show();
        }
    }

    public PromptDialog orderDialog;

    /**
     * 加载订单数据
     */
    public final void loadOrderData() {
        // Needs questionId and pageNumber set first. When scholarship carries a config, orderTitle
        // and two pendingItem strings are copied from it, and restoreAnswer runs last with the
        // loaded items.
        pendingItem = CampaignDistribute.of(CampaignManager.getInstance().findDistribute(questionId, pageNumber));
        selectedItem = OrderManager.getInstance().getById(questionId);
        scholarship = new FrustrationScholarship();
        scholarship.mergeFrom(OrderManager.getInstance().commitAndSum(questionId, pageNumber));
        if(scholarship != null && scholarship.config != null){
            orderTitle = scholarship.config.getString(StringHelper.combine("", ""));
            pendingItem.putString(StringHelper.combine("", ""), scholarship.config.getString(StringHelper.combine("", "")));
            pendingItem.putString(StringHelper.combine("", ""), scholarship.config.getString(StringHelper.combine("", "")));
        }
        restoreAnswer();
    }


    /**
     * 读取参数，数据无效时关闭页面
     */
    @Override
    public void setArguments(Bundle bundle) {
        super.setArguments(bundle);
        if (bundle != null) {
            questionId = bundle.getInt(StringHelper.combine("", ""));
            pageNumber = bundle.getInt(StringHelper.combine("", ""));
            loadOrderData();
            // A missing pendingItem, a questionId of 0 or a null resultItem closes the host
            // activity, or the current activity when the fragment is not attached.
            if((pendingItem == null || questionId == 0 
                    || resultItem == null)) {
                try {
                    if(getActivity() != null) {
                        getActivity().finish();
                    } else {
                        AppActivities.getSingleton().currentActivity().finish();
                    }
                } catch (Exception e) {
                    WoundPastActivity foremanmanActivity = (WoundPastActivity) ActivityRegistry.find(
                            WoundPastActivity.class.getSimpleName() + FamilyStop.mainNum);
                    if (foremanmanActivity != null) {
                        foremanmanActivity.switchTab(StringHelper.combine("", ""), StringHelper.combine("", ""));
                    }
                    AppActivities.getSingleton().
                            popAllActivityExceptOne(
                                    WoundPastActivity.class.getName());
                }
            }
        }
    }

    /**
     * Submission hides loading, disables hostActivity2, saves the point values under questionId
     * and opens the next screen for a result, passing the prices, orderTitle and ids.
     */
    @Override
    public void advance() {
        //下单提交
        hideLoading();
        String lossPrice = bottomPanel.getLossPrice();
        String winPrice = bottomPanel.getWinPrice();
        String pointLoss = bottomPanel.getLossPoint();
        String pointWin = bottomPanel.getWinPoint();
        hostActivity2.enabled = false;
        // A point value that ends with one marker gets another string appended, while empty values
        // and other endings pass unchanged; the next line applies the same rule to the win point.
        pointLoss = (TextUtils.isEmpty(pointLoss) || !pointLoss.endsWith(StringHelper.combine("", ""))) ? pointLoss : pointLoss + StringHelper.combine("", "");
        pointWin = (TextUtils.isEmpty(pointWin) || !pointWin.endsWith(StringHelper.combine("", ""))) ? pointWin : pointWin + StringHelper.combine("", "");
        if (bottomPanel!=null) {
            bottomPanel.savePoints(questionId,pointLoss,pointWin);
        }
        ActivityManager.openRoughlyReligionForResult(hostActivity2, lossPrice, winPrice, orderTitle, questionId, pageNumber);
    }

    @Override
    public void onAnswerResult(int requestCode, int resultCode, CampaignDistribute item) {

    }

    public void setProgressVisible(boolean visible) {
    }

    /**
     * 监听键盘，按当前焦点输入框校正数值范围
     */
    public final void bindTradeRangeListener() {
        // When the keyboard hides, the field that last had focus is clamped, using the point range
        // when getPointType is true and otherwise the win or loss range. For example, focus on the
        // loss input sets 4, so in point mode lossField is clamped between lowerPoint and
        // upperPoint. Any other value, such as the initial 0, leaves both fields unchanged.
        SoftKeyboardWatcher.attach(getActivity(), new SoftKeyboardWatcher.KeyboardCallback() {
            @Override
            public void onKeyboardHidden(int keyboardHeight) {
                DebugLog.log(logTag, StringHelper.combine("", "")+focusedInput);
                switch (focusedInput) {
                    case 3:
                        CampaignCalculator.adjustValueWithinRange(false,
                                bottomPanel.getPointType() ? bottomPanel.getTradeRangeModel().lowerPoint : bottomPanel.getTradeRangeModel().lowerWin,
                                bottomPanel.getPointType() ? bottomPanel.getTradeRangeModel().upperPoint : bottomPanel.getTradeRangeModel().upperWin,
                                bottomPanel.winField);
                        break;

                    case 4:
                        CampaignCalculator.adjustValueWithinRange(false,
                                bottomPanel.getPointType() ? bottomPanel.getTradeRangeModel().lowerPoint : bottomPanel.getTradeRangeModel().lowerLoss,
                                bottomPanel.getPointType() ? bottomPanel.getTradeRangeModel().upperPoint : bottomPanel.getTradeRangeModel().upperLoss,
                                bottomPanel.lossField);
                        break;
                }
            }

            @Override
            public void onKeyboardShown(int keyboardHeight) {
            }
        });
    }
}
