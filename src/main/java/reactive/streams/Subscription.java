/*
 * Declares the link a subscriber uses to request elements or cancel.
 */
package reactive.streams;

public interface Subscription {

    public void request(final long n);

    public void cancel();

}
