/*
 * Runs the login flow for a host activity. The constructor restores the last saved account and
 * password from GTConfig, and the class then picks an anonymous, saved-account or mapped-account
 * login through AuthManager. Each result arrives as a Bundle on an RxBus topic subscribed in
 * bindCallback. A success with a non-zero login type saves credentials, resets sync, reports the
 * account and requests campaign data. Results handled without an exception end in
 * handleLoginResponse, which updates GTConfig flags and notifies the bound LoginCallback.
 * bindCallback must run before a login for the result to be seen, and release disposes that
 * subscription.
 */
package app.login;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import account.AccountMapper;

import auth.AuthManager;

import bean.up.grass.imply.AccountRecord;

import bus.RxBus;

import callback.LoginCallback;

import cipher.StringCipher;

import cn.jpush.android.api.TagAliasCallback;

import com.base.common.ActivityManager;
import com.base.common.BuildConfig_;
import com.base.common.ConfigUtil;
import com.base.common.GTConfig;
import com.libs.base.AppActivities;
import com.networkbench.agent.impl.NBSAppAgent;

import device.DeviceId;

import dialog.AccountPickerDialog;

import disposables.SubscriptionHandle;

import expand.market.abuse.owner.App;

import functions.ValueHandler;

import hardware.DeviceInfo;

import http.HttpCallback;
import http.HttpRequest;

import identity.UserIdStore;

import limits.LimitConfig;

import listener.ResultListener;

import log.Logger;

import logout.LogoutHelper;

import move.incorporate.approximately.ie.WoundPastActivity;
import move.incorporate.ceiling.lab.Analytics;

import net.ConnectionManager;
import net.EventLog;

import notice.NoticeCenter;

import picker.AccountPickListener;

import ixdano.remainder.Sequence;

import pi.BasePresenter;

import push.PushBinder;

import registry.ActivityRegistry;

import report.AccountReporter;

import run.container.tent.founder.CampaignResponse;

import schedulers.UiScheduler;

import session.SessionStore;

import state.SessionState;

import sync.SyncManager;

import text.TextCheck;

import toast.Toasts;

import app.ui.recordlist.LoginHost;

import update.UpdateChecker;

import user.UserCache;

import verify.VerifyRequest;

import java.util.Set;

/**
 * As a ResultListener it replays the stored loginBundle through handleLoginResponse, so
 * loginBundle has to be set by a successful non-zero-type login first.
 */
public class LoginPresenter extends BasePresenter implements ResultListener {
    public SyncManager syncManager;
    public Bundle loginBundle;
    public AccountReporter reporter;
    /**
     * Log tag used by most Logger calls in this class.
     */
    public final String tag = StringCipher.decrypt("", "");
    /**
     * Set from Sequence.curSeq on each successful non-zero-type login, so every such login takes
     * the next value of that shared counter.
     */
    public int seq = 0;
    /**
     * Handles push alias results: 0 is logged as success, 6002 is retried after 60 seconds, and
     * any other non-zero code is logged as an error. The retry passes this same callback back to
     * setPushAlias, so repeated 6002 results keep rescheduling until SessionState.shouldRetry
     * returns false or no handler exists.
     */
    public final TagAliasCallback aliasCallback = new TagAliasCallback() {
        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            Logger.info(StringCipher.decrypt("", ""),
                    StringCipher.decrypt("", "") + code);
            if (code != 0) {
                if (code != 6002) {
                    String message = StringCipher.decrypt("", "") + code;
                    Logger.error(StringCipher.decrypt("", ""), message);
                } else {
                    String message = StringCipher.decrypt("",
                            "");
                    Logger.info(StringCipher.decrypt("", ""), message);
                    // When retries are not allowed, 6002 is only logged and no new attempt is
                    // scheduled.
                    if (!SessionState.shouldRetry()) {
                        return;
                    }
                    // The handler comes from BasePresenter; if it is null, the retry is silently
                    // dropped.
                    Handler handler = LoginPresenter.this.handler;
                    if (handler != null) {
                        // Retry setting the push alias after one minute
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                GTConfig.instance().setPushAlias(LoginPresenter.this.aliasCallback);
                            }
                        }, 60000L);
                    }
                }
            } else {
                String message = StringCipher.decrypt("", "");
                Logger.info(StringCipher.decrypt("", ""), message);
            }
        }
    };
    /**
     * Set by the account picker; handleLoginError treats a failure while switching like code 9 and
     * wipes the session instead of restoring the previous login type.
     */
    public boolean switching = false;
    public String account = "";
    public String password = "";
    public String mappedAccount = "";
    /**
     * Guards the picker so only the first pick on this presenter starts a switch; nothing in this
     * class sets it back to false.
     */
    public boolean switched = false;
    /**
     * Default of 10, overwritten from LimitConfig in the constructor.
     */
    public int retryLimit = 10;

    /**
     * init runs before activity is assigned. The password is looked up for the restored account,
     * so autoLogin can proceed without input; if either value is empty, autoLogin falls back to an
     * anonymous login.
     */
    public LoginPresenter(Activity host) {
        init();
        activity = host;
        account = GTConfig.instance().getLastAccount();
        password = GTConfig.instance().getPassword(account);
        retryLimit = LimitConfig.getMaxCount();
    }

    @Override
    public void bindCallback(LoginCallback loginCallback) {
        // The subscription is made only for a non-null callback, and results are delivered on the
        // UI scheduler.
        super.bindCallback(loginCallback);
        if (loginCallback != null) {
            subscription = RxBus.getInstance().toObservable(StringCipher.decrypt("", ""), Bundle.class)
                    .observeOn(UiScheduler.get())
                    .subscribe(new ValueHandler<Bundle>() {
                        @Override
                        public void handle(Bundle bundle) {
                            try {
                                // Code 0 is success; any other code goes straight to
                                // handleLoginResponse.
                                int code = bundle.getInt(StringCipher.decrypt("", ""));
                                Logger.info(StringCipher.decrypt("", ""),
                                        GTConfig.instance().getLoginType() + StringCipher.decrypt("", "") + code);
                                if (code == 0) {
                                    String token = AuthManager.getInstance().getToken();
                                    if (TextCheck.isNotEmpty(token)) {
                                        SessionStore.getInstance().saveToken(token);
                                    }
                                    // account is replaced with the value kept in SessionStore, so
                                    // the later saveAccount and reportAccount calls use that
                                    // rather than what was typed or picked.
                                    LoginPresenter.this.account = SessionStore.getInstance().prefs.getString(StringCipher.decrypt("", ""));
                                    // Only login type 1 sets the analytics user identifier to the
                                    // account and reports the login.
                                    if (GTConfig.instance().getLoginType() == 1) {
                                        GTConfig.instance().userIdentifier = LoginPresenter.this.account;
                                        new AccountReporter().reportLogin(LoginPresenter.this.activity);
                                    }
                                    EventLog.getInstance()
                                            .log(StringCipher.decrypt("", "")
                                            + GTConfig.instance().getLoginType() + StringCipher.decrypt("", "") + LoginPresenter.this.account,
                                            false, true);
                                    Logger.info(StringCipher.decrypt("", ""),
                                            StringCipher.decrypt("", "") + LoginPresenter.this.account);
                                    GTConfig.instance().setPushAlias(LoginPresenter.this.aliasCallback);
                                    if (GTConfig.instance().getLoginType() != 0) {
                                        // Kept so that onError and onComplete can replay this
                                        // bundle into handleLoginResponse.
                                        LoginPresenter.this.loginBundle = bundle;
                                        GTConfig.instance().mappedAccount = AuthManager.getInstance().getMappedAccount();
                                        GTConfig.instance().saveMappedAccount(GTConfig.instance().mappedAccount);
                                        NBSAppAgent.setUserIdentifier(GTConfig.instance().userIdentifier);
                                        GTConfig.instance().isMappedAccount = true;
                                        // isMappedAccount was set just above, so saveAccount here
                                        // always stores credentials under mappedAccount and
                                        // records its mapping to account.
                                        LoginPresenter.saveAccountOf(LoginPresenter.this);
                                        // The old sync state is reset before initSync builds a new
                                        // SyncManager for this activity.
                                        SyncManager.reset();
                                        LoginPresenter.this.initSync();
                                        NoticeCenter.refresh();
                                        LoginPresenter presenter = LoginPresenter.this;
                                        presenter.seq = Sequence.curSeq++;
                                        LoginPresenter.reportAccountOf(presenter);
                                        LoginPresenter.this.handleLoginResponse(bundle);
                                    } else {
                                        // Login type 0 identifies the user to the agent by the
                                        // stored user id, or by the device id when none is stored.
                                        String userId = UserIdStore.get();
                                        NBSAppAgent.setUserIdentifier(TextUtils.isEmpty(userId) ? DeviceId.get(App.getApp())
                                                : userId);
                                        LoginPresenter.this.handleLoginResponse(bundle);
                                    }
                                    // Runs after every successful login, whatever the login type.
                                    LoginPresenter.this.requestCampaign();
                                } else {
                                    LoginPresenter.this.handleLoginResponse(bundle);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }
    }

    /**
     * Both GTConfig flags must be true. The first defaults to true and the second to false, so
     * until the second flag has been stored as true this always ends in resetLogin. Mapped
     * accounts go through verifyAndLogin and the others through loginWithSaved. Both paths set
     * login state 1 first.
     */
    public void autoLogin(Activity host) {
        Analytics.ANALYTICS_LOGIN_PAGE = StringCipher.decrypt("", "");
        Logger.info(tag, StringCipher.decrypt("", "") + account);
        if (GTConfig.instance().getBoolean(StringCipher.decrypt("", ""), true)
                && GTConfig.instance().getBoolean(StringCipher.decrypt("", ""), false)) {
            if (AccountMapper.getInstance().isMapped(account)) {
                GTConfig.instance().isMappedAccount = true;
                mappedAccount = GTConfig.instance().mappedAccount = account;
                GTConfig.instance().setLoginState(1);
            } else {
                GTConfig.instance().setLoginState(1);
            }
            // An empty account or password, for example a first launch with nothing saved, falls
            // back to an anonymous login.
            if (account.length() > 0 && password.length() > 0) {
                Logger.info(tag,
                        StringCipher.decrypt("", "") + account);
                if (AccountMapper.getInstance().isMapped(account)) {
                    verifyAndLogin(host, true);
                } else {
                    loginWithSaved();
                }
            } else {
                resetLogin();
            }
        } else {
            resetLogin();
        }
    }

    /**
     * With verification disabled, the mapped login runs at once. Otherwise a success, or any
     * failure code other than the two checked, still proceeds to the mapped login. Those two codes
     * show the server message and log the user out instead.
     */
    public void verifyAndLogin(Activity host, boolean track) {
        if (!ConfigUtil.instance().isVerifyEnabled()) {
            loginWithMappedAccount(track);
            return;
        }
        new VerifyRequest().check(host, mappedAccount, StringCipher.decrypt("", ""), new HttpCallback() {
            @Override
            public void onFailure(String code, String message) {
                if (!code.equals(StringCipher.decrypt("", ""))
                        && !code.equals(StringCipher.decrypt("", ""))) {
                    LoginPresenter.this.loginWithMappedAccount(track);
                } else {
                    Toasts.show(host, message);
                    LogoutHelper.logout(host, false, false);
                }
            }

            @Override
            public void onSuccess(Object result) {
                LoginPresenter.this.loginWithMappedAccount(track);
            }
        });
    }

    /**
     * Code 8 wipes the session, drops the callback so no later result reaches it, starts an
     * anonymous login, opens the login page with request code 17 and finishes the host. Other
     * codes either restore the previous login or fall back to anonymous, and may open the main
     * page before finishing.
     */
    public void handleLoginError(Activity host, int code) {
        if (code == 8) {
            Logger.error(tag,
                    StringCipher.decrypt("",
                    ""));
            GTConfig.instance().lastLoginType = 0;
            GTConfig.instance().setLoginState(0);
            SessionStore.getInstance().clear();
            callback = null;
            resetLogin();
            ActivityManager.openLoginPage(host, StringCipher.decrypt("", ""), 17);
            host.finish();
            return;
        }
        // This branch applies only when not switching and the code is not 9. The previous login
        // type is restored only if one was recorded and GTConfig still holds a non-empty password;
        // otherwise the session is cleared.
        if (!this.switching && code != 9) {
            if (GTConfig.instance().lastLoginType != 0) {
                GTConfig.instance().setLoginState(GTConfig.instance().lastLoginType);
                if (GTConfig.instance().password != null && GTConfig.instance().password.length() >= 1) {
                    SessionState.tryEnter();
                    ConnectionManager.getInstance().start();
                } else {
                    SessionStore.getInstance().clear();
                    resetLogin();
                }
            } else {
                // No previous login type was recorded, so the state goes to 0 and the connection
                // is stopped rather than restarted.
                Logger.error(tag, StringCipher.decrypt("", ""));
                GTConfig.instance().lastLoginType = 0;
                GTConfig.instance().setLoginState(0);
                SessionState.tryEnter();
                ConnectionManager.getInstance().stop();
            }
        } else {
            Logger.error(tag,
                    StringCipher.decrypt("",
                    ""));
            // A failed switch or code 9 discards everything and logs in anonymously.
            GTConfig.instance().lastLoginType = 0;
            GTConfig.instance().setLoginState(0);
            SessionStore.getInstance().clear();
            resetLogin();
        }
        // The main page opens only when configured to and no WoundPastActivity is registered,
        // which avoids a second instance.
        if (ConfigUtil.instance().shouldOpenMain()
                && AppActivities.getSingleton().getActivity(WoundPastActivity.class) == null) {
            ActivityManager.openMainPage(host, StringCipher.decrypt("", ""), 17);
        }
        host.finish();
    }

    /**
     * Replaces syncManager with a new one bound to the current activity whose listener ignores
     * results. It posts a Boolean.TRUE event when the checked GTConfig flag is set.
     */
    public void initSync() {
        syncManager = new SyncManager(activity);
        syncManager.setResultListener(new ResultListener() {
            @Override
            public void onError(int code, String message) {}

            @Override
            public void onComplete(int code) {}
        });
        if (GTConfig.instance().getFlag(StringCipher.decrypt("", ""), false)) {
            RxBus.getInstance().post(StringCipher.decrypt("", ""), Boolean.TRUE);
        }
    }

    public void requestCampaign() {
        StringCipher.decrypt("", "");
        // Builds a JSON body from the tags, version name, device model, a fixed value and the
        // device id. Each tag has the separator appended after it, so tags a and b give a,
        // separator, b, separator, in the Set's iteration order.
        SyncManager.ParamsBuilder params = SyncManager.ParamsBuilder.create();
        Set<String> tags = GTConfig.instance().getTags();
        StringBuilder builder = new StringBuilder();
        for (String tagValue : tags) {
            builder.append(tagValue + StringCipher.decrypt("", ""));
        }
        params.put(StringCipher.decrypt("", ""), builder.toString());
        params.put(StringCipher.decrypt("", ""), BuildConfig_.getVersionName());
        params.put(StringCipher.decrypt("", ""), new DeviceInfo().getModel());
        params.put(StringCipher.decrypt("", ""), StringCipher.decrypt("", ""));
        params.put(StringCipher.decrypt("", ""), DeviceId.get(App.getApp()));
        String body = gson.toJson(params.build());
        new HttpRequest(StringCipher.decrypt("", ""))
                .post(activity, StringCipher.decrypt("", ""), body, "", new HttpCallback() {
            @Override
            public void onSuccess(Object result) {
                try {
                    Logger.info(StringCipher.decrypt("", ""),
                            StringCipher.decrypt("", "") + result.toString());
                    // Any exception here, such as a response without data, is caught below and
                    // only logged as a warning.
                    CampaignResponse response = LoginPresenter.this.gson.fromJson(result.toString(), CampaignResponse.class);
                    // Notice fields in GTConfig are overwritten only when the content is
                    // non-empty, so an empty content keeps the previous notice.
                    if (!response.getData().getContent().equals("")) {
                        GTConfig.instance().noticeTitle = response.getData().getTitle();
                        GTConfig.instance().noticeContent = response.getData().getContent();
                        GTConfig.instance().noticeLink = response.getData().getLink();
                        GTConfig.instance().noticeExtra = response.getData().getExtra();
                    }
                    if (response.getCode().equals(StringCipher.decrypt("", ""))) {
                        // Sums the counts of all detail entries; counts 2 and 3 store 5. A sticky
                        // event then announces the new total to later subscribers.
                        int total = 0;
                        for (int index = 0; index < response.getData().getDetailList().size(); index++) {
                            total += ((CampaignResponse.DataBean.DetailListBean) response.getData().getDetailList().get(index)).getCount();
                        }
                        GTConfig.instance().setInt(StringCipher.decrypt("", ""), total);
                        RxBus.getInstance().postSticky(StringCipher.decrypt("", ""), Boolean.TRUE);
                    }
                } catch (Exception e) {
                    Logger.warn(StringCipher.decrypt("", ""),
                            StringCipher.decrypt("", "") + e.getMessage());
                }
            }

            @Override
            public void onFailure(String code, String message) {
                Logger.warn(StringCipher.decrypt("", ""),
                        StringCipher.decrypt("", "") + message);
            }
        });
    }

    /**
     * Marks the login as manual, then starts an untracked anonymous login.
     */
    public void resetLogin() {
        AuthManager.getInstance().setManualLogin(true);
        loginAnonymously(false);
    }

    /**
     * Clears lastLoginType to 0, so a later handleLoginError takes the no-previous-login path, and
     * calls AuthManager with mode 0 and empty credentials.
     */
    public final void loginAnonymously(boolean track) {
        Logger.info(tag, StringCipher.decrypt("", "") + GTConfig.instance().getLoginType());
        Analytics.ANALYTICS_LOGIN_NEED_TRACK = track;
        ConnectionManager.getInstance().enabled = true;
        GTConfig.instance().setLoginState(0);
        GTConfig.instance().lastLoginType = 0;
        AuthManager.getInstance().login(0, GTConfig.instance().getLoginType(), "", "");
    }

    public void loginWithSaved() {
        Logger.info(tag, StringCipher.decrypt("", ""));
        loginWithAccount(true);
    }

    /**
     * The credentials are copied into GTConfig before the call, so handleLoginError can later test
     * GTConfig.password. lastLoginType records the type that it would restore.
     */
    public void loginWithAccount(boolean track) {
        Logger.info(tag, StringCipher.decrypt("", "") + GTConfig.instance().getLoginType());
        GTConfig.instance().account = account;
        GTConfig.instance().password = password;
        GTConfig.instance().lastLoginType = GTConfig.instance().getLoginType();
        AuthManager.getInstance().login(0, GTConfig.instance().getLoginType(), account, password);
        Analytics.ANALYTICS_LOGIN_NEED_TRACK = track;
    }

    /**
     * On success it resets the host's message count when the host is a LoginHost, refreshes the
     * session, binds push to the account, caches the user and calls onSuccess. On failure it
     * clears the logged-in flags, marks a relogin as needed and passes the bundle's code to
     * onFailure. Both paths then post -1, check for updates and refresh the app's config
     * presenter.
     */
    public void handleLoginResponse(Bundle bundle) {
        int code = bundle.getInt(StringCipher.decrypt("", ""));
        Logger.info(tag,
                StringCipher.decrypt("",
                "") + code);
        if (code == 0) {
            Activity host = activity;
            if (host != null && host instanceof LoginHost) {
                ((LoginHost) host).resetMessageCount();
            }
            if (GTConfig.instance().getLoginType() != 0) {
                GTConfig.instance().setBooleanValue(StringCipher.decrypt("", ""), true);
            }
            GTConfig.instance().resetSession();
            PushBinder.getInstance().bindAccount(App.getApp(), account);
            // The flag is set only for a non-empty account, so an anonymous login leaves it
            // unchanged.
            if (account.length() > 0) {
                GTConfig.instance().setBooleanValue(StringCipher.decrypt("", ""), true);
            }
            UserCache.getInstance().setUser(AuthManager.getInstance().getUser());
            RxBus.getInstance().post(StringCipher.decrypt("", ""), Boolean.TRUE);
            Logger.info(tag,
                    StringCipher.decrypt("", "")
                    + GTConfig.instance().getLoginType());
            LoginCallback loginCallback = callback;
            if (loginCallback != null) {
                loginCallback.onSuccess("");
            }
        } else {
            GTConfig.instance().setBooleanValue(StringCipher.decrypt("", ""), false);
            GTConfig.instance().isLoggedIn = false;
            GTConfig.instance().needsRelogin = true;
            if (callback != null) {
                bundle.getInt(StringCipher.decrypt("", ""));
                callback.onFailure(bundle.getInt(StringCipher.decrypt("", "")), "");
            }
        }
        RxBus.getInstance().post(StringCipher.decrypt("", ""), -1);
        new UpdateChecker(activity).check(true);
        App.getApp().setConfigPresenter(activity, true, null);
    }

    /**
     * Unlike loginWithAccount, this clears GTConfig.account and logs in with mode 2 using
     * mappedAccount as the credential name.
     */
    public void loginWithMappedAccount(boolean track) {
        Logger.info(tag, StringCipher.decrypt("", "") + GTConfig.instance().getLoginType());
        GTConfig.instance().account = "";
        GTConfig.instance().mappedAccount = mappedAccount;
        GTConfig.instance().password = password;
        GTConfig.instance().lastLoginType = GTConfig.instance().getLoginType();
        AuthManager.getInstance().login(2, GTConfig.instance().getLoginType(), mappedAccount, password);
        Analytics.ANALYTICS_LOGIN_NEED_TRACK = track;
    }

    /**
     * The reporter is created on first use and reused by both report methods.
     */
    public void reportDevice() {
        if (reporter == null) {
            reporter = new AccountReporter();
        }
        reporter.reportDevice(activity);
    }

    public final void reportAccount() {
        if (reporter == null) {
            reporter = new AccountReporter();
        }
        reporter.reportAccount(activity, account);
    }

    /**
     * Nulling the field after dispose leaves room for a later bindCallback to subscribe again.
     */
    public void release() {
        SubscriptionHandle handle = subscription;
        if (handle != null && !handle.isDisposed()) {
            subscription.dispose();
            subscription = null;
        }
    }

    /**
     * Does nothing for login type 0. During a switch it saves the credentials but not the last
     * account, then clears isSwitching. Outside a switch, a mapped account saves credentials, last
     * account and mapping, while a plain account saves only the last account.
     */
    public final void saveAccount() {
        if (GTConfig.instance().getLoginType() != 0) {
            if (GTConfig.instance().isSwitching) {
                if (GTConfig.instance().isMappedAccount) {
                    GTConfig.instance().saveCredentials(GTConfig.instance().mappedAccount, password);
                    Logger.info(tag,
                            StringCipher.decrypt("", "") + GTConfig.instance().mappedAccount
                            + StringCipher.decrypt("", "") + account);
                    GTConfig.instance().saveAccountMapping(GTConfig.instance().mappedAccount, account);
                } else {
                    Logger.info(tag,
                            StringCipher.decrypt("", "") + GTConfig.instance().mappedAccount
                            + StringCipher.decrypt("", "") + account);
                    GTConfig.instance().saveCredentials(account, password);
                }
                GTConfig.instance().isSwitching = false;
            } else if (GTConfig.instance().isMappedAccount) {
                GTConfig.instance().saveCredentials(GTConfig.instance().mappedAccount, password);
                GTConfig.instance().saveLastAccount(GTConfig.instance().mappedAccount);
                GTConfig.instance().saveAccountMapping(GTConfig.instance().mappedAccount, account);
            } else {
                GTConfig.instance().saveLastAccount(account);
            }
        }
    }

    /**
     * The activity must implement LoginHost, or the cast below throws. A pick proceeds only if
     * SessionState.tryEnter succeeds and no earlier switch happened on this presenter. It then
     * loads the picked credentials, clears the session and rebinds the callback to catch the new
     * result. isSwitching is set so that saveAccount takes its switching branch.
     */
    public void showAccountPicker(Activity activity, LoginCallback loginCallback) {
        Logger.info(tag, StringCipher.decrypt("", ""));
        LoginHost host = (LoginHost) activity;
        if (GTConfig.instance().isMappedAccount) {
            String current = GTConfig.instance().mappedAccount;
        } else {
            String current = GTConfig.instance().account;
        }
        new AccountPickerDialog(activity, new AccountPickListener() {
            @Override
            public void onPick(int index, AccountRecord record) {
                if (!SessionState.tryEnter()) {
                    return;
                }
                if (LoginPresenter.this.switched) {
                    return;
                }
                AuthManager.getInstance().setState(1);
                LoginPresenter presenter = LoginPresenter.this;
                presenter.switching = true;
                presenter.switched = true;
                host.showLoading();
                LoginPresenter.this.account = record.getString(StringCipher.decrypt("", ""));
                LoginPresenter.this.password = record.getString(StringCipher.decrypt("", ""));
                SessionStore.getInstance().clear();
                LoginPresenter.this.bindCallback(loginCallback);
                GTConfig.instance().isSwitching = true;
                WoundPastActivity mainActivity = (WoundPastActivity) ActivityRegistry.find(WoundPastActivity.class.getSimpleName()
                        + Sequence.mainNum);
                if (mainActivity != null) {
                    mainActivity.switchTab(StringCipher.decrypt("", ""), "");
                }
                SyncManager.reset();
                Logger.info(StringCipher.decrypt("", ""),
                        StringCipher.decrypt("", "") + LoginPresenter.this.mappedAccount);
                // For a mapped pick, the picked name becomes mappedAccount, and account is
                // replaced by the entry findAccount returns when it is non-empty. An unmapped name
                // starting with BuildConfig_.ACCOUNT_PREFIX gets login state 2, and any other name
                // gets state 1.
                if (AccountMapper.getInstance().isMapped(LoginPresenter.this.account)) {
                    GTConfig.instance().isMappedAccount = true;
                    GTConfig config = GTConfig.instance();
                    LoginPresenter target = LoginPresenter.this;
                    target.mappedAccount = config.mappedAccount = target.account;
                    String found = GTConfig.instance().findAccount(LoginPresenter.this.account, 1);
                    if (!"".equals(found)) {
                        LoginPresenter.this.account = found;
                    }
                    GTConfig.instance().setLoginState(1);
                } else {
                    GTConfig.instance().isMappedAccount = false;
                    GTConfig.instance().mappedAccount = "";
                    if (LoginPresenter.this.account.startsWith(BuildConfig_.ACCOUNT_PREFIX)) {
                        GTConfig.instance().setLoginState(2);
                    } else {
                        GTConfig.instance().setLoginState(1);
                    }
                }
                // The check now runs on the current account, which for a mapped pick may already
                // be the value returned by findAccount.
                if (AccountMapper.getInstance().isMapped(LoginPresenter.this.account)) {
                    LoginPresenter.this.loginWithMappedAccount(false);
                } else {
                    LoginPresenter.this.loginWithAccount(false);
                }
                // These shown flags are cleared so the notices, dialogs and banners can appear
                // again for the new account.
                GTConfig.instance().noticeShown = false;
                GTConfig.instance().dialogShown = false;
                GTConfig.instance().guideShown = false;
                GTConfig.instance().needsRelogin = false;
                GTConfig.instance().bannerShown = false;
                GTConfig.instance().popupShown = false;
            }
        }).show();
    }

    /**
     * Static helper that the anonymous subscriber in bindCallback calls to save the presenter's
     * account.
     */
    public static void saveAccountOf(LoginPresenter presenter) {
        presenter.saveAccount();
    }

    public static void reportAccountOf(LoginPresenter presenter) {
        presenter.reportAccount();
    }

    /**
     * The code and message are ignored; both callbacks replay the stored loginBundle, so the login
     * outcome decides what handleLoginResponse does.
     */
    @Override
    public void onError(int code, String message) {
        handleLoginResponse(loginBundle);
    }

    @Override
    public void onComplete(int code) {
        handleLoginResponse(loginBundle);
    }
}
