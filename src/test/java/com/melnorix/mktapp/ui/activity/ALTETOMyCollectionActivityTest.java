package com.melnorix.mktapp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.common.AccountPrefs;
import com.melnorix.mktapp.model.response.ALTETONewsItem;
import com.ytjsapp.android.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The collection: news kept with the heart of a news page (opened as a news row opens it) and
 * shown on the collection screen, per logged-in account.
 */
@RunWith(RobolectricTestRunner.class)
public class ALTETOMyCollectionActivityTest extends FaceScreenTestBase {

    @Test
    public void aNewsItemKeptOnItsPageIsListedUntilDropped() throws Exception {
        AccountPrefs.instance.saveLogin(PHONE, "abc123", true, "1");
        ActivityController<ALTETOMyCollectionActivity> collection =
                Robolectric.buildActivity(ALTETOMyCollectionActivity.class).setup();
        ALTETOMyCollectionActivity screen = collection.get();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.collection_list_empty).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.collection_list_not_empty).getVisibility());
        clickLink(screen.findViewById(R.id.collection_empty_text));
        assertEquals(ALTETODiscoverMetalActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        ALTETONewsItem item = new ALTETONewsItem("铜价小结", null, 0, null, false, 0L, 1001, null, null,
                "铜价高位震荡 下游采购趋于谨慎", null, 0);
        Intent intent = new Intent().putExtra("title", item.getTitle()).putExtra("item", item).putExtra("key", "5");
        ALTETOWebActivity page = open(ALTETOWebActivity.class, intent);
        page.findViewById(R.id.zldg_default_icon).performClick();

        collection.pause().resume();
        RecyclerView list = screen.findViewById(R.id.account_list);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.collection_list_not_empty).getVisibility());
        assertEquals(1, list.getAdapter().getItemCount());
        View row = row(list, 0);
        assertEquals(item.getTitle(), ((TextView) row.findViewById(R.id.news_text)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.news_like).getVisibility());
        row.performClick();
        assertEquals(ALTETOWebActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        // the page opened again shows the kept item; its heart drops it
        ALTETOWebActivity again = open(ALTETOWebActivity.class, intent);
        again.findViewById(R.id.zldg_default_icon).performClick();
        collection.pause().resume();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.collection_list_empty).getVisibility());

        // kept again: another account doesn't see it
        again.findViewById(R.id.zldg_default_icon).performClick();
        AccountPrefs.instance.saveLogin("13800000008", "abc123", true, "1");
        collection.pause().resume();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.collection_list_empty).getVisibility());
    }
}
