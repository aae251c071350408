package scheme.guy.reader;

import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.KeyEvent;

import app.search.BaseActivity;
import app.api2.ApiClient;
import bean.up.grass.imply.CampaignDistribute;
import callback2.ResultCallback;

import com.base.common.ActivityManager;
import com.base.common.CommonDialog2;
import com.base.common.ConfigUtil;
import com.base.common.GTConfig;
import com.libs.base.PermissionUtil;

import ui.dialog5.ConfirmDialog;
import expand.market.abuse.owner.QuiteRepresent;
import app.ui.base.BaseFragment;

import hyh.ph.bn.R;

import app.callback4.LoginResultListener;
import loading.DialogUtil;
import login.LoginFragment;
import app.order.OrderManager;
import app.login.LoginPresenter;
import app.settings2.SettingsDispatcher;
import setup.LoginFragment2;
import app.text2.StringHelper;
import app.widgets.DialogClickListener;

public class BasePerformActivity extends BaseActivity implements ResultCallback {
    public LoginFragment mainFragment;
    public LoginFragment2 secondFragment;
    public ConfirmDialog confirmDialog;
    public CommonDialog2 exitDialog;
    public CampaignDistribute campaign;
    public LoginPresenter loadingDialog;
    public String source = "";
    public boolean selectionMode = false;
    public boolean hasSubmitted = false;

    public DialogUtil waitingDialog;

    @Override
    public int getLayoutView() {
        return R.layout.assumptionheavily;
    }

    @Override
    public void initViewData() {

    }

    @Override
    public void initLayoutView() {
        source = getIntent().getStringExtra(StringHelper.combine("", ""));

        mTitleBar.setDividerView(false);
        mTitleBar.setLeftResource(R.mipmap.orangecommission, 0);
        mTitleBar.setRightResource(R.mipmap.hypothesisoccasionally, 0);

        mTitleBar.setBtnClickListener(new DialogClickListener() {
            @Override
            public void onClick(int resId) {
                if (resId == R.id.title_left_btn) {
                    exitDialogFromTitle(BasePerformActivity.this);
                } else if (resId == R.id.title_right_btn) {
                    new SettingsDispatcher().enterApp(mContext);
                }
            }
        });

        secondFragment = new LoginFragment2();
        showFirstFragment();
    }

    @Override
    public void requestPermission(PermissionUtil.OnRequestPermissionResult requestPermissionResult) {
        super.requestPermission(requestPermissionResult);
    }

    public static void exitDialogFromTitle(BasePerformActivity activity) {
        activity.showExitDialog();
    }

    public final void showExitDialog() {
        CommonDialog2.Builder builder = new CommonDialog2.Builder();
        builder.setIconRes(R.mipmap.timebeach);
        builder.setTitle(QuiteRepresent.getAppString(R.string.examinesatisfy));
        Spanned spanned = Html.fromHtml(QuiteRepresent.getAppString(R.string.oppositeeffective) + StringHelper.combine("", "")
                + QuiteRepresent.getAppString(R.string.expensechase));
        builder.setContent(spanned);
        builder.setButton1Text(QuiteRepresent.getAppString(R.string.breakfastmr));
        builder.setButton2Text(QuiteRepresent.getAppString(R.string.worryinterpret));
        exitDialog = builder.build(BasePerformActivity.this);
        exitDialog.setButtonClickListener(new DialogClickListener() {
            @Override
            public void onClick(int resId) {
                if (resId == R.id.tv_dialog_btn1) {
                    exitDialog.dismiss();
                } else if (resId == R.id.tv_dialog_btn2) {
                    exitDialog.dismiss();
                    finish();
                }
            }
        });
        exitDialog.show();
    }

    public static void confirmFromTitle(BasePerformActivity activity) {
        activity.showConfirmDialog();
    }

    public final void showConfirmDialog() {
        String titleText = QuiteRepresent.getAppString(R.string.entrycritic);
        String contentText = QuiteRepresent.getAppString(R.string.iraqilow);
        String btnText = QuiteRepresent.getAppString(R.string.ringprofit);
        confirmDialog = new ConfirmDialog(BasePerformActivity.this, titleText, contentText, btnText,1);
        confirmDialog.setCancelable(false);
        confirmDialog.setCanceledOnTouchOutside(false);
        confirmDialog.setCallback(this::onConfirmResult);
        if (confirmDialog != null) {
            confirmDialog.show();
        }
    }

    private void onConfirmResult(int which) {
        if (which == R.id.action_btn_neg) {
            selectionMode = false;
            startRequest();
        }
        confirmDialog.dismiss();
        confirmDialog = null;
    }

    @Override
    public void onItemAction(int errCode, String errMsg) {
        hideLoading();
        if (loadingDialog != null) {
            loadingDialog.attachView(null);
            loadingDialog.release();
        }
        GTConfig.instance().loginStatus = 0;
        GTConfig.instance().setMode(0);
        if (!TextUtils.isEmpty(source)) {
            if (source.equals(StringHelper.combine("", ""))) {
                finish();
            } else {
                ActivityManager.openPrayChristianTimed(BasePerformActivity.this,0,0);
            }
        }
    }

    @Override
    public void onItemData(Object paramObject) {
        hideLoading();
        if (loadingDialog != null) {
            loadingDialog.attachView(null);
            loadingDialog.release();
        }
        if (ConfigUtil.instance().isFeatureThree()) {
            if (selectionMode) {
                ApiClient.pendingCheck = true;
                if (hasSubmitted) {
                    ActivityManager.openWoundPastNewTaskClear(this, StringHelper.combine("", ""), 214);
                } else {
                    ActivityManager.openWoundPastNewTaskClear(this, StringHelper.combine("", ""), 208);
                }
            } else {
                if (hasSubmitted) {
                    ActivityManager.openWoundPastNewTaskClear(this, StringHelper.combine("", ""), 214);
                } else {
                    ActivityManager.openWoundPastNewTaskClear(this, StringHelper.combine("", ""), 206);
                }
            }
        }
        finish();
    }


    public final void showFirstFragment() {
        ApiClient apiClient = new ApiClient(this);
        apiClient.reportDeviceInfo(51);
        mCurrentTag = StringHelper.combine("", "");
        BaseFragment baseFragment = (BaseFragment) mFragmentManager.findFragmentByTag(mCurrentTag);
        if (baseFragment instanceof LoginFragment) {
            mainFragment = (LoginFragment) baseFragment;
        } else {
            mainFragment = new LoginFragment();
        }
        mainFragment.sourceTag = source;
        mainFragment.setLoginListener(new LoginResultListener() {
            @Override
            public void onResult(Object object) {
                campaign = (CampaignDistribute) object;
                String acc = campaign.getValue(StringHelper.combine("", ""));
                if (acc.equals(StringHelper.combine("", ""))) {
                    finish();
                } else {
                    secondFragment.captcha = campaign.getValue(StringHelper.combine("", ""));
                    showSecondFragmentFromTitle(BasePerformActivity.this);
                }
            }
        });
        showFragment(mainFragment);
    }

    public static void showSecondFragmentFromTitle(BasePerformActivity activity) {
        activity.showSecondFragment();
    }

    public final void showSecondFragment() {
        ApiClient apiClient = new ApiClient(this);
        apiClient.reportDeviceInfo(53);
        mCurrentTag = StringHelper.combine("", "");
        BaseFragment baseFragment = (BaseFragment) mFragmentManager.findFragmentByTag(mCurrentTag);
        if (baseFragment instanceof LoginFragment2) {
            secondFragment = (LoginFragment2) baseFragment;
        }
        secondFragment.setListener(new LoginResultListener() {
            @Override
            public void onResult(Object object) {
                int rec = ((Integer) object).intValue();
                if (0 == rec) {
                    selectionMode = false;
                    mTitleBar.setRightButton(false);
                    mTitleBar.setAppTitle(R.string.journalistwheel);
                } else if (3 == rec) {
                    selectionMode = true;
                } else if (1 == rec) {
                    selectionMode = true;
                    startRequest();
                } else {
                    selectionMode = true;
                    startRequest();
                }

                mTitleBar.setBtnClickListener(new DialogClickListener() {

                    @Override
                    public void onClick(int resId) {
                        if (resId == R.id.title_left_btn) {
                            startRequest();
                        } else if (resId == R.id.title_right_btn) {
                            new SettingsDispatcher().enterApp(mContext);
                        }
                    }
                });
            }
        });

        mTitleBar.setBtnClickListener(new DialogClickListener() {
            @Override
            public void onClick(int resId) {
                if (resId == R.id.title_left_btn) {
                    confirmFromTitle(BasePerformActivity.this);
                } else if (resId == R.id.title_right_btn) {
                    new SettingsDispatcher().enterApp(mContext);
                }
            }
        });

        showFragment(secondFragment);
    }

    public void showWaitingDialog() {
        if (waitingDialog == null) {
            waitingDialog = DialogUtil.create(BasePerformActivity.this);
        }

        if (!waitingDialog.isShowing()) {
            waitingDialog.show();
        }
    }

    public void startRequest() {
        if (campaign != null) {
            String accTm = campaign.getValue(StringHelper.combine("", ""));
            String tokenTm = campaign.getValue(StringHelper.combine("", ""));
            hasSubmitted = true;
            GTConfig.instance().setMode(1);
            GTConfig.instance().loginRequested = true;
            GTConfig.instance().setBooleanValue(StringHelper.combine("", ""), true);
            loadingDialog = new LoginPresenter(this);
            loadingDialog.account = accTm;
            loadingDialog.mappedAccount = accTm;
            loadingDialog.password = tokenTm;
            loadingDialog.distributeHandled = true;
            loadingDialog.loginStarted = true;
            loadingDialog.attachView(this);
            OrderManager.getInstance().clearAll();
            GTConfig.instance().accountPromptPending = false;
            GTConfig.instance().passwordPromptPending = false;
            GTConfig.instance().tradePromptPending = false;
            GTConfig.instance().riskPromptPending = false;
            GTConfig.instance().loginPromptPending = false;
            showLoading();
            loadingDialog.loginWithAccount(true);
        }
    }

    //Cancel the pending request and release resources
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (loadingDialog != null) {
            loadingDialog.cancelPendingRequest();
            loadingDialog.attachView(null);
            loadingDialog.release();
        }
    }

    @Override
    public boolean onKeyUp(int paramInt, KeyEvent paramKeyEvent) {
        if (paramInt == KeyEvent.KEYCODE_BACK) {
            if (mainFragment.isVisible()) {
                if (ConfigUtil.instance().isFeatureTwo() || GTConfig.instance().getBooleanValue(StringHelper.combine("", ""), false)) {
                    showExitDialog();
                } else {
                    showWaitingDialog();
                    return false;
                }
            } else {
                showConfirmDialog();
            }
            return true;
        } else {
            return super.onKeyUp(paramInt, paramKeyEvent);
        }
    }
}
