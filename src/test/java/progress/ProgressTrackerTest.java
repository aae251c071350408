package progress;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The update download's progress (ObligationTechnical): a new percentage is told at most every 200 ms, the end always. */
@RunWith(RobolectricTestRunner.class)
public class ProgressTrackerTest {

    @Test
    public void updatesAreThrottledButTheEndIsTold() {
        final List<String> told = new ArrayList<>();
        ProgressTracker tracker = new ProgressTracker() {
            public void onStart() { told.add("start"); }
            public void onFinish() { }
            public void onUpdate(int percent, long bytesDone, long totalBytes) { told.add(percent + "%" + bytesDone + "/" + totalBytes); }
            public void onMessage(String message) { }
        };
        tracker.start();
        tracker.addProgress(100);                 // no size known yet: ignored
        tracker.setTotalBytes(1000);
        tracker.addProgress(100);
        tracker.addProgress(1);                   // 11% within 200 ms: kept back
        tracker.addProgress(899);                 // complete: told at once
        assertEquals("[start, 10%100/1000, 100%1000/1000]", told.toString());

        tracker.addProgress(10);                  // past the known size: the size grows by 1 MiB
        assertEquals(1010 + 1048576L, tracker.totalBytes);
    }
}
