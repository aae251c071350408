package reactive;

/**
 * 可被订阅的数据源。
 */
public interface Task<T> {

    void subscribe(Observer<? super T> observer);
}
