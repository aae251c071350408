package calendar.event;

import static org.junit.Assert.assertEquals;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import accomplish.brain.flesh.poetry.FragmentHostActivity;
import app.cache.ReminderRecord;
import app.parse.ItemParser;
import com.base.common.GTConfig;
import com.libs.base.PermissionUtil;
import expand.market.abuse.owner.QuiteRepresent;

/**
 * The economic calendar page: a failed load (no server answers here) shows the network error; after
 * a retry, loaded events fill the list and a country filter keeps that country's events (none left
 * shows the empty view). Asked for both calendar permissions, a refusal of either is a refusal.
 */
@RunWith(RobolectricTestRunner.class)
public class CalendarReminderFragmentTest {

    private static ItemParser.Item event(String country) {
        ItemParser.Item item = new ItemParser().new Item();
        item.name = "CPI " + country;
        item.url = country;
        item.rank = 2;
        return item;
    }

    @Test
    public void eventsShowAndFilterByCountry() throws Exception {
        QuiteRepresent.getApp().startFlag = false;
        GTConfig.instance().initPreferences(QuiteRepresent.getApp());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FragmentHostActivity.class);
        intent.putExtra("", 2);
        FragmentHostActivity screen = Robolectric.buildActivity(FragmentHostActivity.class, intent).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        CalendarReminderFragment page = screen.reminderFragment;
        for (int i = 0; i < 100 && page.netErrorLayout.getVisibility() != View.VISIBLE; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(View.VISIBLE, page.netErrorLayout.getVisibility());
        assertEquals(0, page.adapter.getItemCount());

        page.retryLoading();
        assertEquals(View.GONE, page.netErrorLayout.getVisibility());
        List<ItemParser.Item> loaded = new ArrayList<>();
        loaded.add(event("US"));
        loaded.add(event("EU"));
        page.displayEvents(loaded, false);
        assertEquals(2, page.adapter.getItemCount());
        assertEquals(View.VISIBLE, page.recyclerView.getVisibility());

        ReminderRecord filter = new ReminderRecord();
        filter.addLabel("EU");
        page.applyFilter(filter);
        assertEquals(1, page.adapter.getItemCount());
        assertEquals(View.GONE, page.emptyView.getVisibility());
        filter.removeLabel("EU");
        filter.addLabel("JP");
        page.applyFilter(filter);
        assertEquals(0, page.adapter.getItemCount());
        assertEquals(View.VISIBLE, page.emptyView.getVisibility());
    }

    @Test
    public void theCalendarPermissionsAreRefusedWhenOneOfThemIs() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        PermissionUtil permissions = new PermissionUtil();
        final List<String> said = new ArrayList<>();
        permissions.requestPermissions(screen, Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR, 7,
                new PermissionUtil.OnRequestPermissionResult() {
                    @Override public void onGranted() { said.add("granted"); }
                    @Override public void onRefused() { said.add("refused"); }
                });
        permissions.onRequestPermissionsResult(7,
                new String[]{Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR},
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertEquals(Collections.singletonList("refused"), said);
    }
}
