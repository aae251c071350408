package reactive;

import disposable.Disposable;

/**
 * 数据源的订阅者。
 */
public interface Observer<T> {

    void onSubscribe(Disposable d);

    void onNext(T t);

    void onError(Throwable e);

    void onComplete();
}
