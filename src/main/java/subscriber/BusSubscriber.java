package subscriber;

import functional.ThrowingConsumer;

/**
 * 总线事件的接收者：收到的事件交给 {@link #onEvent}。
 */
public abstract class BusSubscriber<T> implements ThrowingConsumer<T> {

    public abstract void onEvent(T value);

    @Override
    public void accept(T t) {
        onEvent(t);
    }
}
