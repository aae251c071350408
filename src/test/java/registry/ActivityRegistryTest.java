package registry;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActivityRegistryTest {

    @Test
    public void screenRegisteredByNameIsFoundUntilRemoved() {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        ActivityRegistry.put("WoundPastActivity7", activity);
        assertSame(activity, ActivityRegistry.find("WoundPastActivity7"));
        assertSame(activity, ActivityRegistry.getActivity("WoundPastActivity7"));
        ActivityRegistry.remove("WoundPastActivity7");
        assertNull(ActivityRegistry.get("WoundPastActivity7"));
    }

    @Test
    public void registeredObjectsGetTheirOwnKeys() {
        Object handler = new Object();
        String first = ActivityRegistry.register(handler);
        String second = ActivityRegistry.register(new Object());
        assertNotEquals(first, second);
        assertSame(handler, ActivityRegistry.getObject(first));
        assertNull("not an activity", ActivityRegistry.getActivity(first));
    }
}
