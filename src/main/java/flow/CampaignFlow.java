/*
 * Runs an account switch or login flow chosen by an action key, and then opens the screen that
 * belongs to that key. startFlow shows progress and gets credentials, either from GTConfig's
 * pending values or from a remote fetch when the mode is 2. bindSession then primes a
 * LoginPresenter, attaches this object as its callback view and starts the login. The presenter
 * reports back through onItemAction (error path) or onItemData (success path). Both end in
 * release, which detaches the presenter and clears activity, so one instance serves one flow.
 */
package flow;

import android.app.Activity;
import android.view.View;

import app.api2.ApiClient;
import app.base3.RequestHelper;
import callback2.ResultCallback;
import app.login.LoginPresenter;
import app.log2.LogUtil;
import app.order.OrderManager;
import app.search.BaseActivity;
import app.text2.StringHelper;
import app.widgets.DialogClickListener;
import app.widgets.LoadingDialog;

import bean.up.grass.imply.CampaignDistribute;

import bridge.NativeBridge;

import chart.listener.ChartListener;

import com.base.common.ActivityManager;
import com.base.common.GTConfig;
import com.libs.base.AppActivities;

import expand.market.abuse.owner.QuiteRepresent;

import bus.RxBus;

import hyh.ph.bn.R;

import move.incorporate.approximately.ie.WoundPastActivity;

import registry.ActivityRegistry;

import ixdano.remainder.FamilyStop;

import request.RequestCallback;

import scandal.note.animal.woman.HimInform;

import text.StringUtils;

import ui.dialog4.MessageDialog;

public class CampaignFlow implements ResultCallback {
    public CampaignDistribute campaign;
    public String logTag = StringHelper.combine( "","");
    /**
     * Created in the constructor and set to null by release, which is why every use is
     * null-checked.
     */
    public LoginPresenter session = null;

    public String token = "";
    public String secret = "";
    /**
     * Mode 2 means credentials come from a remote fetch instead of GTConfig.
     */
    public int mode = 0;
    public String action = "";

    public ApiClient loader;
    /**
     * Set by showProgress and cleared by onItemAction and by each dispatched branch of onItemData.
     */
    public boolean busy = false;
    public Activity activity;
    public View view;


    @Override
    public void onItemAction(int code, String message) {
        // Clears GTConfig's pending switch flags so a later flow does not act on a stale request,
        // and opens the fallback screen before tearing down.
        LogUtil.infoTag(logTag, StringHelper.combine( "",""));
        hideProgress();
        busy = false;
        showToast(QuiteRepresent.getAppString(R.string.connectionprevent));
        GTConfig.instance().switchPending = false;
        GTConfig.instance().switchAction = "";
        ActivityManager.openPrayChristianTimed(this.activity,202,8);
        release();
    }

    @Override
    public void onItemData(Object data) {
        LogUtil.infoTag(logTag, StringHelper.combine( "",""));
        // Falls back to the current foreground activity when activity has already been cleared.
        BaseActivity b = (BaseActivity) activity;
        if (b == null) {
            b = (BaseActivity) AppActivities.getSingleton().currentActivity();
        }
        hideProgress();
        // Each branch clears busy before it navigates, and release runs after whichever branch
        // matched.
        if (action.equals(StringHelper.combine( "",""))) {
            busy = false;
            ActivityManager.verifyAndOpenWageBreakfast(activity);
        } else if (action.equals(StringHelper.combine( "",""))) {
            busy = false;
            ActivityManager.openSongHerForResult(activity, 1, 10);
        } else if (action.equals(StringHelper.combine( "",""))) {
            busy = false;
            ActivityManager.openExamineEventIfNotOpen(b);
        } else if (action.equals(StringHelper.combine( "",""))) {
            busy = false;
            ActivityManager.showConfigMessage(b, true);
        } else if (action.equals(StringHelper.combine( "",""))) {
            busy = false;
            ActivityManager.openLimitedWeight(b);
        } else if (action.equals(StringHelper.combine( "",""))) {
            // Opens the same screen as the previous branch, then also closes b with result code
            // 120.
            busy = false;
            ActivityManager.openLimitedWeight(b);
            b.setResult(120);
            b.finish();
        } else if (action.equals(StringHelper.combine( "",""))) {
            busy = false;
            ActivityManager.verifyAndHandleBalanceAmount(b, 0.0);
        } else if (action.equals(StringHelper.combine( "",""))) {
            busy = false;
            ActivityManager.verifyAndOpenWalletDefault(b, null, null);
        } else if (action.equals(StringHelper.combine( "","")) ||
                action.equals(StringHelper.combine( "","")) ||
                action.equals(StringHelper.combine( "",""))) {
            busy = false;
            ActivityManager.openWoundPastNewTaskClear(activity, StringHelper.combine( "",""), Integer.parseInt(action));
        } else if (action.equals(StringHelper.combine( "",""))) {
            busy = false;
            ApiClient client = new ApiClient(b);
            showProgress();
            // b is reassigned above, so it is not effectively final. A final copy is needed for
            // the anonymous listener, and it also keeps the activity after release clears the
            // field.
            BaseActivity current = b;
            // The first callback reports failure with a toast. The second continues to the next
            // screen.
            client.initOrRefresh(new ChartListener() {
                @Override
                public void onValueSelected(int code, String message) {
                    showToast(QuiteRepresent.getAppString(R.string.coverroll));
                    hideProgress();
                }

                @Override
                public void onValueRemoved(int code) {
                    hideProgress();
                    ActivityManager.openTruthServeForResult(current);
                }
            });
        } else if (action.equals(StringHelper.combine( "",""))) {
            busy = false;
            showProgress();
            ApiClient client = new ApiClient(b);
            BaseActivity current = b;
            client.initOrRefresh(new ChartListener() {
                @Override
                public void onValueSelected(int code, String message) {
                    showToast(QuiteRepresent.getAppString(R.string.coverroll));
                    hideProgress();
                }

                @Override
                public void onValueRemoved(int code) {
                    // A second request follows the refresh. Its response is parsed into HimInform:
                    // a tested result opens the screen with its score, otherwise the other screen
                    // opens. Parse errors show the failure toast, and progress is hidden in every
                    // outcome.
                    client.fetchWithChannel(0, new RequestCallback() {
                        @Override
                        public void onSuccess(Object data) {
                            try {
                                HimInform vs = RequestHelper.gson.fromJson(data.toString(), HimInform.class);
                                if (vs.getData().isTested()) {
                                    ActivityManager.openEggSettlement(current, vs.getData().getScore());
                                } else {
                                    ActivityManager.openCornOil(current, false);
                                }
                            } catch (Exception e) {
                                showToast(QuiteRepresent.getAppString(R.string.coverroll));
                            }
                            hideProgress();
                        }

                        @Override
                        public void onFailure(String key, String value) {
                            showToast(QuiteRepresent.getAppString(R.string.coverroll));
                            hideProgress();
                        }
                    });
                }
            });
        } else if (action.equals(StringHelper.combine( "",""))) {
            busy = false;
            // Looks up the registered main activity by class name plus FamilyStop.mainNum. It is
            // null when none is registered, so the tab switch is skipped.
            WoundPastActivity ma =
                    (WoundPastActivity) ActivityRegistry.get(WoundPastActivity.class.getSimpleName() + FamilyStop.mainNum);
            if(ma!=null){
                ma.switchTab( StringHelper.combine( "",""), StringHelper.combine( "",""));
            }
            b.setResult(120);
            b.finish();
        } else if (action.equals(StringHelper.combine( "",""))) {
            busy = false;
            WoundPastActivity ma =
                    (WoundPastActivity) ActivityRegistry.get(WoundPastActivity.class.getSimpleName() + FamilyStop.mainNum);
            if (ma!=null){
                ma.switchTab( StringHelper.combine( "",""), "");
            }
        } else if (action.equals(StringHelper.combine( "",""))) {
            busy = false;
            ActivityManager.openSingerOccur(b);
        }
        // Asynchronous branches above finish after this release, which is why they use their
        // captured activity reference.
        release();
        NativeBridge.getInstance().notifyStep( 0);
    }

    /**
     * activity is assigned before initSession because the LoginPresenter is built with it.
     */
    public CampaignFlow(Activity ctx) {
        activity = ctx;
        initSession();
    }

    public void startFlow(int m, String a, View view) {
        this.view = view;
        showProgress();
        mode = m;
        action = a;
        // The remote path returns early. bindSession is then called from fetchRemote's success
        // callback with the fetched token.
        if (m == 2) {
            fetchRemote();
            return;
        }
        token = GTConfig.instance().pendingToken;
        secret = GTConfig.instance().pendingSecret;
        mode = m;
        // The first key binds unconditionally and posts a sticky event. The second binds only with
        // non-blank credentials. Any other key asks for confirmation first.
        if (StringHelper.combine( "","").equals(action)) {
            bindSession(token, secret, mode);
            RxBus.getInstance().postSticky(StringHelper.combine( "",""),true);
        } else if (action.equals(StringHelper.combine( "",""))) {
            if (!StringUtils.isBlank(token) && !StringUtils.isBlank(secret)) {
                bindSession(token, secret, mode);
            }
        } else {
            confirmSwitch(token, secret, mode);
        }

    }

    public void startFlowNoView(int m, String action) {
        startFlow(m, action, null);
    }

    /**
     * The order matters. Credentials and flags are set and this object is attached as the view
     * before loginWithAccount runs last, so any callback finds both in place.
     */
    public final void bindSession(String p, String o, int mode) {
        if(session!=null){
            session.account = p;
            session.password = o;
            session.distributeHandled = true;
            session.loginStarted = true;
        }
        GTConfig.instance().setMode(mode);
        if(session!=null){
            session.attachView(this);
        }
        OrderManager.getInstance().clearAll();
        RxBus.getInstance().post(StringHelper.combine( "",""), Boolean.TRUE);

        WoundPastActivity ma =
                (WoundPastActivity) ActivityRegistry.get(WoundPastActivity.class.getSimpleName() + FamilyStop.mainNum);
        if(ma!=null){
            ma.showFragments( StringHelper.combine( "",""));
        }
        if(session!=null){
            session.loginWithAccount(false);
        }

    }

    /**
     * Cancels any pending request and detaches so no further callbacks reach this object. activity
     * is set to null, so later UI calls see null.
     */
    public void release() {
        if(session!=null){
            session.distributeHandled = false;
            session.cancelPendingRequest();
            session.attachView(null);
            session = null;
        }
        activity = null;
    }


    public final void initSession() {
        session =  new LoginPresenter(activity);
        // The campaign value is cached in GTConfig only while it is still empty, so later
        // instances reuse it.
        if ("".equals(GTConfig.instance().campaignValue)) {
            campaign =
                    OrderManager.getInstance().profile;
            GTConfig.instance().campaignValue = campaign.getString(StringHelper.combine( "",""));
        }
    }

    public final void fetchRemote() {
        try {
            loader = new ApiClient(activity);
            loader.fetchUserInfo( activity, new RequestCallback() {
                @Override
                public void onSuccess(Object data) {
                    try {
                        LogUtil.error(StringHelper.combine( "","") + data);
                        // The response is expected to be the token string. A failed cast is
                        // swallowed, leaving the flow without a bind.
                        token = (String) data;
                        secret = GTConfig.instance().pendingSecret;
                        bindSession(token, secret, 2);
                    } catch (Exception e) {
                    }
                }
                @Override
                public void onFailure(String key, String value) {
                    LogUtil.error(StringHelper.combine( "","") + value);
                    // A failed fetch reuses the error path, which shows the toast, resets the
                    // flags and releases.
                    onItemAction(0,value);
                }
            });
        } catch (Exception e) {
        }
    }

    public final void showProgress() {
        busy = true;
        // With a view the message variant is used, otherwise the activity-level loader.
        if (view != null) {
            LoadingDialog.createWithMessage(activity,"", StringHelper.combine( "",""));
        } else {
            LoadingDialog.showForActivity(activity);
        }
    }

    public void hideProgress() {
        if (view != null) {
            LoadingDialog.dismissCurrent();
        } else {
            LoadingDialog.dismissCurrent();
        }

    }

    public final void confirmSwitch(String token, String secret, int mode) {
        // Progress is hidden while the dialog is up and shown again on confirmation. The bind
        // still only happens with non-blank credentials.
        hideProgress();
        MessageDialog.show3(activity,QuiteRepresent.getAppString(R.string.cornerevening),QuiteRepresent.getAppString(R.string.atresolution),new DialogClickListener() {
            @Override
            public void onClick(int v) {
                showProgress();
                if (!StringUtils.isBlank(token) && !StringUtils.isBlank(secret)) {
                    bindSession(token, secret, mode);
                }
            }
        });
    }

    public final void showToast(String er) {
        // Does nothing once activity is null, for example after release.
        BaseActivity b = (BaseActivity) activity;
        if (b != null) {
            b.showToastPopWindow(er);
        }
    }
}
