package app.threading;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

@RunWith(RobolectricTestRunner.class)
public class MainThreadDispatcherTest {

    @Test
    public void serialTasksRunOneAfterAnotherInOrder() {
        final List<Runnable> queued = new ArrayList<>();
        Executor background = queued::add;
        MainThreadDispatcher dispatcher = new MainThreadDispatcher(background);
        final List<String> ran = new ArrayList<>();

        dispatcher.executeSerial(() -> ran.add("a"));
        dispatcher.executeSerial(() -> ran.add("b"));
        // only the first task is handed to the executor until it has run
        assertEquals(1, queued.size());
        queued.remove(0).run();
        assertEquals(1, queued.size());
        queued.remove(0).run();
        assertEquals(List.of("a", "b"), ran);
    }

    @Test
    public void mainExecutorPostsToTheMainLooper() {
        MainThreadDispatcher dispatcher = new MainThreadDispatcher(Runnable::run);
        final List<Thread> threads = new ArrayList<>();
        dispatcher.getExecutor().execute(() -> threads.add(Thread.currentThread()));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Looper.getMainLooper().getThread(), threads.get(0));
    }
}
