/*
 * Contract for registering EventListener2 callbacks and sending them events made of a domain, an
 * id and a byte array with offset and length.
 */
package app.events;

public interface EventDispatcher {

    void addListener(EventListener2 listener);

    void removeListener(EventListener2 listener);

    void dispatch(String domain, String id,
                  byte[] data, int offset, int length);

}
