package state;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SessionStateTest {

    @Test
    public void repeatedEntryIsRefusedAndRetriesRunOut() throws Exception {
        Thread.sleep(SessionState.MIN_INTERVAL + 10);
        assertTrue(SessionState.tryEnter());
        assertFalse(SessionState.tryEnter());
        int allowed = 0;
        while (SessionState.shouldRetry()) {
            allowed++;
        }
        assertTrue(allowed <= SessionState.MAX_RETRIES);
        assertFalse(SessionState.shouldRetry());
    }
}
