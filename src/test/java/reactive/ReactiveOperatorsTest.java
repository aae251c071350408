package reactive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import disposable.Disposable;

/**
 * The first-commit operators (ObservableCreate, SubscribeOnObservable, ToCollectionObservable,
 * EmptyObservable) as reactive.Observable runs them.
 */
@RunWith(RobolectricTestRunner.class)
public class ReactiveOperatorsTest {

    static final class Recorder<T> implements Observer<T> {
        final List<Object> events = new ArrayList<>();
        Disposable upstream;

        @Override
        public void onSubscribe(Disposable d) {
            upstream = d;
        }

        @Override
        public void onNext(T t) {
            events.add(t);
        }

        @Override
        public void onError(Throwable e) {
            events.add("error:" + e.getMessage());
        }

        @Override
        public void onComplete() {
            events.add("complete");
        }
    }

    @Test
    public void createDeliversValuesThenCompletesAndIsDisposed() {
        Recorder<Integer> r = new Recorder<>();
        Observable.<Integer>create(e -> {
            e.onNext(1);
            e.onNext(2);
            e.onComplete();
            e.onNext(3);
        }).subscribe(r);
        assertEquals(java.util.Arrays.asList(1, 2, "complete"), r.events);
        assertTrue(r.upstream.isDisposed());
    }

    @Test
    public void createTurnsAThrownExceptionIntoOnError() {
        Recorder<Integer> r = new Recorder<>();
        Observable.<Integer>create(e -> {
            throw new IllegalStateException("boom");
        }).subscribe(r);
        assertEquals(java.util.Collections.singletonList("error:boom"), r.events);
    }

    @Test
    public void subscribeOnRunsTheSourceOnTheScheduler() {
        Recorder<String> r = new Recorder<>();
        final String[] thread = new String[1];
        Observable<String> source = Observable.create(e -> {
            thread[0] = Thread.currentThread().getName();
            e.onNext("a");
            e.onComplete();
        });
        new SubscribeOnObservable<>(source, new Scheduler(io.reactivex.schedulers.Schedulers.trampoline())).subscribe(r);
        assertEquals(java.util.Arrays.asList("a", "complete"), r.events);
        assertEquals(Thread.currentThread().getName(), thread[0]);
    }

    @Test
    public void toCollectionGathersEveryValueIntoOneSuccess() {
        final List<Object> got = new ArrayList<>();
        Observable<Integer> source = Observable.create(e -> {
            e.onNext(5);
            e.onNext(6);
            e.onComplete();
        });
        new ToCollectionObservable<Integer, List<Integer>>(source, 4).subscribe(new SingleObserver<List<Integer>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onSuccess(List<Integer> value) {
                got.add(value);
            }

            @Override
            public void onError(Throwable e) {
                got.add(e);
            }
        });
        assertEquals(java.util.Collections.singletonList(java.util.Arrays.asList(5, 6)), got);
    }

    @Test
    public void emptyCompletesAtOnceAndHasNoValue() {
        Recorder<Object> r = new Recorder<>();
        EmptyObservable.INSTANCE.subscribe(r);
        assertEquals(java.util.Collections.singletonList("complete"), r.events);
        assertNull(((EmptyObservable) EmptyObservable.INSTANCE).call());
    }
}
