/*
 * Keeps the app's shared settings in one process-wide object. A SharedPreferences file opened by
 * initPreferences holds the saved values, and a large set of public fields holds session, account
 * and screen state that lives only in memory. instance() creates the object when needed and opens
 * the preferences on first use, so callers that go through it always find userPrefs set. Many keys
 * are built by joining a fixed key with keySuffix, the current mode, an index, a symbol or an
 * account name, which keeps one setting apart per account or mode. The class also keeps the
 * account history, per-account preference files, the language setting and the push tags.
 */
package com.base.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Keep;

import cn.jpush.android.api.TagAliasCallback;

import expand.market.abuse.owner.QuiteRepresent;

import device.DeviceInfo;
import app.log2.LogUtil;
import app.search.BaseActivity;
import push.PushResultHandler;
import app.text2.StringHelper;
import text.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class GTConfig {

    /**
     * Preference key names, each built by StringHelper.combine when the class loads. Several
     * methods below extend these names with keySuffix, mode, an index or an account, so the same
     * base name can stand for many stored entries.
     */
    public static final String KEY_Q = StringHelper.combine("", "");
    public static final String KEY_R = StringHelper.combine("", "");
    public static final String KEY_S = StringHelper.combine("", "");
    public static final String KEY_T = StringHelper.combine("", "");
    public static final String DEFAULT_LOCALE_MATCHED = StringHelper.combine("", "");
    public static final String DEFAULT_LOCALE_OTHER = StringHelper.combine("", "");
    public static final String KEY_W = StringHelper.combine("", "");
    public static final String KEY_Y = StringHelper.combine("", "");
    public static final String DEFAULT_VALUE = StringHelper.combine("", "");
    public static final String KEY_A0 = StringHelper.combine("", "");
    public static final String PREFS_NAME = StringHelper.combine("", "");
    public static final String KEY_LANGUAGE = StringHelper.combine("", "");
    public static final String KEY_HISTORY = StringHelper.combine("", "");
    public static final String KEY_CURRENT_ACCOUNT = StringHelper.combine("", "");
    public static final String SUFFIX_TYPE_ONE = StringHelper.combine("", "");
    public static final String SUFFIX_TYPE_OTHER = StringHelper.combine("", "");
    public static final String KEY_LOGIN_FLAG = StringHelper.combine("", "");
    public static final String KEY_INDEX = StringHelper.combine("", "");
    public static final String KEY_SERVER_URL = StringHelper.combine("", "");
    public static final String KEY_K0 = StringHelper.combine("", "");
    public static final String KEY_L0 = StringHelper.combine("", "");
    public static final String KEY_M0 = StringHelper.combine("", "");
    public static final String KEY_N0 = StringHelper.combine("", "");
    @Keep
    public static final String PREF_USER_FIRSTPRIVATE = StringHelper.combine("", "");
    public static final String KEY_O0 = StringHelper.combine("", "");
    public static final String KEY_P0 = StringHelper.combine("", "");
    public static final String KEY_Q0 = StringHelper.combine("", "");
    public static final String KEY_R0 = StringHelper.combine("", "");
    public static final String KEY_S0 = StringHelper.combine("", "");
    public static final String KEY_T0 = StringHelper.combine("", "");

    public static final String KEY_U0 = StringHelper.combine("", "");
    public static final String KEY_V0 = StringHelper.combine("", "");
    public static final String KEY_W0 = StringHelper.combine("", "");
    public static final String KEY_X0 = StringHelper.combine("", "");
    public static final String KEY_Y0 = StringHelper.combine("", "");
    public static final String KEY_Z0 = StringHelper.combine("", "");
    public static final String KEY_A0_UPPER = StringHelper.combine("", "");
    public static final String KEY_B0_UPPER = StringHelper.combine("", "");
    public static final String KEY_C0_UPPER = StringHelper.combine("", "");
    public static final String KEY_D0_UPPER = StringHelper.combine("", "");
    public static final String KEY_E0_UPPER = StringHelper.combine("", "");
    public static final String KEY_F0_UPPER = StringHelper.combine("", "");
    public static final String KEY_G0_UPPER = StringHelper.combine("", "");
    public static final String KEY_TOKEN = StringHelper.combine("", "");
    public static final String KEY_ALIAS = StringHelper.combine("", "");
    public static final String KEY_J0_UPPER = StringHelper.combine("", "");
    public static final String KEY_K0_UPPER = StringHelper.combine("", "");
    public static final String KEY_L0_UPPER = StringHelper.combine("", "");
    public static final String KEY_M0_UPPER = StringHelper.combine("", "");
    public static final String KEY_N0_UPPER = StringHelper.combine("", "");
    public static final String KEY_O0_UPPER = StringHelper.combine("", "");
    public static final String KEY_P0_UPPER = StringHelper.combine("", "");
    public static final String KEY_Q0_UPPER = StringHelper.combine("", "");
    public static final String KEY_R0_UPPER = StringHelper.combine("", "");
    public static final String KEY_S0_UPPER = StringHelper.combine("", "");
    public static final String KEY_T0_UPPER = StringHelper.combine("", "");
    public static final String KEY_U0_UPPER = StringHelper.combine("", "");
    public static final String KEY_V0_UPPER = StringHelper.combine("", "");
    public static final String KEY_W0_UPPER = StringHelper.combine("", "");
    public static final String KEY_X0_UPPER = StringHelper.combine("", "");
    public static final String KEY_Y0_UPPER = StringHelper.combine("", "");
    public static final String KEY_Z0_UPPER = StringHelper.combine("", "");
    public static final String KEY_A1 = StringHelper.combine("", "");
    public static final String KEY_B1 = StringHelper.combine("", "");
    public static final String KEY_C1 = StringHelper.combine("", "");
    public static final String KEY_D1 = StringHelper.combine("", "");
    public static final String KEY_E1 = StringHelper.combine("", "");
    public static final String KEY_F1 = StringHelper.combine("", "");
    public static final String KEY_G1 = StringHelper.combine("", "");
    public static final String KEY_H1 = StringHelper.combine("", "");
    public static final String KEY_I1 = StringHelper.combine("", "");
    public static final String KEY_J1 = StringHelper.combine("", "");
    public static final String KEY_K1 = StringHelper.combine("", "");
    public static final String KEY_L1 = StringHelper.combine("", "");
    public static final String KEY_M1 = StringHelper.combine("", "");
    public static final String KEY_N1 = StringHelper.combine("", "");
    public static final String KEY_O1 = StringHelper.combine("", "");
    public static final String KEY_P1 = StringHelper.combine("", "");
    public static final String KEY_Q1 = StringHelper.combine("", "");
    public static final String KEY_R1 = StringHelper.combine("", "");
    public static final String KEY_S1 = StringHelper.combine("", "");
    public static final String KEY_T1 = StringHelper.combine("", "");
    public static final String KEY_U1 = StringHelper.combine("", "");
    public static final String KEY_V1 = StringHelper.combine("", "");
    public static final String KEY_W1 = StringHelper.combine("", "");
    public static final String KEY_X1 = StringHelper.combine("", "");
    public static final String KEY_Y1 = StringHelper.combine("", "");
    public static final String KEY_Z1 = StringHelper.combine("", "");
    public static final String KEY_A1_UPPER = StringHelper.combine("", "");
    public static final String KEY_B1_UPPER = StringHelper.combine("", "");
    public static final String KEY_C1_UPPER = StringHelper.combine("", "");
    public static final String KEY_RETRY_COUNT = StringHelper.combine("", "");
    public static final String KEY_COUNT = StringHelper.combine("", "");
    public static final String KEY_INDEXED_STRING = StringHelper.combine("", "");
    public static final String KEY_STRING_AT_INDEX = StringHelper.combine("", "");
    public static final String KEY_H1_UPPER = StringHelper.combine("", "");
    public static final String KEY_I1_UPPER = StringHelper.combine("", "");
    public static final String KEY_J1_UPPER = StringHelper.combine("", "");
    public static final String KEY_K1_UPPER = StringHelper.combine("", "");
    public static final String KEY_L1_UPPER = StringHelper.combine("", "");
    public static final String KEY_M1_UPPER = StringHelper.combine("", "");
    public static final String KEY_N1_UPPER = StringHelper.combine("", "");
    public static final String KEY_O1_UPPER = StringHelper.combine("", "");
    public static final String KEY_CHANNEL = StringHelper.combine("", "");
    public static final String KEY_Q1_UPPER = StringHelper.combine("", "");
    public static final String KEY_R1_UPPER = StringHelper.combine("", "");
    public static final String KEY_S1_UPPER = StringHelper.combine("", "");
    public static final String KEY_T1_UPPER = StringHelper.combine("", "");
    public static final String KEY_U1_UPPER = StringHelper.combine("", "");
    public static final String KEY_V1_UPPER = StringHelper.combine("", "");
    public static final String KEY_STORED_LIST = StringHelper.combine("", "");
    public static final String KEY_Z1_UPPER = StringHelper.combine("", "");
    public static final String KEY_A2 = StringHelper.combine("", "");
    public static final String KEY_B2 = StringHelper.combine("", "");
    public static final String KEY_C2 = StringHelper.combine("", "");
    public static final String KEY_D2 = StringHelper.combine("", "");
    public static final String KEY_E2 = StringHelper.combine("", "");
    public static final String KEY_F2 = StringHelper.combine("", "");
    public static final String KEY_G2 = StringHelper.combine("", "");
    public static final String KEY_H2 = StringHelper.combine("", "");
    public static final String KEY_I2 = StringHelper.combine("", "");
    public static final String KEY_J2 = StringHelper.combine("", "");
    public static final String KEY_K2 = StringHelper.combine("", "");
    public static final String KEY_L2 = StringHelper.combine("", "");
    public static final String KEY_M2 = StringHelper.combine("", "");
    public static final String KEY_N2 = StringHelper.combine("", "");
    public static final String KEY_O2 = StringHelper.combine("", "");
    public static final String KEY_P2 = StringHelper.combine("", "");
    public static final String KEY_Q2 = StringHelper.combine("", "");
    public static final String KEY_S2 = StringHelper.combine("", "");
    public static final String KEY_T2 = StringHelper.combine("", "");
    public static final String KEY_U2 = StringHelper.combine("", "");

    /**
     * Set by initPreferences from the device language, and used as the fallback by setLanguage and
     * getLocaleSetting when no language was chosen.
     */
    public static String currentLocale = StringHelper.combine("", "");
    public static boolean flagX1 = false;
    public static boolean flagY1 = false;
    /**
     * Created eagerly with userPrefs still null; instance() opens the preferences on first use,
     * but code that reads this field directly can see it before that has happened.
     */
    public static GTConfig app = new GTConfig();

    /**
     * Tag that getStorageDir and setMode pass to LogUtil.infoTag.
     */
    public String tag = StringHelper.combine("", "");
    public boolean initialized = false;
    public int state = 0;
    public boolean loaded = false;
    public boolean ready = false;
    public boolean active = false;
    public boolean visible = true;
    public boolean paused = false;
    public boolean locked = false;
    public boolean pending = false;
    /**
     * Chooses whether saveIndex writes the mode under a key that starts with the account name
     * (true) or under the shared KEY_INDEX key (false).
     */
    public boolean useSuffix = false;
    public boolean showProfit = false;
    public boolean isMember = false;
    /**
     * Added before or after many keys so that their values stay apart for each suffix; while it is
     * empty, those keys are just the base name plus any mode or index.
     */
    public String keySuffix = "";
    public String label = "";
    /**
     * When non-empty, openUserPreferences opens the file named PREFS_NAME plus this value. When it
     * is also set with a mode other than 0, it becomes the push alias and one of the push tags.
     */
    public String account = "";
    public String title = "";
    public String message = "";
    public String summary = "";
    public int counter = 0;
    public boolean started = false;
    public boolean finished = false;
    public int level = 0;
    public boolean connected = false;
    public boolean synced = false;
    public boolean dirty = false;
    public boolean busy = false;
    /**
     * Cache for getStorageDir; null or empty means the directory has not been chosen yet.
     */
    public String storageDir = "";
    /**
     * 0 or 1 as set by initPreferences through setMode. Keys for counts, indexed strings, typed
     * values and the saved index include it, so changing it switches to another set of entries.
     */
    public int mode = 0;
    public boolean expanded = false;
    public boolean checked = false;
    public String note = "";
    public String hint = "";
    public String text = "";
    public String value = "";
    public Typeface typefaceRegular = null;
    public Typeface typefaceBold = null;
    public int selectedIndex = -1;
    public boolean muted = false;
    public boolean hidden = false;
    public boolean selected = false;
    public ConcurrentHashMap<String, String> valueCache = new ConcurrentHashMap<>();

    // Session, account and screen state the screens share while the app runs.
    public static boolean closedBanner = false;
    public static boolean envelopeClosed = false;
    public Typeface priceTypeface = null;
    public Typeface accentTypeface = null;
    public Typeface defaultTypeface = null;
    public Typeface typeface = null;
    public Typeface numberTypeface = null;
    public Typeface K = null;
    public Typeface customTypeface = null;
    public Typeface appTypefaceNumber = null;
    public Typeface appTypeface = null;
    public Typeface pointTypeface = null;
    public Typeface primaryTypeface = null;
    public Typeface secondaryTypeface = null;
    public String unreadNotice = "";
    public String unreadTrade = "";
    public String unreadQuote = "";
    public String unreadSystem = "";
    public String accountCache = "";
    public String token = "";
    public String userKey = "";
    public String nickname = "";
    public String avatorUrl = "";
    public String userId = "";
    public String optionalParam = "";
    public String accountId = "";
    public String userIdentifier = "";
    public String mappedAccount = "";
    public String password = "";
    public String noticeTitle = "";
    public String noticeContent = "";
    public String noticeLink = "";
    public String noticeExtra = "";
    public String defaultAccount = "";
    public String userAccount = "";
    public String localeSetting = "";
    public String keyPrefix = "";
    public String dailyRecordKey = "";
    public String cachedProfileValue = "";
    public String switchAction = "";
    public String pendingToken = "";
    public String pendingSecret = "";
    public String campaignValue = "";
    public String accountName = "";
    public String loginKey = "";
    public String loginToken = "";
    public String loginUser = "";
    public String pendingExtra = "";
    public String walletCache = "";
    public String pendingTitle = "";
    public String pendingContent = "";
    public String pendingCode = "";
    public String pushMessageId = "";
    public String popTitle = "";
    public String popContent = "";
    public String popUrl = "";
    public String sessionToken = "";
    public String sessionUser = "";
    public String loginPhone = "";
    public String userAuthInfo = "";
    public String chartSettings = "";
    public int status = 0;
    public int stepCount = 0;
    public int lastLoginType = 0;
    public int filterType = 0;
    public int totalCount = 0;
    public int networkMode = 0;
    public int launchCount = 0;
    public int flagType = 0;
    public int loginStatus = 0;
    public int loginType = 0;
    public int userType = 0;
    public int accountMode = 0;
    public int platformType = 0;
    public int defaultAccountId = 0;
    public boolean needBackTip = false;
    public boolean tradeConnected = false;
    public boolean serverConnected = false;
    public boolean teachGuideShowing = false;
    public boolean chartRefreshPending = false;
    public boolean skipFirstTask = false;
    public boolean simpleMode = false;
    public boolean directEntry = false;
    public boolean pendingNavigation = false;
    public boolean loggedIn = false;
    public boolean reported = false;
    public boolean syncEnabled = false;
    public boolean autoLoginEnabled = false;
    public boolean verifiedEnabled = false;
    public boolean hasAuth = false;
    public boolean hasDeposit = false;
    public boolean hasTrade = false;
    public boolean showNewTip = false;
    public boolean loginFailed = false;
    public boolean hasUpdate = false;
    public boolean isMappedAccount = false;
    public boolean isLoggedIn = false;
    public boolean needsRelogin = false;
    public boolean isSwitching = false;
    public boolean noticeShown = false;
    public boolean dialogShown = false;
    public boolean guideShown = false;
    public boolean bannerShown = false;
    public boolean popupShown = false;
    public boolean guideEnabled = false;
    public boolean extendedMode = false;
    public boolean extendedStage = false;
    public boolean loginFlag = false;
    public boolean accountBound = false;
    public boolean silentMode = false;
    public boolean tipsDismissed = false;
    public boolean firstLaunch = false;
    public boolean pushEnabled = false;
    public boolean eventAuthEnabled = false;
    public boolean noticeClosed = false;
    public boolean storeRatingShown = false;
    public boolean pendingRedeemDialog = false;
    public boolean switchPending = false;
    public boolean refreshPending = false;
    public boolean overrideDeposit = false;
    public boolean depositEnabled = false;
    public boolean depositNotified = false;
    public boolean taskEnabled = false;
    public boolean guestMode = false;
    public boolean guestDisplay = false;
    public boolean redTipEnabled = false;
    public boolean partnerAccount = false;
    public boolean showEnabled = false;
    public boolean dialogShowing = false;
    public boolean orderTipsShown = false;
    public boolean fullScreenFlag = false;
    public boolean needLogin = false;
    public boolean isGuest = false;
    public boolean isBound = false;
    public boolean isHighLevel = false;
    public boolean floatEnabled = false;
    public boolean rewardClaimed = false;
    public Typeface digitTypeface = null;  // digits of the record lists (small-packages)
    public int tabFilter = -1;             // quote tab shown: -1 all, 1 and 0 the two kinds
    public int loadType = 0;               // how the quote list loads its products
    public int sortMode = 0;
    public int quoteShowType = 0;
    public int subTabType = 0;
    public boolean launchPending = false;
    public boolean inForeground = false;
    public boolean loginFlow = false;
    public boolean hasPendingUpdate = false;
    public boolean resumeFlag = false;
    public boolean pendingRefresh = false;
    public boolean showNotice = false;
    public boolean showMessageAlert = false;
    public boolean hasLimitedTask = false;
    public boolean loggedOut = false;
    public boolean loggingIn = false;
    public boolean loginExpired = false;
    public boolean loginPageClosed = false;
    public boolean loginPromptShown = false;
    public boolean autoLogin = false;
    public boolean phoneLogin = false;
    public boolean homeLoaded = false;
    public boolean mineLoaded = false;
    public boolean noticeLoaded = false;
    public boolean walletLoaded = false;
    public boolean userLoaded = false;
    public boolean showGuide = false;
    public boolean flag = false;
    public boolean handled = false;

    /**
     * Leaves userPrefs null, so initPreferences has to run before any method that calls
     * userPrefs.edit() or a userPrefs getter; otherwise those calls throw NullPointerException.
     */
    public GTConfig() {
        mode = 0;
    }

    @Keep
    public static GTConfig instance(){
        if (app == null) {
            app = new GTConfig();
            LogUtil.info(StringHelper.combine("", ""));
        }
        if (app.userPrefs == null) {
            app.initPreferences(QuiteRepresent.getApp());
        }
        return app;
    }

    /**
     * Chooses the directory once and caches it. It uses the app's external files directory when
     * the external storage state matches a fixed value and that directory is available, and the
     * internal cache directory in every other case.
     */
    public String getStorageDir() {
        if (storageDir == null || "".equals(storageDir)) {
            String externalState = Environment.getExternalStorageState();
            LogUtil.infoTag(tag, StringHelper.combine("", "") + externalState);
            if (StringHelper.combine("", "").equals(externalState)) {
                // getExternalFilesDir returns null when the external storage cannot be used, which
                // is why the cache directory is kept as a second fallback.
                File f = QuiteRepresent.getApp().getExternalFilesDir(BuildConfig_.metaSecret);
                if (f != null) {
                    if (!f.exists()) {
                        f.mkdir();
                    }
                    storageDir = f.getAbsolutePath();
                } else {
                    storageDir = QuiteRepresent.getApp().getCacheDir().getAbsolutePath();
                }
            } else {
                storageDir = QuiteRepresent.getApp().getCacheDir().getAbsolutePath();
            }
        }

        // Runs on every call, even with a cached path, so the directory is created again with its
        // parents if it was deleted after it was first chosen.
        File pathFile = new File(storageDir);
        if (!pathFile.exists()) {
            pathFile.mkdirs();
        }
        LogUtil.info(StringHelper.combine("", "") + storageDir + StringHelper.combine("", "") + (new File(storageDir)).exists());
        return storageDir;
    }

    /**
     * Rebuilds the account history text so it keeps at most ten entries including str, and drops
     * the oldest ones. limit is size minus 9, so with 12 stored entries the first three (indices 0
     * to 2) are removed and nine remain, and str makes ten. With 4 entries limit is -5 and nothing
     * is removed. The entries are joined with a separator string, and str is added last when it
     * was not among the entries that were kept.
     */
    public final String buildHistoryString(String str) {
        ArrayList<String> historyList = getHistoryList();
        if (historyList == null) {
            return str;
        }
        // One place of the ten is left free for str, which is why only ten minus one older entries
        // are kept.
        int maxCount = 11 - 1;
        int limit = historyList.size() + 1 - maxCount;
        String tmp = "";
        int index = 0;
        boolean bexist = false;

        for (String title : historyList) {
            if (index < limit) {
                if (title.equals(str)) {
                    tmp += title + StringHelper.combine("", "");
                    // An early entry that equals str is kept, and limit grows by one, so one more
                    // of the following entries is dropped to make room for it.
                    limit += 1;
                } else {
                    // 删除该配置文件
                    this.clearPreferences(title);
                }
            } else {
                if (title.equals(str)) {
                    bexist = true;
                }
                tmp += title + StringHelper.combine("", "");
            }
            index++;
        }

        //不存在保存
        if (!bexist) {
            tmp += str;
        }
        return tmp;
    }

    /**
     * Opens the main preferences, merges the legacy history keys into KEY_HISTORY, picks
     * currentLocale from the device language, and sets the app mode. The order matters:
     * migratePreferences and the mode check both read userPrefs, which is assigned first.
     */
    public SharedPreferences initPreferences(Context context) {
        userPrefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        migratePreferences();
        getHistoryList();
        String lang = context.getResources().getConfiguration().locale.getLanguage();
        // The device language code is compared with a fixed value; any other language, including
        // an unknown one, falls to DEFAULT_LOCALE_OTHER.
        if (lang.equals(StringHelper.combine("", ""))) {
            currentLocale = DEFAULT_LOCALE_MATCHED;
        } else {
            currentLocale = DEFAULT_LOCALE_OTHER;
        }

        //app mode
        if(this.getBooleanRaw(KEY_U0, true) && this.getBooleanRaw(KEY_V0, false)){
            this.setMode(1);
        }else{
            this.setMode(0);
        }

        return userPrefs;
    }

    /**
     * The main preferences file named PREFS_NAME. It stays null until initPreferences runs, and
     * almost every getter and setter below uses it.
     */
    public SharedPreferences userPrefs = null;


    /**
     * Opens the per-account file when an account is set, for example PREFS_NAME plus "abc" for
     * account "abc", which is the same name clearPreferences wipes. With no account it opens the
     * main file again.
     */
    public SharedPreferences openUserPreferences() {
        if(this.account != null && !this.account.isEmpty()){
            suffixPrefs = QuiteRepresent.getApp().getSharedPreferences(PREFS_NAME + this.account, Context.MODE_PRIVATE);
        }else{
            suffixPrefs = QuiteRepresent.getApp().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        }
        return suffixPrefs;
    }

    /**
     * Read only by getIndexedValue; it stays null until openUserPreferences has run.
     */
    public SharedPreferences suffixPrefs = null;

    /**
     * A null or empty alias is saved as "", so the stored value is never null, and getAlias reads
     * it back with "" as its default.
     */
    public void setAlias(String alias) {
        if (alias == null || alias.isEmpty()) {
            alias = "";
        }
        SharedPreferences.Editor editor = userPrefs.edit();
        editor.putString(KEY_ALIAS, alias);
        editor.apply();
    }

    /**
     * Same rule as setAlias. resetSession calls this with "" to clear the saved token.
     */
    public void setToken(String token) {
        if (token == null || token.isEmpty()) {
            token = "";
        }
        SharedPreferences.Editor editor = userPrefs.edit();
        editor.putString(KEY_TOKEN, token);
        editor.apply();
    }

    /**
     * A missing language is replaced by currentLocale before saving, so applyLocale always finds a
     * language to apply after a call here.
     */
    public void setLanguage(String language) {
        if (language == null || language.isEmpty()) {
            language = currentLocale;
        }
        SharedPreferences.Editor editor = userPrefs.edit();
        editor.putString(KEY_LANGUAGE, language);
        editor.apply();
    }

    //更新历史纪录,最多10条
    public void addRecentItem(String str, String rawSearchValue) {
        if (str == null || str.isEmpty()) {
            return;
        }
        setAccountCredentials(str, rawSearchValue);
        String tmp = buildHistoryString(str);
        SharedPreferences.Editor editor = userPrefs.edit();
        LogUtil.debug(StringHelper.combine("", "") + this.getMode() + StringHelper.combine("", "") + tmp);
        editor.putString(KEY_HISTORY, tmp);
        editor.apply();

        // The list this returns is not kept; the call only reads the history back.
        getHistoryList();
    }

    /**
     * Also saves the current mode for this account through saveIndex, in a second, separate apply.
     */
    public void setCurrentAccount(String str) {
        SharedPreferences.Editor editor = userPrefs.edit();
        editor.putString(KEY_CURRENT_ACCOUNT, str);
        editor.apply();
        this.saveIndex(str);
    }

    /**
     * The stored value goes under a key that is the account string itself, which is where
     * getStringWithFallback looks first. isFlagSet is true unless setLoginFlag(false) was saved,
     * and only then is rawSearchValue kept; otherwise "" is stored.
     */
    public void setAccountCredentials(String str, String rawSearchValue) {
        SharedPreferences.Editor editor = userPrefs.edit();
        editor.putString(KEY_CURRENT_ACCOUNT, str);
        if (isFlagSet()) {
            editor.putString(str, rawSearchValue);
        } else {
            editor.putString(str, "");
        }

        editor.apply();

        // The index goes through its own editor after the first one has been applied, so the two
        // writes are not atomic.
        this.saveIndex(str);
    }

    public void setChannel(String str) {
        SharedPreferences.Editor editor = userPrefs.edit();
        editor.putString(KEY_CHANNEL, str);
        editor.apply();
    }

    /**
     * Stores the current mode, not a list position. With useSuffix true, str "abc" and mode 1, the
     * key "abc" plus KEY_INDEX holds 1, and getIndexWithDefault("abc") reads it back, giving 1 if
     * the key is absent.
     */
    public void saveIndex(String str) {
        SharedPreferences.Editor editor = userPrefs.edit();
        if (useSuffix) {
            editor.putInt(str + KEY_INDEX, mode);
        } else {
            editor.putInt(KEY_INDEX, mode);
        }

        editor.apply();
    }

    /**
     * Writes the same plain key as setRawInt, only through a named editor.
     */
    public void saveRawInt(String key, int value) {
        SharedPreferences.Editor editor = userPrefs.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    /**
     * Puts the new item first and then each existing item, every one of them led by a separator.
     * For stored [b, c] and tmp a, the text becomes a, then the separator and b, then the
     * separator and c. An item already in the list causes no write, and the list has no size
     * limit.
     */
    public void addToStoredList(String tmp) {
        if (tmp == null || tmp.isEmpty()) {
            return;
        }

        ArrayList<String> list = getStoredList();

        //不存在保存
        if (!list.contains(tmp)) {
            if (list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    tmp += StringHelper.combine("", "") + list.get(i);
                }
            }

            SharedPreferences.Editor editor = userPrefs.edit();
            LogUtil.debug(StringHelper.combine("", "") + tmp);
            editor.putString(KEY_STORED_LIST, tmp);
            editor.apply();
        }
    }

    /**
     * isFlagSet reads this flag, and it decides whether setAccountCredentials keeps the given
     * value or stores "".
     */
    public void setLoginFlag(boolean flag) {
        SharedPreferences.Editor editor = userPrefs.edit();
        editor.putBoolean(KEY_LOGIN_FLAG, flag);
        editor.apply();
    }

    /**
     * The suffix follows the mode at the time of writing, while getStringByType picks it from its
     * argument, so a read has to pass the mode that was in effect at the write.
     */
    public void setValueForType(String str, String rawSearchValue) {
        SharedPreferences.Editor editor = userPrefs.edit();
        if (getMode() == 1) {
            editor.putString(str + SUFFIX_TYPE_ONE, rawSearchValue);
        } else {
            editor.putString(str + SUFFIX_TYPE_OTHER, rawSearchValue);
        }

        editor.apply();
    }

    /**
     * Empty input falls back to DEFAULT_VALUE, the same default getServerUrl returns, so a reader
     * cannot tell a reset apart from a value never set.
     */
    public void setServerUrl(String url) {
        if (url == null || url.isEmpty()) {
            url = DEFAULT_VALUE;
        }
        SharedPreferences.Editor editor = userPrefs.edit();
        editor.putString(KEY_SERVER_URL, url);
        editor.apply();
    }


    /**
     * Only the field changes and nothing is saved; initPreferences sets it again on the next start
     * from KEY_U0 and KEY_V0.
     */
    public void setMode(int mode) {
        LogUtil.infoTag(tag, StringHelper.combine("", "") + mode);
        this.mode = mode;
    }

    /**
     * The key is key followed by keySuffix; getBooleanWithSuffix reads the same composed key.
     */
    public void setBooleanWithSuffix(String key, boolean value) {
        SharedPreferences.Editor editor = userPrefs.edit();
        editor.putBoolean(key + keySuffix, value);
        editor.apply();
    }

    /**
     * The key is keySuffix, then KEY_COUNT, then the mode digits; getCountWithSuffix reads it and
     * gives 0 when it is absent.
     */
    public void setCountWithSuffix(int value) {
        SharedPreferences.Editor editor = userPrefs.edit();
        editor.putInt(keySuffix + KEY_COUNT + mode, value);
        editor.apply();
    }

    /**
     * The key is keySuffix, KEY_STRING_AT_INDEX, the mode and then i, joined without separators;
     * getStringAtIndexRaw reads the same key.
     */
    public void setStringAtIndex(int i, String value) {
        SharedPreferences.Editor editor = userPrefs.edit();
        editor.putString(keySuffix + KEY_STRING_AT_INDEX + mode + i, value);
        editor.apply();
    }

    /**
     * Clears the per-account file PREFS_NAME plus account rather than the main file, and uses
     * apply, so the clearing finishes in the background.
     */
    public final void clearPreferences(String account) {
        Context context = QuiteRepresent.getApp();
        SharedPreferences.Editor edita = context.getSharedPreferences(PREFS_NAME + account, Context.MODE_PRIVATE).edit();
        edita.clear();
        edita.apply();
    }

    /**
     * The same key layout as setStringAtIndex, but based on KEY_INDEXED_STRING;
     * getIndexedStringAlt reads it back.
     */
    public void setIndexedString(int i, String value) {
        SharedPreferences.Editor editor = userPrefs.edit();
        editor.putString(keySuffix + KEY_INDEXED_STRING + mode + i, value);
        editor.apply();
    }

    /**
     * Splits the saved language on a separator. Two or more parts become language and country, and
     * any further parts are ignored; one part becomes a language only. The result becomes the JVM
     * default and replaces the context's resource configuration. An empty setting changes nothing.
     */
    public void applyLocale(Context context) {
        String str = getLocaleSetting();
        LogUtil.debug(StringHelper.combine("", "") + str);
        if (str == null || str.isEmpty()) {
            return;
        }

        String[] temp = str.split(StringHelper.combine("", ""));

        //设置默认语言
        Locale locale;
        if (temp.length >= 2) {
            locale = new Locale(temp[0], temp[1]);
        } else {
            locale = new Locale(temp[0]);
        }
        Locale.setDefault(locale);
        // A fresh Configuration carries only the locale, and it is applied with null display
        // metrics.
        Configuration config = new Configuration();
        config.locale = locale;
        context.getResources().updateConfiguration(config, null);
    }

    /**
     * The key is key followed by keySuffix; getIntWithSuffix reads it, and getDisplayMode and
     * getQuickCloseMode go through it.
     */
    public void setIntWithSuffix(String key, int value) {
        SharedPreferences.Editor editor = userPrefs.edit();
        editor.putInt(key + keySuffix, value);
        editor.apply();
    }


    // 注册推送别名
    public void registerPushAlias(final TagAliasCallback aliasCallback) {
        PushResultHandler.Request setTagsSequence = new PushResultHandler.Request();
        setTagsSequence.type = 2;
        PushResultHandler.sequence += 1;
        setTagsSequence.tags = buildPushTags();
        setTagsSequence.enable = true;

        if (!account.equals("") && mode != 0) {
            setTagsSequence.alias = account;
        }

        PushResultHandler.getInstance().send(QuiteRepresent.getApp(), PushResultHandler.sequence, setTagsSequence);
    }

    /**
     * Runs on every initPreferences. It joins a legacy prefix, a separator, a legacy value and the
     * current history into KEY_HISTORY and sets both legacy keys to "". For legacy P, V and
     * history H it stores P, the separator, V and then H. On later runs the legacy keys are empty,
     * so the history is just written back unchanged, and when all three are empty nothing is
     * written.
     */
    public void migratePreferences() {
        StringBuilder sb = new StringBuilder();
        SharedPreferences sp = userPrefs;
        String legacyValue = sp.getString(StringHelper.combine("", ""), null);
        String legacyPrefix = sp.getString(StringHelper.combine("", ""), null);

        if (legacyPrefix != null && !"".equals(legacyPrefix)) {
            sb.append(legacyPrefix);
            sb.append(StringHelper.combine("", ""));
        }
        if (legacyValue != null && !"".equals(legacyValue)) {
            sb.append(legacyValue);
        }

        String str_history = sp.getString(KEY_HISTORY, null);
        if (str_history != null && !"".equals(str_history)) {
            sb.append(str_history);
        }
        String new_value = sb.toString();

        if (new_value != null && !"".equals(new_value)) {
            SharedPreferences.Editor editor = userPrefs.edit();
            editor.putString(StringHelper.combine("", ""), "");
            editor.putString(StringHelper.combine("", ""), "");
            editor.putString(KEY_HISTORY, new_value);
            editor.apply();
        }
    }

    /**
     * DEFAULT_VALUE is returned only when the preferences are not open; a missing saved alias
     * gives "" instead.
     */
    public String getAlias() {
        if (userPrefs != null) {
            return userPrefs.getString(KEY_ALIAS, "");
        } else {
            return DEFAULT_VALUE;
        }
    }

    /**
     * Same two defaults as getAlias: DEFAULT_VALUE without preferences, and "" when no token is
     * saved.
     */
    public String getToken() {
        if (userPrefs != null) {
            return userPrefs.getString(KEY_TOKEN, "");
        } else {
            return DEFAULT_VALUE;
        }
    }

    /**
     * getStatusCode reads this same key back, with 0 when it is absent.
     */
    public void setRetryCount(int count) {
        SharedPreferences.Editor editor = userPrefs.edit();
        editor.putInt(KEY_RETRY_COUNT, count);
        editor.apply();
    }

    /**
     * Pairs with getSuffixedString, through which getQuoteStyle, getThemeMode and getUploadUrl
     * read their values.
     */
    public void setStringWithSuffix(String key, String value) {
        SharedPreferences.Editor editor = userPrefs.edit();
        editor.putString(key + keySuffix, value);
        editor.apply();
    }

    /**
     * Saves value under keySuffix, key1, mode and i, then records i in a list kept under
     * keySuffix, key2 and mode. For a stored list "3" and i 5, the list becomes "3", a separator
     * and "5". An empty list becomes just the digits of i, and i is not added when its digits
     * already appear in the stored text.
     */
    public void appendIndexedValue(int i, String key1, String key2, String value) {
        SharedPreferences.Editor editor = userPrefs.edit();
        editor.putString(keySuffix + key1 + mode + i, value);
        editor.apply();

        // The list is read after the first apply; apply updates the in-memory values at once, so
        // the read sees the value just written.
        SharedPreferences.Editor editor2 = userPrefs.edit();
        String temp2 = userPrefs.getString(keySuffix + key2 + mode, "");
        if (!temp2.contains("" + i)) {
            if (TextUtils.isEmpty(temp2)) {
                temp2 = "" + i;
            } else {
                temp2 += StringHelper.combine("", "") + i;
            }
        }
        editor2.putString(keySuffix + key2 + mode, temp2);
        editor2.apply();
    }

    //注册上传 tag
    public Set<String> buildPushTags() {
        Set<String> tags = new LinkedHashSet<String>();
        tags.add(BuildConfig_.getVersionNumber() + "");
        if (!account.equals("") && mode != 0) {
            tags.add(account + "");
        }
        tags.add(StringHelper.combine("", "") + DeviceInfo.getDeviceTag());
        tags.add(StringHelper.combine("", ""));
        Log.i(StringHelper.combine("", ""), PushResultHandler.sequence + StringHelper.combine("", "") + tags.toString());
        return tags;
    }

    /**
     * Falls back to currentLocale both when the preferences are closed and when no language is
     * saved.
     */
    public String getLocaleSetting() {
        if (userPrefs != null) {
            return userPrefs.getString(KEY_LANGUAGE, currentLocale);
        } else {
            return currentLocale;
        }
    }

    /**
     * Splits the saved history on a separator and passes the parts to StringUtils.toNonEmptyList;
     * it passes null when nothing is stored. It reads userPrefs directly, so it needs
     * initPreferences to have run.
     */
    public ArrayList<String> getHistoryList() {
        String history = userPrefs.getString(KEY_HISTORY, null);
        if (history != null && !"".equals(history)) {
            return StringUtils.toNonEmptyList(history.split(StringHelper.combine("", "")));
        } else {
            return StringUtils.toNonEmptyList(null);
        }
    }

    /**
     * When no current account is saved, it falls back to one of two older keys, chosen by the
     * current mode; "" is returned when neither has a value.
     */
    public String getCurrentAccount() {
        String account = userPrefs.getString(KEY_CURRENT_ACCOUNT, "");
        if ("".equals(account)) {
            if (getMode() == 1) {
                account = userPrefs.getString(StringHelper.combine("", ""), "");
            } else {
                account = userPrefs.getString(StringHelper.combine("", ""), "");
            }
        }
        return account;
    }

    /**
     * Tries the key itself, then two suffixed forms of it, and returns the first non-empty value.
     * "" is returned when none of the three has a value.
     */
    public String getStringWithFallback(String str) {
        String Password = userPrefs.getString(str, "");
        if ("".equals(Password)) {
            Password = userPrefs.getString(str + StringHelper.combine("", ""), "");
        }
        if ("".equals(Password)) {
            Password = userPrefs.getString(str + StringHelper.combine("", ""), "");
        }
        return Password;
    }

    /**
     * Writes the plain key; getBooleanValue and getBooleanRaw read it back.
     */
    @Keep
    public void setBooleanValue(String firstSystem, boolean b) {
        SharedPreferences.Editor editor = userPrefs.edit();
        editor.putBoolean(firstSystem, b);
        editor.apply();
    }

    /**
     * Works like getHistoryList, but on KEY_STORED_LIST, the text that addToStoredList writes.
     */
    public ArrayList<String> getStoredList() {
        String history = userPrefs.getString(KEY_STORED_LIST, null);
        if (history != null && !"".equals(history)) {
            return StringUtils.toNonEmptyList(history.split(StringHelper.combine("", "")));
        } else {
            return StringUtils.toNonEmptyList(null);
        }
    }

    /**
     * Type 1 reads the SUFFIX_TYPE_ONE form and every other type reads the SUFFIX_TYPE_OTHER form,
     * matching how setValueForType chooses by mode.
     */
    public String getStringByType(String key, int type) {
        if (type == 1) {
            return userPrefs.getString(key + SUFFIX_TYPE_ONE, "");
        } else {
            return userPrefs.getString(key + SUFFIX_TYPE_OTHER, "");
        }
    }

    /**
     * DEFAULT_VALUE is returned both without preferences and when no URL is saved, the same value
     * setServerUrl stores for empty input.
     */
    public String getServerUrl() {
        if (userPrefs != null) {
            return userPrefs.getString(KEY_SERVER_URL, DEFAULT_VALUE);
        } else {
            return DEFAULT_VALUE;
        }
    }

    /**
     * Reads the per-account file opened by openUserPreferences, with a key built from i and a
     * fixed text. A stored empty string counts as missing, so strValue comes back in that case and
     * also when that file was never opened.
     */
    public String getIndexedValue(int i, String strValue) {
        if (suffixPrefs != null) {
            String r = suffixPrefs.getString(i + StringHelper.combine("", ""), strValue);
            if (r.length() < 1) {
                return strValue;
            }
            return r;
        } else {
            return strValue;
        }
    }

    /**
     * Goes through getStorageDir, so a call can create the directory as a side effect.
     */
    public String getStorageFilePath() {
        return getStorageDir() + File.separator + StringHelper.combine("", "");
    }

    public String getSuffixedString(String key) {
        return userPrefs.getString(key + keySuffix, "");
    }

    public String getRawString(String key) {
        return userPrefs.getString(key, null);
    }

    /**
     * Uses the same key layout appendIndexedValue writes with key1, so the two pair up when they
     * are given the same key, mode and i.
     */
    public String getIndexedValueWithDefault(int i, String key, String strValue) {
        return userPrefs.getString(keySuffix + key + mode + i, strValue);
    }

    /**
     * True when the flag was never saved, so values are kept by setAccountCredentials until
     * setLoginFlag(false) is stored.
     */
    public boolean isFlagSet() {
        return userPrefs.getBoolean(KEY_LOGIN_FLAG, true);
    }

    public int getMode() {
        return mode;
    }

    /**
     * Writes in one chain; putInt, setIntValue, setRecord and setInt all end up here with the same
     * plain key.
     */
    public void setRawInt(String key, int value) {
        userPrefs.edit().putInt(key, value).apply();
    }

    public boolean getBooleanWithSuffix(String key, boolean def) {
        return userPrefs.getBoolean(key + keySuffix, def);
    }

    public boolean getBooleanRaw(String key, boolean b) {
        return userPrefs.getBoolean(key, b);
    }

    public void setLong(String key, long value) {
        userPrefs.edit().putLong(key, value).apply();
    }

    @Keep
    public boolean getBooleanValue(String key) {
        return userPrefs.getBoolean(key, false);
    }

    public int getCountWithSuffix() {
        return userPrefs.getInt(keySuffix + KEY_COUNT + mode, 0);
    }

    public String getStringAtIndexRaw(int i, String defValue) {
        return userPrefs.getString(keySuffix + KEY_STRING_AT_INDEX + mode + i, defValue);
    }

    public void setRawString(String key, String value) {
        userPrefs.edit().putString(key, value).apply();
    }

    public String getIndexedStringAlt(int i, String strValue) {
        return userPrefs.getString(keySuffix + KEY_INDEXED_STRING + mode + i, strValue);
    }

    public int getIntWithSuffix(String key, int value) {
        return userPrefs.getInt(key + keySuffix, value);
    }

    public int getRawInt(String key, int value) {
        return userPrefs.getInt(key, value);
    }

    /**
     * Reads the account name plus KEY_INDEX, the key saveIndex writes when useSuffix is true and
     * setDomainIndex writes for a category; it gives 1 when the key is absent.
     */
    public int getIndexWithDefault(String account) {
        return userPrefs.getInt(account + KEY_INDEX, 1);
    }

    public String getChannel() {
        return userPrefs.getString(KEY_CHANNEL, "");
    }

    public long getLong(String key, long value) {
        return userPrefs.getLong(key, value);
    }

    /**
     * Plain int read with a default of 0.
     */
    public int getIntOrZero(String firstSystemSettings) {
        return userPrefs.getInt(firstSystemSettings, 0);
    }

    /**
     * Reads KEY_RETRY_COUNT, the value setRetryCount saves, with a default of 0.
     */
    public int getStatusCode() {
        return userPrefs.getInt(KEY_RETRY_COUNT, 0);
    }

    // Forms in which the screens read and write the same settings.

    /** Applies the saved language to a screen that is being created. */
    public void attach(BaseActivity activity) {
        applyLocale(activity);
    }

    /**
     * Same key and effect as setIntValue, setRecord and setInt.
     */
    public void putInt(String key, int value) {
        setRawInt(key, value);
    }

    public void setIntValue(String key, int value) {
        setRawInt(key, value);
    }

    public void setRecord(String key, int value) {
        setRawInt(key, value);
    }

    public int getInt(String key, int value) {
        return getRawInt(key, value);
    }

    public void putBoolean(String key, boolean value) {
        setBooleanValue(key, value);
    }

    public boolean getBoolean(String key, boolean value) {
        return getBooleanRaw(key, value);
    }

    /**
     * getLoginStatus, getLoginState and getStatus all return the in-memory loginStatus, which is
     * never saved and which resetSession sets back to 0.
     */
    public int getLoginStatus() {
        return loginStatus;
    }

    public int getLoginState() {
        return loginStatus;
    }

    public int getStatus() {
        return loginStatus;
    }

    public void setLoginState(int state) {
        loginStatus = state;
    }

    public int getLoginType() {
        return loginType;
    }

    public int getAppMode() {
        return getMode();
    }

    public int getUserType() {
        return userType;
    }

    public int getAccountMode() {
        return accountMode;
    }

    public int getPlatformType() {
        return platformType;
    }

    public int getDefaultAccountId() {
        return defaultAccountId;
    }

    public String getUserId() {
        return userId;
    }

    public String getLanguage() {
        return getLocaleSetting();
    }

    /**
     * KEY_Q plus keySuffix; getColorScheme, getColorMode and getColorStyle all return this same
     * value.
     */
    public String getQuoteStyle() {
        return getSuffixedString(KEY_Q);
    }

    public String getThemeMode() {
        return getSuffixedString(KEY_R);
    }

    public String getUploadUrl() {
        return getSuffixedString(KEY_S);
    }

    public String getRootPath() {
        return getStorageDir();
    }

    public String getLastAccount() {
        return getCurrentAccount();
    }

    public void saveLastAccount(String account) {
        setCurrentAccount(account);
    }

    /**
     * Reads what saveCredentials stores under the account key, which is "" when isFlagSet was
     * false at the time of saving.
     */
    public String getPassword(String account) {
        return getStringWithFallback(account);
    }

    public void saveCredentials(String account, String password) {
        setAccountCredentials(account, password);
    }

    /**
     * Stores the account under itself, with the suffix chosen by the current mode.
     */
    public void saveMappedAccount(String account) {
        setValueForType(account, account);
    }

    public String findAccount(String account, int type) {
        return getStringByType(account, type);
    }

    public Set<String> getTags() {
        return buildPushTags();
    }

    public void setPushAlias(TagAliasCallback aliasCallback) {
        registerPushAlias(aliasCallback);
    }

    public boolean getFlag(String key, boolean value) {
        return getBooleanRaw(key, value);
    }

    public void setInt(String key, int value) {
        setRawInt(key, value);
    }

    /** Remembers which account a mapped account stands for (read back by findAccount). */
    public void saveAccountMapping(String mappedAccount, String account) {
        setValueForType(mappedAccount, account);
    }

    /** Forgets the signed-in session (token, user and login state). */
    public void resetSession() {
        token = "";
        userKey = "";
        loggedIn = false;
        isLoggedIn = false;
        loginStatus = 0;
        setToken("");
    }

    // ---- state the later screens keep here (expand-scandal-move-accomplish part) ----
    /** The floating campaign window was closed this run. */
    public static boolean floatClosed = false;
    /** A campaign event is on, and the user has joined it. */
    public boolean eventEnabled = false;
    public boolean eventJoined = false;
    /** The campaign countdown is shown. */
    public boolean countdownEnabled = false;
    /** The account's equity text last shown. */
    public String equity = "";
    /** The order tips were closed. */
    public boolean orderTipsClosed = false;
    /** A campaign is waiting to be shown, or was shown this run. */
    public boolean campaignPending = false;
    public boolean campaignShown = false;
    /** The trade instructions were opened. */
    public boolean tradeInstructOpened = false;
    /** The key of the consume status last stored. */
    public String statusData = "";
    /** Grades are shown the normal way. */
    public boolean normalGradeEnabled = false;
    /** The project whose consume status is kept. */
    public String projectId = "";
    /** Typefaces of texts and of prices (null: the default one). */
    public Typeface textTypeface = null;
    public Typeface typeFace = null;
    /** The order form refreshes its data on the next quote. */
    public boolean refreshFlag = false;

    /** The colour scheme of rises and falls (the quote style setting). */
    public String getColorScheme() {
        return getQuoteStyle();
    }

    // ---- state the app-l-z screens keep here ----
    /** The account switch in progress (0: none). */
    public int switchState = 0;
    /** The home menu's feature tips are on. */
    public boolean enabled = false;

    /** The colour mode of rises and falls (the quote style setting). */
    public String getColorMode() {
        return getQuoteStyle();
    }

    // ---- state the run/status/scheme screens keep here ----
    /** Trading is open for the signed-in account. */
    public boolean tradeEnabled = false;
    /** A login was asked for from a screen (it is started there). */
    public boolean loginRequested = false;
    /** Prompts waiting to be shown after the login. */
    public boolean accountPromptPending = false;
    public boolean passwordPromptPending = false;
    public boolean tradePromptPending = false;
    public boolean riskPromptPending = false;
    public boolean loginPromptPending = false;
    /** The appointment prompt: asked for, and already shown once. */
    public boolean appointTriggered = false;
    public boolean appointShown = false;
    /** An order is being placed. */
    public boolean ordering = false;
    /** New orders take the default lot rather than the last one used. */
    public boolean useDefaultLot = false;
    /** Orders are placed at once, without the confirming step. */
    public boolean instantMode = false;
    /** The count-down of the web page is hidden. */
    public boolean hideCountDown = false;
    /** Back leaves the app at once. */
    public boolean directExit = false;
    /** The recharge page was opened. */
    public boolean rechargeOpened = false;

    /**
     * Same plain key as the one-argument getBooleanValue, but with a caller-chosen default instead
     * of false.
     */
    public boolean getBooleanValue(String key, boolean def) {
        return userPrefs.getBoolean(key, def);
    }

    /** How prices are shown (0: plain). */
    public int getDisplayMode() {
        // KEY_T plus keySuffix, with 0 when it is not set.
        return getIntWithSuffix(KEY_T, 0);
    }

    /** The colour style of rises and falls (the quote style setting). */
    public String getColorStyle() {
        return getQuoteStyle();
    }

    /** How positions are closed (1: at once). */
    public int getQuickCloseMode() {
        // KEY_W plus keySuffix, with 0 when it is not set.
        return getIntWithSuffix(KEY_W, 0);
    }

    /** The index of the first working domain of a category. */
    public void setDomainIndex(String category, int index) {
        // Uses the same key form as saveIndex with useSuffix, so getIndexWithDefault(category)
        // reads it back, giving 1 when it is absent.
        userPrefs.edit().putInt(category + KEY_INDEX, index).apply();
    }

    /** The lot last ordered for a symbol, else the given default. */
    public String getLastLot(int symbolId, String def) {
        // The key is keySuffix, KEY_Y and the symbol id, so each suffix keeps its own lot per
        // symbol; saveLastLot writes the same key.
        return userPrefs.getString(keySuffix + KEY_Y + symbolId, def);
    }

    public void saveLastLot(int symbolId, String lot) {
        userPrefs.edit().putString(keySuffix + KEY_Y + symbolId, lot).apply();
    }

    /** The price offset kept for a symbol, else the given default. */
    public String getOffsetValue(int symbolId, String def) {
        // The key is keySuffix, KEY_A0 and the symbol id, read with the caller's default.
        return userPrefs.getString(keySuffix + KEY_A0 + symbolId, def);
    }

    /** Remembers that the symbol has been traded. */
    public void markSymbolTraded(int symbolId) {
        // The key is built from KEY_LOGIN_FLAG with keySuffix in front and the symbol id after it,
        // so it never touches the plain flag isFlagSet reads. It is only ever set to true, and
        // nothing in this class clears it.
        userPrefs.edit().putBoolean(keySuffix + KEY_LOGIN_FLAG + symbolId, true).apply();
    }
}
