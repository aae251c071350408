package bus;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import functional.ThrowingConsumer;
import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * 事件总线（RxJava 2）：post(tag, value) 发出事件，toObservable(tag, 类型) 收到该 tag 下该类型的事件；
 * postSticky 发出的事件会保留，之后以 sticky 方式订阅的人也能收到最近一次的值。
 */
public final class RxBus {

    private static volatile RxBus instance;

    /** 一个事件：tag 与值 */
    public static final class Event {
        public final String tag;
        public final Object value;

        public Event(String tag, Object value) {
            this.tag = tag == null ? "" : tag;
            this.value = value;
        }
    }

    private final Subject<Event> bus = PublishSubject.<Event>create().toSerialized();
    private final Map<String, Map<Class<?>, Object>> stickyEvents = new ConcurrentHashMap<>();

    public static RxBus getDefault() {
        if (instance == null) {
            synchronized (RxBus.class) {
                if (instance == null) {
                    instance = new RxBus();
                }
            }
        }
        return instance;
    }

    public static RxBus getInstance() {
        return getDefault();
    }

    public static RxBus get() {
        return getDefault();
    }

    public void post(String tag, Object value) {
        if (value != null) {
            bus.onNext(new Event(tag, value));
        }
    }

    public void postSticky(String tag, Object value) {
        if (value == null) {
            return;
        }
        String key = tag == null ? "" : tag;
        Map<Class<?>, Object> values = stickyEvents.get(key);
        if (values == null) {
            values = new ConcurrentHashMap<>();
            stickyEvents.put(key, values);
        }
        values.put(value.getClass(), value);
        post(tag, value);
    }

    public void removeSticky(String tag) {
        stickyEvents.remove(tag == null ? "" : tag);
    }

    public <T> Stream<T> toObservable(String tag, final Class<T> type) {
        final String key = tag == null ? "" : tag;
        return new Stream<>(bus.filter(e -> key.equals(e.tag) && type.isInstance(e.value))
                .map(e -> type.cast(e.value)));
    }

    public <T> Stream<T> toStickyObservable(final String tag, final Class<T> type) {
        final String key = tag == null ? "" : tag;
        return new Stream<>(Observable.defer(() -> {
            Observable<T> live = toObservable(key, type).rx;
            Map<Class<?>, Object> values = stickyEvents.get(key);
            if (values != null) {
                for (Object value : values.values()) {
                    if (type.isInstance(value)) {
                        return live.startWith(type.cast(value));
                    }
                }
            }
            return live;
        }));
    }

    public <T> Stream<T> observe(String tag, Class<T> type) {
        return toObservable(tag, type);
    }

    public <T> Stream<T> observeEvent(String tag, Class<T> type) {
        return toObservable(tag, type);
    }

    public <T> Stream<T> observeItem(String tag, Class<T> type) {
        return toObservable(tag, type);
    }

    public <T> Stream<T> observeKey(String tag, Class<T> type) {
        return toObservable(tag, type);
    }

    public <T> Stream<T> observeKeyed(String tag, Class<T> type) {
        return toObservable(tag, type);
    }

    public <T> Stream<T> observeBundles(String tag, Class<T> type) {
        return toObservable(tag, type);
    }

    public <T> Stream<T> observeDistributes(String tag, Class<T> type) {
        return toObservable(tag, type);
    }

    public <T> Stream<T> register(String tag, Class<T> type) {
        return toObservable(tag, type);
    }

    public <T> Stream<T> observeSticky(String tag, Class<T> type) {
        return toStickyObservable(tag, type);
    }

    public <T> Stream<T> toObservableSticky(String tag, Class<T> type) {
        return toStickyObservable(tag, type);
    }

    public <T> Stream<T> registerSticky(String tag, Class<T> type) {
        return toStickyObservable(tag, type);
    }

    /**
     * 总线上的一路事件（RxJava 2 Observable 的薄包装）：选线程后订阅，订阅得到可取消的句柄。
     */
    public static final class Stream<T> {

        public final Observable<T> rx;

        public Stream(Observable<T> rx) {
            this.rx = rx;
        }

        public Stream<T> observeOn(Scheduler scheduler) {
            return new Stream<>(rx.observeOn(scheduler));
        }

        public Stream<T> q(Scheduler scheduler) {
            return observeOn(scheduler);
        }

        public Stream<T> deliverOn(Scheduler scheduler) {
            return observeOn(scheduler);
        }

        public Stream<T> runOn(Scheduler scheduler) {
            return observeOn(scheduler);
        }

        public Stream<T> subscribeOn(Scheduler scheduler) {
            return new Stream<>(rx.subscribeOn(scheduler));
        }

        public m9.b_2 subscribe(Consumer<? super T> consumer) {
            return wrap(rx.subscribe(consumer));
        }

        public m9.b_2 subscribe(final ThrowingConsumer<? super T> consumer) {
            return wrap(rx.subscribe(consumer::accept));
        }

        public m9.b_2 u(Consumer<? super T> consumer) {
            return subscribe(consumer);
        }

        public m9.b_2 u(ThrowingConsumer<? super T> consumer) {
            return subscribe(consumer);
        }

        public m9.b_2 subscribeWith(ThrowingConsumer<? super T> consumer) {
            return subscribe(consumer);
        }

        public m9.b_2 listen(ThrowingConsumer<? super T> consumer) {
            return subscribe(consumer);
        }

        public static m9.b_2 wrap(final io.reactivex.disposables.Disposable d) {
            return new m9.b_2() {
                @Override
                public void dispose() {
                    d.dispose();
                }

                @Override
                public boolean isDisposed() {
                    return d.isDisposed();
                }
            };
        }
    }
}
