package reactive;

/**
 * 数据源内部向订阅者发出数据的接口。
 */
public interface Emitter<T> {

    void onNext(T value);

    void onError(Throwable error);

    void onComplete();
}
