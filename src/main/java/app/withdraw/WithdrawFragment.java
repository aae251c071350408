package app.withdraw;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import app.callback4.LoginResultListener;
import app.text2.StringHelper;
import app.trade.widget.ToastUtil;
import app.ui.base.FormFragment;
import bean.up.grass.imply.CampaignDistribute;
import hyh.ph.bn.R;

/**
 * The withdrawal form of the channel picked in the list: its name, the amount typed, and the
 * request sent to the server; an empty or non-positive amount is refused, the answer is told to
 * the result listener, a failure shown.
 */
public class WithdrawFragment extends FormFragment {

    public CampaignDistribute distribute;
    public LoginResultListener resultListener;
    public TextView channelView;
    public EditText amountInput;

    public static WithdrawFragment newInstance(CampaignDistribute distribute) {
        WithdrawFragment fragment = new WithdrawFragment();
        fragment.distribute = distribute;
        fragment.setArguments(new Bundle());
        return fragment;
    }

    public void setResultListener(LoginResultListener listener) {
        this.resultListener = listener;
    }

    public void bindDistribute(CampaignDistribute distribute) {
        this.distribute = distribute;
        showChannel();
    }

    @Override
    public int getLayoutId() {
        return R.layout.rss_withdraw;
    }

    @Override
    public void initViews() {
        channelView = rootView.findViewById(R.id.tv_withdraw_channel);
        amountInput = rootView.findViewById(R.id.et_withdraw_amount);
        bindSubmitButton(R.id.tv_withdraw_submit);
    }

    @Override
    public void initData() {
        showChannel();
    }

    public final void showChannel() {
        if (channelView != null && distribute != null) {
            channelView.setText(distribute.getString(StringHelper.combine("", "")));
        }
    }

    public final void submit() {
        if (submitting || distribute == null) {
            return;
        }
        String amount = amountInput.getText().toString().trim();
        double value;
        try {
            value = TextUtils.isEmpty(amount) ? 0 : Double.parseDouble(amount);
        } catch (NumberFormatException e) {
            value = 0;
        }
        if (value <= 0) {
            ToastUtil.showToast(hostActivity, getString(R.string.rss_withdraw_amount_needed));
            return;
        }
        send("submitWithdraw", new Object[]{distribute.getInt(StringHelper.combine("", "")), amount}, data -> {
            if (resultListener != null) {
                resultListener.onResult(data);
            }
        });
    }
}
