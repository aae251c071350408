/*
 * Shows a web page inside a fragment using the X5 WebView, and routes the page's navigation, back
 * presses and file picks into native screens and dialogs. onCreate reads the page settings from
 * the arguments bundle. initViews binds the views, configures the WebView with a JS bridge, a web
 * client and a chrome client, rewrites the start URL with buildUrl and posts loadWebPage. Each
 * load arms a 20-second TimerTask whose message to uiHandler either retries with the next
 * offlinePackage endpoint or shows the error view; progress above 60 on the loading URL,
 * updateTitleBar and cancelTimeout disarm it. Navigation requests go through shouldOpenUrl, which
 * opens matching URLs natively or by intent and lets the rest load. Back handling, exit dialogs
 * and file-chooser callbacks share the fields currentPageUrl, initialUrl, firstLoad2 and
 * linkRouter's flags.
 */
package web.page;

import accomplish.increasingly.border.scale.DamageTape;

import afraid.most.resolution.how.EmbraceBrick;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.api2.ApiClient;

import app.ui.base.BaseFragment;

import bean.up.grass.imply.CampaignDistribute;

import bridge.NativeBridge;

import bus.RxBus;

import app.channel.UrlDecoder;

import com.base.common.ActivityManager;
import com.base.common.BuildConfig_;
import com.base.common.ConfigUtil;
import com.base.common.GTConfig;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSWebChromeX5Client;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import ui.dialog5.ConfirmDialog;

import crop.CropCallback;

import app.device2.DeviceHelper;

import app.callback4.EndpointRetry;

import env.DeviceInfo;

import expand.market.abuse.owner.QuiteRepresent;
import expand.market.again.and.SubjectShock;
import expand.market.again.mystery.ChinesePublication;
import expand.market.former.scheme.SuddenlyPropose;

import flow.CampaignFlow;

import functional.ThrowingConsumer;

import hyh.ph.bn.R;

import app.images.ImageUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import jsbridge.JsBridgeHandler;

import app.log2.LogUtil;

import app.login.LoginPresenter;

import app.ui.messagedialog.MessageDialog;

import move.incorporate.approximately.ie.WoundPastActivity;

import network.NetworkUtil;

import app.order.OrderManager;

import app.photo.PhotoPickDialog;

import app.photo2.ImagePickerHelper;

import prompt.DialogUtil;

import run.feeling.analyst.WonderfulSake;
import run.would.rain.quote.ReceiveBarely;

import scheduler.UiSchedulers;

import app.search.BaseActivity;

import session.LogBuffer;

import app.settings2.SettingsDispatcher;

import app.signin.SignInHelper;

import app.network2.ApiService;

import status.nor.official.consumption.PrayImmigrationActivity;

import app.text2.StringHelper;

import app.text3.StringUtils;

import app.trade.page.TradeUtil;

import app.widgets.DialogClickListener;

/**
 * State lives in public fields that the WebView callbacks, the timeout handler, the JS bridge and
 * the dialogs all read and write, so a change to one path often changes what the others see.
 */
public class WebPageFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Created in initViews. Its configEnabled, closeRequested and config* fields steer back
     * handling, the exit dialogs and the risk-report call.
     */
    public JsBridgeHandler linkRouter;
    /**
     * Filled from the arguments in onCreate; closePage reads the close type from it.
     */
    public CampaignDistribute params;
    /**
     * Compared with equals in buildUrl, initViews and shouldOpenUrl, so it must be non-null before
     * any of those runs.
     */
    public String pageType;
    public EmbraceBrick webView;
    /**
     * Exists only when argUrl is non-empty. When present, loadWebPage puts its URL in front of
     * startUrl, and hasNext decides whether a timeout or an error on the first load falls back to
     * another endpoint.
     */
    public EndpointRetry offlinePackage;
    /**
     * Zero means the right title button does nothing on pages that do not carry the result marker.
     */
    public int itemId = 0;
    public Gson gson = new Gson();
    /**
     * Reset to 0 by onPageStarted; handleBack only tries in-page navigation while it is 0 and
     * otherwise closes the page.
     */
    public int loadState = 0;
    public WonderfulSake errorView;
    public ReceiveBarely lockTipsView;
    public SubjectShock progressBar;
    public DamageTape countDownView;
    public ChinesePublication titleBar;
    public View topDivider;
    public ImageView backImage;
    public DialogUtil actionDialog;
    public DialogUtil closeDialog;
    public ConfirmDialog confirmDialog;
    /**
     * Stays true until the first onPageFinished for loadingUrl. While true, finish events for
     * other URLs are ignored, and failures may fall back to the next endpoint.
     */
    public boolean firstLoad2 = true;
    /**
     * When currentPageUrl contains this marker, back reloads initialUrl or routes through
     * handleBack, and linkRouter.configEnabled is cleared.
     */
    public String backUrl = StringHelper.combine("", "");
    public String pageTitle = "";
    public String startUrl;
    public String loadingUrl;
    public String logTag = StringHelper.combine("", "");
    /**
     * Static, so every instance shares one value. onCreate overwrites it from DeviceInfo.getScale,
     * and buildUrl writes it into the URL's scale placeholder.
     */
    public static int pageScale = 10;
    /**
     * One Timer serves every timeout of this fragment; onDestroy cancels it and sets it to null.
     */
    public Timer timer = new Timer();
    /**
     * The pending timeout, or null when none is armed; cancelTimeout clears it.
     */
    public TimerTask timeoutTask;
    /**
     * Set when the timeout fires; updateTitleBar then leaves the error view in place instead of
     * showing the WebView.
     */
    public boolean timedOut = false;
    /**
     * URL of the first finished page. Back navigation and the close-risk dialog return to it, and
     * handleBack compares against it to decide whether to close.
     */
    public String initialUrl = "";
    /**
     * Updated by progress ticks, URL overriding and page finish; the title buttons and back
     * handling read it.
     */
    public String currentPageUrl = "";
    public boolean simpleLayout = false;
    /**
     * Set by showError; onPageFinished ignores every event while it is true, until retryLoad
     * clears it.
     */
    public boolean loadFailed = false;
    public boolean nativeTitle = false;
    public boolean fullScreen = false;
    public String rightUrl = "";
    public String rightTitle = "";
    /**
     * When true with linkRouter.configEnabled, a back click reloads initialUrl once instead of
     * showing the exit dialog.
     */
    public boolean reloadPending = false;
    /**
     * Computed by buildUrl and also handed to linkRouter.handleAction when the page calls
     * toAppPage.
     */
    public String urlSuffix;
    /**
     * A non-empty value makes initViews create offlinePackage from it.
     */
    public String argUrl = "";
    /**
     * Set when a failed first load is retried with another endpoint, so that the abandoned load's
     * onPageFinished is swallowed once; it also stops onReceivedError from calling super.
     */
    public boolean skipNextFinish = false;
    /**
     * When non-empty, a stat carrying it is sent after each page that updateTitleBar handles
     * without a timeout.
     */
    public String referrer;
    public String lastUrl = "";

    /**
     * Filled by readImageUrl from the page and never cleared, so it may hold repeats;
     * collectImageUrls removes them.
     */
    public ArrayList<String> imageUrls = new ArrayList<>();
    public PageListener pageListener;
    public ImagePickerHelper permissionHelper;
    /**
     * Pending single-Uri chooser callback from openFileChooser, answered in onActivityResult or
     * with null by clearFileCallbacks.
     */
    public ValueCallback<Uri> filePathCallback;
    /**
     * Pending Uri-array chooser callback from onShowFileChooser, answered the same way as the
     * single-Uri one.
     */
    public ValueCallback<Uri[]> filePathCallbacks;

    /**
     * Released and set to null in onDestroy.
     */
    public LoginPresenter trackerSession;
    /**
     * Handles message 1, which the timeout TimerTask sends from the Timer thread, so that the view
     * work runs on this handler's thread.
     */
    @SuppressLint("HandlerLeak")
    public Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                if (msg.what == 1) {
                    LogUtil.infoTag(logTag, StringHelper.combine("", ""));
                    // On the first load with endpoints left, the error is skipped: the WebView is
                    // hidden and the next endpoint loaded. skipNextFinish swallows the finish
                    // event of the abandoned load.
                    if (firstLoad2 && offlinePackage != null && offlinePackage.hasNext()) {
                        skipNextFinish = true;
                        cancelTimeout();
                        webView.setVisibility(View.GONE);
                        loadWebPage();
                        return;
                    }
                    // timedOut keeps the error view up even if a late onPageFinished reaches
                    // updateTitleBar.
                    timedOut = true;
                    cancelTimeout();
                    // The error text names only the host of the URL that timed out.
                    String host = StringUtils.extractHost(loadingUrl);
                    LogUtil.errorTag(logTag, StringHelper.combine("", "") + host);
                    errorView.setTextValue(QuiteRepresent.getAppString(R.string.coverroll) + StringHelper.combine("", "") + host);
                    errorView.setVisibility(View.VISIBLE);
                    // The bar is pushed to 100 before it is hidden, so it does not stay frozen
                    // mid-way.
                    progressBar.setWebProgress(100);
                    webView.setVisibility(View.GONE);
                    if (progressBar != null) {
                        progressBar.hide();
                    }
                }
            } catch (Exception e) {
                LogUtil.errorTrace(StringHelper.combine("", ""), e);
            }
        }
    };

    /**
     * Notified by onPageFinished with onPageReady and by showError with onPageError.
     */
    public interface PageListener {
        void onPageReady();

        void onPageError();
    }


    /**
     * 创建提示dialog
     */
    public final void showTipDialog(final Activity context) {
        if (this.actionDialog == null) {
            this.actionDialog = DialogUtil.createDialog(context, "", QuiteRepresent.getAppString(R.string.producerparticularly), QuiteRepresent.getAppString(R.string.controversialunder), QuiteRepresent.getAppString(R.string.heritagepersonal), (clickId) -> {
                this.handleDialogClick(context, clickId);
            });
        }

        if (this.actionDialog != null) {
            this.actionDialog.setCloseable(true);
            this.actionDialog.show();
            if (!this.fullScreen) {
                this.actionDialog.refreshLayout();
            }
        }

    }

    /**
     * 关闭dialog点击事情
     */
    private void handleDialogClick(final Activity context, int clickId) {
        // The positive button only dismisses. The negative button closes the page and opens the
        // risk report with linkRouter's config fields. The close icon opens the close dialog.
        if (clickId != R.id.action_btn_pos) {
            if (clickId == R.id.action_btn_neg) {
                this.closePage(this.getActivity());
                ActivityManager.openRiskReport(this.hostActivity, new SuddenlyPropose.Data("", "", "", "", this.linkRouter.configTitle, this.linkRouter.configExtra), this.linkRouter.configMessage, this.linkRouter.configUrl);
            } else if (clickId == R.id.icon_view_close) {
                this.showCloseDialog(context);
            }
        }

        // Every click ends here, so the next showTipDialog builds a fresh dialog.
        this.actionDialog.dismiss();
        this.actionDialog = null;
    }

    /**
     * 关闭风险提示
     */
    public final void showCloseDialog(final Activity context) {
        // Built lazily; the dismiss listener cancels it and sets it to null, so each call after a
        // dismissal builds a new one.
        if (this.closeDialog == null) {
            this.closeDialog = DialogUtil.createDialog(context, "", QuiteRepresent.getAppString(R.string.developingprice), QuiteRepresent.getAppString(R.string.restrictionsubject), QuiteRepresent.getAppString(R.string.surelycampus), (clickId) -> {
                this.handleRemindClick(context, clickId);
            });
        }
        if (this.closeDialog != null) {
            this.closeDialog.setCloseable(true);
            this.closeDialog.show();
        }
        // The listener is attached on each call, after show, to whichever dialog instance is
        // current.
        this.closeDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            public void onDismiss(DialogInterface dialogInterface) {
                if (closeDialog != null) {
                    closeDialog.cancel();
                    closeDialog = null;
                }
            }
        });
    }

    /**
     * 关闭提醒
     */
    private void handleRemindClick(final Activity context, int clickId) {
        // Positive enters the settings screen. The close icon turns off linkRouter's config mode
        // and reloads initialUrl. Negative only dismisses.
        if (clickId == R.id.action_btn_pos) {
            (new SettingsDispatcher()).enterApp(context);
        } else if (clickId != R.id.action_btn_neg && clickId == R.id.icon_view_close) {
            // With configEnabled false, onBackClick stops offering the exit dialog for this page
            // and falls through to handleBack.
            this.linkRouter.configEnabled = false;
            if (this.webView != null) {
                this.webView.loadUrl(this.initialUrl);
            }
        }

        if (this.closeDialog != null) {
            this.closeDialog.dismiss();
            this.closeDialog = null;
        }

    }

    /**
     * Subscribes to an RxBus event that carries a Bundle and observes it on the main thread. A
     * retry happens only while the error view is visible, so events during a normal page are
     * ignored.
     */
    @Override
    public void onRetry() {
        this.addSubscription(RxBus.getInstance().toObservable(StringHelper.combine("", ""), Bundle.class).observeOn(UiSchedulers.mainThread()).subscribe(new ThrowingConsumer<Bundle>() {
            public void accept(Bundle bundle) throws Exception {
                if (errorView != null && errorView.getVisibility() == View.VISIBLE) {
                    retryLoad();
                }

            }
        }));
    }

    /**
     * Loads a fixed URL in place of the current page; updateTitleBar calls it 2 seconds after
     * certain pages finish, and shouldOpenUrl calls it for one kind of blocked URL.
     */
    public final void loadBlankPage() {
        LogUtil.error(StringHelper.combine("", ""));
        if (this.webView != null) {
            this.webView.loadUrl(StringHelper.combine("", ""));
        }

    }

    /**
     * Keeps the first URL for each distinct tail, counted from the last separator onward, and
     * preserves order. Two URLs that end with the same tail after the separator count as one, and
     * only the earlier one is kept.
     */
    public final ArrayList<String> collectImageUrls() {
        ArrayList<String> finalImgeUrls = new ArrayList<String>();
        Set<String> storedId = new HashSet<String>();
        String URL_SEPARATOR = StringHelper.combine("", "");
        for (String url : this.imageUrls) {
            String id = url.substring(url.lastIndexOf(URL_SEPARATOR));
            // HashSet.add returns false for a tail already seen, which is what drops the repeat.
            if (storedId.add(id)) {
                finalImgeUrls.add(url);
            }
        }
        return finalImgeUrls;
    }

    /**
     * Registered as the page's JavaScript interface in initWebView. Only toAppPage goes through
     * the weak reference; the other methods use the enclosing fragment directly.
     */
    public class JsBridge {
        public WeakReference<WebPageFragment> activityRef;

        public JsBridge(WebPageFragment activity) {
            this.activityRef = new WeakReference<WebPageFragment>(activity);
        }

        @JavascriptInterface
        public String getUserInfo() {
            try {
                // The host check ties the data to the host this fragment loaded; after navigation
                // to another host the page gets nothing.
                if (!TextUtils.equals(Uri.parse(loadingUrl).getHost(), Uri.parse(currentPageUrl).getHost())) {
                    return "";
                }
                // The map holds the channel, app id, token, device address, account id, version
                // number, a login flag and two fixed values, serialised by the shared Gson.
                HashMap userMap = new HashMap();
                userMap.put(StringHelper.combine("", ""), GTConfig.instance().getChannel());
                userMap.put(StringHelper.combine("", ""), (new AppConstants()).getAppId(QuiteRepresent.getApp()));
                userMap.put(StringHelper.combine("", ""), ApiClient.getToken());
                userMap.put(StringHelper.combine("", ""), DeviceHelper.getInstance().getMacAddress2(WebPageFragment.this.getActivity()));
                userMap.put(StringHelper.combine("", ""), GTConfig.instance().accountId);
                userMap.put(StringHelper.combine("", ""), StringHelper.combine("", ""));
                userMap.put(StringHelper.combine("", ""), BuildConfig_.getVersionNumber());
                userMap.put(StringHelper.combine("", ""), StringHelper.combine("", ""));
                // The login flag is read under loginKey plus a suffix, with false as the default.
                userMap.put(StringHelper.combine("", ""), GTConfig.instance().getBooleanRaw(GTConfig.instance().loginKey + StringHelper.combine("", ""), false));
                return gson.toJson(userMap);
            } catch (Exception e) {
                return "";
            }
        }

        @JavascriptInterface
        public void openImage(String imgUrl) {
            ArrayList<String> urls = collectImageUrls();
            int currentPosition = 0;
            for (String pic : urls) {
                if (pic.equals(imgUrl)) {
                    // The list holds no repeats after collectImageUrls, so indexOf finds the one
                    // matching entry.
                    currentPosition = urls.indexOf(imgUrl);
                }
            }
            Intent intent1 = new Intent();
            Bundle args1 = new Bundle();
            args1.putStringArrayList(StringHelper.combine("", ""), urls);
            args1.putInt(StringHelper.combine("", ""), currentPosition);
            intent1.putExtra(StringHelper.combine("", ""), args1);
            // hostActivity must be set, since it both names the launching context and starts the
            // activity.
            intent1.setClass(hostActivity, PrayImmigrationActivity.class);
            hostActivity.startActivity(intent1);
        }

        @JavascriptInterface
        public void readImageUrl(String imgUrl) {
            LogUtil.error(StringHelper.combine("", "") + imgUrl);
            imageUrls.add(imgUrl);
        }

        @JavascriptInterface
        public void toAppPage(String param) {
            WebPageFragment fragment = this.activityRef.get();
            linkRouter.handleAction(fragment.getActivity(), urlSuffix, fragment, null, param);
        }
    }

    /**
     * Tracks progress, swaps the WebView for a full-screen custom view, and starts the photo
     * picker for file inputs.
     */
    public class TradeConsumer extends WebChromeClient {
        public View customView = null;
        public IX5WebChromeClient.CustomViewCallback customViewCallback = null;

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // String concatenation turns a null URL into the text "null" instead of storing null.
            currentPageUrl = "" + view.getUrl();
            LogUtil.infoTag(logTag, StringHelper.combine("", "") + newProgress + StringHelper.combine("", "") + view.getUrl());
            LogUtil.infoTag(logTag, StringHelper.combine("", "") + loadingUrl);
            // A load counts as arrived once progress passes 60 on exactly loadingUrl; the timeout
            // is cancelled here, so a slow tail of the load cannot show the error. The right title
            // button then depends on markers in initialUrl and currentPageUrl.
            if (newProgress > 60 && view.getUrl().equals(loadingUrl)) {
                cancelTimeout();
                if (titleBar != null) {
                    if (initialUrl.contains(StringHelper.combine("", "")) && currentPageUrl.contains(StringHelper.combine("", ""))) {
                        titleBar.setRightResource(0, R.string.toetend);
                    } else if (initialUrl.contains(StringHelper.combine("", "")) && !currentPageUrl.contains(StringHelper.combine("", ""))) {
                        titleBar.setRightButton(false);
                    }
                }

            }

            // Runs on every progress tick, before the fragment's own progress update.
            NBSWebChromeX5Client.initJSMonitorX5(view, newProgress);
            // setProgressValue hides the bar instead of updating it while the error view is
            // showing.
            WebPageFragment.this.setProgressValue(newProgress);
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onHideCustomView() {
            if (this.customView != null) {
                if (null != customViewCallback) {
                    this.customViewCallback.onCustomViewHidden();
                    this.customViewCallback = null;
                }
                // The parent is the one that onShowCustomView put the custom view into, which is
                // where the WebView came from.
                ViewGroup parent = (ViewGroup) customView.getParent();
                parent.removeView(customView);
                parent.addView(webView);
                this.customView = null;
            }
        }

        @Override
        public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
            if (null != customViewCallback) {
                customViewCallback.onCustomViewHidden();
                customViewCallback = null;
            } else {
                ViewGroup parent = (ViewGroup) webView.getParent();
                parent.removeView(webView);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                params.gravity = Gravity.CENTER;
                parent.addView(view, params);
                this.customView = view;
                customViewCallback = callback;
            }
        }

        @Override
        public View getVideoLoadingProgressView() {
            FrameLayout loadingProgressView = new FrameLayout(WebPageFragment.this.getActivity());
            loadingProgressView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return loadingProgressView;
        }

        @Override
        public boolean onShowFileChooser(WebView webView, final com.tencent.smtt.sdk.ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            LogUtil.errorTag(WebPageFragment.this.logTag, StringHelper.combine("", ""));
            WebPageFragment.this.filePathCallbacks = filePathCallback;
            return requestPermissions();
        }

        @Override
        public void openFileChooser(com.tencent.smtt.sdk.ValueCallback<Uri> filePathCallback, String acceptType, String capture) {
            LogUtil.errorTag(logTag, StringHelper.combine("", "") + acceptType + StringHelper.combine("", "") + capture);
            WebPageFragment.this.filePathCallback = filePathCallback;
            requestPermissions();
        }

    }

    /**
     * Answers a pending chooser with null so the page's file input completes. The single-Uri
     * callback takes priority; the array callback is answered only when the single one is null.
     */
    public final void clearFileCallbacks() {
        if (filePathCallback != null) {
            filePathCallback.onReceiveValue(null);
            filePathCallback = null;
        } else if (filePathCallbacks != null) {
            filePathCallbacks.onReceiveValue(null);
            filePathCallbacks = null;
        }
    }

    /**
     * Creates the picker helper on first use and shows its dialog. Photo and gallery choices
     * arrive later through onActivityResult; cancel answers the page with null.
     */
    public final boolean requestPermissions() {
        if (permissionHelper == null) {
            permissionHelper = new ImagePickerHelper(getActivity(), WebPageFragment.this);
        }
        permissionHelper.showPhotoDialogWithCallback(new PhotoPickDialog.PhotoPickListener() {
            @Override
            public void onTakePhoto() {
            }

            @Override
            public void onSelectImage() {
            }

            @Override
            public void onCancel() {
                clearFileCallbacks();
            }
        });
        // Always true, whatever the user picks.
        return true;
    }

    /**
     * Shows the title bar and uses the page's own title only when no fixed pageTitle came from the
     * arguments. Nothing happens while the fragment is detached.
     */
    public final void updateTitle(String url, String title) {
        LogUtil.infoTag(this.logTag, title + StringHelper.combine("", "") + url);
        if (isAdded() && titleBar != null) {
            titleBar.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(pageTitle)) {
                titleBar.setAppTitle(title);
            }
        }

    }

    /**
     * Runs after each finished page. It cancels the timeout; unless the timeout already fired, it
     * swaps the error view for the WebView. It then sets the second right button from markers in
     * the URL when nativeTitle is on.
     */
    public void updateTitleBar(String url) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            cancelTimeout();
            if (!timedOut) {
                errorView.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(referrer)) {
                    (new ApiService()).sendStatString(hostActivity, referrer, StringHelper.combine("", ""), 2);
                }
                if (url.contains(StringHelper.combine("", ""))) {
                    (new Handler()).postDelayed(new Runnable() {
                        public void run() {
                            loadBlankPage();
                        }
                    }, 2000L);
                }
            }
            // With nativeTitle, one marker shows an icon with text, another shows only an icon,
            // and any other page hides the button.
            if (nativeTitle) {
                if (titleBar != null) {
                    if (url.contains(StringHelper.combine("", ""))) {
                        titleBar.setRightResource2(R.mipmap.fishingtower, R.string.commissionsimply);
                        titleBar.setRightButton2(true);
                    } else if (url.contains(StringHelper.combine("", ""))) {
                        titleBar.setRightResource2(R.mipmap.hypothesisoccasionally, 0);
                        titleBar.setRightButton2(true);
                    } else {
                        titleBar.setRightButton2(false);
                    }
                }
            } else {
                // Without nativeTitle, the button is only ever hidden here, for pages with a
                // certain marker.
                if (titleBar != null && currentPageUrl.contains(StringHelper.combine("", ""))) {
                    titleBar.setRightButton2(false);
                }

            }

        }
    }

    /**
     * Arms a 20000 ms task that sends message 1 to uiHandler. A cancelled or null timer makes
     * schedule throw, and the catch only logs it, so the load itself still goes ahead.
     */
    public void startTimeout() {
        try {
            this.timedOut = false;
            this.timeoutTask = new TimerTask() {
                public void run() {
                    uiHandler.sendEmptyMessage(1);
                }
            };
            this.timer.schedule(this.timeoutTask, 20000L);
        } catch (Exception e) {
            LogUtil.errorTrace(StringHelper.combine("", ""), e);
        }

    }

    /**
     * Appends the page parameters to the url and fills in its placeholders.
     */
    public final String buildUrl(String url) {
        // A null or empty URL is returned unchanged. Otherwise the first append picks one of two
        // joiners, depending on whether the URL already contains a marker.
        if (url != null && url.length() > 0) {
            if (url.contains(StringHelper.combine("", ""))) {
                url += StringHelper.combine("", "") + StringHelper.combine("", "");
            } else {
                url += StringHelper.combine("", "") + StringHelper.combine("", "");
            }

            // The suffix defaults by fullScreen, and two pageType values override that default.
            this.urlSuffix = fullScreen ? StringHelper.combine("", "") : StringHelper.combine("", "");
            if (pageType.equals(StringHelper.combine("", ""))) {
                urlSuffix = StringHelper.combine("", "");
            } else if (pageType.equals(StringHelper.combine("", ""))) {
                urlSuffix = StringHelper.combine("", "");
            }
            // The suffix is appended only when the URL does not already carry its marker, so
            // calling buildUrl on an already-built URL does not add it twice.
            if (!url.contains(StringHelper.combine("", ""))) {
                url += StringHelper.combine("", "") + urlSuffix;
            }
            // One flag is appended as 1 or 0; which config key is read depends on the suffix
            // chosen above.
            if (urlSuffix.equals(StringHelper.combine("", ""))) {
                url += StringHelper.combine("", "") + (GTConfig.instance().getBooleanWithSuffix(StringHelper.combine("", ""), false) ? 1 : 0);
            } else {
                url += StringHelper.combine("", "") + (GTConfig.instance().getBooleanWithSuffix(StringHelper.combine("", ""), false) ? 1 : 0);
            }
            // Mode 0 replaces the slots that other modes fill with the channel, token and account
            // id with nothing. Both branches fill the app id, device address, version number and
            // pageScale.
            if (GTConfig.instance().getMode() == 0) {
                url = url.replace(StringHelper.combine("", ""), "").replace(StringHelper.combine("", ""), "").replace(StringHelper.combine("", ""), new AppConstants().getAppId(QuiteRepresent.getApp())).replace(StringHelper.combine("", ""), DeviceHelper.getInstance().getMacAddress2(getActivity())).replace(StringHelper.combine("", ""), StringHelper.combine("", "")).replace(StringHelper.combine("", ""), "").replace(StringHelper.combine("", ""), "" + BuildConfig_.getVersionNumber()).replace(StringHelper.combine("", ""), "" + pageScale);
            } else {
                url = url.replace(StringHelper.combine("", ""), GTConfig.instance().getChannel()).replace(StringHelper.combine("", ""), ApiClient.getToken()).replace(StringHelper.combine("", ""), new AppConstants().getAppId(QuiteRepresent.getApp())).replace(StringHelper.combine("", ""), DeviceHelper.getInstance().getMacAddress2(getActivity())).replace(StringHelper.combine("", ""), StringHelper.combine("", "")).replace(StringHelper.combine("", ""), GTConfig.instance().accountId).replace(StringHelper.combine("", ""), "" + BuildConfig_.getVersionNumber()).replace(StringHelper.combine("", ""), "" + pageScale);
            }

        }

        return url;
    }

    /**
     * 关闭页面
     */
    public void closePage(Activity activity) {
        String closeType = this.params.getString(StringHelper.combine("", ""));
        LogUtil.infoTag(this.logTag, StringHelper.combine("", "") + closeType);

        if (activity != null && !activity.isFinishing()) {
            if (closeType.equals(StringHelper.combine("", ""))) {
                ActivityManager.startMainTab(activity, StringHelper.combine("", ""), 0);
            } else {
                activity.finish();
            }

        }
    }

    /**
     * Creates the external image directory if needed; the result of mkdirs is not checked.
     */
    public final void createCacheDir() {
        String path2 = ImageUtils.getExternalDir();
        File fileDir = new File(path2);
        if (!fileDir.exists()) {
            fileDir.mkdirs();
        }

    }

    /**
     * Configures the settings first, then the JS interface, then both clients. initViews calls it
     * before the first load is posted, so the first navigation already goes through these hooks.
     */
    public final void initWebView() {
        EmbraceBrick.setSmallWebViewEnabled(true);
        webView.enableCompat(webView);

        WebSettings webSettings = this.webView.getSettings();
        webSettings.setAllowFileAccess(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setSupportZoom(true);
        // Adds a tag to the user agent that pages can check.
        webSettings.setUserAgentString(webSettings.getUserAgentString() + StringHelper.combine("", ""));
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportMultipleWindows(false);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setBlockNetworkImage(false);
        webSettings.setSavePassword(false);
        // App cache size is not capped.
        webSettings.setAppCacheMaxSize(Long.MAX_VALUE);

        // Three private app directories hold the app cache, the database and the geolocation
        // database.
        String appCachePath = this.getActivity().getDir(StringHelper.combine("", ""), Context.MODE_PRIVATE).getPath();
        webSettings.setAppCachePath(appCachePath);
        String databasePath = this.getActivity().getDir(StringHelper.combine("", ""), Context.MODE_PRIVATE).getPath();
        webSettings.setDatabasePath(databasePath);
        String geoLocationDatabasePath = this.getActivity().getDir(StringHelper.combine("", ""), Context.MODE_PRIVATE).getPath();
        webSettings.setGeolocationDatabasePath(geoLocationDatabasePath);
        webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        // Mixed content is refused; the same setting is applied again through getSettings.
        webSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        webView.getSettings().setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW);

        // Pages reach getUserInfo, openImage, readImageUrl and toAppPage through this name.
        this.webView.addJavascriptInterface(new WebPageFragment.JsBridge(this), StringHelper.combine("", ""));
        this.webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtil.infoTag(WebPageFragment.this.logTag, StringHelper.combine("", "") + url);
                LogBuffer.getInstance().append(StringHelper.combine("", "") + url, false, true);

                try {
                    currentPageUrl = "" + url;
                    if (WebPageFragment.this.isAdded() && WebPageFragment.this.shouldOpenUrl(url)) {
                        return true;
                    }
                } catch (Exception e) {
                    LogUtil.infoTag(logTag, StringHelper.combine("", "") + e.getMessage());
                }

                return super.shouldOverrideUrlLoading(view, url);
            }

            // Logs the failure and hands it to showError. A failing URL with one prefix and code
            // -10 also shows a message first.
            public void onReceivedError(WebView view, int error, String description, String failingUrl) {
                try {
                    LogUtil.error(StringHelper.combine("", "") + error + StringHelper.combine("", "") + failingUrl);
                    LogBuffer.getInstance().append(StringHelper.combine("", "") + error + StringHelper.combine("", "") + failingUrl, false, true);
                    if (failingUrl.startsWith(StringHelper.combine("", "")) && error == -10) {
                        WebPageFragment.this.showLoading2(StringHelper.combine("", ""));
                    }
                    if (WebPageFragment.this.isAdded()) {
                        WebPageFragment.this.showError(error, failingUrl);
                    }
                } catch (Exception e) {
                    LogUtil.infoTag(logTag, StringHelper.combine("", "") + e.getMessage());
                }
                // While a fallback reload is in progress, the default error handling is skipped.
                if (!skipNextFinish) {
                    super.onReceivedError(view, error, description, failingUrl);
                }

            }

            // A new page start re-enables in-page back navigation through loadState.
            public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
                super.onPageStarted(webView, url, bitmap);
                loadState = 0;
                LogUtil.infoTag(logTag, StringHelper.combine("", "") + url);
            }

            // The guards run in order: nothing happens while loadFailed is set; during the first
            // load, finishes for other URLs are ignored; one finish is swallowed after a fallback.
            // Then the first real finish records initialUrl, clears firstLoad2 and saves the
            // endpoint.
            public void onPageFinished(WebView view, String url) {
                LogUtil.infoTag(WebPageFragment.this.logTag, StringHelper.combine("", "") + WebPageFragment.this.loadFailed + StringHelper.combine("", "") + url);
                if (!WebPageFragment.this.loadFailed) {
                    if (WebPageFragment.this.firstLoad2 && !url.equals(WebPageFragment.this.loadingUrl)) {
                        return;
                    }
                    if (skipNextFinish) {
                        skipNextFinish = false;
                        return;
                    }
                    if (backImage != null) {
                        backImage.setVisibility(View.GONE);
                    }
                    if (WebPageFragment.this.firstLoad2) {
                        WebPageFragment.this.initialUrl = url;
                        // From here on, onPageFinished handles every URL, and errors no longer try
                        // other endpoints.
                        WebPageFragment.this.firstLoad2 = false;
                        if (offlinePackage != null) {
                            // Only the first successful load reaches saveEndpoint, because
                            // firstLoad2 is cleared just before it.
                            offlinePackage.saveEndpoint();
                        }
                    }
                    currentPageUrl = url;
                    if (pageListener != null) {
                        pageListener.onPageReady();
                    }
                    updateTitle(url, view.getTitle());
                    // updateTitleBar is called with the URL just stored, and it also cancels the
                    // timeout.
                    updateTitleBar(currentPageUrl);
                    if (progressBar != null) {
                        progressBar.hide();
                    }
                    super.onPageFinished(view, url);
                }
            }
        });
        this.webView.setWebChromeClient(new TradeConsumer());
        // The platform WebView's remote debugging is turned on only in non-release builds.
        if (!DeviceInfo.isRelease()) {
            android.webkit.WebView.setWebContentsDebuggingEnabled(true);
        }

    }

    @Override
    public void initViews() {
        //  Configure full screen settings
        fullScreen = GTConfig.instance().fullScreenFlag;
        titleBar = rootView.findViewById(R.id.main_tab_title_bar);
        topDivider = rootView.findViewById(R.id.top_divide);
        errorView = rootView.findViewById(R.id.error_layout);
        lockTipsView = rootView.findViewById(R.id.locking_tips_layout);
        webView = rootView.findViewById(R.id.webview);
        progressBar = rootView.findViewById(R.id.webProgressbar);
        countDownView = rootView.findViewById(R.id.count_down_layout);

        linkRouter = new JsBridgeHandler();
        // Only bind simple layout title actions when enabled

        if (simpleLayout) {
            if (titleBar != null) {
                // nativeTitle shows the left button and picks the second right button from markers
                // in startUrl; otherwise the title bar gets a fixed colour.
                if (nativeTitle) {
                    titleBar.setLeftButtonVisible(true);
                    if (startUrl.contains(StringHelper.combine("", ""))) {
                        titleBar.setRightResource2(R.mipmap.fishingtower, R.string.commissionsimply);
                        titleBar.setRight2Rule();
                    } else if (startUrl.contains(StringHelper.combine("", ""))) {
                        titleBar.setRightResource2(R.mipmap.hypothesisoccasionally, 0);
                        titleBar.setRight2Rule();
                    }
                } else {
                    titleBar.colorStyle.setColorValue(this.getResources().getColor(R.color.accompanymeaning), this.getResources().getColor(R.color.accompanymeaning));
                }

                titleBar.setAppTitle(this.pageTitle);
                titleBar.setBtnClickListener(new DialogClickListener() {
                    public void onClick(int btnId) {
                        LogUtil.info(StringHelper.combine("", "") + currentPageUrl);
                        // The second right button either loads a fixed page, opens a web page with
                        // fixed parameters, or enters settings, depending on the current URL's
                        // marker. Without nativeTitle it uses rightUrl and rightTitle from
                        // setTitleAndRight.
                        if (btnId == R.id.title_right_btn2) {
                            if (nativeTitle) {
                                if (!TextUtils.isEmpty(currentPageUrl) && currentPageUrl.contains(StringHelper.combine("", ""))) {
                                    String mine = StringHelper.combine("", "");
                                    webView.loadUrl(mine);
                                } else if (!TextUtils.isEmpty(currentPageUrl) && currentPageUrl.contains(StringHelper.combine("", ""))) {
                                    String idUrl = StringHelper.combine("", "");
                                    CampaignDistribute param = new CampaignDistribute();
                                    param.putString(StringHelper.combine("", ""), idUrl);
                                    param.putString(StringHelper.combine("", ""), StringHelper.combine("", ""));
                                    ActivityManager.openWebPage(getActivity(), param, true, false);
                                } else if (!TextUtils.isEmpty(currentPageUrl) && currentPageUrl.contains(StringHelper.combine("", ""))) {
                                    (new SettingsDispatcher()).enterApp(getActivity());
                                }
                            } else {
                                if (!TextUtils.isEmpty(rightUrl)) {
                                    // A right title equal to a certain string opens a separate web
                                    // page; any other title loads rightUrl wrapped in a fixed
                                    // prefix and suffix inside this WebView.
                                    if (rightTitle.equals(QuiteRepresent.getAppString(R.string.thereintense))) {
                                        String idUrl = StringHelper.combine("", "");
                                        CampaignDistribute param = new CampaignDistribute();
                                        param.putString(StringHelper.combine("", ""), idUrl);
                                        param.putString(StringHelper.combine("", ""), StringHelper.combine("", ""));
                                        ActivityManager.openWebPage(getActivity(), param, true, false);
                                    } else {
                                        String url = StringHelper.combine("", "") + rightUrl + StringHelper.combine("", "");
                                        webView.loadUrl(url);
                                    }
                                }
                            }
                        } else if (btnId == R.id.title_right_btn) {
                            // On a page carrying this marker, the activity finishes with result
                            // 311. Otherwise itemId leads to a detail screen when its order has a
                            // non-zero value, or to a message.
                            if (currentPageUrl.contains(StringHelper.combine("", ""))) {
                                getActivity().setResult(311);
                                getActivity().finish();
                            } else {
                                if (itemId != 0) {
                                    CampaignDistribute distribute = OrderManager.getInstance().getById(itemId);
                                    if (distribute != null && distribute.getInt(StringHelper.combine("", "")) != 0) {
                                        ActivityManager.openDetail(getActivity(), itemId, distribute.getInt(StringHelper.combine("", "")), 0, null);
                                    } else {
                                        showLoading2(QuiteRepresent.getAppString(R.string.analysisaware));
                                    }
                                }
                            }
                        } else if (btnId == R.id.title_left_btn) {
                            onBackClick();
                        }
                    }
                });
                titleBar.setVisibility(View.VISIBLE);
            }
        } else {
            // In the non-simple layout the back image starts hidden and finishes the activity when
            // tapped; setProgressValue and onPageFinished keep it hidden.
            backImage = rootView.findViewById(R.id.webBackImage);
            this.backImage.setVisibility(View.GONE);
            this.backImage.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    WebPageFragment.this.getActivity().finish();
                }
            });
        }

        if (this.getActivity() != null && this.getActivity() instanceof BaseActivity) {
            LinearLayout titleBar2 = ((BaseActivity) this.getActivity()).mTitleBar;
            if (titleBar2 != null && titleBar2.getVisibility() == View.VISIBLE) {
                this.backImage.setVisibility(View.GONE);
                // When the host activity shows its own title bar, the progress bar moves up by 50
                // dp.
                this.setProgressOffset(-50);
            }
        }

        if (this.pageType.equals(StringHelper.combine("", ""))) {
            this.topDivider.setVisibility(View.VISIBLE);
        }

        this.errorView.setClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                WebPageFragment.this.retryLoad();
            }
        });

        this.lockTipsView.setBtnClickListener(new ReceiveBarely.TipClickListener() {
            public void onTipClick(int tipType) {
                if (tipType == R.id.tv_tip1) {
                    ActivityManager.openUnlock(getActivity(), false);
                } else if (tipType == R.id.tv_tip2) {
                    (new SettingsDispatcher()).enterApp(getActivity());
                }

            }
        });


        this.progressBar.show();
        this.progressBar.setProgress(10);
        // Without network the error view shows at once, yet the load below is still posted.
        if (!NetworkUtil.isNetworkAvailable()) {
            this.errorView.setVisibility(View.VISIBLE);
            this.progressBar.setWebProgress(100);
            if (this.progressBar != null) {
                this.progressBar.hide();
            }
        } else {
            this.errorView.setVisibility(View.GONE);
        }

        try {
            // A failure to set this window flag is ignored.
            this.getActivity().getWindow().setFlags(16777216, 16777216);
        } catch (Exception e) {
        }

        this.createCacheDir();
        this.initWebView();

        if (!TextUtils.isEmpty(this.argUrl)) {
            // Must exist before loadWebPage runs, so that the first load already uses an endpoint.
            this.offlinePackage = new EndpointRetry(this.argUrl);
        }

        // URLs that contain a certain string are left as they are; all others get parameters and
        // placeholder values from buildUrl.
        if (!this.startUrl.contains(QuiteRepresent.getAppString(R.string.averagetourist))) {
            this.startUrl = this.buildUrl(this.startUrl);
        }

        LogUtil.errorTag(this.logTag, StringHelper.combine("", "") + this.startUrl);
        // post defers the first load until the view's queue runs it, after initViews returns.
        this.webView.post(new Runnable() {
            public void run() {
                WebPageFragment.this.loadWebPage();
            }
        });

        // The cookie store is synced once per initViews.
        CookieSyncManager.createInstance(this.getActivity());
        CookieSyncManager.getInstance().sync();
    }

    public final void loadWebPage() {
        if (webView != null) {
            if (offlinePackage != null) {
                loadingUrl = offlinePackage.getUrl() + startUrl;
            } else {
                loadingUrl = startUrl;
            }
            LogUtil.infoTag(logTag, StringHelper.combine("", "") + loadingUrl);
            startTimeout();
            webView.loadUrl(loadingUrl);
            LogBuffer.getInstance().append(GTConfig.instance().getMode()
                    + StringHelper.combine("", "") + loadingUrl, false, true);
        }
    }

    /**
     * True means the URL was handled outside this WebView or blocked; false lets the WebView load
     * it. The checks run in order, and the first match wins. Any exception returns false.
     */
    public boolean shouldOpenUrl(String url) {
        try {
            lastUrl = url;
            LogUtil.infoTag(this.logTag, StringHelper.combine("", "") + url);
            // For one pageType, every navigation opens in a new page screen, so this WebView never
            // leaves its first page.
            if (this.pageType.equals(StringHelper.combine("", ""))) {
                CampaignDistribute distribute = new CampaignDistribute();
                distribute.putString(StringHelper.combine("", ""), StringHelper.combine("", ""));
                distribute.putString(StringHelper.combine("", ""), url);
                distribute.putBoolean(StringHelper.combine("", ""), Boolean.TRUE);
                ActivityManager.openPage(this.getActivity(), distribute);
                return true;
            } else if (url != null && url.contains(StringHelper.combine("", ""))) {
                Intent viewIntent = new Intent(StringHelper.combine("", ""), Uri.parse(url));
                this.startActivity(viewIntent);
                return true;
            } else {
                if (url != null && url.contains(StringHelper.combine("", ""))) {
                    if (DeviceHelper.getInstance().isPackageInstalled(this.getActivity(), StringHelper.combine("", ""))) {
                        // The target starts four characters after the marker's position; a marker
                        // found at index 10 gives a target starting at index 14. That target
                        // replaces a placeholder in a fixed link template.
                        int start = url.indexOf(StringHelper.combine("", ""));
                        String target = url.substring(start + 4);
                        String link = StringHelper.combine("", "").replace(StringHelper.combine("", ""), target);
                        Uri linkUri = Uri.parse(link);
                        Intent linkIntent = new Intent(StringHelper.combine("", ""), linkUri);
                        this.startActivity(linkIntent);
                    } else {
                        // When the needed app is missing, a message is shown, and the URL is still
                        // consumed.
                        MessageDialog.createFromResources(this.getActivity(), 0, R.string.sadroof, R.string.kindobject).show();
                    }

                    return true;
                } else if (url != null && url.contains(StringHelper.combine("", ""))) {
                    try {
                        Intent schemeIntent = new Intent(StringHelper.combine("", ""), Uri.parse(url));
                        this.startActivity(schemeIntent);
                    } catch (ActivityNotFoundException e) {
                        // The message is shown only while the fragment is resumed and visible; the
                        // URL counts as handled either way.
                        if (this.isResumed() && !this.isHidden() && this.getActivity() != null) {
                            String supportTips = ConfigUtil.instance().getCacheConfig().optString(StringHelper.combine("", ""));
                            this.showLoading2(supportTips);
                        }
                    }

                    return true;
                } else if (!url.contains(StringHelper.combine("", "")) && !url.contains(StringHelper.combine("", ""))) {
                    if (url.endsWith(StringHelper.combine("", ""))) {
                        Uri fileUri = Uri.parse(url);
                        Intent fileIntent = new Intent(StringHelper.combine("", ""), fileUri);
                        this.startActivity(fileIntent);
                        return true;
                    } else if (url.contains(StringHelper.combine("", ""))) {
                        // With a valid trade config, mode 2 starts a flow and any other mode opens
                        // the trade screen; without one, the login screen opens.
                        if (TradeUtil.hasValidConfig()) {
                            if (GTConfig.instance().getMode() == 2) {
                                (new CampaignFlow(this.hostActivity)).startFlowNoView(1, StringHelper.combine("", ""));
                            } else {
                                ActivityManager.openTrade(this.hostActivity, 0.0D);
                            }
                        } else {
                            ActivityManager.startLogin(this.hostActivity, true);
                        }

                        return true;
                    } else if (url.contains(StringHelper.combine("", ""))) {
                        (new SettingsDispatcher()).enterApp(this.hostActivity);
                        return true;
                    } else {
                        if (url.contains(StringHelper.combine("", ""))) {
                            if (url.contains(StringHelper.combine("", ""))) {
                                // The second part after the split is decoded and opened. Without
                                // the inner marker, the URL is consumed and nothing happens.
                                String[] parts = url.split(StringHelper.combine("", ""));
                                String encoded = parts[1];
                                Intent decodedIntent = new Intent(StringHelper.combine("", ""), Uri.parse(UrlDecoder.decodeValue(encoded)));
                                this.startActivity(decodedIntent);
                            }

                            return true;
                        } else {
                            if (url.startsWith(StringHelper.combine("", ""))) {
                                // URLs with this prefix are decoded as a whole and opened with an
                                // intent.
                                Uri decodedUri = Uri.parse(UrlDecoder.decodeValue(url));
                                Intent decodedIntent = new Intent(StringHelper.combine("", ""), decodedUri);
                                this.startActivity(decodedIntent);
                                return true;
                            }

                            // linkRouter may claim the URL; a true result stops the WebView from
                            // loading it.
                            if (this.linkRouter.isUnavailable(this.getActivity(), url)) {
                                return true;
                            }

                            // Reaching backUrl ends config mode, and the page still loads.
                            if (url.contains(this.backUrl)) {
                                LogUtil.infoTag(this.logTag, this.backUrl);
                                this.linkRouter.configEnabled = false;
                            }

                            return false;
                        }
                    }
                } else {
                    // A URL with this marker swaps in the fixed page from loadBlankPage; every URL
                    // here is blocked.
                    if (url.contains(StringHelper.combine("", ""))) {
                        this.loadBlankPage();
                    }
                    return true;
                }
            }
        } catch (Exception e) {
            LogUtil.infoTag(this.logTag, StringHelper.combine("", "") + e.getMessage());
            return false;
        }
    }

    /**
     * Clearing loadFailed first lets onPageFinished handle the reload.
     */
    public void retryLoad() {
        this.loadFailed = false;
        this.reloadPage();
    }

    /**
     * Nothing happens without network. Otherwise the error view is hidden, offlinePackage is reset
     * and the page is loaded again with a new timeout.
     */
    public void reloadPage() {
        if (NetworkUtil.isNetworkAvailable()) {
            if (this.errorView != null) {
                this.errorView.setVisibility(View.GONE);
            }

            if (this.webView != null) {
                if (offlinePackage != null) {
                    offlinePackage.reset();
                }
                loadWebPage();
            }

        }
    }

    /**
     * While loadState is 0, a page on backUrl reloads initialUrl. Otherwise both URLs are cut at a
     * marker and compared; on the start page, or with no history, the page closes, and else the
     * WebView goes back.
     */
    public void handleBack() {
        if (this.loadState == 0) {
            LogUtil.infoTag(this.logTag, currentPageUrl + StringHelper.combine("", "") + this.initialUrl);
            if (!TextUtils.isEmpty(this.currentPageUrl) && this.currentPageUrl.contains(this.backUrl)) {
                this.webView.loadUrl(this.initialUrl);
            } else {
                String currentUrl = this.currentPageUrl;
                String initialUrl = this.initialUrl;
                // Only the part before the marker is compared; a URL that the marker splits into X
                // and Y counts as X.
                if (!TextUtils.isEmpty(this.currentPageUrl) && this.currentPageUrl.contains(StringHelper.combine("", ""))) {
                    String[] sections = this.currentPageUrl.split(StringHelper.combine("", ""));
                    currentUrl = sections[0];
                }

                if (this.initialUrl.contains(StringHelper.combine("", ""))) {
                    String[] sections = this.initialUrl.split(StringHelper.combine("", ""));
                    initialUrl = sections[0];
                }

                // An empty initialUrl means no page has finished yet, so back closes the page.
                if (TextUtils.isEmpty(this.initialUrl) || currentUrl.equals(initialUrl)) {
                    this.closePage(this.getActivity());
                } else if (this.webView.canGoBack()) {
                    this.webView.goBack();
                } else {
                    this.closePage(this.getActivity());
                }
            }
        } else {
            this.closePage(this.getActivity());
        }

    }

    /**
     * Checks run in order: a marker page shows the non-business exit dialog; a backUrl page ends
     * config mode and goes back; config mode either reloads once or shows the business exit
     * dialog; otherwise handleBack decides.
     */
    public void onBackClick() {
        if (!TextUtils.isEmpty(this.currentPageUrl) && this.currentPageUrl.contains(StringHelper.combine("", ""))) {
            this.showExitDialog(this.hostActivity, false);
        } else if (!TextUtils.isEmpty(this.currentPageUrl) && this.currentPageUrl.contains(this.backUrl)) {
            this.linkRouter.configEnabled = false;
            this.handleBack();
        } else if (this.linkRouter.configEnabled) {
            if (this.reloadPending) {
                this.webView.loadUrl(this.initialUrl);
                this.reloadPending = false;
            } else {
                this.showExitDialog(this.hostActivity, true);
            }
        } else {
            this.handleBack();
        }

    }

    /**
     * Returns true only when this visible fragment's WebView has history; the caller then treats
     * back as consumed. A page with a certain marker shows the activity's exit dialog or finishes
     * instead of going back.
     */
    public boolean handleBackPressed() {
        if (this.webView != null && this.getUserVisibleHint()) {
            if (this.webView.canGoBack()) {
                if (this.isAdded()) {
                    String url = this.webView.getUrl();
                    if (!TextUtils.isEmpty(url) && url.contains(StringHelper.combine("", ""))) {
                        Activity activity = this.getActivity();
                        if (activity instanceof WoundPastActivity) {
                            ((WoundPastActivity) activity).showExitDialog();
                        } else {
                            activity.finish();
                        }
                    } else {
                        this.webView.goBack();
                    }
                }

                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * closeRequested closes at once. In full-screen mode, a non-business exit closes and a
     * business exit shows the tip dialog. Otherwise a confirm dialog asks first.
     */
    public void showExitDialog(final Activity context, final boolean businessFlag) {
        if (this.linkRouter.closeRequested) {
            this.closePage(this.getActivity());
        } else if (!businessFlag && GTConfig.instance().fullScreenFlag) {
            this.closePage(this.getActivity());
        } else if (businessFlag && GTConfig.instance().fullScreenFlag) {
            this.showTipDialog(context);
        } else {
            if (this.confirmDialog == null) {
                String message = QuiteRepresent.getAppString(R.string.windowdesperate);
                String confirmTxt = QuiteRepresent.getAppString(R.string.iraqilow);
                String cancelTxt = QuiteRepresent.getAppString(R.string.ringprofit);
                this.confirmDialog = new ConfirmDialog(context, message, confirmTxt, cancelTxt);
                this.confirmDialog.setCancelable(false);
                this.confirmDialog.setCanceledOnTouchOutside(false);
                this.confirmDialog.setCallback(new DialogClickListener() {
                    public void onClick(int clickId) {
                        // Only the negative button acts: a business exit then opens the close
                        // dialog, and any other exit closes the page. Every click dismisses the
                        // dialog and sets it to null.
                        if (clickId != R.id.action_btn_pos && clickId == R.id.action_btn_neg) {
                            if (businessFlag) {
                                showCloseDialog(context);
                            } else {
                                closePage(getActivity());
                            }
                        }
                        confirmDialog.dismiss();
                        confirmDialog = null;
                    }
                });
            }
            if (this.confirmDialog != null) {
                this.confirmDialog.show();
            }
            // The dismiss listener sets the field to null so the next call builds a new dialog.
            this.confirmDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                public void onDismiss(DialogInterface dialogInterface) {
                    if (WebPageFragment.this.confirmDialog != null) {
                        WebPageFragment.this.confirmDialog.cancel();
                        WebPageFragment.this.confirmDialog = null;
                    }
                }
            });
        }
    }

    /**
     * Shown only when the view is hidden, the URL carries a marker, the mode is 1, full screen is
     * off and a sign-in flag is not yet recorded. Visibility changes on the UI thread, while
     * setVisibleView runs on the calling thread.
     */
    public void showCountDown() {
        if (this.countDownView != null && this.countDownView.getVisibility() != View.VISIBLE) {
            if (this.currentPageUrl.contains(StringHelper.combine("", "")) && GTConfig.instance().getMode() == 1 && !GTConfig.instance().fullScreenFlag && !SignInHelper.isRecordedFlag(StringHelper.combine("", ""))) {
                this.hostActivity.runOnUiThread(new Runnable() {
                    public void run() {
                        countDownView.setVisibility(View.VISIBLE);
                    }
                });
                if (this.countDownView != null) {
                    this.countDownView.setVisibleView(true, StringHelper.combine("", ""), 53);
                }
            }

        }
    }

    /**
     * Hides the view and cancels its countdown on the UI thread; an already hidden view is left
     * alone.
     */
    public void hideCountDown() {
        if (this.countDownView != null && this.countDownView.getVisibility() != View.GONE) {
            this.hostActivity.runOnUiThread(new Runnable() {
                public void run() {
                    countDownView.setVisibility(View.GONE);
                    countDownView.cancelCountDown();
                }
            });
        }

    }

    /**
     * Safe to call repeatedly; a task that already ran or was cancelled is simply dropped.
     */
    public void cancelTimeout() {
        if (this.timeoutTask != null) {
            this.timeoutTask.cancel();
            this.timeoutTask = null;
        }

    }

    /**
     * Does nothing while detached. On the first load with endpoints left, it falls back the same
     * way the timeout does. Otherwise it shows the error code and host, notifies the listener and
     * sets loadFailed, which blocks onPageFinished until retryLoad.
     */
    public void showError(int errorCode, String failingUrl) {
        if (this.isAdded()) {
            if (firstLoad2 && offlinePackage != null && offlinePackage.hasNext()) {
                skipNextFinish = true;
                cancelTimeout();
                webView.setVisibility(View.GONE);
                loadWebPage();
                return;
            }
            // Cleared so that a later error does not skip the default handling in onReceivedError.
            skipNextFinish = false;

            String host = StringUtils.extractHost(failingUrl);
            LogUtil.errorTag(logTag, StringHelper.combine("", "") + host);
            errorView.setTextValue(QuiteRepresent.getAppString(R.string.coverroll) + StringHelper.combine("", "") + errorCode + StringHelper.combine("", "") + host);
            this.errorView.setVisibility(View.VISIBLE);
            this.progressBar.setWebProgress(100);
            this.webView.setVisibility(View.GONE);
            LogUtil.debugTag(StringHelper.combine("", ""), StringHelper.combine("", ""));
            if (this.pageListener != null) {
                LogUtil.debugTag(StringHelper.combine("", ""), StringHelper.combine("", ""));
                this.pageListener.onPageError();
            }

            if (this.progressBar != null) {
                this.progressBar.hide();
            }

            this.loadFailed = true;
        }
    }

    /**
     * The title changes are posted to the UI thread, while rightUrl is set at once on the calling
     * thread. One rightName value shows an icon and clears the colours; an empty name hides the
     * button.
     */
    public void setTitleAndRight(final String title, final String rightName, final String url) {
        if (this.titleBar != null && this.hostActivity != null) {
            this.hostActivity.runOnUiThread(new Runnable() {
                public void run() {
                    titleBar.setAppTitle(title);
                    rightTitle = rightName;
                    if (rightName.equals(StringHelper.combine("", ""))) {
                        titleBar.setRightResource2(R.mipmap.decidestrengthen, 0);
                        titleBar.colorStyle.setColorValue(0, 0);
                    } else {
                        titleBar.setRightResource2(0, rightName);
                        titleBar.colorStyle.setColorValue(WebPageFragment.this.getResources().getColor(R.color.accompanymeaning), WebPageFragment.this.getResources().getColor(R.color.accompanymeaning));
                    }

                    titleBar.setRight2Rule();
                    if (TextUtils.isEmpty(rightName)) {
                        titleBar.setRightButton2(false);
                    } else {
                        titleBar.setRightButton2(true);
                    }

                }
            });
            rightUrl = url;
        }

    }

    public final void setProgressOffset(int offset) {
        // Unit 1 is density-independent pixels, so an offset of -50 on a screen with density 3
        // moves the bar by -150 px.
        float v = TypedValue.applyDimension(1, (float) offset, this.getResources().getDisplayMetrics());
        this.progressBar.setTranslationY(v);
    }

    /**
     * Above 70 percent, a visible back image is hidden, so it only covers the early part of a
     * load.
     */
    public final void setProgressValue(int progress) {
        if (this.progressBar != null) {
            if (this.errorView == null || this.errorView.getVisibility() != View.VISIBLE) {
                this.progressBar.setWebProgress(progress);
            } else {
                this.progressBar.hide();
            }
        }

        if (progress > 70) {
            if (this.backImage != null && this.backImage.getVisibility() == View.VISIBLE) {
                this.backImage.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public int getLayoutId() {
        // simpleLayout comes from the arguments read in onCreate.
        return this.simpleLayout ? R.layout.volunteereliminate : R.layout.myselfdecision;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 3://相册成功获取到了Uri
                    try {
                        Uri uri = null;
                        if (data != null) {
                            uri = data.getData();
                        } else {
                            // Without data, the helper resolves a path; if that file is missing,
                            // the camera path is tried. If both are missing, the camera path is
                            // cleared and the page's callback stays pending.
                            String path = permissionHelper.resolveResultPath(data);
                            if (TextUtils.isEmpty(path) || !new File(path).exists()) {
                                //第二拍照获取,再拿缓存图片
                                path = permissionHelper.cameraPath;
                                if (TextUtils.isEmpty(path) || !new File(path).exists()) {
                                    permissionHelper.cameraPath = null;
                                    return;
                                }
                            }
                            uri = Uri.fromFile(new File(path));
                        }

                        // On success the page receives the compressed Uri; on error it receives
                        // the source Uri, so a failed compression still uploads the original.
                        ImageUtils.compressWithCallback(hostActivity, uri, new CropCallback() {
                            @Override
                            public void onSuccess(Uri outputUri) {
                                if (filePathCallback != null) {
                                    filePathCallback.onReceiveValue(outputUri);
                                }
                                if (filePathCallbacks != null) {
                                    filePathCallbacks.onReceiveValue(new Uri[]{outputUri});
                                }
                            }

                            @Override
                            public void onError(Throwable e, Uri sourceUri) {
                                if (filePathCallback != null) {
                                    filePathCallback.onReceiveValue(sourceUri);
                                }
                                if (filePathCallbacks != null) {
                                    filePathCallbacks.onReceiveValue(new Uri[]{sourceUri});
                                }
                            }
                        });
                    } catch (Exception ex) {
                    }
                    break;

                case 4:  // 调用相机拍照

                    try {
                        Uri imageUri = null;
                        // From API 29 the helper's imageUri is used directly instead of a file
                        // path.
                        if (Build.VERSION.SDK_INT >= 29) {
                            if (permissionHelper.imageUri != null) {
                                imageUri = permissionHelper.imageUri;
                            }
                        } else {
                            String path = permissionHelper.resolveResultPath(data);
                            if (TextUtils.isEmpty(path) || !new File(path).exists()) {
                                //第二拍照获取,再拿缓存图片
                                path = permissionHelper.cameraPath;
                                if (TextUtils.isEmpty(path) || !new File(path).exists()) {
                                    permissionHelper.cameraPath = null;
                                    return;
                                }
                            }
                            imageUri = Uri.fromFile(new File(path));
                        }
                        final Uri imageUrl = imageUri;

                        ImageUtils.compressWithCallback(hostActivity, imageUrl, new CropCallback() {
                            @Override
                            public void onSuccess(Uri outputUri) {
                                if (filePathCallback != null) {
                                    filePathCallback.onReceiveValue(outputUri);
                                }
                                if (filePathCallbacks != null) {
                                    filePathCallbacks.onReceiveValue(new Uri[]{outputUri});
                                }
                            }

                            @Override
                            public void onError(Throwable e, Uri sourceUri) {
                                if (filePathCallback != null) {
                                    filePathCallback.onReceiveValue(sourceUri);
                                }
                                if (filePathCallbacks != null) {
                                    filePathCallbacks.onReceiveValue(new Uri[]{sourceUri});
                                }
                            }
                        });
                    } catch (Exception ex) {
                    }
                    break;

            }
        } else {
            clearFileCallbacks();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            params = bundle.getParcelable(StringHelper.combine("", ""));
            if (params != null) {
                pageType = params.getString(StringHelper.combine("", ""));
                pageTitle = params.getString(StringHelper.combine("", ""));
                startUrl = params.getString(StringHelper.combine("", ""));
                simpleLayout = params.getBoolean(StringHelper.combine("", ""));
                nativeTitle = params.getBoolean(StringHelper.combine("", ""));
                argUrl = params.getString(StringHelper.combine("", ""));
                referrer = params.getString(StringHelper.combine("", ""));
            }
            pageScale = DeviceInfo.getScale();
            LogUtil.infoTag(logTag, StringHelper.combine("", "") + startUrl);
        }
    }

    @Override
    public void onDestroy() {
        if (webView != null) {
            webView.setVisibility(View.GONE);
            webView.destroy();
            webView = null;
        }

        if (trackerSession != null) {
            trackerSession.release();
            trackerSession = null;
        }

        try {
            cancelTimeout();
            if (timer != null) {
                timer.cancel();
                timer = null;
            }

            if (uiHandler != null) {
                uiHandler.removeCallbacksAndMessages(null);
                uiHandler = null;
            }
            super.onDestroy();
        } catch (Exception e) {
            LogUtil.errorTrace(StringHelper.combine("", ""), e);
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();


        if (webView != null) {
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }

            webView.setWebViewClientExtension(null);
            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.setWebViewClient(null);
            webView.setWebChromeClient(null);
            webView.clearHistory();
            webView.clearView();
            webView.removeAllViewsInLayout();
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }

        if (this.confirmDialog != null) {
            this.confirmDialog.cancel();
            this.confirmDialog = null;
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void onPageReady() {
        NativeBridge.getInstance().submitCampaigns(OrderManager.getInstance().collectIdsWith(0));
    }

    public void onPageEvent(int event, String json) {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissionHelper != null) {
            permissionHelper.onPermissionResult(requestCode, permissions, grantResults);
        }
    }
}
