/*
 * Configures a screen from an int extra: pageType chooses the title and is passed to a fragment
 * declared in the layout, and each layout setup reports once through a new ApiClient.
 */
package scheme.sugar.skill.violent;

import app.api2.ApiClient;
import app.search.BaseActivity;
import app.callback4.LoginResultListener;
import expand.market.think.lucky.CoatTransform;
import app.text2.StringHelper;
import app.widgets.DialogClickListener;

import hyh.ph.bn.R;

public class SongHerActivity extends BaseActivity {

    public CoatTransform transformFragment;

    // 页面类型
    public int pageType = 1;

    @Override
    public int getLayoutView() {
        return R.layout.policecolor;
    }

    @Override
    public void initLayoutView() {
        // The intent value overrides the initial 1; a missing extra yields 0, which selects the
        // second title.
        pageType = getIntent().getIntExtra(StringHelper.decode("", ""), 0);
        mTitleBar.setDividerView(false);

        if (pageType == 1) {
            mTitleBar.setAppTitle(R.string.furthermoreemployee);
        } else {
            mTitleBar.setAppTitle(R.string.accompanyit);
        }
        mTitleBar
                .setBtnClickListener(new DialogClickListener() {

                    @Override
                    public void onClick(int res) {
                        if (res == R.id.title_left_btn) {
                            finish();
                        }
                    }
                });

        // Looked up by id in the inflated layout rather than created, so the layout must contain
        // it before onPageSelected is called.
        transformFragment = (CoatTransform) mFragmentManager
                .findFragmentById(R.id.userInfoInputFragment);
        transformFragment.onPageSelected(pageType);
        transformFragment.setCallback(new LoginResultListener() {

            @Override
            public void onResult(Object result) {
            }
        });

        ApiClient reporter = new ApiClient(this);
        reporter.reportDeviceInfo(55);
    }

    @Override
    public void initViewData() {

    }
}
