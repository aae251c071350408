package expand.market.think.lucky;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.api2.ApiClient;
import app.callback4.LoginResultListener;
import app.trade.widget.ToastUtil;
import app.ui.base.BaseFragment;
import callback.ResultCallback;
import hyh.ph.bn.R;

/**
 * The user-info form of the page type shown (onPageSelected): name and number typed, both needed,
 * sent to the server; the answer is told to the callback, a failure shown.
 */
public class CoatTransform extends BaseFragment {

    public int pageType = 1;
    public LoginResultListener callback;
    public EditText nameInput;
    public EditText numberInput;
    public TextView submitButton;
    public boolean submitting = false;

    public void onPageSelected(int pageType) {
        this.pageType = pageType;
    }

    public void setCallback(LoginResultListener callback) {
        this.callback = callback;
    }

    @Override
    public int getLayoutId() {
        return R.layout.rss_user_info_input;
    }

    @Override
    public void initViews() {
        nameInput = rootView.findViewById(R.id.et_user_name);
        numberInput = rootView.findViewById(R.id.et_user_number);
        submitButton = rootView.findViewById(R.id.tv_user_submit);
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
        String name = nameInput.getText().toString().trim();
        String number = numberInput.getText().toString().trim();
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(number)) {
            ToastUtil.showToast(hostActivity, getString(R.string.rss_user_info_needed));
            return;
        }
        submitting = true;
        new ApiClient(hostActivity).post("submitUserInfo", new ResultCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                submitting = false;
                if (callback != null) {
                    callback.onResult(data);
                }
            }

            @Override
            public void onFailure(String code, String message) {
                submitting = false;
                ToastUtil.showToast(hostActivity, message);
            }
        }, new Object[]{pageType, name, number});
    }
}
