package reactive.hooks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import reactive.ResultCallback;
import reactive.TaskScheduler;
import scheduler.AppSchedulers;

/**
 * The scheduler hooks AppSchedulers goes through: a hook set stands in for the scheduler handed out;
 * a scheduler made by a callable must not be null, and a checked failure comes back unchecked.
 */
@RunWith(RobolectricTestRunner.class)
public class ReactiveHooksTest {

    @Test
    public void hooksStandInAndFailuresComeBackUnchecked() {
        final TaskScheduler direct = AppSchedulers.fromExecutor(Runnable::run);
        ReactiveHooks.functionHook = s -> direct;
        try {
            assertSame(direct, AppSchedulers.wrapIo());
        } finally {
            ReactiveHooks.functionHook = null;
        }
        assertSame(AppSchedulers.ioScheduler, AppSchedulers.wrapIo());

        try {
            ReactiveHooks.scheduleCallable(() -> null);
            fail();
        } catch (NullPointerException expected) {
        }
        IOException cause = new IOException("no pool");
        try {
            ReactiveHooks.scheduleCallable(() -> {
                throw cause;
            });
            fail();
        } catch (RuntimeException wrapped) {
            assertSame(cause, wrapped.getCause());
        }
        ResultCallback made = ReactiveHooks.scheduleCallable(() -> direct);
        assertEquals(direct, made);
    }
}
