/*
 * Hosts a web page fragment for a campaign passed in the launching intent, and decides what the
 * back key does. setActivityParam reads the campaign, initViewData picks a keyboard resize or pan
 * mode from its title, and initLayoutView reuses a fragment found by tag or creates one that
 * carries the campaign in its arguments. Back handling has two routes: onBackPressed asks
 * handleIntentExtras, then the fragment, then the default; onKeyDown consumes the back key itself
 * and calls redirectFromIntent, then handleBackNavigation. Result codes 311 and 120 from a child
 * activity close this screen.
 */
package move.incorporate.substance.participation;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.WindowManager;

import app.search.BaseActivity;
import app.text2.StringHelper;

import bean.up.grass.imply.CampaignDistribute;

import com.base.common.ActivityManager;
import com.base.common.ConfigUtil;

import expand.market.abuse.owner.QuiteRepresent;

import hyh.ph.bn.R;

import web.page.WebPageFragment;

public class CognitiveSlideActivity extends BaseActivity {

    public WebPageFragment fragment;
    public CampaignDistribute campaign;

    public String label = StringHelper.combine("", "");
    /**
     * Tag used by showContentFragment to look up an existing fragment; a match is reused instead
     * of creating a new one.
     */
    public String fragmentTag = StringHelper.combine("", "");

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int getLayoutView() {
        return R.layout.soldierconsumption;
    }

    @Override
    public void setActivityParam() {
        if (getIntent() != null) {
            // getParcelableExtra returns null when the extra is absent, so campaign stays null in
            // that case.
            campaign = getIntent().getParcelableExtra(StringHelper.combine("", ""));
        }
    }

    @Override
    public void initViewData() {
        // 根据参数内容切换输入法的调整模式
        String title = campaign.getString(StringHelper.combine("", ""));
        // Needs campaign and the string it returns to be non-null here. A title containing either
        // substring selects ADJUST_RESIZE, so the window resizes above the keyboard; any other
        // title gets ADJUST_PAN, which shifts the window instead.
        if (title.contains(StringHelper.combine("", ""))
                || title.contains(QuiteRepresent.getAppString(R.string.averagetourist))) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        } else {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }
    }

    @Override
    public void initLayoutView() {
        showContentFragment();
    }

    public void showContentFragment() {
        // Looking up by tag first lets a fragment that the FragmentManager already holds be reused
        // with its state; only a newly created fragment gets arguments set.
        fragment = (WebPageFragment) mFragmentManager.findFragmentByTag(fragmentTag);
        if (fragment == null) {
            fragment = new WebPageFragment();
            fragment.setArguments(buildArguments());
        }
        showFragment(fragment);
    }

    public final Bundle buildArguments() {
        // The campaign from the intent is forwarded so the fragment can read it from its
        // arguments.
        Bundle bundle = new Bundle();
        bundle.putParcelable(StringHelper.combine("", ""), campaign);
        return bundle;
    }

    public final void redirectFromIntent() {
        // Acts only when the first boolean extra is true. The second flag calls finish(), but
        // execution continues, so the redirect below still runs.
        if (getIntent().getBooleanExtra(StringHelper.combine("", ""), false)) {
            if (getIntent().getBooleanExtra(StringHelper.combine("", ""), false)) {
                finish();
            }
            // When extras are present and the int extra equals 15, the whole extras bundle is
            // passed on; otherwise the target is opened with clear-top and 0.
            if (getIntent().getExtras() != null && getIntent().getIntExtra(StringHelper.combine("", ""), 0) == 15) {
                if (ConfigUtil.instance().isFeatureThree()) {
                    ActivityManager.openWoundPastWithBundle(this, StringHelper.combine("", ""), getIntent().getExtras());
                } else {
                    ActivityManager.openWoundPastWithBundle(this, StringHelper.combine("", ""), getIntent().getExtras());
                }
            } else {
                if (ConfigUtil.instance().isFeatureThree()) {
                    ActivityManager.openWoundPastClearTop(this, StringHelper.combine("", ""), 0);
                } else {
                    ActivityManager.openWoundPastClearTop(this, StringHelper.combine("", ""), 0);
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Either of these result codes closes this screen after the base class has handled the
        // result.
        if (resultCode == 311 || resultCode == 120) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // A true result means navigation was already handled here, so neither the fragment nor the
        // default back action runs.
        if (handleIntentExtras()) {
            return;
        }
        // The fragment gets the next chance; handleBackPressed returning true means it consumed
        // the event.
        if (fragment != null && fragment.handleBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true without calling super skips the platform's default handling for this key,
        // even when fragment is null.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (fragment != null) {
                    redirectFromIntent();
                    handleBackNavigation();
                }
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Follows the same branches as redirectFromIntent but always finishes and returns true once
     * the first flag is set, and returns false otherwise. The second flag finishes without
     * redirecting.
     */
    public final boolean handleIntentExtras() {
        if (getIntent().getBooleanExtra(StringHelper.combine("", ""), false)) {
            if (getIntent().getBooleanExtra(StringHelper.combine("", ""), false)) {
                finish();
                return true;
            }
            if (getIntent().getExtras() != null && getIntent().getIntExtra(StringHelper.combine("", ""), 0) == 15) {
                ActivityManager.openWoundPastWithBundle(this, StringHelper.combine("", ""), getIntent().getExtras());
            } else {
                ActivityManager.openWoundPastClearTop(this, StringHelper.combine("", ""), 0);
            }
            finish();
            return true;
        }
        return false;
    }

    public final void handleBackNavigation() {
        // The first matching case wins. A fragment with a web view and a loadState of 1 finishes;
        // otherwise a current URL containing the substring shows the exit dialog; otherwise a web
        // view with history goes back one page; otherwise the screen finishes.
        if (mCurrentFragment != null && ((WebPageFragment) mCurrentFragment).webView != null && fragment.loadState == 1) {
            finish();
        } else if (!TextUtils.isEmpty(((WebPageFragment) mCurrentFragment).currentPageUrl)
                && ((WebPageFragment) mCurrentFragment).currentPageUrl.contains(StringHelper.combine("", ""))) {
            ((WebPageFragment) mCurrentFragment).showExitDialog(mContext, false);
        } else if (mCurrentFragment != null
                && ((WebPageFragment) mCurrentFragment).webView != null
                && ((WebPageFragment) mCurrentFragment).webView.canGoBack()) {
            ((WebPageFragment) mCurrentFragment).onBackClick();
        } else {
            finish();
        }
    }
}
