/*
 * Shows a web page in a WebView, with a progress bar and an error layout. initLayoutView reads the
 * URL from the launching Intent, and initViewData configures the WebView and loads that URL. A
 * main-frame load error hides the WebView and shows errorLayout with an error code and host.
 * Tapping errorLayout, or an RxBus event while it is visible, reloads the same URL, and the page
 * title is shown in the title bar.
 */
package run.container.tent.tobacco;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.search.BaseActivity;
import app.log2.LogUtil;
import schedulers.UiSchedulers;
import app.text2.StringHelper;
import app.text3.StringUtils;
import expand.market.abuse.owner.QuiteRepresent;
import expand.market.again.and.SubjectShock;
import bus.RxBus;
import functional.ThrowingConsumer;

import hyh.ph.bn.R$id;
import hyh.ph.bn.R$layout;
import hyh.ph.bn.R$string;

import run.feeling.analyst.WonderfulSake;

public class FallJoinActivity extends BaseActivity{

	public String logTag = StringHelper.combine("","");
	public WebView webView;

	public SubjectShock progressBar;

	public WonderfulSake errorLayout;

	/**
	 * Filled from the Intent extra in initLayoutView, and reused by every reload; if the extra is
	 * absent, getStringExtra returns null.
	 */
	public String url = "";

	@Override
	public void initLayoutView() {
		progressBar = findViewById(R$id.progressbar);
		errorLayout = findViewById(R$id.error_layout);
		webView = findViewById(R$id.webview);

		Intent intent = getIntent();
		url = intent.getStringExtra(StringHelper.combine("",""));
	}

	@Override
	public void initViewData() {

		errorLayout.setClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				reloadUrl();
			}
		});

		WebSettings settings = webView.getSettings();
		// Turns off the page's access to local files, including access from file URLs.
		settings.setAllowFileAccess(false);
		settings.setAllowFileAccessFromFileURLs(false);
		settings.setAllowUniversalAccessFromFileURLs(false);
		settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		settings.setSupportZoom(true);
		settings.setBuiltInZoomControls(true);
		settings.setUseWideViewPort(true);
		settings.setSupportMultipleWindows(false);
		settings.setCacheMode(WebSettings.LOAD_DEFAULT);

		settings.setDomStorageEnabled(true);
		settings.setJavaScriptEnabled(true);
		settings.setGeolocationEnabled(true);
		settings.setBlockNetworkImage(false);

		settings.setSavePassword(false);

		// Database and geolocation data are kept in app-private directories created through
		// getDir.
		settings.setDatabasePath(getDir(StringHelper.combine("",""), Context.MODE_PRIVATE).getPath());
		settings.setGeolocationDatabasePath(getDir(StringHelper.combine("",""), Context.MODE_PRIVATE).getPath());

		settings.setPluginState(WebSettings.PluginState.ON_DEMAND);

		// With this mode, an https page will not load http subresources.
		settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				if (newProgress>70 && progressBar != null) {
					progressBar.setVisibility(View.GONE);
				}
				updateProgress(newProgress);
				super.onProgressChanged(view, newProgress);
			}

			@Override
			public void onReceivedTitle(WebView view, String title) {
				super.onReceivedTitle(view, title);
				// Uses the WebView's current title rather than the title argument.
				mTitleBar.setAppTitle("" + view.getTitle());
			}
		});
		LogUtil.infoTag(logTag, StringHelper.combine("","")+ url);
        webView.loadUrl(url);

		webView.setWebViewClient(new WebViewClient());
		webView.setWebViewClient(new WebViewClient() {

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);

					progressBar.setVisibility(View.GONE);
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				//开始加载时隐藏errorLayout，显示webView
				errorLayout.setVisibility(View.GONE);
				webView.setVisibility(View.VISIBLE);
			}

			@Override
			public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
				super.onReceivedError(view, request, error);
				// Failures of subresources such as images or scripts are ignored, and only a
				// failed main document switches to the error layout.
				if (!request.isForMainFrame()) {
					return;
				}
									progressBar.setVisibility(View.GONE);
				// Only the host of the failing URL goes into the log and the error text.
				String webViewUrl = StringUtils.extractHost(view.getUrl());
				LogUtil.errorTag(logTag, StringHelper.combine("","")+ webViewUrl);
				errorLayout.setTextValue(QuiteRepresent.getAppString(R$string.coverroll) + StringHelper.combine("","") + error.getErrorCode()+ StringHelper.combine("","") + webViewUrl);
				errorLayout.setVisibility(View.VISIBLE);
				webView.setVisibility(View.GONE);

			}
		});
	}



	@Override
	public int getLayoutView() {
		return R$layout.loadenterprise;
	}


	/**
	 * Reloads the stored url and makes the WebView visible; errorLayout is then hidden by
	 * onPageStarted. The null check covers calls made before the views are looked up.
	 */
	public final void reloadUrl() {
		if (webView != null) {
			webView.loadUrl(url);
			webView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 更新加载进度
	 */

	public final void updateProgress(int newProgress) {
		// Shows the bar on every progress update and passes the percentage on.
		if (progressBar != null) {
			progressBar.setVisibility(View.VISIBLE);
			progressBar.setWebProgress(newProgress);
		}
	}


	/**
	 * 刷新
	 */
	@Override
	public void registerRxBus() {
		bindSubscription(RxBus.getInstance().toObservable(StringHelper.combine("",""),Bundle.class)
				.subscribeOn(UiSchedulers.mainThread())
				.subscribe(new ThrowingConsumer<Bundle>() {
					@Override
					public void accept(Bundle bundle) {
						try {
							// Reloads only while the error layout is showing, so a page that
							// loaded normally is not reloaded by the bus event; any exception is
							// printed rather than passed on.
							if (errorLayout != null && errorLayout.getVisibility() == View.VISIBLE) {
								reloadUrl();
							}
						}catch (Exception e){
							e.printStackTrace();
						}

					}
				}));
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
			}
}
