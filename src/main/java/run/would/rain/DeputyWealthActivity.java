/*
 * Hosts one WebFragment and routes back presses through the intent's exit flags before the page's
 * own history. setActivityParam reads two parcelables from the launching intent into campaign and
 * campaignData, buildArguments packs them into the fragment's arguments, and initLayoutView shows
 * that fragment. initViewData reads a URL from campaign, so campaign has to be filled before it
 * runs.
 */
package run.would.rain;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import app.search.BaseActivity;
import bean.up.grass.imply.CampaignDistribute;

import com.base.common.ActivityManager;

import expand.market.former.scheme.SuddenlyPropose;

import hyh.ph.bn.R;

import app.text2.StringHelper;
import popup5.WebFragment;

public class DeputyWealthActivity extends BaseActivity {
    public WebFragment fragment;

    public CampaignDistribute campaign;

    public SuddenlyPropose.Data campaignData;

    public String keyPrimary = StringHelper.combine("", "");

    public String fragmentTag = StringHelper.combine("", "");

    /**
     * Only a newly created fragment receives this bundle; a fragment reused by tag keeps the
     * arguments it already had.
     */
    public final Bundle buildArguments() {
        Bundle b = new Bundle();
        b.putParcelable(StringHelper.combine("", ""), campaign);
        b.putParcelable(StringHelper.combine("", ""), campaignData);
        return b;
    }

    // Closes the page when the intent asks for it, optionally opening a follow-up page first.
    public final boolean handleExit() {
        // Returns true, after finishing, whenever the first boolean extra is set, and a second set
        // flag skips the follow-up page. Otherwise the follow-up page gets all current extras when
        // the int extra equals 15, or 0 when it does not. False lets onBackPressed carry on with
        // web navigation.
        if (getIntent().getBooleanExtra(StringHelper.combine("", ""), false)) {
            if (getIntent().getBooleanExtra(StringHelper.combine("", ""), false)) {
                finish();
                return true;
            }
            if (getIntent().getExtras() != null && getIntent().getIntExtra(StringHelper.combine("", ""), 0) == 15) {
                ActivityManager.openWithExtras(this, StringHelper.combine("", ""), getIntent().getExtras());
            } else {
                ActivityManager.open(this, StringHelper.combine("", ""), 0);
            }
            finish();

            return true;
        } else
            return false;

    }

    /**
     * Hands the back press to the fragment the base class currently shows, cast to WebFragment;
     * the checks on web view history and page URL each end in the fragment's own onBackPressed.
     */
    public final void goBackFragment() {
        if (mCurrentFragment != null && ((WebFragment) mCurrentFragment).webView != null && ((WebFragment) mCurrentFragment).webView.canGoBack()) {
            ((WebFragment) mCurrentFragment).onBackPressed();
        } else if (mCurrentFragment != null && ((WebFragment) mCurrentFragment).webView != null && ((WebFragment) mCurrentFragment).currentPageUrl.contains(StringHelper.combine("", ""))) {
            ((WebFragment) mCurrentFragment).onBackPressed();
        } else {
            ((WebFragment) mCurrentFragment).onBackPressed();
        }
    }

    public void showMainFragment() {
        // Looking up by tag first reuses a fragment the fragment manager already holds, for
        // example after recreation, so no second copy is added.
        fragment = (WebFragment) mFragmentManager.findFragmentByTag(fragmentTag);

        if (fragment == null) {
            fragment = new WebFragment();

            fragment.setArguments(buildArguments());
        }

        showFragment(fragment);
    }

    @Override
    public void initViewData() {
        // A null campaign or a missing value makes this or the contains check throw. URLs
        // containing the marker get ADJUST_RESIZE so the layout shrinks above the keyboard, and
        // all others get ADJUST_PAN.
        String url = campaign.getValue(StringHelper.combine("", ""));
        if (url.contains(StringHelper.combine("", ""))) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        } else {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result codes 311 and 120 close this page; any other result leaves it open.
        if (resultCode == 311 || resultCode == 120) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Exit flags come first, then the fragment's own goBackIfPossible, and the default finish
        // runs only when no fragment exists.
        if (handleExit()) return;

        if (fragment != null && fragment.goBackIfPossible()) {
            return;
        }

        if (fragment != null) {
            goBackFragment();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void setActivityParam() {
        if (getIntent() != null) {
            campaign = getIntent().getParcelableExtra(StringHelper.combine("", ""));
            campaignData = getIntent().getParcelableExtra(StringHelper.combine("", ""));
        }
    }

    @Override
    public int getLayoutView() {
        return R.layout.soldierconsumption;
    }

    @Override
    public void initLayoutView() {
        showMainFragment();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
