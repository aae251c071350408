/*
 * Shows a web page whose URL is an endpoint base from EndpointRetry plus a query built from launch
 * parameters and an entry parameter. Each loadPage starts a 20-second timer; a timeout or a
 * main-frame error retries while networkMonitor has another endpoint, and otherwise shows
 * errorLayout with the failing host. A finished load of currentUrl cancels the timer, saves the
 * endpoint, reveals the web view and two seconds later calls reloadPage. JavaScript bridges route
 * links and collect image URLs for an image viewer, and the title bar offers copy-link and a
 * favorite toggle stored through NativeBridge. initLayoutView must run before initViewData,
 * because loadPage needs networkMonitor and launchParams.
 */
package move.incorporate.league.late;

import accomplish.increasingly.border.scale.DamageTape;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.search.BaseActivity;

import bean.up.grass.imply.CampaignDistribute;

import bridge.NativeBridge;

import bus.RxBus;

import codec.StringDecoder;

import com.base.common.ConfigUtil;

import device.DeviceInfo;

import app.copylink.CopyLinkDialog;

import expand.market.abuse.owner.QuiteRepresent;
import expand.market.again.and.SubjectShock;

import functional.ThrowingConsumer;

import guard.ClickGuard;

import hyh.ph.bn.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import jsbridge.JsBridgeHandler;

import app.log2.LogUtil;

import app.callback4.EndpointRetry;

import run.feeling.analyst.WonderfulSake;

import status.nor.official.consumption.PrayImmigrationActivity;

import thread.UiThread;

import url.UrlHelper;

import app.widgets.DialogClickListener;

public class ExtensionGiveActivity extends BaseActivity {

	public static String LOG_TAG = StringDecoder.decode("", "");
	public Activity hostActivity = this;

	/**
	 * The single pending timeout, or null; startTimeout and cancelTimeout keep at most one
	 * scheduled.
	 */
	public TimerTask timeoutTask;
	/**
	 * Runs timeout tasks on its own thread, which only post a message so the UI work happens in
	 * timeoutHandler; onDestroy cancels it and sets it to null.
	 */
	public Timer timer = new Timer();

	// Runs when a page load times out: tries the next endpoint or shows the error view.
	@SuppressLint("HandlerLeak")
	public Handler timeoutHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			try {
				// What 1 is the only message sent, by the task from startTimeout.
				if (msg.what == 1) {
					if (networkMonitor.hasNext()) {
						// While reloadPending is set, the next onPageFinished for currentUrl only
						// clears the flag and returns, leaving the web view hidden.
						reloadPending = true;
						cancelTimeout();
						webView.setVisibility(View.GONE);
						loadPage();
					} else {
						// The toast is shown only while the activity is resumed.
						if (isResumed) {
							showToastPopWindow(ConfigUtil.instance()
									.getCacheConfig()
									.optString(StringDecoder.decode("", "")));
						}
						cancelTimeout();
						webView.setVisibility(View.GONE);
						String host = UrlHelper.extractHost(currentUrl);
						LogUtil.errorTag(LOG_TAG, StringDecoder.decode("", "") + host);
						errorLayout.setTextValue(QuiteRepresent.getAppString(R.string.coverroll)
														+ StringDecoder.decode("", "") + host);
						errorLayout.setVisibility(View.VISIBLE);
					}
				}
			} catch (Exception e) {
				LogUtil.errorTrace(
						StringDecoder.decode("", ""), e);
			}
		}
	};

	public String title;
	public JsBridgeHandler linkRouter;

	/**
	 * Exposed to page scripts; JavascriptInterface methods are called on a WebView background
	 * thread, not the UI thread.
	 */
	public class JsBridge {
		@JavascriptInterface
		public void toAppPage(String link) {
			new JsBridgeHandler().handleAction(ExtensionGiveActivity.this, "",
					null, webView, link);
		}
	}

	public class ProgressClient extends WebChromeClient {
		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			LogUtil.infoTag(LOG_TAG,
					StringDecoder.decode("", "") + newProgress
							+ StringDecoder.decode("", "")
							+ currentUrl
							+ StringDecoder.decode("", "")
							+ view.getUrl());
			// Matching currentUrl keeps progress from an earlier endpoint or a different page from
			// cancelling the current load's timeout.
			if (newProgress >= 100
					&& view.getUrl().equals(currentUrl)) {
				cancelTimeout();
			}
			updateProgress(ExtensionGiveActivity.this, newProgress);
			super.onProgressChanged(view, newProgress);
		}
	}

	/**
	 * URL of the most recent loadPage; callbacks compare against it, and the copy-link dialog
	 * shows it.
	 */
	public String currentUrl = "";
	public String entryParam = "";
	/**
	 * The favorite button does nothing while this is empty.
	 */
	public String favoriteKey = "";
	public CampaignDistribute launchParams;
	/**
	 * Set when the favorite button is used, so onDestroy announces the change.
	 */
	public boolean favoriteChanged = false;
	public boolean reloadPending = false;

	public class PageClient extends WebViewClient {

		@Override
		public void onPageFinished(WebView view, String url) {
			LogUtil.debug(StringDecoder.decode("", "") + url);
			// Finishes for other URLs, such as an earlier endpoint or pages opened by
			// shouldOverrideUrlLoading or reloadPage, are ignored.
			if (!url.equals(currentUrl)) {
				return;
			}
			cancelTimeout();
			// When the error layout is showing, only the timer is cancelled.
			if (errorLayout.getVisibility() != View.VISIBLE) {
				if (reloadPending) {
					reloadPending = false;
					return;
				}
				if (networkMonitor != null) {
					networkMonitor.saveEndpoint();
				}
				webView.setVisibility(View.VISIBLE);
				errorLayout.setVisibility(View.GONE);
				if (progressBar != null)
					progressBar.complete();

				// The Handler binds to the thread running onPageFinished, the UI thread, so
				// reloadPage runs there after 2000 ms.
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
					reloadUrl(ExtensionGiveActivity.this);
					}
				}, 2000);
			}
		}

		@Override
		public void onReceivedError(WebView view, WebResourceRequest request,
				WebResourceError error) {
			LogUtil.debug(StringDecoder.decode("", "")
					+ request.isForMainFrame()
					+ StringDecoder.decode("", "")
					+ request.getUrl());
			// Only main-frame failures trigger a retry or the error view; subresource errors just
			// clear reloadPending.
			if (request.isForMainFrame()) {// 判断当前WebView是否在当前页面上加载页面
				if (networkMonitor.hasNext()) {
					reloadPending = true;
					cancelTimeout();
					webView.setVisibility(View.GONE);
					loadPage();
				} else {
					reloadPending = false;
					String host = UrlHelper.extractHost(request.getUrl()
							.toString());
					LogUtil.errorTag(LOG_TAG, StringDecoder.decode("", "")
							+ host);
					// WebResourceError.getErrorCode is available from API 23, so older devices
					// show only the host.
					if (Build.VERSION.SDK_INT >= 23) {
						errorLayout
								.setTextValue(QuiteRepresent.getAppString(R.string.coverroll)
										+ StringDecoder.decode("", "")
										+ error.getErrorCode()
										+ StringDecoder.decode("", "") + host);
					} else {
						errorLayout.setTextValue(QuiteRepresent.getAppString(R.string.coverroll)
								+ "\n" + host);
					}

					errorLayout.setVisibility(View.VISIBLE);
					progressBar.setWebProgress(100);
					webView.setVisibility(View.GONE);
					if (progressBar != null)
						progressBar.complete();
					super.onReceivedError(view, request, error);

				}
			} else {
				reloadPending = false;
				super.onReceivedError(view, request, error);
			}

		}

		/**
		 * Always returns true so WebView never navigates on its own: the link router may consume
		 * the URL, matching URLs call reloadPage, and any other URL is loaded explicitly. That
		 * explicit load changes neither currentUrl nor the timer.
		 */
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			LogUtil.debug(StringDecoder.decode("", "") + url);
			if (linkRouter.isUnavailable(ExtensionGiveActivity.this, url)) {
				return true;
			}

			if (url.contains(StringDecoder.decode("", ""))
					|| url.contains(StringDecoder.decode("", ""))) {
				reloadUrl(ExtensionGiveActivity.this);
				return true;
			}
			webView.loadUrl(url);
			return true;
		}

	}

	/**
	 * readImageUrl collects image URLs reported by the page; openImage opens the viewer activity
	 * with the deduplicated list and the tapped image's position.
	 */
	public class ImageBridge {
		public Context context;

		public ImageBridge(Context context) {
			this.context = context;
		}

		@JavascriptInterface
		public void openImage(String url) {
			// Example: for the list [a/1.jpg, b/2.jpg] and url b/2.jpg the index is 1; a URL not
			// in the list leaves it at 0.
			ArrayList<String> imageUrlList = uniqueImagesOf(ExtensionGiveActivity.this);
			int index = 0;
			for (String imageUrl : imageUrlList) {
				if (imageUrl.equals(url))
					index = imageUrlList.indexOf(url);
			}
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putStringArrayList(
					StringDecoder.decode("", ""), imageUrlList);
			bundle.putInt(StringDecoder.decode("", ""), index);
			intent.putExtra(StringDecoder.decode("", ""), bundle);
			intent.setClass(context, PrayImmigrationActivity.class);
			context.startActivity(intent);
		}

		@JavascriptInterface
		public void readImageUrl(String url) {
			LogUtil.debug(StringDecoder.decode("", "") + url);
			// Duplicates are kept here and filtered by uniqueImageUrls.
			imageUrls.add(url);
		}
	}

	/**
	 * Loads a fixed URL into the current web view without changing currentUrl or starting a
	 * timeout.
	 */
	public final void reloadPage() {
		LogUtil.debug(StringDecoder.decode("", ""));
		if (null != webView) {
			webView.loadUrl(StringDecoder.decode("", ""));
		}

	}

	public ArrayList<String> imageUrls = new ArrayList<String>();
	public WebView webView;
	public SubjectShock progressBar;
	public WonderfulSake errorLayout;
	public DamageTape countDownLayout;
	/**
	 * getUrl supplies the base for loadPage, hasNext decides whether a failure is retried,
	 * saveEndpoint runs after a successful load, and reset makes errorClick start over.
	 */
	public EndpointRetry networkMonitor;

	/**
	 * ClickGuard drops rapid repeat taps; otherwise the endpoint sequence is reset and the page
	 * reloaded.
	 */
	public void errorClick(View view) {
		if (ClickGuard.isFastClick()) {
			return;
		}
		if (null != errorLayout) {
			errorLayout.setVisibility(View.GONE);
		}
		if (null != webView) {
			networkMonitor.reset();
			// loadPage calls startTimeout again, and because startTimeout cancels first, only one
			// task stays scheduled.
			startTimeout();
			loadPage();
		}
	}

	@Override
	public int getLayoutView() {
		return R.layout.tonguestrengthen;
	}

	@Override
	public void initLayoutView() {
		webView = (WebView) findViewById(R.id.webview);
		progressBar = (SubjectShock) findViewById(R.id.webProgressbar);
		errorLayout = (WonderfulSake) findViewById(R.id.error_layout);
		countDownLayout = (DamageTape) findViewById(R.id.count_down_layout);
		errorLayout.setClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				errorClick(v);
			}
		});
		title = getIntent()
				.getStringExtra(StringDecoder.decode("", ""));
		// Both loadPage and the favorite branch read launchParams, so the intent must carry it.
		launchParams = getIntent().getParcelableExtra(
				StringDecoder.decode("", ""));
		entryParam = getIntent().getStringExtra(
				StringDecoder.decode("", ""));
		mTitleBar.setAppTitle(title);

		// The copy-link button is added only when this config flag is on.
		if (ConfigUtil.instance().isCrashEnabled()) {
			mTitleBar.setRightResource(R.mipmap.respectteacher, 0);
		}
		progressBar.start();
		progressBar.setProgress(10);

		networkMonitor = new EndpointRetry(
				StringDecoder.decode("", ""));

		mTitleBar.setBtnClickListener(new DialogClickListener() {

			@Override
			public void onClick(int v) {
				// title_right_btn opens the copy-link dialog, title_right_btn2 toggles the
				// favorite, and any other id closes the activity.
				if (v == R.id.title_right_btn) {

					CopyLinkDialog copyLinkDialog = new CopyLinkDialog(
							ExtensionGiveActivity.this, currentUrl);
					copyLinkDialog.show();
				}

				else if (v == R.id.title_right_btn2) {
					if (!TextUtils.isEmpty(favoriteKey)) {
						favoriteChanged = true;
						// If NativeBridge reports favoriteKey enabled, it calls hasFeature on it
						// and switches the icon; otherwise it adds the title and current time to
						// launchParams and stores the serialized params under favoriteKey.
						if (NativeBridge.getInstance().isEnabledFor(
								favoriteKey)) {
							NativeBridge.getInstance().hasFeature(
									favoriteKey);
							mTitleBar.setRightResource2(
									R.mipmap.artistmystery,
									0);
							showToastPopWindow(QuiteRepresent
									.getAppString(R.string.unlikewatch));
						} else {
							launchParams
									.putValue(StringDecoder
													.decode("", ""),
											title);
							launchParams
									.putValue(StringDecoder
													.decode("", ""),
											String.valueOf(System
													.currentTimeMillis()));
							NativeBridge.getInstance()
									.setProperty(
											favoriteKey,
											launchParams
													.serialize());
							mTitleBar
									.setRightResource2(
											R.mipmap.wemedicine,
											0);
							showToastPopWindow(QuiteRepresent
									.getAppString(R.string.keycream));
						}
					}
				}

				else {
					finish();
				}
			}
		});
	}

	/**
	 * Deduplicates by the part of each URL from the last delimiter onward, keeping the first URL
	 * for each key in its original order; every collected URL must contain the delimiter, or
	 * substring gets -1 and throws.
	 */
	public final ArrayList<String> uniqueImageUrls() {
		ArrayList<String> uniqueList = new ArrayList<>();
		Set<String> set = new HashSet<>();
		for (String value : imageUrls) {
			String key = value.substring(value
					.lastIndexOf(StringDecoder.decode("", "")));
			if (set.add(key)) {
				uniqueList.add(value);
			}
		}
		return uniqueList;
	}

	public static ArrayList uniqueImagesOf(ExtensionGiveActivity activity) {
		return activity.uniqueImageUrls();
	}

	/**
	 * Tears down the web view once the activity's window is detached.
	 */
	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		destroyWebView();
	}

	public void cancelTimeout() {
		if (timeoutTask != null) {
			timeoutTask.cancel();
			timeoutTask = null;
		}
	}

	/**
	 * Removes the view from its parent and detaches both clients before destroy, so no further
	 * callbacks reach the activity. The field is nulled only if destroy succeeds, which makes
	 * loadPage and reloadPage skip their work afterward.
	 */
	public void destroyWebView() {
		if (webView != null) {
			ViewParent parent = webView.getParent();
			if (parent != null) {
				((ViewGroup) parent).removeView(webView);
			}
			webView.stopLoading();
			webView.getSettings().setJavaScriptEnabled(false);
			webView.setWebViewClient(null);
			webView.setWebChromeClient(null);
			webView.clearHistory();
			webView.clearView();
			webView.removeAllViewsInLayout();
			webView.removeAllViews();
			try {
				webView.destroy();
				webView = null;
			} catch (Throwable ex) {
			}
		}
	}

	/**
	 * Enables JavaScript, registers both bridges and the clients, keeps the view hidden until a
	 * page finishes, enables content debugging only on non-release builds, and then starts the
	 * first load.
	 */
	@SuppressLint("JavascriptInterface")
	@Override
	public void initViewData() {
		linkRouter = new JsBridgeHandler();
		webView.setVisibility(View.GONE);

		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setDomStorageEnabled(true);
		webView.getSettings().setUseWideViewPort(true);

		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setGeolocationEnabled(true);
		webView.getSettings().setBuiltInZoomControls(false);
		webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);

		webView.setHorizontalScrollBarEnabled(false);
		webView.setVerticalScrollbarOverlay(true);
		webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);

		webView.getSettings().setDefaultTextEncodingName(
				StringDecoder.decode("", ""));
		webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
		// HTTPS pages will not load HTTP subresources.
		webView.getSettings().setMixedContentMode(
				WebSettings.MIXED_CONTENT_NEVER_ALLOW);
		webView.addJavascriptInterface(new JsBridge(),
				StringDecoder.decode("", ""));
		webView.setWebViewClient(new PageClient());
		webView.addJavascriptInterface(new ImageBridge(this),
				StringDecoder.decode("", ""));
		webView.setWebChromeClient(new ProgressClient());

		if (!DeviceInfo.isRelease()) {
			WebView.setWebContentsDebuggingEnabled(true);
		}
		loadPage();

	}

	/**
	 * The query is a prefix, a value from launchParams, a separator and entryParam, appended to
	 * the current endpoint base; the timer starts before loadUrl so a load that never finishes
	 * still times out.
	 */
	public final void loadPage() {
		if (null != webView) {
			String query = StringDecoder.decode("", "")
					+ launchParams
					.getValue(StringDecoder
							.decode("", ""))
					+ StringDecoder
					.decode("", "")
					+ entryParam;
			currentUrl = networkMonitor.getUrl() + query;
			LogUtil.debug(StringDecoder.decode("", "")
					+ currentUrl);
			startTimeout();
			webView.loadUrl(currentUrl);
		}
	}

	public final void setLoadProgress(int progress) {
		if (null != progressBar) {
			progressBar.setWebProgress(progress);
		}
	}

	/**
	 * After 20000 ms (20 s) the task posts message 1 to timeoutHandler, moving the work from the
	 * Timer thread to the main thread where the handler was created. Any exception is logged
	 * rather than thrown.
	 */
	public void startTimeout() {
		try {
			cancelTimeout();
			timeoutTask = new TimerTask() {
				@Override
				public void run() {
					timeoutHandler.sendEmptyMessage(1);
				}

			};
			timer.schedule(timeoutTask, 20000L);
		} catch (Exception e) {
			LogUtil.errorTrace(StringDecoder.decode("", ""), e);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any activity started from here that returns result code 311 closes this one as well.
		if (resultCode == 311) {
			finish();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void finish() {
		super.finish();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Subscribers learn which favoriteKey changed only when the favorite was toggled during
		// this visit.
		if (favoriteChanged) {
			RxBus.getDefault().post(
					StringDecoder.decode("", ""),
					favoriteKey);
		}
		// Cancelling the Timer also ends its thread, so no timeout fires after destruction.
		cancelTimeout();
		if (timer != null) {
			timer.cancel();
			timer = null;
		}

		if (countDownLayout != null) {
			countDownLayout.cancelCountDown();
		}
	}

	@Override
	public void registerRxBus() {
		// A Bundle on this topic, delivered on the UI thread, retries the load through errorClick,
		// but only while the error layout is visible.
		bindSubscription(RxBus.getDefault().toObservable(
				StringDecoder.decode("", ""),
				Bundle.class)
				.deliverOn(UiThread.scheduler())
				.listen(new ThrowingConsumer<Bundle>() {
					@Override
					public void accept(Bundle bundle) {
						try {
							if (null != errorLayout
									&& errorLayout.getVisibility() == View.VISIBLE) {
								errorClick(errorLayout);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}));
	}

	/**
	 * Static wrappers so inner classes and other callers can reach the instance methods.
	 */
	public static void loadPageOf(ExtensionGiveActivity activity) {
		activity.loadPage();
	}

	public static void updateProgress(ExtensionGiveActivity activity, int progress) {
		activity.setLoadProgress(progress);
	}

	public static void reloadUrl(ExtensionGiveActivity activity) {
		activity.reloadPage();
	}

}
