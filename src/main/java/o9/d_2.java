package o9;

import io.reactivex.functions.Consumer;

/** An RxJava 2 Consumer whose callback is {@code a}. */
public interface d_2<T> extends Consumer<T> {

    void a(T t) throws Exception;

    @Override
    default void accept(T t) throws Exception {
        a(t);
    }
}
