/*
 * Declares a source that accepts subscribers for elements of type T.
 */
package reactive.streams;

public interface Publisher<T> {

    public void subscribe(Subscriber<? super T> subscriber);

}
