package app.single;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import disposable.Disposable;
import reactive.SingleObserver;
import reactive.SingleSource;

@RunWith(RobolectricTestRunner.class)
public class SingleMapTest {

    static final class Recorder<T> implements SingleObserver<T> {
        T value;
        Throwable error;

        @Override
        public void onSubscribe(Disposable d) {
        }

        @Override
        public void onSuccess(T value) {
            this.value = value;
        }

        @Override
        public void onError(Throwable e) {
            error = e;
        }
    }

    static SingleSource<Integer> just(final int v) {
        return new SingleSource<Integer>() {
            @Override
            public void subscribe(SingleObserver<? super Integer> observer) {
                observer.onSuccess(v);
            }
        };
    }

    @Test
    public void mapsTheSuccessValue() {
        Recorder<String> r = new Recorder<>();
        new SingleMap<Integer, String>(just(41), v -> "v" + (v + 1)).subscribe(r);
        assertEquals("v42", r.value);
        assertNull(r.error);
    }

    @Test
    public void nullResultAndThrowingMapperBecomeErrors() {
        Recorder<String> nullResult = new Recorder<>();
        new SingleMap<Integer, String>(just(1), v -> null).subscribe(nullResult);
        assertTrue(nullResult.error instanceof NullPointerException);

        Recorder<String> thrown = new Recorder<>();
        new SingleMap<Integer, String>(just(1), v -> { throw new IllegalStateException("bad"); }).subscribe(thrown);
        assertTrue(thrown.error instanceof IllegalStateException);
        assertNull(thrown.value);
    }
}
