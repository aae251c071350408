package callable;

import java.util.concurrent.Callable;

/**
 * A source whose one value is known when it is built; {@link #call()} gives it (null: no value) and throws nothing.
 */
public interface ConstantCallable<T> extends Callable<T> {

    @Override
    T call();
}
