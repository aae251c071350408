package functions;

import io.reactivex.functions.Consumer;

/** An RxJava 2 Consumer whose callback is {@link #handle}. */
public interface ValueHandler<T> extends Consumer<T> {

    void handle(T value) throws Exception;

    @Override
    default void accept(T value) throws Exception {
        handle(value);
    }
}
