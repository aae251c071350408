/*
 * Shows a recommendation text taken from the system setting config, either as a page in a
 * JavaScript-enabled WebView or as plain text inside a scroll view. setActivityParam reads the
 * title and left label from intent extras, and initLayoutView, which uses both, binds the views
 * and picks which of the two is visible.
 */
package expand.market.fuel;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import app.search.BaseActivity;
import app.text2.StringHelper;
import app.callback4.RemoteConfig;

import expand.market.abuse.owner.QuiteRepresent;

import hyh.ph.bn.R;

public class ConstantFourActivity extends BaseActivity {



    public String title;
    public String leftResource;
    public TextView descView;
    public WebView webView;
    public View scrollView;

    @Override
    public void initLayoutView() {
        descView = (TextView) findViewById(R.id.qpp_des_view);
        webView = (WebView) findViewById(R.id.app_des_webview);
        scrollView = findViewById(R.id.app_des_scrollview);
        //支持JS
        webView.getSettings().setJavaScriptEnabled(true);

        mTitleBar.setAppTitle(title);
        mTitleBar.setLeftResource(leftResource);

        // Without a config only the text is cleared; visibility stays as the layout defines it.
        if (null != QuiteRepresent.getApp().mSystemSettingConfig) {
            String des = QuiteRepresent.getApp().mSystemSettingConfig.getAppRecommend();
            // A description starting with one decoded prefix is loaded as a URL as it is, and the
            // scroll view is hidden.
            if (null != des && des.startsWith(StringHelper.decode("", ""))) {
                webView.loadUrl(des);
                webView.setVisibility(View.VISIBLE);
                scrollView.setVisibility(View.GONE);
            } else if (null != des && des.contains(StringHelper.decode("", ""))) {
                // The URL is built from the remote config's current list URL, a decoded segment,
                // and the description with its marker removed.
                String imageUrlPrefix = RemoteConfig.getInstance().getCurrentListUrl() + StringHelper.decode("", "") + des.replace(StringHelper.decode("", ""), "");

                webView.loadUrl(imageUrlPrefix);
                webView.setVisibility(View.VISIBLE);
                scrollView.setVisibility(View.GONE);
            } else {
                // Otherwise the description is shown as text in the scroll view.
                webView.setVisibility(View.GONE);
                scrollView.setVisibility(View.VISIBLE);
                descView.setText(des);
            }
        } else {
            descView.setText("");
        }
    }

    @Override
    public void initViewData() {

    }

    @Override
    public int getLayoutView() {
        return R.layout.earthdepth;
    }

    @Override
    public void setActivityParam() {
        // Both fields stay null when the intent has no such extras.
        if (getIntent() != null) {
            leftResource = getIntent().getStringExtra(StringHelper.decode("", ""));
            title = getIntent().getStringExtra(StringHelper.decode("", ""));
        }
    }

}
