/*
 * Hosts a CriticismPartnership fragment declared in its layout, shows it under a titled bar whose
 * left button finishes the activity, and hands it the session in onLoaded. ensureFragments looks
 * up the fragment manager and the fragment only when they are still null, so initLayoutView and
 * onLoaded each call it and work whichever runs first.
 */
package scandal.negotiation.thanks.regulate;

import base.BaseActivity;
import app.widgets.DialogClickListener;

import hyh.ph.bn.R$id;
import hyh.ph.bn.R$layout;
import hyh.ph.bn.R$string;

import status.movie.measurement.CriticismPartnership;

public class DevelopWoodenActivity extends BaseActivity {
	public CriticismPartnership userCardFragment;
	public boolean finishOnResume = false;

	@Override
	public int getLayoutView() {
		return R$layout.opportunitybite;
	}

	@Override
	public void initViewData() {

	}

	@Override
	public void onLoaded() {
		ensureFragments();
		userCardFragment.setPresenter(session);
	}

	public final void setupTitleBar() {
		// The fragment is shown and its submit button refreshed only when it is not already the
		// current fragment.
		if (!(mCurrentFragment instanceof CriticismPartnership)) {
			showFragment(userCardFragment);
			userCardFragment.refreshSubmitButton();
		}
		mTitleBar.setAppTitle(R$string.unionenvironment);
		mTitleBar.setBtnClickListener(new DialogClickListener() {
			@Override
			public void onBtnClick(int i) {
				if(i== R$id.title_left_btn){
					finish();
				}
			}
		});
	}

	public void ensureFragments() {
		if (mFragmentManager == null)
			mFragmentManager = getSupportFragmentManager();
		if (userCardFragment == null)
			userCardFragment = (CriticismPartnership) mFragmentManager.findFragmentById(R$id.userCardFragment1);
	}
	@Override
	public void initLayoutView() {
		mTitleBar.setDividerView(false);
		ensureFragments();
		setupTitleBar();
	}
	@Override
	public void onResume() {
		super.onResume();
		// When finishOnResume is true, the activity closes the next time it returns to the
		// foreground.
		if(finishOnResume)
			finish();
	}
}
