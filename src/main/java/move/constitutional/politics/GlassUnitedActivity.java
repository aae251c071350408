/*
 * Hosts two fragments taken from its layout, forgetFragment and resetFragment, and hides the first
 * and shows the second once the first reports a result through a LoginResultListener. If that
 * result string contains a separator, it is split and its first two parts are stored on
 * resetFragment before the switch. Closing, from the title bar or the back key, either finishes
 * the activity or, when a boolean intent extra is set, opens another screen through
 * ActivityManager. With that extra set, the title-bar path may instead post an RxBus event and
 * finish.
 */
package move.constitutional.politics;

import android.text.TextUtils;
import android.view.KeyEvent;

import app.search.BaseActivity;

import bus.RxBus;

import app.callback4.LoginResultListener;

import com.base.common.ActivityManager;
import com.base.common.ConfigUtil;

import hyh.ph.bn.R;

import scandal.note.process.mostly.HeavilyPartner;

import status.movie.rapidly.composition.MeetRush;

import app.text2.StringHelper;

import app.widgets.DialogClickListener;

public class GlassUnitedActivity extends BaseActivity {

    /**
     * Both fragment fields are null until initLayoutView looks them up, and switchFragments needs
     * both to be set.
     */
    public MeetRush forgetFragment;
    public HeavilyPartner resetFragment;

    /**
     * 切换 Fragment 显示
     */
    public final void switchFragments() {
        // Falls back to the support fragment manager when the inherited field has not been set
        // yet.
        if (mFragmentManager == null) {
            mFragmentManager = getSupportFragmentManager();
        }
        // Each call uses a new transaction, and after it only resetFragment is visible.
        // commitAllowingStateLoss lets the switch run even after state is saved, but then the
        // change may not survive a restore.
        mFragmentTransaction = mFragmentManager.beginTransaction();
        mFragmentTransaction.hide(forgetFragment);
        mFragmentTransaction.show(resetFragment);
        mFragmentTransaction.commitAllowingStateLoss();
    }

    public static void showResetFragment(GlassUnitedActivity activity) {
        activity.switchFragments();
    }

    @Override
    public int getLayoutView() {
        return R.layout.destructionmethod;
    }

    @Override
    public void initLayoutView() {
        mTitleBar.setDividerView(false);

        // Unlike switchFragments, this uses mFragmentManager with no null fallback, so it relies
        // on the base class having set it already.
        forgetFragment = (MeetRush) mFragmentManager.findFragmentById(R.id.forgetFragment);
        resetFragment = (HeavilyPartner) mFragmentManager.findFragmentById(R.id.resetFragment);

        forgetFragment.setCallback(new LoginResultListener() {
            @Override
            public void onResult(Object obj) {
                // The cast fails for a non-String result. A null or empty string skips the split,
                // so the reset page keeps its earlier accountName and regionCode.
                String account = (String) obj;
                // 结果含分隔符时，拆分后传给重置页
                if (!TextUtils.isEmpty(account) && account.contains(StringHelper.combine("", ""))) {
                    String fullDataStr = account;
                    String[] fullData = fullDataStr.split(StringHelper.combine("", ""));
                    resetFragment.accountName = fullData[0];
                    resetFragment.regionCode = fullData[1];
                }
                // The switch runs whether or not the split happened.
                showResetFragment(GlassUnitedActivity.this);
            }
        });
    }

    @Override
    public void initViewData() {
        mTitleBar.setBtnClickListener(new DialogClickListener() {
            @Override
            public void onClick(int viewId) {
                if (viewId == R.id.title_left_btn) { // 关闭
                    // With the extra absent or false, the close button only finishes the activity.
                    if (getIntent().getBooleanExtra(StringHelper.combine("", ""), false)) {
                        if (ConfigUtil.instance().isFeatureThree()) {
                            ActivityManager.openWoundPastNewTask(GlassUnitedActivity.this, StringHelper.combine("", ""), 17);
                        } else {
                            RxBus.getInstance().post(StringHelper.combine("", ""), "");
                            finish();
                        }
                    } else {
                        finish();
                    }
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is handled here, and super.onKeyDown still runs after finish or the
        // screen switch, so default back handling also takes place. Other keys go straight to
        // super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (getIntent().getBooleanExtra(StringHelper.combine("", ""), false)) {
                ActivityManager.openWoundPastNewTask(GlassUnitedActivity.this, StringHelper.combine("", ""), 17);
            } else {
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
