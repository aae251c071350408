/*
 * Shows a single email fragment under a title bar whose left button closes the activity and whose
 * right button opens another screen through ActivityManager. initViewData creates the reporter and
 * shows the fragment. onActivityResult either closes the activity on result code 215 or forwards
 * the result to that fragment.
 */
package scheme.sugar.replace.feeling;

import android.content.Intent;
import android.os.Bundle;

import app.api2.ApiClient;
import app.search.BaseActivity;
import email.EmailFragment;
import app.text2.StringHelper;
import app.theme.TrendTheme;
import app.widgets.DialogClickListener;

import com.base.common.ActivityManager;

import hyh.ph.bn.R;

public class RelativeEmailActivity extends BaseActivity {

    public String defaultTag = StringHelper.decode("", "");
    public ApiClient reporter;
    public EmailFragment emailFragment;

    // init view
    @Override
    public int getLayoutView() {
        return R.layout.teaairline;
    }

    @Override
    public void initLayoutView() {
        // title
        mTitleBar.setAppTitle(R.string.concretecat);
        mTitleBar.titleText.setColorValue(TrendTheme.getInstance().titleColor,
                TrendTheme.getInstance().titleColor);
        mTitleBar.setRightResource(0, R.string.lovearchitect);
        mTitleBar.titleText.setTextBold(true);
        mTitleBar
                .setBtnClickListener(new DialogClickListener() {

                    @Override
                    public void onClick(int res) {
                        if (res == R.id.title_left_btn) {
                            // 返回按钮
                            finish();
                        } else if (res == R.id.title_right_btn) {
                            ActivityManager.openLiteraryLicense(mContext, 1);
                        }
                    }
                });
    }

    // init data
    @Override
    public void initViewData() {
        reporter = new ApiClient(this);
        // 设置滑动事件控制
        setDealTouchEvent(false);
        showEmailFragment();
    }

    public final void showEmailFragment() {
        // A new fragment is built on every call, with no tag lookup, and the field keeps the
        // latest one for result forwarding.
        emailFragment = new EmailFragment();
        Bundle args = new Bundle();
        args.putString(StringHelper.decode("", ""), "");
        emailFragment.setArguments(args);
        showFragment(emailFragment);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 215 closes this activity and passes the same code to its caller.
        if (resultCode == 215) {
            setResult(215);
            finish();
        } else {
            // Other results are passed on to the fragment as well; before the fragment exists they
            // are dropped.
            if (emailFragment != null) {
                emailFragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }
}
