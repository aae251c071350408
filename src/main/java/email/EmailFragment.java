package email;

import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.api2.ApiClient;
import app.trade.widget.ToastUtil;
import app.ui.base.BaseFragment;
import callback.ResultCallback;
import hyh.ph.bn.R;

/**
 * The e-mail form: the address typed is checked (not empty, an e-mail address) and sent to the
 * server; the answer or the failure is shown.
 */
public class EmailFragment extends BaseFragment {

    public EditText emailInput;
    public TextView submitButton;
    public boolean submitting = false;

    @Override
    public int getLayoutId() {
        return R.layout.rss_email;
    }

    @Override
    public void initViews() {
        emailInput = rootView.findViewById(R.id.et_email);
        submitButton = rootView.findViewById(R.id.tv_email_submit);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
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
        submitting = true;
        new ApiClient(hostActivity).post("submitEmail", new ResultCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                submitting = false;
                ToastUtil.showToast(hostActivity, getString(R.string.rss_email_sent));
            }

            @Override
            public void onFailure(String code, String message) {
                submitting = false;
                ToastUtil.showToast(hostActivity, message);
            }
        }, new Object[]{email});
    }
}
