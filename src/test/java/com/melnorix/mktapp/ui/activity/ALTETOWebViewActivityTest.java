package com.melnorix.mktapp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;
import app.callback4.RemoteConfig;
import com.ytjsapp.android.R;
import com.tencent.smtt.sdk.WebView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The web page screen as the company list, the agreement links and the news rows open it.
 */
@RunWith(RobolectricTestRunner.class)
public class ALTETOWebViewActivityTest extends FaceScreenTestBase {

    private static String loaded(Activity page) {
        return shadowOf(((WebView) page.findViewById(R.id.webview)).webView).getLastLoadedUrl();
    }

    @Test
    public void loadsThePageByKey() {
        // the company list's policy entry: a page id under the H5 host
        ALTETOCompanyActivity company = open(ALTETOCompanyActivity.class, new Intent());
        row(company.findViewById(R.id.company_list), 1).performClick();
        Intent policy = shadowOf(company).getNextStartedActivity();
        assertEquals(ALTETOWebViewActivity.class.getName(), policy.getComponent().getClassName());
        assertEquals("3", policy.getStringExtra("key"));
        ALTETOWebViewActivity page = open(ALTETOWebViewActivity.class, policy);
        assertEquals(company.getString(R.string.wfgj_company_title2),
                ((TextView) page.findViewById(R.id.zldg_default_title)).getText().toString());
        String url = loaded(page);
        assertTrue(url, url.startsWith(RemoteConfig.instance().detailUrls.optString(0)));
        assertTrue(url, url.endsWith("news/h5/" + company.getString(R.string.fsjs_id_policy)));

        // key "4": the id is the address itself
        String address = server.baseUrl() + "news/h5/1001";
        assertEquals(address, loaded(open(ALTETOWebViewActivity.class,
                new Intent().putExtra("title", "t").putExtra("id", address).putExtra("key", "4"))));

        // key "5" (a news page) is shown only to a logged-in user
        assertNull(loaded(open(ALTETOWebViewActivity.class,
                new Intent().putExtra("title", "t").putExtra("id", "1001").putExtra("key", "5"))));
    }
}
