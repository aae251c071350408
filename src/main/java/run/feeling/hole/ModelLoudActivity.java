/*
 * Shows either the privacy agreement (agreementType 1) or the service agreement (any other value),
 * taken from the app's mSystemSettingConfig. setActivityParam reads the left label, the title and
 * the type from the intent, and initLayoutView uses them. Depending on the agreement string, it
 * loads the string directly into the JavaScript-enabled WebView, loads a URL assembled from
 * RemoteConfig's current list URL, or shows the string as plain text in descView. It toggles which
 * of the WebView and the scroll container is visible to match.
 */
package run.feeling.hole;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import app.search.BaseActivity;
import app.callback4.RemoteConfig;
import app.text2.StringHelper;

import expand.market.abuse.owner.QuiteRepresent;

import hyh.ph.bn.R;

public class ModelLoudActivity extends BaseActivity {
    public TextView descView;
    /**
     * Defaults to 1 both here and as the getIntExtra fallback, so a missing extra shows the
     * privacy agreement.
     */
    public int agreementType = 1;
    public String title;
    public String leftResource;
    public WebView webView;
    public View scrollView;

    @Override
    public int getLayoutView() {
        return R.layout.earthdepth;
    }

    @Override
    public void initLayoutView() {
        descView = (TextView) findViewById(R.id.qpp_des_view);
        webView = (WebView) findViewById(R.id.app_des_webview);
        scrollView = findViewById(R.id.app_des_scrollview);
        webView.getSettings().setJavaScriptEnabled(true);
        // title and leftResource hold whatever setActivityParam read from the intent, and they are
        // null if it set nothing.
        mTitleBar.setAppTitle(title);
        mTitleBar.setLeftResource(leftResource);
        if (QuiteRepresent.getApp().mSystemSettingConfig != null) {
            if (agreementType == 1) {
                String agreement = QuiteRepresent.getApp().mSystemSettingConfig.getPrivacyAgreement();
                // In the first case, a string starting with the checked prefix is loaded as a URL
                // unchanged.
                if (agreement != null && agreement.startsWith(StringHelper.combine("", ""))) {
                    webView.loadUrl(agreement);
                    webView.setVisibility(View.VISIBLE);
                    scrollView.setVisibility(View.GONE);
                } else if (agreement != null && agreement.contains(StringHelper.combine("", ""))) {
                    // In the second case, the marker is removed from the string and the remainder
                    // is appended, after a separator, to RemoteConfig's current list URL.
                    agreement = RemoteConfig.getInstance().getCurrentListUrl() +
                            StringHelper.combine("", "") +
                            agreement.replace(StringHelper.combine("", ""), "");
                    webView.loadUrl(agreement);
                    webView.setVisibility(View.VISIBLE);
                    scrollView.setVisibility(View.GONE);
                } else {
                    // In the fallback case the agreement text itself is shown. A null agreement
                    // also ends up here, because both earlier tests require a non-null value.
                    descView.setText(QuiteRepresent.getApp().mSystemSettingConfig.getPrivacyAgreement());
                    webView.setVisibility(View.GONE);
                    scrollView.setVisibility(View.VISIBLE);
                }
            } else {
                // Makes the same three-way choice as the privacy branch, applied to the service
                // agreement.
                String serveAgreement = QuiteRepresent.getApp().mSystemSettingConfig.getServeAgreement();
                if (serveAgreement != null && serveAgreement.startsWith(StringHelper.combine("", ""))) {
                    webView.loadUrl(serveAgreement);
                    webView.setVisibility(View.VISIBLE);
                    scrollView.setVisibility(View.GONE);
                } else if (serveAgreement != null && serveAgreement.contains(StringHelper.combine("", ""))) {
                    serveAgreement = RemoteConfig.getInstance().getCurrentListUrl() +
                            StringHelper.combine("", "") +
                            serveAgreement.replace(StringHelper.combine("", ""), "");
                    webView.loadUrl(serveAgreement);
                    webView.setVisibility(View.VISIBLE);
                    scrollView.setVisibility(View.GONE);
                } else {
                    descView.setText(QuiteRepresent.getApp().mSystemSettingConfig.getServeAgreement());
                    webView.setVisibility(View.GONE);
                    scrollView.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // Without a system config, both types show empty text, and the visibility of the
            // WebView and the scroll container is left as laid out.
            if (agreementType == 1) {
                descView.setText("");
            } else {
                descView.setText("");
            }
        }
    }

    @Override
    public void initViewData() {

    }

    @Override
    public void setActivityParam() {
        if (getIntent() != null) {
            leftResource = getIntent().getStringExtra(StringHelper.combine("", ""));
            title = getIntent().getStringExtra(StringHelper.combine("", ""));
            agreementType = getIntent().getIntExtra(StringHelper.combine("", ""), 1);
        }
    }
}
