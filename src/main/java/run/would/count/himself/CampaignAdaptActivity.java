/*
 * Hosts a wallet fragment under a title bar and relays results between it and other screens.
 * setActivityParam reads the wallet type from the launching intent, and initFragment passes that
 * type to a new fragment when none is already registered. The second right title button fetches a
 * list from ApiService and shows it in a popup. Picking an entry opens another screen for a
 * result. Leaving by the left button or the back key finishes the activity, and sets result 401
 * first if the fragment reports changes.
 */
package run.would.count.himself;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.KeyEvent;

import app.network2.ApiService;
import callback.ResultCallback;
import app.search.BaseActivity;
import app.text2.StringHelper;
import app.widgets.DialogClickListener;
import bean.up.grass.imply.CampaignDistribute;

import com.base.common.ActivityManager;

import expand.market.abuse.owner.QuiteRepresent;

import famous.coverage.secretary.instance.FrustrationScholarship;

import hyh.ph.bn.R;

import move.incorporate.substance.fewer.SmileOnly;

import listener.ItemClickListener;

import wallet.WalletFragment;

import popup2.SelectPopup;

import status.call.shine.daily.EnhanceSeek;

public class CampaignAdaptActivity extends BaseActivity  {
    /**
     * Assigned only in initFragment; exit dereferences it without a check, while onActivityResult
     * checks it for null first.
     */
    public WalletFragment walletFragment = null;
    /**
     * Stays NONE unless setActivityParam reads the intent extra; that must happen before
     * initFragment for the type to reach a newly created fragment.
     */
    public EnhanceSeek.WalletType walletType = EnhanceSeek.WalletType.NONE;

    public final void exit(){
        // A caller that sees result 401 knows the fragment changed something; otherwise the result
        // code is left untouched.
        if (walletFragment.hasChanged()){
            setResult(401);
        }
        finish();
    }

    @Override
    public void initLayoutView() {
        mTitleBar.setAppTitle(R.string.southernprompt);

        mTitleBar.setRightResource2(R.mipmap.highwaytask, 0);
        mTitleBar.setRightResource(R.mipmap.indeedboss, 0);
        mTitleBar.setBtnClickListener(new DialogClickListener() {
            @Override
            public void onBtnClick(int viewId) {
                if (viewId == R.id.title_left_btn) {
                    exit();
                }else if (viewId ==R.id.title_right_btn2){
                    // Phase 0 is the only value passed from this screen.
                    loadCampaign(0);
                }else if (viewId == R.id.title_right_btn) {
                    ActivityManager.openFinishBarrier(CampaignAdaptActivity.this,10);
                }
            }
        });
    }



    @Override
    public void initViewData() {
        initFragment();
    }






    public void initFragment() {
        mCurrentTag = StringHelper.combine("", "");
        // Reuses a fragment already registered under the tag, for example after the activity is
        // recreated, so no second copy is added.
        walletFragment = (WalletFragment)mFragmentManager.findFragmentByTag(mCurrentTag);

        if (walletFragment == null)
            walletFragment = WalletFragment.newInstance(walletType);

        showFragment(walletFragment);
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
        }
        // Returns true for every key code, so keys other than back are consumed as well and never
        // reach super.
        return true;
    }




    public final void showItemPicker(FrustrationScholarship campaignKinds){
        // Labels are filled in item order, so the position a popup click reports indexes the same
        // entry in campaignKinds.
        String[] items = new String[campaignKinds.getItemCount()];
        for (int i = 0; i < campaignKinds.getItemCount(); i++) {
            CampaignDistribute item = campaignKinds.getItem(i);
            items[i] = item.getString(StringHelper.combine("",""));
        }
        SelectPopup popContent = new SelectPopup(mContext, mTitleBar.anchorView, "", -1, items, new ItemClickListener() {
            @Override
            public void onItemClick(int position, CampaignDistribute framework) {
                CampaignDistribute item = campaignKinds.getItem(position);
                // The chosen item and the variant value, converted to a string, are passed to the
                // screen that is opened for a result.
                ActivityManager.openExtensionGiveForResult(mContext, item.getString(StringHelper.combine("","")),item, SmileOnly.variantValueN+"");
            }
        });
        // A drawable built from a null bitmap is set as the popup background.
        popContent.popupWindow.setBackgroundDrawable(new BitmapDrawable(QuiteRepresent.getApp().getResources(), (Bitmap) null));
        popContent.show(mTitleBar.anchorView);
    }

    public final void loadCampaign(long phase) {
        // Requests with the shared variant value, a fixed 15 and the given phase. A non-null
        // result is shown as a picker. A null result or a failure shows nothing.
        new ApiService().fetchArrangement(this, SmileOnly.variantValueN, 15, phase,"", new ResultCallback() {
            @Override
            public void onSuccess(Object param) {
                FrustrationScholarship arrangementBean = (FrustrationScholarship) param;
                if (arrangementBean != null) {
                    showItemPicker(arrangementBean);
                }
            }

            @Override
            public void onFailure(String code, String msg) {

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are also handed to the fragment; they are skipped if initFragment has not yet
        // run.
        if(walletFragment != null)
            walletFragment.onActivityResult(requestCode, resultCode, data);


    }

    @Override
    public void setActivityParam() {
        if (getIntent() != null)
            walletType = (EnhanceSeek.WalletType)getIntent().getSerializableExtra(StringHelper.combine("", ""));
    }

    @Override
    public int getLayoutView() {
        return R.layout.yourelatively;
    }

}
