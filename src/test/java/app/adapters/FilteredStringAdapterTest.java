package app.adapters;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FilteredStringAdapterTest {

    @Test
    public void domainsAreFilteredByWhatWasTypedAfterTheAt() {
        FilteredStringAdapter<String> adapter = new FilteredStringAdapter<>(RuntimeEnvironment.getApplication(), 0);
        int shortList = adapter.getCount();

        assertEquals(2, adapter.applyFilter("me", "g"));
        assertEquals("@gmail.com", adapter.getItem(0));
        assertEquals("@googlemail.com", adapter.getItem(1));

        // nothing matches: the list stays as it was
        assertEquals(0, adapter.applyFilter("me", "nosuchmail"));
        assertEquals(2, adapter.getCount());

        // an empty filter brings the short list back
        assertEquals(shortList, adapter.applyFilter("me", ""));
    }
}
