package work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.ConnectivityManager;

import org.robolectric.RuntimeEnvironment;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TaskSchedulerTest {

    static final AtomicInteger runs = new AtomicInteger();
    static CountDownLatch ran;

    public static class CountingWorker extends ListenableWorker {
        public CountingWorker(Context context, WorkerParameters params) {
            super(context, params);
        }

        @Override
        public Result runWork() {
            runs.incrementAndGet();
            ran.countDown();
            return Result.c();
        }
    }

    @Test
    public void uniquePeriodicTaskRunsAndIsReplaced() throws Exception {
        TaskScheduler scheduler = TaskScheduler.getInstance(RuntimeEnvironment.getApplication());
        runs.set(0);
        ran = new CountDownLatch(1);
        PeriodicTaskRequest request = new PeriodicTaskRequest.Builder(CountingWorker.class, 1, TimeUnit.HOURS).addTag("t").build();
        scheduler.enqueueUniquePeriodic("sync", ExistingTaskPolicy.REPLACE, request);
        assertTrue(ran.await(5, TimeUnit.SECONDS));
        assertTrue(scheduler.isScheduled("sync"));
        scheduler.cancelAll();
        assertFalse(scheduler.isScheduled("sync"));
    }

    @Test
    public void connectedConstraintSkipsRunWithoutNetwork() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        TaskConstraints constraints = new TaskConstraints.Builder().setRequiredNetwork(NetworkRequirement.CONNECTED).build();
        assertFalse(constraints.isMet(context));
        assertTrue(TaskConstraints.NONE.isMet(context));

        TaskScheduler scheduler = TaskScheduler.getInstance(context);
        runs.set(0);
        ran = new CountDownLatch(1);
        scheduler.enqueueUniquePeriodic("net", ExistingTaskPolicy.REPLACE,
                new PeriodicTaskRequest.Builder(CountingWorker.class, 1, TimeUnit.HOURS).setConstraints(constraints).build());
        assertFalse(ran.await(1, TimeUnit.SECONDS));
        assertEquals(0, runs.get());
        scheduler.cancelAll();
    }
}
