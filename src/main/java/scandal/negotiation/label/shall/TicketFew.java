/*
 * Bank-card view that binds its child views once inflation finishes, then shows a card's name, a
 * masked number and a verification state. The success state swaps the background and hides the
 * error block. The failure state shows a fixed label, a different background and the error block.
 * Child fields stay null until onFinishInflate runs, so setters must be called only after
 * inflation. setBankName and setBankNumber return quietly on null, while setBankState and
 * setErrorInfo have no such check.
 */
package scandal.negotiation.label.shall;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import expand.market.abuse.owner.QuiteRepresent;

import app.text2.StringHelper;

import hyh.ph.bn.R;

import java.util.Locale;

/**
 * 银行卡样式view
 */
public class TicketFew extends LinearLayout {

    /**
     * Assigned only in onFinishInflate, from the inflated children.
     */
    public TextView bankName, bankNumber, bankState, errorInfo, againSubmitBtn;
    public View bankBg, errorState;

    public TicketFew(Context context) {
        super(context);
    }

    public TicketFew(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TicketFew(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        bankName = findViewById(R.id.bankNameTxt);
        bankNumber = findViewById(R.id.bankNumberTxt);
        bankBg = findViewById(R.id.bankBgRL);
        bankState = findViewById(R.id.bankStateText);
        errorInfo = findViewById(R.id.errorInfoTxt);
        errorState = findViewById(R.id.errorStateRelativeLayout);
        againSubmitBtn = findViewById(R.id.againSubmitBtn);
    }

    public void setBankName(String bankNameTxt) {
        if (null == bankName || null == bankNameTxt)
            return;
        bankName.setText(bankNameTxt);
    }

    public void setBankNumber(String bankNumberTxt) {
        if (null == bankNumber || null == bankNumberTxt)
            return;
        bankNumber.setText(maskBankNumber(bankNumberTxt));
    }

    /**
     * Maps a state string to one of three display variants by comparing it with strings built by
     * StringHelper.combine. The first match wins, and a state matching none leaves the view
     * unchanged.
     */
    public void setBankState(String state, String errorInfoTxt) {
        if (StringHelper.combine("", "").equals(state)) {
            setBankState(true, QuiteRepresent.getAppString(R.string.cupconsideration), errorInfoTxt);
        } else if (StringHelper.combine("", "").equals(state)) {
            setBankState(true, "", errorInfoTxt);
        } else if (StringHelper.combine("", "").equals(state)) {
            setBankState(false, "", errorInfoTxt);
        }
    }


    /**
     * 设置银行卡的认证状态
     *
     * @param isSuccess    是否认证成功
     * @param bankStateTxt 银行卡状态文字（成功状态）
     * @param errorInfoTxt 错误信息（错误状态）
     */
    public void setBankState(boolean isSuccess, String bankStateTxt, String errorInfoTxt) {
        if (isSuccess) {
            bankState.setText(bankStateTxt);
            bankBg.setBackgroundResource(R.mipmap.comforthistorian);
            errorState.setVisibility(GONE);
        } else {
            bankState.setText(QuiteRepresent.getAppString(R.string.actorspeaker));
            bankBg.setBackgroundResource(R.mipmap.coatpredict);
            errorState.setVisibility(VISIBLE);
            // An empty message keeps whatever error text was shown before.
            if (!TextUtils.isEmpty(errorInfoTxt)) {
                errorInfo.setText(errorInfoTxt);
            }
        }
    }

    public TextView getAgainSubmitBtn() {
        return againSubmitBtn;
    }

    public void setErrorInfo(String errorInfoTxt) {
        errorInfo.setText(errorInfoTxt);
    }

    /**
     * Keeps the first four and last four characters and passes them to a format string built by
     * StringHelper.combine. For "1234567890123456" the parts are "1234" and "3456". For a
     * five-character "12345" they overlap as "1234" and "2345". Null input throws
     * NullPointerException; setBankNumber filters null out before calling this.
     */
    public String maskBankNumber(String bankNumber) {
        String fitBankNumber = StringHelper.combine("", "");
        if (bankNumber.length() < 4) {
            return bankNumber;
        } else {
            String quBankNumber = bankNumber.substring(0, 4);
            String eastBankNumber = bankNumber.substring(bankNumber.length() - 4);
            return String.format(Locale.ENGLISH, fitBankNumber, quBankNumber, eastBankNumber);
        }
    }
}
