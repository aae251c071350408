/*
 * Shows a ScholarshipListFragment built from param1 and a title passed in the intent, under a
 * title bar configured from the same extras. A static instance field points at the live activity
 * from setActivityParam until finish or onDestroy clears it. In mode 1 the activity also uploads
 * device info when a token exists. Results with request code 100 or 204 make the fragment reload.
 */
package move.procedure.guideline;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import app.api2.ApiClient;
import app.search.BaseActivity;
import app.text2.StringHelper;
import app.ui.scholarship.ScholarshipListFragment;

import com.base.common.GTConfig;

import hyh.ph.bn.R;

public class EmissionEconomyActivity extends BaseActivity {

    /**
     * Static reference to the current screen; it is cleared in both finish and onDestroy so it
     * does not outlive the activity.
     */
    public static EmissionEconomyActivity instance;
    public ScholarshipListFragment fragment;

    public String param1;
    public String leftIconRes;// Title 左侧按钮 要加载的 图标资源
    public String title;// Title

    @Override
    public int getLayoutView() {
        return R.layout.securereflection;
    }

    @Override
    public void finish() {
        super.finish();
        instance = null;
    }

    @Override
    public void setActivityParam() {
        if (getIntent() != null) {
            param1 = getIntent().getStringExtra(StringHelper.combine("", ""));
            leftIconRes = getIntent().getStringExtra(StringHelper.combine("", ""));
            title = getIntent().getStringExtra(StringHelper.combine("", ""));
        }
        // Assigned even when the intent is null.
        instance = this;
    }

    @Override
    public void initLayoutView() {
        mTitleBar.setAppTitle(title);
        mTitleBar.setLeftResource(leftIconRes);
        mTitleBar.setDividerView(false);
    }

    @Override
    public void initViewData() {
        fragment = ScholarshipListFragment.newInstance(param1, title);
        // The current tag is set to param1 before showFragment runs.
        mCurrentTag = param1;
        showFragment(fragment);

        if (GTConfig.instance().getMode() == 1) {
            ApiClient client = new ApiClient(this.mContext);
            // The upload is sent only when a non-empty token exists.
            if (!TextUtils.isEmpty(ApiClient.getToken())) {
                client.uploadDeviceInfo();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 || requestCode == 204) {
            // fragment is assigned in initViewData; reloadData needs that to have happened.
            fragment.reloadData();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        instance = null;
    }
}
