/*
 * A screen that hosts one price-warning fragment under a title bar with a bold title and a
 * right-side icon. The left button closes the screen, and the right button opens another screen
 * through ActivityManager. When a result comes back for request 11 with RESULT_OK, the title-bar
 * tab may be reselected and the fragment shown again. finish() always reports RESULT_OK to the
 * caller.
 */
package accomplish.increasingly.insist;

import android.content.Intent;

import com.base.common.ActivityManager;

import expand.market.abuse.owner.QuiteRepresent;

import hyh.ph.bn.R;

import app.search.BaseActivity;
import app.text2.StringHelper;
import app.widgets.DialogClickListener;
import click.ClickGuard;
import warning.ui.PriceWarnFragment;

public class LimitedWeightActivity extends BaseActivity {
    public PriceWarnFragment fragment;

    @Override
    public int getLayoutView() {
        return R.layout.reviewwash;
    }

    /**
     * initTitleBar also shows the fragment, so the content appears during layout setup.
     */
    @Override
    public void initLayoutView() {
        initTitleBar();
    }

    @Override
    public void initViewData() {

    }

    /****************************************** 初始化TitleBar组件 ******************************************/
    public final void initTitleBar() {
        mTitleBar.setDividerView(false);
        mTitleBar.setAppTitleBold(QuiteRepresent.getAppString(R.string.regardlessarrive));
        mTitleBar.setRightResource(R.mipmap.honorreplace, 0);
        mTitleBar.setBtnClickListener(new DialogClickListener() {
            @Override
            public void onClick(int view_id) {
                // Taps are dropped while ClickGuard reports a guard, which keeps a repeated tap
                // from acting twice.
                if (ClickGuard.isGuarded()) {
                    return;
                }
                if (view_id == R.id.title_left_btn) {
                    finish();
                } else if (view_id == R.id.title_right_btn) {
                    ActivityManager.openGroupLab(LimitedWeightActivity.this, true, 0, 0, null);
                }
            }
        });
        showMainFragment();
    }

    /**
     * Does nothing until showMainFragment has created the fragment.
     */
    public void refreshFragment() {
        if(fragment != null){
            fragment.reloadFirstPage();
        }
    }

    @Override
    public void finish() {
        // Every path that calls finish() returns RESULT_OK with an empty Intent.
        setResult(RESULT_OK, new Intent());
        super.finish();
    }

    public final void showMainFragment() {
        mCurrentTag = StringHelper.combine("", "");
        // Created once and reused, so refreshFragment and later calls act on the same instance.
        if (fragment == null) {
            fragment = PriceWarnFragment.newInstance();
        }
        showFragment(fragment);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 11 && resultCode == RESULT_OK) {
            // The extra defaults to 1 when absent, so a bare OK result also reselects the tab.
            // data must be non-null here.
            if (data.getIntExtra(StringHelper.combine("", ""), 1) == 1) {
                mTitleBar.tabGroup.selectTab(R.id.rl_main_top_left_tab);
                showMainFragment();
            }
        }
    }
}
