/*
 * Turns JSON messages sent by web page script into native actions on a host Activity. Each call
 * parses the message, reads a command name, maps it to a command number local to that method, and
 * runs one branch. A branch may open a page, check login, share content, change state on the web
 * fragment, or store values in this handler's public fields. handleAction serves WebPageFragment
 * hosts and handleLegacyAction serves WebFragment hosts; both use the same hash constants but
 * number the commands differently, and the legacy path accepts fewer names. Several branches check
 * TradeUtil.isLoggedIn() and GTConfig's mode first, and mode 2 often sends the user to a viewless
 * CampaignFlow, which is also what showTip does.
 */
package jsbridge;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.webkit.WebView;

import bean.up.grass.imply.CampaignDistribute;

import com.base.common.ActivityManager;
import com.base.common.GTConfig;

import app.config2.ConfigSyncTask;

import app.copylink.CopyLinkDialog;

import expand.market.abuse.owner.QuiteRepresent;

import flow.CampaignFlow;

import hyh.ph.bn.R;

import image.ImageLoader;

import app.log2.LogUtil;

import app.order.OrderManager;

import org.json.JSONObject;

import popup5.WebFragment;

import app.settings2.SettingsDispatcher;

import app.share.ShareUtils;

import app.signin.SignInHelper;

import splash.SplashActivity;

import status.call.shine.daily.EnhanceSeek;

import app.trade.page.TradeUtil;

import app.search.BaseActivity;

import web.page.WebPageFragment;

/**
 * Keeps no Activity, fragment or WebView between calls; the only state it carries from one call to
 * the next is the six public fields below.
 */
public class JsBridgeHandler {

    /**
     * Written together with the four strings below by the config command (22 in handleAction, 20
     * in handleLegacyAction); this class only writes these fields and never reads them.
     */
    public boolean configEnabled = false;
    public String configTitle = "";
    public String configMessage = "";
    public String configUrl = "";
    public String configExtra = "";
    /**
     * Set to true by command 25 (23 in the legacy method); nothing in this class sets it back to
     * false, so once it is set it stays set for this handler.
     */
    public boolean closeRequested = false;

    /**
     * 供 WebPageFragment 使用：处理 JS 传入的 JSON 指令
     *
     * @param activity  宿主 Activity
     * @param from      来源标识
     * @param fragment  当前 WebPageFragment，用于获取 WebView / loadState
     * @param json      JS 传入的 JSON 字符串
     */
    public void handleAction(final Activity activity, String from, WebPageFragment fragment, WebView webView, String json) {

        // Logs the raw message before the null check, so a call with no Activity still leaves a
        // log line.
        LogUtil.infoTag(SplashActivity.s("", ""), SplashActivity.s("", "") + json + SplashActivity.s("", ""));

        // Without a host there is nothing to open or finish, so after logging the message is
        // dropped and none of its branches run.
        if (activity == null) return;

        try {

            // new JSONObject throws JSONException on malformed text, and getString throws when the
            // command key is absent or null; both go to the catch at the end, so no action runs.
            JSONObject object = new JSONObject(json);
            String mine = object.getString(SplashActivity.s("", ""));
            // -1 means no name matched; it reaches the default branch of the second switch and
            // nothing happens.
            int command = -1;
            // Reward type passed to SignInHelper in command 23; it stays 4 unless that branch
            // takes its other source, where it becomes 8.
            int rewardType = 4;

            // 先按 hashCode 映射出指令编号，再按编号分发
            switch (mine.hashCode()) {
                // Each case checks String.hashCode() first and then confirms with equals(),
                // because different strings can share a hash; if equals fails, command stays -1
                // and the message is ignored.
                case -1719825424:
                    if (mine.equals(SplashActivity.s("", ""))) {
                        command = 2;
                    }
                    break;
                case -1629586251:
                    if (mine.equals(SplashActivity.s("", ""))) {
                        command = 10;
                    }
                    break;
                case -1515114922:
                    if (mine.equals(SplashActivity.s("", ""))) {
                        command = 15;
                    }
                    break;
                case -1496529217:
                    if (mine.equals(SplashActivity.s("", ""))) {
                        command = 27;
                    }
                    break;
                case -1164851287:
                    if (mine.equals(SplashActivity.s("", ""))) {
                        command = 17;
                    }
                    break;
                case -1081306052:
                    if (mine.equals(SplashActivity.s("", ""))) {
                        command = 5;
                    }
                    break;
                case -1012413922:
                    if (mine.equals(SplashActivity.s("", ""))) {
                        command = 13;
                    }
                    break;
                case -995427962:
                    if (mine.equals(SplashActivity.s("", ""))) {
                        command = 20;
                    }
                    break;
                case -910572428:
                    if (mine.equals(SplashActivity.s("", ""))) {
                        command = 18;
                    }
                    break;
                case -869293886:
                    if (mine.equals(SplashActivity.s("", ""))) {
                        command = 12;
                    }
                    break;
                case -773124672:
                    if (mine.equals(SplashActivity.s("", ""))) {
                        command = 24;
                    }
                    break;
                case -690213213:
                    if (mine.equals(SplashActivity.s("", ""))) {
                        command = 0;
                    }
                    break;
                case -284155597:
                    if (mine.equals(SplashActivity.s("", ""))) {
                        command = 30;
                    }
                    break;
                case 71949403:
                    if (mine.equals(SplashActivity.s("", ""))) {
                        command = 14;
                    }
                    break;
                case 103149417:
                    if (mine.equals(SplashActivity.s("", ""))) {
                        command = 1;
                    }
                    break;
                case 260127119:
                    if (mine.equals(SplashActivity.s("", ""))) {
                        command = 28;
                    }
                    break;
                case 276077724:
                    if (mine.equals(SplashActivity.s("", ""))) {
                        command = 16;
                    }
                    break;
                // This hash maps to 8, which shares a branch with 7 (hash 2036233184), so two
                // different names open the same page.
                case 423095771:
                    if (mine.equals(SplashActivity.s("", ""))) {
                        command = 8;
                    }
                    break;
                case 463981685:
                    if (mine.equals(SplashActivity.s("", ""))) {
                        command = 22;
                    }
                    break;
                case 606175198:
                    if (mine.equals(SplashActivity.s("", ""))) {
                        command = 11;
                    }
                    break;
                case 661973582:
                    if (mine.equals(SplashActivity.s("", ""))) {
                        command = 23;
                    }
                    break;
                // This hash has no case in handleLegacyAction, and neither do 423095771,
                // 1000723797 or 1260814214, so those messages do nothing on legacy hosts.
                case 776150243:
                    if (mine.equals(SplashActivity.s("", ""))) {
                        command = 9;
                    }
                    break;
                case 954925063:
                    if (mine.equals(SplashActivity.s("", ""))) {
                        command = 6;
                    }
                    break;
                case 1000723797:
                    if (mine.equals(SplashActivity.s("", ""))) {
                        command = 31;
                    }
                    break;
                case 1155378948:
                    if (mine.equals(SplashActivity.s("", ""))) {
                        command = 19;
                    }
                    break;
                case 1185563289:
                    if (mine.equals(SplashActivity.s("", ""))) {
                        command = 25;
                    }
                    break;
                case 1260814214:
                    if (mine.equals(SplashActivity.s("", ""))) {
                        command = 32;
                    }
                    break;
                case 1488889058:
                    if (mine.equals(SplashActivity.s("", ""))) {
                        command = 29;
                    }
                    break;
                case 1554454174:
                    if (mine.equals(SplashActivity.s("", ""))) {
                        command = 3;
                    }
                    break;
                case 1707293810:
                    if (mine.equals(SplashActivity.s("", ""))) {
                        command = 21;
                    }
                    break;
                case 1968600364:
                    if (mine.equals(SplashActivity.s("", ""))) {
                        command = 4;
                    }
                    break;
                case 2036233184:
                    if (mine.equals(SplashActivity.s("", ""))) {
                        command = 7;
                    }
                    break;
                case 2143922007:
                    if (mine.equals(SplashActivity.s("", ""))) {
                        command = 26;
                    }
                    break;
                default:
                    break;
            }

            // These numbers are local to this method: the same hash gets a different number in
            // handleLegacyAction (for example -1629586251 is 10 here and 8 there), so when a
            // command changes, update its mapping and its branch in both places.
            switch (command) {
                case 0:
                    // Commands 0 to 2 act only for guests; for a logged-in user they do nothing.
                    if (!TradeUtil.isLoggedIn()) {
                        ActivityManager.openGuestPage(activity, SplashActivity.s("", ""));
                    }
                    break;
                case 1:
                    if (!TradeUtil.isLoggedIn()) {
                        ActivityManager.openLogin(activity, true);
                    }
                    break;
                case 2:
                    if (!TradeUtil.isLoggedIn()) {
                        ActivityManager.openWithRequest(activity, 200, 5);
                    }
                    break;
                case 3:
                    // Commands 3, 4 and 10 use the same gate. A guest is sent to login and nothing
                    // else happens. A logged-in user in mode 2 gets the viewless CampaignFlow with
                    // type 1. Any other mode opens the target page directly.
                    if (!TradeUtil.isLoggedIn()) {
                        ActivityManager.openLogin(activity, true);
                        break;
                    }
                    if (GTConfig.instance().getMode() == 2) {
                        new CampaignFlow(activity).startFlowNoView(1, SplashActivity.s("", ""));
                        break;
                    }
                    ActivityManager.openWithAmount(activity, 0.0);
                    break;
                case 4:
                    if (!TradeUtil.isLoggedIn()) {
                        ActivityManager.openLogin(activity, true);
                        break;
                    }
                    if (GTConfig.instance().getMode() == 2) {
                        new CampaignFlow(activity).startFlowNoView(1, SplashActivity.s("", ""));
                        break;
                    }
                    ActivityManager.openMemberPage(activity);
                    break;
                case 5:
                    // Commands 5, 6, 7/8 and 17 all call openByKey with a fixed key and 0 as the
                    // last argument, and need neither login nor a payload.
                    ActivityManager.openByKey(activity, SplashActivity.s("", ""), 0);
                    break;
                case 6:
                    ActivityManager.openByKey(activity, SplashActivity.s("", ""), 0);
                    break;
                case 7:
                // Case 7 has no break, so it runs case 8's code; both command numbers open the
                // same page.
                case 8:
                    ActivityManager.openByKey(activity, SplashActivity.s("", ""), 0);
                    break;
                case 9:
                    ActivityManager.openByName(activity, SplashActivity.s("", ""));
                    break;
                case 10:
                    if (!TradeUtil.isLoggedIn()) {
                        ActivityManager.openLogin(activity, true);
                        break;
                    }
                    if (GTConfig.instance().getMode() == 2) {
                        new CampaignFlow(activity).startFlowNoView(1, SplashActivity.s("", ""));
                        break;
                    }
                    ActivityManager.openWithExtras(activity, null, null);
                    break;
                case 11:
                    // Login always starts. The host is finished afterwards only when the optional
                    // flag key exists and its string value is exactly "1". For example, "1"
                    // finishes the page, while "0" or an absent key leaves it open.
                    new SettingsDispatcher().startLogin(activity);
                    if (object.has(SplashActivity.s("", "")) && object.getString(SplashActivity.s("", "")).equals("1")) {
                        activity.finish();
                    }
                    break;
                case 12:// 关闭
                    activity.finish();
                    break;
                case 13:// 网页返回上一页，无法返回时关闭页面
                    // A fragment is required even when a WebView is passed in. An explicit webView
                    // is used before fragment.webView, and when both are null this command does
                    // nothing.
                    if (fragment != null) {
                        if (webView != null) {
                            if (webView.canGoBack()) {
                                webView.goBack();
                            } else {
                                activity.finish();
                            }
                        } else if (fragment.webView != null) {
                            if (fragment.webView.canGoBack()) {
                                fragment.webView.goBack();
                            } else {
                                activity.finish();
                            }
                        }
                    }
                    break;
                case 14:
                    if (object.has(SplashActivity.s("", "")) && object.getString(SplashActivity.s("", "")).contains(SplashActivity.s("", ""))) {
                        // Config is requested only when the key exists and its value contains a
                        // fixed substring; any other value fetches nothing.
                        new ConfigSyncTask(activity).requestConfig(true);
                    }
                    break;
                case 15: {
                    if (object.has(SplashActivity.s("", ""))) {
                        // Only the first of these four reads is kept. The other three still throw
                        // JSONException when their key is missing, which sends control to the
                        // catch so the dialog never opens.
                        String content = object.getJSONObject(SplashActivity.s("", ""))
                                .getString(SplashActivity.s("", ""));
                        object.getJSONObject(SplashActivity.s("", ""))
                                .getString(SplashActivity.s("", ""));
                        object.getJSONObject(SplashActivity.s("", ""))
                                .getString(SplashActivity.s("", ""));
                        object.getJSONObject(SplashActivity.s("", ""))
                                .getString(SplashActivity.s("", ""));

                        new CopyLinkDialog(activity, content).show();
                    }
                    break;
                }
                case 16: {
                    // Sharing needs the nested payload, the flag key and a true value for it;
                    // getBoolean throws when the value can't be read as a boolean, which ends in
                    // the catch.
                    if (object.has(SplashActivity.s("", ""))
                            && object.getJSONObject(SplashActivity.s("", "")).has(SplashActivity.s("", ""))
                            && object.getJSONObject(SplashActivity.s("", "")).getBoolean(SplashActivity.s("", ""))) {
                        String shareText = object.getJSONObject(SplashActivity.s("", ""))
                                .getString(SplashActivity.s("", ""));
                        // Content joins two nested strings with a newline; for example "A" and "B"
                        // give "A\nB". Both share paths use it.
                        String content = object.getJSONObject(SplashActivity.s("", ""))
                                .getString(SplashActivity.s("", "")) + "\n"
                                + object.getJSONObject(SplashActivity.s("", ""))
                                .getString(SplashActivity.s("", ""));
                        // Non-empty text takes priority: the text is shared and the method returns
                        // at once, so the image and symbol keys are never read.
                        if (!TextUtils.isEmpty(shareText)) {
                            ShareUtils.shareText(activity, shareText, content);
                            return;
                        }
                        String image = object.getJSONObject(SplashActivity.s("", ""))
                                .getString(SplashActivity.s("", ""));
                        String symbol = object.getJSONObject(SplashActivity.s("", ""))
                                .getString(SplashActivity.s("", ""));
                        // The bitmap is loaded before the emptiness check, and the async image
                        // share runs only when both the image string and the symbol are non-empty;
                        // getString has already thrown if either key was absent.
                        Bitmap bmp = ImageLoader.loadBitmap(image);
                        if (!TextUtils.isEmpty(image) && !TextUtils.isEmpty(symbol)) {
                            ShareUtils.shareBitmapAsync(
                                    activity,
                                    bmp,
                                    symbol,
                                    content
                            );
                        }
                    }
                    break;
                }
                case 17:
                    ActivityManager.openByKey(activity, SplashActivity.s("", ""), 0);
                    break;
                case 18:
                    ActivityManager.openWithFlag(activity, false);
                    break;
                case 19:
                    ActivityManager.openMain(activity);
                    break;
                case 20:
                    // Needs the nested payload and a fragment; loadState changes only when its own
                    // key is present.
                    if (object.has(SplashActivity.s("", "")) && fragment != null) {
                        if (object.getJSONObject(SplashActivity.s("", "")).has(SplashActivity.s("", ""))) {
                            fragment.loadState = object.getJSONObject(SplashActivity.s("", ""))
                                    .getInt(SplashActivity.s("", ""));
                        }
                        // When the countdown key exists, value 1 shows the countdown and any other
                        // value leaves it unchanged. When the key is absent the countdown is
                        // hidden. For example, 1 shows it, 0 does nothing, and a missing key hides
                        // it.
                        if (object.getJSONObject(SplashActivity.s("", "")).has(SplashActivity.s("", ""))) {
                            if (object.getJSONObject(SplashActivity.s("", ""))
                                    .getInt(SplashActivity.s("", "")) == 1) {
                                fragment.showCountDown();
                            }
                            break;
                        }
                        fragment.hideCountDown();
                    }
                    break;
                case 21:
                    // The event fires only when the nested object has the integer event key; the
                    // string argument becomes "" when its optional key is absent.
                    if (object.has(SplashActivity.s("", "")) && fragment != null
                            && object.getJSONObject(SplashActivity.s("", "")).has(SplashActivity.s("", ""))) {
                        if (object.getJSONObject(SplashActivity.s("", "")).has(SplashActivity.s("", ""))) {
                            fragment.onPageEvent(object.getJSONObject(SplashActivity.s("", ""))
                                            .getInt(SplashActivity.s("", "")),
                                    object.getJSONObject(SplashActivity.s("", ""))
                                            .getString(SplashActivity.s("", "")));
                        } else {
                            fragment.onPageEvent(object.getJSONObject(SplashActivity.s("", ""))
                                    .getInt(SplashActivity.s("", "")), "");
                        }
                        // itemId is updated after onPageEvent returns, so the event handler still
                        // sees the previous itemId.
                        if (object.getJSONObject(SplashActivity.s("", "")).has(SplashActivity.s("", ""))) {
                            fragment.itemId = object.getJSONObject(SplashActivity.s("", ""))
                                    .getInt(SplashActivity.s("", ""));
                        }
                    }
                    break;
                case 22:
                    // All five values come from the same nested object, and each get throws when
                    // its key is missing. Because the fields are assigned in order, a missing
                    // later key leaves the earlier fields updated. For example, a missing URL key
                    // keeps the new flag, title and message but the old URL and extra.
                    configEnabled = object.getJSONObject(SplashActivity.s("", ""))
                            .getBoolean(SplashActivity.s("", ""));
                    LogUtil.info(SplashActivity.s("", ""));
                    configTitle = object.getJSONObject(SplashActivity.s("", ""))
                            .getString(SplashActivity.s("", ""));
                    configMessage = object.getJSONObject(SplashActivity.s("", ""))
                            .getString(SplashActivity.s("", ""));
                    configUrl = object.getJSONObject(SplashActivity.s("", ""))
                            .getString(SplashActivity.s("", ""));
                    configExtra = object.getJSONObject(SplashActivity.s("", ""))
                            .getString(SplashActivity.s("", ""));
                    break;
                case 23:
                    // Rewards are claimed only in mode 1. from must be non-null here, because
                    // equals is called on it; a null from throws and the catch logs it.
                    if (GTConfig.instance().getMode() == 1) {
                        String source;
                        // A matching from keeps rewardType 4 with the first source, and any other
                        // caller gets the second source with 8, so the type depends on the caller
                        // and not on the payload.
                        if (from.equals(SplashActivity.s("", ""))) {
                            source = SplashActivity.s("", "");
                        } else {
                            source = SplashActivity.s("", "");
                            rewardType = 8;
                        }
                        SignInHelper.claimFlaggedReward(activity, source, rewardType);
                    }
                    break;
                case 24:
                    if (object.has(SplashActivity.s("", ""))
                            && object.getJSONObject(SplashActivity.s("", "")).has(SplashActivity.s("", ""))) {
                        int order_id = object.getJSONObject(SplashActivity.s("", ""))
                                .getInt(SplashActivity.s("", ""));
                        CampaignDistribute result = OrderManager.getInstance().getById(order_id);
                        // The record opens only when it exists and its checked field is non-zero,
                        // and that same field value is passed to openDistribute. Otherwise the
                        // host shows a toast. The host must be a BaseActivity for this; if the
                        // cast fails it throws and the catch logs it.
                        if (result != null && result.getInt(SplashActivity.s("", "")) != 0) {
                            ActivityManager.openDistribute(activity, order_id,
                                    result.getInt(SplashActivity.s("", "")), 0, null);
                            break;
                        }
                        BaseActivity baseActivity = (BaseActivity) activity;
                        baseActivity.showToastPopWindow(QuiteRepresent.getAppString(R.string.analysisaware));
                    }
                    break;
                case 25:
                    // Only records the request; this branch does not close or finish anything.
                    closeRequested = true;
                    break;
                case 26:
                    if (object.has(SplashActivity.s("", ""))
                            && object.getJSONObject(SplashActivity.s("", "")).has(SplashActivity.s("", ""))) {
                        // Each getString throws when its key is absent, so the detail page opens
                        // only after both reads succeed.
                        String firstValue = object.getJSONObject(SplashActivity.s("", ""))
                                .getString(SplashActivity.s("", ""));
                        String secondValue = object.getJSONObject(SplashActivity.s("", ""))
                                .getString(SplashActivity.s("", ""));
                        // A new CampaignDistribute carries just these two entries to the detail
                        // page.
                        CampaignDistribute distribute = new CampaignDistribute();
                        distribute.put(SplashActivity.s("", ""), firstValue);
                        distribute.put(SplashActivity.s("", ""), secondValue);
                        ActivityManager.openDistributeDetail(activity, distribute);
                    }
                    break;
                case 27:
                    ActivityManager.openOverview(activity);
                    break;
                case 28:
                    if (object.has(SplashActivity.s("", "")) && fragment != null
                            && object.getJSONObject(SplashActivity.s("", "")).has(SplashActivity.s("", ""))) {
                        // optString returns "" for missing keys, so the title, right-side content
                        // and url may each be empty without stopping the update.
                        String titleName = object.getJSONObject(SplashActivity.s("", ""))
                                .optString(SplashActivity.s("", ""));
                        String rightContent = object.getJSONObject(SplashActivity.s("", ""))
                                .optString(SplashActivity.s("", ""));
                        String url = object.getJSONObject(SplashActivity.s("", ""))
                                .optString(SplashActivity.s("", ""));
                        if (fragment != null) {
                            fragment.setTitleAndRight(titleName, rightContent, url);
                        }
                    }
                    break;
                case 29:
                    if (fragment != null) {
                        // Only sets the flag on the fragment; nothing in this branch reloads the
                        // page.
                        fragment.reloadPending = true;
                    }
                    break;
                case 30:
                    // Commands 30 and 31 have no login check. In mode 2 they run showTip with a
                    // fixed source; otherwise they open their page.
                    if (GTConfig.instance().getMode() == 2) {
                        showTip(activity, SplashActivity.s("", ""));
                        break;
                    }
                    ActivityManager.openPage(activity);
                    break;
                case 31:
                    if (GTConfig.instance().getMode() == 2) {
                        showTip(activity, SplashActivity.s("", ""));
                        break;
                    }
                    ActivityManager.openPageByKey(activity, SplashActivity.s("", ""));
                    break;
                case 32:
                    // Opens the wallet with the NORMAL type, with no login or mode check.
                    ActivityManager.openWallet(activity, EnhanceSeek.WalletType.NORMAL);
                    break;
                default:
                    break;
            }


        } catch (Exception e) {
            // Logs only the exception message. Steps that ran before the failure are not undone;
            // for example, a page opened before a later read throws stays open.
            LogUtil.infoTag(SplashActivity.s("", ""), SplashActivity.s("", "") + e.getMessage());
        }
    }

    /**
     * 供 WebFragment 使用：处理 JS 传入的 JSON 指令
     *
     * @param activity  宿主 Activity
     * @param from      来源标识
     * @param fragment  当前 WebFragment，用于获取 WebView / loadState
     * @param json      JS 传入的 JSON 字符串
     */
    public void handleLegacyAction(final Activity activity, String from, WebFragment fragment, WebView webView, String json) {
        // Logs the raw message before the null check, the same way handleAction does.
        LogUtil.infoTag(SplashActivity.s("", ""), SplashActivity.s("", "") + json + SplashActivity.s("", ""));

        // A missing host drops the message after logging, with no branch run.
        if (activity == null) return;

        try {
            // Malformed JSON or a missing command key throws here and goes to the catch at the
            // end.
            JSONObject object = new JSONObject(json);
            String mine = object.getString(SplashActivity.s("", ""));
            // -1 means no name matched, and the default branch then does nothing.
            int command = -1;
            // Changed only by command 21, where the second source sets it to 8.
            int rewardType = 4;

            // 先按 hashCode 映射出指令编号，再按编号分发
            switch (mine.hashCode()) {
                // Uses the same hash constants as handleAction but with different command numbers;
                // for example -1629586251 maps to 8 here but to 10 there. equals() still confirms
                // each match, since hashes can collide.
                case -1719825424:
                    if (mine.equals(SplashActivity.s("", ""))) {
                        command = 2;
                    }
                    break;
                case -1629586251:
                    if (mine.equals(SplashActivity.s("", ""))) {
                        command = 8;
                    }
                    break;
                case -1515114922:
                    if (mine.equals(SplashActivity.s("", ""))) {
                        command = 13;
                    }
                    break;
                case -1496529217:
                    if (mine.equals(SplashActivity.s("", ""))) {
                        command = 25;
                    }
                    break;
                case -1164851287:
                    if (mine.equals(SplashActivity.s("", ""))) {
                        command = 15;
                    }
                    break;
                case -1081306052:
                    if (mine.equals(SplashActivity.s("", ""))) {
                        command = 5;
                    }
                    break;
                case -1012413922:
                    if (mine.equals(SplashActivity.s("", ""))) {
                        command = 11;
                    }
                    break;
                case -995427962:
                    if (mine.equals(SplashActivity.s("", ""))) {
                        command = 18;
                    }
                    break;
                case -910572428:
                    if (mine.equals(SplashActivity.s("", ""))) {
                        command = 16;
                    }
                    break;
                case -869293886:
                    if (mine.equals(SplashActivity.s("", ""))) {
                        command = 10;
                    }
                    break;
                case -773124672:
                    if (mine.equals(SplashActivity.s("", ""))) {
                        command = 22;
                    }
                    break;
                case -690213213:
                    if (mine.equals(SplashActivity.s("", ""))) {
                        command = 0;
                    }
                    break;
                case -284155597:
                    if (mine.equals(SplashActivity.s("", ""))) {
                        command = 28;
                    }
                    break;
                case 71949403:
                    if (mine.equals(SplashActivity.s("", ""))) {
                        command = 12;
                    }
                    break;
                case 103149417:
                    if (mine.equals(SplashActivity.s("", ""))) {
                        command = 1;
                    }
                    break;
                case 260127119:
                    if (mine.equals(SplashActivity.s("", ""))) {
                        command = 26;
                    }
                    break;
                case 276077724:
                    if (mine.equals(SplashActivity.s("", ""))) {
                        command = 14;
                    }
                    break;
                case 463981685:
                    if (mine.equals(SplashActivity.s("", ""))) {
                        command = 20;
                    }
                    break;
                case 606175198:
                    if (mine.equals(SplashActivity.s("", ""))) {
                        command = 9;
                    }
                    break;
                case 661973582:
                    if (mine.equals(SplashActivity.s("", ""))) {
                        command = 21;
                    }
                    break;
                case 954925063:
                    if (mine.equals(SplashActivity.s("", ""))) {
                        command = 6;
                    }
                    break;
                case 1155378948:
                    if (mine.equals(SplashActivity.s("", ""))) {
                        command = 17;
                    }
                    break;
                case 1185563289:
                    if (mine.equals(SplashActivity.s("", ""))) {
                        command = 23;
                    }
                    break;
                case 1488889058:
                    if (mine.equals(SplashActivity.s("", ""))) {
                        command = 27;
                    }
                    break;
                case 1554454174:
                    if (mine.equals(SplashActivity.s("", ""))) {
                        command = 3;
                    }
                    break;
                case 1707293810:
                    if (mine.equals(SplashActivity.s("", ""))) {
                        command = 19;
                    }
                    break;
                case 1968600364:
                    if (mine.equals(SplashActivity.s("", ""))) {
                        command = 4;
                    }
                    break;
                case 2036233184:
                    if (mine.equals(SplashActivity.s("", ""))) {
                        command = 7;
                    }
                    break;
                case 2143922007:
                    if (mine.equals(SplashActivity.s("", ""))) {
                        command = 24;
                    }
                    break;
                default:
                    break;
            }

            // Most branches repeat handleAction's under shifted numbers; 18, 19, 26 and 27 behave
            // differently from their counterparts, so the same message can act differently on the
            // two host types.
            switch (command) {
                case 0:
                    // Commands 0 to 2 act only for guests, the same as in handleAction.
                    if (!TradeUtil.isLoggedIn()) {
                        ActivityManager.openGuestPage(activity, SplashActivity.s("", ""));
                    }
                    break;
                case 1:
                    if (!TradeUtil.isLoggedIn()) {
                        ActivityManager.openLogin(activity, true);
                    }
                    break;
                case 2:
                    if (!TradeUtil.isLoggedIn()) {
                        ActivityManager.openWithRequest(activity, 200, 5);
                    }
                    break;
                case 3:
                    // Commands 3, 4 and 8 here use the login-then-mode gate: a guest goes to
                    // login, mode 2 starts the viewless CampaignFlow with type 1, and any other
                    // mode opens the page.
                    if (!TradeUtil.isLoggedIn()) {
                        ActivityManager.openLogin(activity, true);
                        break;
                    }
                    if (GTConfig.instance().getMode() == 2) {
                        new CampaignFlow(activity).startFlowNoView(1, SplashActivity.s("", ""));
                        break;
                    }
                    ActivityManager.openWithAmount(activity, 0.0);
                    break;
                case 4:
                    if (!TradeUtil.isLoggedIn()) {
                        ActivityManager.openLogin(activity, true);
                        break;
                    }
                    if (GTConfig.instance().getMode() == 2) {
                        new CampaignFlow(activity).startFlowNoView(1, SplashActivity.s("", ""));
                        break;
                    }
                    ActivityManager.openMemberPage(activity);
                    break;
                case 5:
                    // Commands 5, 6, 7 and 15 call openByKey with a fixed key and 0; here 7 has
                    // its own branch and does not share it with another number.
                    ActivityManager.openByKey(activity, SplashActivity.s("", ""), 0);
                    break;
                case 6:
                    ActivityManager.openByKey(activity, SplashActivity.s("", ""), 0);
                    break;
                case 7:
                    ActivityManager.openByKey(activity, SplashActivity.s("", ""), 0);
                    break;
                case 8:
                    if (!TradeUtil.isLoggedIn()) {
                        ActivityManager.openLogin(activity, true);
                        break;
                    }
                    if (GTConfig.instance().getMode() == 2) {
                        new CampaignFlow(activity).startFlowNoView(1, SplashActivity.s("", ""));
                        break;
                    }
                    ActivityManager.openWithExtras(activity, null, null);
                    break;
                case 9:
                    // Login always starts; the host finishes afterwards only when the optional
                    // flag value is exactly "1".
                    new SettingsDispatcher().startLogin(activity);
                    if (object.has(SplashActivity.s("", "")) && object.getString(SplashActivity.s("", "")).equals("1")) {
                        activity.finish();
                    }
                    break;
                case 10:// 关闭
                    activity.finish();
                    break;
                case 11:// 网页返回上一页，无法返回时关闭页面
                    // As in handleAction, a fragment is required. An explicit webView is used
                    // before fragment.webView, and when neither exists nothing happens.
                    if (fragment != null) {
                        if (webView != null) {
                            if (webView.canGoBack()) {
                                webView.goBack();
                            } else {
                                activity.finish();
                            }
                        } else if (fragment.webView != null) {
                            if (fragment.webView.canGoBack()) {
                                fragment.webView.goBack();
                            } else {
                                activity.finish();
                            }
                        }
                    }
                    break;
                case 12:
                    // Config is fetched only when the value contains the fixed substring.
                    if (object.has(SplashActivity.s("", "")) && object.getString(SplashActivity.s("", "")).contains(SplashActivity.s("", ""))) {
                        new ConfigSyncTask(activity).requestConfig(true);
                    }
                    break;
                case 13: {
                    if (object.has(SplashActivity.s("", ""))) {
                        // The three discarded reads below still throw when their key is missing,
                        // and that stops the dialog from showing.
                        String content = object.getJSONObject(SplashActivity.s("", ""))
                                .getString(SplashActivity.s("", ""));
                        object.getJSONObject(SplashActivity.s("", ""))
                                .getString(SplashActivity.s("", ""));
                        object.getJSONObject(SplashActivity.s("", ""))
                                .getString(SplashActivity.s("", ""));
                        object.getJSONObject(SplashActivity.s("", ""))
                                .getString(SplashActivity.s("", ""));

                        new CopyLinkDialog(activity, content).show();
                    }
                    break;
                }
                case 14: {
                    // Sharing requires the flag key to be present and true; reading it as a
                    // boolean can throw, which goes to the catch.
                    if (object.has(SplashActivity.s("", ""))
                            && object.getJSONObject(SplashActivity.s("", "")).has(SplashActivity.s("", ""))
                            && object.getJSONObject(SplashActivity.s("", "")).getBoolean(SplashActivity.s("", ""))) {
                        String shareText = object.getJSONObject(SplashActivity.s("", ""))
                                .getString(SplashActivity.s("", ""));
                        // Joins two nested strings with a newline for both share paths.
                        String content = object.getJSONObject(SplashActivity.s("", ""))
                                .getString(SplashActivity.s("", "")) + "\n"
                                + object.getJSONObject(SplashActivity.s("", ""))
                                .getString(SplashActivity.s("", ""));
                        // Non-empty text is shared and the method returns, so no image keys are
                        // read.
                        if (!TextUtils.isEmpty(shareText)) {
                            ShareUtils.shareText(activity, shareText, content);
                            return;
                        }
                        String image = object.getJSONObject(SplashActivity.s("", ""))
                                .getString(SplashActivity.s("", ""));
                        String symbol = object.getJSONObject(SplashActivity.s("", ""))
                                .getString(SplashActivity.s("", ""));
                        // The image share runs only when both the image string and the symbol are
                        // non-empty.
                        Bitmap bmp = ImageLoader.loadBitmap(image);
                        if (!TextUtils.isEmpty(image) && !TextUtils.isEmpty(symbol)) {
                            ShareUtils.shareBitmapAsync(
                                    activity,
                                    bmp,
                                    symbol,
                                    content
                            );
                        }
                    }
                    break;
                }
                case 15:
                    ActivityManager.openByKey(activity, SplashActivity.s("", ""), 0);
                    break;
                case 16:
                    ActivityManager.openWithFlag(activity, false);
                    break;
                case 17:
                    ActivityManager.openMain(activity);
                    break;
                case 18:
                    // Stores loadState only; unlike the matching handleAction branch, no countdown
                    // is shown or hidden here.
                    if (object.has(SplashActivity.s("", "")) && fragment != null
                            && object.getJSONObject(SplashActivity.s("", "")).has(SplashActivity.s("", ""))) {
                        fragment.loadState = object.getJSONObject(SplashActivity.s("", ""))
                                .getInt(SplashActivity.s("", ""));
                    }
                    break;
                case 19:
                    object.has(SplashActivity.s("", ""));
                    break;
                case 20:
                    // The same five-field update as in handleAction; a missing later key leaves
                    // the earlier fields already changed.
                    configEnabled = object.getJSONObject(SplashActivity.s("", ""))
                            .getBoolean(SplashActivity.s("", ""));
                    LogUtil.info(SplashActivity.s("", ""));
                    configTitle = object.getJSONObject(SplashActivity.s("", ""))
                            .getString(SplashActivity.s("", ""));
                    configMessage = object.getJSONObject(SplashActivity.s("", ""))
                            .getString(SplashActivity.s("", ""));
                    configUrl = object.getJSONObject(SplashActivity.s("", ""))
                            .getString(SplashActivity.s("", ""));
                    configExtra = object.getJSONObject(SplashActivity.s("", ""))
                            .getString(SplashActivity.s("", ""));
                    break;
                case 21:
                    // Mode 1 only. A null from throws at equals and is logged by the catch.
                    if (GTConfig.instance().getMode() == 1) {
                        String source;
                        // A matching from keeps type 4; any other caller switches to the second
                        // source with type 8.
                        if (from.equals(SplashActivity.s("", ""))) {
                            source = SplashActivity.s("", "");
                        } else {
                            source = SplashActivity.s("", "");
                            rewardType = 8;
                        }
                        SignInHelper.claimFlaggedReward(activity, source, rewardType);
                    }
                    break;
                case 22:
                    if (object.has(SplashActivity.s("", ""))
                            && object.getJSONObject(SplashActivity.s("", "")).has(SplashActivity.s("", ""))) {
                        int order_id = object.getJSONObject(SplashActivity.s("", ""))
                                .getInt(SplashActivity.s("", ""));
                        CampaignDistribute result = OrderManager.getInstance().getById(order_id);
                        // Opens the record only when it exists with a non-zero checked field.
                        // Otherwise a toast is shown, and that needs the host to be a
                        // BaseActivity.
                        if (result != null && result.getInt(SplashActivity.s("", "")) != 0) {
                            ActivityManager.openDistribute(activity, order_id,
                                    result.getInt(SplashActivity.s("", "")), 0, null);
                            break;
                        }
                        BaseActivity baseActivity = (BaseActivity) activity;
                        baseActivity.showToastPopWindow(QuiteRepresent.getAppString(R.string.analysisaware));
                    }
                    break;
                case 23:
                    // Sets the same closeRequested flag as handleAction's command 25; nothing is
                    // closed here.
                    closeRequested = true;
                    break;
                case 24:
                    if (object.has(SplashActivity.s("", ""))
                            && object.getJSONObject(SplashActivity.s("", "")).has(SplashActivity.s("", ""))) {
                        // Both keys must be present, or getString throws before the detail page
                        // opens.
                        String firstValue = object.getJSONObject(SplashActivity.s("", ""))
                                .getString(SplashActivity.s("", ""));
                        String secondValue = object.getJSONObject(SplashActivity.s("", ""))
                                .getString(SplashActivity.s("", ""));
                        CampaignDistribute distribute = new CampaignDistribute();
                        distribute.put(SplashActivity.s("", ""), firstValue);
                        distribute.put(SplashActivity.s("", ""), secondValue);
                        ActivityManager.openDistributeDetail(activity, distribute);
                    }
                    break;
                case 25:
                    ActivityManager.openOverview(activity);
                    break;
                case 26:
                    if (object.has(SplashActivity.s("", "")) && fragment != null
                            && object.getJSONObject(SplashActivity.s("", "")).has(SplashActivity.s("", ""))) {
                        object.getJSONObject(SplashActivity.s("", ""))
                                .optString(SplashActivity.s("", ""));
                        object.getJSONObject(SplashActivity.s("", ""))
                                .optString(SplashActivity.s("", ""));
                        object.getJSONObject(SplashActivity.s("", ""))
                                .optString(SplashActivity.s("", ""));
                    }
                    break;
                case 27:
                    if (fragment != null) {
                        // For hash 1488889058, legacy hosts get waitingCallback, while
                        // handleAction sets reloadPending on its fragment type.
                        fragment.waitingCallback = true;
                    }
                    break;
                case 28:
                    // In mode 2 this runs the viewless flow through showTip; any other mode opens
                    // the page directly.
                    if (GTConfig.instance().getMode() == 2) {
                        showTip(activity, SplashActivity.s("", ""));
                        break;
                    }
                    ActivityManager.openPage(activity);
                    break;
                default:
                    break;
            }


        } catch (Exception e) {
            // Logs the exception message; any action taken before the failure stays in effect.
            LogUtil.infoTag(SplashActivity.s("", ""), SplashActivity.s("", "") + e.getMessage());
        }
    }

    /**
     * 以无界面方式启动 CampaignFlow
     */
    public final void showTip(final Activity activity, final String from) {
        // Uses flow type 1, the same value the login-gated commands pass, with from as the second
        // argument; each call creates a new CampaignFlow.
        new CampaignFlow(activity).startFlowNoView(1, from);
    }


    /**
     * Returns true when there is no host or it is already finishing, for example after command 12
     * or 10 has called finish().
     */
    public boolean isUnavailable(Activity activity, String json) {
        return activity == null || activity.isFinishing();
    }
}
