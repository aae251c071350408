package disposable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Disposables: a runnable disposable runs its action once; the empty one holds nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class DisposablesTest {

    @Test
    public void runnableRunsOnceOnDispose() {
        AtomicInteger runs = new AtomicInteger();
        Disposable d = Disposables.fromRunnable(runs::incrementAndGet);
        assertFalse(d.isDisposed());
        d.dispose();
        d.dispose();
        assertEquals(1, runs.get());
        assertTrue(d.isDisposed());
    }

    @Test(expected = NullPointerException.class)
    public void nullRunnableIsRefused() {
        Disposables.fromRunnable(null);
    }

    @Test
    public void emptyIsAlwaysDisposed() {
        assertTrue(Disposables.empty().isDisposed());
    }
}
