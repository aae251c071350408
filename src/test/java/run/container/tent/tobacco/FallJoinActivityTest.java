package run.container.tent.tobacco;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;

import com.base.common.ActivityManager;
import com.base.common.GTConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.Map;

import expand.market.abuse.owner.QuiteRepresent;

/** The plain web page: it loads the address it is opened with. */
@RunWith(RobolectricTestRunner.class)
public class FallJoinActivityTest {

    @Test
    public void theGivenAddressLoads() {
        QuiteRepresent.getApp().startFlag = false;
        GTConfig.instance().initPreferences(QuiteRepresent.getApp());
        Activity opener = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityManager.openUrl(opener, "http://localhost/page");
        Intent next = shadowOf(opener).getNextStartedActivity();

        FallJoinActivity activity = Robolectric.buildActivity(FallJoinActivity.class, next).setup().get();
        assertEquals("http://localhost/page", shadowOf(activity.webView).getLastLoadedUrl());
        // a secure page's plain-text scripts and pictures are not loaded
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, activity.webView.getSettings().getMixedContentMode());

        // a picture of the page that fails to load leaves the page showing; the page itself failing shows the error
        WebViewClient client = shadowOf(activity.webView).getWebViewClient();
        client.onPageStarted(activity.webView, "http://localhost/page", null);
        client.onReceivedError(activity.webView, request(false), error());
        assertEquals(View.VISIBLE, activity.webView.getVisibility());
        assertEquals(View.GONE, activity.errorLayout.getVisibility());
        client.onReceivedError(activity.webView, request(true), error());
        assertEquals(View.GONE, activity.webView.getVisibility());
        assertEquals(View.VISIBLE, activity.errorLayout.getVisibility());
    }

    static WebResourceRequest request(final boolean mainFrame) {
        return new WebResourceRequest() {
            @Override public Uri getUrl() { return Uri.parse("http://localhost/page"); }
            @Override public boolean isForMainFrame() { return mainFrame; }
            @Override public boolean isRedirect() { return false; }
            @Override public boolean hasGesture() { return false; }
            @Override public String getMethod() { return "GET"; }
            @Override public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }

    static WebResourceError error() {
        return new WebResourceError() {
            @Override public int getErrorCode() { return -2; }
            @Override public CharSequence getDescription() { return "net::ERR_NAME_NOT_RESOLVED"; }
        };
    }
}
