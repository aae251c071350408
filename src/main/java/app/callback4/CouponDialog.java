/*
 * Shows a full-width coupon dialog whose redeem button reports its view id to a
 * DialogClickListener before dismissing, while a tap on the root view only dismisses.
 */
package app.callback4;

import afraid.most.around.spiritual.EncodedTextView;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import app.widgets.DialogClickListener;

import hyh.ph.bn.R;

import no.ClickGuard;

public class CouponDialog extends Dialog implements View.OnClickListener {
    public DialogClickListener listener = null;
    public EncodedTextView couponHint;
    public EncodedTextView redeemNow;
    public int clickCount = 0;

    public CouponDialog(Context context) {
        super(context, R.style.dialog_loading_bar_full_width);
        View root = getLayoutInflater().inflate(R.layout.manufacturingtrack, null);

        couponHint = (EncodedTextView) root.findViewById(R.id.coupon_hint);
        redeemNow = (EncodedTextView) root.findViewById(R.id.redeem_now);
        // Only redeemNow is wired to onClick; couponHint has no click handling.
        redeemNow.setOnClickListener(this);

        initExtras();
        setContentView(root);
        // Tapping outside the content closes the dialog
        root.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public final void initExtras() {
    }

    @Override
    public void onClick(View v) {
        // Fast repeated taps are dropped before the listener or dismissal run; without a listener
        // the dialog still closes.
        if (ClickGuard.isFastClick()) return;
        if (listener != null) {
            listener.onDialogClick(v.getId());
        }
        dismiss();
    }

    public void setListener(DialogClickListener listener) {
        this.listener = listener;
    }
}
