package app.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ReminderRecordTest {

    @Test
    public void importanceKeepsOneChoiceAndEmptyFilterHasNoConditions() {
        ReminderRecord record = new ReminderRecord();
        assertTrue(record.isEmpty());
        record.replaceCategory("2");
        record.replaceCategory("3");
        assertEquals(1, record.categories.size());
        assertEquals("3", record.categories.get(0));
        assertFalse(record.isEmpty());
        record.removeCategory("3");
        record.addLabel("US");
        record.addLabel("US");
        assertEquals(1, record.labels.size());
        record.removeLabel("US");
        assertTrue(record.isEmpty());
    }
}
