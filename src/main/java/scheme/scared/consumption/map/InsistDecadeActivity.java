/*
 * Shows one of three fragments from the layout at a time: a list, a first info step and a second
 * info step, moving forward as each step reports a result. The list's callback passes an Integer
 * category into step one, and step one's callback passes a list of items and a flag into step two.
 * Each show method installs a new title-bar click listener, so the left and right buttons act on
 * whichever step is visible. The hardware back key follows the same paths. showFragment hides
 * mCurrentFragment, so it must already refer to a fragment before any switch.
 */
package scheme.scared.consumption.map;

import android.view.KeyEvent;

import base.BaseActivity;

import app.callback4.LoginResultListener;

import app.ui.event.ValueCallback2;

import app.ui.base.BaseFragment;

import hyh.ph.bn.R;

import java.util.ArrayList;

import move.incorporate.head.cry.FreezeYour;
import move.procedure.mood.LossRepresent;

import status.call.competition.calculate.NecessarilyMaintenance;
import status.nor.participation.most.MountPull;

import app.widgets.DialogClickListener;

public class InsistDecadeActivity extends BaseActivity {
    public NecessarilyMaintenance listFragment;
    public FreezeYour infoFragmentOne;
    public MountPull infoFragmentTwo;
    /**
     * Set to true when step one's right title button jumps to step two, and set to false when step
     * one's result callback opens it. showInfoFragmentTwo passes it to setUploadBackVisible.
     */
    public boolean rightBtnPressed = false;
    /**
     * When true, back or the left title button on step two finishes the activity instead of
     * returning to step one. Nothing in this class sets it.
     */
    public boolean finishOnBack = false;

    @Override
    public int getLayoutView() {
        return R.layout.tomorrowprofessional;
    }

    @Override
    public void onLoaded() {
        // initFragments looks up only the references that are still null, so calling it here as
        // well as in initLayoutView repeats no lookups. It ensures the fragments exist before the
        // session is handed to them.
        initFragments();
        listFragment.loadBankList(session);
        infoFragmentTwo.setApi(session);
        infoFragmentOne.setUploader(session);
    }

    @Override
    public void initLayoutView() {
        mTitleBar.setDividerView(false);
        initFragments();
        listFragment.setCallback(new LoginResultListener() {
            @Override
            public void onResult(Object obj) {
                // Results are ignored unless the list is the visible fragment, so a late callback
                // from a hidden fragment cannot switch steps.
                if (mCurrentFragment == listFragment) {
                    showInfoFragmentOne();
                    // Step one is shown and reset before the category is applied, so the new
                    // category starts from a cleared state.
                    infoFragmentOne.reset();
                    infoFragmentOne.setCategory((Integer) obj);
                }
            }
        });
        infoFragmentOne.setResultCallback(new ValueCallback2<ArrayList<LossRepresent>>() {
            @Override
            public void onValue(ArrayList<LossRepresent> result, int setFlag) {
                if (mCurrentFragment == infoFragmentOne) {
                    // This path comes from step one's own result, not from the right title button,
                    // so showInfoFragmentTwo gets false.
                    rightBtnPressed = false;
                    showInfoFragmentTwo();
                    infoFragmentTwo.restoreSubmitButton();
                    infoFragmentTwo.setItems(result, setFlag);
                }
            }
        });
        // Step two's result is accepted and ignored.
        infoFragmentTwo.setListener(new LoginResultListener() {
            @Override
            public void onResult(Object obj) {

            }
        });

        // The list is the starting fragment, so showTitleBar skips showFragment here and only sets
        // the title and the left-button listener.
        mCurrentFragment = listFragment;
        showTitleBar();
    }



    /**
     * Gets the fragment manager if needed, then resolves each fragment by its layout id, one time
     * only.
     */
    public void initFragments() {
        if (mFragmentManager == null) {
            mFragmentManager = getSupportFragmentManager();
        }
        if (listFragment == null) {
            listFragment = (NecessarilyMaintenance) mFragmentManager.findFragmentById(R.id.userBackListFragment);
        }
        if (infoFragmentOne == null) {
            infoFragmentOne = (FreezeYour) mFragmentManager.findFragmentById(R.id.userBackInfoFragment1);
        }
        if (infoFragmentTwo == null) {
            infoFragmentTwo = (MountPull) mFragmentManager.findFragmentById(R.id.userBackInfoFragment2);
        }
    }

    public final void showInfoFragmentOne() {
        showFragment(infoFragmentOne);
        infoFragmentOne.updateSubmitState();
        // The same colour resource is passed for both text-colour arguments of the right title
        // button.
        mTitleBar.rightButton.setTextColorValue(getResources().getColor(R.color.breathegaze),
                getResources().getColor(R.color.breathegaze));
        // This replaces any earlier title-bar listener. Left goes back to the list and re-enables
        // step one's submit. Right marks rightBtnPressed and opens step two with cleared inputs.
        mTitleBar.setBtnClickListener(new DialogClickListener() {
            @Override
            public void onButtonClick(int buttonID) {
                if (buttonID == R.id.title_left_btn) {
                    showTitleBar();
                    if (infoFragmentOne != null) {
                        infoFragmentOne.enableSubmit();
                    }
                } else if (buttonID == R.id.title_right_btn) {
                    rightBtnPressed = true;
                    showInfoFragmentTwo();
                    infoFragmentTwo.clearInputs();
                }
            }
        });
    }

    public final void showInfoFragmentTwo() {
        // The upload-back visibility is set before the fragment is shown, so step two appears
        // already in the right state.
        infoFragmentTwo.setUploadBackVisible(rightBtnPressed);
        showFragment(infoFragmentTwo);
        infoFragmentTwo.updateSubmitState();
        // Step two has no right-button action, so only the left button is handled below.
        mTitleBar.setRightButton(false);
        mTitleBar.setBtnClickListener(new DialogClickListener() {
            @Override
            public void onButtonClick(int buttonID) {
                if (buttonID == R.id.title_left_btn) {
                    if (finishOnBack) {
                        finish();
                    } else {
                        showInfoFragmentOne();
                        if (infoFragmentOne != null) {
                            infoFragmentTwo.restoreSubmitButton();
                        }
                    }
                }
            }
        });
    }

    /**
     * Returns to the list unless it is already current, and resets the title. The left button now
     * finishes the activity.
     */
    public final void showTitleBar() {
        if (!(mCurrentFragment instanceof NecessarilyMaintenance)) {
            showFragment(listFragment);
        }
        mTitleBar.setAppTitle(R.string.enhancetranslate);
        mTitleBar.setBtnClickListener(new DialogClickListener() {
            @Override
            public void onButtonClick(int buttonID) {
                if (buttonID == R.id.title_left_btn) {
                    finish();
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back key mapping: step two goes to step one, or finishes if finishOnBack is set. Step
        // one goes to the list. The list, or no current fragment, finishes. The event is always
        // consumed by returning true.
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            if(mCurrentFragment!=null && mCurrentFragment instanceof MountPull) {
                if (finishOnBack) {
                    finish();
                } else {
                    showInfoFragmentOne();
                }
            } else if(mCurrentFragment!=null && mCurrentFragment instanceof FreezeYour) {
                showTitleBar();
            }
            else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void showFragment(BaseFragment fragment) {
        if (mFragmentManager == null) {
            mFragmentManager = getSupportFragmentManager();
        }
        mFragmentTransaction = mFragmentManager.beginTransaction();
        mFragmentTransaction.hide(mCurrentFragment);
        mFragmentTransaction.show(fragment);
        // commitAllowingStateLoss lets the switch go through even after the activity state has
        // been saved, where commit would throw.
        mFragmentTransaction.commitAllowingStateLoss();
        // mCurrentFragment is updated only after the commit, and the next switch hides this
        // fragment.
        mCurrentFragment = fragment;
    }

    @Override
    public void initViewData() {

    }
}
