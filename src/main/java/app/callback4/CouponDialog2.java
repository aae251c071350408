package app.callback4;

import afraid.most.around.spiritual.OppositionRock;

import android.app.Dialog;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import app.widgets.DialogClickListener;

import expand.market.abuse.owner.QuiteRepresent;

import no.ClickGuard;

public class CouponDialog2 extends Dialog implements View.OnClickListener {
    public int mode = 0;
    public DialogClickListener clickListener = null;
    public OppositionRock couponHint;
    public OppositionRock redeemButton;
    public OppositionRock continueButton;

    public CouponDialog2(Context context) {
        super(context, hyh.ph.bn.R.style.dialog_loading_bar_full_width);
        View dialogView = getLayoutInflater().inflate(hyh.ph.bn.R.layout.comebalance, null);
        couponHint = (OppositionRock) dialogView.findViewById(hyh.ph.bn.R.id.coupon_hint);
        redeemButton = (OppositionRock) dialogView.findViewById(hyh.ph.bn.R.id.redeem_now);
        continueButton = (OppositionRock) dialogView.findViewById(hyh.ph.bn.R.id.continue_withdraw);
        redeemButton.setOnClickListener(this);
        continueButton.setOnClickListener(this);
        this.highlightHint();
        this.init();
        this.setContentView(dialogView);
    }

    public final void highlightHint() {
        String couponText = QuiteRepresent.getAppString(hyh.ph.bn.R.string.ingredientequally);
        String highlightText = QuiteRepresent.getAppString(hyh.ph.bn.R.string.sitvirtue);
        int highlightIndex = couponText.indexOf(highlightText);
        SpannableString spannableString = new SpannableString(couponText);
        if (highlightIndex != -1) {
            spannableString.setSpan(
                    new ForegroundColorSpan(QuiteRepresent.getApp().getResources().getColor(hyh.ph.bn.R.color.dieappeal)),
                    highlightIndex,
                    highlightIndex + 3,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            couponHint.setText(spannableString);
        }
    }

    public final void init() {
    }

    public void setClickListener(DialogClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public void onClick(View view) {
        if (!ClickGuard.isFastClick()) {
            if (clickListener != null) {
                clickListener.onButtonClick(view.getId());
            }
            dismiss();
        }
    }
}
