/*
 * Screen hosting a WalletFragment for a wallet type taken from the starting Intent, with title-bar
 * buttons to close it, fetch a menu or open another screen. setActivityParam must set walletType
 * before initFragment builds a new fragment, or NONE is used. The second right button requests a
 * FrustrationScholarship from ApiService. A successful reply lists its item names in a
 * SelectPopup, and picking one opens ActivityManager.openExtensionGiveForResult for that item.
 */
package expand.fast.celebrity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;

import app.callback4.ResultCallback;
import app.network2.ApiService;
import app.search.BaseActivity;
import app.text2.StringHelper;
import app.widgets.DialogClickListener;
import popup2.SelectPopup;
import product.list.WalletFragment;

import bean.up.grass.imply.CampaignDistribute;

import com.base.common.ActivityManager;

import expand.market.abuse.owner.QuiteRepresent;

import famous.coverage.secretary.instance.FrustrationScholarship;

import hyh.ph.bn.R;

import move.incorporate.substance.fewer.SmileOnly;

import nb.ItemClickListener;

import status.call.shine.daily.EnhanceSeek;

public class FamiliarLeatherActivity extends BaseActivity {
    public WalletFragment fragment = null;
    /**
     * Defaults to NONE. setActivityParam overwrites it from the Intent extra, and
     * getSerializableExtra yields null when that extra is absent.
     */
    public EnhanceSeek.WalletType walletType = EnhanceSeek.WalletType.NONE;

    public void initFragment() {
        mCurrentTag = StringHelper.combine("", "");
        // A fragment already registered under mCurrentTag is reused, so walletType only affects a
        // newly created fragment.
        fragment = (WalletFragment) mFragmentManager.findFragmentByTag(mCurrentTag);
        if (fragment == null){
            fragment = WalletFragment.newInstance(walletType);
        }
        showFragment(fragment);
    }

    public final void showScholarshipMenu(FrustrationScholarship scholarship) {
        // Labels follow the scholarship's item order, so a clicked position maps back to its item
        // through getItem(position).
        final String[] scholarshipNameArray = new String[scholarship.getItemCount()];
        for (int i = 0; i < scholarship.getItemCount(); i++) {
            scholarshipNameArray[i] = scholarship.getItem(i).getName(StringHelper.combine("", ""));
        }
        SelectPopup mPopup = new SelectPopup(mContext, mTitleBar.anchorView, "", -1, scholarshipNameArray, new ItemClickListener() {
            @Override
            public void onItemClick(int position, CampaignDistribute item) {
                // The item passed to the listener is not used. The entry is read again from the
                // scholarship by position.
                CampaignDistribute instance = scholarship.getItem(position);
                ActivityManager.openExtensionGiveForResult(mContext, instance.getName(StringHelper.combine("", "")), instance, SmileOnly.variantValueN + "");
            }
        });
        // A BitmapDrawable over a null bitmap gives the popup window a background that draws
        // nothing.
        mPopup.popupWindow.setBackgroundDrawable(new BitmapDrawable(QuiteRepresent.getApp().getResources(), (Bitmap) null));
        mPopup.show(mTitleBar.anchorView);
    }

    @Override
    public int getLayoutView() {
        return R.layout.yourelatively;
    }

    @Override
    public void initLayoutView() {
        mTitleBar.setAppTitle(R.string.musicalrather);
        mTitleBar.setRightResource2(R.mipmap.highwaytask, 0);
        mTitleBar.setRightResource(R.mipmap.indeedboss, 0);
        mTitleBar.setBtnClickListener(new DialogClickListener() {
            @Override
            public void onClick(int id) {
                // The left button finishes the screen, right button 2 fetches the menu with id 0,
                // and the right button opens another screen with the value 10.
                if (id == R.id.title_left_btn) {
                    finish();
                } else if (id == R.id.title_right_btn2) {
                    requestScholarship(0);
                } else if (id == R.id.title_right_btn) {
                    ActivityManager.openFinishBarrier(FamiliarLeatherActivity.this, 10);
                }
            }
        });
    }

    @Override
    public void initViewData() {
        initFragment();
    }

    @Override
    public void setActivityParam() {
        if (getIntent() != null) {
            walletType = (EnhanceSeek.WalletType) getIntent().getSerializableExtra(StringHelper.combine("", ""));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public final void requestScholarship(long id) {
        ApiService service = new ApiService();
        // Sends the fixed arguments variantValueN and 15 along with the given id. A null result or
        // an error leaves the screen unchanged, because onError is empty.
        service.fetchArrangement(this, SmileOnly.variantValueN, 15, id, "", new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                FrustrationScholarship scholarship = (FrustrationScholarship) result;
                if (scholarship != null) {
                    showScholarshipMenu(scholarship);
                }
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
            }
        });
    }
}
