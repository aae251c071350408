/*
 * About screen that finds its views, sets up the SDK WebView, and then fills the page from the
 * app's system setting config. initLayoutView must run before initViewData, because initViewData
 * uses the view fields found there. A feature flag, and whether the about text carries a marker,
 * decide how the content appears: loaded as a remote URL in the WebView, or shown as plain text in
 * a ScrollView. Exactly one of the two is visible. The app logo also comes from that config.
 */
package expand.market.ensure.deficit;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import app.callback4.RemoteConfig;
import app.search.BaseActivity;
import app.text2.StringHelper;

import com.base.common.BuildConfig_;
import com.base.common.ConfigUtil;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import expand.market.abuse.owner.QuiteRepresent;
import expand.market.again.mystery.ChinesePublication;

import hyh.ph.bn.R;

/**
 * 关于页面
 */
public class ChefFaithActivity extends BaseActivity {

    /**
     * These views stay null until initLayoutView assigns them, so nothing may touch them earlier
     * in the lifecycle.
     */
    public ChinesePublication titleBar;
    public ImageView appLogo;
    public TextView aboutTitle1, aboutText1;
    /**
     * aboutWebView and aboutScrollView are alternatives: every path in initViewData makes one
     * VISIBLE and the other GONE.
     */
    public WebView aboutWebView;

    public ScrollView aboutScrollView;
    public View iconGroup;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initLayoutView() {
        titleBar = (ChinesePublication) findViewById(R.id.common_title_bar);
        appLogo = (ImageView) findViewById(R.id.iv_app_logo);


        aboutTitle1 = (TextView) findViewById(R.id.about_title_1);
        aboutText1 = (TextView) findViewById(R.id.about_text_1);
        aboutWebView = (WebView) findViewById(R.id.about_wv);
        aboutScrollView = (ScrollView) findViewById(R.id.about_sv);
        iconGroup = findViewById(R.id.icon_group);

        // This must come after aboutWebView is assigned, because configureWebView reads its
        // settings straight away.
        configureWebView();

        titleBar.setAppTitle(R.string.actresssignificance);
    }

    /**
     * Prepares aboutWebView before any URL is loaded. It enables JavaScript, DOM storage, zoom and
     * a wide viewport, and blocks HTTP content inside HTTPS pages. It puts cache, database and
     * geolocation storage under an app-private directory. At the end it registers the script
     * bridge object.
     */
    public final void configureWebView() {

        // 设置缓存
        final com.tencent.smtt.sdk.WebSettings settings = aboutWebView.getSettings();
        settings.setAllowFileAccess(true);
        settings.setLayoutAlgorithm(com.tencent.smtt.sdk.WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setSupportZoom(true);
        // Appends to the default user agent instead of replacing it, so the WebView's own
        // identification stays at the front.
        settings.setUserAgentString(settings.getUserAgentString() + StringHelper.combine("", ""));
        settings.setBuiltInZoomControls(true);
        settings.setUseWideViewPort(true);
        settings.setSupportMultipleWindows(false);
        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptEnabled(true);
        settings.setGeolocationEnabled(true);
        settings.setBlockNetworkImage(false);
        settings.setSavePassword(false);
        settings.setAppCacheMaxSize(java.lang.Long.MAX_VALUE);
        // getDir creates the directory if it does not exist, and MODE_PRIVATE limits it to this
        // app. Its path is reused for the database and geolocation stores below.
        settings.setAppCachePath(getDir(StringHelper.combine("", ""), MODE_PRIVATE).getPath());
        settings.setDatabasePath(getDir(StringHelper.combine("", ""), MODE_PRIVATE).getPath());
        settings.setGeolocationDatabasePath(getDir(StringHelper.combine("", ""), MODE_PRIVATE).getPath());
        settings.setPluginState(com.tencent.smtt.sdk.WebSettings.PluginState.ON_DEMAND);
        settings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW);

        aboutWebView.getSettings().setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW);

        ///与js交互注册
        aboutWebView.addJavascriptInterface(new chefFaithSpringDanger(), StringHelper.combine("", ""));
    }

    public class chefFaithSpringDanger {
        @JavascriptInterface
        public void toAppPage(String path) {

        }
    }

    @Override
    public int getLayoutView() {
        return R.layout.eachbook;
    }


    @SuppressLint("SetTextI18n")
    @Override
    public void initViewData() {
        // The first title line shows a prefix followed by BuildConfig_.metaAppId.
        aboutTitle1.setText(StringHelper.combine("", "") + BuildConfig_.metaAppId);
        // The flag chooses the source text: getAboutWe when it is set, getAboutWeInfo otherwise.
        // Both branches then apply the same display rule.
        if (ConfigUtil.instance().isFeatureThree()) {
            String aboutContent = QuiteRepresent.getApp().mSystemSettingConfig.getAboutWe();
            // The null check comes first so contains is never called on null. A null value falls
            // to the else branch, where setText(null) leaves the text empty.
            if (null != aboutContent && aboutContent.contains(StringHelper.combine("", ""))) {
                aboutContent = aboutContent.replace(StringHelper.combine("", ""), "");
                // The marker is stripped, and the rest becomes the path appended to the remote
                // list base URL plus a joining piece. The config value therefore carries only the
                // path part.
                String url = RemoteConfig.getInstance().getCurrentListUrl() + StringHelper.combine("", "") + aboutContent;
                aboutWebView.setVisibility(View.VISIBLE);
                aboutScrollView.setVisibility(View.GONE);

                aboutWebView.loadUrl(url);

            } else {
                aboutWebView.setVisibility(View.GONE);
                aboutScrollView.setVisibility(View.VISIBLE);
                aboutText1.setText(QuiteRepresent.getApp().mSystemSettingConfig.getAboutWe());
            }
        } else {
            String aboutContent = QuiteRepresent.getApp().mSystemSettingConfig.getAboutWeInfo();

            // Same rule as the flagged branch above, applied to getAboutWeInfo.
            if (null != aboutContent && aboutContent.contains(StringHelper.combine("", ""))) {
                aboutContent = aboutContent.replace(StringHelper.combine("", ""), "");
                String url = RemoteConfig.getInstance().getCurrentListUrl() + StringHelper.combine("", "") + aboutContent;
                aboutWebView.setVisibility(View.VISIBLE);
                aboutScrollView.setVisibility(View.GONE);

                aboutWebView.loadUrl(url);
            } else {
                aboutWebView.setVisibility(View.GONE);
                aboutScrollView.setVisibility(View.VISIBLE);
                aboutText1.setText(QuiteRepresent.getApp().mSystemSettingConfig.getAboutWeInfo());
            }
        }

        // Runs after either branch, so the logo is set whichever content mode was chosen.
        appLogo.setImageResource(QuiteRepresent.getApp().mSystemSettingConfig.getAppIconResId());
    }
}
