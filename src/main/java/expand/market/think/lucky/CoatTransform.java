package expand.market.think.lucky;

import android.text.TextUtils;
import android.widget.EditText;

import app.callback4.LoginResultListener;
import app.trade.widget.ToastUtil;
import app.ui.base.FormFragment;
import hyh.ph.bn.R;

/**
 * The user-info form of the page type shown (onPageSelected): name and number typed, both needed,
 * sent to the server; the answer is told to the callback, a failure shown.
 */
public class CoatTransform extends FormFragment {

    public int pageType = 1;
    public LoginResultListener callback;
    public EditText nameInput;
    public EditText numberInput;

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
        bindSubmitButton(R.id.tv_user_submit);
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
        send("submitUserInfo", new Object[]{pageType, name, number}, data -> {
            if (callback != null) {
                callback.onResult(data);
            }
        });
    }
}
