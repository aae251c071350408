package j9;

import io.reactivex.Single;
import io.reactivex.functions.Function;

/**
 * A single value computed later (a thin joint over RxJava's Single): b maps it, blockingGet waits for it.
 */
public final class j_2<T> {

    public final Single<T> single;

    public j_2(Single<T> single) {
        this.single = single;
    }

    /** The value mapped by the function. */
    public <R> j_2<R> b(Function<? super T, ? extends R> mapper) {
        return new j_2<R>(single.map(mapper));
    }

    public T blockingGet() {
        return single.blockingGet();
    }
}
