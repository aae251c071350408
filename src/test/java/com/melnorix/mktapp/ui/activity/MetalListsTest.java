package com.melnorix.mktapp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.ytjsapp.android.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The metal knowledge lists (types, processes, data, extended reading) and the version list: each
 * row opens its page with its title and content.
 */
@RunWith(RobolectricTestRunner.class)
public class MetalListsTest extends FaceScreenTestBase {

    /** Taps a row of the screen's list and returns the page it started. */
    private static Intent tap(Activity screen, int listId, int position, int rows) {
        RecyclerView list = screen.findViewById(listId);
        assertEquals(rows, list.getAdapter().getItemCount());
        row(list, position).performClick();
        return shadowOf(screen).getNextStartedActivity();
    }

    private static void assertStream(Intent page, String title, int layout) {
        assertEquals(ALTETOMetalStreamActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(title, page.getStringExtra("title"));
        assertEquals(layout, page.getIntExtra("key", 0));
    }

    @Test
    public void metalTypesOpenTheirEncyclopediaPage() {
        ALTETOMetalTypeActivity screen = open(ALTETOMetalTypeActivity.class, new Intent());
        Intent page = tap(screen, R.id.metal_type_list, 2, 10);
        assertEquals(ALTETOBaikeDetailActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("铜", page.getStringExtra("title"));
        assertEquals("https://baike.sogou.com/v16826.htm?fromTitle=%E9%93%9C", page.getStringExtra("key"));
        ALTETOBaikeDetailActivity detail = open(ALTETOBaikeDetailActivity.class, page);
        assertEquals("铜", ((TextView) detail.findViewById(R.id.zldg_default_title)).getText().toString());
    }

    @Test
    public void processesDataAndReadingOpenTheirStreamPage() {
        ALTETOMetalTechActivity tech = open(ALTETOMetalTechActivity.class, new Intent());
        Intent page = tap(tech, R.id.metal_tech_list, 3, 7);
        assertStream(page, tech.getString(R.string.alteto_cnc_art_title), R.layout.alteto_cnc_art_fragment);
        ALTETOMetalStreamActivity stream = open(ALTETOMetalStreamActivity.class, page);
        assertEquals(tech.getString(R.string.alteto_cnc_art_title),
                ((TextView) stream.findViewById(R.id.zldg_default_title)).getText().toString());

        ALTETOMetalDataActivity data = open(ALTETOMetalDataActivity.class, new Intent());
        assertStream(tap(data, R.id.metal_data_list, 2, 3), data.getString(R.string.alteto_metal_bottom_title),
                R.layout.alteto_bottom_data_fragment);

        ALTETOMetalExtendActivity extend = open(ALTETOMetalExtendActivity.class, new Intent());
        assertStream(tap(extend, R.id.company_list, 1, 2), extend.getString(R.string.alteto_metal_title2),
                R.layout.alteto_metal_company_fragment);
    }

    @Test
    public void versionRowsShowTheirNotes() {
        ALTETOVersionActivity screen = open(ALTETOVersionActivity.class, new Intent());
        RecyclerView list = screen.findViewById(R.id.version_list);
        assertEquals(3, list.getAdapter().getItemCount());
        row(list, 1).performClick();
        assertEquals(screen.getString(R.string.qrmy_version_content2), ShadowToast.getTextOfLatestToast());
        row(list, 2).performClick();
        assertEquals(screen.getString(R.string.qrmy_version_content3), ShadowToast.getTextOfLatestToast());
    }
}
