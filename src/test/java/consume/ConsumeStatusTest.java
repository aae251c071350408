package consume;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import callback2.ResultCallback;

@RunWith(RobolectricTestRunner.class)
public class ConsumeStatusTest {

    @Test
    public void onlyPassedStepsCount() {
        ConsumeStatus.infoState = 2;
        ConsumeStatus.cardState = 1;
        ConsumeStatus.backInfoState = 2;
        ConsumeStatus.emailState = 3;
        assertEquals(2, ConsumeStatus.countFlags());
        assertTrue(ConsumeStatus.isActive(2));
        assertFalse(ConsumeStatus.isActive(1));
    }

    @Test
    public void withoutAServerTheLoadReportsAFailure() throws Exception {
        ConsumeStatus.loaded = false;
        final List<Integer> failures = new ArrayList<>();
        new ConsumeStatus(RuntimeEnvironment.getApplication(), "1").load(new ResultCallback() {
            @Override
            public void onItemData(Object response) {
            }

            @Override
            public void onItemAction(int status, String msg) {
                failures.add(status);
            }
        });
        for (int i = 0; i < 100 && failures.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
        }
        assertEquals(1, failures.size());
        assertEquals(-1, (int) failures.get(0));
        assertFalse(ConsumeStatus.loaded);
    }
}
