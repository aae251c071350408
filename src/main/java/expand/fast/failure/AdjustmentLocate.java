/*
 * Shows one bank card row in a LinearLayout: a bank logo, the bank name, a card number masked to
 * its first and last four characters, a status line and an error panel with a resubmit button.
 * onFinishInflate binds the child views by id from the layout, so the setters only work after
 * inflation. setBankName and setBankNumber skip work when their view is null, while setBankState
 * and setErrorInfo touch their views directly. The three-argument setBankState turns a state
 * string into a call to the four-argument overload, which sets the background, text, alpha and
 * visibility.
 */
package expand.fast.failure;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.text2.StringHelper;

import expand.market.abuse.owner.QuiteRepresent;

import hyh.ph.bn.R;

import image.assets.AssetBitmaps;

import java.util.Locale;

import move.incorporate.ceiling.lab.PerhapsPeak;

/**
 * 银行卡条目
 */
public class AdjustmentLocate extends LinearLayout {

    /**
     * These fields stay null until onFinishInflate binds them from the inflated layout.
     */
    public ImageView bankImage;
    public TextView bankNameView;
    public TextView againSubmitView;
    public TextView bankNumberView;
    public TextView stateView;
    public TextView errorView;
    public View errorLayout;
    public View bankBackground;

    public AdjustmentLocate(Context context) {
        super(context);
    }

    public AdjustmentLocate(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdjustmentLocate(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        bankNameView = (TextView) findViewById(R.id.bankNameTxt);
        bankImage = (ImageView) findViewById(R.id.bankImg);
        bankNumberView = (TextView)findViewById(R.id.bankNumberTxt);
        bankBackground = (View)findViewById(R.id.bankBgRL);
        stateView = (TextView)findViewById(R.id.bankStateText);
        errorView = (TextView)findViewById(R.id.errorInfoTxt);
        errorLayout = (View) findViewById(R.id.errorStateRelativeLayout);
        againSubmitView = (TextView)findViewById(R.id.againSubmitBtn);
        // Tints the logo bitmap white whatever colors the asset has.
        bankImage.setColorFilter(Color.WHITE);
    }

    public void setBankName(String bankName){
        if(bankNameView != null && bankName != null){
            bankNameView.setText(bankName);
        }
    }

    /**
     * Checks bankCode against each key in turn and takes the first match. When nothing matches,
     * bankRes keeps its starting value, b_jiaotong_bank. bankCode must not be null because equals
     * is called on it. The asset is loaded through the application context, so this static method
     * needs no instance.
     */
    public static void setBankImgRes(String bankCode,ImageView bankImg){
        String bankRes = PerhapsPeak.b_jiaotong_bank;
        if(bankCode.equals(StringHelper.combine("", ""))){
            bankRes = PerhapsPeak.b_jiaotong_bank;
        }else if(bankCode.equals(StringHelper.combine("", ""))){
            bankRes = PerhapsPeak.b_zhongxin_bank;
        }else if(bankCode.equals(StringHelper.combine("", ""))){
            bankRes = PerhapsPeak.b_ningbo_bank;
        }else if(bankCode.equals(StringHelper.combine("", ""))){
            bankRes = PerhapsPeak.b_shanghainongshang_bank;
        }else if(bankCode.equals(StringHelper.combine("", ""))){
            bankRes = PerhapsPeak.b_zhongguonongye_bank;
        }else if(bankCode.equals(StringHelper.combine("", ""))){
            bankRes = PerhapsPeak.b_weishang_bank;
        }else if(bankCode.equals(StringHelper.combine("", ""))){
            bankRes = PerhapsPeak.b_gongshang_bank;
        }else if(bankCode.equals(StringHelper.combine("", ""))){
            bankRes = PerhapsPeak.b_zheshang_bank;
        }else if(bankCode.equals(StringHelper.combine("", ""))){
            bankRes = PerhapsPeak.b_guangdongfazhan_bank;
        }else if(bankCode.equals(StringHelper.combine("", ""))){
            bankRes = PerhapsPeak.b_shanghai_bank;
        }else if(bankCode.equals(StringHelper.combine("", ""))){
            bankRes = PerhapsPeak.b_beijing_bank;
        }else if(bankCode.equals(StringHelper.combine("", ""))){
            bankRes = PerhapsPeak.b_pingan_bank;
        }else if(bankCode.equals(StringHelper.combine("", ""))){
            bankRes = PerhapsPeak.b_zhongguominshang_bank;
        }else if(bankCode.equals(StringHelper.combine("", ""))){
            bankRes = PerhapsPeak.b_pufa_bank;
        }else if(bankCode.equals(StringHelper.combine("", ""))){
            bankRes = PerhapsPeak.b_beijingnongshang_bank;
        }else if(bankCode.equals(StringHelper.combine("", ""))){
            bankRes = PerhapsPeak.b_guangzhou_bank;
        }else if(bankCode.equals(StringHelper.combine("", ""))){
            bankRes = PerhapsPeak.b_nanjing_bank;
        }else if(bankCode.equals(StringHelper.combine("", ""))){
            bankRes = PerhapsPeak.b_zhaoshang_bank;
        }else if(bankCode.equals(StringHelper.combine("", ""))){
            bankRes = PerhapsPeak.b_hangzhou_bank;
        }else if(bankCode.equals(StringHelper.combine("", ""))){
            bankRes = PerhapsPeak.b_zhongguoguangda_bank;
        }else if(bankCode.equals(StringHelper.combine("", ""))){
            bankRes = PerhapsPeak.b_huaxia_bank;
        }else if(bankCode.equals(StringHelper.combine("", ""))){
            bankRes = PerhapsPeak.b_zhongguojianshe_bank;
        }else if(bankCode.equals(StringHelper.combine("", ""))){
            bankRes = PerhapsPeak.b_zhongguo_bank;
        }else if(bankCode.equals(StringHelper.combine("", ""))){
            bankRes = PerhapsPeak.b_xingye_bank;
        }else if(bankCode.equals(StringHelper.combine("", ""))){
            bankRes = PerhapsPeak.b_zhongguoyouzhengchuxu_bank;
        }else if(bankCode.equals(StringHelper.combine("", ""))){
            bankRes = PerhapsPeak.b_bohai_bank;
        }else if(bankCode.equals(StringHelper.combine("", ""))){
            bankRes = PerhapsPeak.b_dongya_bank;
        }
        // A null ImageView means nothing is loaded.
        if(!TextUtils.isEmpty(bankRes) && bankImg != null){
            bankImg.setImageBitmap(AssetBitmaps.loadBitmap(QuiteRepresent.getApp(),bankRes));
        }
    }

    /**
     * Fills a format pattern with the first and last four characters. Input of fewer than 4
     * characters comes back unchanged. "6222021234567890" gives "6222" and "7890". For 4 to 7
     * characters the two pieces overlap: "12345" gives "1234" and "2345".
     */
    public String maskBankNumber(String bankNumber){
        String str = StringHelper.combine("", "");
        if(bankNumber.length() < 4) {
            return bankNumber;
        }
        String s1 = bankNumber.substring(0,4);
        String s2 = bankNumber.substring(bankNumber.length()-4);
        return String.format(Locale.ENGLISH, str, s1, s2);
    }

    public void setBankNumber(String bankNumber){
        if(bankNumberView != null && bankNumber != null){
            bankNumberView.setText(maskBankNumber(bankNumber));
        }
    }

    /**
     * Handles three state keys. The first shows the accompanyit string in line style. The second
     * uses line style with an empty status, which hides the status view. The third switches to the
     * error style. Any other value leaves the view unchanged.
     */
    public void setBankState(int useType, String state, String refuseReason){
        if((StringHelper.combine("", "")).equals(state)){
            setBankState(useType, true,
                    QuiteRepresent.getAppString(R.string.accompanyit),
                    refuseReason);
        }else if(StringHelper.combine("", "").equals(state)){
            setBankState(useType, true,
                    "",
                    refuseReason);
        }else if(StringHelper.combine("", "").equals(state)){
            setBankState(useType, false,
                    "",
                    refuseReason);
        }
    }

    /**
     * useType 1 picks one background and every other value picks the other. In line style, the
     * status shows only when it is non-empty and the error panel is hidden. Otherwise the status
     * shows the stressactually string, the background fades to half alpha and the error panel
     * appears. An empty refuseReason keeps whatever error text was there before. Alpha is only
     * ever set in the false branch.
     */
    public void setBankState(int useType, boolean lineStyle, String state, String refuseReason){
        if(useType == 1){
            bankBackground.setBackgroundResource(R.drawable.transportationdemocratic);
        }else{
            bankBackground.setBackgroundResource(R.drawable.organicgive);
        }
        if(lineStyle){
            if(TextUtils.isEmpty(state)){
                stateView.setVisibility(GONE);
            }else {
                stateView.setVisibility(VISIBLE);
            }
            stateView.setText(state);
            errorLayout.setVisibility(GONE);
        }else{
            stateView.setText(QuiteRepresent.getAppString(R.string.stressactually));
            bankBackground.setAlpha(0.5f);
            errorLayout.setVisibility(VISIBLE);
            if(!TextUtils.isEmpty(refuseReason)) {
                errorView.setText(refuseReason);
            }
        }
    }

    /**
     * Returns the view bound from againSubmitBtn, or null before inflation finishes.
     */
    public TextView getAgainSubmitBtn(){
        return againSubmitView;
    }

    /**
     * No null check here, unlike setBankName, so it must not be called before onFinishInflate.
     */
    public void setErrorInfo(String errorInfo){
        errorView.setText(errorInfo);
    }
}
