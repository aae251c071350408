/*
 * Declares the callbacks a Publisher invokes: subscription handshake, elements, error, completion.
 */
package reactive.streams;

public interface Subscriber<T> {

    public void onSubscribe(Subscription subscription);

    public void onNext(T element);

    public void onError(Throwable throwable);

    public void onComplete();

}
