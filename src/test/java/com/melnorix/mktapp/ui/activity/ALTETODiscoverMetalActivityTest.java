package com.melnorix.mktapp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Instrumentation;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;
import app.common.AccountPrefs;
import com.melnorix.mktapp.model.response.ALTETONewsItem;
import com.tencent.smtt.sdk.WebView;
import com.ytjsapp.android.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The news list ("discover metal") fetched from the API stand-in's news file.
 */
@RunWith(RobolectricTestRunner.class)
public class ALTETODiscoverMetalActivityTest extends FaceScreenTestBase {

    @Test
    public void showsTheFetchedNewsAndOpensAnItemsPage() throws Exception {
        // resumed, left and resumed again before the first answer came: each item still shows once
        ALTETODiscoverMetalActivity screen = Robolectric.buildActivity(ALTETODiscoverMetalActivity.class, new Intent())
                .create().start().get();
        Instrumentation host = InstrumentationRegistry.getInstrumentation();
        host.callActivityOnResume(screen);
        host.callActivityOnPause(screen);
        host.callActivityOnResume(screen);
        RecyclerView list = screen.findViewById(R.id.account_list);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 6);
        Thread.sleep(500);
        ShadowLooper.idleMainLooper();
        assertEquals(6, list.getAdapter().getItemCount());

        View first = row(list, 0);
        assertEquals("铜价高位震荡 下游采购趋于谨慎", ((TextView) first.findViewById(R.id.news_text)).getText().toString());
        assertEquals(View.GONE, first.findViewById(R.id.news_like).getVisibility());
        first.performClick();
        Intent page = shadowOf(screen).getNextStartedActivity();
        assertEquals(ALTETOWebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("5", page.getStringExtra("key"));
        assertEquals(1001, ((ALTETONewsItem) page.getSerializableExtra("item")).getId());
    }

    @Test
    public void marksTheItemsTheLoggedInUserKeeps() throws Exception {
        AccountPrefs.instance.saveLogin(PHONE, "abc123", true, "1");
        ALTETOWebActivity page = open(ALTETOWebActivity.class, new Intent().putExtra("title", "t").putExtra("key", "5")
                .putExtra("item", new ALTETONewsItem("s", null, 0, null, false, 0L, 1002, null, null, "t", null, 0)));
        // the item's page, by the item's id when no id extra is given
        String url = shadowOf(((WebView) page.findViewById(R.id.webview)).webView).getLastLoadedUrl();
        assertTrue(url, url.endsWith("news/h5/1002"));
        page.findViewById(R.id.zldg_default_icon).performClick();

        ALTETODiscoverMetalActivity screen = open(ALTETODiscoverMetalActivity.class, new Intent());
        RecyclerView list = screen.findViewById(R.id.account_list);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 6);
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.news_like).getVisibility());
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.news_like).getVisibility());
    }
}
