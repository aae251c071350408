/*
 * Quote row view that shows the sell price, buy price and spread of one market item, and turns
 * taps into order or price-alert screens. initView inflates the layout, keeps its children and
 * makes this view the click handler. onClick sends the sell and buy areas to openSell and openBuy
 * and the alert button to onWarnClick. Each of those three first drops fast repeated taps and taps
 * while locked, then checks the quote or the login state before starting another screen.
 * setTickData must supply a quote first, because canTrade refuses while tickData is null.
 */
package move.incorporate.encounter;

import app.trade.page.TradeUtil;

import accomplish.increasingly.insist.entertainment.ComedyUnderstandingActivity;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import bean.actor.many.WriteTherefore;
import bean.up.grass.imply.CampaignDistribute;

import com.base.common.ActivityManager;
import com.base.common.ConfigUtil;
import com.base.common.GTConfig;

import app.text2.StringHelper;

import hyh.ph.bn.R;

import no.ClickGuard;

import app.campaign4.CampaignCalculator;

import app.ui.messagedialog.MessageDialog;

import flow.CampaignFlow;

import session.LogBuffer;

/**
 * 行情买卖价的item
 */

public class SignificantMedicine extends RelativeLayout implements View.OnClickListener{

    public RelativeLayout buyPriceLayout;
    public RelativeLayout sellPriceLayout;
    public TextView buyPriceTitle;
    public TextView sellPriceTitle;
    public WriteTherefore buyPrice;
    public WriteTherefore sellPrice;
    public TextView spreadView;
    public TextView warnSet;
    public View dividerView;
    public View contentLayout;
    public LinearLayout chartPriceBtnContainer;
    public View priceTipsLayout;

    public Context context;
    /**
     * Checked by openBuy, openSell and onWarnClick; openOrder does not look at it.
     */
    public boolean locked = false; //锁定时不可点击
    public int tickPosition = 0;
    /**
     * Latest non-null quote from setTickData; it stays null until then, and canTrade then shows a
     * warning and returns false.
     */
    public CampaignDistribute tickData;

    public SignificantMedicine(Context context) {
        super(context);
        initView(context);
    }

    public SignificantMedicine(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SignificantMedicine(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Called from every constructor. With attachToRoot true the inflater adds the layout under
     * this view and returns this view, so the lookups below search the inflated children.
     */
    public void initView(Context context){
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.likelybread,this,true);
        contentLayout = view.findViewById(R.id.content_layout);
        chartPriceBtnContainer = (LinearLayout) view.findViewById(R.id.chart_price_btn_container);
        sellPriceLayout = (RelativeLayout) view.findViewById(R.id.sell_price_layout);
        buyPriceLayout = (RelativeLayout) view.findViewById(R.id.buy_price_layout);
        sellPriceTitle = (TextView) view.findViewById(R.id.sell_price_title);
        buyPriceTitle = (TextView) view.findViewById(R.id.buy_price_title);
        sellPrice = (WriteTherefore) view.findViewById(R.id.sell_price);
        buyPrice = (WriteTherefore) view.findViewById(R.id.buy_price);
        spreadView = (TextView) view.findViewById(R.id.spreed_view);
        warnSet = (TextView) view.findViewById(R.id.warn_set);
        dividerView = view.findViewById(R.id.divider_view);
        priceTipsLayout = view.findViewById(R.id.price_tips_layout);

        // Only these three children get click handling, and onClick tells them apart by view id.
        sellPriceLayout.setOnClickListener(this);
        buyPriceLayout.setOnClickListener(this);
        warnSet.setOnClickListener(this);

        // The shared typeface is optional; when it is null the two price views keep their default
        // font.
        if (GTConfig.instance().typeface != null) {
            sellPrice.setTypeface(GTConfig.instance().typeface);
            buyPrice.setTypeface(GTConfig.instance().typeface);
        }
    }

    /**
     * 设置item是否处于高亮状态
     * @param isHighlighted
     */
    public void setHighlighted(boolean isHighlighted){
        // Both branches set the same five properties, so switching either way fully replaces the
        // previous look, including the alert button's top icon.
        if (isHighlighted){
            spreadView.setTextColor(getResources().getColor(R.color.previousenough));
            contentLayout.setBackgroundColor(getResources().getColor(R.color.showfactory));
            dividerView.setBackgroundColor(getResources().getColor(R.color.policyscientist));
            warnSet.setTextColor(getResources().getColor(R.color.previousenough));
            warnSet.setCompoundDrawablesWithIntrinsicBounds(0,R.mipmap.lockpersonal,0,0);
        }else{
            spreadView.setTextColor(getResources().getColor(R.color.forwarddeputy));
            contentLayout.setBackgroundColor(getResources().getColor(R.color.framenut));
            dividerView.setBackgroundColor(getResources().getColor(R.color.resolutiondaily));
            warnSet.setTextColor(getResources().getColor(R.color.forwarddeputy));
            warnSet.setCompoundDrawablesWithIntrinsicBounds(0,R.mipmap.honorreplace,0,0);
        }
    }

    @Override
    public void onClick(View view) {
        // Buy and sell taps add an entry to the shared log buffer before opening the order screen;
        // taps on any other id do nothing.
        if (view.getId() == R.id.sell_price_layout){
            LogBuffer.getInstance().append(StringHelper.combine("", ""), true, false);
            openSell();
        }else if (view.getId() == R.id.buy_price_layout){
            LogBuffer.getInstance().append(StringHelper.combine("", ""), true, false);
            openBuy();
        }else if (view.getId() == R.id.warn_set){
            onWarnClick();
        }
    }

    /**
     * 检测是否可以进行交易操作
     *
     * @return true 【可以交易】  false【不能交易】
     */
    public final boolean canTrade(){
        // Checks run in order and the first failure returns false: a missing quote shows a
        // configured warning, login state 0 starts the login screen, and then CampaignCalculator
        // judges the trading environment from two ints read from the quote.
        if(tickData == null){ //行情数据为空
            showWarning(StringHelper.combine("", ""));
            return false;
        }

        if (GTConfig.instance().getLoginState() == 0) {
            // The cast requires the view to sit in a FragmentActivity; any other context throws
            // ClassCastException here.
            ActivityManager.startLogin((FragmentActivity) getContext(),
                    203,3);
            return false;
        }
        //判断交易环境
        if(!CampaignCalculator.canProceed((FragmentActivity) getContext(),
                tickData.getInt(StringHelper.combine("", "")),tickData.getInt(StringHelper.combine("", "")),true)){
            return false;
        }

        return true;
    }


    /**
     * 跳转买入
     */
    public void openBuy() {
        // Fast taps and the locked flag are checked before canTrade, so a suppressed tap shows no
        // warning and no login screen.
        if(ClickGuard.isFastClick() || locked){
            return;
        }

        if(!canTrade()){
            return;
        }
        // The shared pendingNavigation flag is set before the order screen starts; openBuy passes
        // 1 and openSell passes 2 as the third startOrder argument.
        GTConfig.instance().pendingNavigation = true;
        ActivityManager.startOrder((FragmentActivity) getContext(), tickData, 1,1);

        // Only a ComedyUnderstandingActivity host is told to sync quote prices; other hosts are
        // left as they are.
        if (context instanceof ComedyUnderstandingActivity) {
            ((ComedyUnderstandingActivity) context).setQuotePriceSync(true);
        }
    }

    /**
     * 跳转卖出
     */
    public void openSell() {
        // Same sequence as openBuy except for the value passed to startOrder.
        if(ClickGuard.isFastClick() || locked){
            return;
        }
        if(!canTrade()){
            return;
        }
        GTConfig.instance().pendingNavigation = true;
        ActivityManager.startOrder((FragmentActivity) getContext(), tickData, 2,1);
        if (context instanceof ComedyUnderstandingActivity) {
            ((ComedyUnderstandingActivity) context).setQuotePriceSync(true);
        }
    }

    /**
     * 跳转下单
     * @param direction
     * @param type
     */
    public void openOrder(String direction, int type) {
        // Unlike openBuy and openSell, this skips the fast-tap and locked checks and does not set
        // pendingNavigation; it needs only canTrade to pass.
        if(!canTrade()){
            return;
        }
        ActivityManager.startOrderWithDirection((FragmentActivity) getContext(), tickData, direction, type,1);

        if (context instanceof ComedyUnderstandingActivity) {
            ((ComedyUnderstandingActivity) context).setQuotePriceSync(true);
        }
    }

    /**
     * 点击预警设置按钮
     */
    public void onWarnClick(){
        if(ClickGuard.isFastClick() || locked){
            return;
        }
        // Without a valid trade config the user goes to login whatever the quote holds. With one,
        // login state 2 starts a CampaignFlow with no view; otherwise a missing quote shows the
        // warning and a present quote opens the price-alert screen with one value read from it.
        if(TradeUtil.hasValidConfig()){
            if(GTConfig.instance().getLoginState() == 2){
                // Casting context to Activity here requires an Activity host.
                CampaignFlow tradeFlow = new CampaignFlow((Activity) context);
                tradeFlow.startFlowNoView(1,StringHelper.combine("", ""));
            }else if(tickData == null){ //行情数据为空
                showWarning(StringHelper.combine("", ""));
            }else{
                ActivityManager.startPriceAlert((Activity) context,false,0,
                        tickData.getValue(StringHelper.combine("", "")),null);
            }
        }else{
            ActivityManager.startLogin((FragmentActivity) getContext(),
                    203,3);
        }
    }

    /**
     * Looks up the message text by key in the cached config and shows it in a dialog with an empty
     * title.
     */
    public final void showWarning(String key) {

        MessageDialog.create((FragmentActivity) getContext(), "",
                ConfigUtil.instance().getCacheConfig().optString(key)).show();
    }

    /**
     * 设置数据
     * @param tickData
     * @param position
     */
    public void setTickData(CampaignDistribute tickData,int position) {
        // A null quote is ignored, so the previous quote and the prices on screen stay in place.
        if (tickData==null)return;
        tickPosition = position;
        this.tickData = tickData;
        sellPrice.setText(tickData.getDisplayText(StringHelper.combine("", "")));
        // The quote style picks one of two backgrounds for the sell area, and the same test picks
        // the buy area's background below.
        if (GTConfig.instance().getQuoteStyle().equals(StringHelper.combine("", ""))) {
            sellPriceLayout.setBackgroundResource(R.drawable.bothsupply);
        } else {
            sellPriceLayout.setBackgroundResource(R.drawable.earthnot);
        }
        buyPrice.setText(this.tickData.getDisplayText(StringHelper.combine("", "")));
        if (GTConfig.instance().getQuoteStyle().equals(StringHelper.combine("", ""))) {
            buyPriceLayout.setBackgroundResource(R.drawable.troublecomponent);
        } else {
            buyPriceLayout.setBackgroundResource(R.drawable.beforechapter);
        }

        // Logged-out users (state 0) see no spread. A later login does not show it until
        // setTickData runs again.
        if (GTConfig.instance().getLoginState() == 0) {
            spreadView.setVisibility(View.GONE);
        } else {
            //显示点差
            spreadView.setVisibility(View.VISIBLE);
            spreadView.setText(this.tickData.getDisplayText(StringHelper.combine("", "")));
        }
    }


}
