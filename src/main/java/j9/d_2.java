package j9;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.Single;

/**
 * A stream of values (a thin joint over RxJava's Observable): j makes one of a single value,
 * p collects the values into a list.
 */
public final class d_2<T> {

    public final Observable<T> observable;

    public d_2(Observable<T> observable) {
        this.observable = observable;
    }

    public static <T> d_2<T> j(T item) {
        return new d_2<T>(Observable.just(item));
    }

    public Single<List<T>> p() {
        return observable.toList();
    }
}
