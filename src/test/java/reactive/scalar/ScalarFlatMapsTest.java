package reactive.scalar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import reactive.streams.Publisher;
import reactive.streams.Subscriber;
import reactive.streams.Subscription;

/**
 * ScalarFlatMaps: a known value mapped to a publisher is given on request; no value completes.
 */
@RunWith(RobolectricTestRunner.class)
public class ScalarFlatMapsTest {

    static final class Scalar implements Publisher<String>, Callable<String> {
        final String value;

        Scalar(String value) {
            this.value = value;
        }

        @Override
        public String call() {
            return value;
        }

        @Override
        public void subscribe(Subscriber<? super String> s) {
            throw new AssertionError("a scalar source is read, not subscribed");
        }
    }

    static final class Recorder implements Subscriber<Object> {
        final List<Object> events = new ArrayList<>();

        @Override
        public void onSubscribe(Subscription subscription) {
            subscription.request(1);
        }

        @Override
        public void onNext(Object element) {
            events.add(element);
        }

        @Override
        public void onError(Throwable throwable) {
            events.add("error");
        }

        @Override
        public void onComplete() {
            events.add("complete");
        }
    }

    @Test
    public void scalarSourceMapsToAScalarPublisher() {
        Recorder r = new Recorder();
        boolean handled = ScalarFlatMaps.tryScalarFlatMap(new Scalar("a"), r, v -> new Scalar(v + "b"));
        assertTrue(handled);
        assertEquals(java.util.Arrays.asList("ab", "complete"), r.events);
    }

    @Test
    public void scalarWithoutValueCompletes() {
        Recorder r = new Recorder();
        assertTrue(ScalarFlatMaps.tryScalarFlatMap(new Scalar(null), r, v -> new Scalar(v)));
        assertEquals(java.util.Collections.singletonList("complete"), r.events);
    }

    @Test
    public void mapperFailureIsAnError() {
        Recorder r = new Recorder();
        ScalarFlatMaps.tryScalarFlatMap(new Scalar("a"), r, v -> null);
        assertEquals(java.util.Collections.singletonList("error"), r.events);
    }

    @Test
    public void nonScalarSourceIsLeftAlone() {
        Publisher<String> plain = s -> {
        };
        assertFalse(ScalarFlatMaps.tryScalarFlatMap(plain, new Recorder(), v -> new Scalar(v)));
    }
}
