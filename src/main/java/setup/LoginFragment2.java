package setup;

import android.view.View;
import android.widget.TextView;

import app.callback4.LoginResultListener;
import app.ui.base.BaseFragment;
import hyh.ph.bn.R;

/**
 * The second step of signing in: shows the code the first step got and, when the user goes on,
 * tells the listener (1: sign in with it).
 */
public class LoginFragment2 extends BaseFragment {

    public String captcha = "";
    public LoginResultListener listener;
    public TextView codeView;
    public TextView confirmButton;

    public void setListener(LoginResultListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.rss_login_step2;
    }

    @Override
    public void initViews() {
        codeView = rootView.findViewById(R.id.tv_login_code);
        confirmButton = rootView.findViewById(R.id.tv_login_confirm);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onResult(1);
                }
            }
        });
    }

    @Override
    public void initData() {
        codeView.setText(captcha);
    }
}
