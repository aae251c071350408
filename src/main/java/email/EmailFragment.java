package email;

import android.text.TextUtils;
import android.util.Patterns;
import android.widget.EditText;

import app.trade.widget.ToastUtil;
import app.ui.base.FormFragment;
import hyh.ph.bn.R;

/**
 * The e-mail form: the address typed is checked (not empty, an e-mail address) and sent to the
 * server; the answer or the failure is shown.
 */
public class EmailFragment extends FormFragment {

    public EditText emailInput;

    @Override
    public int getLayoutId() {
        return R.layout.rss_email;
    }

    @Override
    public void initViews() {
        emailInput = rootView.findViewById(R.id.et_email);
        bindSubmitButton(R.id.tv_email_submit);
    }

    @Override
    public void initData() {
    }

    public final void submit() {
        if (submitting) {
            return;
        }
        String email = emailInput.getText().toString().trim();
        if (TextUtils.isEmpty(email) || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            ToastUtil.showToast(hostActivity, getString(R.string.rss_email_invalid));
            return;
        }
        send("submitEmail", new Object[]{email}, data -> ToastUtil.showToast(hostActivity, getString(R.string.rss_email_sent)));
    }
}
