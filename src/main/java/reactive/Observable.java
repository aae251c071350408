package reactive;

import java.util.ArrayList;
import java.util.List;

import disposable.Disposable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Scheduler;

/**
 * 数据源：RxJava 2 Observable 的薄包装，订阅者用本包的 {@link Observer}。
 */
public class Observable<T> implements Task<T> {

    /** 创建数据源时给出发数据的逻辑 */
    public interface OnSubscribe<T> {
        void subscribe(Emitter<T> emitter) throws Exception;
    }

    final io.reactivex.Observable<T> rx;

    Observable(io.reactivex.Observable<T> rx) {
        this.rx = rx;
    }

    /** For sources that deliver to the observer themselves, in {@link #subscribeActual}. */
    protected Observable() {
        this.rx = null;
    }

    public static <T> Observable<T> create(final OnSubscribe<T> source) {
        return new Observable<>(io.reactivex.Observable.create(e -> source.subscribe(new EmitterAdapter<>(e))));
    }

    public static <T> Observable<T> merge(Iterable<? extends Task<? extends T>> sources) {
        List<io.reactivex.Observable<? extends T>> list = new ArrayList<>();
        for (Task<? extends T> task : sources) {
            list.add(toRx(task));
        }
        return new Observable<>(io.reactivex.Observable.merge(list));
    }

    public Observable<T> subscribeOn(Scheduler scheduler) {
        return new Observable<>(toRx(this).subscribeOn(scheduler));
    }

    @Override
    public void subscribe(final Observer<? super T> observer) {
        subscribeActual(observer);
    }

    /** Delivers this source's values to the observer; sources of their own override it. */
    public void subscribeActual(final Observer<? super T> observer) {
        rx.subscribe(new io.reactivex.Observer<T>() {
            @Override
            public void onSubscribe(final io.reactivex.disposables.Disposable d) {
                observer.onSubscribe(new Disposable() {
                    @Override
                    public void dispose() {
                        d.dispose();
                    }

                    @Override
                    public boolean isDisposed() {
                        return d.isDisposed();
                    }
                });
            }

            @Override
            public void onNext(T t) {
                observer.onNext(t);
            }

            @Override
            public void onError(Throwable e) {
                observer.onError(e);
            }

            @Override
            public void onComplete() {
                observer.onComplete();
            }
        });
    }

    @SuppressWarnings("unchecked")
    static <T> io.reactivex.Observable<T> toRx(final Task<? extends T> task) {
        if (task instanceof Observable && ((Observable<T>) task).rx != null) {
            return ((Observable<T>) task).rx;
        }
        return io.reactivex.Observable.create(e -> task.subscribe(new Observer<T>() {
            @Override
            public void onSubscribe(Disposable d) {
                e.setCancellable(d::dispose);
            }

            @Override
            public void onNext(T t) {
                e.onNext(t);
            }

            @Override
            public void onError(Throwable err) {
                e.tryOnError(err);
            }

            @Override
            public void onComplete() {
                e.onComplete();
            }
        }));
    }

    static final class EmitterAdapter<T> implements Emitter<T> {
        final ObservableEmitter<T> e;

        EmitterAdapter(ObservableEmitter<T> e) {
            this.e = e;
        }

        @Override
        public void onNext(T value) {
            e.onNext(value);
        }

        @Override
        public void onError(Throwable error) {
            e.tryOnError(error);
        }

        @Override
        public void onComplete() {
            e.onComplete();
        }
    }
}
